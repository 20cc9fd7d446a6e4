/*
 * Records microphone audio into MPEG-4 files under the app's external cache directory through a
 * MediaRecorder. A caller builds a path with GenerateRecordName or GenerateTmpRecordName, passes
 * it to StartRecord, may pause and resume, and ends with StopRecord, which releases the recorder.
 * The mStartRecording flag makes repeated start or stop calls do nothing, and it is set only if
 * the recorder survived prepare.
 */
package com.gardevo.stone.mylibrary;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class AAudioRecorder {
    private static final String LOG_TAG = "AudioRecordTest";
    String m_strFileName;

    String m_strFilePath;
    private MediaRecorder recorder = null;

    public boolean mStartRecording = false;

    Context m_context;

    public AAudioRecorder(Context context) {
        m_context = context;
    }

    public String getM_strFileName() {
        return m_strFileName;
    }

    public void setM_strFileName(String m_strFileName) {
        this.m_strFileName = m_strFileName;
    }

    public boolean ismStartRecording() {
        return mStartRecording;
    }

    public void setmStartRecording(boolean mStartRecording) {
        this.mStartRecording = mStartRecording;
    }

    public void StartRecord(String strFileName) {

        if (!mStartRecording){
            startRecording(strFileName);
            // startRecording nulls the recorder when prepare fails, so the flag stays false for a
            // recording that never began.
            mStartRecording = recorder != null;
        }
    }

    public void StopRecord() {
        if (mStartRecording){
            stopRecording();
            mStartRecording = false;
        }
    }

    /**
     * Releases without stopping; afterwards pause, resume and stop do nothing because each checks
     * for null.
     */
    void CloseRecord() {
        if (null != recorder) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Removes the dashes from a random UUID, so each call gives a new 32-hex-character name ending
     * in .mp4, and stores both the full path and the bare name for the getters.
     */
    public String GenerateTmpRecordName(){
        String strUUID_temp = UUID.randomUUID().toString();
        strUUID_temp = strUUID_temp.replace("-","");
        String directory_temp = m_context.getExternalCacheDir().getAbsolutePath();
        String fileName_temp = strUUID_temp +".mp4";
        m_strFilePath = directory_temp +"/"+ fileName_temp;
        m_strFileName = fileName_temp;
        return m_strFilePath;
    }

    public String getM_strFilePath() {
        return m_strFilePath;
    }

    public String GenerateRecordName() {
        String directory = m_context.getExternalCacheDir().getAbsolutePath();
        // The timestamp has one-second resolution, so two calls within the same second produce the
        // same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String fileName = "Rec_" + timeStamp + ".mp4";
        m_strFilePath = directory +"/"+ fileName;
        m_strFileName = fileName;
        return m_strFilePath;
    }

    /**
     * MediaRecorder needs the source, then the output format, then the file and encoder, all
     * before prepare(). A prepare() IOException is logged and the recorder released unstarted.
     */
    private void startRecording(String new_name) {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(new_name);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            recorder.prepare();
        } catch (IOException e) {
            Log.e(LOG_TAG, "prepare() failed");
            CloseRecord();
            return;
        }

        recorder.start();
    }

    /**
     * MediaRecorder.pause and resume are available only from API level 24.
     */
    public void pauseRecording() {
        if (null != recorder) {
            recorder.pause();
        }
    }

    public void resumeRecording() {
        if (null != recorder) {
            recorder.resume();
        }
    }

    public void stopRecording() {
        if (null != recorder) {
            try {
                // stop throws a RuntimeException when no valid audio was captured, such as right
                // after start; it is logged and the recorder is still released and nulled so a new
                // recording can begin.
                recorder.stop();
            } catch (RuntimeException e) {
                Log.e(LOG_TAG, "stop() failed");
            }
            recorder.release();
            recorder = null;
        }
    }
}
