package br.com.dalvelio.realpiano;

/**
 * Hands the chord pads (PadChordsFull) the chord controller they play through and the game's key
 * feedback they animate with.
 */
public final class TouchRouter {

	private TouchRouter() {
	}

	public static void register(final ChordController chordController) {
		PadChordsFull.setChordsController(chordController);
	}

	public static void register(final PianoControls controls) {
		PadChordsFull.setBase(controls::onKeyFeedback);
	}
}
