/*
 * Loops one audio resource without a gap by chaining two MediaPlayer instances with
 * setNextMediaPlayer. The constructor creates the first player, registers a prepared listener that
 * starts it, and queues a second copy. Each time the current player completes, the listener
 * releases it, promotes the queued player to current, and queues a fresh copy behind it. stop and
 * release act on both players.
 */
package com.gardevo.stone.mylibrary;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class LoopMediaPlayer {
    public static final String TAG = LoopMediaPlayer.class.getSimpleName();

    private Context mContext = null;
    private int mResId = 0;
    /**
     * Counts playbacks for the log, starting at 1 for the first.
     */
    private int mCounter = 1;

    private MediaPlayer mCurrentPlayer = null;
    private MediaPlayer mNextPlayer = null;
    /**
     * Order matters here: mCurrentPlayer must take mNextPlayer before createNextMediaPlayer runs,
     * because that method chains the new copy onto mCurrentPlayer.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.release();
            mCurrentPlayer = mNextPlayer;
            createNextMediaPlayer();
            Log.d(TAG, String.format("Loop #%d", ++mCounter));
        }
    };

    public LoopMediaPlayer(Context context, int resId) {
        mContext = context;
        mResId = resId;

        mCurrentPlayer = MediaPlayer.create(mContext, resId);
        mCurrentPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mCurrentPlayer.start();
                mCurrentPlayer.setVolume(100, 100);
            }
        });
        createNextMediaPlayer();
    }

    public static LoopMediaPlayer create(Context context, int resId) {
        return new LoopMediaPlayer(context, resId);
    }

    /**
     * Requires mCurrentPlayer to be set. The listener is re-attached so that the promoted player
     * also rotates when it finishes.
     */
    private void createNextMediaPlayer() {
        mNextPlayer = MediaPlayer.create(mContext, mResId);
        mNextPlayer.setVolume(100, 100);
        mCurrentPlayer.setNextMediaPlayer(mNextPlayer);
        mCurrentPlayer.setOnCompletionListener(onCompletionListener);
    }

    public void stop() {
        if(mCurrentPlayer != null) {
            mCurrentPlayer.stop();
        }
        if(mNextPlayer != null) {
            mNextPlayer.stop();
        }
    }

    /**
     * Frees both the playing and the queued player.
     */
    public void release() {
        if(mCurrentPlayer != null) {
            mCurrentPlayer.release();
        }
        if(mNextPlayer != null) {
            mNextPlayer.release();
        }
    }

}
