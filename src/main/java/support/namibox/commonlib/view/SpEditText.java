/*
 * Keeps mention and private-chat markers as spans over the visible text, so their ids move with
 * the characters as the text is edited. insertCustomSpan and insertSpanById add text plus a span,
 * deleteMention (reached from a delete key down) removes a span's whole text when the cursor sits
 * at its end, and getCustomSpanRanges reports where both kinds lie. The mention listener fires
 * from onTextChanged when a single @ is typed.
 */
package support.namibox.commonlib.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.jalrorix.wangxiao.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Chat input with mentions ("@name", AtSpan) and a private-chat prefix (PrivateSpan). A mention
 * is deleted as a whole, and typing "@" tells the mention listener.
 */
public class SpEditText extends AppCompatEditText {
    /**
     * Both span types use this colour, so mentions and the private prefix look the same.
     */
    private static final int MENTION_COLOR = 0xFF00B9FF;

    private OnMentionInputListener mentionInputListener;

    public interface OnMentionInputListener {
        void onMentionInput();
    }

    public static class AtSpan extends ForegroundColorSpan {
        private final String id;

        public AtSpan(String id) {
            super(MENTION_COLOR);
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static class PrivateSpan extends ForegroundColorSpan {
        private final long uid;

        public PrivateSpan(long uid) {
            super(MENTION_COLOR);
            this.uid = uid;
        }

        public long getUid() {
            return uid;
        }
    }

    public static class SpanRange {
        public final int start;
        public final int end;

        public SpanRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    public SpEditText(Context context) {
        super(context);
    }

    public SpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmOnMentionInputListener(OnMentionInputListener listener) {
        this.mentionInputListener = listener;
    }

    /**
     * Inserts a mention of name at the cursor, as "@name " when withAt is set.
     */
    public void insertCustomSpan(String id, String name, boolean withAt) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        // Example: cursor at 5, name Tom, withAt set: "@Tom " goes in at 5, the span covers 5 to 9
        // and the cursor lands at 10, after the trailing space.
        String shown = (withAt ? "@" : "") + name;
        // getSelectionStart is -1 when there is no selection, so the text then goes in at the
        // start. With a range selected, nothing is replaced; the mention goes in before it.
        int start = Math.max(getSelectionStart(), 0);
        // The trailing space stays outside the span, and EXCLUSIVE_EXCLUSIVE keeps text typed at
        // either edge from joining it. This insert is several characters long, so it does not fire
        // the @ listener.
        text.insert(start, shown + " ");
        text.setSpan(new AtSpan(id), start, start + shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + shown.length() + 1);
    }

    /**
     * Starts the text with the private-chat prefix for this user, replacing an earlier one.
     */
    public void insertSpanById(long id, String name) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        // Each earlier prefix is removed together with its text, so after this call the text holds
        // at most one private prefix.
        for (PrivateSpan span : text.getSpans(0, text.length(), PrivateSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.delete(start, end);
        }
        String prefix = getContext().getString(R.string.support_private_chat, name);
        // Inserting at 0 shifts any mention spans right by the prefix length.
        text.insert(0, prefix);
        text.setSpan(new PrivateSpan(id), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(text.length());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only a single character inserted with nothing replaced counts, so pasting longer text
        // that contains @ does not notify the listener.
        if (mentionInputListener != null && lengthAfter == 1 && lengthBefore == 0 && text.charAt(start) == '@') {
            mentionInputListener.onMentionInput();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of delete is taken here; when no span ends at the cursor the event
        // goes on to the normal handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && deleteMention()) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * With the cursor right after a mention or the private prefix, removes it whole.
     */
    private boolean deleteMention() {
        Editable text = getText();
        int cursor = getSelectionStart();
        // A selected range, or a cursor at the very start, is left to the normal delete.
        if (text == null || cursor != getSelectionEnd() || cursor <= 0) {
            return false;
        }
        for (Object span : customSpans(text)) {
            // Example: in "hi @Tom |" the cursor sits after the space, so the first delete removes
            // only the space; the next finds the mention ending at the cursor and removes "@Tom"
            // in one step.
            if (text.getSpanEnd(span) == cursor) {
                int start = text.getSpanStart(span);
                text.removeSpan(span);
                text.delete(start, cursor);
                return true;
            }
        }
        return false;
    }

    /**
     * Mentions come first, then private prefixes, each in the order getSpans gives; callers that
     * need text order sort afterwards.
     */
    private static List<Object> customSpans(Spanned text) {
        List<Object> spans = new ArrayList<>();
        spans.addAll(Arrays.asList(text.getSpans(0, text.length(), AtSpan.class)));
        spans.addAll(Arrays.asList(text.getSpans(0, text.length(), PrivateSpan.class)));
        return spans;
    }

    /**
     * Where the mentions and the private prefix are, in text order.
     */
    public List<SpanRange> getCustomSpanRanges() {
        List<SpanRange> ranges = new ArrayList<>();
        Editable text = getText();
        if (text == null) {
            return ranges;
        }
        for (Object span : customSpans(text)) {
            ranges.add(new SpanRange(text.getSpanStart(span), text.getSpanEnd(span)));
        }
        ranges.sort(new Comparator<SpanRange>() {
            @Override
            public int compare(SpanRange a, SpanRange b) {
                return Integer.compare(a.start, b.start);
            }
        });
        return ranges;
    }

    /**
     * Sorts spans[low..high] in place by where each span starts in text.
     */
    public static void sortAtSpans(final Spanned text, AtSpan[] spans, int low, int high) {
        if (low >= high) {
            return;
        }
        // high is inclusive, hence high + 1 as the exclusive end Arrays.sort expects; a range of
        // zero or one element has already returned above. A span not attached to text reports
        // start -1 and sorts first.
        Arrays.sort(spans, low, high + 1, new Comparator<AtSpan>() {
            @Override
            public int compare(AtSpan a, AtSpan b) {
                return Integer.compare(text.getSpanStart(a), text.getSpanStart(b));
            }
        });
    }
}
