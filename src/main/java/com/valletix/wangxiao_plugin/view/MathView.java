/*
 * Turns an exercise string into a vertical stack of wrapping rows, in which square-bracketed parts
 * become answer slots and bare digit fractions are drawn stacked. setText clears everything and
 * splits the text into lines. For each line it builds views in reading order, wraps them in a new
 * TagFlowLayout row, and appends every view it builds to inputViews. Keyboard-style calls (input,
 * delete) go to the one slot whose element is selected, and selecting an element in one slot
 * deselects all others through inputFocusChanged. checkCorrect, showResult and getInputText then
 * walk inputViews in that same order.
 */
package com.valletix.wangxiao_plugin.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalrorix.wangxiao.anim.LessonHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MathView extends LinearLayout {

    private static final int BG_COLOR = Color.WHITE;
    private static final int FOCUS_COLOR = Color.YELLOW;

    /**
     * Static, so setTextColor changes it for every MathView; it is read when text views and
     * fraction bars are built, and again each time an underline is drawn.
     */
    private static int TEXT_COLOR = 0xFFE94900;

    /**
     * Matches a bracket pair holding no '[', ']' or backslash and captures the inside, so "[3/4]"
     * gives group 1 "3/4", while nested or escaped brackets stay plain text.
     */
    private static Pattern pattern = Pattern.compile("\\[([^\\[\\\\\\]]*)\\]");
    /**
     * A read-only fraction inside plain text: digits, a slash, digits, such as "12/5".
     */
    private static Pattern pattern2 = Pattern.compile("\\d+/\\d+");
    /**
     * An optional sign followed by one or more digits or dots, so "-0.5" and ".56" match and "1e3"
     * does not.
     */
    private static Pattern double_pattern = Pattern.compile("^[\\-\\+]?[\\.0-9]+$");

    /**
     * Lets checkCorrect decide whether a single-number answer is compared as a number or as an
     * exact string.
     */
    public static boolean isDouble(String str) {
        return double_pattern.matcher(str).matches();
    }

    /**
     * Holds every view made by addMathInputView and addTextView for the current text, in reading
     * order across all lines; the numerator and denominator views inside a slot are not in it,
     * only the slot itself.
     */
    private List<View> inputViews = new ArrayList<>();
    private String text;
    /**
     * Picks the text size used in InputTextView; it is read only when a text view is created, so
     * it must be set before setText.
     */
    private boolean newVersion;

    public MathView(Context context) {
        super(context);
        init(context);
    }

    public MathView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MathView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns the first slot with a selected element, or null when nothing is selected, in which
     * case input and delete do nothing.
     */
    private MathInputView getFocusElement() {
        for (View view : inputViews) {
            if (!(view instanceof MathInputView)) {
                continue;
            }
            MathInputView mathInputView = (MathInputView) view;
            if (mathInputView.hasEditFocus()) {
                return mathInputView;
            }
        }
        return null;
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
    }

    /**
     * Example: "a[3]b" yields a text view "a", an editable one-number slot whose answer is "3",
     * and a text view "b", all placed in one new flow row below the earlier rows. Empty lines add
     * no row.
     */
    private void parseLine(String line) {
        if (TextUtils.isEmpty(line)) return;
        List<View> views = new ArrayList<>();
        Matcher matcher = pattern.matcher(line);
        int offset = 0;
        while (matcher.find()) {
            String full = matcher.group(0);
            String input = matcher.group(1);

            //普通text
            int pos = line.indexOf(full, offset);
            // Any identical bracket text after offset would itself have been matched first, so pos
            // is the start of the current match; the text between the previous match and this one
            // is plain text.
            if (offset < pos) {
                String normal = line.substring(offset, pos);
                parseNormalText(views, normal);
            }

            //分数 | 输入text
            View view = addMathInputView(input, true);
            views.add(view);

            // Moves past the closing bracket so the next stretch of plain text starts after this
            // slot.
            offset = pos + full.length();
        }
        // Text after the last bracket, or the whole line when there is none, still goes through
        // fraction and run splitting.
        if (offset < line.length()) {
            String normal = line.substring(offset);
            parseNormalText(views, normal);
        }
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TagFlowLayout flowLayout = new TagFlowLayout(getContext());
        addView(flowLayout, layoutParams);
        // The adapter hands back the prebuilt views instead of creating them, and gives each one
        // fresh wrap-content margin params when the row asks for it.
        flowLayout.setAdapter(new TagAdapter<View>(views) {
            @Override
            public View getView(FlowLayout parent, int position, View view) {
                view.setLayoutParams(new MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return view;
            }
        });
    }

    /**
     * Peels off the leftmost digit fraction, splits the text before it into runs, adds the
     * fraction as a read-only slot and recurses on the rest. Example: "1/2+3/4" gives slot 1/2,
     * text "+", then slot 3/4; the final call gets "" and adds nothing.
     */
    private void parseNormalText(List<View> parent, String text) {
        Matcher matcher = pattern2.matcher(text);
        if (matcher.find()) {
            String group = matcher.group(0);
            // find returns the leftmost match, so indexOf from the start finds that same
            // occurrence.
            int pos = text.indexOf(group);

            if (pos > 0) {
                String prev = text.substring(0, pos);
                splitText(parent, prev);
            }
            View view = addMathInputView(group, false);
            parent.add(view);

            String remain = text.substring(pos + group.length());
            parseNormalText(parent, remain);
        } else {
            splitText(parent, text);
        }
    }

    private void parseText() {
        if (TextUtils.isEmpty(text)) return;
        // Whitespace at both ends is trimmed first. A CR LF pair splits into an empty string
        // between the two, which parseLine ignores.
        String[] splits = text.trim().split("<br>|\r|\n");
        for (String line : splits) {
            parseLine(line);
        }
        //设置光标
        for (View view : inputViews) {
            if (!(view instanceof MathInputView)) continue;
            MathInputView inputView = (MathInputView) view;
            // Only the first editable slot gets its first element selected, so typing works at
            // once; read-only fractions are skipped because their editable is false.
            if (inputView.editable) {
                //设置选中状态到第一个数
                inputView.setFocusElement(0);
                break;
            }
        }
    }

    /**
     * Must run before new text is parsed, or the old views would stay in inputViews and be checked
     * and read along with the new ones.
     */
    private void reset() {
        text = null;
        inputViews.clear();
        removeAllViews();
    }

    /**
     * Keeps each run of ASCII characters and '×' together in one text view but gives every other
     * character a view of its own. The flow row can then wrap between those characters but not
     * inside a run. Example: "ab中文c" becomes "ab", "中", "文", "c".
     */
    private void splitText(List<View> parent, String text) {
        int start = 0;
        boolean preChinese = false;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < 128 || text.charAt(i) == '×') { //西文
                // preChinese is true right after an ASCII character, so a pending piece is flushed
                // here only when an ASCII character follows a non-ASCII one.
                if (!preChinese && i > start) {
                    View textView = addTextView(text.substring(start, i));
                    parent.add(textView);
                    start = i;
                }
                preChinese = true;
            } else { //中文
                // A non-ASCII character closes whatever is pending, whether an ASCII run or the
                // previous single character, and starts a new piece at itself.
                if (i > start) {
                    View textView = addTextView(text.substring(start, i));
                    parent.add(textView);
                }
                preChinese = false;
                start = i;
            }
        }
        // Flushes the last pending piece; an empty string adds nothing.
        if (start < text.length()) {
            View textView = addTextView(text.substring(start));
            parent.add(textView);
        }
    }

    /**
     * Any text with a slash becomes a stacked fraction, editable or not. Editable text without a
     * slash becomes a one-number slot, and read-only text without a slash falls back to a plain
     * text view.
     */
    View addMathInputView(String text, boolean editable) {
        if (text.contains("/")) { // 分数
            MathInputView inputView = new MathInputView(getContext());
            inputView.parseFraction(text, editable);
            inputViews.add(inputView);
            return inputView;
        }
        if (editable) { //整数
            MathInputView inputView = new MathInputView(getContext());
            inputView.parseNormal(text, true);
            inputViews.add(inputView);
            return inputView;
        }
        return addTextView(text);
    }

    /**
     * Plain text views go into inputViews too, so getInputText can rebuild the whole string; they
     * always show their text and never take input.
     */
    View addTextView(String text) {
        InputTextView textView = new InputTextView(getContext(), newVersion);
        inputViews.add(textView);
        textView.initTextView(text, false);
        return textView;
    }

    /**
     * True when every editable slot passes its own check, and also when there are none; read-only
     * fractions and text views never count.
     */
    public boolean checkCorrect() {
        for (View view : inputViews) {
            if (!(view instanceof MathInputView)) continue;
            MathInputView inputView = (MathInputView) view;
            if (inputView.editable && !inputView.checkCorrect()) return false;
        }
        return true;
    }

    public void delete() {
        MathInputView view = getFocusElement();
        if (view != null) {
            view.delete();
        }
    }

    /**
     * Rebuilds the source string with the typed values in place of the answers. Read-only
     * fractions give "a/b" from their stored text, editable slots give "[typed]", and text views
     * give their raw text, backslashes included. Example: "a[3]b" with 4 typed gives "a[4]b". Line
     * breaks are not restored.
     */
    public String getInputText() {
        StringBuilder builder = new StringBuilder();
        for (View view : inputViews) {
            // A slot that is not editable can only be a fraction, because read-only text without a
            // slash became a text view, so elements[1] exists here.
            if (view instanceof MathInputView && !((MathInputView) view).editable) {
                MathInputView inputView = (MathInputView) view;
                builder.append(inputView.elements[0].text).append("/").append(inputView.elements[1].text);
            } else if (view instanceof MathInputView) {
                builder.append("[").append(((MathInputView) view).getInputText()).append("]");
            } else if (view instanceof InputTextView) {
                builder.append(((InputTextView) view).text);
            }
        }
        return builder.toString();
    }

    public void input(char c) {
        MathInputView view = getFocusElement();
        if (view != null) {
            view.input(c);
        }
    }

    /**
     * Called after a slot selects one of its elements; it clears every other slot, so at most one
     * selected element exists across the whole view.
     */
    void inputFocusChanged(MathInputView inputView) {
        for (View view : inputViews) {
            if (!(view instanceof MathInputView)) continue;
            if (view != inputView) {
                ((MathInputView) view).removeEditFocus();
            }
        }
    }

    public void setText(String text) {
        // Empty or null text is ignored and leaves the previous content showing.
        if (TextUtils.isEmpty(text)) return;
        reset();
        this.text = text;
        parseText();
    }

    /**
     * Changes the shared color for all instances. Views already built keep their text color and
     * fraction bar color; only underlines pick the new color up when they are redrawn.
     */
    public void setTextColor(int color) {
        TEXT_COLOR = color;
        invalidate();
    }

    public void setWxNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }

    /**
     * Copies each answer into its slot's input, read-only fractions included; those show their
     * text anyway.
     */
    public void showResult() {
        for (View view : inputViews) {
            if (!(view instanceof MathInputView)) continue;
            ((MathInputView) view).showResult();
        }
    }

    /**
     * One answer slot laid out as a centered vertical column: either numerator, bar and
     * denominator, or a single element. parseFraction or parseNormal must be called once before
     * any other method, because elements is null until then.
     */
    private class MathInputView extends LinearLayout {

        private float density;
        private boolean editable;
        private InputTextView[] elements;

        public MathInputView(Context context) {
            super(context);
            init(context);
        }

        public MathInputView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public MathInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        private void addLineView() {
            View line = new View(getContext());
            line.setBackgroundColor(TEXT_COLOR);
            // The bar spans the slot's width and is 1.5 dp high, in the color current at creation.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (1.5 * density));
            addView(line, layoutParams);
        }

        private InputTextView addTextView() {
            InputTextView textView = new InputTextView(getContext(), newVersion);
            textView.setFocusable(true);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(textView, layoutParams);
            return textView;
        }

        /**
         * Rejects empty input and input that starts or ends with a dot, such as ".5" or "5.",
         * before any number parsing.
         */
        private boolean checkInput(String input) {
            return !TextUtils.isEmpty(input) && !input.startsWith(".") && !input.endsWith(".");
        }

        private void init(Context context) {
            density = context.getResources().getDisplayMetrics().density;
            setGravity(Gravity.CENTER);
            setOrientation(VERTICAL);
        }

        private void parseFraction(String text, boolean editable) {
            this.editable = editable;
            // String.split drops trailing empty strings, so "3/" gives one part and the
            // denominator becomes "", while "/4" gives an empty numerator.
            String[] leftRight = text.split("/");

            elements = new InputTextView[2];

            InputTextView left = addTextView();
            left.initTextView(leftRight[0], editable);
            elements[0] = left;

            addLineView();

            InputTextView right = addTextView();
            right.initTextView(leftRight.length <= 1 ? "" : leftRight[1], editable);
            elements[1] = right;

            // Tapping a part selects it, which also clears the selection in every other slot.
            if (editable) {//可编辑
                left.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setFocusElement(0);
                    }
                });
                right.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setFocusElement(1);
                    }
                });
            }
        }

        private void parseNormal(String number, boolean editable) {
            this.editable = editable;

            elements = new InputTextView[1];
            InputTextView textView = addTextView();
            textView.initTextView(number, editable);
            elements[0] = textView;

            if (editable) {//可编辑
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setFocusElement(0);
                    }
                });
            }
        }

        /**
         * A single element with a numeric answer is compared as floats, so "0.50" matches "0.5";
         * any other answer must match exactly. For a fraction, both answers must be integer
         * strings, and the typed parts are parsed as floats and truncated. The pair is then
         * checked by cross-multiplying: answer 1/2 with input 2/4 gives 1*4 == 2*2, true, and a
         * typed denominator of zero gives false.
         */
        public boolean checkCorrect() {
            if (elements.length == 1) {//一个数
                if(checkInput(elements[0].input)){
                    if(isDouble(elements[0].text)){//普通数字,忽略0.56和.56
                        return Float.valueOf(elements[0].text).equals(Float.valueOf(elements[0].input));
                    }else{
                        return elements[0].text.equals(elements[0].input);
                    }
                }else{
                    return false;
                }
            } else {//分数
                if (checkInput(elements[0].input) && checkInput(elements[1].input)) {
                    int leftAnswer = Integer.valueOf(elements[0].text);
                    int rightAnswer = Integer.valueOf(elements[1].text);
                    int leftInput = Float.valueOf(elements[0].input).intValue();
                    int rightInput = Float.valueOf(elements[1].input).intValue();
                    //不能用等于，因为结果并一样
                    return rightInput != 0 && (leftAnswer * rightInput) == (leftInput * rightAnswer);
                }else{
                    return false;
                }
            }
        }

        /**
         * Clears the typed values so the slot shows empty again.
         */
        public void clean() {
            for (InputTextView view : elements) {
                view.input = null;
                view.updateText();
            }
        }

        /**
         * Removes the last typed character of the selected element, or of element 0 when none is
         * selected.
         */
        public void delete() {
            int index = getFocusElement();
            if (elements[index].hasInput()) {
                elements[index].deleteChar();
            }
        }

        /**
         * Falls back to 0 when nothing is selected, so callers always get a valid index.
         */
        public int getFocusElement() {
            for (int i = 0; i < elements.length; i++) {
                if (elements[i].isViewSelect()) return i;
            }
            return 0;
        }

        /**
         * Missing input reads as "", so a half-filled fraction gives, for example, "3/".
         */
        public String getInputText() {
            if (elements.length == 1) {
                return elements[0].getInput();
            } else {
                return elements[0].getInput() + "/" + elements[1].getInput();
            }
        }

        public boolean hasEditFocus() {
            for (InputTextView view : elements) {
                if (view.isViewSelect()) return true;
            }
            return false;
        }

        /**
         * Appends only while the element accepts input; see canInput for the length limit.
         */
        public void input(char c) {
                int index = getFocusElement();
                if (elements[index].canInput()) {
                    elements[index].appendChar(c);
            }
        }

        public void removeEditFocus() {
            for (InputTextView view : elements) {
                view.setViewSelect(false);
            }
        }

        /**
         * Selects element i, deselects the rest, then has the outer view clear every other slot.
         */
        public void setFocusElement(int i) {
            for (int j = 0; j < elements.length; j++) {
                elements[j].setViewSelect(i == j);
            }
            inputFocusChanged(this);
        }

        public void showResult() {
            for (InputTextView view : elements) {
                view.input = view.text;
                view.updateText();
            }
        }
    }

    /**
     * A text element with two strings: text is the answer or literal, input is what was typed, and
     * type chooses which one is displayed. The element also paints its own background and
     * underline.
     */
    private static class InputTextView extends AppCompatTextView {
        static final int TYPE_NORMAL = 0;
        static final int TYPE_INPUT = 1;
        String text;
        String input;
        int type;
        private float density;
        private float bgRadius;
        private float lineWidth;
        /**
         * Set through setViewSelect; marks the element that receives input and draws a white
         * background behind it.
         */
        private boolean selected;
        private boolean drawLine;
        private Paint paint;
        private RectF bgRect;
        private int minWidth;

        private boolean useNewVersion;
        private boolean isTablet;

        public InputTextView(Context context, boolean useNewVersion) {
            super(context);
            this.useNewVersion = useNewVersion;
            init(context);
        }

        private void init(Context context) {
            final Resources resources = context.getResources();
            density = resources.getDisplayMetrics().density;
            bgRect = new RectF();
            paint = new Paint();
            bgRadius = 3 * density;
            isTablet = LessonHelper.isTablet(context);
            // Input elements get a minimum width of 50 dp on tablets and 40 dp otherwise, so an
            // empty slot still has room to show and tap.
            minWidth = (int) ((isTablet ? 50 : 40) * density);
            lineWidth = 1.5f * density;
        }

        /**
         * The first character is accepted as is; after that a second dot is refused, so input
         * holds at most one dot.
         */
        void appendChar(char c) {
            if (TextUtils.isEmpty(input)) {
                input = String.valueOf(c);
            } else {
                if(c == '.' && input.contains(".")) return;
                input += c;
            }
            updateText();
        }

        /**
         * Only input elements accept typing, up to three characters more than the answer, for
         * example 5 for the answer "12".
         */
        boolean canInput() {
            return type == TYPE_INPUT && (TextUtils.isEmpty(input) ||
                    input.length() < getLimit());
        }


        void deleteChar() {
            if (hasInput()) {
                input = input.substring(0, input.length() - 1);
                updateText();
            }
        }

        String getInput() {
            return hasInput() ? input : "";
        }

        int getLimit() {
            return text.length() + 3;
        }

        boolean hasInput() {
            return !TextUtils.isEmpty(input);
        }

        /**
         * Sets the type and the text size (35 or 18 on the new version, 24 or 20 otherwise, tablet
         * value first) and shows the text. Input elements also get a minimum width and an
         * underline.
         */
        void initTextView(String text, boolean input) {
            this.type = input ? TYPE_INPUT : TYPE_NORMAL;
            this.text = text;
            setTextColor(TEXT_COLOR);
            if(useNewVersion){
                setTextSize(isTablet ? 35 : 18);
            }else{
                setTextSize(isTablet ? 24 : 20);
            }

            setGravity(Gravity.CENTER);
            updateText();
            if (type == TYPE_INPUT) {
                setMinWidth(minWidth);
                setDrawLine(true);
            } else {
                setDrawLine(false);
            }
        }

        boolean isViewSelect() {
            return selected;
        }

        /**
         * Paints the background before the text so the text stays on top: yellow when the view has
         * Android focus, otherwise white when it is selected. Input elements also get an
         * underline, inset by its own width from the bottom and the sides.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            if (isFocused()) {
                paint.setColor(FOCUS_COLOR);
                canvas.drawRoundRect(bgRect, bgRadius, bgRadius, paint);
            } else if (selected) {
                paint.setColor(BG_COLOR);
                canvas.drawRoundRect(bgRect, bgRadius, bgRadius, paint);
            }
            if (drawLine) {
                paint.setColor(MathView.TEXT_COLOR);
                paint.setStrokeWidth(lineWidth);
                canvas.drawLine(lineWidth, getHeight() - lineWidth, getWidth() - lineWidth,
                        getHeight() - lineWidth, paint);
            }
            super.onDraw(canvas);
        }

        /**
         * Keeps bgRect equal to the view's bounds, so the background fills the view after every
         * resize.
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            bgRect.left = 0;
            bgRect.top = 0;
            bgRect.right = w;
            bgRect.bottom = h;
        }

        public void setDrawLine(boolean draw) {
            drawLine = draw;
            invalidate();
        }

        public void setViewSelect(boolean select) {
            selected = select;
            invalidate();
        }

        /**
         * Input elements show what was typed. Others show the text with every backslash removed,
         * while text itself keeps the backslashes for getInputText.
         */
        void updateText() {
            setText(type == TYPE_INPUT ? input : text.replaceAll("\\\\", ""));
        }
    }
}
