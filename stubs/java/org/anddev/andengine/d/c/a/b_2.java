package org.anddev.andengine.d.c.a;

/*
 * Stand-in for the game engine (AndEngine): a plain colour background (red, green, blue).
 */
public class b_2 {

	public final float red;
	public final float green;
	public final float blue;

	public b_2(final float red, final float green, final float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
