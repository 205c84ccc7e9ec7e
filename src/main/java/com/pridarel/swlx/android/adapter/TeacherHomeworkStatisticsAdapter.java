/*
 * Shows per-student homework statistics, each row with the student's name, the correct rate as a
 * percent label and a horizontal progress bar.
 */
package com.pridarel.swlx.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.TeacherHomeworkStatisticsBran;

import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 老师-作业统计-列表-适配器
 */
public class TeacherHomeworkStatisticsAdapter extends BaseQuickAdapter<TeacherHomeworkStatisticsBran.RightMap, BaseViewHolder> {

    public TeacherHomeworkStatisticsAdapter(int layoutResId, @Nullable List<TeacherHomeworkStatisticsBran.RightMap> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, TeacherHomeworkStatisticsBran.RightMap bean) {
        holder.setText(R.id.item_tv_name, bean.getStudentName());
        holder.setText(R.id.item_tv_nember, bean.getCorrectRate() + "%");
        ZzHorizontalProgressBar progressBar = holder.getView(R.id.item_pb);
        // If the rate has a fraction, the int cast truncates it for the bar while the label keeps
        // the full value; for example, 87.6 fills the bar to 87.
        progressBar.setProgress((int) bean.getCorrectRate());
    }
}
