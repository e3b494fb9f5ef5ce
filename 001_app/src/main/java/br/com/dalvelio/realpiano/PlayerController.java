package br.com.dalvelio.realpiano;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Records the notes the sound bank hands it, with their times, and plays recorded tracks back
 * through the sound bank. A track is a text file in the recordings folder on external storage, one
 * note a line: milliseconds from the start, the note, and 1 for pressed or 0 for lifted. The play,
 * stop and record sprites follow the state: stop shows while playing or recording.
 */
public class PlayerController {

	private static final String FOLDER = "RealPiano";

	private final Activity activity;
	private final org.anddev.andengine.d.c.b_2 scene;
	private final org.anddev.andengine.d.e.b_2 playButton;
	private final org.anddev.andengine.d.e.b_2 stopButton;
	private final org.anddev.andengine.d.e.b_2 recordButton;
	private final SoundBank soundBank;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<long[]> notes = new ArrayList<>();
	private final Set<Integer> sounding = new HashSet<>();
	private File selected;
	private long startTime;
	private boolean playing;
	private boolean recording;

	public PlayerController(final Activity activity, final org.anddev.andengine.d.c.b_2 scene,
			final org.anddev.andengine.d.e.b_2 playButton, final org.anddev.andengine.d.e.b_2 stopButton,
			final org.anddev.andengine.d.e.b_2 recordButton, final SoundBank soundBank) {
		this.activity = activity;
		this.scene = scene;
		this.playButton = playButton;
		this.stopButton = stopButton;
		this.recordButton = recordButton;
		this.soundBank = soundBank;
	}

	private static File folder() {
		return new File(Environment.getExternalStorageDirectory(), FOLDER);
	}

	/** The saved tracks, newest first. */
	public static File[] listTracks() {
		final File[] tracks = folder().listFiles();
		if (tracks == null) {
			return new File[0];
		}
		Arrays.sort(tracks, Collections.reverseOrder());
		return tracks;
	}

	public void selectTrack(final int position) {
		this.selected = listTracks()[position];
	}

	public boolean isPlaying() {
		return this.playing;
	}

	public boolean isRecording() {
		return this.recording;
	}

	public void record() {
		if (this.recording) {
			return;
		}
		stop();
		this.notes.clear();
		this.startTime = SystemClock.uptimeMillis();
		this.recording = true;
		updateButtons();
	}

	/** A note the sound bank played (on) or ended while recording. */
	public void addNote(final int note, final boolean on) {
		this.notes.add(new long[] {SystemClock.uptimeMillis() - this.startTime, note, on ? 1 : 0});
	}

	/** Ends the recording, saving it as a new track, or the playback. */
	public void stop() {
		if (this.recording) {
			this.recording = false;
			save();
		}
		if (this.playing) {
			this.playing = false;
			this.handler.removeCallbacksAndMessages(null);
			for (final Integer note : this.sounding) {
				this.soundBank.release(note);
			}
			this.sounding.clear();
		}
		updateButtons();
	}

	/** Plays the selected track, or the newest when none is selected; again while repeat is on. */
	public void play() {
		stop();
		final File[] tracks = listTracks();
		final File track = this.selected != null && this.selected.exists() ? this.selected
				: tracks.length > 0 ? tracks[0] : null;
		if (track == null) {
			return;
		}
		final List<long[]> events = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new FileReader(track))) {
			for (String line; (line = reader.readLine()) != null; ) {
				final String[] fields = line.trim().split(" ");
				events.add(new long[] {Long.parseLong(fields[0]), Long.parseLong(fields[1]), Long.parseLong(fields[2])});
			}
		} catch (final IOException | RuntimeException e) {
			return;
		}
		this.playing = true;
		updateButtons();
		schedule(events);
	}

	private void schedule(final List<long[]> events) {
		long end = 0;
		for (final long[] event : events) {
			final int note = (int) event[1];
			final boolean on = event[2] == 1;
			this.handler.postDelayed(() -> {
				if (on) {
					this.sounding.add(note);
					this.soundBank.play(note);
				} else {
					this.sounding.remove(note);
					this.soundBank.release(note);
				}
			}, event[0]);
			end = Math.max(end, event[0]);
		}
		this.handler.postDelayed(() -> {
			if (Preferences.isRepeat()) {
				schedule(events);
			} else {
				stop();
			}
		}, end + 1);
	}

	private void save() {
		if (this.notes.isEmpty()) {
			return;
		}
		folder().mkdirs();
		try (Writer writer = new FileWriter(new File(folder(), "track_" + System.currentTimeMillis() + ".txt"))) {
			for (final long[] note : this.notes) {
				writer.write(note[0] + " " + note[1] + " " + note[2] + "\n");
			}
		} catch (final IOException e) {
			android.widget.Toast.makeText(this.activity, e.getMessage(), android.widget.Toast.LENGTH_LONG).show();
		}
	}

	/** Play shows when idle, stop while playing or recording; record hides while recording. */
	private void updateButtons() {
		final boolean busy = this.playing || this.recording;
		show(this.playButton, !busy);
		show(this.stopButton, busy);
		show(this.recordButton, !this.recording);
	}

	private void show(final org.anddev.andengine.d.e.b_2 sprite, final boolean visible) {
		if (this.scene.b((org.anddev.andengine.d.b_2) sprite) < 0) {
			return;
		}
		sprite.a(visible);
		this.scene.b((org.anddev.andengine.d.c.b_2.c_2) sprite);
		if (visible) {
			this.scene.a((org.anddev.andengine.d.c.b_2.c_2) sprite);
		}
	}
}
