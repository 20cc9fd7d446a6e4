/*
 * Checks the alarm pieces under Robolectric. AToDoEvent schedules and cancels an AlarmManager
 * alarm at its date and time, and the saved alarm Intent fed to AToDoEventNotification posts a
 * notification keyed by the event uid. ATimer rolls past times forward by one day, week or month
 * and sets alarm-clock alarms. AToDoEventList sorts events by date, then time.
 */
package com.gardevo.stone.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private final Context m_context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager m_alarms =
            shadowOf((AlarmManager) m_context.getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager m_notifications =
            shadowOf((NotificationManager) m_context.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Content is the name plus " content", so the notification text can be predicted from the name
     * alone.
     */
    private AToDoEvent event(long uid, String name, String date, String time) {
        AToDoEvent event = new AToDoEvent(m_context);
        event.setM_uid(uid);
        event.setM_strEventName(name);
        event.setM_strEventContent(name + " content");
        event.setM_strEventDate(date);
        event.setM_strEventTime(time);
        return event;
    }

    @Test
    public void eventAlarmIsSetAtItsDateAndTimeAndDisabled() {
        // Expected trigger is 40 days ahead at 10:30:00.000 local time; the date string adds 1 to
        // Calendar's 0-based month and leaves month and day unpadded.
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DATE, 40);
        expected.set(Calendar.HOUR_OF_DAY, 10);
        expected.set(Calendar.MINUTE, 30);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        String date = expected.get(Calendar.YEAR) + "/" + (expected.get(Calendar.MONTH) + 1) + "/"
                + expected.get(Calendar.DAY_OF_MONTH);

        // An event with uid -1 must schedule nothing.
        event(-1, "Nothing", date, "10:30:00").SetAlarmTimer();
        assertEquals(0, m_alarms.getScheduledAlarms().size());

        AToDoEvent event = event(7, "Dentist", date, "10:30:00");
        event.SetAlarmTimer();
        assertEquals(1, m_alarms.getScheduledAlarms().size());
        long trigger = m_alarms.peekNextScheduledAlarm().getTriggerAtMs();
        // The trigger may lag the expected instant by up to 999 ms but never precede it, and it
        // must equal the event's own alarm calendar.
        assertTrue(trigger - expected.getTimeInMillis() >= 0 && trigger - expected.getTimeInMillis() < 1000);
        assertEquals(trigger, event.m_alarmCalendar.getTimeInMillis());

        event.DisableAlarmTimer();
        assertEquals(0, m_alarms.getScheduledAlarms().size());
    }

    @Test
    public void firedAlarmPostsTheEventsNotification() {
        // Captures the Intent inside the scheduled PendingIntent, which is what the alarm would
        // deliver when it fires.
        event(9, "Dentist", "2099/1/2", "08:00:00").SetAlarmTimer();
        Intent intent = shadowOf(m_alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        // An empty Intent must post nothing; only the saved alarm Intent may yield a notification.
        new AToDoEventNotification().onReceive(m_context, new Intent());
        assertEquals(0, m_notifications.size());

        new AToDoEventNotification().onReceive(m_context, intent);
        // The notification id is the event uid 9, with title and text taken from the event's name
        // and content.
        Notification notification = m_notifications.getNotification(9);
        assertEquals("Dentist", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Dentist content", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, m_notifications.size());
    }

    @Test
    public void pastAlarmsRollForwardByPeriod() {
        ATimer timer = new ATimer(m_context);
        // Periods 1, 2 and 3 correspond to adding one day, one week and one month to a time an
        // hour in the past.
        int[] fields = {Calendar.DATE, Calendar.WEEK_OF_YEAR, Calendar.MONTH};
        for (int period = 1; period <= 3; period++) {
            Calendar past = Calendar.getInstance();
            past.add(Calendar.HOUR_OF_DAY, -1);
            Calendar expected = (Calendar) past.clone();
            expected.add(fields[period - 1], 1);
            // A time one hour back counts as exceeded, and checkAlarmTime moves it forward in
            // place by exactly one period.
            assertTrue(timer.CheckSetDateExceed(past));
            timer.checkAlarmTime(past, period);
            assertEquals(expected.getTimeInMillis(), past.getTimeInMillis());
        }
        Calendar future = Calendar.getInstance();
        future.add(Calendar.HOUR_OF_DAY, 1);
        long futureMs = future.getTimeInMillis();
        // A future time stays unchanged, whatever the period.
        timer.checkAlarmTime(future, 3);
        assertEquals(futureMs, future.getTimeInMillis());
        assertFalse(timer.CheckSetDateExceed(future));

        Calendar time = timer.GetAlarmCalendar("06:15");
        assertEquals(6, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, time.get(Calendar.MINUTE));

        // After this call the AlarmManager's next alarm clock must trigger at futureMs.
        ATimer.setAlarmTimeNoDoze(m_context, futureMs, 0, new Intent(m_context, AToDoEventNotification.class));
        AlarmManager alarmManager = (AlarmManager) m_context.getSystemService(Context.ALARM_SERVICE);
        assertEquals(futureMs, alarmManager.getNextAlarmClock().getTriggerTime());
    }

    @Test
    public void eventListSortsByDateTime() {
        AToDoEventList list = new AToDoEventList(m_context);
        list.AddTodoEvent(-1, event(1, "Middle", "2027/3/5", "14:00:00"));
        list.AddTodoEvent(-1, event(2, "Oldest", "2027/3/5", "09:30:00"));
        list.AddTodoEvent(0, event(3, "Newest", "2027/11/1", "08:00:00"));
        list.AddTodoEvent(-1, event(4, "Noon", "2027/3/5", "12:15:00"));

        // Oldest first orders by date and then by time within a day: 09:30 (uid 2), 12:15 (uid 4),
        // 14:00 (uid 1), with the later-dated uid 3 last.
        list.SortToDoEvent(ASortE.CREATED_OLDEST_FIRST);
        assertEquals(2, list.GetToDoEventUID(0));
        assertEquals(4, list.GetToDoEventUID(1));
        assertEquals(1, list.GetToDoEventUID(2));
        // Newest first puts uid 3 at index 0 and the 09:30 event at index 3.
        list.SortToDoEvent(ASortE.CREATED_NEWEST_FIRST);
        assertEquals(3, list.GetToDoEventUID(0));
        assertEquals("2027/11/1", list.GetToDoEventDate(0));
        assertEquals("Oldest content", list.GetToDoEventContent(3));

        list.RemoveTodoEvent(0);
        assertEquals(3, list.GetToDoEventSize());
        list.RemoveAllTodoEvent();
        assertEquals(0, list.GetToDoEventSize());
    }
}
