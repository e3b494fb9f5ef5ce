package org.anddev.andengine.c.c.a;

/*
 * Stand-in for the game engine (AndEngine): the resolution policy (width, height). Nothing is
 * rendered, so it keeps nothing.
 */
public class c_2 {

	public c_2(final float width, final float height) {
	}
}
