package org.anddev.andengine.opengl.c;

/*
 * Stand-in for the game engine (AndEngine): texture options; b is the one the game uses.
 */
public class d_2 {

	public static final d_2 b = new d_2();
}
