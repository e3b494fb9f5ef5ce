package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * Stand-in for Firebase Analytics: nothing is collected or sent. The collection switch is kept on
 * the device (SharedPreferences "firebase_analytics", on until set) so it can be read back.
 */
public class FirebaseAnalytics {

	private final SharedPreferences prefs;

	private FirebaseAnalytics(final Context context) {
		prefs = context.getSharedPreferences("firebase_analytics", Context.MODE_PRIVATE);
	}

	public static FirebaseAnalytics getInstance(final Context context) {
		return new FirebaseAnalytics(context);
	}

	public void setAnalyticsCollectionEnabled(final boolean enabled) {
		prefs.edit().putBoolean("collection_enabled", enabled).commit();
	}

	public boolean isAnalyticsCollectionEnabled() {
		return prefs.getBoolean("collection_enabled", true);
	}
}
