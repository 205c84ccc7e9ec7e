/*
 * Binds classroom-exercise rows with a name, a teacher and a publish-to-deadline date range. It
 * then shows start, continue, or the two report buttons together, chosen from a derived state. The
 * teacher name is shared by all rows and supplied through refreshData.
 */
package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.ExercisesInfobynUidBean;
import com.pridarel.swlx.android.util.DateUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 课堂练习
 */
public class ExercisesAdapter extends BaseQuickAdapter<ExercisesInfobynUidBean.TInfoBean, BaseViewHolder> {

    /**
     * Null until refreshData is called. While it is null or empty, the teacher label is made
     * invisible.
     */
    private String teacherName;


    public ExercisesAdapter(int item_exercises_list, @Nullable List<ExercisesInfobynUidBean.TInfoBean> data) {
        super(item_exercises_list, data);
    }

    /**
     * Stores the name and rebinds all rows so every teacher label picks it up.
     */
    public void refreshData(String teacherName) {
        this.teacherName = teacherName;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ExercisesInfobynUidBean.TInfoBean item) {
        // Uses the same rule as the exam list. A non-empty time means finished (3). Otherwise any
        // earlier answers mean in progress (2), and none means not started (1).
        int state = 1;
        if (TextUtils.isEmpty(item.getTime())) {
            //历史练习为空的时候只可能全部题目未做完
            List<ExercisesInfobynUidBean.TInfoBean.TAlreadyBean> tAlreadyBeans = item.getTAlready();
            if (tAlreadyBeans != null && tAlreadyBeans.size() > 0) {
                state = 2;
            } else {
                state = 1;
            }
        } else {
            state = 3;
        }
        //state -> 1 开始答题   2 继续答题  3 分析报告
        Log.i("satreee",state+"");
        // The date text is built even when a date is empty, but the view is then removed, so a
        // missing start or end hides the whole range line. setVisible keeps the teacher label's
        // space, while setGone removes every button that does not match the state.
        helper.setText(R.id.tv_name, item.getSName())
                .setText(R.id.tv_teacher_name, "授课老师:" + teacherName)
                .setVisible(R.id.tv_teacher_name, !TextUtils.isEmpty(teacherName))
                .setText(R.id.tv_date, "发布时间:" + DateUtils.getYearMonthDay(item.getSStart()) + " - " + "截止时间:" + DateUtils.getYearMonthDay(item.getSEnd()))
                .setGone(R.id.tv_date, TextUtils.isEmpty(item.getSStart()) || TextUtils.isEmpty(item.getSEnd()))
                .setGone(R.id.tv_start_answer, state != 1)
                .setGone(R.id.tv_continue_answer, state != 2)
                .setGone(R.id.tv_analysis_report, state != 3)
                .setGone(R.id.tv_school_report, state != 3);
    }

}
