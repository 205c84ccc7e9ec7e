/*
 * Shows a class's students as rows, each with the student's real name and avatar image.
 */
package com.pridarel.swlx.android.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.TeacherClassStudentBean;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TeacherClassStudentAdapter extends BaseQuickAdapter<TeacherClassStudentBean, BaseViewHolder> {

    public TeacherClassStudentAdapter(int layoutResId, @Nullable List<TeacherClassStudentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, TeacherClassStudentBean bean) {
        holder.setText(R.id.textView_classstudentname, bean.getRealName());
        ImageView itemicon = holder.getView(R.id.iv_item_icon);
        // The default avatar resource fills both of the last two arguments, so the same picture
        // appears whichever of them loadImage falls back to.
        BindingUtils.loadImage(getContext(), itemicon, bean.getImgUrl(),
                R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);
    }
}
