/*
 * Fluent holder for one piece of text and its look. Every setter returns this, so calls can be
 * chained, and several method names lead to the same setter. color stays null until it is set,
 * which lets a reader tell "no colour" apart from any int colour, including 0. SpanTextBuilder
 * reads the values back through the getters.
 */
package lib.common.text.span;

/**
 * The look of one piece of text: colour, size in sp, bold, and vertical centring on the line.
 */
public class SpanStyle {
    public static final int GRAVITY_BASELINE = 0;
    /**
     * The builder treats any value other than GRAVITY_CENTER like the baseline.
     */
    public static final int GRAVITY_CENTER = 2;

    private final CharSequence text;
    /**
     * null means the surrounding text colour is kept.
     */
    private Integer color;
    /**
     * 0 means no size is applied, so the line's own text size is used.
     */
    private float sizeSp;
    private boolean bold;
    private int gravity = GRAVITY_BASELINE;

    public SpanStyle(CharSequence text) {
        this.text = text;
    }

    public SpanStyle(CharSequence text, int color) {
        this(text);
        this.color = color;
    }

    public SpanStyle(CharSequence text, int color, float sizeSp) {
        this(text, color);
        this.sizeSp = sizeSp;
    }

    public SpanStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public SpanStyle setTextColor(int color) {
        return setColor(color);
    }

    public SpanStyle color(int color) {
        return setColor(color);
    }

    public SpanStyle setSize(float sizeSp) {
        this.sizeSp = sizeSp;
        return this;
    }

    public SpanStyle setTextSize(float sizeSp) {
        return setSize(sizeSp);
    }

    public SpanStyle setBold() {
        this.bold = true;
        return this;
    }

    public SpanStyle setTextBold() {
        return setBold();
    }

    public SpanStyle bold() {
        return setBold();
    }

    /**
     * GRAVITY_CENTER centres the text vertically on a line with larger text.
     */
    public SpanStyle setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public SpanStyle setStyle(int gravity) {
        return setGravity(gravity);
    }

    /**
     * Returns the same object; there is no separate span or unit type.
     */
    public SpanStyle toSpan() {
        return this;
    }

    public SpanStyle toUnit() {
        return this;
    }

    public CharSequence getText() {
        return text;
    }

    public Integer getColor() {
        return color;
    }

    public float getSizeSp() {
        return sizeSp;
    }

    public boolean isBold() {
        return bold;
    }

    public int getGravity() {
        return gravity;
    }
}
