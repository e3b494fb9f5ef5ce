/*
 * Robolectric tests of chord mode in landscape, judged by the samples and playback rates the game
 * sends to the SoundPool. A chord plays each note on the C sample of an octave at an
 * equal-tempered rate: 1.260 is four semitones up, 1.498 seven, 1.888 eleven, 1.122 two and 1.335
 * five.
 */
package br.com.dalvelio.realpiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ChordsTest {

	@Test
	public void modeShowsTheKeysChordsAndTheKeyDialogChangesThem() {
		final Game game = Game.start();
		final PianoKeys keys = game.keys();
		game.tap(keys.getModeButton());
		final ChordController chords = game.field("chordController");

		assertTrue(game.shows(keys.getChordsBackground()) && game.shows(keys.getKeyButton()));
		assertTrue(game.shows(keys.getChordNumber(27)));
		assertFalse(game.shows(keys.getOneOctaveWhiteKey1()) || game.shows(keys.getHoldOff()));
		// In the key of C, pad 2 is D minor and pad 7 is B diminished, as named by their texture
		// files.
		assertEquals("key_c.png", chords.getKeyLabel().getTextureRegion().getName());
		assertEquals("chord_d_m.png", chords.getChord2().getTextureRegion().getName());
		assertEquals("chord_b_dim.png", chords.getChord7().getTextureRegion().getName());

		game.tap(chords.getChord1()); // C major
		// C, E and G are all played on the C4 sample, at rates 1, 2^(4/12) and 2^(7/12).
		assertEquals(Arrays.asList("grand_piano_c4@1.000", "grand_piano_c4@1.260", "grand_piano_c4@1.498"), game.played());

		game.tap(keys.getKeyButton());
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(13, dialog.getListView().getCount());
		// Item 12 is the last of the 13 entries and is stored as key 12. The idle lets the
		// relabelling finish before the checks.
		shadowOf(dialog).clickOnItem(12);
		Game.idle(100);

		assertEquals(12, Preferences.getKey());
		assertEquals("key_custom.png", chords.getKeyLabel().getTextureRegion().getName());
		assertEquals("chord_c_7_plus.png", chords.getChord1().getTextureRegion().getName());
		assertFalse(game.shows(chords.getPreviousChord1()) || game.shows(chords.getPreviousKeyLabel()));
		assertTrue(game.shows(chords.getChord1()) && game.shows(chords.getKeyLabel()));
		// Clears the earlier playbacks so that only the G7 chord is listed.
		shadowOf(game.soundPool()).clearPlayed();
		game.tap(chords.getChord5()); // G7
		// G4 and B4 are played on the C4 sample, then D5 and F5 on the C5 sample.
		assertEquals(Arrays.asList("grand_piano_c4@1.498", "grand_piano_c4@1.888", "grand_piano_c5@1.122",
				"grand_piano_c5@1.335"), game.played());
	}

	@Test
	public void aNumberPadPlaysOneNoteOfItsChordAndNoneThatTheChordLacks() {
		final Game game = Game.start();
		game.tap(game.keys().getModeButton());

		game.tap(game.keys().getChordNumber(3)); // the seventh of C major, a triad
		assertTrue(game.played().isEmpty());
		game.tap(game.keys().getChordNumber(5)); // the third of D minor
		// F, the third of D minor, is five semitones above C4, so it plays at rate 1.335.
		assertEquals(Collections.singletonList("grand_piano_c4@1.335"), game.played());
	}
}
