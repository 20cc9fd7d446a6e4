/*
 * Plays one raw audio resource at a time through a single MediaPlayer. play always stops and
 * releases the previous player before creating a new one.
 */
package com.gardevo.stone.mylibrary;

import android.content.Context;
import android.media.MediaPlayer;

public class ASound {
    Context m_context;
    MediaPlayer m_mediaPlayer;

    public ASound() {

    }

    public ASound(Context context) {
        m_context = context;
    }

    public void stop() {
        // Returning on null makes stop safe to call repeatedly and before any play.
        if (m_mediaPlayer == null) return;
        m_mediaPlayer.stop();
        m_mediaPlayer.release();
        m_mediaPlayer = null;
    }

    public void play(int audioID) {
        // Releasing the old player first keeps at most one MediaPlayer alive.
        stop();
        // Any exception thrown while checking or starting playback below is printed and not
        // rethrown.
        m_mediaPlayer = MediaPlayer.create(m_context, audioID);
        try {

            if (m_mediaPlayer.isPlaying()) {
                m_mediaPlayer.stop();
                m_mediaPlayer.release();
                m_mediaPlayer = MediaPlayer.create(m_context, audioID);
            }

            m_mediaPlayer.start();

        } catch (Exception e) { e.printStackTrace(); }
    }
}
