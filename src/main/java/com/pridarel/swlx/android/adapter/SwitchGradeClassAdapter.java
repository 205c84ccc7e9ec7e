/*
 * Lists grade-class names and shows a check mark on the one whose index equals the class index
 * stored as the teacher's current selection. A divider line is drawn under each row except the
 * last.
 */
package com.pridarel.swlx.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;
import com.pridarel.swlx.android.util.SpUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SwitchGradeClassAdapter extends BaseQuickAdapter<AppOrgCampusNameBean.CampusNameBean, BaseViewHolder> {

    public SwitchGradeClassAdapter(int layoutResId, @Nullable List<AppOrgCampusNameBean.CampusNameBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppOrgCampusNameBean.CampusNameBean item) {
        // The check follows the stored selection, not the tapped row, so the selection must be
        // saved before this list is refreshed to move the mark.
        helper.setText(R.id.tv_grade_class, item.getsName())
                .setVisible(R.id.iv_grade_class, SpUtil.getSelectTeacherClassIndex() == item.getnIndex())
                .setVisible(R.id.v_line, helper.getAdapterPosition() != getItemCount() - 1);
    }
}
