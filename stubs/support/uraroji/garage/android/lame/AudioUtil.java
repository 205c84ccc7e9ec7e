// Stand-in for the LAME recorder wrapper (native MP3 encoder, not served by Maven Central): records the microphone to a WAV file instead and reports the volume.
package support.uraroji.garage.android.lame;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records 16 kHz mono 16-bit sound from the microphone. With a file, the sound is written to it as
 * a WAV; without one, only the volume is reported (volume detection). The volume, 0 to 100, goes
 * to the callback on the main thread about ten times a second.
 */
public class AudioUtil {

    public static final int SAMPLE_RATE = 16000;
    private static final int WAV_HEADER_SIZE = 44;

    public interface VolumeCallBack {
        void onVolume(int volume);
    }

    private final VolumeCallBack callBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AudioRecord audioRecord;
    private Thread recordThread;
    private volatile boolean recording;

    /** @param callBack may be null */
    public AudioUtil(VolumeCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Opens the microphone and returns getRecordState(): 0 when it cannot be used (no permission,
     * no device).
     */
    public int init() {
        if (audioRecord == null) {
            int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5);
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            } catch (RuntimeException e) {
                audioRecord = null;
            }
        }
        return getRecordState();
    }

    /** AudioRecord.STATE_INITIALIZED (1) when the microphone is open, otherwise 0. */
    public int getRecordState() {
        return audioRecord == null ? AudioRecord.STATE_UNINITIALIZED : audioRecord.getState();
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Starts recording into path (a WAV file, replaced if it exists), or only measuring the volume
     * when path is null.
     */
    public synchronized void start(String path) throws IOException {
        stop();
        if (init() != AudioRecord.STATE_INITIALIZED) {
            throw new IOException("microphone not available");
        }
        final RandomAccessFile out;
        if (path != null) {
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            out.write(new byte[WAV_HEADER_SIZE]);
        } else {
            out = null;
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            if (out != null) {
                out.close();
            }
            throw new IOException("microphone not available", e);
        }
        recording = true;
        final AudioRecord record = audioRecord;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(record, out);
            }
        }, "AudioUtil");
        recordThread.start();
    }

    /** Stops recording and completes the file; returns once the file is written. */
    public synchronized void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            recordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        recordThread = null;
        audioRecord.stop();
    }

    /** Stops recording and closes the microphone. */
    public synchronized void release() {
        stop();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    private void record(AudioRecord record, RandomAccessFile out) {
        short[] buffer = new short[SAMPLE_RATE / 10];
        byte[] bytes = new byte[buffer.length * 2];
        long samples = 0;
        long startTime = System.nanoTime();
        try {
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    if (read < 0) {
                        break;
                    }
                    continue;
                }
                double sum = 0;
                for (int i = 0; i < read; i++) {
                    sum += buffer[i] * (double) buffer[i];
                    bytes[2 * i] = (byte) buffer[i];
                    bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
                }
                if (out != null) {
                    out.write(bytes, 0, read * 2);
                }
                samples += read;
                reportVolume(toVolume(Math.sqrt(sum / read)));
                // A source that returns at once is held to the real-time rate.
                long ahead = samples * 1000 / SAMPLE_RATE - (System.nanoTime() - startTime) / 1000000;
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
            if (out != null) {
                writeWavHeader(out, samples * 2);
            }
        } catch (IOException | InterruptedException e) {
            recording = false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The RMS amplitude in decibels (20·log10, about 90 at full scale) mapped from 30–90 dB onto
     * 0–100: room noise stays low, speech lands around 40–75.
     */
    static int toVolume(double rms) {
        double db = 20 * Math.log10(Math.max(rms, 1));
        return (int) Math.max(0, Math.min(100, (db - 30) * 100 / 60));
    }

    private void reportVolume(final int volume) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onVolume(volume);
            }
        });
    }

    private static void writeWavHeader(RandomAccessFile out, long dataSize) throws IOException {
        int byteRate = SAMPLE_RATE * 2;
        out.seek(0);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes((int) (36 + dataSize)));
        out.writeBytes("WAVE");
        out.writeBytes("fmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        out.writeInt(Integer.reverseBytes(byteRate));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes((int) dataSize));
    }
}
