package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/*
 * Stand-in for the game engine (AndEngine): the sprite under its plain name, the same sprite the
 * game knows under its short name, so either name serves.
 */
public class Sprite extends org.anddev.andengine.d.e.b_2 {

	public Sprite(final float x, final float y, final float width, final float height, final TextureRegion region) {
		super(x, y, width, height, region);
	}

	/** Culling skips drawing off the camera; nothing is drawn here. */
	public void setCullingEnabled(final boolean culling) {
	}

	public void setAlpha(final float alpha) {
		c(alpha);
	}
}
