package android.support.multidex;

import android.content.Context;

/*
 * Stand-in for the Android support library's MultiDex: on the host every class is on one class
 * path already, so installing has nothing to add.
 */
public final class MultiDex {

	private MultiDex() {
	}

	public static void install(final Context context) {
	}
}
