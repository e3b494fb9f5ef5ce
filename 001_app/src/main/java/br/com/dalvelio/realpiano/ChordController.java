package br.com.dalvelio.realpiano;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The chords of the chosen key. Keys 0 to 11 are the major keys C to B, whose seven chords are the
 * degrees I, ii, iii, IV, V, vi and vii (major, minor, minor, major, major, minor, diminished); key
 * 12, Custom, takes the seven chords stored in Preferences. A chord id is root * 7 + type, with the
 * types in the order TextureRegions declares them. Chords sound from C4 up through the sound bank.
 */
public class ChordController {

	public static final int CUSTOM_KEY = 12;
	private static final int ROOT_NOTE = 60; // C4
	/** The notes of each type above its root: root, third, fifth, seventh; -1 where it has none. */
	private static final int[][] TYPE_NOTES = {
		{0, 4, 7, -1}, {0, 3, 7, -1}, {0, 3, 6, -1}, {0, -1, 7, -1}, {0, 4, 7, 10}, {0, 4, 7, 11}, {0, 3, 7, 10}};
	private static final int[] DEGREE_STEPS = {0, 2, 4, 5, 7, 9, 11};
	private static final int[] DEGREE_TYPES = {0, 1, 1, 0, 0, 1, 2};

	private final PianoKeys pianoKeys;
	private final SoundBank soundBank;
	private final TextureRegion[] chordRegions;
	private final TextureRegion[] keyRegions;
	private final int[] chordIds = new int[7];
	private PadChordsFull[] chords = new PadChordsFull[7];
	private PadChordsFull[] previousChords = new PadChordsFull[7];
	private Sprite keyLabel;
	private Sprite previousKeyLabel;

	public ChordController(final PianoKeys pianoKeys, final SoundBank soundBank) {
		this.pianoKeys = pianoKeys;
		this.soundBank = soundBank;
		final TextureRegions r = pianoKeys.getTextureRegions();
		this.chordRegions = new TextureRegion[] {
			r.getChordC(), r.getChordCMenor(), r.getChordCDim(), r.getChordC5(), r.getChordC7(), r.getChordC7Plus(), r.getChordCMenor7(),
			r.getChordCSharp(), r.getChordCSharpMenor(), r.getChordCSharpDim(), r.getChordCSharp5(), r.getChordCSharp7(), r.getChordCSharp7Plus(), r.getChordCSharpMenor7(),
			r.getChordD(), r.getChordDMenor(), r.getChordDDim(), r.getChordD5(), r.getChordD7(), r.getChordD7Plus(), r.getChordDMenor7(),
			r.getChordDSharp(), r.getChordDSharpMenor(), r.getChordDSharpDim(), r.getChordDSharp5(), r.getChordDSharp7(), r.getChordDSharp7Plus(), r.getChordDSharpMenor7(),
			r.getChordE(), r.getChordEMenor(), r.getChordEDim(), r.getChordE5(), r.getChordE7(), r.getChordE7Plus(), r.getChordEMenor7(),
			r.getChordF(), r.getChordFMenor(), r.getChordFDim(), r.getChordF5(), r.getChordF7(), r.getChordF7Plus(), r.getChordFMenor7(),
			r.getChordFSharp(), r.getChordFSharpMenor(), r.getChordFSharpDim(), r.getChordFSharp5(), r.getChordFSharp7(), r.getChordFSharp7Plus(), r.getChordFSharpMenor7(),
			r.getChordG(), r.getChordGMenor(), r.getChordGDim(), r.getChordG5(), r.getChordG7(), r.getChordG7Plus(), r.getChordGMenor7(),
			r.getChordGSharp(), r.getChordGSharpMenor(), r.getChordGSharpDim(), r.getChordGSharp5(), r.getChordGSharp7(), r.getChordGSharp7Plus(), r.getChordGSharpMenor7(),
			r.getChordA(), r.getChordAMenor(), r.getChordADim(), r.getChordA5(), r.getChordA7(), r.getChordA7Plus(), r.getChordAMenor7(),
			r.getChordASharp(), r.getChordASharpMenor(), r.getChordASharpDim(), r.getChordASharp5(), r.getChordASharp7(), r.getChordASharp7Plus(), r.getChordASharpMenor7(),
			r.getChordB(), r.getChordBMenor(), r.getChordBDim(), r.getChordB5(), r.getChordB7(), r.getChordB7Plus(), r.getChordBMenor7()};
		this.keyRegions = new TextureRegion[] {r.getKeyC(), r.getKeyCSharp(), r.getKeyD(), r.getKeyDSharp(), r.getKeyE(), r.getKeyF(), r.getKeyFSharp(), r.getKeyG(), r.getKeyGSharp(), r.getKeyA(), r.getKeyASharp(), r.getKeyB(), r.getKeyCustom()};
	}

