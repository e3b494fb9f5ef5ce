package org.anddev.andengine.e.a.a.a;

import android.content.Context;
import android.content.pm.PackageManager;

/*
 * Stand-in for the game engine (AndEngine): tells whether the device supports multitouch.
 */
public final class a_2 {

	private a_2() {
	}

	public static boolean a(final Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
	}
}
