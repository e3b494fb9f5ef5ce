package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * Stand-in for the Google Consent SDK's consent information. The status is kept on the device
 * (SharedPreferences "mobileads_consent"), UNKNOWN until set. There is no network, so the user's
 * location is unknown: isRequestLocationInEeaOrUnknown answers true, and an update answers at
 * once with the stored status.
 */
public class ConsentInformation {

	private final SharedPreferences prefs;

	private ConsentInformation(final Context context) {
		prefs = context.getSharedPreferences("mobileads_consent", Context.MODE_PRIVATE);
	}

	public static ConsentInformation getInstance(final Context context) {
		return new ConsentInformation(context);
	}

	public ConsentStatus getConsentStatus() {
		return ConsentStatus.valueOf(prefs.getString("consent_status", ConsentStatus.UNKNOWN.name()));
	}

	public void setConsentStatus(final ConsentStatus consentStatus) {
		prefs.edit().putString("consent_status", consentStatus.name()).commit();
	}

	public boolean isRequestLocationInEeaOrUnknown() {
		return true;
	}

	public void requestConsentInfoUpdate(final String[] publisherIds, final ConsentInfoUpdateListener listener) {
		listener.onConsentInfoUpdated(getConsentStatus());
	}
}
