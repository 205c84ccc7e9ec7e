/*
 * Lists the lessons of an AI course, one row each, labelled with a running lesson number and the
 * lesson name.
 */
package com.pridarel.swlx.android.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudentAiCourseLearningTopBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StudentClassAiCourseLearningAdapter extends BaseQuickAdapter<StudentAiCourseLearningTopBean.LessonList, BaseViewHolder> {
    public StudentClassAiCourseLearningAdapter(int layoutResId, List<StudentAiCourseLearningTopBean.LessonList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, StudentAiCourseLearningTopBean.LessonList studentAppClassBean) {
        TextView textView = helper.getView(R.id.item_tv);
        // The number is the holder's adapter position plus one, so the first row reads "第1讲"
        // (lesson 1), then two spaces and the lesson name. The number follows list order, not any
        // field of the lesson.
        textView.setText("第" + (helper.getAdapterPosition() + 1) + "讲  " + studentAppClassBean.getLessonName());
    }
}
