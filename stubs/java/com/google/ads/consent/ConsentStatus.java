package com.google.ads.consent;

/*
 * Stand-in for the Google Consent SDK's answer to "may ads be personalized".
 */
public enum ConsentStatus {
	UNKNOWN,
	NON_PERSONALIZED,
	PERSONALIZED
}
