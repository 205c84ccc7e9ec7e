/*
 * Binds each class-schedule row with its date, chapter and a zero-padded numbered name. It then
 * uses the item's state code, and how far the current time is from the start time parsed from its
 * date string, to show one of three buttons: start class, not started or playback. All timing
 * compares System.currentTimeMillis with that parsed value, so a row's buttons reflect the moment
 * it was last bound and change only when the row is bound again.
 */
package com.pridarel.swlx.android.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.AppAIClassTimeBean;
import com.pridarel.swlx.android.util.DateUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClassScheduleNewAdapter extends BaseQuickAdapter<AppAIClassTimeBean.TInfoBean, BaseViewHolder> {

    /**
     * The layout id goes straight to the base adapter, and the data list may be null.
     */
    public ClassScheduleNewAdapter(int page_app_ai_class_time_new, @Nullable List<AppAIClassTimeBean.TInfoBean> data) {
        super(page_app_ai_class_time_new, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppAIClassTimeBean.TInfoBean item) {
        TextView tv_start_class = helper.getView(R.id.tv_start_class);
        TextView tv_not_started = helper.getView(R.id.tv_not_started);
        TextView tv_playback = helper.getView(R.id.tv_playback);

        // Positions below 10 get a leading zero, so position 3 shows "03" and position 12 shows
        // "12". The number is the adapter position, not an index into the data.
        int position = helper.getAdapterPosition();
        String positionText = "";
        if (position > 9) {
            positionText = String.valueOf(helper.getAdapterPosition());
        } else {
            positionText = "0" + helper.getAdapterPosition();
        }

        helper.setText(R.id.tv_date, item.getSDate())
                .setText(R.id.tv_chapter, item.getSChapter())
                .setText(R.id.tv_name,positionText + "." + item.getSName());

        //判断状态是否是已上课
        long timestamp = DateUtils.getTimestamp(item.getSDate());
        //0 未上课   1 上课中  2 已上课

        if (item.getNStates() == 0) {
            // For state 0, the start button appears from 10 minutes (600,000 ms) before the start;
            // earlier than that, or once the start time has passed, the row shows not started.
            if (System.currentTimeMillis() < timestamp) {
                if ((timestamp - System.currentTimeMillis()) <= (10 * 60 * 1000)) {
                    tv_playback.setVisibility(View.GONE);
                    tv_start_class.setVisibility(View.VISIBLE);
                    tv_not_started.setVisibility(View.GONE);
                } else {
                    tv_playback.setVisibility(View.GONE);
                    tv_start_class.setVisibility(View.GONE);
                    tv_not_started.setVisibility(View.VISIBLE);
                }
            } else {
                tv_playback.setVisibility(View.GONE);
                tv_start_class.setVisibility(View.GONE);
                tv_not_started.setVisibility(View.VISIBLE);
            }
        } else if (item.getNStates() == 1) {
            // State 1 uses the same ten-minute window before the start. After the start it keeps
            // the start button for one day (86,400,000 ms) and then switches to playback. For
            // example, 2 hours after the start the row shows start class, and 25 hours after it
            // shows playback.
            if (System.currentTimeMillis() < timestamp) {
                //正在上课
                //提前十分钟
                if ((timestamp - System.currentTimeMillis()) <= (10 * 60 * 1000)) {
                    tv_playback.setVisibility(View.GONE);
                    tv_start_class.setVisibility(View.VISIBLE);
                    tv_not_started.setVisibility(View.GONE);
                } else {
                    tv_playback.setVisibility(View.GONE);
                    tv_start_class.setVisibility(View.GONE);
                    tv_not_started.setVisibility(View.VISIBLE);
                }
            } else {
                //回放
                //一天以内
                if ((System.currentTimeMillis() - timestamp) <= (24 * 60 * 60 * 1000)) {
                    tv_playback.setVisibility(View.GONE);
                    tv_start_class.setVisibility(View.VISIBLE);
                    tv_not_started.setVisibility(View.GONE);
                } else {
                    tv_playback.setVisibility(View.VISIBLE);
                    tv_start_class.setVisibility(View.GONE);
                    tv_not_started.setVisibility(View.GONE);
                }
            }
        } else if (item.getNStates() == 2) {
            //回放
            tv_playback.setVisibility(View.VISIBLE);
            tv_start_class.setVisibility(View.GONE);
            tv_not_started.setVisibility(View.GONE);
        }
    }
}
