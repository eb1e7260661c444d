/*
 * Keeps one static MediaPlayer that every playSound call reuses. A new call resets the player,
 * which stops the previous clip so only the newest path plays. release frees the player, and the
 * next playSound builds a fresh one.
 */
package com.elvaren.community.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio clip (local path or URL) at a time through a shared MediaPlayer.
 */
public class MediaManager {

    private static MediaPlayer mediaPlayer;

    /**
     * Stops whatever plays and starts path once it is prepared. onCompletion may be null.
     */
    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletion) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // After an error, the player is reset to Idle; returning false makes MediaPlayer then
            // call the completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mp.reset();
                return false;
            });
        } else {
            // setDataSource is only allowed in the Idle state, which reset restores.
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
            mediaPlayer.setOnCompletionListener(onCompletion);
            // prepareAsync returns at once, and playback starts only in this prepared callback.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public static void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            // A released player cannot be reused, so nulling it makes playSound create a new one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
