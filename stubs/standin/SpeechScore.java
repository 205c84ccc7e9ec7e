// Stand-in for the speech evaluation behind app_voiceSupport/app_voiceScore: scores a recording from its length and loudness against the text to read.
package standin;

/**
 * Reads a WAV (RIFF, 16-bit PCM) or raw 16 kHz 16-bit mono PCM. The score (0-100) grows with
 * how much of the expected reading time the recording covers and with its loudness; silence
 * scores 0 and a recording far longer than the text needs loses points.
 */
final class SpeechScore {
    private SpeechScore() {
    }

    static int score(byte[] audio, String text) {
        if (audio == null || audio.length < 4) {
            return 0;
        }
        int offset = 0;
        int rate = 16000;
        int channels = 1;
        int length = audio.length;
        if (audio.length >= 44 && audio[0] == 'R' && audio[1] == 'I' && audio[2] == 'F' && audio[3] == 'F') {
            int at = 12;
            while (at + 8 <= audio.length) {
                String id = new String(audio, at, 4, java.nio.charset.StandardCharsets.US_ASCII);
                int size = intLe(audio, at + 4);
                if ("fmt ".equals(id)) {
                    channels = Math.max(1, shortLe(audio, at + 10));
                    rate = Math.max(1, intLe(audio, at + 12));
                } else if ("data".equals(id)) {
                    offset = at + 8;
                    length = Math.max(0, Math.min(size, audio.length - offset));
                    break;
                }
                at += 8 + Math.max(0, size);
            }
        }
        int samples = length / 2;
        if (samples == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            int sample = (short) shortLe(audio, offset + i * 2);
            sum += (double) sample * sample;
        }
        double rms = Math.sqrt(sum / samples);
        double dbfs = rms <= 0 ? -120 : 20 * Math.log10(rms / 32768.0);
        if (dbfs < -50) {
            return 0;
        }
        double seconds = samples / (double) (rate * channels);
        double expected = expectedSeconds(text);
        double coverage = Math.min(1.0, seconds / expected);
        if (seconds > expected * 3) {
            coverage *= expected * 3 / seconds;
        }
        double loudness = Math.max(0, Math.min(1, (dbfs + 50) / 30));
        return (int) Math.round(100 * coverage * (0.4 + 0.6 * loudness));
    }

    /**
     * About 0.5 s a word (a Chinese character counts as half a word), at least one second.
     */
    static double expectedSeconds(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 1.0;
        }
        double words = 0;
        for (String word : text.trim().split("\\s+")) {
            if (word.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN)) {
                words += word.codePoints().filter(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN).count() * 0.5;
            } else if (word.matches(".*\\w.*")) {
                words += 1;
            }
        }
        return Math.max(1.0, words * 0.5);
    }

    private static int intLe(byte[] data, int at) {
        return (data[at] & 0xff) | (data[at + 1] & 0xff) << 8 | (data[at + 2] & 0xff) << 16 | (data[at + 3] & 0xff) << 24;
    }

    private static int shortLe(byte[] data, int at) {
        return (data[at] & 0xff) | (data[at + 1] & 0xff) << 8;
    }
}
