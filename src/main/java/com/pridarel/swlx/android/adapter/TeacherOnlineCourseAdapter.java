/*
 * Lists online courses, each row showing the course name and one line with the formatted start and
 * end dates and the lecture count.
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

public class TeacherOnlineCourseAdapter extends BaseQuickAdapter<AppAIClassAllBean.TInfoBean,BaseViewHolder> {

    public TeacherOnlineCourseAdapter(int layoutResId, @Nullable List<AppAIClassAllBean.TInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AppAIClassAllBean.TInfoBean item) {
        // Both dates go through the same DateUtils formatter and are joined by a dash. A count of
        // 12 then adds the suffix ,共12讲.
        String courseDate = DateUtils.getYearMonthDayHour(item.getSStart()) + "-" + DateUtils.getYearMonthDayHour(item.getSEnd()) + ",共" + item.getNCount() + "讲";

        holder.setText(R.id.tv_course_name, item.getSName())
                .setText(R.id.tv_course_date_count, courseDate);
    }
}
