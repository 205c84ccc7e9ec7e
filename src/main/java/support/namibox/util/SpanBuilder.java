/*
 * Extends SpannableStringBuilder so styled text can be built in one chain of appends. Every
 * appending method returns this. All the variants that take spans funnel into appendSpan, which
 * applies each span to only the text it just appended.
 */
package support.namibox.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Builds styled text piece by piece: each piece is appended with the spans given for it.
 */
public class SpanBuilder extends SpannableStringBuilder {

    public SpanBuilder() {
        super();
    }

    public SpanBuilder(CharSequence text, Object... spans) {
        super();
        appendSpan(text, spans);
    }

    @Override
    public SpanBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

    public SpanBuilder append(CharSequence text, Object... spans) {
        return appendSpan(text, spans);
    }

    /**
     * Appends text and covers just that text with every given span.
     */
    public SpanBuilder appendSpan(CharSequence text, Object... spans) {
        if (text == null) {
            return this;
        }
        // The start is taken before appending, so each span covers only the new text: appending
        // "b" after "a" spans offsets 1 to 2.
        int start = length();
        super.append(text);
        for (Object span : spans) {
            if (span != null) {
                // EXCLUSIVE_EXCLUSIVE keeps later appends outside the span. Passing the same span
                // object again moves it to the later text rather than copying it.
                setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public SpanBuilder appendWithSpan(CharSequence text, Object... spans) {
        return appendSpan(text, spans);
    }

    public SpanBuilder appendWithSpans(CharSequence text, Object... spans) {
        return appendSpan(text, spans);
    }

    public SpanBuilder appendStyled(CharSequence text, Object... spans) {
        return appendSpan(text, spans);
    }

    /**
     * Despite its name, this appends new text instead of styling existing text.
     */
    public SpanBuilder setSpan(CharSequence text, Object... spans) {
        return appendSpan(text, spans);
    }

    /**
     * Appends only non-empty text.
     */
    public SpanBuilder setSpanIf(CharSequence text, Object... spans) {
        // Skipping empty text also avoids giving spans a zero-length range.
        return TextUtils.isEmpty(text) ? this : appendSpan(text, spans);
    }
}
