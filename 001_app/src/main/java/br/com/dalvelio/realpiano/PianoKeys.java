/*
 * Works out one layout in the constructor from the screen's size, the density and the banner's
 * size scaled by that density, then builds each sprite once and hands it out through a getter;
 * only chord pads and key labels are made later, one per call of newChordPad or newKeyLabel.
 * Controls that take turns are built at the same place, leaving the caller to choose which to
 * attach: the twenty instrument buttons; hold on, hold off and the key button; each arrow and
 * record with its inactive sprite; and play, stop and the compact button. The keyboards and the
 * chord pads share the area from the bar down to the screen's bottom.
 */
package br.com.dalvelio.realpiano;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Builds the game's sprites from the regions in TextureRegions, laid out on the camera: the header
 * (as high as the ad banner at least, with the logo where the banner shows), the bar of controls
 * under it, and the keyboard or the chords below. The controls and the keys call PianoControls and
 * EventBus when touched. When the bar is too narrow for all controls, one compact button stands for
 * play, stop and record.
 */
public class PianoKeys {

	/** Semitones of C, D, E, F, G, A and B above C. */
	private static final int[] WHITE_STEPS = {0, 2, 4, 5, 7, 9, 11};
	/**
	 * First note of the one-octave keyboard, whose 8 white keys run from C4 to C5.
	 */
	private static final int ONE_OCTAVE_FIRST_NOTE = 60; // C4
	/**
	 * First note of the two-octave keyboard, whose 15 white keys run from C3 to C5.
	 */
	private static final int TWO_OCTAVES_FIRST_NOTE = 48; // C3
	/** The bar's width in control sizes: instrument 4, hold 2, six buttons, play and record, and the gaps. */
	private static final float BAR_SIZES = 16.5f;

	private final TextureRegions regions;
	private final PianoControls controls;
	private final float width;
	private final float barY;
	/**
	 * Side of a square control, 80% of the bar's height, which leaves a margin of 10% of the bar
	 * above and below it; every x step along the bar is a multiple of this or of gap.
	 */
	private final float size;
	private final float gap;
	private final float holdX;
	private final float arrowsX;
	/**
	 * The keyboards and chords fill from here to the screen's bottom, keysHeight tall.
	 */
	private final float keysTop;
	private final float keysHeight;
	/**
	 * Set once in the constructor; the layout never switches afterwards.
	 */
	private final boolean compact;

	private final Sprite header, logo, menuBackground, oneOctaveButton, twoOctavesButton, holdOn, holdOff,
		upArrow, downArrow, upArrowInactive, downArrowInactive, modeButton, configButton, playButton, stopButton,
		recordButton, recordInactive, compactButton, chordsBackground, keyButton;
	/**
	 * In the order of the instrument getters, all at one place, 4 sizes wide.
	 */
	private final Sprite[] instruments = new Sprite[20];
	private final Sprite[] oneOctaveWhiteKeys, oneOctaveBlackKeys, twoOctavesWhiteKeys, twoOctavesBlackKeys;
	/**
	 * Four number pads per chord slot: index = slot * 4 + note, with slot 0 to 6 and note 0 to 3.
	 */
	private final PadChords[] chordNumbers = new PadChords[28];

