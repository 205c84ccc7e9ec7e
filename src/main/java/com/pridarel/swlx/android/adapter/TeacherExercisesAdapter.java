/*
 * Lists a teacher's exercises, each with name, teacher name, completed count and a
 * publish-to-deadline range. The teacher name is shared by every row and set through refreshData,
 * which rebinds the whole list so each row picks it up.
 */
package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.TeacherExercisesInfoBean;
import com.pridarel.swlx.android.util.DateUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 老师-练习-列表-适配器
 */
public class TeacherExercisesAdapter extends BaseQuickAdapter<TeacherExercisesInfoBean.TInfoBean, BaseViewHolder> {
    private String teacherName;

    public TeacherExercisesAdapter(int layoutResId, @Nullable List<TeacherExercisesInfoBean.TInfoBean> data) {
        super(layoutResId, data);
    }

    public void refreshData(String teacherName) {
        this.teacherName = teacherName;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, TeacherExercisesInfoBean.TInfoBean bean) {
        // The divider shows only on row 0, since setGone hides it at every other position. The
        // teacher line is hidden while the name is empty. The date line needs both start and end,
        // so a missing end also hides the start.
        holder
                .setGone(R.id.v_line, holder.getAdapterPosition() != 0)
                .setText(R.id.tv_name, bean.getSName())
                .setText(R.id.tv_teacher_name, "授课老师:" + teacherName)
                .setGone(R.id.tv_teacher_name, TextUtils.isEmpty(teacherName))
                .setText(R.id.tv_completed_number, "已完成人数:" + bean.getNNum())
                .setGone(R.id.tv_date, TextUtils.isEmpty(bean.getSStart()) || TextUtils.isEmpty(bean.getSEnd()))
                .setText(R.id.tv_date, "发布时间:" + DateUtils.getYearMonthDayHour(bean.getSStart()) + "-截止时间:" + DateUtils.getYearMonthDayHour(bean.getSEnd()));
    }
}
