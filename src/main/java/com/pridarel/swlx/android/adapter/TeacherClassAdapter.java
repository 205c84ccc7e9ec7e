/*
 * Binds a list of class entries to rows and writes only each class's name into the row's name
 * view; the caller supplies the row layout id and may pass a null list.
 */
package com.pridarel.swlx.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.TeacherClassBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TeacherClassAdapter extends BaseQuickAdapter<TeacherClassBean, BaseViewHolder> {

    public TeacherClassAdapter(int layoutResId, @Nullable List<TeacherClassBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, TeacherClassBean bean) {
        holder.setText(R.id.textView_teacherclass_name, bean.getName());

    }
}
