/*
 * Hosts three tab headers above a frame and shows one child fragment at a time in
 * `R.id.fl_fragment`. Each header's click handler, and `initView` on first display, calls
 * `showFrame`. `showFrame` restyles the header row so only the chosen header looks selected, then
 * swaps the chosen child into the frame. The three children are created once, when this fragment
 * is constructed, and reused. `currentFragment` and `currentIndex` record what is shown between
 * calls. The transactions go through the hosting activity's support fragment manager, so
 * `mActivity` must be a `FragmentActivity`.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseFragment;
import com.pridarel.swlx.android.databinding.FragmentStudentDiscoverBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;

public class StudentDiscoverFragment extends BaseFragment<FragmentStudentDiscoverBinding> {
    /**
     * Takes no arguments; the children are built by the field initializer, not here.
     */
    public static StudentDiscoverFragment newInstance() {
        return new StudentDiscoverFragment();
    }

    /**
     * These values index the `fragments` array, so they must stay 0, 1 and 2 in the same order as
     * the array entries.
     */
    private final int TAB_1 = 0;
    private final int TAB_2 = 1;
    private final int TAB_3 = 2;

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_student_discover;
    }

    @Override
    protected void initView() {
        // `currentIndex` is 0 on first display and `currentFragment` is still null, so the early
        // return in `showFrame` does not trigger and tab 1 is shown.
        showFrame(currentIndex);
    }

    @Override
    protected void initListener() {
        // Each header maps to one tab constant: `llHb` to `TAB_1`, `llSp` to `TAB_2`, `llTz` to
        // `TAB_3`.
        mViewBinding.llHb.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showFrame(TAB_1);
            }
        });
        mViewBinding.llSp.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showFrame(TAB_2);
            }
        });
        mViewBinding.llTz.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showFrame(TAB_3);
            }
        });
    }


    /**
     * Built once per instance of this fragment, so switching tabs reattaches the same child
     * objects instead of making new ones; entry order must match the `TAB_` constants.
     */
    private final Fragment[] fragments = new Fragment[]{
            StudentDiscoverTab1Fragment.newInstance(),
            StudentDiscoverTab2Fragment.newInstance(),
            StudentDiscoverTab3Fragment.newInstance()
    };
    /**
     * Null until the first `showFrame` call; it is used both for the early return and to know
     * which child to remove.
     */
    private Fragment currentFragment;
    private int currentIndex = 0;

    /**
     * `index` must be 0 to 2, because `fragments[index]` is read before the switch and any other
     * value throws there.
     */
    protected void showFrame(int index) {
        // Compares object identity, so tapping the tab already shown does no restyling and starts
        // no transaction.
        if (currentFragment == fragments[index]) {
            return;
        }
        this.currentIndex = index;
        switch (index) {
            case TAB_1:
                // Selected header: text `color333333` at `size_32px` with its line visible. The
                // other two are reset to `color666666` at `size_28px` with their lines invisible,
                // so the result does not depend on which tab was shown before.
                mViewBinding.tvHb.setTextColor(mContext.getResources().getColor(R.color.color333333));
                mViewBinding.tvHb.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.size_32px));
                mViewBinding.ivHbLine.setVisibility(View.VISIBLE);
                mViewBinding.tvSp.setTextColor(mContext.getResources().getColor(R.color.color666666));
                mViewBinding.tvTz.setTextColor(mContext.getResources().getColor(R.color.color666666));
                mViewBinding.tvSp.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.size_28px));
                mViewBinding.tvTz.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.size_28px));
                mViewBinding.ivSpLine.setVisibility(View.INVISIBLE);
                mViewBinding.ivTzLine.setVisibility(View.INVISIBLE);
                break;
            case TAB_2:
                mViewBinding.tvSp.setTextColor(mContext.getResources().getColor(R.color.color333333));
                mViewBinding.tvSp.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.size_32px));
                mViewBinding.ivSpLine.setVisibility(View.VISIBLE);
                mViewBinding.tvHb.setTextColor(mContext.getResources().getColor(R.color.color666666));
                mViewBinding.tvTz.setTextColor(mContext.getResources().getColor(R.color.color666666));
                mViewBinding.tvHb.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.size_28px));
                mViewBinding.tvTz.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.size_28px));
                mViewBinding.ivHbLine.setVisibility(View.INVISIBLE);
                mViewBinding.ivTzLine.setVisibility(View.INVISIBLE);
                break;
            case TAB_3:
                mViewBinding.tvTz.setTextColor(mContext.getResources().getColor(R.color.color333333));
                mViewBinding.tvTz.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.size_32px));
                mViewBinding.ivTzLine.setVisibility(View.VISIBLE);
                mViewBinding.tvHb.setTextColor(mContext.getResources().getColor(R.color.color666666));
                mViewBinding.tvSp.setTextColor(mContext.getResources().getColor(R.color.color666666));
                mViewBinding.tvHb.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.size_28px));
                mViewBinding.tvSp.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.size_28px));
                mViewBinding.ivHbLine.setVisibility(View.INVISIBLE);
                mViewBinding.ivSpLine.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        // The old child is removed in its own transaction before `replace` runs.
        // `commitAllowingStateLoss` lets both commits proceed even after the activity has saved
        // its state, and the change is then not kept in that saved state.
        if (currentFragment != null) {
            ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
        }
        ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, fragments[index]).commitAllowingStateLoss();
        // Updated only after the transactions are queued, so the next call compares against the
        // child just requested.
        currentFragment = fragments[index];
    }
}
