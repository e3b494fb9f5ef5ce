package org.anddev.andengine.c.c;

/*
 * Stand-in for the game engine (AndEngine): the engine options (full screen, orientation,
 * resolution policy, camera). The stand-in draws nothing, so only the camera is used.
 */
public class a_2 {

	/** Screen orientation. */
	public enum a_3 { LANDSCAPE }

	private final org.anddev.andengine.c.a.a_2 camera;

	public a_2(final boolean fullScreen, final a_3 orientation, final org.anddev.andengine.c.c.a.c_2 policy,
			final org.anddev.andengine.c.a.a_2 camera) {
		this.camera = camera;
	}

	/** A rendering flag; returns these options. */
	public a_2 a(final boolean flag) {
		return this;
	}

	/** A rendering setting. */
	public void a(final int setting) {
	}

	public org.anddev.andengine.c.a.a_2 getCamera() {
		return this.camera;
	}
}
