/*
 * Text view for a fill-in answer: a hint with an optional bracketed blank, where the chosen answer
 * replaces the blank. setHintText splits the hint at the first [..] into a prefix and a suffix and
 * measures the prefix. setDisplayText then shows either the hint with ten spaces in the blank, or
 * the answer colored and underlined between prefix and suffix. An underline and a highlight behind
 * the text are placed from these measurements and from onSizeChanged, then drawn in onDraw; the
 * highlight shows only while checked. Call setHintText before setDisplayText, since the display
 * path reads the split.
 */
package com.jalrorix.wangxiao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.florent37.mylittlecanvas.shape.RoundRectShape;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import support.namibox.util.DisplayUtils;
import support.namibox.util.SpanBuilder;

public class CheckedTextView extends AppCompatTextView implements Checkable {
    private boolean checked;

    final RoundRectShape underline = new RoundRectShape();
    final RoundRectShape highlight = new RoundRectShape();
    private boolean underlineVisible;
    private boolean highlightVisible;
    private boolean oldDevice;
    private int accentColor = 0xFF0A46EC;
    private int displayColor = 0xFFE94900;
    private float underlineHeight;

    private float prefixWidth;
    private String prefixText;
    private String suffixText;
    private boolean hasPlaceholder;
    private String displayText;
    private String hintText;


    public CheckedTextView(Context context) {
        super(context);
        initShapes(context);
    }

    public CheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShapes(context);
    }

    public CheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShapes(context);
    }

    private void initShapes(Context context) {
        // Both shapes depend on underlineHeight: the underline is this thick, and the highlight's
        // bottom sits this far above the view's bottom.
        underlineHeight = DisplayUtils.dp2px(context, 0.8f);
        underline.setCorderRadius(underlineHeight)
                .setHeight(underlineHeight)
                .setColor(displayColor);
        highlight.setCorderRadius(DisplayUtils.dp2px(context, 8))
                .setColor(0x80FFC84B);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When there is a blank and an answer, the UnderlineSpan marks the answer and both shapes
        // are skipped. Otherwise the shapes are drawn before the text so the glyphs stay on top.
        if (!hasPlaceholder || TextUtils.isEmpty(displayText)) {
            if (highlightVisible && !oldDevice && isChecked()) {
                highlight.onDraw(canvas);
            }
            if (underlineVisible) {
                underline.onDraw(canvas);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without a blank the shapes span the whole width. With a blank, their left edge and width
        // come from showHintText or updateDisplayText and are kept.
        underline.alignBottom(h);
        highlight.setHeight(h).alignBottom(h - underlineHeight);
        if (!hasPlaceholder) {
            underline.setLeft(0).setWidth(w);
            highlight.setLeft(0).setWidth(w);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setDraw(boolean underlineVisible, boolean highlightVisible) {
        this.underlineVisible = underlineVisible;
        this.highlightVisible = highlightVisible;
        invalidate();
    }

    /**
     * Old devices skip the translucent highlight and keep only the underline.
     */
    public void setOldDevice(boolean oldDevice) {
        this.oldDevice = oldDevice;
        invalidate();
    }

    public void setDisplayText(String text) {
        displayText = text;
        if (TextUtils.isEmpty(displayText)) {
            showHintText();
        } else {
            updateDisplayText();
        }
    }

    public void setHintText(String text) {
        hintText = text;
        prefixText = "";
        suffixText = "";
        prefixWidth = 0;

        // For a hint such as "Fill [name] here", the match covers "[name]", giving prefix "Fill "
        // and suffix " here". Only the first bracket pair is used. hintText must be non-null
        // because the matcher is built from it.
        Matcher matcher = HINT_PATTERN.matcher(hintText);
        if (matcher.find()) {
            hasPlaceholder = true;
            int prefixEnd = matcher.start();
            int suffixStart = matcher.end();
            prefixText = hintText.substring(0, prefixEnd);
            if (suffixStart < hintText.length()) {
                suffixText = hintText.substring(suffixStart);
            }
        } else {
            hasPlaceholder = false;
        }

        if (!TextUtils.isEmpty(prefixText)) {
            // prefixWidth is measured with the current paint, so the text size should be set
            // before the hint. It offsets the shapes past the prefix, added to the left padding.
            prefixWidth = getPaint().measureText(prefixText);
        }

        // A display text that is already set stays on screen; only an empty one falls back to the
        // hint.
        if (TextUtils.isEmpty(displayText)) {
            showHintText();
        }
    }

    private void updateDisplayText() {
        if (hasPlaceholder) {
            float displayWidth = getPaint().measureText(displayText);
            underline.setLeft(getPaddingLeft() + prefixWidth).setWidth(displayWidth);
            highlight.setLeft(getPaddingLeft() + prefixWidth).setWidth(displayWidth);
        }
        if (hasPlaceholder) {
            SpanBuilder spanBuilder = new SpanBuilder();
            spanBuilder.append(prefixText, new ForegroundColorSpan(accentColor));
            spanBuilder.append(displayText, new ForegroundColorSpan(displayColor), new UnderlineSpan());
            spanBuilder.append(suffixText, new ForegroundColorSpan(accentColor));
            setText(spanBuilder);
        } else {
            setTextColor(displayColor);
            setText(displayText);
        }
    }

    private void showHintText() {
        if (hasPlaceholder) {
            // Ten spaces hold the blank open, and their measured width sizes the underline and
            // highlight under it.
            String placeholder = "          ";
            float placeholderWidth = getPaint().measureText(placeholder);
            underline.setLeft(getPaddingLeft() + prefixWidth).setWidth(placeholderWidth);
            highlight.setLeft(getPaddingLeft() + prefixWidth).setWidth(placeholderWidth);
        }
        setTextColor(accentColor);
        setText(hasPlaceholder ? prefixText + "          " + suffixText : hintText);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Matches one [..] pair whose content holds no '[', ']' or backslash; group 1 is that content.
     */
    private static Pattern HINT_PATTERN = Pattern.compile("\\[([^\\[\\\\\\]]*)\\]");

}
