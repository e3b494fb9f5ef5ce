/*
 * Checks a fresh start in landscape. The header, menu buttons and one-octave keys are visible, and
 * the two-octave keys are not. R.id.loading and R.id.fundo are gone, the apprater launch_count
 * reads 1, a consent dialog is showing, and CheckRecentRun was started as a service.
 */
package br.com.dalvelio.realpiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PianoStartTest {

	@Test
	public void startShowsTheGameAndCountsTheLaunch() {
		final Game game = Game.start();
		final PianoKeys keys = game.keys();

		assertTrue(game.shows(keys.getHeader()));
		assertTrue(game.shows(keys.getLogo()));
		assertTrue(game.shows(keys.getMenuBackground()));
		assertTrue(game.shows(keys.getOneOctaveButton()));
		assertTrue(game.shows(keys.getTwoOctavesButton()));
		assertTrue(game.shows(keys.getHoldOff()));
		assertTrue(game.shows(keys.getModeButton()));
		assertTrue(game.shows(keys.getConfigButton()));
		assertTrue(game.shows(keys.getUpArrow()) && game.shows(keys.getDownArrow()));
		// Only one of the two buttons is expected: the compact button in the compact layout, the
		// play button otherwise.
		assertTrue(game.shows(keys.isCompactLayout() ? keys.getCompactButton() : keys.getPlayButton()));
		assertTrue(game.shows(keys.getGrandPianoButton()));
		assertTrue(game.shows(keys.getOneOctaveWhiteKey8()) && game.shows(keys.getOneOctaveBlackKey5()));
		// The game opens in one-octave mode, so a two-octave key must stay hidden.
		assertFalse(game.shows(keys.getTwoOctavesWhiteKey1()));

		assertNull(game.activity.findViewById(R.id.loading));
		assertNull(game.activity.findViewById(R.id.fundo));
		// One Game.start in a fresh Robolectric environment gives exactly one counted launch.
		assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences(
				"br.com.dalvelio.realpiano.apprater", Context.MODE_PRIVATE).getLong("launch_count", 0));

		final AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(consent.isShowing());
		final Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(CheckRecentRun.class.getName(), service.getComponent().getClassName());
	}
}
