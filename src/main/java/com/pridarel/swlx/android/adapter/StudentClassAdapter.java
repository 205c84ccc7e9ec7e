/*
 * Fills a list row with the name of each class bean in one text view. There is no click handling
 * or per-item state, so a row depends only on getName().
 */
package com.pridarel.swlx.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.AppClassBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StudentClassAdapter extends BaseQuickAdapter<AppClassBean, BaseViewHolder> {

    public StudentClassAdapter(int layoutResId, List<AppClassBean> studentAppClassBeanList) {
        super(layoutResId, studentAppClassBeanList);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppClassBean teacherAppClassBean) {
        helper.setText(R.id.textView_class, teacherAppClassBean.getName());
    }

}
