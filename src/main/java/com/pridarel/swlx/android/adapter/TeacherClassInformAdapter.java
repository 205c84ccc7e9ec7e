/*
 * Fills each row of a class notice list with three fields from its bean: the author's real name,
 * the creation time and the title.
 */
package com.pridarel.swlx.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.TeacherClassInformBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TeacherClassInformAdapter extends BaseQuickAdapter<TeacherClassInformBean, BaseViewHolder> {

    public TeacherClassInformAdapter(int layoutResId, @Nullable List<TeacherClassInformBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, TeacherClassInformBean bean) {
        holder.setText(R.id.textView_teachername, bean.getRealName());
        // Appending an empty string turns the creation time into text, whatever its declared type.
        holder.setText(R.id.textView_createtime, bean.getCreateTime() + "");
        holder.setText(R.id.textView_title, bean.getTitle());
    }
}
