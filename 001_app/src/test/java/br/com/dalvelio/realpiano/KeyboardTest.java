/*
 * Robolectric tests of the one- and two-octave keyboards in landscape: key presses, visual and
 * vibration feedback, octave shifts, hold and the instrument dialog. Sounds are judged by
 * Game.played, where a note is a C sample at an equal-tempered rate. Stopped notes are judged by
 * Game.StoppingSoundPool, which the Config registers as the SoundPool shadow. Each test starts a
 * fresh game after clearing the stopped list.
 */
package br.com.dalvelio.realpiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land", shadows = Game.StoppingSoundPool.class)
public class KeyboardTest {

	private Game game;
	private PianoKeys keys;

	@Before
	public void start() {
		// The list is static, so it must be cleared before the game starts, or stops from earlier
		// tests would leak into the counts.
		Game.StoppingSoundPool.stopped.clear();
		this.game = Game.start();
		this.keys = this.game.keys();
	}

	@Test
	public void aKeyPlaysItsNoteWithFeedbackAndLiftingEndsIt() {
		Preferences.setVibrate(true);
		this.game.press(this.keys.getOneOctaveWhiteKey3()); // E4
		// 16 ms of idle lets the press take effect while the key is still held down.
		Game.idle(16);

		assertEquals(Collections.singletonList("grand_piano_c4@1.260"), this.game.played());
		// While the key is held, its first colour component drops to 0.5 and a 20 ms vibration
		// runs, since vibrate was turned on. No stream is stopped until the lift.
		assertEquals(0.5f, this.keys.getOneOctaveWhiteKey3().getColor()[0], 0f);
		final Vibrator vibrator = (Vibrator) this.game.activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(20L, shadowOf(vibrator).getMilliseconds());
		assertTrue(Game.StoppingSoundPool.stopped.isEmpty());

		this.game.lift(this.keys.getOneOctaveWhiteKey3());
		Game.idle(100);
		// The lift stops exactly one stream, and the colour returns to 1.
		assertEquals(1, Game.StoppingSoundPool.stopped.size());
		assertEquals(1f, this.keys.getOneOctaveWhiteKey3().getColor()[0], 0f);
	}

	@Test
	public void feedbackFollowsThePreferences() {
		Preferences.setAnimado(false);
		this.game.press(this.keys.getOneOctaveBlackKey1()); // C#4, over the white keys
		Game.idle(16);

		// C#4 is one semitone above C4, so it plays at rate 2^(1/12), about 1.059. With animation
		// off, the key's colour stays at 1.
		assertEquals(Collections.singletonList("grand_piano_c4@1.059"), this.game.played());
		assertEquals(1f, this.keys.getOneOctaveBlackKey1().getColor()[0], 0f);
		final Vibrator vibrator = (Vibrator) this.game.activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void octaveButtonsSwapKeyboardsAndArrowsMoveTheShiftWithinBounds() {
		// Two octaves replaces the one-octave keys. The first down arrow shifts by -12, and the
		// arrow then hides because -12 is the lowest shift.
		this.game.tap(this.keys.getTwoOctavesButton());
		assertTrue(this.game.shows(this.keys.getTwoOctavesWhiteKey15()));
		assertFalse(this.game.shows(this.keys.getOneOctaveWhiteKey1()));

		this.game.tap(this.keys.getDownArrow());
		assertEquals(-12, this.game.soundBank().getOctaveShift());
		assertFalse(this.game.shows(this.keys.getDownArrow()));
		this.game.tap(this.keys.getTwoOctavesWhiteKey1()); // C3 - 12: the lowest sample as it is
		for (int i = 0; i < 3; i++) {
			// Three taps go from -12 to 0, 12 and then 24. The up arrow then hides at 24.
			this.game.tap(this.keys.getUpArrow());
		}
		assertEquals(24, this.game.soundBank().getOctaveShift());
		assertFalse(this.game.shows(this.keys.getUpArrow()));
		this.game.tap(this.keys.getTwoOctavesWhiteKey15()); // C5 + 24: the highest sample an octave up
		// Both samples are expected in this order because played groups by octave: c2 at rate 1,
		// and c6 at rate 2, one octave above its sample.
		assertEquals(Arrays.asList("grand_piano_c2@1.000", "grand_piano_c6@2.000"), this.game.played());

		this.game.tap(this.keys.getOneOctaveButton());
		// Going back to one octave resets the shift to 0.
		assertEquals(0, this.game.soundBank().getOctaveShift());
		assertTrue(this.game.shows(this.keys.getOneOctaveWhiteKey1()) && this.game.shows(this.keys.getUpArrow()));
		assertFalse(this.game.shows(this.keys.getTwoOctavesWhiteKey1()));

		this.game.press(this.keys.getOneOctaveWhiteKey1()); // C4 held while the shift goes up
		this.game.tap(this.keys.getUpArrow());
		final int stopped = Game.StoppingSoundPool.stopped.size();
		this.game.lift(this.keys.getOneOctaveWhiteKey1());
		// The C4 held while the shift changed is still stopped on lift, adding exactly one more
		// stopped stream.
		assertEquals(stopped + 1, Game.StoppingSoundPool.stopped.size());
	}

	@Test
	public void holdKeepsNotesUntilItIsTurnedOff() {
		this.game.tap(this.keys.getHoldOff());
		assertTrue(this.game.shows(this.keys.getHoldOn()));
		assertFalse(this.game.shows(this.keys.getHoldOff()));

		this.game.tap(this.keys.getOneOctaveWhiteKey1());
		// With hold on, lifting a key stops nothing.
		assertTrue(Game.StoppingSoundPool.stopped.isEmpty());

		this.game.tap(this.keys.getHoldOn());
		assertTrue(this.game.shows(this.keys.getHoldOff()));
		// Turning hold off stops the one held note.
		assertEquals(1, Game.StoppingSoundPool.stopped.size());
	}

	@Test
	public void theInstrumentDialogLoadsTheChosenInstrument() throws InterruptedException {
		this.game.tap(this.keys.getGrandPianoButton());
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(20, dialog.getListView().getCount());
		// Item 4 is the fifth entry, so the instrument becomes 5, acoustic_guitar.
		shadowOf(dialog).clickOnItem(4);
		// Waits up to 200 rounds of a real 10 ms sleep plus 10 ms of looper idle, about two
		// seconds, for loadingDialog to become null. If it never does, the loop simply ends and
		// the asserts below decide the result.
		for (int i = 0; i < 200 && this.game.field("loadingDialog") != null; i++) {
			Thread.sleep(10);
			Game.idle(10);
		}
		Game.idle(100);

		assertEquals(5, this.game.soundBank().getInstrument());
		assertTrue(this.game.shows(this.keys.getAcousticGuitarButton()));
		assertFalse(this.game.shows(this.keys.getGrandPianoButton()));
		this.game.tap(this.keys.getOneOctaveWhiteKey8());
		// White key 8 of the single octave is C5, so it plays the guitar's C5 sample at rate
		// 1.000.
		assertEquals(Collections.singletonList("acoustic_guitar_c5@1.000"), this.game.played());
	}
}
