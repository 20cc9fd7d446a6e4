/*
 * Schedules and cancels broadcast alarms through AlarmManager and builds Calendar values from
 * "year/month/day" and "hour:minute" strings. The checkAlarmTime methods roll a past calendar
 * forward by one day, week or month so the alarm lands in the future. Set and cancel both wrap the
 * intent in a broadcast PendingIntent keyed by a request code, so a cancel only matches an alarm
 * set with the same intent and code.
 */
package com.gardevo.stone.mylibrary;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class ATimer {

    Context m_context;
    /**
     * Millisecond constants for one second, minute, hour and day, each built from the previous
     * one.
     */
    public long SecondMills =  1000;
    public long MinuteMills = SecondMills*60;
    public long HourMills = MinuteMills*60;
    public long DayMills = HourMills*24;
    AlarmManager m_alarmManager;

    public ATimer(Context context) {
        m_alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        m_context = context;
    }

    /**
     * Adds exactly one day and only once, so a calendar more than a day behind the current time is
     * still in the past afterwards.
     */
    public void checkAlarmTimeOndDay(Calendar alarmCal) {
        Calendar currentCal = Calendar.getInstance();

        if(alarmCal.getTimeInMillis() < currentCal.getTimeInMillis()) {
            alarmCal.add(Calendar.DATE, 1);
        }
    }

    public void checkAlarmTimeWeek(Calendar alarmCal) {
        Calendar currentCal = Calendar.getInstance();

        if(alarmCal.getTimeInMillis() < currentCal.getTimeInMillis()) {
            alarmCal.add(Calendar.WEEK_OF_YEAR, 1);
        }
    }

    public void checkAlarmTimeMonth(Calendar alarmCal) {
        Calendar currentCal = Calendar.getInstance();

        if(alarmCal.getTimeInMillis() < currentCal.getTimeInMillis()) {
            alarmCal.add(Calendar.MONTH, 1);
        }
    }

    /**
     * Period codes: 1 day, 2 week, 3 month; any other value is treated as a day.
     */
    public void checkAlarmTime(Calendar alarmCal, int nPeriod) {
        switch (nPeriod)
        {
            case 1:// day
                checkAlarmTimeOndDay(alarmCal);
                break;
            case 2:// week
                checkAlarmTimeWeek(alarmCal);
                break;
            case 3://month
                checkAlarmTimeMonth(alarmCal);
                break;
            default://Day
                checkAlarmTimeOndDay(alarmCal);
                break;
        }
    }

    /**
     * Always uses request code 100, so each call replaces the previous alarm set this way for an
     * equal intent; setAlarmClock shows the alarm to the system as a user clock alarm.
     */
    public static void setAlarmTimeNoDoze(Context c, long timeMS, long offset, Intent intent) {
        AlarmManager alarmManager = (AlarmManager)c.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(c, 100 , intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager.AlarmClockInfo info = new AlarmManager.AlarmClockInfo(timeMS,
                alarmPendingIntent);
        alarmManager.setAlarmClock(info, alarmPendingIntent);
    }

    /**
     * Expects date as "year/month/day" and time as "hour:minute" with any further ":" parts
     * ignored; too few parts throw ArrayIndexOutOfBoundsException and non-numbers throw
     * NumberFormatException.
     */
    public Calendar GetAlarmCalendar(String date, String time){
        Calendar cal_Alarm = Calendar.getInstance();
        String[] parseDate = date.split("/");
        String[] parseTime = time.split(":");

        cal_Alarm.set(Calendar.YEAR, Integer.parseInt(parseDate[0]));
        // Calendar months start at 0, so month "3" is stored as 2.
        cal_Alarm.set(Calendar.MONTH, Integer.parseInt(parseDate[1]) - 1);
        cal_Alarm.set(Calendar.DATE, Integer.parseInt(parseDate[2]));

        cal_Alarm.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parseTime[0]));
        cal_Alarm.set(Calendar.MINUTE, Integer.parseInt(parseTime[1]));
        cal_Alarm.set(Calendar.SECOND, 0);

        return cal_Alarm;
    }

    /**
     * Keeps today's date from getInstance and replaces only hour, minute and second, so "07:30"
     * means today at 07:30:00.
     */
    public Calendar GetAlarmCalendar(String time){
        Calendar cal_Alarm = Calendar.getInstance();
        String[] parseTime = time.split(":");

        cal_Alarm.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parseTime[0]));
        cal_Alarm.set(Calendar.MINUTE, Integer.parseInt(parseTime[1]));
        cal_Alarm.set(Calendar.SECOND, 0);

        return cal_Alarm;
    }

    /**
     * A negative request code falls back to 100, the same code setAlarmTimeNoDoze uses;
     * FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for the same intent and code.
     */
    public void setAlarmTime(long timeMS, long offset, Intent intent, int requestCode) {
        if(requestCode < 0)
            requestCode = 100;

        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(m_context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // RTC_WAKEUP takes wall-clock time; API 23+ uses the idle-allowing exact call so the alarm
        // can fire in Doze, API 19+ needs setExact for an exact time, and older levels are exact
        // with plain set.
        if(Build.VERSION.SDK_INT >= 23) {
            m_alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeMS, alarmPendingIntent);
        } else if (Build.VERSION.SDK_INT >= 19) {
            m_alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeMS, alarmPendingIntent);
        } else {
            m_alarmManager.set(AlarmManager.RTC_WAKEUP, timeMS, alarmPendingIntent);
        }
    }

    /**
     * The long code is cast to int below, so the caller must pass the same value used in
     * setAlarmTime; negative codes map to 100 as there.
     */
    public void cancelAlarm(Intent intent, long requestCode){
        if(requestCode < 0)
            requestCode = 100;

        // AlarmManager matches by intent action, data, component and request code, not extras, so
        // the extras on this intent do not need to match the scheduled one.
        final PendingIntent pIntent = PendingIntent.getBroadcast(this.m_context, (int) requestCode,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        m_alarmManager.cancel(pIntent);
    }

    /**
     * Returns true when the current time is at or after the given calendar, so an exactly equal
     * time counts as exceeded.
     */
    public boolean CheckSetDateExceed(Calendar setCal) {
        Calendar curCal = Calendar.getInstance();
        if(curCal.getTimeInMillis() >= setCal.getTimeInMillis())
            return true;
        else
            return false;
    }
}
