/*
 * Drives the game's config menu under Robolectric in landscape. Each test registers one in-app
 * product, "remove_ads", in PlayStore and then starts a Game. openMenuAndChoose opens the
 * four-entry menu and picks an entry. The tests cover the instruments list and the recordings
 * screen, the remove_ads entry with and without a purchase, both buttons of the consent dialog,
 * and the settings dialog. Tests read activity state by member name through Game.field.
 */
package br.com.dalvelio.realpiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;

import com.android.billingclient.api.PlayStore;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MenuTest {

	private Game game;

	@Before
	public void start() {
		// PlayStore is reset before each test, so no purchase exists until a test adds one with
		// addPurchase.
		PlayStore.reset();
		PlayStore.addInAppProduct("remove_ads", "Remove ads", "No more ads", "$1.99", "USD");
		this.game = Game.start();
	}

	/**
	 * Returns the latest dialog after the click, not the menu, because choosing an entry can open
	 * a further dialog. Game.idle(100) lets main-thread work caused by the click run first. As
	 * used below, entry 0 gives a 20-item list, 1 starts RecordActivity, 2 goes through PlayStore
	 * and 3 opens settings.
	 */
	private AlertDialog openMenuAndChoose(final int item) {
		this.game.tap(this.game.keys().getConfigButton());
		final AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		// Asserting four entries keeps the item indexes the tests pass in meaningful.
		assertEquals(4, menu.getListView().getCount());
		shadowOf(menu).clickOnItem(item);
		Game.idle(100);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void theMenuOpensInstrumentsAndRecordingsAndBackClosesItThenFinishes() {
		assertEquals(20, openMenuAndChoose(0).getListView().getCount());

		this.game.tap(this.game.keys().getConfigButton());
		final MenuController menu = this.game.field("menuController");
		assertTrue(menu.isOpen());
		// With the menu open, Back only closes it and the activity keeps running; the Back pressed
		// later with the menu closed finishes the activity.
		this.game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(menu.isOpen());
		assertFalse(this.game.activity.isFinishing());

		openMenuAndChoose(1);
		assertEquals(RecordActivity.class.getName(),
				shadowOf(this.game.activity).getNextStartedActivity().getComponent().getClassName());
		// soundsLoaded is still true after the first pause and stop that follow starting
		// RecordActivity, but false after a later restart, resume, pause and stop.
		this.game.controller.pause().stop();
		assertTrue((Boolean) this.game.field("soundsLoaded"));
		this.game.controller.restart().resume();
		this.game.controller.pause().stop();
		assertFalse((Boolean) this.game.field("soundsLoaded"));

		this.game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(this.game.activity.isFinishing());
	}

	@Test
	public void removeAdsEndsUnpaidUnlessAPurchaseWasMade() {
		final View banner = this.game.activity.findViewById(R.id.adView);
		assertEquals(View.VISIBLE, banner.getVisibility());

		// Without a purchase, entry 2 leaves Preferences.isRkadl false and the banner visible.
		// After PlayStore.addPurchase the same entry sets it true and the banner becomes
		// INVISIBLE, not GONE.
		openMenuAndChoose(2);
		assertFalse(Preferences.isRkadl());
		assertEquals(View.VISIBLE, banner.getVisibility());

		PlayStore.addPurchase("remove_ads");
		openMenuAndChoose(2);
		assertTrue(Preferences.isRkadl());
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void refusingConsentAsksForNonPersonalisedAdsAndStopsAnalytics() {
		// At start the latest dialog is the consent dialog, so its negative button refuses
		// consent.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Game.idle(10);

		assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(this.game.activity).getConsentStatus());
		assertFalse(FirebaseAnalytics.getInstance(this.game.activity).isAnalyticsCollectionEnabled());
		final AdRequest request = this.game.field("adRequest");
		// An "npa" extra of "1" in the AdMob network extras bundle marks the request as
		// non-personalised; the accept test below expects the key absent or the bundle null.
		assertEquals("1", request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
	}

	@Test
	public void acceptingConsentAsksForPersonalisedAdsAndKeepsAnalytics() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle(10);

		assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(this.game.activity).getConsentStatus());
		assertTrue(FirebaseAnalytics.getInstance(this.game.activity).isAnalyticsCollectionEnabled());
		final Bundle extras = ((AdRequest) this.game.field("adRequest")).getNetworkExtrasBundle(AdMobAdapter.class);
		assertTrue(extras == null || !extras.containsKey("npa"));
	}

	@Test
	public void settingsPersistAndTakeEffect() {
		final AlertDialog settings = openMenuAndChoose(3);
		// Idling the main looper before clicking lets the settings dialog's list finish setting
		// up.
		ShadowLooper.idleMainLooper();
		shadowOf(settings).clickOnItem(1); // vibration on
		shadowOf(settings).clickOnItem(3); // reminder off
		// The vibration choice is read back from the SharedPreferences file named after the
		// package.
		assertTrue(this.game.activity.getSharedPreferences(this.game.activity.getPackageName(), Context.MODE_PRIVATE)
				.getBoolean("example.developer.realpiano.vibrate", false));

		// The reminder flag is read only after a pause and resume, from the file named package
		// name plus ".checkrecentrun", where "enabled" is expected false.
		this.game.controller.pause().resume();
		assertFalse(this.game.activity.getSharedPreferences(this.game.activity.getPackageName() + ".checkrecentrun", 0)
				.getBoolean("enabled", true));
		this.game.press(this.game.keys().getOneOctaveWhiteKey1());
		final Vibrator vibrator = (Vibrator) this.game.activity.getSystemService(Context.VIBRATOR_SERVICE);
		// With vibration on, pressing a key is expected to vibrate for 20 ms.
		assertEquals(20L, shadowOf(vibrator).getMilliseconds());
	}
}
