/*
 * Sets offsets on each grid cell so columns and rows are separated by space pixels, with the same
 * space around the outer edges when includeEdge is set. getItemOffsets spreads the horizontal
 * space across cells by column index, so each cell in a row gets the same total inset and cells
 * stay equally wide. It calls firstGridRow to find the first row that holds ordinary cells, since
 * that row's top spacing differs. Items spanning the full width get no offsets. With a layout
 * manager other than a grid, each item only gets space below it.
 */
package com.pridarel.swlx.android.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：列与行之间留 space(px)；includeEdge 为 true 时四周也留同样间距。
 * 头部(不在网格中的项，如 adapter 的 header)不加间距
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeEdge;

    public DividerGridItemDecoration(Context context, int space) {
        // Without edges, spacing only goes between cells.
        this(context, space, false);
    }

    public DividerGridItemDecoration(Context context, int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, space);
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) manager;
        int spanCount = layoutManager.getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            // A view with no adapter position gets no offsets set here.
            return;
        }
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        if (lookup.getSpanSize(position) == spanCount) {
            // a full-width row (header, footer, empty view)
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = lookup.getSpanIndex(position, spanCount);
        int row = lookup.getSpanGroupIndex(position, spanCount);
        if (includeEdge) {
            // With space 12 and 3 columns: column 0 gets left 12 and right 4, column 1 gets 8 and
            // 8, and column 2 gets 4 and 12. The outer edges are 12, each gap is 4+8=12, and every
            // cell's total inset is 16.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            // Only the first grid row gets top space, which forms the top edge; every row gets
            // bottom space, which forms both the row gaps and the bottom edge.
            outRect.top = row == firstGridRow(lookup, spanCount, parent) ? space : 0;
            outRect.bottom = space;
        } else {
            // With space 12 and 3 columns: the left/right insets are 0/8, 4/4 and 8/0. Each gap
            // sums to 12, the outer edges are 0, and each cell loses 8 in total.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            // The first grid row has no top space, and every later row gets the full gap above it.
            outRect.top = row > firstGridRow(lookup, spanCount, parent) ? space : 0;
        }
    }

    /**
     * 第一行网格项所在的行号(跳过前面的整行项)
     */
    private int firstGridRow(GridLayoutManager.SpanSizeLookup lookup, int spanCount, RecyclerView parent) {
        // With no adapter, or only full-width items, the first grid row is taken as 0. The loop
        // stops at the first ordinary item, so it costs as many steps as there are leading
        // full-width items.
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            if (lookup.getSpanSize(i) != spanCount) {
                return lookup.getSpanGroupIndex(i, spanCount);
            }
        }
        return 0;
    }
}
