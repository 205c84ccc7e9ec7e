/*
 * Shows submitted work as rows with the submitter's avatar, name and prefixed commit time, plus a
 * marker that tells whether the submission has been looked at.
 */
package com.pridarel.swlx.android.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.TeacherOperatingBean;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TeacherOperatingSubsidiaryAdapter extends BaseQuickAdapter<TeacherOperatingBean, BaseViewHolder> {

    public TeacherOperatingSubsidiaryAdapter(int layoutResId, @Nullable List<TeacherOperatingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TeacherOperatingBean bean) {
        ImageView itemicon = helper.getView(R.id.civ_headpic);
        // The default avatar fills both fallback arguments, so a missing or failed image URL still
        // shows that picture.
        BindingUtils.loadImage(getContext(), itemicon, bean.getImgUrl(),
                R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);
        helper.setText(R.id.textViewName, bean.getCustomerName())
                .setText(R.id.tv_time, "提交时间：" + bean.getCommitTime());
        // Status 1 shows the not-looked marker and 2 shows the looked marker. Any other value
        // hides both markers.
        if (bean.getCorrectStatus() == 1) {
            helper.setVisible(R.id.tv_nolook, true);
            helper.setVisible(R.id.tv_look, false);
        } else if (bean.getCorrectStatus() == 2) {
            helper.setVisible(R.id.tv_nolook, false);
            helper.setVisible(R.id.tv_look, true);
        } else {
            // Both markers are set in every branch, so a recycled row never keeps a marker from
            // its previous item. setVisible hides a marker without removing it, so hidden markers
            // keep their layout space.
            helper.setVisible(R.id.tv_nolook, false);
            helper.setVisible(R.id.tv_look, false);
        }
    }
}
