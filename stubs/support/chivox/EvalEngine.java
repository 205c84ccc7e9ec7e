// Stand-in for the Chivox speech-evaluation SDK (an outside service, not served by Maven Central): scores a reading from its recording's length, pauses and loudness against the reference text.
package support.chivox;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.uraroji.garage.android.lame.AudioUtil;

/**
 * Records a reading of a reference text and evaluates it. The recording goes to the file given
 * to start(); stop() ends it and the result follows on the main thread. The score is worked out
 * from the recording alone (see evaluate): how much of the expected speaking time is voiced, how
 * few pauses interrupt it, and how loud and clear the voiced parts are.
 */
public class EvalEngine {

    public static final int ERROR_RECORD = 70001;

    public interface Callback {
        void onInit(boolean success, int errorCode, String message);

        void onRecordStart();

        void onVolume(int volume);

        void onRecordStop();

        void onResult(EvalResult result);

        void onError(int errorCode, String message);
    }

    private static final int FRAME_MILLIS = 20;
    private static final int FRAME_SAMPLES = AudioUtil.SAMPLE_RATE * FRAME_MILLIS / 1000;
    private static final int WAV_HEADER_SIZE = 44;
    /** Speaking time expected per Chinese character and per English word. */
    private static final int CHAR_MILLIS = 300;
    private static final int WORD_MILLIS = 450;
    /** Share of a fluent reading's span that is voiced. */
    private static final float FLUENT_VOICED_RATIO = 0.7f;

    private final Callback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AudioUtil recorder;
    private String refText;
    private String recordPath;

    public EvalEngine(Callback callback) {
        this.callback = callback;
        recorder = new AudioUtil(new AudioUtil.VolumeCallBack() {
            @Override
            public void onVolume(int volume) {
                EvalEngine.this.callback.onVolume(volume);
            }
        });
    }

