/*
 * Draws letter group headers over a RecyclerView fed by ContactAdapter. getItemOffsets leaves a
 * header-high gap above the first row of each group, and onDrawOver paints a grey bar with the
 * letter into that gap. The group of the topmost visible row gets a bar pinned at the top padding,
 * which slides up once the next group's header reaches it. Groups are found by comparing each
 * position's letter with the one before it, so rows must be sorted by letter.
 */
package com.pridarel.swlx.android.ui.widget.lettertab.stickyheader;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.ui.widget.lettertab.adapter.ContactAdapter;

/**
 * 分组字母标题：每组第一项上方画字母栏，当前组的字母栏停在列表顶部，
 * 下一组到达时被推上去
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final ContactAdapter adapter;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int headerHeight;
    private int textLeft;

    public StickyHeaderDecoration(ContactAdapter adapter) {
        this.adapter = adapter;
        bgPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#999999"));
    }

    private void ensureSizes(RecyclerView parent) {
        // Sizes are computed once, on first use, because the decoration has no resources until it
        // gets the RecyclerView; a headerHeight of 0 marks them as not yet set.
        if (headerHeight == 0) {
            float density = parent.getResources().getDisplayMetrics().density;
            // 28dp high with the letter 15dp from the left, e.g. 84px and 45px at density 3.
            headerHeight = (int) (28 * density);
            textLeft = (int) (15 * density);
            textPaint.setTextSize(14 * parent.getResources().getDisplayMetrics().scaledDensity);
        }
    }

    private boolean isFirstInGroup(int position) {
        // Position 0 always starts a group; after that, a new group begins wherever the letter
        // differs from the row above.
        return position == 0 || adapter.getHeaderChar(position) != adapter.getHeaderChar(position - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ensureSizes(parent);
        int position = parent.getChildAdapterPosition(view);
        // The position checks skip views being removed or beyond a shrunken adapter, which would
        // make getHeaderChar read outside the list.
        if (position != RecyclerView.NO_POSITION && position < adapter.getItemCount() && isFirstInGroup(position)) {
            outRect.set(0, headerHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ensureSizes(parent);
        int count = adapter.getItemCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count) {
                continue;
            }
            int top;
            // Child 0 is the topmost visible row, and its group's header is drawn here even when
            // that row is in the middle of the group.
            if (i == 0) {
                // the header of the top group stays at the top until the next group pushes it up
                top = parent.getPaddingTop();
                View next = nextGroupStart(parent, position, count);
                if (next != null) {
                    // Keeps the pinned bar's bottom at or above the top of the next group's own
                    // header, which is the next row's top minus one header. With an 84px header
                    // and padding 0, a next top of 200 leaves the bar at 0, and a next top of 150
                    // moves it to -18.
                    top = Math.min(top, next.getTop() - 2 * headerHeight);
                }
            } else if (isFirstInGroup(position)) {
                // Other group starts draw their header in the gap reserved above them.
                top = child.getTop() - headerHeight;
            } else {
                continue;
            }
            drawHeader(c, left, top, right, adapter.getHeaderChar(position));
        }
    }

    /**
     * Returns the first visible row after child 0 that starts a later group, or null when none is
     * on screen.
     */
    private View nextGroupStart(RecyclerView parent, int position, int count) {
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int p = parent.getChildAdapterPosition(child);
            if (p != RecyclerView.NO_POSITION && p < count && p > position && isFirstInGroup(p)) {
                return child;
            }
        }
        return null;
    }

    private void drawHeader(Canvas c, int left, int top, int right, char letter) {
        c.drawRect(left, top, right, top + headerHeight, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // fm.top is negative, so this centres the letter vertically in the bar.
        float baseline = top + (headerHeight - fm.bottom - fm.top) / 2;
        c.drawText(String.valueOf(letter), left + textLeft, baseline, textPaint);
    }
}
