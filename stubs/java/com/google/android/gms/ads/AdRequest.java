package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK's ad request: what a banner or an interstitial is
 * asked to load with, here only the extras bundles per mediation adapter (for instance "npa" for
 * non-personalized ads).
 */
public class AdRequest {

	private final Map<Class<?>, Bundle> networkExtras;

	private AdRequest(final Map<Class<?>, Bundle> networkExtras) {
		this.networkExtras = networkExtras;
	}

	/** The extras added for that adapter class, or null. */
	public Bundle getNetworkExtrasBundle(final Class<?> adapterClass) {
		return networkExtras.get(adapterClass);
	}

	public static class Builder {

		private final Map<Class<?>, Bundle> networkExtras = new HashMap<Class<?>, Bundle>();

		public Builder addNetworkExtrasBundle(final Class<?> adapterClass, final Bundle extras) {
			networkExtras.put(adapterClass, extras);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new HashMap<Class<?>, Bundle>(networkExtras));
		}
	}
}
