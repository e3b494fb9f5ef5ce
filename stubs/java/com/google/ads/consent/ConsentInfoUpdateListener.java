package com.google.ads.consent;

/*
 * Stand-in for the Google Consent SDK's callback to a consent information update.
 */
public interface ConsentInfoUpdateListener {

	void onConsentInfoUpdated(ConsentStatus consentStatus);

	void onFailedToUpdateConsentInfo(String reason);
}
