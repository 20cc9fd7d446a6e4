/*
 * Drives the library end to end under Robolectric and prints the results. It builds and sorts two
 * to-do events, then sets an alarm for one of them. It asks a local purchase server for premium
 * status and saves that status to preferences. Last, it prints the days remaining to a date ten
 * days out.
 */
package com.gardevo.stone.mylibrary;

import android.content.Context;

import com.gardevo.stone.mylibrary.stubs.PurchaseServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Uses the library as an app would, with Robolectric as the Android host, and prints what the
 * library computed.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        AToDoEventList events = new AToDoEventList(context);
        String[][] data = {{"Dentist", "2099/3/5", "10:30:00"}, {"Team lunch", "2099/7/21", "12:15:00"}};
        // Uids start at 1, and each event is appended with index -1.
        for (int i = 0; i < data.length; i++) {
            AToDoEvent event = new AToDoEvent(context);
            event.setM_uid(i + 1);
            event.setM_strEventName(data[i][0]);
            event.setM_strEventDate(data[i][1]);
            event.setM_strEventTime(data[i][2]);
            events.AddTodoEvent(-1, event);
        }
        // Newest first puts the later-dated event first, so index 1 below is the Dentist event.
        events.SortToDoEvent(ASortE.CREATED_NEWEST_FIRST);
        for (int i = 0; i < events.GetToDoEventSize(); i++) {
            AToDoEvent event = events.GetToDoEvent(i);
            System.out.println("event: " + event.getM_strEventName() + " at " + event.getM_strEventDateTime());
        }
        AToDoEvent dentist = events.GetToDoEvent(1);
        dentist.SetAlarmTimer();
        System.out.println("alarm for " + dentist.getM_strEventName() + ": " + dentist.m_alarmCalendar.getTime());

        PurchaseServerStub server = new PurchaseServerStub(0);
        try {
            APurchaseClient client = new APurchaseClient();
            client.setM_strServerUrl(server.getUrl());
            CountDownLatch done = new CountDownLatch(1);
            // OkHttp's dispatcher calls the idle callback once no calls remain, which releases the
            // latch when the premium query finishes.
            client.m_httpclient.dispatcher().setIdleCallback(done::countDown);
            client.QueryPremium("Example App", "ann");
            // Waits at most 30 seconds; the result is read even if the wait times out.
            done.await(30, TimeUnit.SECONDS);

            APrefPurchase prefs = new APrefPurchase(context, "Example App");
            prefs.setM_strUserName("ann");
            // Copies the client's premium flag into preferences before saving and checking it.
            prefs.m_nIsPremiumMyPurchaseServer = client.getM_nIsPremiumMyPurchaseServer();
            prefs.SavePrefPurchase();
            System.out.println("premium: " + prefs.CheckPremium());
        } finally {
            server.stop();
        }

        Calendar tenDaysAhead = Calendar.getInstance();
        tenDaysAhead.add(Calendar.DATE, 10);
        // Period 1 makes RemainingDay count days, so this prints 10.
        String endDay = new SimpleDateFormat("MM/dd/yyyy").format(tenDaysAhead.getTime());
        System.out.println("days until " + endDay + ": " + new ACalendar().RemainingDay(1, endDay));
    }
}
