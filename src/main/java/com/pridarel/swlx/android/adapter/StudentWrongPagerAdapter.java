/*
 * Binds volume rows showing the volume name, knowledge count and error count. Taps on the row's
 * two buttons are forwarded to one listener with the row position and a code: 1 for the all-wrong
 * button, 2 for the to-do button. The listener is supplied through a setter, and it must be set
 * before any button is tapped.
 */
package com.pridarel.swlx.android.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.StudentWrongPagerBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentWrongPagerAdapter extends BaseQuickAdapter<StudentWrongPagerBean.StudentWrongPagerListBean, BaseViewHolder> {
    /**
     * Called directly from both button clicks, with no null check.
     */
    OnStudentWrongPageristener mListener;

    public void setOnStudentWrongPageristener(OnStudentWrongPageristener tListener) {
        this.mListener = tListener;
    }

    public interface OnStudentWrongPageristener {
        void OnStudentWrongPageristener(int position, int isAll);
    }

    public StudentWrongPagerAdapter(int layoutResId, @Nullable List<StudentWrongPagerBean.StudentWrongPagerListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, StudentWrongPagerBean.StudentWrongPagerListBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_zhishi_count = helper.getView(R.id.tv_zhishi_count);
        TextView tv_wrong_count = helper.getView(R.id.tv_wrong_count);
        tv_title.setText(item.getVolumeName());
        tv_zhishi_count.setText(item.getKnowCount());
        tv_wrong_count.setText(item.getErrorCount());

        helper.getView(R.id.tv_all_wrong).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The position is read at tap time, so it reflects the row's current place in the
                // list rather than where it sat when bound.
                mListener.OnStudentWrongPageristener(helper.getAdapterPosition(), 1);
            }
        });
        helper.getView(R.id.tv_wrong_todo).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mListener.OnStudentWrongPageristener(helper.getAdapterPosition(), 2);
            }
        });
    }
}
