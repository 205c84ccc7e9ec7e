/*
 * Shows homework entries, each with its name, a numeric value from getNSource, and its time split
 * into a month-day part and an hour-minute part.
 */
package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.AppTeachExercisesInfoBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TeacherHomeworkDetailAdapter extends BaseQuickAdapter<AppTeachExercisesInfoBean.TInfoBean, BaseViewHolder> {

    public TeacherHomeworkDetailAdapter(int layoutResId, @Nullable List<AppTeachExercisesInfoBean.TInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AppTeachExercisesInfoBean.TInfoBean bean) {
        String monthDay = "";
        String hourMinute = "";

        if (!TextUtils.isEmpty(bean.getTime())) {
            // Only a time of exactly 19 characters is split, by fixed offsets as in yyyy-MM-dd
            // HH:mm:ss. Characters 5 to 9 give MM-dd and 11 to 15 give HH:mm. An empty time or any
            // other length leaves both fields blank.
            if (bean.getTime().length() == 19) {
                monthDay = bean.getTime().substring(5, 10);   //月日
                hourMinute = bean.getTime().substring(11, 16);    //时分
            }
        }

        holder.setText(R.id.tv_name, bean.getSName())
                .setText(R.id.tv_month_day, monthDay)
                .setText(R.id.tv_hour_minute, hourMinute)
                .setText(R.id.tv_source, String.valueOf(bean.getNSource()));
    }
}
