package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.opengl.c.a.a.a_2;

/*
 * Stand-in for the game engine (AndEngine): the texture manager, which keeps the atlases loaded.
 */
public class TextureManager {

	private final List<a_2> loaded = new ArrayList<>();

	/** Loads the atlases. */
	public void a(final a_2... atlases) {
		this.loaded.addAll(Arrays.asList(atlases));
	}
}
