package br.com.dalvelio.realpiano;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;

/**
 * Started by RealPianoActivity on every launch. Reads the package name plus ".checkrecentrun"
 * preferences the activity writes (lastRun in epoch ms, enabled). When the reminder is enabled
 * and the game has not run for DAYS_TO_REMIND days it posts a reminder; when enabled but not yet
 * due it sets an alarm to check again at that time. Then it stops itself.
 */
public class CheckRecentRun extends Service {
	
	private final static long DAYS_TO_REMIND = 3;
	private final static long REMIND_AFTER = DAYS_TO_REMIND * 24 * 60 * 60 * 1000;
	
	private final static String CHANNEL_ID = "recentrun";
	private final static int NOTIFICATION_ID = 1;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SharedPreferences prefs = getSharedPreferences(getPackageName() + ".checkrecentrun", MODE_PRIVATE);
		
		// The switch in the settings is read too, since the activity copies it into "enabled"
		// only on its next resume.
		boolean enabled = prefs.getBoolean("enabled", false)
				&& getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean(Preferences.NOTIFICATIONS, true);
		
		if (enabled) {
			long due = prefs.getLong("lastRun", System.currentTimeMillis()) + REMIND_AFTER;
			
			if (due <= System.currentTimeMillis()) {
				showReminder();
			} else {
				checkAgainAt(due);
			}
		}
		
		stopSelf(startId);
		return START_NOT_STICKY;
	}
	
	private void showReminder() {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		
		// A tap opens the game's launcher activity, RealPianoActivity.
		Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
		
		builder.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(getString(R.string.reminder_title))
				.setContentText(getString(R.string.reminder_text))
				.setContentIntent(PendingIntent.getActivity(this, 0, open,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.setAutoCancel(true);
		
		manager.notify(NOTIFICATION_ID, builder.build());
	}
	
	private void checkAgainAt(long time) {
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		
		// The same PendingIntent every time, so a new alarm replaces the one still pending.
		alarmManager.set(AlarmManager.RTC, time, PendingIntent.getService(this, 0,
				new Intent(this, CheckRecentRun.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}
	
}
