// Stand-in for the DiscreteScrollView library (com.yarolegovich, not served by Maven Central): only the members this project calls.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows one item at a time, centred, and snaps to the nearest item after a
 * swipe. Listeners hear when a scroll starts, its progress, and the item it ends on.
 */
public class DiscreteScrollView extends RecyclerView {

    private static final int DEFAULT_TRANSITION_MILLIS = 150;

    private final List<ScrollStateChangeListener<ViewHolder>> scrollStateChangeListeners = new ArrayList<>();
    /**
     * Only flings reach this scroller, so only they take transitionTimeMillis. A drag released
     * without a fling is settled by SnapHelper through smoothScrollBy at RecyclerView's own pace.
     * The library applies the item transition time to every settle.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper() {
        @Override
        protected SmoothScroller createScroller(@NonNull LayoutManager layoutManager) {
            // Settling on an item after a swipe takes the item transition time.
            return new LinearSmoothScroller(getContext()) {
                @Override
                protected void onTargetFound(View targetView, State state, Action action) {
                    int[] distance = calculateDistanceToFinalSnap(getLayoutManager(), targetView);
                    action.update(distance[0], distance[1], transitionTimeMillis, new DecelerateInterpolator());
                }
            };
        }
    };
    private int transitionTimeMillis = DEFAULT_TRANSITION_MILLIS;
    private int currentPosition;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A plain LinearLayoutManager cannot scroll past its ends, so items narrower than the view
        // stop at the edges as first and last items instead of being centred as in the library.
        // Here setLayoutManager can still replace this manager, while the library throws for any
        // layout manager but its own.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    ViewHolder holder = findViewHolderForAdapterPosition(currentPosition);
                    for (ScrollStateChangeListener<ViewHolder> listener : scrollStateChangeListeners) {
                        listener.onScrollStart(holder, currentPosition);
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(getLayoutManager());
                    if (snapView == null) {
                        return;
                    }
                    currentPosition = getChildAdapterPosition(snapView);
                    ViewHolder holder = getChildViewHolder(snapView);
                    for (ScrollStateChangeListener<ViewHolder> listener : scrollStateChangeListeners) {
                        listener.onScrollEnd(holder, currentPosition);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (scrollStateChangeListeners.isEmpty() || getChildCount() == 0) {
                    return;
                }
                View current = getLayoutManager().findViewByPosition(currentPosition);
                if (current == null) {
                    return;
                }
                boolean vertical = ((LinearLayoutManager) getLayoutManager()).getOrientation() == VERTICAL;
                float offset = vertical
                        ? current.getTop() + current.getHeight() / 2f - getHeight() / 2f
                        : current.getLeft() + current.getWidth() / 2f - getWidth() / 2f;
                float size = vertical ? current.getHeight() : current.getWidth();
                // -1 when the next item has fully replaced the current one, 1 for the previous.
                float position = Math.max(-1f, Math.min(1f, offset / Math.max(size, 1f)));
                int newPosition = position < 0 ? currentPosition + 1 : currentPosition - 1;
                ViewHolder currentHolder = findViewHolderForAdapterPosition(currentPosition);
                ViewHolder newHolder = findViewHolderForAdapterPosition(newPosition);
                for (ScrollStateChangeListener<ViewHolder> listener : scrollStateChangeListeners) {
                    listener.onScroll(position, currentPosition, newPosition, currentHolder, newHolder);
                }
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        ((LinearLayoutManager) getLayoutManager()).setOrientation(
                orientation == DSVOrientation.VERTICAL ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
    }

    /** Time taken to settle on an item after a swipe. */
    public void setItemTransitionTimeMillis(int millis) {
        transitionTimeMillis = millis;
    }

    public void setOverScrollEnabled(boolean enabled) {
        setOverScrollMode(enabled ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<T> listener) {
        scrollStateChangeListeners.add((ScrollStateChangeListener<ViewHolder>) listener);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable T currentHolder,
                      @Nullable T newCurrent);
    }
}
