package org.anddev.andengine.opengl.texture.region;

/*
 * Stand-in for the game engine (AndEngine): a region of a texture atlas, made from an image file.
 */
public class TextureRegion {

	private final String name;
	private final int x;
	private final int y;
	private final int width;
	private final int height;

	public TextureRegion(final String name, final int x, final int y, final int width, final int height) {
		this.name = name;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public String getName() {
		return this.name;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}
}
