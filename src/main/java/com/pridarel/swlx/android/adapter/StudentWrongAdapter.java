/*
 * Shows each wrong-answer entry with its practice name, its count and a background picked by
 * matching the name against nine fixed subject names. The background is reset before matching, so
 * a recycled row never keeps the picture of the entry it showed before. A name that matches none
 * of the nine, or is empty, falls back to the same default drawable.
 */
package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudentWrongBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentWrongAdapter extends BaseQuickAdapter<StudentWrongBean, BaseViewHolder> {
    public StudentWrongAdapter(int layoutResId, @Nullable List<StudentWrongBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, StudentWrongBean item) {
        helper.setText(R.id.tettView_wrong, item.getPracticeName());
        // Appending the count to an empty string turns it into text, so it is displayed as a
        // number rather than looked up as a string resource id.
        helper.setText(R.id.tv_count, item.getCount() + "");
        LinearLayout linearLayout = helper.getView(R.id.linearlayout_bj);
        // An empty or unlisted name gets back the background that the layout sets.
        linearLayout.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_student_yw));
        // An empty name or one outside the nine keeps the icon_student_yw background set just
        // above; the first branch sets that same drawable again.
        if (!TextUtils.isEmpty(item.getPracticeName())) {
            if (item.getPracticeName().equals("语文")) {
                linearLayout.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_student_yw));
            } else if (item.getPracticeName().equals("英语")) {
                linearLayout.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_student_yy));
            } else if (item.getPracticeName().equals("数学")) {
                linearLayout.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_student_sx));
            } else if (item.getPracticeName().equals("物理")) {
                linearLayout.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_student_wl));
            } else if (item.getPracticeName().equals("化学")) {
                linearLayout.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_student_hx));
            } else if (item.getPracticeName().equals("生物")) {
                linearLayout.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_student_sw));
            } else if (item.getPracticeName().equals("历史")) {
                linearLayout.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_student_ls));
            } else if (item.getPracticeName().equals("地理")) {
                linearLayout.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_student_dl));
            } else if (item.getPracticeName().equals("政治")) {
                linearLayout.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_student_zz));
            }
        }
    }
}
