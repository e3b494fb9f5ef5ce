package org.anddev.andengine.c.a;

/*
 * Stand-in for the game engine (AndEngine): the camera, (x, y, width, height); e() is its width and
 * f() its height.
 */
public class a_2 {

	private final float width;
	private final float height;

	public a_2(final float x, final float y, final float width, final float height) {
		this.width = width;
		this.height = height;
	}

	public float e() {
		return this.width;
	}

	public float f() {
		return this.height;
	}
}
