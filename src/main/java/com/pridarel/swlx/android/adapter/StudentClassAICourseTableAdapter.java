/*
 * Renders entries of a student's AI course timetable as rows with a status tag, start time, lesson
 * name and section name. It styles them exactly as StudentClassAICourseAdapter does, but binds
 * StudentAiCourseTableBean items. Only codes 1, 2 and 3 change colours and backgrounds, while the
 * three text fields are always written.
 */
package com.pridarel.swlx.android.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudentAiCourseTableBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StudentClassAICourseTableAdapter extends BaseQuickAdapter<StudentAiCourseTableBean, BaseViewHolder> {
    public StudentClassAICourseTableAdapter(int layoutResId, List<StudentAiCourseTableBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, StudentAiCourseTableBean teacherAppClassBean) {
        TextView tv_type = helper.getView(R.id.tv_type);

        TextView tv_time = helper.getView(R.id.item_tv_time);
        TextView tv_name = helper.getView(R.id.item_tv_name);

        // Status 1 is not started ("未开始"): color15A7F8 tag text on class_type_blue, with time in
        // color666666 and name in color222222.
        if(teacherAppClassBean.getAiStatus()==1){
            tv_type.setText("未开始");
            tv_type.setTextColor(getContext().getResources().getColor(R.color.color15A7F8));
            tv_type.setBackground(getContext().getResources().getDrawable(R.drawable.class_type_blue));
            tv_time.setTextColor(getContext().getResources().getColor(R.color.color666666));
            tv_name.setTextColor(getContext().getResources().getColor(R.color.color222222));
        }else if(teacherAppClassBean.getAiStatus()==2){
            tv_type.setText("开课中");
            tv_type.setTextColor(getContext().getResources().getColor(R.color.colorFFFFFF));
            tv_type.setBackground(getContext().getResources().getDrawable(R.drawable.class_type_blue2));
            tv_time.setTextColor(getContext().getResources().getColor(R.color.color666666));
            tv_name.setTextColor(getContext().getResources().getColor(R.color.color222222));
        }else if(teacherAppClassBean.getAiStatus()==3){
            tv_type.setText("已结束");
            tv_type.setTextColor(getContext().getResources().getColor(R.color.color888888));
            tv_type.setBackground(getContext().getResources().getDrawable(R.drawable.class_type_gary));
            tv_time.setTextColor(getContext().getResources().getColor(R.color.color888888));
            tv_name.setTextColor(getContext().getResources().getColor(R.color.color888888));
        }

        // Written for every status, including codes outside 1 to 3, so the row's text always
        // matches the current item.
        tv_time.setText(teacherAppClassBean.getAiStartTime());
        tv_name.setText(teacherAppClassBean.getAiName());
        helper.setText(R.id.item_tv_class_name, teacherAppClassBean.getAiSectionName());


    }
}
