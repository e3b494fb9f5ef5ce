package br.com.dalvelio.realpiano;

/**
 * Hands the chord number pads (PadChords) the chord controller they play through and the game's
 * key feedback they animate with.
 */
public final class InputRouter {

	private InputRouter() {
	}

	public static void register(final ChordController chordController) {
		PadChords.setChordsController(chordController);
	}

	public static void register(final PianoControls controls) {
		PadChords.setBase(controls::onKeyFeedback);
	}
}
