/*
 * Binds homework entries into list rows showing each entry's name and a deadline label, and sorts
 * every row into one of three click modes from the entry's time and already-list fields. Rows with
 * no time value make the whole row tappable, while rows with a time value show two report views
 * that are tappable instead. Every tap goes to the OnHomeworkClickListener with the row's position
 * and a click kind of 1, 2 or 3. That listener is called without a null check, so it must be set
 * through setOnHomeworkClickListener before any row is tapped.
 */
package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.ExercisesInfobynUidBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomeworkAdapter extends BaseQuickAdapter<ExercisesInfobynUidBean.TInfoBean, BaseViewHolder> {
    /**
     * Receives the adapter position and the click kind for every tap wired in convert.
     */
    OnHomeworkClickListener onHomeworkClickListener;

    public void setOnHomeworkClickListener(OnHomeworkClickListener onHomeworkClickListener) {
        this.onHomeworkClickListener = onHomeworkClickListener;
    }

    private String teacherName;

    public HomeworkAdapter(int layoutResId, @Nullable List<ExercisesInfobynUidBean.TInfoBean> data) {
        super(layoutResId, data);
    }

    /**
     * Stores the name, then calls notifyDataSetChanged so that every visible row is bound again.
     */
    public void refreshData( String teacherName) {
        this.teacherName = teacherName;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull final BaseViewHolder helper, final ExercisesInfobynUidBean.TInfoBean item) {
        helper.setText(R.id.textView_name, item.getSName());
        helper.setText(R.id.textView_jzTime, "截止时间:" + item.getSEnd());
        // Example: empty time with a two-entry already-list gives 2; empty time with a null or
        // empty list gives 1; any non-empty time gives 3, whatever the list holds.
        int type = 1;
        if (TextUtils.isEmpty(item.getTime())) {
            List<ExercisesInfobynUidBean.TInfoBean.TAlreadyBean> tAlready = item.getTAlready();
            if (tAlready != null && tAlready.size() > 0) {
                type = 2;
            } else {
                type = 1;
            }
        } else {
            type = 3;
        }
        // The report views are gone for types 1 and 2 and visible only for type 3; both states are
        // set on each bind because holders are recycled between rows.
        helper.setGone(R.id.tv_analysis_report, type == 3 ? false : true)
                .setGone(R.id.tv_school_report, type == 3 ? false : true);
        switch (type) {
            case 1:
            case 2:
                // Types 1 and 2 are handled the same way here: a tap anywhere on the row reports
                // kind 1.
                helper.itemView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The position is read when the tap happens, not at bind time, so it
                        // follows any later inserts or removals.
                        onHomeworkClickListener.onHomeworkClickListener(helper.getAdapterPosition(), 1);
                    }
                });
                break;
            case 3:
                // Clears a row listener that a recycled holder may still carry from an earlier
                // type 1 or 2 row.
                helper.itemView.setOnClickListener(null);
                helper.getView(R.id.tv_analysis_report).setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        onHomeworkClickListener.onHomeworkClickListener(helper.getAdapterPosition(), 2);
                    }
                });
                helper.getView(R.id.tv_school_report).setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        onHomeworkClickListener.onHomeworkClickListener(helper.getAdapterPosition(), 3);
                    }
                });
                break;
        }
        helper.getView(R.id.image_zy).setBackground(getContext().getResources().getDrawable(R.mipmap.icon_home_zy_class));
    }

    /**
     * Kind 1 is a whole-row tap, 2 is the analysis-report view and 3 is the school-report view.
     */
    public interface OnHomeworkClickListener {
        void onHomeworkClickListener( int posotion, int type);
    }
}