    /** The engine needs nothing to load; onInit follows on the main thread. */
    public void init() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onInit(true, 0, "");
            }
        });
    }

    public boolean isRecording() {
        return recorder.isRecording();
    }

    /** Starts recording a reading of refText into recordPath; a running recording is dropped. */
    public void start(String refText, String recordPath) {
        cancel();
        this.refText = refText;
        this.recordPath = recordPath;
        try {
            recorder.start(recordPath);
        } catch (IOException e) {
            callback.onError(ERROR_RECORD, e.getMessage());
            return;
        }
        callback.onRecordStart();
    }

    /** Ends the recording and evaluates it. */
    public void stop() {
        if (!recorder.isRecording()) {
            return;
        }
        recorder.stop();
        callback.onRecordStop();
        final String text = refText;
        final File file = new File(recordPath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final EvalResult result = evaluate(text, file);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }, "EvalEngine").start();
    }

    /** Ends the recording without a result. */
    public void cancel() {
        recorder.stop();
    }

    /** Closes the microphone. */
    public void release() {
        recorder.release();
    }

    /**
     * Evaluates a 16-bit mono WAV recording of refText. Frames of 20 ms louder than three times
     * the quietest tenth (and than an absolute floor) count as voiced.
     * <ul>
     * <li>integrity: voiced time against the time the text needs (300 ms a Chinese character,
     * 450 ms an English word), full at 70 % of it</li>
     * <li>fluency: voiced share of the span from first to last voiced frame, full at 70 %,
     * reduced when the span is over 2.5 times the time the text needs</li>
     * <li>pron: mean loudness of the voiced frames, 40 at 45 dB up to 100 at 75 dB</li>
     * <li>score: 0.4 integrity + 0.3 fluency + 0.3 pron, 0 when nothing is voiced</li>
     * </ul>
     * Each word or character gets the voiced share and loudness of its equal part of the span.
     */
    public static EvalResult evaluate(String refText, File wav) {
        EvalResult result = new EvalResult();
        result.content = refText;
        result.localpath = wav == null ? null : wav.getAbsolutePath();
        List<String> units = splitUnits(refText);
        double[] frames = readFrameLevels(wav);
        if (frames == null || frames.length == 0) {
            result.result_type = "exception";
            return result;
        }
        result.result_type = "success";
        double[] sorted = frames.clone();
        Arrays.sort(sorted);
        double threshold = Math.max(300, 3 * sorted[sorted.length / 10]);
        int first = -1;
        int last = -1;
        int voiced = 0;
        double voicedLoudness = 0;
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] > threshold) {
                if (first < 0) {
                    first = i;
                }
                last = i;
                voiced++;
                voicedLoudness += loudness(frames[i]);
            }
        }
        result.detail = new ArrayList<>();
        if (voiced == 0) {
            for (String unit : units) {
                result.detail.add(detail(unit, 0));
            }
            return result;
        }
        float expectedMillis = Math.max(500, expectedMillis(units));
        int span = last - first + 1;
        result.integrity = percent(voiced * FRAME_MILLIS / (expectedMillis * FLUENT_VOICED_RATIO));
        float fluency = voiced / (float) span / FLUENT_VOICED_RATIO;
        float tooSlow = 2.5f * expectedMillis / (span * FRAME_MILLIS);
        result.fluency = percent(fluency * Math.min(1f, tooSlow));
        result.pron = pronScore(voicedLoudness / voiced);
        result.score = Math.round(0.4f * result.integrity + 0.3f * result.fluency + 0.3f * result.pron);
        for (int u = 0; u < units.size(); u++) {
            int from = first + span * u / units.size();
            int to = Math.max(from + 1, first + span * (u + 1) / units.size());
            int unitVoiced = 0;
            double unitLoudness = 0;
            for (int i = from; i < to; i++) {
                if (frames[i] > threshold) {
                    unitVoiced++;
                    unitLoudness += loudness(frames[i]);
                }
            }
            float coverage = percent(unitVoiced / (float) (to - from) / FLUENT_VOICED_RATIO);
            float unitPron = unitVoiced == 0 ? 0 : pronScore(unitLoudness / unitVoiced);
            result.detail.add(detail(units.get(u), Math.round(0.5f * coverage + 0.5f * unitPron)));
        }
        return result;
    }

    /** Chinese characters one by one, other text by words; punctuation is dropped. */
    static List<String> splitUnits(String text) {
        List<String> units = new ArrayList<>();
        if (text == null) {
            return units;
        }
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                addWord(units, word);
                units.add(String.valueOf(c));
            } else if (Character.isLetterOrDigit(c) || c == '\'') {
                word.append(c);
            } else {
                addWord(units, word);
            }
        }
        addWord(units, word);
        return units;
    }

    private static void addWord(List<String> units, StringBuilder word) {
        if (word.length() > 0) {
            units.add(word.toString());
            word.setLength(0);
        }
    }

    private static float expectedMillis(List<String> units) {
        float millis = 0;
        for (String unit : units) {
            millis += isHan(unit) ? CHAR_MILLIS : WORD_MILLIS;
        }
        return millis;
    }

    private static boolean isHan(String unit) {
        return unit.length() == 1 && Character.UnicodeScript.of(unit.charAt(0)) == Character.UnicodeScript.HAN;
    }

    private static EvalResult.Detail detail(String unit, float score) {
        EvalResult.Detail detail = new EvalResult.Detail();
        detail.word = unit;
        if (isHan(unit)) {
            detail.chWord = unit;
        }
        detail.score = score;
        return detail;
    }

    private static double loudness(double rms) {
        return 20 * Math.log10(Math.max(rms, 1));
    }

    private static float pronScore(double decibels) {
        return percent((float) ((decibels - 45) / 30 * 0.6 + 0.4));
    }

    private static float percent(float ratio) {
        return Math.round(Math.max(0f, Math.min(1f, ratio)) * 100);
    }

    /** RMS amplitude of each 20 ms frame, or null when the file cannot be read. */
    private static double[] readFrameLevels(File wav) {
        if (wav == null || wav.length() <= WAV_HEADER_SIZE) {
            return null;
        }
        List<Double> levels = new ArrayList<>();
        byte[] frame = new byte[FRAME_SAMPLES * 2];
        try (InputStream in = new FileInputStream(wav)) {
            long skipped = 0;
            while (skipped < WAV_HEADER_SIZE) {
                long n = in.skip(WAV_HEADER_SIZE - skipped);
                if (n <= 0) {
                    return null;
                }
                skipped += n;
            }
            int read;
            while ((read = readFully(in, frame)) >= 2) {
                int samples = read / 2;
                double sum = 0;
                for (int i = 0; i < samples; i++) {
                    short sample = (short) ((frame[2 * i] & 0xFF) | (frame[2 * i + 1] << 8));
                    sum += sample * (double) sample;
                }
                levels.add(Math.sqrt(sum / samples));
            }
        } catch (IOException e) {
            return null;
        }
        double[] result = new double[levels.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = levels.get(i);
        }
        return result;
    }

    private static int readFully(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int n = in.read(buffer, total, buffer.length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }
}
