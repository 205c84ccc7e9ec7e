/*
 * Shows each student's teaching report row with avatar, name, correct ratio, start time, exit time
 * and the time spent between them. Any time that cannot be formatted is shown as "---". A student
 * with no start time gets a fixed "0.00%" ratio.
 */
package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.AppAiteachInfoBean;
import com.pridarel.swlx.android.util.BigDecimalUtil;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TeacherAcademicReportAdapter extends BaseQuickAdapter<AppAiteachInfoBean.TInfoBean, BaseViewHolder> {

    public TeacherAcademicReportAdapter(int layoutResId, @Nullable List<AppAiteachInfoBean.TInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppAiteachInfoBean.TInfoBean item) {
        CircleImageView civ_avatar = helper.getView(R.id.civ_avatar);

        //加载图片
        BindingUtils.loadImage(getContext(), civ_avatar, item.getPhoto(), R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);

        // The ratio is right answers over total, scaled to a percent and passed to the two-decimal
        // formatter.
        String correctRatio = BigDecimalUtil.keepTwoDecimals((item.getNRight() / item.getNTotal()) * 100.0) + "%";
        // An empty formatted result, for either time, is replaced by "---".
        String nStartTime = TextUtils.isEmpty(DateUtils.getHourMinute(item.getNStartTime())) ? "---" : DateUtils.getHourMinute(item.getNStartTime());
        String nOutTime = TextUtils.isEmpty(DateUtils.getHourMinute(item.getNOutTime())) ? "---" : DateUtils.getHourMinute(item.getNOutTime());
        // The duration is computed only when both timestamps are positive, as out time minus start
        // time; otherwise it shows "---".
        String timeCount = item.getNStartTime() > 0 && item.getNOutTime() > 0 ? DateUtils.getDurationDHMS(item.getNOutTime() - item.getNStartTime()) : "---";
        // A start time of zero or less shows "0.00%" in place of the computed ratio.
        helper.setText(R.id.tv_nickname, item.getSName())
                .setText(R.id.tv_correct_ratio, item.getNStartTime() <= 0 ? "0.00%" : correctRatio)
                .setText(R.id.tv_start_time, nStartTime)
                .setText(R.id.tv_out_time, nOutTime)
                .setText(R.id.tv_time_count, timeCount);
    }
}
