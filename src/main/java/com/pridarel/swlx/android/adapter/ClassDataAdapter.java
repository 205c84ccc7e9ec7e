/*
 * Shows one row per class-data entry with its name and a total computed over that entry's exercise
 * records. The total is either a progress figure or a percentage, depending on nType, which
 * updateData sets before rebinding every row.
 */
package com.pridarel.swlx.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.contract.AppPrincipalExercisesBean;
import com.pridarel.swlx.android.mvp.model.ExercisesDataBean;
import com.pridarel.swlx.android.util.BigDecimalUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClassDataAdapter extends BaseQuickAdapter<ExercisesDataBean.DataBean, BaseViewHolder> {
    private int nType; // 答题数据类型，0:答题正确率 1:答题进度

    public void updateData(int nType) {
        this.nType = nType;
        this.notifyDataSetChanged();
    }

    public ClassDataAdapter(int layoutResId, @Nullable List<ExercisesDataBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ExercisesDataBean.DataBean item) {
        String sTotal = "";

        List<AppPrincipalExercisesBean.TInfoBean> infoBeanList = item.getInfoList();

        // A null or empty list leaves the total as an empty string.
        if (infoBeanList != null && infoBeanList.size() > 0) {
            double totalNowSource = 0;
            double totalTopNum = 0;
            double totalNotFinish = 0;
            for (AppPrincipalExercisesBean.TInfoBean infoBean : infoBeanList) {
                // 答题进度
                totalNowSource += infoBean.getNNowSource();
                // 练习总题数
                totalTopNum += infoBean.getNTopNum();
                // 练习未完成人数
                totalNotFinish += infoBean.getNNotFinish();
            }
            // Any nType other than 1 takes the percentage branch.
            if (nType == 1) {
                // 答题进度
                // 班级答题进度：所有班级的答题进度和/（所有班级的总题目数-所有班级当前未完成人数）
                double totalProgress = (totalTopNum - totalNotFinish) == 0 ? 0 : totalNowSource / (totalTopNum - totalNotFinish);
                // The cast truncates. A source sum of 150 with 20 questions and 5 unfinished gives
                // 150 / 15 = 10, shown as "10". A zero divisor yields 0.
                sTotal = String.valueOf((int) totalProgress);
            } else {
                // 答题正确率
                // 班级答题正确率：(所有班级总人数-所有班级未完成人数)/所有班级的总人数 * 100%
                double totalCorrect = totalTopNum == 0 ? 0 : (totalTopNum - totalNotFinish) / totalTopNum * 100;
                // With 20 questions and 5 unfinished this is 15 / 20 * 100 = 75. The result is
                // formatted by keepTwoDecimals and suffixed with %.
                sTotal = BigDecimalUtil.keepTwoDecimals(totalCorrect) + "%";

            }
        }

        holder.setText(R.id.tv_class_name, item.getName())
                .setText(R.id.tv_content, sTotal);
    }
}
