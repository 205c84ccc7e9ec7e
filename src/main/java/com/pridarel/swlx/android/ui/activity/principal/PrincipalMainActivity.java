/*
 * Shows the principal's data and mine tabs in one container, swapping the fragment and the tab
 * styling when a bottom item is tapped. Both fragment instances are created along with the
 * activity and reused. showFrame() is the single switch point: it sets the status bar style,
 * recolours every tab and replaces the container's fragment.
 */
package com.pridarel.swlx.android.ui.activity.principal;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityPrincipalMainBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.ui.fragment.principal.PrincipalDataFragment;
import com.pridarel.swlx.android.ui.fragment.principal.PrincipalMineFragment;

/**
 * 校长主界面：数据、我的
 */
public class PrincipalMainActivity extends BaseActivity<ActivityPrincipalMainBinding> {
    /**
     * DATA and MINE index fragments, both icon arrays, imageViews and textViews, so all five must
     * keep the same order.
     */
    private final int DATA = 0;
    private final int MINE = 1;
    /**
     * Built once per activity instance, so switching tabs reuses these objects rather than making
     * new fragments.
     */
    private final Fragment[] fragments = {
            PrincipalDataFragment.newInstance(),
            PrincipalMineFragment.newInstance()
    };
    private final int[] fragmentSelectedIcon = {
            R.mipmap.data_selected,
            R.mipmap.mine_selected
    };
    private final int[] fragmentUnSelectedIcon = {
            R.mipmap.data_unselected,
            R.mipmap.mine_unselected
    };
    private ImageView[] imageViews;
    private TextView[] textViews;
    /**
     * 当前显示的Fragment
     */
    private Fragment currentFragment;

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, PrincipalMainActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_principal_main;
    }

    @Override
    protected void initView() {
        // Filled in the DATA, MINE order that the index constants expect.
        imageViews = new ImageView[]{mViewBinding.ivData, mViewBinding.ivMine};
        textViews = new TextView[]{mViewBinding.tvData, mViewBinding.tvMine};
        showFrame(DATA);
    }

    @Override
    protected void initListener() {
        mViewBinding.llData.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showFrame(DATA);
            }
        });
        mViewBinding.llMine.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showFrame(MINE);
            }
        });
    }

    /**
     * 显示Fragment
     *
     * @param index 下标
     */
    protected void showFrame(int index) {
        // Re-tapping the visible tab does nothing, which avoids rebuilding its fragment.
        if (currentFragment == fragments[index]) {
            return;
        }
        // Only the mine tab uses the white status bar; every other index uses the black one.
        if (index != MINE) {
            setBlackStatusBar();
        } else {
            setWhiteStatusBar();
        }
        // For index 1, tab 0 gets its unselected icon and grey text and tab 1 its selected icon
        // and blue text.
        for (int i = 0; i < fragments.length; i++) {
            imageViews[i].setImageResource(i == index ? fragmentSelectedIcon[i] : fragmentUnSelectedIcon[i]);
            textViews[i].setTextColor(mContext.getResources().getColor(i == index ? R.color.color12A7F8 : R.color.color999999));
        }
        if (currentFragment != null) {
            // Removes the old fragment in its own transaction before the replace below puts the
            // new one into the container.
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_principal_fragment, fragments[index]).commitAllowingStateLoss();
        // Recorded after the transaction so the early-return check above sees the fragment now
        // shown.
        currentFragment = fragments[index];
    }
}
