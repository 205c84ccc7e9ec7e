/*
 * Lists the classes offered as a filter and shows a check icon on the one that is currently
 * selected.
 */
package com.pridarel.swlx.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 老师-筛选-班级-列表-适配器
 */
public class TeacherSelectClassAdapter extends BaseQuickAdapter<AppOrgCampusNameBean.CampusNameBean, BaseViewHolder> {

    //筛选的班级数据下标
    private int selectClassIndex = -1;

    public TeacherSelectClassAdapter(int layoutResId, @Nullable List<AppOrgCampusNameBean.CampusNameBean> data) {
        super(layoutResId, data);
    }

    /**
     * Stores the chosen class's nIndex, not a list position, and rebinds every row. A row shows
     * the icon when its bean's nIndex equals this value. -1 means nothing is selected, so no row
     * is marked, even one whose nIndex is -1.
     */
    public void refreshData(int nIndex) {
        this.selectClassIndex = nIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AppOrgCampusNameBean.CampusNameBean bean) {
        holder
                .setText(R.id.tv_class, bean.getsName())
                .setVisible(R.id.iv_class_selected, selectClassIndex != -1 && selectClassIndex == bean.getnIndex());
    }
}
