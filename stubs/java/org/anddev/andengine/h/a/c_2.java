package org.anddev.andengine.h.a;

import android.app.Activity;
import android.os.Bundle;

/*
 * Stand-in for the game engine (AndEngine): the base activity a game extends. On create it takes
 * the engine from p() and shows the layout z(); on the first resume it loads the resources (s()),
 * sets the first scene (t()) and reports the load complete (u()). Touches on the view with id A()
 * go to the engine. The renderer is not rebuilt: the engine's update loop runs on the main looper.
 */
public abstract class c_2 extends Activity {

	protected org.anddev.andengine.c.a_2 c;
	private boolean loaded;

	public abstract org.anddev.andengine.c.a_2 p();

	public abstract org.anddev.andengine.d.c.b_2 t();

	public abstract void u();

	public abstract void s();

	protected abstract int z();

	protected abstract int A();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.c = p();
		setContentView(z());
		findViewById(A()).setOnTouchListener(this.c::onTouch);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!this.loaded) {
			this.loaded = true;
			s();
			this.c.a(t());
			u();
		}
		this.c.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.c.stop();
	}

	/** Runs the runnable on the engine's update loop, at the start of the next frame. */
	public void a(final Runnable runnable) {
		this.c.runOnUpdateThread(runnable);
	}
}
