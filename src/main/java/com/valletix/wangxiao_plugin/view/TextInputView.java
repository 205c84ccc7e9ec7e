/*
 * Turns marked-up text into an on-screen fill-in-the-blank exercise and tracks what the user types
 * into it. setText clears the view, splits the text into lines, and turns each line into Elements:
 * bracketed segments become blanks, and everything else becomes plain or HTML-styled text. Each
 * line gets a FlowLayout of InputTextViews, and all Elements also go, in order, into one flat
 * list. That list and focusIndex are the shared state that input, delete, clean and click
 * listeners move through. checkCorrect, getInputText and showResult read the same list, and the
 * static TEXT_COLOR is shared by every instance.
 */
package com.valletix.wangxiao_plugin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalrorix.wangxiao.anim.LessonHelper;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextInputView extends LinearLayout {
    private static final int FOCUS_COLOR = 0xFFFFFF00;
    private static final int BG_COLOR = 0xFFFFFFFF;
    /**
     * Static and mutable, so setTextColor on any instance changes it for all of them;
     * InputTextView.onDraw reads it again at every draw for the underline.
     */
    private static int TEXT_COLOR = 0xFFE94900;
    private boolean isOtt;
    /**
     * Index into elements of the selected blank; reset sets it to -1, and it stays -1 when the
     * parsed text has no blank.
     */
    private int focusIndex;
    private List<Element> elements = new ArrayList<>();
    private String text;
    /**
     * Captures the content of a bracket pair that holds no '[', ']' or backslash; in "I [am] here"
     * group 1 is "am".
     */
    private static Pattern pattern = Pattern.compile("\\[([^\\[\\\\\\]]*)\\]");
    /**
     * Matches a lowercase opening tag such as <b>; together with the closing-tag pattern below it
     * keeps a tagged phrase in one element.
     */
    private static Pattern html_pattern_pre = Pattern.compile("<[a-z]+>");
    private static Pattern html_pattern_suf = Pattern.compile("</[a-z]+>");
    private float density; //用于计算相应的 dp与px的换算
    private boolean isTablet;
    private boolean newVersion;

    public TextInputView(Context context) {
        super(context);
        init(context);
    }

    public TextInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Searches forward from focusIndex + 1 for the first element that still accepts input, so full
     * blanks are skipped too; returns -1 and leaves focus unchanged when none is found.
     */
    private int focusNextElement() {
        //如果已经是最后一个元素了
        if (focusIndex == elements.size() - 1) {
            return -1;
        }
        int index = focusIndex + 1;
        for (int i = index; i < elements.size(); i++) {
            Element element = elements.get(i);
            //跳过不能输入的元素
            if (element.canInput()) {
                setFocusElement(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Unlike focusNextElement, this takes the nearest earlier blank even if it is empty or full,
     * because delete uses it to step back.
     */
    private int focusPrevElement() {
        if (focusIndex <= 0) {
            return -1;
        }
        int index = focusIndex - 1;
        //向前查找第一个需要填空的元素
        for (int i = index; i >= 0; i--) {
            Element element = elements.get(i);
            if (element.type != Element.TYPE_NORMAL) {
                setFocusElement(i);
                return i;
            }
        }
        return -1;
    }

    // 把解析好的数据喂给FlowLayout
    private void inflateElements(List<Element> lineElements, final int totalCount) {
        //每一行一个FlowLayout
        FlowLayout flowLayout = new FlowLayout(getContext());
        // One FlowLayout per line, stacked vertically because init sets VERTICAL orientation, so
        // each parsed line starts on a new row.
        addView(flowLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        //点击时的位置需要加上之前各行元素数量的偏移量
        for (int i = 0; i < lineElements.size(); i++) {
            Element element = lineElements.get(i);
            InputTextView textView = new InputTextView(getContext());
            setTextView(textView, element);
            flowLayout.addView(textView);
            if (element.type == Element.TYPE_NORMAL) {
                continue;
            }
            // totalCount is the size of elements before this line was added, so totalCount +
            // position is the global index; with 4 elements on earlier lines, i = 1 here maps to
            // index 5.
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFocusElement(totalCount + position);
                }
            });
        }
    }

    //初始化领取屏幕像素点
    private void init(Context context) {
        // density converts dp to pixels for padding and minimum widths in setTextView.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        isTablet = LessonHelper.isTablet(context);
        setOrientation(VERTICAL);
    }

    /**
     * Text before, between and after the bracket matches goes to parseNormalContent. Bracket
     * content becomes TYPE_CHAR only when single-word mode is on and the content is one character;
     * otherwise it is TYPE_WORD. "He [is] a [b|c] boy" gives "He", blank "is", " a ", blank
     * {"b","c"}, "boy".
     */
    private List<Element> parseLine(String line, boolean isSingleWord) {
        List<Element> lineElements = new ArrayList<>();
        Matcher matcher = pattern.matcher(line);
        //上次匹配结束的位置
        int lastIndex = 0;
        while (matcher.find()) {
            //起始位置
            int index = matcher.start();
            if (index > lastIndex) {
                parseNormalContent(lineElements, line.substring(lastIndex, index));
            }
            String str = matcher.group(1);
            //单字模式下只有一个字符，设置为单字类型
            if (isSingleWord && str.length() == 1) {
                lineElements.add(new Element(Element.TYPE_CHAR, str));
            } else {
                //多个候选答案用|分隔
                if (str.contains("|")) {
                    // Only the whole string is trimmed, so spaces around '|' stay inside the
                    // alternatives.
                    String[] words = str.trim().split("\\|");
                    lineElements.add(new Element(Element.TYPE_WORD, words));
                } else {
                    lineElements.add(new Element(Element.TYPE_WORD, str));
                }
            }
            //记录本次匹配的结束位置
            lastIndex = matcher.end();
        }
        //剩下的部分不是来填空的，作为普通的元素
        if (lastIndex < line.length()) {
            parseNormalContent(lineElements, line.substring(lastIndex));
        }
        return lineElements;
    }

    /**
     * Splits plain text into one normal element per word so the FlowLayout can wrap between words.
     * It joins the words from an opening tag through a closing tag into one element so that
     * Html.fromHtml later sees the whole tag. For example, "<b>big red</b> dog" gives "<b>big
     * red</b>" and "dog".
     */
    private void parseNormalContent(List<Element> lineElements, String content) {
        String trimmed = content.trim();
        int length = trimmed.length();
        //少于等于1个字的话，不需要去考虑是不是语义化组件，作为普通元素添加进去
        if (length <= 1) {
            // The untrimmed content is kept, so a gap such as " a " or a run of spaces becomes a
            // single element with its spacing intact.
            lineElements.add(new Element(Element.TYPE_NORMAL, content));
            return;
        }
        // Splitting on a single whitespace character means two spaces in a row produce an empty
        // word, which is added as an empty normal element.
        String[] words = trimmed.split("\\s");
        boolean startCustom = false;
        StringBuilder sb = null;
        for (String word : words) {
            //判断开头标签和结尾标签是否出现在单个单词中
            boolean preMatched = html_pattern_pre.matcher(word).find();
            boolean sufMatched = html_pattern_suf.matcher(word).find();
            //尚未开始、匹配开头标签且没有结尾标签的时候，就把开始标志置为真
            if (!startCustom && preMatched && !sufMatched) {
                sb = new StringBuilder(word);
                startCustom = true;
            }

            //如果已经开始
            if (startCustom) {
                //不匹配开头，就要向里面拼接，直到匹配到一个结尾
                if (!preMatched) {
                    sb.append(' ');
                    sb.append(word);
                }
                //一直拼接一直拼接，拼到结尾，就结束，设一个存成 带style的 Element放进集合
                if (sufMatched) {
                    lineElements.add(new Element(Element.TYPE_NORMAL, sb.toString()));
                    startCustom = false;
                }
            } else {
                lineElements.add(new Element(Element.TYPE_NORMAL, word));
            }
        }
        // A run whose closing tag never appears is still flushed as one element at the end.
        if (startCustom) {
            lineElements.add(new Element(Element.TYPE_NORMAL, sb.toString()));
        }
    }

    /**
     * Splits on "<br>", CR or LF, so "\r\n" yields an empty line between them; parseLine returns
     * an empty list for it and the size check below skips it.
     */
    private void parseText(boolean isSingleWord) {
        String[] lines = text.trim().split("<br>|\r|\n");
        for (String line : lines) {
            //获取一行的元素集合
            List<Element> lineElements = parseLine(line, isSingleWord);

            if (lineElements.size() > 0) {
                // getInputText puts a newline after the element carrying this flag.
                lineElements.get(lineElements.size() - 1).isLineEnd = true;//一行结尾
                //初始化 textview，并设置监听和刚才解析的 Element一起放进一个定义好的FlowLayout
                inflateElements(lineElements, elements.size());
                //加到整个集合里按顺序，所有行结束之后方便检查填空
                elements.addAll(lineElements);
            }

        }
        //解析完成开始填空,把第一个可以填空的元素选中
        for (int i = 0; i < elements.size(); i++) {
            Element element = elements.get(i);
            if (element.type != Element.TYPE_NORMAL) {
                element.setFocused(true);
                focusIndex = i;
                break;
            }
        }
    }

    /**
     * Must run before parsing, because click offsets and focusIndex assume elements starts empty
     * and the view has no old rows.
     */
    private void reset() {
        text = null;
        elements.clear();
        focusIndex = -1;
        //将view清空
        removeAllViews();
    }

    /**
     * Only toggles each view's selected drawing state; index must be a valid position in elements.
     */
    private void setFocusElement(int index) {
        //把选中状态取消
        if (focusIndex != -1) {
            elements.get(focusIndex).setFocused(false);
        }
        //设置选中对应位置的元素
        focusIndex = index;
        elements.get(focusIndex).setFocused(true);
    }

    //检测填空正确与否
    public boolean checkCorrect() {
        boolean hasError;
        //把集合的元素都遍历一遍
        for (Element element : elements) {
            if (element.type == Element.TYPE_CHAR) {
                //单字需与正确字符完全一致
                if (!element.texts[0].equals(element.input)) {
                    return false;
                }
            } else if (element.type == Element.TYPE_WORD) {
                hasError = true;
                //在集合里的单词遍历
                for (String text : element.texts) {
                    //当正在输入不是空，并且有匹配 贴合正确单词 就不报错，跳出循环
                    if (element.input != null && text.equals(element.input.trim())) {
                        hasError = false;
                        break;
                    }
                }
                //有错，返回错误
                if (hasError) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Empties every blank and refocuses the first one; with no blanks, focus is left as it was.
     */
    public void clean() {
        for (Element element : elements) {
            if (element.type != Element.TYPE_NORMAL) {
                //输入字符为空
                element.input = null;
                //重置textview值
                element.updateText();
            }
        }
        //把第一个可以填空的元素设置为选中状态
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).type != Element.TYPE_NORMAL) {
                setFocusElement(i);
                break;
            }
        }
    }

    /**
     * If the selected blank is empty, focus moves back to the previous blank and its last
     * character is removed; focus moves there even when that blank is also empty.
     */
    public void delete() {
        if (focusIndex == -1) {
            return;
        }
        Element element = elements.get(focusIndex);
        //当前元素有输入就删除，否则删除前一个填空元素的字符
        if (element.hasInput()) {
            element.deleteChar();
        } else {
            int index = focusPrevElement();
            if (index >= 0 && elements.get(index).hasInput()) {
                elements.get(index).deleteChar();
            }
        }
    }

    //得到用户填写好的一整行
    public String getInputText() {
        StringBuilder sb = new StringBuilder();
        for (Element element : elements) {
            if (element.type == Element.TYPE_NORMAL) {
                sb.append(element.texts[0]);
                sb.append(' ');
            } else {
                sb.append('[');
                sb.append(element.input == null ? "" : element.input);
                sb.append("]");
            }
            if (element.isLineEnd) {
                sb.append('\n');
            }
        }
        return sb.toString();
    }

    /**
     * Appends to the selected blank and advances focus once it reaches its limit. If the selected
     * blank is already full, the character goes to the next blank with room, or is dropped when
     * there is none.
     */
    public void input(char ch) {
        if (focusIndex == -1) {
            return;
        }
        Element element = elements.get(focusIndex);
        //当前元素还能输入就追加字符，否则追加到下一个可输入的元素
        if (element.canInput()) {
            element.appendChar(ch);
            if (!element.canInput()) {
                focusNextElement();
            }
        } else {
            int index = focusNextElement();
            if (index >= 0) {
                elements.get(index).appendChar(ch);
            }
        }
    }

    public void setOtt(boolean isOtt) {
        this.isOtt = isOtt;
    }

    /**
     * Null or empty text is ignored, and the previous content and focus stay in place.
     */
    public void setText(String text, boolean isSingleWord) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        reset();
        this.text = text;
        parseText(isSingleWord);
    }

    /**
     * Only views created afterwards get this text color; existing views keep the text color set at
     * creation, but their underline picks it up at their next draw.
     */
    public void setTextColor(int color) {
        TEXT_COLOR = color;
        invalidate();
    }

    /**
     * Padding is 8dp on tablets and 5dp otherwise. Font size (sp, through setTextSize) is 24 for
     * OTT; otherwise it is 35 or 18 in the new version and 18 or 16 in the old one, for tablet or
     * not. On a phone with density 2, padding is 10px and a word blank is at least 120px wide.
     */
    void setTextView(InputTextView textView, Element element) {
        textView.setLayoutParams(new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        element.textView = textView;
        int padding = (int) (density * (isTablet ? 8 : 5));  //内边距根据是不是平板调整  8/5dp
        float size = 16;
        if (newVersion) {
            if (!isOtt) {
                //不是OTT时字体大小根据是不是平板调整
                size = isTablet ? 35 : 18;
            } else {
                size = 24;
            }
        } else {
            if (!isOtt) {
                size = isTablet ? 18 : 16;
            } else {
                size = 24;
            }
        }
        //如果当前显示的字是要填空的
        if (element.type == Element.TYPE_WORD) {
            //单词的最小宽度  OTT的时候 100px   不是的话判断是不是平板 平板80dp 否则60dp
            int minWidth = (int) ((isOtt) ? 100 : (isTablet ? 80 * density : 60 * density));
            textView.setText(element.input);
            textView.setTextColor(TEXT_COLOR);
            textView.setTextSize(size);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, padding, padding, padding);
            textView.setDrawLine(true);
            textView.setMinWidth(minWidth);
            textView.setFocusable(true);
        } else if (element.type == Element.TYPE_CHAR) {
            //一个字符的  OTT的时候 50px   不是的话判断是不是平板  平板40dp 否则是30dp
            int minWidth = (int) (isOtt ? 50 : (isTablet ? 40 * density : 30 * density));
            textView.setText(element.input);
            textView.setTextColor(TEXT_COLOR);
            textView.setTextSize(size);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, padding, padding, padding);
            textView.setDrawLine(true);
            textView.setMinWidth(minWidth);
        } else {
            //如果是一整段文值的时候
            Spanned spanned = Html.fromHtml(element.texts[0]);  //Html格式的字符串转成 span样式的文本
            textView.setText(spanned);
            textView.setTextColor(TEXT_COLOR);
            textView.setTextSize(size);
            textView.setPadding(padding / 2, padding, padding / 2, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setDrawLine(false);
        }
    }

    //设置是不是新版
    public void setWxNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }

    /**
     * Fills every blank with its first alternative, without moving focus or checking anything.
     */
    public void showResult() {
        for (Element element : elements) {
            if (element.type != Element.TYPE_NORMAL) {
                element.input = element.texts[0];
                element.updateText();
            }
        }
    }

    /**
     * Re-parses the given text, then fills every blank with the first answer found in its
     * brackets.
     */
    public void showUserResult(String text, boolean isSingleWord) {
        setText(text, isSingleWord);
        showResult();
    }

    /**
     * One parsed unit of a line: texts holds the answer alternatives or the literal text, and
     * input is what the user typed, null until the first character.
     */
    private static class Element {
        static final int TYPE_NORMAL = 0;   //普通文字
        static final int TYPE_CHAR = 1;   //单个
        static final int TYPE_WORD = 2;   //单词 带[]的

        int type;   //类型
        String[] texts;  //原正确文字集合
        InputTextView textView;
        String input;  //输入

        boolean isLineEnd;  //是否一行的结尾

        Element(int type, String[] texts) {
            this.type = type;
            this.texts = texts;
        }

        Element(int type, String text) {
            this.type = type;
            this.texts = new String[1]; //保存原文字
            this.texts[0] = text;
        }

        //将字符拼接到输入
        void appendChar(char ch) {
            //输入为空
            if (TextUtils.isEmpty(input)) {
                //拼接到第一个
                input = String.valueOf(ch);
            } else {
                //拼接
                input += ch;
            }
            //刷新
            updateText();
        }

        boolean canInput() {
            //是单词或者单字
            if (type == TYPE_WORD || type == TYPE_CHAR) {
                // A blank accepts characters while its input is shorter than getLimit; normal text
                // never accepts input.
                return TextUtils.isEmpty(input) || input.length() < getLimit();
            }
            return false;
        }

        /**
         * Requires non-empty input; both callers check hasInput first.
         */
        void deleteChar() {
            //向前截取一个字符，并更新text
            input = input.substring(0, input.length() - 1);
            updateText();
        }

        /**
         * For words the limit is the longest alternative plus 3, so {"cat","horse"} gives max(6,
         * 8) = 8.
         */
        int getLimit() {
            //如果是一个单词，看看还能否继续填词
            if (type == TYPE_WORD) {
                //最长正确答案的长度再多留3个字符
                int limit = 0;
                for (String str : texts) {
                    limit = Math.max(limit, str.length() + 3);
                }
                return limit;
            } else if (type == TYPE_CHAR) {  //如果是一个字符
                return 1;
            } else {
                return texts[0].length();
            }
        }

        boolean hasInput() {
            return !TextUtils.isEmpty(input);
        }

        /**
         * Relies on textView, which setTextView assigns before any focus change.
         */
        void setFocused(boolean focused) {
            textView.setViewSelect(focused);
        }

        /**
         * Blanks show their input, and null input shows empty text; normal elements show their
         * original text.
         */
        void updateText() {
            textView.setText(type == TYPE_WORD || type == TYPE_CHAR ? input :
                    texts[0]);
        }

    }

    //单个单独的TextView
    private static class InputTextView extends AppCompatTextView {
        private Paint paint;
        private RectF bgRect;
        private float density;
        private float lineWidth;
        private boolean drawLine;
        private boolean selected;

        public InputTextView(Context context) {
            super(context);
            init(context);
        }

        private void init(Context context) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            density = metrics.density;
            paint = new Paint();
            bgRect = new RectF();
            lineWidth = density * 1.5f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A yellow rounded background shows Android view focus and a white one shows selection
            // from setViewSelect; both use a 3dp corner radius.
            if (isFocused()) {
                float radius = density * 3;
                paint.setColor(FOCUS_COLOR);
                canvas.drawRoundRect(bgRect, radius, radius, paint);
            } else if (selected) {
                float radius = density * 3;
                paint.setColor(BG_COLOR);
                canvas.drawRoundRect(bgRect, radius, radius, paint);
            }
            if (drawLine) {
                paint.setColor(TEXT_COLOR);
                paint.setStrokeWidth(lineWidth);
                // The line sits one stroke width above the bottom edge and is inset by that width
                // at each end; at density 2 the stroke is 3px.
                canvas.drawLine(lineWidth, getHeight() - lineWidth, getWidth() - lineWidth, getHeight() - lineWidth, paint);
            }
            super.onDraw(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            bgRect.left = 0;
            bgRect.top = 0;
            bgRect.right = w;
            bgRect.bottom = h;
        }

        public void setDrawLine(boolean drawLine) {
            this.drawLine = drawLine;
            invalidate();
        }

        public void setViewSelect(boolean selected) {
            this.selected = selected;
            invalidate();
        }
    }
}
