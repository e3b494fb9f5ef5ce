package com.vungle.publisher;

import android.content.Context;

/*
 * Stand-in for the Vungle video-ads SDK's entry point. It shows no ads: init and the lifecycle
 * calls do nothing.
 */
public class VunglePub {

	private static final VunglePub INSTANCE = new VunglePub();

	public static VunglePub getInstance() {
		return INSTANCE;
	}

	public void init(final Context context, final String appId) {}

	public void onPause() {}

	public void onResume() {}
}
