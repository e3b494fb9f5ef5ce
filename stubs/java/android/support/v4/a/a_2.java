package android.support.v4.a;

import android.content.Context;
import android.os.Process;

/*
 * Stand-in for the Android support library's permission check, under the name the game calls:
 * answers whether the app holds a permission (PackageManager.PERMISSION_GRANTED or _DENIED).
 */
public final class a_2 {

	private a_2() {
	}

	public static int a(final Context context, final String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
