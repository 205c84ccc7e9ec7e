/*
 * Builds its whole layout in code: a grid filling the space left over, then a row with a delete
 * icon and a send button. Grid taps and the delete icon go to the listener held by
 * TimEmojiconMenuBase, read at tap time, so it may be set after construction; the send button gets
 * its own listener through setSendBtnListener. The menu inserts no text itself.
 */
package support.namibox.commonlib.view.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalrorix.wangxiao.R;

import java.util.List;

import support.namibox.commonlib.view.emojicon.model.Emojicon;

/**
 * The emoji panel under the chat input: a grid of emoji, then delete and send buttons.
 */
public class TimEmojiconMenu extends TimEmojiconMenuBase {
    /**
     * Created in init, which both constructors call, so setSendBtnListener can be used right after
     * construction.
     */
    private Button sendButton;

    public TimEmojiconMenu(Context context) {
        super(context);
        init(context);
    }

    public TimEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        final List<Emojicon> emojicons = EaseSmileUtils.getEmojicons();
        // Every cell and the button row height use 40 dp in pixels, for example 120 px at density
        // 3.
        final int cell = (int) (40 * context.getResources().getDisplayMetrics().density);
        GridView grid = new GridView(context);
        // AUTO_FIT fits as many 40 dp columns as the width allows.
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(cell);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojicons.size();
            }

            @Override
            public Object getItem(int position) {
                return emojicons.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled ImageView is reused; its image is replaced for the new position.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                view.setLayoutParams(new GridView.LayoutParams(cell, cell));
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                view.setImageResource(emojicons.get(position).getIcon());
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onEmojiconClicked(emojicons.get(position));
            }
        });
        // Height 0 with weight 1 lets the grid take all the height left after the button row.
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        android.widget.LinearLayout row = new android.widget.LinearLayout(context);
        row.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        ImageView delete = new ImageView(context);
        delete.setImageResource(R.drawable.support_emoji_delete);
        delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClicked();
            }
        });
        row.addView(delete, new LayoutParams(cell, cell));
        sendButton = new Button(context);
        sendButton.setText(R.string.support_send);
        row.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, cell));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSendBtnListener(OnClickListener listener) {
        sendButton.setOnClickListener(listener);
    }
}
