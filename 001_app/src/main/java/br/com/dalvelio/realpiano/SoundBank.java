/*
 * Turns note numbers into sample streams for one loaded instrument at a time, pitching each note
 * by playback rate. Setup sets the sample files, context and sound manager, then calls
 * loadInstrument and start; until both have happened, play does nothing. Keyboard presses go
 * through noteOn and noteOff, which apply the octave shift, while play and release take notes as
 * they are, which is how PlayerController replays a track. Three collections carry the state:
 * streams for sounding notes, held for notes lifted under hold, and struck for the note each press
 * sounded. Each started note, and each release of a sounding note, goes to the player while it
 * records.
 */
package br.com.dalvelio.realpiano;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundManager;

/**
 * The instruments' samples and the notes played with them. Each of the 20 instruments (ids 1 to 20)
 * has five samples, C2 to C6. A note (a MIDI number, C4 = 60) plays the nearest C sample at or
 * below it, at the rate 2^(semitones/12) that gives its pitch, at the volume in Preferences.
 */
public class SoundBank {

	/**
	 * Sample k (0 to 4) sits at note 36 + 12k, so the samples are at 36, 48, 60, 72 and 84, and
	 * play measures every note from this base.
	 */
	private static final int LOWEST_SAMPLE_NOTE = 36; // C2
	/**
	 * Sets the width of each row in files and the length of sounds, and also caps the sample index
	 * in play.
	 */
	private static final int SAMPLES = 5;

	/**
	 * The row is the instrument id minus one and the column is the sample index; a slot never set
	 * stays null and is passed as it is when that instrument loads.
	 */
	private final String[][] files = new String[20][SAMPLES];
	private Context context;
	private SoundManager soundManager;
	/**
	 * Null before the first load and after unloadSounds; play and end check it, so notes are
	 * ignored while no instrument is loaded.
	 */
	private Sound[] sounds;
	/**
	 * An id from 1 to 20; it starts at 1, but no samples exist until loadInstrument runs.
	 */
	private int instrument = 1;
	/**
	 * Added straight to a pressed note number, so 12 moves the keyboard up an octave and -12 moves
	 * it down.
	 */
	private int octaveShift;
	private boolean hold;
	private boolean started;
	/**
	 * Used only to reach the player for recording; while it is null, nothing is recorded.
	 */
	private RecordStore listener;
	/** Sounding notes: note, then {sample, stream id}. */
	private final Map<Integer, int[]> streams = new HashMap<>();
	/** Notes released while hold is on, ended when it goes off. */
	private final Set<Integer> held = new HashSet<>();
	/** Pressed notes and the note each sounded, so that a lift ends that one whatever the shift is now. */
	private final Map<Integer, Integer> struck = new HashMap<>();

