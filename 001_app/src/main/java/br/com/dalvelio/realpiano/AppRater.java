/*
 * Decides on each launch whether to ask the user to rate the app. It keeps a launch count, a
 * first-launch time and two stop flags in a private preferences file named after the package.
 * appLaunched updates the counter and, once enough launches and days have passed, opens a dialog
 * whose buttons write back through the same editor. Rating sets one flag and opens the store page,
 * cancel sets the other, and later resets the first-launch time so the wait starts over.
 */
package br.com.dalvelio.realpiano;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater {

	
	private final static long DAYS_UNTIL_PROMPT = 2;
	private final static int LAUNCHES_UNTIL_PROMPT = 3;
	
	
	public static boolean appLaunched(Context mContext, boolean showRateDialog) {
	
		// Get shared preferences
		SharedPreferences prefs = mContext.getSharedPreferences(
				mContext.getPackageName() + ".apprater", Context.MODE_PRIVATE);
		// Either flag ends the process for good: nothing more is counted and false is returned on
		// every later launch.
		if ((prefs.getBoolean("dontshow", false)) || (prefs.getBoolean("rateclicked", false))) {
			return false;
		}

		// Get editor
		SharedPreferences.Editor editor = prefs.edit();
 
		// Get launch counter
		long launch_count = prefs.getLong("launch_count", 0);
		
		// Get date of first launch
		long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		
		// Increment counter
		launch_count++;
		
		// The count rises even when showRateDialog is false, so launches still count while the
		// prompt is turned off.
		editor.putLong("launch_count", launch_count);

		// Store date of first launch
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		boolean result = false;

		// Wait at least n days before opening
		if (showRateDialog) {
			if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
				// 2 days is 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, so the dialog opens on the
				// first launch that is at least the third and at least two days after the first
				// launch.
				Long millisecondsToWait = DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000L;
				if (System.currentTimeMillis() >= date_firstLaunch + millisecondsToWait) {
					// The dialog gets the same editor that is committed below, and its buttons
					// commit it again with their own changes.
					showRateDialog(mContext, editor);
					result = true;
				}
			}
		}

		// Commits the count and first-launch time whether or not the dialog opened.
		editor.commit();

		return result;
	}
	
	
	private static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {

		String appName = mContext.getString(R.string.app_name);
		String rate = String.format(mContext.getString(R.string.rate), appName);
		String message = String.format(mContext.getString(R.string.rate_message), appName);
		String later = mContext.getString(R.string.rate_later);
		String cancel = mContext.getString(R.string.rate_cancel);
		
		AlertDialog ad = new AlertDialog.Builder(mContext).create();
		ad.setTitle(rate);
		ad.setMessage(message);
		ad.setIcon(R.drawable.ic_launcher);
		ad.setButton(rate, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (editor != null) {
					editor.putBoolean("rateclicked", true);
					editor.commit();
				}
				
				String url = "market://details?id=" + mContext.getPackageName();
				
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				mContext.startActivity(i);
			}
		});
		ad.setButton2(later, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
				// Resetting the first-launch time restarts the two-day wait, while the count stays
				// at three or more. The next prompt therefore comes on the first launch after that
				// wait.
				editor.putLong("date_firstlaunch", System.currentTimeMillis());
				editor.commit();
				dialog.dismiss();
			}
		});
		ad.setButton3(cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (editor != null) {
					editor.putBoolean("dontshow", true);
					editor.commit();
				}
				dialog.dismiss();
			}
		});
		ad.show();
		
	}
	
}
