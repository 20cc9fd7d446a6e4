/*
 * Checks the media helpers: AAudioRecorder's file naming and its start, pause, resume and stop
 * cycle, ASound replacing and releasing its MediaPlayer, LoopMediaPlayer chaining a second loop,
 * and AStopWatcher reporting elapsed minutes and seconds until stopped.
 */
package com.gardevo.stone.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Resource id used both in the android.resource URI registered below and in the play calls, so
     * the shadow player finds media info for it.
     */
    private static final int SOUND_ID = 0x7f0b0001;
    private final Context m_context = RuntimeEnvironment.getApplication();

    /**
     * Registers a clip of the given length in ms under this package's URI for SOUND_ID.
     */
    private void addSound(int duration) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + m_context.getPackageName() + "/" + SOUND_ID), new ShadowMediaPlayer.MediaInfo(duration, 0));
    }

    @Test
    public void recorderNamesFilesAndIgnoresASecondStart() throws Exception {
        AAudioRecorder recorder = new AAudioRecorder(m_context);
        String cacheDir = m_context.getExternalCacheDir().getAbsolutePath();
        String recordName = recorder.GenerateRecordName();
        // Record names are Rec_ plus 8-digit and 6-digit groups in the external cache dir; temp
        // names are 32 lowercase hex characters, and generating one also sets the recorder's file
        // path.
        assertTrue(recordName, recordName.matches(cacheDir + "/Rec_\\d{8}_\\d{6}\\.mp4"));
        String tmpName = recorder.GenerateTmpRecordName();
        assertTrue(tmpName, tmpName.matches(cacheDir + "/[0-9a-f]{32}\\.mp4"));
        assertEquals(tmpName, recorder.getM_strFilePath());

        recorder.StartRecord(tmpName);
        assertTrue(recorder.mStartRecording);
        // A second StartRecord while recording must change nothing: the output path stays the temp
        // name and the state stays recording.
        recorder.StartRecord(recordName);
        // The private MediaRecorder is read by reflection so its shadow can be inspected.
        Field field = AAudioRecorder.class.getDeclaredField("recorder");
        field.setAccessible(true);
        ShadowMediaRecorder shadowRecorder = shadowOf((MediaRecorder) field.get(recorder));
        assertEquals(tmpName, shadowRecorder.getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowRecorder.getState());
        recorder.pauseRecording();
        recorder.resumeRecording();
        recorder.StopRecord();
        assertFalse(recorder.mStartRecording);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowRecorder.getState());
    }

    @Test
    public void soundPlaysAndStops() {
        addSound(1000);
        ASound sound = new ASound(m_context);
        // Calling stop before any play must not fail.
        sound.stop();
        sound.play(SOUND_ID);
        MediaPlayer first = sound.m_mediaPlayer;
        // Playing again must leave the first player in state END and start a new one.
        sound.play(SOUND_ID);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = sound.m_mediaPlayer;
        assertTrue(second.isPlaying());
        sound.stop();
        sound.stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    @Test
    public void loopPlayerStartsAndChainsTheNextPlayer() {
        addSound(1000);
        LoopMediaPlayer.create(m_context, SOUND_ID);
        // The first idle runs the posted start; advancing 1500 ms passes the end of the 1000 ms
        // clip, so completion fires once.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Completion comes only to a started player, and the handler then logs the second loop.
        assertEquals(1, ShadowLog.getLogsForTag(LoopMediaPlayer.TAG).size());
        assertEquals("Loop #2", ShadowLog.getLogsForTag(LoopMediaPlayer.TAG).get(0).msg);
    }

    @Test
    public void stopWatchReportsElapsedTimeUntilStopped() {
        final List<String> times = new ArrayList<>();
        AStopWatcher stopWatcher = new AStopWatcher(new AStopWatcher.UpdateListener() {
            @Override
            public void onUpdate(String strTime) {
                times.add(strTime);
            }
        });
        TimeZone zone = TimeZone.getDefault();
        // The default time zone is swapped for the test and restored in finally so other tests
        // keep their own zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            stopWatcher.Start();
            // Each runOneTask delivers one update: 00:00 at start, then 61:05 after the clock
            // moves 61 minutes 5 seconds, so minutes don't wrap at 60.
            shadowOf(Looper.getMainLooper()).runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMinutes(61).plusSeconds(5));
            shadowOf(Looper.getMainLooper()).runOneTask();
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals(List.of("00:00", "61:05"), times);
        stopWatcher.Stop();
        // After Stop, no update task remains queued on the main looper.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