	/**
	 * Each setter fills one slot: grand piano is row 0 (id 1) through sax at row 19 (id 20), and
	 * the suffix C2 to C6 picks column 0 to 4.
	 */
	public void setGrandPianoC2(final String file) { this.files[0][0] = file; }
	public void setGrandPianoC3(final String file) { this.files[0][1] = file; }
	public void setGrandPianoC4(final String file) { this.files[0][2] = file; }
	public void setGrandPianoC5(final String file) { this.files[0][3] = file; }
	public void setGrandPianoC6(final String file) { this.files[0][4] = file; }
	public void setElectricPianoC2(final String file) { this.files[1][0] = file; }
	public void setElectricPianoC3(final String file) { this.files[1][1] = file; }
	public void setElectricPianoC4(final String file) { this.files[1][2] = file; }
	public void setElectricPianoC5(final String file) { this.files[1][3] = file; }
	public void setElectricPianoC6(final String file) { this.files[1][4] = file; }
	public void setSynthC2(final String file) { this.files[2][0] = file; }
	public void setSynthC3(final String file) { this.files[2][1] = file; }
	public void setSynthC4(final String file) { this.files[2][2] = file; }
	public void setSynthC5(final String file) { this.files[2][3] = file; }
	public void setSynthC6(final String file) { this.files[2][4] = file; }
	public void setOrganC2(final String file) { this.files[3][0] = file; }
	public void setOrganC3(final String file) { this.files[3][1] = file; }
	public void setOrganC4(final String file) { this.files[3][2] = file; }
	public void setOrganC5(final String file) { this.files[3][3] = file; }
	public void setOrganC6(final String file) { this.files[3][4] = file; }
	public void setAcousticGuitarC2(final String file) { this.files[4][0] = file; }
	public void setAcousticGuitarC3(final String file) { this.files[4][1] = file; }
	public void setAcousticGuitarC4(final String file) { this.files[4][2] = file; }
	public void setAcousticGuitarC5(final String file) { this.files[4][3] = file; }
	public void setAcousticGuitarC6(final String file) { this.files[4][4] = file; }
	public void setElectricGuitarC2(final String file) { this.files[5][0] = file; }
	public void setElectricGuitarC3(final String file) { this.files[5][1] = file; }
	public void setElectricGuitarC4(final String file) { this.files[5][2] = file; }
	public void setElectricGuitarC5(final String file) { this.files[5][3] = file; }
	public void setElectricGuitarC6(final String file) { this.files[5][4] = file; }
	public void setElectricBassC2(final String file) { this.files[6][0] = file; }
	public void setElectricBassC3(final String file) { this.files[6][1] = file; }
	public void setElectricBassC4(final String file) { this.files[6][2] = file; }
	public void setElectricBassC5(final String file) { this.files[6][3] = file; }
	public void setElectricBassC6(final String file) { this.files[6][4] = file; }
	public void setSynthBassC2(final String file) { this.files[7][0] = file; }
	public void setSynthBassC3(final String file) { this.files[7][1] = file; }
	public void setSynthBassC4(final String file) { this.files[7][2] = file; }
	public void setSynthBassC5(final String file) { this.files[7][3] = file; }
	public void setSynthBassC6(final String file) { this.files[7][4] = file; }
	public void setStringsC2(final String file) { this.files[8][0] = file; }
	public void setStringsC3(final String file) { this.files[8][1] = file; }
	public void setStringsC4(final String file) { this.files[8][2] = file; }
	public void setStringsC5(final String file) { this.files[8][3] = file; }
	public void setStringsC6(final String file) { this.files[8][4] = file; }
	public void setHornsC2(final String file) { this.files[9][0] = file; }
	public void setHornsC3(final String file) { this.files[9][1] = file; }
	public void setHornsC4(final String file) { this.files[9][2] = file; }
	public void setHornsC5(final String file) { this.files[9][3] = file; }
	public void setHornsC6(final String file) { this.files[9][4] = file; }
	public void setClavC2(final String file) { this.files[10][0] = file; }
	public void setClavC3(final String file) { this.files[10][1] = file; }
	public void setClavC4(final String file) { this.files[10][2] = file; }
	public void setClavC5(final String file) { this.files[10][3] = file; }
	public void setClavC6(final String file) { this.files[10][4] = file; }
	public void setHarpsichordC2(final String file) { this.files[11][0] = file; }
	public void setHarpsichordC3(final String file) { this.files[11][1] = file; }
	public void setHarpsichordC4(final String file) { this.files[11][2] = file; }
	public void setHarpsichordC5(final String file) { this.files[11][3] = file; }
	public void setHarpsichordC6(final String file) { this.files[11][4] = file; }
	public void setToyOrganC2(final String file) { this.files[12][0] = file; }
	public void setToyOrganC3(final String file) { this.files[12][1] = file; }
	public void setToyOrganC4(final String file) { this.files[12][2] = file; }
	public void setToyOrganC5(final String file) { this.files[12][3] = file; }
	public void setToyOrganC6(final String file) { this.files[12][4] = file; }
	public void setBanjoC2(final String file) { this.files[13][0] = file; }
	public void setBanjoC3(final String file) { this.files[13][1] = file; }
	public void setBanjoC4(final String file) { this.files[13][2] = file; }
	public void setBanjoC5(final String file) { this.files[13][3] = file; }
	public void setBanjoC6(final String file) { this.files[13][4] = file; }
	public void setAccordionC2(final String file) { this.files[14][0] = file; }
	public void setAccordionC3(final String file) { this.files[14][1] = file; }
	public void setAccordionC4(final String file) { this.files[14][2] = file; }
	public void setAccordionC5(final String file) { this.files[14][3] = file; }
	public void setAccordionC6(final String file) { this.files[14][4] = file; }
	public void setSitarC2(final String file) { this.files[15][0] = file; }
	public void setSitarC3(final String file) { this.files[15][1] = file; }
	public void setSitarC4(final String file) { this.files[15][2] = file; }
	public void setSitarC5(final String file) { this.files[15][3] = file; }
	public void setSitarC6(final String file) { this.files[15][4] = file; }
	public void setVibraphoneC2(final String file) { this.files[16][0] = file; }
	public void setVibraphoneC3(final String file) { this.files[16][1] = file; }
	public void setVibraphoneC4(final String file) { this.files[16][2] = file; }
	public void setVibraphoneC5(final String file) { this.files[16][3] = file; }
	public void setVibraphoneC6(final String file) { this.files[16][4] = file; }
	public void setFluteC2(final String file) { this.files[17][0] = file; }
	public void setFluteC3(final String file) { this.files[17][1] = file; }
	public void setFluteC4(final String file) { this.files[17][2] = file; }
	public void setFluteC5(final String file) { this.files[17][3] = file; }
	public void setFluteC6(final String file) { this.files[17][4] = file; }
	public void setVocalsC2(final String file) { this.files[18][0] = file; }
	public void setVocalsC3(final String file) { this.files[18][1] = file; }
	public void setVocalsC4(final String file) { this.files[18][2] = file; }
	public void setVocalsC5(final String file) { this.files[18][3] = file; }
	public void setVocalsC6(final String file) { this.files[18][4] = file; }
	public void setSaxC2(final String file) { this.files[19][0] = file; }
	public void setSaxC3(final String file) { this.files[19][1] = file; }
	public void setSaxC4(final String file) { this.files[19][2] = file; }
	public void setSaxC5(final String file) { this.files[19][3] = file; }
	public void setSaxC6(final String file) { this.files[19][4] = file; }

