/*
 * Shows a course schedule as rows of name, chapter and prefixed class time, alternates two row
 * backgrounds, and sends row taps to a listener that the host screen registers through the setter.
 */
package com.pridarel.swlx.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.AppAIStudentClassOnlineCourseBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TeacherClassScheduleAdapter extends BaseQuickAdapter<AppAIStudentClassOnlineCourseBean.TInfoBean, BaseViewHolder> {
    /**
     * Tap callback. It is read when a tap happens, not when the row is bound, so setting it after
     * the rows are bound still takes effect.
     */
    OnClassScheduleClickListener onClassScheduleClickListener;

    public TeacherClassScheduleAdapter(int layoutResId, @Nullable List<AppAIStudentClassOnlineCourseBean.TInfoBean> data) {
        super(layoutResId, data);
    }

    public void setOnClassScheduleClickListener(OnClassScheduleClickListener onClassScheduleClickListener) {
        this.onClassScheduleClickListener = onClassScheduleClickListener;

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppAIStudentClassOnlineCourseBean.TInfoBean bean) {
        TextView textView_backplay = helper.getView(R.id.textView_backplay);
        TextView textView_start = helper.getView(R.id.textView_start);
        TextView textView_nostart = helper.getView(R.id.textView_nostart);
        helper.setText(R.id.textView_name, bean.getsName());
        helper.setText(R.id.textView_ktang, bean.getsChapter());
        helper.setText(R.id.textView_skTime, "上课时间：" + bean.getsDate());
        LinearLayout lineart_state = helper.getView(R.id.lineart_state);
        // Each bind sets all three state markers, so a recycled row never keeps an earlier state:
        // the replay marker shows and the other two are hidden.
        textView_backplay.setVisibility(View.VISIBLE);
        textView_start.setVisibility(View.GONE);
        textView_nostart.setVisibility(View.GONE);

        // Even positions (0, 2, 4...) get the start background and odd ones get the end
        // background.
        if (helper.getAdapterPosition() % 2 == 0) {
            lineart_state.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_hdkt_start));
        } else {
            lineart_state.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_hdkt_end));

        }

        // The position is read when the tap happens, so it follows items that have moved. The
        // listener must be set before any tap because it is called without a null check.
        helper.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onClassScheduleClickListener.OnClassScheduleClickListener(helper.getAdapterPosition());
            }
        });

    }


    //条目被点击的回调
    public interface OnClassScheduleClickListener {
        void OnClassScheduleClickListener(int position);
    }

}
