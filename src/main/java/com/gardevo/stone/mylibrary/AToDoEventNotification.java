package com.gardevo.stone.mylibrary;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class AToDoEventNotification extends BroadcastReceiver {

    static final String CHANNEL_ID = "todo_event";

    AToDoEventList m_aToDoEventList;
    AToDoEvent m_aToDoEvent;
    ATimer m_aTimer;
    Calendar m_alarmCalendar;

    /**
     * The system creates receivers through this public no-argument constructor.
     */
    public AToDoEventNotification(){
    }

    /**
     * Posts a notification titled with the event's name and showing its content, with the
     * event's uid as the notification id.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing uid extra yields -1, which is dropped so that only intents built by
        // SetAlarmTimer post a notification.
        long uid_event = intent.getLongExtra("uid", -1L);
        if(uid_event == -1L)
            return;

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if(Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists does not add a second one, so running
            // this on every broadcast is harmless.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "To-do events", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(intent.getStringExtra("name"))
                .setContentText(intent.getStringExtra("content"))
                .setAutoCancel(true);
        // Using the uid as notification id means a later reminder for the same event replaces the
        // earlier one rather than stacking.
        notificationManager.notify((int) uid_event, builder.build());
    }
}