	/**
	 * loadInstrument passes this context and the sound manager to every sample load, so both are
	 * set before the first load.
	 */
	public void init(final Context context) {
		this.context = context;
	}

	public void setSoundManager(final SoundManager soundManager) {
		this.soundManager = soundManager;
	}

	public void setListener(final RecordStore listener) {
		this.listener = listener;
	}

	/** Loads the five samples of an instrument (1 to 20), unloading the ones loaded before. */
	public synchronized void loadInstrument(final int instrument) {
		// The old samples are stopped and released first, so no stream of the previous instrument
		// outlives its Sound objects.
		this.unloadSounds();
		this.instrument = instrument;
		final Sound[] loaded = new Sound[SAMPLES];
		try {
			for (int i = 0; i < SAMPLES; i++) {
				// instrument - 1 turns the id into a row, so an id outside 1 to 20 throws
				// ArrayIndexOutOfBoundsException.
				loaded[i] = org.anddev.andengine.a.b.b_2.a(this.soundManager, this.context, this.files[instrument - 1][i]);
			}
		} catch (final java.io.IOException e) {
			// A failed load becomes unchecked; sounds is still null because unloadSounds cleared
			// it, so no note plays until a later load succeeds.
			throw new IllegalStateException("Cannot load instrument " + instrument, e);
		}
		// Assigned only after all five have loaded, so play never sees a partly filled array.
		this.sounds = loaded;
	}

	public int getInstrument() {
		return this.instrument;
	}

	public synchronized void unloadSounds() {
		if (this.sounds != null) {
			// Every sounding stream is stopped before its Sound is released, including held notes,
			// which stay in streams.
			for (final int[] stream : this.streams.values()) {
				this.sounds[stream[0]].stop(stream[1]);
			}
			for (final Sound sound : this.sounds) {
				sound.release();
			}
		}
		// The stored stream ids refer to the released samples, so they are dropped along with
		// them.
		this.streams.clear();
		this.held.clear();
		this.sounds = null;
	}

