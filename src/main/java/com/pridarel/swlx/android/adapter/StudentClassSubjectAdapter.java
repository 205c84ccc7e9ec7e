/*
 * Fills one text view per row with each subject's name, with no click handling or selection state.
 */
package com.pridarel.swlx.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.SubjectsListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentClassSubjectAdapter extends BaseQuickAdapter<SubjectsListBean, BaseViewHolder> {

    public StudentClassSubjectAdapter(int layoutResId, @Nullable List<SubjectsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SubjectsListBean subjectsListBean) {
        helper.setText(R.id.textView_class, subjectsListBean.getName());

    }
}