	/** Builds the key's label and its seven chord pads, keeping the ones they replace. */
	public void setKey(final int key) {
		final int[] custom = {Preferences.getChord1(), Preferences.getChord2(), Preferences.getChord3(),
				Preferences.getChord4(), Preferences.getChord5(), Preferences.getChord6(), Preferences.getChord7()};
		this.previousKeyLabel = this.keyLabel;
		this.previousChords = this.chords;
		this.chords = new PadChordsFull[7];
		this.keyLabel = this.pianoKeys.newKeyLabel(this.keyRegions[key]);
		for (int slot = 0; slot < 7; slot++) {
			this.chordIds[slot] = key == CUSTOM_KEY ? custom[slot]
					: (key + DEGREE_STEPS[slot]) % 12 * 7 + DEGREE_TYPES[slot];
			this.chords[slot] = this.pianoKeys.newChordPad(slot, this.chordRegions[this.chordIds[slot]]);
		}
	}

	/** Plays every note of the chord in a slot. */
	public void tocarAcordeFull(final int slot) {
		for (int nota = 0; nota < 4; nota++) {
			tocarAcorde(slot, nota);
		}
	}

	/** Plays the chord's root (0), third (1), fifth (2) or seventh (3); false when it has no such note. */
	public boolean tocarAcorde(final int slot, final int nota) {
		final int interval = TYPE_NOTES[this.chordIds[slot] % 7][nota];
		if (interval < 0) {
			return false;
		}
		this.soundBank.noteOn(ROOT_NOTE + this.chordIds[slot] / 7 + interval);
		return true;
	}

	public Sprite getKeyLabel() {
		return this.keyLabel;
	}

	public Sprite getPreviousKeyLabel() {
		return this.previousKeyLabel;
	}

	public Sprite getChord1() {
		return this.chords[0].getSprite();
	}

	public Sprite getPreviousChord1() {
		return this.previousChords[0] == null ? null : this.previousChords[0].getSprite();
	}

	public Sprite getChord2() {
		return this.chords[1].getSprite();
	}

	public Sprite getPreviousChord2() {
		return this.previousChords[1] == null ? null : this.previousChords[1].getSprite();
	}

	public Sprite getChord3() {
		return this.chords[2].getSprite();
	}

	public Sprite getPreviousChord3() {
		return this.previousChords[2] == null ? null : this.previousChords[2].getSprite();
	}

	public Sprite getChord4() {
		return this.chords[3].getSprite();
	}

	public Sprite getPreviousChord4() {
		return this.previousChords[3] == null ? null : this.previousChords[3].getSprite();
	}

	public Sprite getChord5() {
		return this.chords[4].getSprite();
	}

	public Sprite getPreviousChord5() {
		return this.previousChords[4] == null ? null : this.previousChords[4].getSprite();
	}

	public Sprite getChord6() {
		return this.chords[5].getSprite();
	}

	public Sprite getPreviousChord6() {
		return this.previousChords[5] == null ? null : this.previousChords[5].getSprite();
	}

	public Sprite getChord7() {
		return this.chords[6].getSprite();
	}

	public Sprite getPreviousChord7() {
		return this.previousChords[6] == null ? null : this.previousChords[6].getSprite();
	}
}
