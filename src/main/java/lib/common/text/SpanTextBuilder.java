/*
 * Accumulates text in one SpannableStringBuilder, and covers each styled piece with spans over
 * exactly its own range. A piece with GRAVITY_CENTER gets a single CenterSpan that draws the text
 * itself. Any other piece gets separate colour, absolute size and bold spans for whichever values
 * are set. Sizes in sp are converted to pixels with the context's scaled density. build hands back
 * the live builder, so later appends still change the returned text.
 */
package lib.common.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import lib.common.text.span.SpanStyle;

/**
 * Joins plain and styled pieces into the text of a TextView.
 */
public class SpanTextBuilder {
    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * The TextView is not stored; only the context is kept, for the density.
     */
    public SpanTextBuilder(Context context, TextView textView) {
        this.context = context;
    }

    public SpanTextBuilder append(CharSequence text) {
        return appendText(text);
    }

    public SpanTextBuilder append(SpanStyle style) {
        return appendStyle(style);
    }

    public SpanTextBuilder appendText(CharSequence text) {
        // Null text is skipped, so chained calls need no checks.
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    public SpanTextBuilder appendSpan(SpanStyle style) {
        return appendStyle(style);
    }

    public SpanTextBuilder appendUnit(SpanStyle style) {
        return appendStyle(style);
    }

    public SpanTextBuilder appendStyle(SpanStyle style) {
        CharSequence text = style.getText();
        // Null or empty pieces add nothing, not even zero-length spans.
        if (text == null || text.length() == 0) {
            return this;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // Example: 14 sp at scaled density 2.0 gives 28 px. An unset size of 0 stays 0, and no
        // size is applied.
        float sizePx = style.getSizeSp() * context.getResources().getDisplayMetrics().scaledDensity;
        if (style.getGravity() == SpanStyle.GRAVITY_CENTER) {
            // The replacement span takes over all drawing of the range, so colour, size and bold
            // are passed into it rather than set as separate spans.
            builder.setSpan(new CenterSpan(style.getColor(), sizePx, style.isBold()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }
        if (style.getColor() != null) {
            // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this piece's style.
            builder.setSpan(new ForegroundColorSpan(style.getColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (sizePx > 0) {
            // Adding 0.5 before the cast rounds to the nearest pixel, so 20.7 becomes 21.
            builder.setSpan(new AbsoluteSizeSpan((int) (sizePx + 0.5f)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (style.isBold()) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public CharSequence build() {
        return builder;
    }

    /**
     * Draws its text centred between the line's top and bottom.
     */
    private static class CenterSpan extends ReplacementSpan {
        private final Integer color;
        private final float sizePx;
        private final boolean bold;

        CenterSpan(Integer color, float sizePx, boolean bold) {
            this.color = color;
            this.sizePx = sizePx;
            this.bold = bold;
        }

        /**
         * Works on a copy, so size, colour and bold do not leak into the paint used for the rest
         * of the line.
         */
        private TextPaint styled(Paint paint) {
            TextPaint p = new TextPaint(paint);
            if (sizePx > 0) {
                p.setTextSize(sizePx);
            }
            if (color != null) {
                p.setColor(color);
            }
            p.setFakeBoldText(bold);
            return p;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The width is measured with the styled paint and rounded up so the glyphs are not
            // clipped; fm is not changed here.
            return (int) Math.ceil(styled(paint).measureText(text, start, end));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            TextPaint p = styled(paint);
            Paint.FontMetrics metrics = p.getFontMetrics();
            // Puts the middle of the glyph box on the middle of the line. With top 0, bottom 40,
            // ascent -20 and descent 6: baseline = 20 - (-14 / 2) = 27.
            float baseline = (top + bottom) / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text, start, end, x, baseline, p);
        }
    }
}
