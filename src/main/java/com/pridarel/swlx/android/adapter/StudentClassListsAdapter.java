/*
 * Shows a plain list of strings, one per row. Each string is the display text itself and is
 * written as-is into textView_class.
 */
package com.pridarel.swlx.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StudentClassListsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StudentClassListsAdapter(int layoutResId, List<String> studentAppClassBeanList) {
        super(layoutResId, studentAppClassBeanList);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String teacherAppClassBean) {
        helper.setText(R.id.textView_class, teacherAppClassBean);
    }

}
