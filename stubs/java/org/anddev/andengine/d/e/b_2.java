package org.anddev.andengine.d.e;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/*
 * Stand-in for the game engine (AndEngine): a sprite, a texture region shown at (x, y) with a size,
 * an alpha, a scale, a colour and a visibility. It is an entity and a touch area; it takes no touch
 * unless a subclass overrides onAreaTouched.
 */
public class b_2 extends org.anddev.andengine.d.b_2 implements org.anddev.andengine.d.c.b_2.c_2 {

	private final float x;
	private final float y;
	private final float width;
	private final float height;
	private final TextureRegion region;
	private float alpha = 1f;
	private float scale = 1f;
	private final float[] color = {1f, 1f, 1f};
	private boolean visible = true;

	public b_2(final float x, final float y, final float width, final float height, final TextureRegion region) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.region = region;
	}

	/** Sets the alpha. */
	public void c(final float alpha) {
		this.alpha = alpha;
	}

	/** Sets the scale. */
	public void b(final float scale) {
		this.scale = scale;
	}

	/** The scale. */
	public float f() {
		return this.scale;
	}

	/** Sets the colour. */
	public void a(final float red, final float green, final float blue) {
		this.color[0] = red;
		this.color[1] = green;
		this.color[2] = blue;
	}

	/** Shows or hides the sprite. */
	public void a(final boolean visible) {
		this.visible = visible;
	}

	@Override
	public boolean contains(final float pointX, final float pointY) {
		return pointX >= this.x && pointX <= this.x + this.width && pointY >= this.y && pointY <= this.y + this.height;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
		return false;
	}

	@Override
	public float getX() {
		return this.x;
	}

	@Override
	public float getY() {
		return this.y;
	}

	public float getWidth() {
		return this.width;
	}

	public float getHeight() {
		return this.height;
	}

	public TextureRegion getTextureRegion() {
		return this.region;
	}

	public float[] getColor() {
		return this.color;
	}

	public boolean isVisible() {
		return this.visible;
	}

	@Override
	public String toString() {
		return (this.region == null ? "sprite" : this.region.getName()) + " at (" + (int) this.x + ", " + (int) this.y
				+ ") " + (int) this.width + "x" + (int) this.height + (this.visible ? "" : " hidden");
	}
}
