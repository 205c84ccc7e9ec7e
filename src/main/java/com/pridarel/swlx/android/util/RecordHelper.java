/*
 * Records microphone audio into a WAV file on a background thread. start opens an AudioRecord,
 * sets the volatile recording flag and launches a thread that streams PCM into the file behind a
 * 44-byte placeholder. stop clears the flag and stops the recorder. It then waits a bounded time
 * for that thread to write the real header, and finally releases the recorder. The flag is the
 * only signal passed between the caller's thread and the writer thread.
 */
package com.pridarel.swlx.android.util;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录音：麦克风 16kHz 单声道 16 位 PCM，写成 wav 文件供评测上传和回放
 */
public class RecordHelper {
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Size of the standard PCM WAV header, reserved at the start of the file and filled in after
     * recording.
     */
    private static final int HEADER_SIZE = 44;

    private AudioRecord audioRecord;
    private Thread recordThread;
    /**
     * Volatile because the writer thread polls it in its loop while stop clears it from another
     * thread.
     */
    private volatile boolean recording = false;
    private File file;

    public boolean isRecording() {
        return recording;
    }

    /**
     * Starts writing the microphone into file; false when the recorder cannot be opened. The
     * caller holds RECORD_AUDIO.
     */
    @SuppressLint("MissingPermission")
    public boolean start(File file) {
        // Calling start while recording first ends the previous recording and returns nothing for
        // it.
        if (recording) {
            stop();
        }
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        // At least 6400 bytes: 16000 / 5 = 3200 samples, times 2 bytes, which is 0.2 s of mono
        // 16-bit audio. A negative error code from getMinBufferSize also falls back to this value.
        int bufferSize = Math.max(minSize, SAMPLE_RATE / 5 * 2);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
            // A recorder that is constructed but not initialized is released and reported as a
            // failure.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                release();
                return false;
            }
            audioRecord.startRecording();
        } catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
            LogUtils.i("record start failed: " + e);
            release();
            return false;
        }
        this.file = file;
        recording = true;
        // Local copies hand the thread this recorder and buffer size, so later changes to the
        // fields do not affect it.
        final AudioRecord record = audioRecord;
        final int size = bufferSize;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeWav(record, size);
            }
        }, "record");
        recordThread.start();
        return true;
    }

    /**
     * Stops and finishes the file; returns it, or null when nothing was being recorded.
     */
    public File stop() {
        if (!recording) {
            return null;
        }
        // Cleared before stopping, so the writer loop exits after its current read.
        recording = false;
        try {
            audioRecord.stop();
        } catch (IllegalStateException ignored) {
        }
        try {
            // Waits so the header can be written before the file is returned; the wait is capped
            // at two seconds.
            recordThread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        release();
        return file;
    }

    private void release() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    private void writeWav(AudioRecord record, int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Truncates any older recording at this path.
            out.setLength(0);
            // Placeholder bytes, because the data length is only known when recording ends.
            out.write(new byte[HEADER_SIZE]);
            long dataSize = 0;
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    dataSize += read;
                } else if (read < 0) {
                    break;
                }
            }
            out.seek(0);
            out.write(wavHeader(dataSize));
        } catch (IOException e) {
            LogUtils.i("record write failed: " + e);
        }
    }

    private static byte[] wavHeader(long dataSize) {
        int byteRate = SAMPLE_RATE * 2;
        byte[] header = new byte[HEADER_SIZE];
        putString(header, 0, "RIFF");
        // The RIFF size counts everything after its own first 8 bytes, so it is 36 header bytes
        // plus the data. For example, one second of audio (32000 bytes) gives 32036.
        putInt(header, 4, (int) (dataSize + 36));
        putString(header, 8, "WAVE");
        putString(header, 12, "fmt ");
        // The fmt chunk is 16 bytes long, with format 1 (PCM) and 1 channel.
        putInt(header, 16, 16);
        putShort(header, 20, 1);
        putShort(header, 22, 1);
        putInt(header, 24, SAMPLE_RATE);
        // Bytes per second: 16000 samples times 2 bytes per mono sample = 32000. Block align is 2
        // and bits per sample is 16.
        putInt(header, 28, byteRate);
        putShort(header, 32, 2);
        putShort(header, 34, 16);
        putString(header, 36, "data");
        putInt(header, 40, (int) dataSize);
        return header;
    }

    private static void putString(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            // Each char becomes one byte, which is enough for the ASCII chunk tags used here.
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        // Little-endian, lowest byte first, as WAV requires; for example, 32036 (0x7D24) becomes
        // 24 7D 00 00.
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }
}
