package com.gardevo.stone.mylibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.os.vibrator.StepSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Exercises AInterstitialAds and AVibrator on a fully set-up Activity. Ad progress is followed
 * through log lines under the tag TAG: load, show, dismiss and reload. The shadow Vibrator records
 * the patterns, repeat index, one-shot duration and cancel that AVibrator sends, and a toast
 * stands in when no vibrator exists.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAndVibratorTest {
    private final Activity m_activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Collects only the message text of every entry logged under TAG, in logging order.
     */
    private static List<String> adLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void adLoadsShowsAndIsReplacedWhenDismissed() {
        AInterstitialAds ads = new AInterstitialAds(m_activity, m_activity, "unit");
        // Lets posted callbacks run so the initial load is logged before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ad loaded."), adLog());

        ads.Show();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the shown ad triggers a fresh load, so ad loaded appears a second time at the
        // end.
        assertEquals(List.of("ad loaded.", "The ad was shown.", "The ad was dismissed.", "ad loaded."), adLog());
    }

    @Test
    public void presetPatternGoesToTheVibrator() throws Exception {
        AVibrator vibrator = new AVibrator(m_activity, m_activity);
        // Preset 3 with repeat -1 must arrive as the timing pattern 0, 80, 80 played once, and no
        // toast appears because a vibrator exists.
        vibrator.vibrateChosePattern2(3, -1);
        Vibrator system = (Vibrator) m_activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[]{0, 80, 80}, shadowOf(system).getPattern());
        assertEquals(-1, shadowOf(system).getRepeat());
        assertNull(ShadowToast.getLatestToast());

        // With amplitude control on, the preset arrives as step segments, which the shadow keeps
        // in a private static field read here by reflection.
        shadowOf(system).setHasAmplitudeControl(true);
        vibrator.vibrateChosePattern2(0, -1);
        Field segments = ShadowVibrator.class.getDeclaredField("vibrationEffectSegments");
        segments.setAccessible(true);
        List<?> steps = (List<?>) segments.get(null);
        // The pause after each pulse stays silent.
        assertEquals(0f, ((StepSegment) steps.get(2)).getAmplitude(), 0f);
        assertEquals(50, ((StepSegment) steps.get(2)).getDuration());
        // The custom timings and the repeat index 1 must reach the vibrator unchanged.
        vibrator.vibrate(new int[]{0, 128, 0, 255}, new long[]{0, 30, 40, 50}, 1);
        assertArrayEquals(new long[]{0, 30, 40, 50}, shadowOf(system).getPattern());
        assertEquals(1, shadowOf(system).getRepeat());

        vibrator.vibrate(200);
        assertEquals(200, shadowOf(system).getMilliseconds());
        vibrator.vibrateCancel();
        assertTrue(shadowOf(system).isCancelled());
    }

    @Test
    public void noVibratorShowsAToast() {
        Vibrator system = (Vibrator) m_activity.getSystemService(Context.VIBRATOR_SERVICE);
        // With the vibrator reported absent, the call must show a toast and play nothing, so
        // getPattern stays null.
        shadowOf(system).setHasVibrator(false);
        new AVibrator(m_activity, m_activity).vibrateChosePattern2(3, -1);
        assertEquals("no vibrator", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(system).getPattern());
    }
}
