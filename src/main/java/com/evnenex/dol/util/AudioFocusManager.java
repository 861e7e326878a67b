/*
 * Wraps AudioManager focus for one player: requestFocus stores the listener and asks for lasting
 * media focus with a request built once and reused, and abandonFocus gives it back with that same
 * request. The system reports focus changes to onAudioFocusChange, which turns a gain into play
 * and each kind of loss into pause. After release, focus changes are ignored until requestFocus
 * sets a listener again.
 */
package com.evnenex.dol.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * Holds the audio focus for a player and tells it to pause or play as other apps take or give back the focus.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    /** What the player does when the focus moves. */
    public interface AudioFocusListener {
        void play();

        void pause();
    }

    private final AudioManager audioManager;
    private AudioFocusListener listener;
    private AudioFocusRequest request;

    public AudioFocusManager(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** Asks for the focus; true when granted. */
    public boolean requestFocus(AudioFocusListener listener) {
        // Stored before the null check, so later focus changes reach the newest listener.
        this.listener = listener;
        if (audioManager == null) {
            return false;
        }
        // Built only on the first call and then reused, so abandonFocus passes the same request
        // that was granted.
        if (request == null) {
            request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                            .build())
                    .setOnAudioFocusChangeListener(this)
                    .build();
        }
        // Any result but GRANTED, such as FAILED, gives false.
        return audioManager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public boolean setListener(AudioFocusListener listener) {
        return requestFocus(listener);
    }

    public boolean setAudioFocusListener(AudioFocusListener listener) {
        return requestFocus(listener);
    }

    public void abandonFocus() {
        // Does nothing before the first requestFocus has built the request.
        if (audioManager != null && request != null) {
            audioManager.abandonAudioFocusRequest(request);
        }
    }

    public void release() {
        abandonFocus();
        listener = null;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Null after release, so late focus changes do nothing.
        if (listener == null) {
            return;
        }
        // Ducking losses also pause rather than lower the volume; any other change value does
        // nothing.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            listener.play();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            listener.pause();
        }
    }
}
