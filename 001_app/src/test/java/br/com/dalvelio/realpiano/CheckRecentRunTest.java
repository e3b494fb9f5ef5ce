/*
 * Robolectric tests for the CheckRecentRun service. Each test writes lastRun and enabled, starts
 * the service once, and then checks the notifications and alarms it leaves behind. Run four days
 * after the last run with the reminder enabled, the service posts one notification that opens
 * RealPianoActivity. When disabled, it posts nothing. One day after the last run, it posts nothing
 * and schedules itself for three days after lastRun. In every case the service must stop itself.
 */
package br.com.dalvelio.realpiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The recent-run reminder. The service reads lastRun and enabled from the
 * "<package>.checkrecentrun" preferences the activity writes.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckRecentRunTest {

	/**
	 * The product is 86,400,000, which fits an int. DAY is a long, so products such as 4 * DAY are
	 * computed in long.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000;

	private final Context context = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

	private void run(final long lastRun, final boolean enabled) {
		final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + ".checkrecentrun", 0);
		// commit writes synchronously, so the values are in place before the service is started.
		prefs.edit().putLong("lastRun", lastRun).putBoolean("enabled", enabled).commit();
		// create followed by startCommand with flags 0 and start id 1 runs a single start of the
		// service.
		final ServiceController<CheckRecentRun> service = Robolectric.buildService(CheckRecentRun.class).create().startCommand(0, 1);
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void postsReminderWhenEnabledAndNotRunForDays() {
		run(System.currentTimeMillis() - 4 * DAY, true);

		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		final Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals(context.getString(R.string.reminder_title), shadowOf(notification).getContentTitle());
		assertEquals("br.com.dalvelio.realpiano.RealPianoActivity", shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void postsNothingWhenDisabled() {
		run(System.currentTimeMillis() - 4 * DAY, false);

		assertEquals(0, shadowOf(notifications).getAllNotifications().size());
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void schedulesCheckWhenNotYetDue() {
		final long lastRun = System.currentTimeMillis() - DAY;
		run(lastRun, true);

		assertEquals(0, shadowOf(notifications).getAllNotifications().size());
		final ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// lastRun was one day ago, so the expected trigger is lastRun plus three days, which is
		// two days from now.
		assertEquals(lastRun + 3 * DAY, alarm.getTriggerAtMs());
		assertEquals(CheckRecentRun.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}
}