	public PianoKeys(final float width, final float height, final float density, final TextureRegions regions,
			final PianoControls controls, final int adWidth, final int adHeight) {
		this.regions = regions;
		this.controls = controls;
		this.width = width;

		// The banner's height in pixels or 12% of the screen, whichever is taller: a banner 50
		// high at density 2 on a screen 720 high gives max(100, 86.4) = 100.
		final float headerHeight = Math.max(adHeight * density, height * 0.12f);
		final float barHeight = height * 0.14f;
		this.size = barHeight * 0.8f;
		this.gap = this.size / 4;
		// Centres the controls in the bar: with height 720, barHeight is 100.8 and size 80.64, so
		// barY = headerHeight + 10.08.
		this.barY = headerHeight + (barHeight - this.size) / 2;
		this.keysTop = headerHeight + barHeight;
		this.keysHeight = height - this.keysTop;
		// The controls take 14 sizes plus ten gaps of a quarter size each, 16.5 sizes, with no gap
		// after record; with size 80.64 the layout is compact below a width of 1330.56.
		this.compact = width < BAR_SIZES * this.size;

		this.header = new Sprite(0, 0, width, headerHeight, regions.getCabecalho());
		final float logoWidth = Math.min(width, adWidth * density);
		// Centred horizontally, as wide as the banner but never wider than the screen.
		this.logo = new Sprite((width - logoWidth) / 2, 0, logoWidth, headerHeight, regions.getLogo());
		this.menuBackground = new Sprite(0, headerHeight, width, barHeight, regions.getFundoMenu());

		float x = this.gap;
		final TextureRegion[] instrumentRegions = {regions.getBotaoGrandPiano(), regions.getBotaoElectricPiano(), regions.getBotaoSynth(), regions.getBotaoOrgan(),
				regions.getBotaoAcousticGuitar(), regions.getBotaoElectricGuitar(), regions.getBotaoElectricBass(), regions.getBotaoSynthBass(),
				regions.getBotaoStrings(), regions.getBotaoHorns(), regions.getBotaoClav(), regions.getBotaoHarpsichord(),
				regions.getBotaoToyOrgan(), regions.getBotaoBanjo(), regions.getBotaoAccordion(), regions.getBotaoSitar(),
				regions.getBotaoVibraphone(), regions.getBotaoFlute(), regions.getBotaoVocals(), regions.getBotaoSax()};
		for (int i = 0; i < this.instruments.length; i++) {
			// Each button opens the same dialog; only the region differs.
			this.instruments[i] = button(x, 4 * this.size, instrumentRegions[i], controls::showInstrumentDialog);
		}
		x += 4 * this.size + this.gap;
		this.holdX = x;
		this.holdOn = button(x, 2 * this.size, regions.getBotaoHoldAtivo(), controls::toggleHold);
		this.holdOff = button(x, 2 * this.size, regions.getBotaoHoldInativo(), controls::toggleHold);
		// The key button takes the hold buttons' place.
		this.keyButton = button(x, 2 * this.size, regions.getBotaoKey(), controls::showKeyDialog);
		x += 2 * this.size + this.gap;
		// Kept for newKeyLabel, whose label covers both arrows.
		this.arrowsX = x;
		this.downArrow = button(x, this.size, regions.getSetaEsquerdaAtivo(), controls::octaveDown);
		// The inactive arrows are plain sprites with no touch handling, laid exactly over the
		// active ones.
		this.downArrowInactive = new Sprite(x, this.barY, this.size, this.size, regions.getSetaEsquerdaInativo());
		x += this.size + this.gap;
		this.upArrow = button(x, this.size, regions.getSetaDireitaAtivo(), controls::octaveUp);
		this.upArrowInactive = new Sprite(x, this.barY, this.size, this.size, regions.getSetaDireitaInativo());
		x += this.size + this.gap;
		this.oneOctaveButton = button(x, this.size, regions.getBotaoUmaOitava(), controls::showOneOctave);
		x += this.size + this.gap;
		this.twoOctavesButton = button(x, this.size, regions.getBotaoDuasOitavas(), controls::showTwoOctaves);
		x += this.size + this.gap;
		this.modeButton = button(x, this.size, regions.getBotaoMode(), controls::toggleChords);
		x += this.size + this.gap;
		this.configButton = button(x, this.size, regions.getBotaoConfig(), controls::openMenu);
		x += this.size + this.gap;
		this.playButton = button(x, this.size, regions.getBotaoPlay(), controls::play);
		this.stopButton = button(x, this.size, regions.getBotaoStop(), controls::stop);
		// The compact button sits where play and stop do and opens the player bar instead.
		this.compactButton = button(x, this.size, regions.getBotaoPlus(), controls::showPlayerBar);
		x += this.size + this.gap;
		this.recordButton = button(x, this.size, regions.getBotaoRecordAtivo(), controls::record);
		this.recordInactive = new Sprite(x, this.barY, this.size, this.size, regions.getBotaoRecordInativo());

		// The counts 8 and 15 make 5 and 10 black keys in blackKeys.
		this.oneOctaveWhiteKeys = whiteKeys(8, ONE_OCTAVE_FIRST_NOTE);
		this.oneOctaveBlackKeys = blackKeys(8, ONE_OCTAVE_FIRST_NOTE);
		this.twoOctavesWhiteKeys = whiteKeys(15, TWO_OCTAVES_FIRST_NOTE);
		this.twoOctavesBlackKeys = blackKeys(15, TWO_OCTAVES_FIRST_NOTE);

		this.chordsBackground = new Sprite(0, this.keysTop, width, this.keysHeight, regions.getFundoChords());
		final float chordWidth = width / 7;
		for (int i = 0; i < this.chordNumbers.length; i++) {
			// For i = 9: chord slot 2, note 1, so the pad starts 2.25 chord widths from the left,
			// in the lower half of the keys area.
			final int chord = i / 4;
			final int note = i % 4;
			this.chordNumbers[i] = new PadChords(chord * chordWidth + note * chordWidth / 4, this.keysTop + this.keysHeight / 2,
					chordWidth / 4, this.keysHeight / 2, regions.getBrilho(), note, chord);
		}
	}