	/** No note sounds before the bank is started. */
	public void start() {
		this.started = true;
	}

	public int getOctaveShift() {
		return this.octaveShift;
	}

	public void setOctaveShift(final int octaveShift) {
		this.octaveShift = octaveShift;
	}

	public boolean isHold() {
		return this.hold;
	}

	/** With hold, a released note goes on sounding; turning hold off ends the held notes. */
	public synchronized void setHold(final boolean hold) {
		this.hold = hold;
		if (!hold) {
			// Held notes are still in streams, so end stops their streams; a held note struck
			// again in the meantime was already removed from held by play.
			for (final Integer note : this.held) {
				this.end(note);
			}
			this.held.clear();
		}
	}

	/** A key or chord note pressed: sounds it moved by the octave shift. */
	public synchronized void noteOn(final int note) {
		// The sounded note is stored per key, e.g. a press of 60 with shift 12 stores 60 -> 72.
		this.struck.put(note, note + this.octaveShift);
		this.play(note + this.octaveShift);
	}

	/** A key or chord note lifted: ends the note that its press sounded. */
	public synchronized void noteOff(final int note) {
		final Integer sounded = this.struck.remove(note);
		// If the shift later changed to 0, lifting 60 still releases 72; a lift with no recorded
		// press falls back to the current shift.
		this.release(sounded == null ? note + this.octaveShift : sounded);
	}

	/** Sounds a note as it is, handing it to the player while it records. */
	public synchronized void play(final int note) {
		// Before start, or while no instrument is loaded, the call returns at once and nothing is
		// recorded.
		if (!this.started || this.sounds == null) {
			return;
		}
		// Stops a stream already running for this note, since the put below would otherwise
		// overwrite its id and leave it unstoppable.
		this.end(note);
		// Without this, turning hold off later would end the new stream of a restruck held note.
		this.held.remove(note);
		// Picks the C sample at or below the note, clamped to 0..4: note 67 gives floorDiv(31, 12)
		// = 2 (C4); note 30 gives -1, clamped to 0; note 100 gives 5, clamped to 4.
		final int sample = Math.max(0, Math.min(SAMPLES - 1, Math.floorDiv(note - LOWEST_SAMPLE_NOTE, 12)));
		// The rate covers the semitones above the chosen sample: 67 gives 2^(7/12) ≈ 1.50, 30
		// gives 2^(-6/12) ≈ 0.71, and 100 gives 2^(16/12) ≈ 2.52.
		final float rate = (float) Math.pow(2, (note - LOWEST_SAMPLE_NOTE - 12 * sample) / 12.0);
		// The preference is divided by 100, so a setting of 80 plays at 0.8.
		final float volume = Preferences.getVolume() / 100f;
		// The stream id is kept with its sample index so that a later stop goes to the Sound that
		// started it.
		this.streams.put(note, new int[] {sample, this.sounds[sample].play(rate, volume)});
		this.record(note, true);
	}

	/** Ends a note, unless hold is on. */
	public synchronized void release(final int note) {
		// A note that is not sounding, for example one lifted before start, is ignored and no lift
		// is recorded for it.
		if (!this.streams.containsKey(note)) {
			return;
		}
		if (this.hold) {
			// The note stays in streams and keeps sounding until hold goes off or the note is
			// played again.
			this.held.add(note);
		} else {
			this.end(note);
		}
		// The lift is recorded at once even under hold, so a recording keeps the key's timing
		// rather than the length of the sound.
		this.record(note, false);
	}

	private void end(final int note) {
		// Removing the entry first means a second end for the same note finds nothing and stops
		// nothing.
		final int[] stream = this.streams.remove(note);
		// The stream is null for a note that is not sounding; sounds is null once the samples are
		// unloaded.
		if (stream != null && this.sounds != null) {
			this.sounds[stream[0]].stop(stream[1]);
		}
	}

	private void record(final int note, final boolean on) {
		// The listener may be unset, or may return no player, and in either case nothing is
		// recorded.
		final PlayerController player = this.listener == null ? null : this.listener.getPlayer();
		if (player != null && player.isRecording()) {
			player.addNote(note, on);
		}
	}
}
