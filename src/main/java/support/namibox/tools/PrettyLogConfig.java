/*
 * Wraps Logger's PrettyFormatStrategy in a fixed layout and passes each log call to it unchanged.
 */
package support.namibox.tools;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * Logcat output in Logger's boxed form, under the given tag.
 */
public class PrettyLogConfig implements FormatStrategy {
    private final FormatStrategy pretty;

    private PrettyLogConfig(Builder builder) {
        // No thread line and no method stack lines, so each box holds only the message.
        pretty = PrettyFormatStrategy.newBuilder()
                .tag(builder.tag)
                .showThreadInfo(false)
                .methodCount(0)
                .build();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        pretty.log(priority, tag, message);
    }

    public static class Builder {
        /**
         * Used when tag is never called.
         */
        private String tag = "PRETTY_LOGGER";

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public PrettyLogConfig build() {
            return new PrettyLogConfig(this);
        }
    }
}
