/*
 * Draws an emoji drawable in a line of text, sized to the paint's ascent-to-descent height. Layout
 * calls getSize first, which records the size; getDrawable and draw then use it, loading the
 * drawable once and reusing it.
 */
package support.namibox.commonlib.view.emojicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import androidx.core.content.ContextCompat;

/**
 * An icon drawn in the text at the height of the surrounding letters.
 */
public class EmojiconSpan extends DynamicDrawableSpan {
    private final Context context;
    private final int resourceId;
    /**
     * Set by getSize; until then it is 0 and the drawable's bounds are empty.
     */
    private int size;
    private Drawable drawable;

    public EmojiconSpan(Context context, int resourceId) {
        super(ALIGN_BOTTOM);
        this.context = context;
        this.resourceId = resourceId;
    }

    @Override
    public Drawable getDrawable() {
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, resourceId);
        }
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        size = metrics.descent - metrics.ascent;
        if (fm != null) {
            // Copying the paint's own metrics into fm keeps the icon from changing the line
            // height.
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        return size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // ascent is negative, so the icon's top lands on the ascent line. Example: ascent -30 and
        // descent 8 give size 38, drawn from y - 30 to y + 8.
        canvas.translate(x, y + paint.getFontMetricsInt().ascent);
        d.draw(canvas);
        canvas.restore();
    }
}