	/** A chord pad for the chord in a slot (0 to 6), above its four number pads. */
	public PadChordsFull newChordPad(final int slot, final TextureRegion region) {
		final float chordWidth = this.width / 7;
		// Upper half of the keys area, at the same x as the slot's four number pads below it.
		return new PadChordsFull(slot * chordWidth, this.keysTop, chordWidth, this.keysHeight / 2, region, slot);
	}

	/** The key's label, beside the key button, where the arrows stand with the keyboard. */
	public Sprite newKeyLabel(final TextureRegion region) {
		// 2 * size + gap is the down arrow, the gap and the up arrow together, so the label
		// exactly covers the arrows.
		return new Sprite(this.arrowsX, this.barY, 2 * this.size + this.gap, this.size, region);
	}

	public TextureRegions getTextureRegions() {
		return this.regions;
	}

	public boolean isCompactLayout() {
		return this.compact;
	}

	/**
	 * Fires once per press, on the down event only; other events return false so the touch is not
	 * consumed.
	 */
	private Sprite button(final float x, final float buttonWidth, final TextureRegion region, final Runnable action) {
		return new Sprite(x, this.barY, buttonWidth, this.size, region) {
			@Override
			public boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
				if (event.isActionDown()) {
					action.run();
					return true;
				}
				return false;
			}
		};
	}

	private Sprite key(final float x, final float keyWidth, final float keyHeight, final TextureRegion region, final int note) {
		return new Sprite(x, this.keysTop, keyWidth, keyHeight, region) {
			@Override
			public boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
				if (event.isActionDown()) {
					EventBus.keyDown(this, note);
					return true;
				}
				if (event.isActionUp()) {
					EventBus.keyUp(note);
					return true;
				}
				return false;
			}
		};
	}

	/** White keys from C; each key's shape follows the black keys beside it. */
	private Sprite[] whiteKeys(final int count, final int firstNote) {
		final Sprite[] keys = new Sprite[count];
		final float keyWidth = this.width / count;
		for (int i = 0; i < count; i++) {
			final int step = i % 7;
			// A white key has a black key on a side unless it is C or F (left) or E or B (right),
			// or stands at either end: in the one-octave keyboard, key 0 (C) gets the right-notch
			// region, key 1 (D) the middle one, key 2 (E) the left one and the last C the whole
			// one.
			final boolean blackLeft = i > 0 && step != 0 && step != 3;
			final boolean blackRight = i < count - 1 && step != 2 && step != 6;
			final TextureRegion region = blackLeft && blackRight ? this.regions.getTeclaMeio()
					: blackRight ? this.regions.getTeclaSustenido()
					: blackLeft ? this.regions.getTeclaBemol()
					: this.regions.getTeclaInteira();
			// The note climbs 12 per seven keys: key 7 from C4 (60) is 60 + 12 + 0 = 72, C5.
			keys[i] = key(i * keyWidth, keyWidth, this.keysHeight, region, firstNote + 12 * (i / 7) + WHITE_STEPS[step]);
		}
		return keys;
	}

	/** Black keys over the boundaries of the white keys that have a sharp. */
	private Sprite[] blackKeys(final int whiteCount, final int firstNote) {
		// Five black keys per seven white gaps, a count that holds when whiteCount - 1 is a
		// multiple of 7, as for 8 (5 keys) and 15 (10 keys).
		final Sprite[] keys = new Sprite[(whiteCount - 1) / 7 * 5];
		final float whiteWidth = this.width / whiteCount;
		int k = 0;
		for (int i = 0; i < whiteCount - 1; i++) {
			final int step = i % 7;
			// No black key follows E (step 2) or B (step 6).
			if (step != 2 && step != 6) {
				// From 0.7 to 1.3 white widths past the key's left edge, centred on its right
				// boundary and 60% as tall; the note is a semitone above the white key's, so i = 0
				// from C4 gives 61.
				keys[k++] = key((i + 0.7f) * whiteWidth, whiteWidth * 0.6f, this.keysHeight * 0.6f, this.regions.getTeclaPreta(),
						firstNote + 12 * (i / 7) + WHITE_STEPS[step] + 1);
			}
		}
		return keys;
	}

	public Sprite getHeader() {
		return this.header;
	}

	public Sprite getLogo() {
		return this.logo;
	}

	public Sprite getMenuBackground() {
		return this.menuBackground;
	}

	public Sprite getOneOctaveButton() {
		return this.oneOctaveButton;
	}

	public Sprite getTwoOctavesButton() {
		return this.twoOctavesButton;
	}

	public Sprite getHoldOn() {
		return this.holdOn;
	}

	public Sprite getHoldOff() {
		return this.holdOff;
	}

	public Sprite getUpArrow() {
		return this.upArrow;
	}

	public Sprite getDownArrow() {
		return this.downArrow;
	}

	public Sprite getUpArrowInactive() {
		return this.upArrowInactive;
	}

	public Sprite getDownArrowInactive() {
		return this.downArrowInactive;
	}

	public Sprite getModeButton() {
		return this.modeButton;
	}

	public Sprite getConfigButton() {
		return this.configButton;
	}

	public Sprite getPlayButton() {
		return this.playButton;
	}

	public Sprite getStopButton() {
		return this.stopButton;
	}

	public Sprite getRecordButton() {
		return this.recordButton;
	}

	public Sprite getRecordInactive() {
		return this.recordInactive;
	}

	public Sprite getCompactButton() {
		return this.compactButton;
	}

	public Sprite getChordsBackground() {
		return this.chordsBackground;
	}

	public Sprite getKeyButton() {
		return this.keyButton;
	}

	public Sprite getGrandPianoButton() {
		return this.instruments[0];
	}

	public Sprite getElectricPianoButton() {
		return this.instruments[1];
	}

	public Sprite getSynthButton() {
		return this.instruments[2];
	}

	public Sprite getOrganButton() {
		return this.instruments[3];
	}

	public Sprite getAcousticGuitarButton() {
		return this.instruments[4];
	}

	public Sprite getElectricGuitarButton() {
		return this.instruments[5];
	}

	public Sprite getElectricBassButton() {
		return this.instruments[6];
	}

	public Sprite getSynthBassButton() {
		return this.instruments[7];
	}

	public Sprite getStringsButton() {
		return this.instruments[8];
	}

	public Sprite getHornsButton() {
		return this.instruments[9];
	}

	public Sprite getClavButton() {
		return this.instruments[10];
	}

	public Sprite getHarpsichordButton() {
		return this.instruments[11];
	}

	public Sprite getToyOrganButton() {
		return this.instruments[12];
	}

	public Sprite getBanjoButton() {
		return this.instruments[13];
	}

	public Sprite getAccordionButton() {
		return this.instruments[14];
	}

	public Sprite getSitarButton() {
		return this.instruments[15];
	}

	public Sprite getVibraphoneButton() {
		return this.instruments[16];
	}

	public Sprite getFluteButton() {
		return this.instruments[17];
	}

	public Sprite getVocalsButton() {
		return this.instruments[18];
	}

	public Sprite getSaxButton() {
		return this.instruments[19];
	}

	/**
	 * The one-octave white keys 1 to 8 play C4, D4, E4, F4, G4, A4, B4 and C5.
	 */
	public Sprite getOneOctaveWhiteKey1() {
		return this.oneOctaveWhiteKeys[0];
	}

	public Sprite getOneOctaveWhiteKey2() {
		return this.oneOctaveWhiteKeys[1];
	}

	public Sprite getOneOctaveWhiteKey3() {
		return this.oneOctaveWhiteKeys[2];
	}

	public Sprite getOneOctaveWhiteKey4() {
		return this.oneOctaveWhiteKeys[3];
	}

	public Sprite getOneOctaveWhiteKey5() {
		return this.oneOctaveWhiteKeys[4];
	}

	public Sprite getOneOctaveWhiteKey6() {
		return this.oneOctaveWhiteKeys[5];
	}

	public Sprite getOneOctaveWhiteKey7() {
		return this.oneOctaveWhiteKeys[6];
	}

	public Sprite getOneOctaveWhiteKey8() {
		return this.oneOctaveWhiteKeys[7];
	}

	/**
	 * The one-octave black keys 1 to 5 play C#4, D#4, F#4, G#4 and A#4.
	 */
	public Sprite getOneOctaveBlackKey1() {
		return this.oneOctaveBlackKeys[0];
	}

	public Sprite getOneOctaveBlackKey2() {
		return this.oneOctaveBlackKeys[1];
	}

	public Sprite getOneOctaveBlackKey3() {
		return this.oneOctaveBlackKeys[2];
	}

	public Sprite getOneOctaveBlackKey4() {
		return this.oneOctaveBlackKeys[3];
	}

	public Sprite getOneOctaveBlackKey5() {
		return this.oneOctaveBlackKeys[4];
	}

	/**
	 * The two-octave white keys 1 to 15 play C3 up to C5, seven to an octave.
	 */
	public Sprite getTwoOctavesWhiteKey1() {
		return this.twoOctavesWhiteKeys[0];
	}

	public Sprite getTwoOctavesWhiteKey2() {
		return this.twoOctavesWhiteKeys[1];
	}

	public Sprite getTwoOctavesWhiteKey3() {
		return this.twoOctavesWhiteKeys[2];
	}

	public Sprite getTwoOctavesWhiteKey4() {
		return this.twoOctavesWhiteKeys[3];
	}

	public Sprite getTwoOctavesWhiteKey5() {
		return this.twoOctavesWhiteKeys[4];
	}

	public Sprite getTwoOctavesWhiteKey6() {
		return this.twoOctavesWhiteKeys[5];
	}

	public Sprite getTwoOctavesWhiteKey7() {
		return this.twoOctavesWhiteKeys[6];
	}

	public Sprite getTwoOctavesWhiteKey8() {
		return this.twoOctavesWhiteKeys[7];
	}

	public Sprite getTwoOctavesWhiteKey9() {
		return this.twoOctavesWhiteKeys[8];
	}

	public Sprite getTwoOctavesWhiteKey10() {
		return this.twoOctavesWhiteKeys[9];
	}

	public Sprite getTwoOctavesWhiteKey11() {
		return this.twoOctavesWhiteKeys[10];
	}

	public Sprite getTwoOctavesWhiteKey12() {
		return this.twoOctavesWhiteKeys[11];
	}

	public Sprite getTwoOctavesWhiteKey13() {
		return this.twoOctavesWhiteKeys[12];
	}

	public Sprite getTwoOctavesWhiteKey14() {
		return this.twoOctavesWhiteKeys[13];
	}

	public Sprite getTwoOctavesWhiteKey15() {
		return this.twoOctavesWhiteKeys[14];
	}

	/**
	 * The two-octave black keys 1 to 10 play C#3 up to A#4, five to an octave.
	 */
	public Sprite getTwoOctavesBlackKey1() {
		return this.twoOctavesBlackKeys[0];
	}

	public Sprite getTwoOctavesBlackKey2() {
		return this.twoOctavesBlackKeys[1];
	}

	public Sprite getTwoOctavesBlackKey3() {
		return this.twoOctavesBlackKeys[2];
	}

	public Sprite getTwoOctavesBlackKey4() {
		return this.twoOctavesBlackKeys[3];
	}

	public Sprite getTwoOctavesBlackKey5() {
		return this.twoOctavesBlackKeys[4];
	}

	public Sprite getTwoOctavesBlackKey6() {
		return this.twoOctavesBlackKeys[5];
	}

	public Sprite getTwoOctavesBlackKey7() {
		return this.twoOctavesBlackKeys[6];
	}

	public Sprite getTwoOctavesBlackKey8() {
		return this.twoOctavesBlackKeys[7];
	}

	public Sprite getTwoOctavesBlackKey9() {
		return this.twoOctavesBlackKeys[8];
	}

	public Sprite getTwoOctavesBlackKey10() {
		return this.twoOctavesBlackKeys[9];
	}

	/**
	 * index runs 0 to 27, slot * 4 + note as built in the constructor; anything else throws.
	 */
	public Sprite getChordNumber(final int index) {
		return this.chordNumbers[index].getSprite();
	}
}
