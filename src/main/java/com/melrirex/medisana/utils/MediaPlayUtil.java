/*
 * Plays one raw sound resource at a time through a single static MediaPlayer, gated by a static
 * flag. stopMp3 clears the flag, so later playMp3 calls do nothing until setPlayFlag(true). On
 * completion the player is released and its field nulled, so the next call builds a fresh one, and
 * the most recently passed callback is told.
 */
package com.melrirex.medisana.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class MediaPlayUtil {

    public static final String TAG = "byWh";
    public static final String TAG2 = "MediaPlayUtil - ";
    private static MediaPlayer mMediaPlayer;
    public static CallBack mCallBack;
    private static boolean playFlag = true;

    public static void setPlayFlag(boolean playFlag) {
        MediaPlayUtil.playFlag = playFlag;
        doWhLog("setPlayFlag - " + "playFlag = " + MediaPlayUtil.playFlag);
    }

    public static void playMp3(Context context, int mp3, CallBack callBack) {
        doWhLog("playMp3 - " + "playFlag = " + playFlag);
        if (!playFlag) {
            return;
        }
        // Only the latest callback is kept; an earlier caller's callback is replaced and not
        // notified.
        mCallBack = callBack;
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(context, mp3);
        }
        try {
            // A sound still playing is stopped and released so the new resource replaces it.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
                mMediaPlayer = MediaPlayer.create(context, mp3);
            }
        } catch (IllegalStateException e) {
            // On this failure the method returns before any listener is set.
            e.printStackTrace();
            doWhLog("playMp3 - " + "new - Exception = " + e.getMessage());
            return;
        }
        try {
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
            doWhLog("playMp3 - " + "start - Exception = " + e.getMessage());
        }

        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                doWhLog("onCompletion - " + "playFlag = " + playFlag);
                mMediaPlayer.stop();
                mMediaPlayer.release();
                // Nulling the field makes the next playMp3 create a new player.
                mMediaPlayer = null;
                if (mCallBack != null) {
                    mCallBack.onCompletion(mp);
                }
            }
        });
    }

    public static void stopMp3() {
        doWhLog("stopMp3");
        // Clearing the flag also blocks every later playMp3 call, not just the current sound.
        playFlag = false;
        if (null != mMediaPlayer) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public static void doWhLog(String msg) {
        Log.d(TAG, TAG2 + msg);
    }

    public interface CallBack {
        void onCompletion(MediaPlayer mp);
    }

}
