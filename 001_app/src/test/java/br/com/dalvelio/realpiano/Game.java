/*
 * Drives RealPianoActivity under Robolectric for the game tests. start builds and resumes the
 * activity and runs the main looper long enough for loading to complete. touch turns a sprite's
 * centre into a MotionEvent on the render view, and played reads back what the shadow SoundPool
 * has played. Private activity fields are read by name with ReflectionHelpers, so renaming a field
 * breaks these helpers. Work queued on the main looper runs only when idle advances it, which is
 * why start and tap idle but press and lift do not.
 */
package br.com.dalvelio.realpiano;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.d.e.b_2;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** Starts the game under Robolectric as a user would and reaches into what it shows. */
final class Game {

	final ActivityController<RealPianoActivity> controller;
	final RealPianoActivity activity;

	private Game(final ActivityController<RealPianoActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** Launches the game and lets the engine load its resources and the loading screen fade. */
	static Game start() {
		// setup takes the activity through create, start, resume and visible. Three seconds of
		// idle follow.
		final Game game = new Game(Robolectric.buildActivity(RealPianoActivity.class).setup());
		idle(3000);
		return game;
	}

	static void idle(final long millis) {
		// Advances the main looper's clock by millis and runs every task that falls due in that
		// span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	<T> T field(final String name) {
		// The cast is unchecked: the caller's expected type decides it, so a wrong type fails with
		// ClassCastException where the value is used.
		return ReflectionHelpers.getField(this.activity, name);
	}

	PianoKeys keys() {
		return field("pianoKeys");
	}

	PlayerController getPlayer() {
		return this.activity.getPlayer();
	}

	SoundBank soundBank() {
		return field("soundBank");
	}

	org.anddev.andengine.d.c.b_2 scene() {
		return field("scene");
	}

	boolean shows(final b_2 sprite) {
		return scene().b((org.anddev.andengine.d.b_2) sprite) > -1;
	}

	SoundPool soundPool() {
		final org.anddev.andengine.c.a_2 engine = ReflectionHelpers.getField(this.activity, "c");
		return engine.f().getSoundPool();
	}

	/** The sample and rate of each note played so far, as "sample@rate". */
	List<String> played() {
		final List<String> played = new ArrayList<>();
		final String instrument = sampleName(soundBank().getInstrument());
		for (final String octave : new String[] {"c2", "c3", "c4", "c5", "c6"}) {
			// Samples are read from the sfx folder in the cache directory, one per C of octaves 2
			// to 6. A note is a C sample played at some rate.
			final String sample = this.activity.getCacheDir() + "/sfx/" + instrument + "_" + octave + ".ogg";
			for (final ShadowSoundPool.Playback playback : shadowOf(soundPool()).getPathPlaybacks(sample)) {
				// Entries are grouped by octave, lowest first, and kept in playback order within
				// each octave, not in overall time order. Rates print with three decimals.
				played.add(instrument + "_" + octave + String.format("@%.3f", playback.rate));
			}
		}
		return played;
	}

	private static String sampleName(final int instrument) {
		// instrument counts from 1, so 1 gives grand_piano and 20 gives sax. Any value outside 1
		// to 20 throws ArrayIndexOutOfBoundsException.
		return new String[] {"grand_piano", "electric_piano", "synth", "organ", "acoustic_guitar", "electric_guitar",
			"electric_bass", "synth_bass", "strings", "horns", "clav", "harpsichord", "toy_organ", "banjo", "accordion",
			"sitar", "vibraphone", "flute", "vocals", "sax"}[instrument - 1];
	}

	void press(final b_2 sprite) {
		touch(sprite, MotionEvent.ACTION_DOWN);
	}

	void lift(final b_2 sprite) {
		touch(sprite, MotionEvent.ACTION_UP);
	}

	void tap(final b_2 sprite) {
		press(sprite);
		lift(sprite);
		// 100 ms of idle lets the game handle the down and the up before the next step.
		idle(100);
	}

	/** A touch on the middle of a sprite, dispatched to the render view as the screen would. */
	void touch(final b_2 sprite, final int action) {
		final View view = this.activity.findViewById(R.id.xmllayoutRenderSurfaceView);
		final org.anddev.andengine.c.a.a_2 camera = field("camera");
		// Multiplies the centre by the view's width over camera.e(). For example, if camera.e()
		// returns 800 and the view is 1600 wide, a sprite at x 300 with width 200 is touched at x
		// 800.
		final float x = (sprite.getX() + sprite.getWidth() / 2) * view.getWidth() / camera.e();
		final float y = (sprite.getY() + sprite.getHeight() / 2) * view.getHeight() / camera.f();
		final long now = SystemClock.uptimeMillis();
		// Down time and event time are equal and metaState is 0. The event goes through the view's
		// normal touch dispatch.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Counts the streams the game stops, which Robolectric's SoundPool does not record. */
	@Implements(SoundPool.class)
	public static class StoppingSoundPool extends ShadowSoundPool {

		/**
		 * Static, so the list outlives each test. KeyboardTest clears it before it starts a game.
		 */
		static final List<Integer> stopped = new ArrayList<>();

		@Implementation
		protected void stop(final int streamId) {
			// Records the id without calling the shadow's own stop.
			stopped.add(streamId);
		}
	}
}
