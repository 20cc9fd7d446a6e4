/*
 * Converts between dates, times and strings and measures the time left until an end date. The
 * no-argument constructor creates the shared m_calendar used by set_calendar and get_date; after
 * the Context constructor it stays null, so set_calendar silently does nothing and get_date throws
 * NullPointerException. The other methods build their own Calendar from the current time.
 */
package com.gardevo.stone.mylibrary;

import android.content.Context;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ACalendar {

    // indexed by Calendar.DAY_OF_WEEK - 1 (Sunday first), Sunday mapped to 7
    int[] m_nDayOfWeek = {7,
            1,
            2,
            3,
            4,
            5,
            6};

    Context m_context;

    Calendar m_calendar;

    public ACalendar(Context context) {
        m_context = context;
    }

    public ACalendar() {
        m_calendar = Calendar.getInstance();
    }

    /**
     * Converts Calendar's Sunday-first numbering to Monday-first: Sunday (1) reads index 0 and
     * returns 7, Wednesday (4) reads index 3 and returns 3.
     */
    public int DayOfWeekToday(Calendar cal) {
        return m_nDayOfWeek[cal.get(Calendar.DAY_OF_WEEK) -1];
    }

    /**
     * Splits a millisecond difference into whole hours plus the minute and second remainders and
     * only logs them; e.g. 3725000 ms gives 1 hour, 2 minutes, 5 seconds. Hours are not reduced
     * modulo 24.
     */
    public void DiffCal(long lDiffTime){
        long lFullSecond = lDiffTime / 1000;
        long lSecond = lFullSecond % 60;
        long lFullMinute = lDiffTime / (1000 * 60);
        long lMinute = lFullMinute % 60;
        long lFullHour = lDiffTime / (1000 * 3600);
        Log.w("ACalendar", "Hour:" + lFullHour + "Minute:"+ lMinute + "Second:"+ lSecond);
    }

    /**
     * Any exception, including a parse failure, is swallowed and leaves m_calendar unchanged.
     */
    public void set_calendar(String input_date_string, SimpleDateFormat sdf) {
        Date date = null;
        try {
            date = sdf.parse(input_date_string);
            m_calendar.setTime(date);
        } catch (Exception x) {
            // no op..
        }

    }
    /**
     * Returns null instead of throwing when the text does not match MM/dd/yyyy.
     */
    public Calendar GetNewCalendarFromDate(String strDate){
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdfdate = new SimpleDateFormat("MM/dd/yyyy");
        Date dt = null;
        try {
            dt = sdfdate.parse(strDate);
            cal.setTime(dt);
            return cal;
        } catch (Exception e) {
            return  null;
        }
    }

    /**
     * Keeps today's date and sets hour and minute from an "HH:mm" string with seconds zeroed;
     * milliseconds keep their current value. A string without a colon throws
     * ArrayIndexOutOfBoundsException and non-numeric parts throw NumberFormatException.
     */
    public Calendar GetNewCalendarFromTime(String strTime){
        Calendar cal = Calendar.getInstance();
        String[] parseTime = strTime.split(":");
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parseTime[0]));
        cal.set(Calendar.MINUTE, Integer.parseInt(parseTime[1]));
        cal.set(Calendar.SECOND, 0);

        return cal;
    }

    /**
     * Divides the span from today's midnight to the end day's midnight by the period chosen by
     * iFrequency, rounds to two decimals and clamps negatives to 0; e.g. an end date 10 days ahead
     * with iFrequency 2 gives 10/7 = 1.43. An end date that fails to parse returns 0.
     */
    public double RemainingDay(int iFrequency, String ClickEndDay) {
        double daysBetween = 0;

        long iFrequencyConstant = 86400000L; // day frequency as default
        switch (iFrequency){
            case 2:{
                // week
                iFrequencyConstant = 604800000L;
                break;
            }
            case 3:{
                // 30 days
                iFrequencyConstant = 2592000000L;
                break;
            }
            default:{
                iFrequencyConstant = 86400000L;
            }
        }

        SimpleDateFormat InputFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Today is rebuilt as month/day/year text so it parses with the same pattern as the end
        // day and both sides start at midnight.
        String strTodayDate = currentMonth + "/" + currentDay + "/" + currentYear;
        try {
            Date date1 = InputFormat.parse(ClickEndDay + " 00:00:00");
            Date date2 = InputFormat.parse(strTodayDate + " 00:00:00");
            daysBetween = (double) (date1.getTime() - date2.getTime()) / iFrequencyConstant;
            try {
                DecimalFormat df = new DecimalFormat("##.00");
                String outputValue = df.format(daysBetween);

                daysBetween = Double.parseDouble(outputValue);
            } catch (Exception e) {
                // daysBetween keep raw value
            }
        } catch (Exception e) {
            return daysBetween;
        }
        return daysBetween < 0 ? 0 : daysBetween;
    }

    public String get_date() {
        int current_year = m_calendar.get(Calendar.YEAR);
        int current_month = m_calendar.get(Calendar.MONTH) + 1;
        int today = m_calendar.get(Calendar.DAY_OF_MONTH);
        return current_year + "/" + current_month + "/" + today;
    }

    /**
     * The month is shifted from Calendar's zero-based value, and neither month nor day is
     * zero-padded.
     */
    public String GetCurrentDate() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return year + "/" + month + "/" + day;
    }

    public String GetCurrentTime() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        // Zero-pads each part to two digits, so 9:05:07 becomes 09:05:07.
        return String.format("%02d",hour) + ":" + String.format("%02d",minute) + ":"+ String.format("%02d",second);
    }


}
