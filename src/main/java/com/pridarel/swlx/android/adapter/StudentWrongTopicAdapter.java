/*
 * Shows each wrong topic as one row whose text view holds the topic's content. There is no click
 * handling or styling here; the row layout passed to the constructor decides how it looks.
 */
package com.pridarel.swlx.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudentWrongTopicBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentWrongTopicAdapter  extends BaseQuickAdapter<StudentWrongTopicBean, BaseViewHolder> {
    public StudentWrongTopicAdapter(int layoutResId, @Nullable List<StudentWrongTopicBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, StudentWrongTopicBean item) {
        // Recycled rows are fully overwritten because this is the only view the row sets.
        helper.setText(R.id.textView_ctname,item.getContent());

    }
}
