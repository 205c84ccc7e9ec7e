// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this project calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. Pulling the content down past the header's height and letting go
 * refreshes: the header stays open and the refresh listener runs until finishRefresh. Pulling it
 * up at the end of its scroll range loads more through the load-more listener until
 * finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private final int mTouchSlop;
    private final int mLoadMoreDistance;
    private RefreshHeader mRefreshHeader;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    private boolean mLoading;
    private boolean mEnableScrollContentWhenLoaded;
    private float mDragRate = 0.5f;
    private int[] mPrimaryColors;
    private int mSpinner;
    private float mDownY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadMoreDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        LayoutParams params = header.getView().getLayoutParams();
        addView(header.getView(), 0, params != null ? params
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mPrimaryColors != null) {
            header.setPrimaryColors(mPrimaryColors);
        }
        header.onStateChanged(this, mState, mState);
    }

    @Override
    public void setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * When set, a successful load-more scrolls the content on by the pull distance so the new
     * rows come into view.
     */
    public void setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
    }

    /**
     * How far the content moves for each pixel the finger travels.
     */
    public void setDragRate(float rate) {
        mDragRate = rate;
    }

    /**
     * This layout has no footer, so the flag has nothing to act on.
     */
    public void setEnableFooterFollowWhenLoadFinished(boolean enabled) {
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    public void finishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing) {
            return;
        }
        int delay = mRefreshHeader.onFinish(this, success);
        setState(RefreshState.RefreshFinish);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.RefreshFinish) {
                    setState(RefreshState.None);
                    animateSpinner(0);
                }
            }
        }, delay);
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    /**
     * In the library, load-more shows a footer and, with auto load-more on by default, starts when
     * the content scrolls to its end. Here it starts only from a pull of at least 60dp past the
     * end, and finishing just clears the loading flag.
     */
    public void finishLoadMore(boolean success) {
        if (!mLoading) {
            return;
        }
        mLoading = false;
        if (success && mEnableScrollContentWhenLoaded && mContent != null && mContent.canScrollVertically(1)) {
            mContent.scrollBy(0, mLoadMoreDistance);
        }
    }

    private void ensureChildren() {
        if (mRefreshHeader == null) {
            setRefreshHeader(sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext()));
        }
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = 0; i < getChildCount() && mContent == null; i++) {
                if (getChildAt(i) != mRefreshHeader.getView()) {
                    mContent = getChildAt(i);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureChildren();
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        if (mContent != null) {
            LayoutParams params = mContent.getLayoutParams();
            mContent.measure(getChildMeasureSpec(widthMeasureSpec, horizontalPadding, params.width),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding, params.height));
            width = mContent.getMeasuredWidth();
            height = mContent.getMeasuredHeight();
        }
        int measuredWidth = resolveSize(width + horizontalPadding, widthMeasureSpec);
        View header = mRefreshHeader.getView();
        int headerHeight = header.getLayoutParams().height;
        header.measure(MeasureSpec.makeMeasureSpec(measuredWidth - horizontalPadding, MeasureSpec.EXACTLY),
                headerHeight > 0 ? MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(measuredWidth, resolveSize(height + verticalPadding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View header = mRefreshHeader.getView();
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
    }

    /**
     * The library also takes part in nested scrolling as a NestedScrollingParent, while this stub
     * has no nested scrolling and decides on a drag only from the touch events it intercepts.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null || mState == RefreshState.Refreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                mDragging = (dy > mTouchSlop && !mContent.canScrollVertically(-1))
                        || (dy < -mTouchSlop && mLoadMoreListener != null && !mContent.canScrollVertically(1));
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mState == RefreshState.Refreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The library damps the pull so that the content slows past the header height and
                // stops at a maximum drag, while here the content follows the finger linearly at
                // the drag rate, with no limit.
                int spinner = (int) ((ev.getY() - mDownY) * mDragRate);
                if (spinner < 0 && mLoadMoreListener == null) {
                    spinner = 0;
                }
                moveSpinner(spinner);
                if (spinner > 0) {
                    setState(spinner >= mRefreshHeader.getView().getHeight()
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                onRelease();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.Refreshing);
            animateSpinner(mRefreshHeader.getView().getHeight());
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
            return;
        }
        boolean loadMore = mSpinner <= -mLoadMoreDistance && mLoadMoreListener != null;
        setState(RefreshState.None);
        animateSpinner(0);
        if (loadMore) {
            mLoading = true;
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState state) {
        if (mState != state) {
            RefreshState oldState = mState;
            mState = state;
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        mRefreshHeader.getView().setTranslationY(Math.max(spinner, 0));
        if (mContent != null) {
            mContent.setTranslationY(spinner);
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }
}
