package org.anddev.andengine.opengl.c.a.a;

import org.anddev.andengine.opengl.c.d_2;

/*
 * Stand-in for the game engine (AndEngine): a bitmap texture atlas (width, height, options). A
 * region placed on it must lie inside it.
 */
public class a_2 {

	final int width;
	final int height;

	public a_2(final int width, final int height, final d_2 options) {
		this.width = width;
		this.height = height;
	}

	/** Prepares the atlas; nothing is uploaded to a GPU here. */
	public void h() {
	}
}
