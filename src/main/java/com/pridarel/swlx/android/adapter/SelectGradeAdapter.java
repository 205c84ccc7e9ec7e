/*
 * Lists grade levels, each with a flow of tappable grade tags built from the level's grade list.
 * The grade passed to the constructor stays fixed and decides which tag is highlighted with the
 * e7f6fe drawable and color12A7F8 text. Every other tag gets the f8f8f8 drawable and color333333
 * text. A tap reports the tag's text and its level to OnAdapterItemClick, but only if one has been
 * set.
 */
package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.SelectGradeBean;
import com.pridarel.swlx.android.ui.widget.FlowGroupView;
import com.pridarel.swlx.android.util.DensityUtil;

import java.util.List;

public class SelectGradeAdapter extends BaseQuickAdapter<SelectGradeBean, BaseViewHolder> {

    private OnAdapterItemClick onAdapterItemClick;
    /**
     * Set once in the constructor and never changed here, so moving the highlight needs a new
     * adapter.
     */
    private String histryGrade;

    public SelectGradeAdapter(int layoutResId, @Nullable List<SelectGradeBean> data, String histryGrade) {
        super(layoutResId, data);
        this.histryGrade = histryGrade;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectGradeBean item) {
        helper.setText(R.id.tv_level, item.getLevel());

        FlowGroupView tflGrade = helper.getView(R.id.tfl_grade);
        // One params object is shared by every tag in the row: 87 by 24 dp, with 15 dp margins on
        // the left, top and right and none at the bottom.
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                DensityUtil.dp2px(87), DensityUtil.dp2px(24));
        parms.setMargins(DensityUtil.dp2px(15), DensityUtil.dp2px(15), DensityUtil.dp2px(15), DensityUtil.dp2px(0));

        if (tflGrade != null) {
            // Recycled holders still carry the previous level's tags, so without this clear the
            // tags would pile up on every rebind.
            tflGrade.removeAllViews();
        }
        List<String> gradeList = item.getGradeList();
        for (String gradeStr : gradeList) {
            // Inflated with no parent and cast directly, so the root of item_text_tag_flow must be
            // a TextView.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_text_tag_flow, null);
            TextView tvFlow = (TextView) view;
            tvFlow.setText(gradeStr);
            tvFlow.setLayoutParams(parms);
            //设置背景
            if (TextUtils.isEmpty(histryGrade)) {
                tvFlow.setBackgroundResource(R.drawable.shape_f8f8f8_radius_24px);
                tvFlow.setTextColor(getContext().getResources().getColor(R.color.color333333));
            } else if (histryGrade.equals(gradeStr)) {
                tvFlow.setBackgroundResource(R.drawable.shape_e7f6fe_radius_24px);
                tvFlow.setTextColor(getContext().getResources().getColor(R.color.color12A7F8));
            } else {
                tvFlow.setBackgroundResource(R.drawable.shape_f8f8f8_radius_24px);
                tvFlow.setTextColor(getContext().getResources().getColor(R.color.color333333));
            }
            //设置点击事件
            tvFlow.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if (onAdapterItemClick != null) {
                        // The tag text is read at tap time, while the level comes from the item
                        // captured when the row was bound.
                        onAdapterItemClick.onItemClick(tvFlow.getText().toString(), item.getLevel());
                    }
                }
            });
            tflGrade.addView(tvFlow, parms);
        }
    }

    public interface OnAdapterItemClick {
        void onItemClick(String gradeStr, String addLevel);
    }

    public void setOnAdapterItemClick(OnAdapterItemClick onAdapterItemClick) {
        this.onAdapterItemClick = onAdapterItemClick;
    }
}
