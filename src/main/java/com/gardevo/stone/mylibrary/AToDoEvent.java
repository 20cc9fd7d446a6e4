/*
 * Models one to-do item (id, name, content, date and time strings, level, tag, alarm, checked and
 * trash flags) and schedules its reminder. SetAlarmTimer turns the date and time strings into a
 * Calendar via ATimer, cancels any earlier alarm for the event, rolls the time forward by the
 * period type if it has passed, and schedules an AToDoEventNotification broadcast carrying the
 * event's uid, name and content. The uid, cast to int, is the request code for both setting and
 * cancelling, so the two calls find the same alarm.
 */
package com.gardevo.stone.mylibrary;

import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AToDoEvent {
    // unique id
    private long m_uid;

    // event name
    private String m_strEventName;

    // event content
    private String m_strEventContent;

    // event date
    private String m_strEventDate;

    public String getM_strEventTag() {
        return m_strEventTag;
    }

    // event time
    private String m_strEventTime;

    // event alarm time enable
    private int m_nEventAlarmEnable;

    // event checked : 1 for checked.
    private int m_nEventChecked;

    // event level
    private String m_strEventLevel;

    private String m_strEventTag;

    // event trash can flag
    private int m_nEventTrashCan;

    public int getM_nEventTrashCan() {
        return m_nEventTrashCan;
    }

    public void setM_nEventTrashCan(int m_nEventTrashCan) {
        this.m_nEventTrashCan = m_nEventTrashCan;
    }

    private ATimer m_aTimer;

    Context m_context;

    /**
     * Holds the calendar last scheduled by SetAlarmTimer, after any roll-forward; null until then.
     */
    public Calendar m_alarmCalendar;

    /**
     * Period code passed to ATimer.checkAlarmTime: 1 day, 2 week, 3 month.
     */
    public int m_nPeriodType;


    public AToDoEvent(Context context) {
        m_context = context;

        // -1 marks an event without an id; SetAlarmTimer refuses to schedule it and the
        // notification receiver ignores it.
        m_uid = -1L;

        m_nPeriodType = 1; // default day

        m_aTimer = new ATimer(m_context);
    }

    /**
     * Parses the date and time strings, so they must be set and well formed even though only the
     * intent and uid decide which alarm is cancelled.
     */
    public void DisableAlarmTimer() {
        Calendar calendar = m_aTimer.GetAlarmCalendar(m_strEventDate, m_strEventTime);
        Intent notifyIntent = new Intent(m_context, AToDoEventNotification.class);
        notifyIntent.putExtra("uid", m_uid);

        // With uid -1 this becomes request code -1, which cancelAlarm maps to 100.
        int requestCode = (int)m_uid;
        m_aTimer.cancelAlarm(notifyIntent, requestCode);
    }

    public void SetAlarmTimer() {
        // Without a uid there is no distinct request code, so nothing is scheduled.
        if(this.m_uid == -1)
            return;

        Calendar calendar = m_aTimer.GetAlarmCalendar(m_strEventDate, m_strEventTime);
        Intent notifyIntent = new Intent(m_context, AToDoEventNotification.class);
        notifyIntent.putExtra("uid", m_uid);
        notifyIntent.putExtra("name", m_strEventName);
        notifyIntent.putExtra("content", m_strEventContent);

        // Only the low 32 bits of the uid are used, so uids differing only above that range share
        // one alarm.
        int requestCode = (int)m_uid;
        // Cancelling first clears any alarm this event set before, so rescheduling after an edit
        // leaves one alarm.
        m_aTimer.cancelAlarm(notifyIntent, requestCode);
        // Must run before setAlarmTime so a time already past is moved forward one period instead
        // of firing at once.
        m_aTimer.checkAlarmTime(calendar, m_nPeriodType);
        m_aTimer.setAlarmTime(calendar.getTimeInMillis(), m_aTimer.SecondMills, notifyIntent,
                requestCode);

        // Stored after the roll-forward, so it holds the time actually scheduled.
        this.m_alarmCalendar = calendar;

    }

    public String getM_strEventContent() {
        return m_strEventContent;
    }

    public void setM_strEventContent(String m_strEventContent) {
        this.m_strEventContent = m_strEventContent;
    }

    public String getM_strEventName() {
        return m_strEventName;
    }

    public long getM_uid() {
        return m_uid;
    }

    /**
     * Joins date and time with one space; AToDoEventList parses this as "yyyy/MM/dd HH:mm:ss", so
     * stored strings must follow that shape.
     */
    public String getM_strEventDateTime() {
        return m_strEventDate + " " + m_strEventTime;
    }

    public String getM_strEventDate() {
        return m_strEventDate;
    }

    public void setM_strEventDate(String m_strEventDate) {
        this.m_strEventDate = m_strEventDate;
    }

    public String getM_strEventTime() {
        return m_strEventTime;
    }

    public void setM_strEventTime(String m_strEventTime) {
        this.m_strEventTime = m_strEventTime;
    }

    public String getM_strEventLevel() {
        return m_strEventLevel;
    }

    public void setM_strEventLevel(String m_strEventLevel) {
        this.m_strEventLevel = m_strEventLevel;
    }

    public void setM_strEventTag(String m_strTagColor) {
        this.m_strEventTag = m_strTagColor;
    }

    public int getM_nEventAlarmEnable() {
        return m_nEventAlarmEnable;
    }

    public void setM_nEventAlarmEnable(int m_nEventAlarmEnable) {
        this.m_nEventAlarmEnable = m_nEventAlarmEnable;
    }

    public int getM_nEventChecked() {
        return m_nEventChecked;
    }

    public void setM_nEventChecked(int m_nEventChecked) {
        this.m_nEventChecked = m_nEventChecked;
    }

    public void setM_uid(long m_uid) {
        this.m_uid = m_uid;
    }

    public void setM_strEventName(String m_strEventName) {
        this.m_strEventName = m_strEventName;
    }
}
