/*
 * Binds each course entry to a list row, showing its name and one summary line built from its
 * start time, end time and lecture count.
 */
package com.pridarel.swlx.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.AppAIClassAllBean;
import com.pridarel.swlx.android.util.DateUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AllCoursesAdapter extends BaseQuickAdapter<AppAIClassAllBean.TInfoBean, BaseViewHolder> {
    public AllCoursesAdapter(int layoutResId, @Nullable List<AppAIClassAllBean.TInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AppAIClassAllBean.TInfoBean item) {
        String courseDateStart = DateUtils.getMonthDayHour(item.getSStart());
        String courseDateEnd = DateUtils.getMonthDayHour(item.getSEnd());

        // Joins the two formatted times with a hyphen, then appends the count, so a count of 12
        // makes the line end in ",共12讲".
        String courseDateCount = courseDateStart + "-" + courseDateEnd + ",共" + item.getNCount() + "讲";
        holder.setText(R.id.tv_course_name, item.getSName())
                .setText(R.id.tv_course_date_count, courseDateCount);
    }
}
