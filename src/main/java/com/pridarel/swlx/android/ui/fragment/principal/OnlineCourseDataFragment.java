/*
 * Shows two lists for the principal's stored organisation: frozen amounts and spent amounts. Each
 * row is a date and a money value passed through keepTwoDecimals. Requests go through the
 * presenter with the period chosen in the radio group, this week or this month, and are skipped
 * when no organisation is stored. The success callback replaces both backing lists from the reply,
 * and the fail callback empties them. Each RecyclerView is given a no-data view through
 * setRecyclerEmptyView.
 */
package com.pridarel.swlx.android.ui.fragment.principal;

import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentOnlineCourseDataBinding;
import com.pridarel.swlx.android.mvp.contract.OnlineCourseDataContract;
import com.pridarel.swlx.android.mvp.model.AppPrincipalAitimeBean;
import com.pridarel.swlx.android.mvp.presenter.OnlineCourseDataPresenter;
import com.pridarel.swlx.android.ui.widget.CustomDecoration;
import com.pridarel.swlx.android.util.BigDecimalUtil;
import com.pridarel.swlx.android.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Describe:校长端—网课数据：冻结金额、消费金额
 */
public class OnlineCourseDataFragment extends MvpFragment<FragmentOnlineCourseDataBinding, OnlineCourseDataContract.Presenter> implements OnlineCourseDataContract.View {

    /**
     * These lists are passed to the adapters once. The success and fail callbacks change them in
     * place and then notify the adapters.
     */
    private final List<AppPrincipalAitimeBean.TFrozenBean> frozenList = new ArrayList<>();
    private final List<AppPrincipalAitimeBean.TCostBean> costList = new ArrayList<>();
    private FrozenAdapter frozenAdapter;
    private CostAdapter costAdapter;
    /**
     * 1 本周 2 本月
     */
    private int nTime = 1;

    public static OnlineCourseDataFragment newInstance() {
        return new OnlineCourseDataFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_online_course_data;
    }

    @Override
    protected void initView() {
        // Both adapters are created together in this block, so checking one covers both.
        if (frozenAdapter == null) {
            frozenAdapter = new FrozenAdapter(R.layout.item_online_course_data, frozenList);
            mViewBinding.rvFrozen.setLayoutManager(new LinearLayoutManager(mContext));
            mViewBinding.rvFrozen.setAdapter(frozenAdapter);
            mViewBinding.rvFrozen.addItemDecoration(new CustomDecoration(mContext, 1, R.drawable.divide_eeeeee_1px, 0));
            // The no-data view is attached to each list on its own, matching its own adapter.
            setRecyclerEmptyView(mViewBinding.rvFrozen, frozenAdapter, getString(R.string.no_data));

            costAdapter = new CostAdapter(R.layout.item_online_course_data, costList);
            mViewBinding.rvCost.setLayoutManager(new LinearLayoutManager(mContext));
            mViewBinding.rvCost.setAdapter(costAdapter);
            mViewBinding.rvCost.addItemDecoration(new CustomDecoration(mContext, 1, R.drawable.divide_eeeeee_1px, 0));
            setRecyclerEmptyView(mViewBinding.rvCost, costAdapter, getString(R.string.no_data));
        }
        appPrincipalAitime();
    }

    @Override
    protected void initListener() {
        mViewBinding.rgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the this-month button means this week (1).
                nTime = checkedId == R.id.rb_this_month ? 2 : 1;
                appPrincipalAitime();
            }
        });
    }

    @NonNull
    @Override
    public OnlineCourseDataContract.Presenter createPresenter() {
        return new OnlineCourseDataPresenter();
    }

    private void appPrincipalAitime() {
        int nOrg = getOrg();
        // With no stored organisation nothing is requested, and both lists keep their last
        // contents.
        if (nOrg == -1) {
            return;
        }
        showLoadingDialog();
        getPresenter().appPrincipalAitime(mContext, "app_principalaitime", nOrg, nTime);
    }

    /**
     * 登录时保存的机构 nIndex，未保存时为 -1
     */
    private int getOrg() {
        try {
            // A missing or non-numeric stored value makes parseInt throw NumberFormatException,
            // which maps to -1.
            return Integer.parseInt(SpUtil.getPrincipalOrg());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void appPrincipalAitimeSuccess(AppPrincipalAitimeBean bean) {
        // Both lists are cleared before the null checks, so a reply that lacks tFrozen or tCost
        // empties that list instead of keeping the previous period's rows.
        frozenList.clear();
        costList.clear();
        if (bean != null) {
            if (bean.getTFrozen() != null) {
                frozenList.addAll(bean.getTFrozen());
            }
            if (bean.getTCost() != null) {
                costList.addAll(bean.getTCost());
            }
        }
        frozenAdapter.notifyDataSetChanged();
        costAdapter.notifyDataSetChanged();
    }

    @Override
    public void appPrincipalAitimeFail() {
        closeLoadingDialog();
        // Unlike a skipped request, a failed one empties both lists as well as closing the dialog.
        frozenList.clear();
        costList.clear();
        frozenAdapter.notifyDataSetChanged();
        costAdapter.notifyDataSetChanged();
    }

    @Override
    public void appPrincipalAitimeEnd() {
        closeLoadingDialog();
    }

    /**
     * A static nested class, so it holds no reference to the fragment.
     */
    private static class FrozenAdapter extends BaseQuickAdapter<AppPrincipalAitimeBean.TFrozenBean, BaseViewHolder> {
        FrozenAdapter(int layoutResId, List<AppPrincipalAitimeBean.TFrozenBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, AppPrincipalAitimeBean.TFrozenBean item) {
            // Both adapters share item_online_course_data, so they bind the same two views: the
            // date and the formatted money.
            holder.setText(R.id.tv_date, item.getSDate())
                    .setText(R.id.tv_money, BigDecimalUtil.keepTwoDecimals(item.getNMoney()));
        }
    }

    /**
     * Same binding as FrozenAdapter, for the cost bean type.
     */
    private static class CostAdapter extends BaseQuickAdapter<AppPrincipalAitimeBean.TCostBean, BaseViewHolder> {
        CostAdapter(int layoutResId, List<AppPrincipalAitimeBean.TCostBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, AppPrincipalAitimeBean.TCostBean item) {
            holder.setText(R.id.tv_date, item.getSDate())
                    .setText(R.id.tv_money, BigDecimalUtil.keepTwoDecimals(item.getNMoney()));
        }
    }
}
