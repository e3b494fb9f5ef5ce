/*
 * Covers recording and playback. Tests play C, E and G on one-octave white keys 1, 3 and 5, then
 * expect the same three sounds from the sound pool, in order. clearPlayed runs before playback so
 * only replayed sounds are compared. Record, stop and play are reached through key sprites,
 * activity methods, the recordings screen and the compact ButtonBar. The last test covers the
 * storage-permission request that waits for the consent answer.
 */
package br.com.dalvelio.realpiano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.Arrays;
import java.util.List;

import br.com.dalvelio.realpiano.widget.ButtonBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land")
public class RecordingTest {

	/**
	 * All three notes use grand_piano_c4, with a different number after the @. 1.260 and 1.498
	 * match 2^(4/12) and 2^(7/12): four and seven semitones above the 1.000 of C.
	 */
	private static final List<String> C_E_G = Arrays.asList("grand_piano_c4@1.000", "grand_piano_c4@1.260", "grand_piano_c4@1.498");

	/**
	 * Both storage permissions are granted before start, so recording starts at once; the last
	 * test shows the path without them.
	 */
	private static Game startWithStorage() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return Game.start();
	}

	private static void playCEG(final Game game) {
		game.tap(game.keys().getOneOctaveWhiteKey1());
		game.tap(game.keys().getOneOctaveWhiteKey3());
		game.tap(game.keys().getOneOctaveWhiteKey5());
	}

	@Test
	public void aRecordedPerformanceIsSavedAndPlayedBack() {
		final Game game = startWithStorage();
		final PianoKeys keys = game.keys();
		// The w800dp-h400dp qualifier gives the full layout, with separate record, stop and play
		// buttons.
		assertFalse(keys.isCompactLayout());

		game.tap(keys.getRecordButton());
		assertTrue(game.getPlayer().isRecording());
		// While recording, stop takes the place of play; after stopping, play returns and one
		// track is listed.
		assertTrue(keys.getStopButton().isVisible() && !keys.getPlayButton().isVisible());
		playCEG(game);
		game.tap(keys.getStopButton());
		assertEquals(1, PlayerController.listTracks().length);
		assertTrue(keys.getPlayButton().isVisible() && !keys.getStopButton().isVisible());

		shadowOf(game.soundPool()).clearPlayed();
		game.tap(keys.getPlayButton());
		assertTrue(game.getPlayer().isPlaying());
		// Two seconds of main-looper time are enough for all three notes to replay and for
		// playback to end on its own.
		Game.idle(2000);
		assertEquals(C_E_G, game.played());
		assertFalse(game.getPlayer().isPlaying());
	}

	@Test
	public void repeatPlaysTheTrackAgainUntilStopped() {
		final Game game = startWithStorage();
		game.activity.record();
		playCEG(game);
		game.activity.stop();
		// Repeat is switched on only after recording. After 1000 ms the player still plays and has
		// sounded more than three notes, so the track started over.
		Preferences.setRepeat(true);
		shadowOf(game.soundPool()).clearPlayed();

		game.activity.play();
		Game.idle(1000);
		assertTrue(game.getPlayer().isPlaying());
		assertTrue(game.played().size() > C_E_G.size());
		game.activity.stop();
		assertFalse(game.getPlayer().isPlaying());
	}

	@Test
	public void theRecordingsScreenPlaysTheChosenTrack() {
		final Game game = startWithStorage();
		game.activity.record();
		playCEG(game);
		game.activity.stop();
		shadowOf(game.soundPool()).clearPlayed();

		// checkActivities(true) makes Robolectric require that started activities resolve in the
		// manifest.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		game.tap(game.keys().getConfigButton());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		final Intent started = shadowOf(game.activity).getNextStartedActivity();
		// The recordings screen is built from the intent the menu actually started.
		final RecordActivity screen = Robolectric.buildActivity(RecordActivity.class, started).setup().get();
		final ListView list = screen.getListView();
		assertEquals(PlayerController.listTracks()[0].getName(), list.getItemAtPosition(0));
		// Clicking the first track finishes the recordings screen; playback then runs in the game
		// and yields the same three notes.
		shadowOf(list).performItemClick(0);
		assertTrue(screen.isFinishing());
		Game.idle(2000);
		assertEquals(C_E_G, game.played());
	}

	@Test
	@Config(qualifiers = "w470dp-h320dp-land")
	public void theCompactPlayerBarRecordsAndStops() {
		final Game game = startWithStorage();
		assertTrue(game.keys().isCompactLayout());
		final RelativeLayout guide = game.activity.findViewById(R.id.guia3);

		game.tap(game.keys().getCompactButton());
		ButtonBar bar = (ButtonBar) guide.getChildAt(0);
		// With nothing recording, the bar holds play and record; clicking record removes the bar
		// from the guide and starts recording.
		assertEquals(2, bar.getChildCount()); // play and record
		bar.getChildAt(1).performClick();
		assertEquals(0, guide.getChildCount());
		assertTrue(game.getPlayer().isRecording());
		playCEG(game);

		game.tap(game.keys().getCompactButton());
		bar = (ButtonBar) guide.getChildAt(0);
		// While recording, the bar holds only stop.
		assertEquals(1, bar.getChildCount()); // stop
		bar.getChildAt(0).performClick();
		assertFalse(game.getPlayer().isRecording());
		assertEquals(1, PlayerController.listTracks().length);
	}

	@Test
	public void recordingWaitsForTheStoragePermissionAfterConsent() {
		final Game game = Game.start();
		game.tap(game.keys().getRecordButton());
		// Before the consent dialog is answered, tapping record requests no permission.
		assertNull(shadowOf(game.activity).getLastRequestedPermission());

		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle(10);
		game.tap(game.keys().getRecordButton());
		// After consent, tapping record asks for write and then read storage, and recording waits
		// for the answer.
		assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
				shadowOf(game.activity).getLastRequestedPermission().requestedPermissions);
		assertFalse(game.getPlayer().isRecording());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		// The result arrives with request code 1111 and only READ_EXTERNAL_STORAGE granted, and
		// recording starts.
		game.activity.onRequestPermissionsResult(1111, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
				new int[] {PackageManager.PERMISSION_GRANTED});
		assertTrue(game.getPlayer().isRecording());
	}
}
