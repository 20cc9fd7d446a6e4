/*
 * Reads an audio file's duration in milliseconds by preparing a short-lived MediaPlayer on its
 * path.
 */
package com.gardevo.stone.mylibrary;

import android.content.Context;
import android.media.MediaPlayer;

public class AMediaPlayer {
    Context m_context;

    public AMediaPlayer(Context context) {
        m_context = context;
    }

    /**
     * Duration of the file in ms, or 0 when it can't be read.
     */
    public long get_duration(String strFilePath) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(strFilePath);
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            // Any failure, such as a missing or unreadable file, turns into 0 here instead of an
            // exception.
            return 0;
        } finally {
            // The finally block runs after either return, so each player built here is released.
            mediaPlayer.release();
        }
    }
}
