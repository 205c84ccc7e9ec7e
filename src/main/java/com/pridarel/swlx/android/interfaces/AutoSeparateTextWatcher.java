/*
 * Reformats an EditText as the user types, regrouping its characters by the RULES group lengths
 * and keeping the cursor after the same character. On each afterTextChanged it strips the
 * separators, rebuilds the grouped text with format, and writes it back only if the result
 * differs. It then moves the cursor and forwards the edit to the optional listener. The formatting
 * flag stops that write-back from re-entering the watcher, and characters beyond the sum of RULES
 * are dropped.
 */
package com.pridarel.swlx.android.interfaces;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入时按规则自动分组加空格，如规则 {3, 4, 4}：13812345678 → 138 1234 5678
 */
public class AutoSeparateTextWatcher implements TextWatcher {
    private static final char SEPARATOR = ' ';
    private final EditText editText;
    /**
     * Group lengths in order. The default allows at most 3+4+4 = 11 characters.
     */
    private int[] RULES = {3, 4, 4};
    private TextWatcherListener textWatcherListener;
    private boolean formatting;

    public AutoSeparateTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public void setRULES(int[] rules) {
        this.RULES = rules;
    }

    public void setTextWatcherListener(TextWatcherListener listener) {
        this.textWatcherListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        // A negative selection end means there is no cursor, so the end of the text is used
        // instead.
        int cursor = editText.getSelectionEnd() < 0 ? text.length() : editText.getSelectionEnd();
        // characters before the cursor, separators left out
        int charsBeforeCursor = 0;
        for (int i = 0; i < cursor && i < text.length(); i++) {
            if (text.charAt(i) != SEPARATOR) {
                charsBeforeCursor++;
            }
        }
        String formatted = format(text.replace(String.valueOf(SEPARATOR), ""));
        if (!formatted.equals(text)) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            int position = 0;
            int seen = 0;
            // Walks the formatted text until it has passed the same number of non-separator
            // characters. For example, typing a fourth digit after "138" gives "1381" with the
            // cursor at 4. That formats to "138 1", and the loop stops at position 5, just after
            // the new digit.
            while (position < formatted.length() && seen < charsBeforeCursor) {
                if (formatted.charAt(position) != SEPARATOR) {
                    seen++;
                }
                position++;
            }
            // Clamped to the current text length before the cursor is moved.
            editText.setSelection(Math.min(position, editText.getText().length()));
        }
        if (textWatcherListener != null) {
            textWatcherListener.afterTextChanged(s);
        }
    }

    /**
     * 按规则分组，超出规则总长度的部分舍去
     */
    private String format(String raw) {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        // Each group takes up to RULES[i] characters, and the loop stops once raw is used up. This
        // means no trailing separator is added and an empty raw gives an empty string.
        for (int i = 0; i < RULES.length && index < raw.length(); i++) {
            if (i > 0) {
                sb.append(SEPARATOR);
            }
            int end = Math.min(index + RULES[i], raw.length());
            sb.append(raw, index, end);
            index = end;
        }
        return sb.toString();
    }

    public interface TextWatcherListener {
        void afterTextChanged(Editable s);
    }
}
