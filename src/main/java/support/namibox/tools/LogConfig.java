/*
 * Adapts Logger's CSV formatting to one text file: each log call is formatted by CsvFormatStrategy
 * and handed to FileLogStrategy, which writes it under a lock.
 */
package support.namibox.tools;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes log lines in CSV form to LOG_FILE_NAME in the log directory, starting the file afresh
 * when it passes MAX_FILE_SIZE.
 */
public class LogConfig implements FormatStrategy {
    public static final String LOG_FILE_NAME = "log.txt";
    /**
     * 2 × 1024 × 1024 = 2,097,152 bytes.
     */
    private static final long MAX_FILE_SIZE = 2 * 1024 * 1024;

    private final FormatStrategy csv;

    private LogConfig(Builder builder) {
        csv = CsvFormatStrategy.newBuilder()
                .tag(builder.tag)
                .logStrategy(new FileLogStrategy(new File(builder.logPath, LOG_FILE_NAME)))
                .build();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        csv.log(priority, tag, message);
    }

    public static class Builder {
        private String tag = "LOG";
        private String logPath;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder logPath(String logPath) {
            this.logPath = logPath;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }

    private static class FileLogStrategy implements LogStrategy {
        private final File file;

        FileLogStrategy(File file) {
            this.file = file;
        }

        /**
         * Synchronized so writes from several threads to this file are not interleaved.
         */
        @Override
        public synchronized void log(int priority, @Nullable String tag, @NonNull String message) {
            File dir = file.getParentFile();
            // The directory is checked on every write, so one removed while the app runs is made
            // again.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // Once the file has reached the limit, the writer opens it without append, truncating
            // it so it restarts with this message; the file can therefore pass the limit by one
            // message at most.
            boolean append = file.length() < MAX_FILE_SIZE;
            try (FileWriter writer = new FileWriter(file, append)) {
                writer.write(message);
            } catch (IOException ignored) {
            }
        }
    }
}
