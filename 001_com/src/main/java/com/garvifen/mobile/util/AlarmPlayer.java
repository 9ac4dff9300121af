/*
 * Plays the device's default alarm sound on a loop through one shared MediaPlayer and stops it on
 * demand. getInstance keeps a single lazily created instance holding the first Context passed in.
 * play resets and reloads the player on each call, and stop releases it; the next play then
 * creates a fresh player.
 */
package com.garvifen.mobile.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import java.io.IOException;

public class AlarmPlayer {
    private static AlarmPlayer instance;
    String TAG = "AlarmUtil";
    private Context context = null;
    private AlarmPlayer(Context context) {
        this.context = context;
        player = new MediaPlayer();
    }
    /**
     * The first caller's Context is kept for the life of the instance and later arguments are
     * ignored; there is no locking, so creation assumes calls from one thread.
     */
    public static AlarmPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmPlayer(context);
        }
        return instance;
    }
    private MediaPlayer player;
    
    public void play() {
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        // stop() nulls the player after releasing it, so a play that follows a stop needs a new
        // MediaPlayer here.
        if (player == null) {
            player = new MediaPlayer();
        }
        if (context != null) {
            try {
                // reset() returns the player to its idle state so setDataSource can be called
                // again after an earlier play.
                player.reset();
                player.setDataSource(context, alert);
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // When the alarm stream volume is zero nothing is prepared or started, so play
                // stays silent without raising an error.
                if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
                    player.setAudioStreamType(AudioManager.STREAM_ALARM);
                    player.setLooping(true);
                    player.prepare();
                    player.start();
                }
            } catch (IllegalArgumentException e1) {
                // Each of these failures is only logged; play never throws them to its caller.
                AppLog.debug(TAG, e1.getMessage());
            } catch (SecurityException e2) {
                AppLog.debug(TAG, e2.getMessage());
            } catch (IllegalStateException e3) {
                AppLog.debug(TAG, "IllegalStateException");
            } catch (IOException e4) {
                AppLog.debug(TAG, e4.getMessage());
            }
        }
    }

    public void stop() {
            if (player != null) {
                player.stop();
                player.release();
            }
            // Nulling the field after release keeps a released player from being reused, since
            // play checks for null first.
            player = null;
    }
}
