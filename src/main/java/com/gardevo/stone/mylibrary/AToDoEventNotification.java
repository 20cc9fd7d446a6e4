package com.gardevo.stone.mylibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AToDoEventNotification extends BroadcastReceiver {

    AToDoEventList m_aToDoEventList;
    AToDoEvent m_aToDoEvent;
    ATimer m_aTimer;
    Calendar m_alarmCalendar;

    public AToDoEventNotification(){
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long uid_event = intent.getLongExtra("uid", -1L);
        if(uid_event == -1L)
            return;
    }
}
