/*
 * Checks ACalendar's date helpers and ALog: Monday-based weekday numbers, remaining time counted
 * in days, weeks or periods, parsing of MM/dd/yyyy and HH:mm strings, set_calendar keeping its
 * last good value, and warning-level logging.
 */
package com.gardevo.stone.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final ACalendar m_aCalendar = new ACalendar();

    /**
     * Gives a date relative to today in the MM/dd/yyyy form that RemainingDay accepts.
     */
    private static String daysAhead(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, days);
        return new SimpleDateFormat("MM/dd/yyyy").format(cal.getTime());
    }

    @Test
    public void dayOfWeekRunsFromMondayOneToSundaySeven() {
        Calendar cal = Calendar.getInstance();
        // The first date must map to 1 and the date six days later to 7, matching Monday-one to
        // Sunday-seven numbering.
        cal.set(2026, Calendar.DECEMBER, 14);
        assertEquals(1, m_aCalendar.DayOfWeekToday(cal));
        cal.set(2026, Calendar.DECEMBER, 20);
        assertEquals(7, m_aCalendar.DayOfWeekToday(cal));
    }

    @Test
    public void remainingDayCountsDaysWeeksAndPeriodsNeverBelowZero() {
        // Ten days ahead gives 10.0 in days and 10/7 rounded to 1.43 in weeks; exact-equality
        // checks mean results come back rounded to two decimals.
        assertEquals(10.0, m_aCalendar.RemainingDay(1, daysAhead(10)), 0);
        assertEquals(1.43, m_aCalendar.RemainingDay(2, daysAhead(10)), 0);
        assertEquals(0.33, m_aCalendar.RemainingDay(3, daysAhead(10)), 0);
        // A past date and unparseable text both give 0 rather than a negative value or an error.
        assertEquals(0, m_aCalendar.RemainingDay(1, daysAhead(-3)), 0);
        assertEquals(0, m_aCalendar.RemainingDay(1, "not a date"), 0);
    }

    @Test
    public void parsesDatesAndTimes() {
        // Dashed input doesn't match the expected format and yields null.
        assertNull(m_aCalendar.GetNewCalendarFromDate("2027-03-05"));
        Calendar date = m_aCalendar.GetNewCalendarFromDate("03/05/2027");
        assertEquals(2027, date.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, date.get(Calendar.MONTH));
        assertEquals(5, date.get(Calendar.DAY_OF_MONTH));

        Calendar time = m_aCalendar.GetNewCalendarFromTime("07:45");
        assertEquals(7, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, time.get(Calendar.MINUTE));
        // Parsing only a time keeps today's date.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), time.get(Calendar.DAY_OF_YEAR));

        m_aCalendar.set_calendar("2027/03/05", new SimpleDateFormat("yyyy/MM/dd"));
        assertEquals("2027/3/5", m_aCalendar.get_date());
        // Unparseable input leaves the previously set date in place.
        m_aCalendar.set_calendar("garbage", new SimpleDateFormat("yyyy/MM/dd"));
        assertEquals("2027/3/5", m_aCalendar.get_date());

        // The current date is unpadded year/month/day, and the current time is zero-padded
        // HH:mm:ss.
        assertTrue(m_aCalendar.GetCurrentDate().matches("\\d{4}/\\d{1,2}/\\d{1,2}"));
        assertTrue(m_aCalendar.GetCurrentTime().matches("\\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void logWritesAtWarningLevelUnderItsTag() {
        new ALog(RuntimeEnvironment.getApplication(), "MyTag").Logw("careful");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("MyTag").get(0);
        assertEquals(Log.WARN, item.type);
        assertEquals("careful", item.msg);
    }
}
