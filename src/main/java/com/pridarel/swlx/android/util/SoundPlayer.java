/*
 * Plays short answer feedback sounds. Key click and delete use AudioManager sound effects, which
 * depend on the system's sound-effect setting. Correct, error and complete play 200 ms
 * ToneGenerator tones on the music stream. When the generator could not be created or has been
 * released, the tone methods do nothing.
 */
package com.pridarel.swlx.android.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 答题音效：按键与删除用系统按键音，对错与完成用提示音
 */
public class SoundPlayer {
    private static final int TONE_MS = 200;
    private final AudioManager audioManager;
    private ToneGenerator toneGenerator;

    public SoundPlayer(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        try {
            // Volume 80 on ToneGenerator's 0-100 scale. The constructor can throw a
            // RuntimeException when initialization fails, and then only the tone sounds are lost.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        } catch (RuntimeException e) {
            toneGenerator = null;
        }
    }

    public void playClickSoundEffect() {
        if (audioManager != null) {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }

    public void playDeleteSoundEffect() {
        if (audioManager != null) {
            audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE);
        }
    }

    public void playCorrectSoundEffect() {
        playTone(ToneGenerator.TONE_PROP_ACK);
    }

    public void playErrorSoundEffect() {
        playTone(ToneGenerator.TONE_PROP_NACK);
    }

    public void playCompleteSoundEffect() {
        playTone(ToneGenerator.TONE_PROP_BEEP2);
    }

    private void playTone(int tone) {
        if (toneGenerator != null) {
            toneGenerator.startTone(tone, TONE_MS);
        }
    }

    public void release() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
