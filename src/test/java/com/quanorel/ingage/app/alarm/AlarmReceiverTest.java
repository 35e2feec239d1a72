/*
 * Exercises reminder scheduling in three ways: the alarm receiver posts a notification for a due
 * reminder, the database helper schedules the earliest stored reminder, and the boot receiver
 * reschedules stored reminders when the sync keeps failing. taskReminder builds a reminder for
 * user 42, and reminderAt searches the shadow alarm manager for a trigger time. The scheduling
 * tests first save a user whose uid, 42, matches the reminders' user_id.
 */
package com.quanorel.ingage.app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonAlarm;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void aDueReminderPostsItsNotification() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		JsonAlarm task = new JsonAlarm();
		task.id = 7;
		task.system_id = 606;
		task.system_item_id = 99;
		ArrayList<JsonAlarm> due = new ArrayList<JsonAlarm>();
		due.add(task);
		// The due reminders travel in the intent under ALARM_LIST_EXTRA, the key the receiver
		// reads.
		Intent fired = new Intent("alarm_action").putParcelableArrayListExtra(AlarmHelper.ALARM_LIST_EXTRA, due);

		new AlarmHelper.AlarmReceiver().onReceive(context, fired);

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Polls up to 50 times at 100 ms, about five seconds, because the notification need not be
		// posted by the time onReceive returns.
		for (int i = 0; i < 50 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
			Thread.sleep(100);
		}
		assertEquals(1, shadowOf(manager).getAllNotifications().size());
	}

	static JsonAlarm taskReminder(long itemId, long time) {
		JsonAlarm alarm = new JsonAlarm();
		alarm.user_id = 42;
		alarm.system_id = 606;
		alarm.system_item_id = itemId;
		alarm.time = time;
		// With no lead time, the scheduled trigger equals the reminder's own time, which the
		// scheduling test relies on.
		alarm.ahead_time = 0;
		return alarm;
	}

	@Test
	public void theEarliestStoredReminderIsScheduledNext() {
		Context context = RuntimeEnvironment.getApplication();
		User user = new User();
		user.setUid("42");
		UserPrefs.saveUser(user);
		long now = System.currentTimeMillis();
		ArrayList<JsonAlarm> reminders = new ArrayList<JsonAlarm>();
		// Stored out of order, two hours ahead and then one hour ahead; the one-hour reminder must
		// be the next alarm.
		reminders.add(taskReminder(1, now + 7200000));
		reminders.add(taskReminder(2, now + 3600000));
		AlarmDatabaseHelper helper = new AlarmDatabaseHelper(context);

		AlarmDatabaseHelper.replaceAlarms(context, helper.getWritableDatabase(), reminders);

		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		assertEquals(now + 3600000, shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());
	}

	/** After a reboot whose sync the server refuses every time, the stored reminder is scheduled all the same. */
	@Test
	public void aStoredReminderIsScheduledAfterBootWhenTheSyncFails() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		User user = new User();
		user.setUid("42");
		user.setToken("t-1");
		UserPrefs.saveUser(user);
		long due = System.currentTimeMillis() + 3600000;
		ArrayList<JsonAlarm> reminders = new ArrayList<JsonAlarm>();
		reminders.add(taskReminder(1, due));
		AlarmDatabaseHelper.replaceAlarms(context, new AlarmDatabaseHelper(context).getWritableDatabase(), reminders);
		// A reboot leaves no alarm scheduled.
		AlarmHelper.cancelAlarm(context);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		// The test then waits until an alarm at the due time appears instead of checking
		// immediately.
		new BootStartReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));

		ServerRule.await(() -> reminderAt(alarms, due));
		// Exactly three calls to the reminder sync endpoint are expected.
		assertEquals(3, server.count("/mobile/reminder/all.action"));
		assertTrue(reminderAt(alarms, due));
	}

	/**
	 * Looks for an exact trigger-time match among all scheduled alarms, and returns false when
	 * none is scheduled.
	 */
	static boolean reminderAt(AlarmManager alarms, long time) {
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			if (alarm.getTriggerAtMs() == time) {
				return true;
			}
		}
		return false;
	}
}
