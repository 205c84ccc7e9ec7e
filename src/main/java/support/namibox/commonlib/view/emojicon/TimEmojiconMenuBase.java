/*
 * Base layout for emoji menus that holds the listener subclasses notify when an emoji or the
 * delete control is tapped; setEmojiconMenuListener replaces any earlier listener.
 */
package support.namibox.commonlib.view.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import support.namibox.commonlib.view.emojicon.model.Emojicon;

public abstract class TimEmojiconMenuBase extends LinearLayout {
    protected EmojiconMenuListener listener;

    public interface EmojiconMenuListener {
        void onEmojiconClicked(Emojicon emojicon);

        void onDeleteClicked();
    }

    public TimEmojiconMenuBase(Context context) {
        super(context);
    }

    public TimEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconMenuListener(EmojiconMenuListener listener) {
        this.listener = listener;
    }
}
