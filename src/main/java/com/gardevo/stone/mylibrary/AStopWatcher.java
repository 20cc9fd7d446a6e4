/*
 * Runs a stopwatch on the main-thread Handler, repeatedly computing elapsed time since Start and
 * sending it to the listener as an "mm:ss" string. Start records the start time and posts the
 * update runnable, which reposts itself until Stop removes it.
 */
package com.gardevo.stone.mylibrary;

import android.os.Handler;
import android.os.SystemClock;

import java.util.Locale;

public class AStopWatcher {
    long timeInMilliseconds = 0L;
    /**
     * Added to the elapsed time on every tick but never changed here, so it stays 0.
     */
    long timeSwapBuff = 0L;
    long updatedTime = 0L;
    long timeMill = 0L;
    long startTime = 0;
    Handler stopWatchHandler;
    UpdateListener m_listener;
    public interface UpdateListener {
        public void onUpdate(String strTime);
    }

    public AStopWatcher(UpdateListener listener) {
        stopWatchHandler = new Handler();
        m_listener = listener;
    }

    public void Start() {
        startTime = SystemClock.uptimeMillis();
        // The Handler was created on the constructing thread's Looper, so ticks and listener calls
        // run on that thread.
        stopWatchHandler.postDelayed(updateTimerThread, 0);
    }

    public void Stop() {
        // Removing the pending runnable ends the repost loop; calling Start again restarts from
        // zero.
        stopWatchHandler.removeCallbacks(updateTimerThread);
    }

    private Runnable updateTimerThread = new Runnable() {

        public void run() {
            // uptimeMillis does not advance during deep sleep, so sleeping time is not counted.
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;

            updatedTime = timeSwapBuff + timeInMilliseconds;
            updateTime(updatedTime);
            // A delay of 0 reposts immediately, so the listener is called as often as the looper
            // allows, not once per second.
            stopWatchHandler.postDelayed(this, 0);
        }
    };

    private void updateTime(long time) {
        // Minutes are not wrapped at 60, for example 125000 ms gives "02:05" and 3725000 ms gives
        // "62:05".
        String strTime = String.format(Locale.US, "%02d:%02d", time / 60000, time / 1000 % 60);
        m_listener.onUpdate(strTime);
    }
}
