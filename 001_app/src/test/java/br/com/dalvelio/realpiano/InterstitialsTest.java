package br.com.dalvelio.realpiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An interstitial shows only when ads are not removed and MINUTES_TO_SHOW (2) have passed
 * since the last one. A shown ad is seen as a new "lastlaunch" time.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialsTest {

	@Test
	public void showsOnlyWhenAdsAreNotRemovedAndItsTimeHasCome() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Preferences.initPreferences(activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE));
		final SharedPreferences shown = activity.getSharedPreferences(activity.getPackageName() + ".interstitial", Context.MODE_PRIVATE);
		final Interstitials interstitials = new Interstitials(activity, activity);
		final long minute = 60 * 1000;

		// Never shown before: shows at once.
		final long before = System.currentTimeMillis();
		interstitials.maybeShowInterstitialAfterTime();
		assertTrue(shown.getLong("lastlaunch", 0) >= before);

		// One minute after the last one: too soon.
		final long oneMinuteAgo = System.currentTimeMillis() - minute;
		shown.edit().putLong("lastlaunch", oneMinuteAgo).commit();
		interstitials.maybeShowInterstitialAfterTime();
		assertEquals(oneMinuteAgo, shown.getLong("lastlaunch", 0));

		// Three minutes after: shows again (the closed ad was reloaded).
		final long threeMinutesAgo = System.currentTimeMillis() - 3 * minute;
		shown.edit().putLong("lastlaunch", threeMinutesAgo).commit();
		interstitials.maybeShowInterstitialAfterTime();
		assertTrue(shown.getLong("lastlaunch", 0) > threeMinutesAgo);

		// Ads removed: never, however long ago.
		Preferences.setRkadl(true);
		shown.edit().putLong("lastlaunch", threeMinutesAgo).commit();
		interstitials.maybeShowInterstitialAfterTime();
		assertEquals(threeMinutesAgo, shown.getLong("lastlaunch", 0));
	}
}
