package base.ui.recycler.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports the direction of each scroll and when the last item of a list laid out by a
 * LinearLayoutManager comes into view.
 */
public abstract class LastItemScrollListener extends RecyclerView.OnScrollListener {

    public abstract void onLastItemVisible();

    /**
     * @param up true when the content moves up, that is, the user scrolls towards the end
     */
    public abstract void onScrollDirection(boolean up);

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy != 0) {
            onScrollDirection(dy > 0);
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (layoutManager instanceof LinearLayoutManager && adapter != null && adapter.getItemCount() > 0) {
            int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (last == adapter.getItemCount() - 1) {
                onLastItemVisible();
            }
        }
    }
}
