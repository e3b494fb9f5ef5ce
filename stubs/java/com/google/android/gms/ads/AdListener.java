package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK's ad listener: the callbacks of a banner or an
 * interstitial, each doing nothing unless overridden.
 */
public abstract class AdListener {

	public void onAdLoaded() {}

	public void onAdClosed() {}

	public void onAdFailedToLoad(final int errorCode) {}
}
