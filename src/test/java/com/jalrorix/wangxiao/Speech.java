package com.jalrorix.wangxiao;

import org.robolectric.shadows.ShadowAudioRecord;

/** The microphone under Robolectric: quiet room noise with one voiced stretch, as a reader makes. */
final class Speech implements ShadowAudioRecord.AudioRecordSource {
    private static final int RATE = 16000;
    private final int amplitude;
    private final int voicedSamples;
    private long read;

    private Speech(int amplitude, int voicedMillis) {
        this.amplitude = amplitude;
        this.voicedSamples = voicedMillis * RATE / 1000;
    }

    /** The next recording hears 200 ms of quiet, then a tone of this amplitude for voicedMillis, then quiet. */
    static void next(int amplitude, int voicedMillis) {
        ShadowAudioRecord.setSource(new Speech(amplitude, voicedMillis));
    }

    @Override
    public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
        for (int i = 0; i < size; i++, read++) {
            long voiced = read - RATE / 5;
            int level = voiced >= 0 && voiced < voicedSamples ? amplitude : 60;
            data[offset + i] = (short) (level * Math.sin(read * 2 * Math.PI * 220 / RATE) + (read % 7) - 3);
        }
        return size;
    }
}
