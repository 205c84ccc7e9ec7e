package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 老师-筛选-机构-列表-适配器
 */
public class TeacherSelectMechanismAdapter extends BaseQuickAdapter<AppOrgCampusNameBean, BaseViewHolder> {

    //筛选的机构名称
    private String selectMechanism;

    /**
     * The selection is held as an organisation name; an empty or null name means nothing is
     * selected.
     */
    public TeacherSelectMechanismAdapter(int layoutResId, @Nullable List<AppOrgCampusNameBean> data) {
        super(layoutResId, data);
    }

    /**
     * Redraws all rows so only the row matching the new name shows the check.
     */
    public void refreshData(String sOrg) {
        this.selectMechanism = sOrg;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AppOrgCampusNameBean bean) {
        // Matching is by exact name equality. Because equals is called on the selected name, a row
        // with a null name simply shows as not selected.
        holder
                .setText(R.id.tv_mechanism, bean.getsOrg())
                .setVisible(R.id.iv_mechanism_selected, !TextUtils.isEmpty(selectMechanism) && selectMechanism.equals(bean.getsOrg()));
    }
}
