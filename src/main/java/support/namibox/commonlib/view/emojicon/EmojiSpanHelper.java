package support.namibox.commonlib.view.emojicon;

import android.content.Context;
import android.text.Spannable;

public class EmojiSpanHelper {

    /**
     * Draws the emoji codes in the text as icons; returns whether it held any.
     */
    public static boolean applyEmojis(Context context, Spannable text) {
        return EaseSmileUtils.addSmiles(context, text);
    }
}
