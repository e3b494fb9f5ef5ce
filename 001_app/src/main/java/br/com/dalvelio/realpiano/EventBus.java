package br.com.dalvelio.realpiano;

/**
 * Carries the keyboard's presses and releases: the sound bank plays or ends the note, and the game
 * shows the key's feedback and counts the user's action. Registering again replaces the one
 * registered before.
 */
public final class EventBus {

	private static PianoControls controls;
	private static SoundBank soundBank;

	private EventBus() {
	}

	public static void register(final PianoControls controls) {
		EventBus.controls = controls;
	}

	public static void register(final SoundBank soundBank) {
		EventBus.soundBank = soundBank;
	}

	public static void keyDown(final org.anddev.andengine.d.e.b_2 key, final int note) {
		soundBank.noteOn(note);
		controls.onKeyFeedback(key, Animate.TYPE_COLOR);
		controls.onUserAction();
	}

	public static void keyUp(final int note) {
		soundBank.noteOff(note);
	}
}
