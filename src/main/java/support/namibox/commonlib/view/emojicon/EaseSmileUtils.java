/*
 * Holds one fixed table from emoji code to drawable, read both for building the emoji menu and for
 * replacing codes in message text. getEmojicons turns the table into menu entries; addSmiles scans
 * text for each code and lays an EmojiconSpan over every occurrence, and getSmiledText does the
 * same on a spannable copy.
 */
package support.namibox.commonlib.view.emojicon;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.jalrorix.wangxiao.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import support.namibox.commonlib.view.emojicon.model.Emojicon;

/**
 * The emoji set: codes in text and the icons drawn in their place.
 */
public class EaseSmileUtils {
    /**
     * A LinkedHashMap keeps insertion order, so menu entries appear in the order of the puts
     * below.
     */
    private static final Map<String, Integer> EMOJIS = new LinkedHashMap<>();

    static {
        EMOJIS.put("[微笑]", R.drawable.support_emoji_smile);
        EMOJIS.put("[大笑]", R.drawable.support_emoji_laugh);
        EMOJIS.put("[鼓掌]", R.drawable.support_emoji_clap);
        EMOJIS.put("[赞]", R.drawable.support_emoji_thumb);
        EMOJIS.put("[爱心]", R.drawable.support_emoji_heart);
        EMOJIS.put("[哭]", R.drawable.support_emoji_cry);
        EMOJIS.put("[惊讶]", R.drawable.support_emoji_surprise);
        EMOJIS.put("[再见]", R.drawable.support_emoji_bye);
    }

    public static List<Emojicon> getEmojicons() {
        List<Emojicon> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : EMOJIS.entrySet()) {
            list.add(new Emojicon(entry.getValue(), entry.getKey(), Emojicon.Type.NORMAL));
        }
        return list;
    }

    /**
     * Covers every emoji code in the text with its icon; returns whether there was one.
     */
    public static boolean addSmiles(Context context, Spannable text) {
        boolean found = false;
        // The search runs on a plain copy; setting spans does not change the characters, so its
        // indexes stay valid for the spannable.
        String plain = text.toString();
        for (Map.Entry<String, Integer> entry : EMOJIS.entrySet()) {
            String code = entry.getKey();
            int index = plain.indexOf(code);
            while (index >= 0) {
                int end = index + code.length();
                // Spans already covering the range are kept, so running this twice on the same
                // text stacks no second icon; the code still counts as found.
                if (text.getSpans(index, end, EmojiconSpan.class).length == 0) {
                    text.setSpan(new EmojiconSpan(context, entry.getValue()), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                found = true;
                // Searching resumes after the match, so "[赞][赞]" gives two spans, 0 to 3 and 3 to
                // 6.
                index = plain.indexOf(code, end);
            }
        }
        return found;
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = new SpannableString(text);
        addSmiles(context, spannable);
        return spannable;
    }
}
