/*
 * Binds exam-paper rows with name and deadline and derives a three-way state from whether the item
 * has a time value and earlier answers. Clicks go to a listener with a type code: 1 for the whole
 * row while the paper is unfinished, 2 and 3 for the two report buttons once it is finished.
 * Listeners are reattached on each bind, so the state decides which views respond on a recycled
 * row.
 */
package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.TheTestListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 随堂考试
 */
public class ExaminationPaperAdapter extends BaseQuickAdapter<TheTestListBean.TInfoBean, BaseViewHolder> {

    /**
     * Called from the click handlers with the current adapter position, so it must be set before
     * the user can tap a row.
     */
    OnExaminationPaperClickListener mListener;

    public ExaminationPaperAdapter(int contentView, @Nullable List<TheTestListBean.TInfoBean> datas) {
        super(contentView, datas);
    }

    public void setOnExaminationPaperClickListener(OnExaminationPaperClickListener mListener) {
        this.mListener = mListener;
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TheTestListBean.TInfoBean item) {
        helper.setText(R.id.textView_name, item.getSName());
        helper.setText(R.id.textView_jzTime, "截止时间:" +item.getSEnd());


        // State is 3 when getTime is non-empty. Otherwise it is 2 if there is at least one earlier
        // answer, and 1 if there are none. TextUtils.isEmpty treats null and "" alike.
        int state = 1;
        if (TextUtils.isEmpty(item.getTime())) {
            // 历史作业为空的时候只可能全部题目未做完
            List<TheTestListBean.TInfoBean.TAlreadyBean> tAlreadyBeans = item.getTAlready();
            if (tAlreadyBeans != null && tAlreadyBeans.size() > 0) {
                state = 2;
            } else {
                state = 1;
            }
        } else {
            state = 3;
        }

        // Both report buttons are removed from the layout unless the state is 3.
        helper.setGone(R.id.tv_analysis_report, state != 3);
        helper.setGone(R.id.tv_school_report, state != 3);

        if (state == 1 || state == 2) {
            helper.itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The position is read at click time rather than bind time, so it follows the
                    // row if items move after binding.
                    mListener.OnExaminationPaperClickListener(helper.getAdapterPosition(), 1);
                }
            });
        } else if (state == 3) {
            // Clearing the row listener keeps a listener left by an earlier unfinished item on
            // this recycled view from firing for a finished paper.
            helper.itemView.setOnClickListener(null);
            helper.getView(R.id.tv_analysis_report).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mListener.OnExaminationPaperClickListener(helper.getAdapterPosition(), 2);
                }
            });

            helper.getView(R.id.tv_school_report).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mListener.OnExaminationPaperClickListener(helper.getAdapterPosition(), 3);
                }
            });
        }

        // Every row gets the same icon as its background.
        helper.getView(R.id.image_zy).setBackground(getContext().getResources().getDrawable(R.mipmap.icon_home_zy_class));
    }



    public interface OnExaminationPaperClickListener {
        void OnExaminationPaperClickListener(int position, int type);
    }

}
