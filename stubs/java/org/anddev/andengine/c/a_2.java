package org.anddev.andengine.c;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.c.b.b.b_2;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureManager;

/*
 * Stand-in for the game engine (AndEngine): the engine. Its update loop runs on the main looper,
 * one frame about every 16 ms while started: each frame runs the queued runnables, then the
 * registered timers. Touches reach the scene in camera coordinates. Nothing is rendered.
 */
public class a_2 {

	private static final long FRAME_MILLIS = 16;

	private final org.anddev.andengine.c.c.a_2 options;
	private final TextureManager textureManager = new TextureManager();
	private final SoundManager soundManager = new SoundManager();
	private final List<Runnable> queued = new ArrayList<>();
	private final List<b_2> timers = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = this::onFrame;
	private org.anddev.andengine.d.c.b_2 scene;
	private boolean running;
	private long lastFrame;

	public a_2(final org.anddev.andengine.c.c.a_2 options) {
		this.options = options;
	}

	/** Takes the multitouch controller; every pointer of a touch reaches the scene either way. */
	public void a(final org.anddev.andengine.e.a.a.a.b_2 controller) {
	}

	/** Registers an update handler (timer). */
	public void a(final b_2 timer) {
		this.timers.add(timer);
	}

	/** Unregisters an update handler (timer). */
	public void b(final b_2 timer) {
		this.timers.remove(timer);
	}

	/** Sets the scene that is updated and touched. */
	public void a(final org.anddev.andengine.d.c.b_2 scene) {
		this.scene = scene;
	}

	public TextureManager h() {
		return this.textureManager;
	}

	public SoundManager f() {
		return this.soundManager;
	}

	public void runOnUpdateThread(final Runnable runnable) {
		this.queued.add(runnable);
	}

	public void start() {
		if (!this.running) {
			this.running = true;
			this.lastFrame = SystemClock.uptimeMillis();
			this.handler.post(this.frame);
		}
	}

	public void stop() {
		this.running = false;
		this.handler.removeCallbacks(this.frame);
	}

	private void onFrame() {
		final long now = SystemClock.uptimeMillis();
		final float seconds = (now - this.lastFrame) / 1000f;
		this.lastFrame = now;
		final List<Runnable> runnables = new ArrayList<>(this.queued);
		this.queued.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final b_2 timer : new ArrayList<>(this.timers)) {
			if (this.timers.contains(timer)) {
				timer.onUpdate(seconds);
			}
		}
		if (this.running) {
			this.handler.postDelayed(this.frame, FRAME_MILLIS);
		}
	}

	/** Hands a touch on the render view to the scene, in camera coordinates; the view takes them all. */
	public boolean onTouch(final View view, final MotionEvent event) {
		if (this.scene == null || view.getWidth() == 0 || view.getHeight() == 0) {
			return true;
		}
		final float scaleX = this.options.getCamera().e() / view.getWidth();
		final float scaleY = this.options.getCamera().f() / view.getHeight();
		final int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < event.getPointerCount(); i++) {
				this.scene.onSceneTouch(new TouchEvent(TouchEvent.ACTION_MOVE, event.getPointerId(i),
						event.getX(i) * scaleX, event.getY(i) * scaleY));
			}
		} else {
			final int index = event.getActionIndex();
			final int type = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
					? TouchEvent.ACTION_DOWN : TouchEvent.ACTION_UP;
			this.scene.onSceneTouch(new TouchEvent(type, event.getPointerId(index), event.getX(index) * scaleX,
					event.getY(index) * scaleY));
		}
		return true;
	}
}
