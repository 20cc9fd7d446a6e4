/*
 * Wraps the system vibration service so callers can run a single buzz, an arbitrary waveform, or
 * one of ten preset patterns. The constructor fetches the service and records whether it reports
 * hardware. The pattern methods check that flag and otherwise pass "no vibrator" to m_aToast. On
 * API 26 and above, waveforms go through VibrationEffect, with per-step amplitudes only when the
 * device supports amplitude control. Older releases use the legacy pattern call.
 */
package com.gardevo.stone.mylibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class AVibrator
{
    final Activity m_activity;
    Context m_context;
    Vibrator m_vibrator;
    /**
     * Stays false when the service lookup returns null, so the guarded methods report instead of
     * touching the vibrator.
     */
    private boolean m_bhasVibrate = false;
    AToast m_aToast;

    /**
     * Ten presets, each {delay, on, off} in milliseconds; for example, row 6 waits 0 ms, buzzes
     * 200 ms, then rests 80 ms.
     */
    long[][] m_pattern2 = {
            {0, 50, 50},
            {0, 60, 60},
            {0, 70, 70},
            {0, 80, 80},
            {0, 90, 90},
            {0, 100, 100},
            {0, 200, 80},
            {0, 300, 70},
            {0, 400, 80},
            {0, 500, 80}
    };

    /**
     * Getter with a side effect: each call that returns false also passes "no vibrator" to
     * m_aToast.
     */
    public boolean isM_bhasVibrate() {

        if(!m_bhasVibrate) m_aToast.AToastLong("no vibrator");

        return m_bhasVibrate;
    }

    public AVibrator(Activity activity, Context context)
    {
        m_activity = activity;
        m_context = context;

        m_vibrator = (Vibrator)m_activity.getSystemService(Context.VIBRATOR_SERVICE);
        m_aToast = new AToast(m_context);

        if(m_vibrator != null)
        {
            m_bhasVibrate = m_vibrator.hasVibrator();//Check the vibrator is available.
        }
    }

    /**
     * One buzz of ms milliseconds, at the device's default strength on API 26 and above.
     */
    public void vibrate(long ms)
    {
        if(Build.VERSION.SDK_INT >= 26)
        {
            VibrationEffect effect = VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE);
            m_vibrator.vibrate(effect);
        }
        else
        {
            m_vibrator.vibrate(ms);
        }
    }

    /**
     * repeat is the index in pattern to loop back to, or -1 to play once. pAmplitudes needs one
     * entry per timing when amplitude control is used and is ignored otherwise.
     */
    public void vibrate(int[] pAmplitudes, long pattern[], int repeat)
    {
        if(m_bhasVibrate)
        {
            if(Build.VERSION.SDK_INT >= 26)
            {
                if(m_vibrator.hasAmplitudeControl())
                {
                    VibrationEffect effect = VibrationEffect.createWaveform(pattern, pAmplitudes, repeat);
                    m_vibrator.vibrate(effect);
                }
                else
                {
                    VibrationEffect effect = VibrationEffect.createWaveform(pattern, repeat);
                    m_vibrator.vibrate(effect);
                }
            }
            else
            {
                m_vibrator.vibrate(pattern, repeat);
            }
        }
        else m_aToast.AToastLong("no vibrator");
    }

    public void vibrate(long pattern[], int repeat)
    {
        // One amplitude per timing of the three-entry presets: silent during the delay, full
        // strength (255) for the on step, silent for the off step.
        int[] pAmplitudes = {0, 255, 0};
        if(m_bhasVibrate)
        {
            if(Build.VERSION.SDK_INT >= 26)
            {
                if(m_vibrator.hasAmplitudeControl())
                {
                    VibrationEffect effect = VibrationEffect.createWaveform(pattern, pAmplitudes, repeat);
                    m_vibrator.vibrate(effect);
                }
                else
                {
                    VibrationEffect effect = VibrationEffect.createWaveform(pattern, repeat);
                    m_vibrator.vibrate(effect);
                }
            }
            else
            {
                m_vibrator.vibrate(pattern, repeat);
            }
        }
        else m_aToast.AToastLong("no vibrator");
    }

    public void vibrateCancel()
    {
        m_vibrator.cancel();
    }

    /**
     * Cancelling first stops any running, possibly repeating, pattern before the new one starts.
     * Indexes 0 to 9 pick a row of m_pattern2, and 10 or more does nothing.
     */
    public void vibrateChosePattern2(int selectNum, int repeat)
    {
        if(m_bhasVibrate)
        {
            if (selectNum < 10) {
                vibrateCancel();
                vibrate(m_pattern2[selectNum], repeat);
            }
        }
        else m_aToast.AToastLong("no vibrator");
    }
}
