/*
 * Binds the course timetable, showing name, chapter and start time. It picks one of three buttons
 * (not started, enter, playback) from the course's status code and how far the current time is
 * from the start. The same decision sets a state of 0, 1 or 2, which the row's click handler
 * passes to the registered listener along with the row position. Row backgrounds alternate by
 * position parity.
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
import com.pridarel.swlx.android.util.DateUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClassScheduleAdapter extends BaseQuickAdapter<AppAIStudentClassOnlineCourseBean.TInfoBean, BaseViewHolder> {

    /**
     * Must be set before any row is clicked, because the click handler calls it directly.
     */
    OnClassScheduleClickListener onClassScheduleClickListener;

    public void setOnClassScheduleClickListener(OnClassScheduleClickListener onClassScheduleClickListener) {
        this.onClassScheduleClickListener = onClassScheduleClickListener;
    }

    public ClassScheduleAdapter(int layoutResId, @Nullable List<AppAIStudentClassOnlineCourseBean.TInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppAIStudentClassOnlineCourseBean.TInfoBean item) {
        TextView tvBackPlay = helper.getView(R.id.textView_backplay);
        TextView tvStart = helper.getView(R.id.textView_start);
        TextView tvNoStart = helper.getView(R.id.textView_nostart);

        helper.setText(R.id.textView_name, item.getsName());
        helper.setText(R.id.textView_ktang, item.getsChapter());
        //  上课时间
        helper.setText(R.id.textView_skTime, "上课时间：" + item.getsDate());
        // 课程状态
        LinearLayout linearState = helper.getView(R.id.lineart_state);

        // 0 means no action button, 1 means enter the class and 2 means playback. It stays 0 for a
        // course that has not started and for unknown status codes.
        int state = 0;
        // 课程时间
        long courseTime = DateUtils.getTimestamp(item.getsDate());
        switch (item.getnStates()) {
            // Status 0: a course starting within the next 10 minutes (600,000 ms) gets the enter
            // button. One further away, or whose start time has already passed, shows not started.
            // Example: start 10:00 and now 9:55 give a gap of 300,000 ms, so state 1.
            case 0:
                // 未上课
                if (System.currentTimeMillis() < courseTime) {
                    // 距开始不超过10分钟显示开始按钮，否则显示未开始按钮
                    if ((courseTime - System.currentTimeMillis()) > 10 * 60 * 1000) {
                        // 未开始
                        tvBackPlay.setVisibility(View.GONE);
                        tvStart.setVisibility(View.GONE);
                        tvNoStart.setVisibility(View.VISIBLE);
                    } else {
                        // 进入课堂
                        state = 1;
                        tvBackPlay.setVisibility(View.GONE);
                        tvStart.setVisibility(View.VISIBLE);
                        tvNoStart.setVisibility(View.GONE);
                    }
                } else {
                    // 未开始
                    tvBackPlay.setVisibility(View.GONE);
                    tvStart.setVisibility(View.GONE);
                    tvNoStart.setVisibility(View.VISIBLE);
                }
                break;
            // Status 1: before the start it behaves like status 0. After the start the enter
            // button stays for 24 hours (86,400,000 ms, within int range), and playback replaces
            // it after that.
            case 1:
                // 进行中
                if (System.currentTimeMillis() < courseTime) {
                    // 距开始不超过10分钟显示开始按钮，否则显示未开始按钮
                    if ((courseTime - System.currentTimeMillis()) > 10 * 60 * 1000) {
                        // 未开始
                        tvBackPlay.setVisibility(View.GONE);
                        tvStart.setVisibility(View.GONE);
                        tvNoStart.setVisibility(View.VISIBLE);
                    } else {
                        // 进入课堂
                        state = 1;
                        tvBackPlay.setVisibility(View.GONE);
                        tvStart.setVisibility(View.VISIBLE);
                        tvNoStart.setVisibility(View.GONE);
                    }
                } else {
                    // 开始超过24小时显示回放按钮，否则显示开始按钮
                    if ((System.currentTimeMillis() - courseTime) > (24 * 60 * 60 * 1000)) {
                        // 回放
                        state = 2;
                        tvBackPlay.setVisibility(View.VISIBLE);
                        tvStart.setVisibility(View.GONE);
                        tvNoStart.setVisibility(View.GONE);
                    } else {
                        // 进入课堂
                        state = 1;
                        tvBackPlay.setVisibility(View.GONE);
                        tvStart.setVisibility(View.VISIBLE);
                        tvNoStart.setVisibility(View.GONE);
                    }
                }
                break;
            // Status 2 always shows playback, whatever the time.
            case 2:
                // 已结束
                state = 2;
                tvBackPlay.setVisibility(View.VISIBLE);
                tvStart.setVisibility(View.GONE);
                tvNoStart.setVisibility(View.GONE);
                break;
            // Unknown codes change no visibility, so a recycled row keeps the buttons it last
            // showed, and state stays 0.
            default:
                break;
        }
        // Even positions get the start-named shape and odd positions the end-named shape.
        if (helper.getAdapterPosition() % 2 == 0) {
            linearState.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_hdkt_start));
        } else {
            linearState.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_hdkt_end));
        }

        // Copied into an effectively final local so the anonymous listener can capture it. The
        // position, by contrast, is read at click time.
        int finalState = state;
        helper.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 单击事件
                onClassScheduleClickListener.OnClassScheduleClickListener(helper.getAdapterPosition(), finalState);
            }
        });
    }

    /**
     * Receives the adapter position and the state 0, 1 or 2 computed at bind time.
     */
    public interface OnClassScheduleClickListener {
        void OnClassScheduleClickListener(int position, int state);
    }
}
