package org.anddev.andengine.c.b.b;

/*
 * Stand-in for the game engine (AndEngine): a timer (seconds, callback) run by the engine's update
 * loop. It calls back once when its time is up; a() resets it to count again.
 */
public class b_2 {

	private final float seconds;
	private final a_2 callback;
	private float elapsed;
	private boolean done;

	public b_2(final float seconds, final a_2 callback) {
		this.seconds = seconds;
		this.callback = callback;
	}

	/** Resets the timer. */
	public void a() {
		this.elapsed = 0;
		this.done = false;
	}

	public void onUpdate(final float frameSeconds) {
		if (!this.done) {
			this.elapsed += frameSeconds;
			if (this.elapsed >= this.seconds) {
				this.done = true;
				this.callback.a(this);
			}
		}
	}
}
