/*
 * Binds each answer record to a list row showing a 1-based row number, a question-type label
 * chosen from the record's media fields, and a correct rate in percent built from its right and
 * total counts.
 */
package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.TeacherAnswerRecordBean;
import com.pridarel.swlx.android.util.BigDecimalUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TeacherAnswerRecordAdapter extends BaseQuickAdapter<TeacherAnswerRecordBean, BaseViewHolder> {

    public TeacherAnswerRecordAdapter(int layoutResId, @Nullable List<TeacherAnswerRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, TeacherAnswerRecordBean bean) {
        String title = "";

        // Audio takes precedence, so a record with audio is an audio question even when its front
        // or back is set; otherwise it is a picture question if either of those is non-empty, and
        // a word question only when both are empty.
        if (TextUtils.isEmpty(bean.getAudio())) {
            if (TextUtils.isEmpty(bean.getFont()) && TextUtils.isEmpty(bean.getBack())) {
                title = "单选题-单词题";
            } else {
                title = "单选题-图片题";
            }
        } else {
            title = "单选题-音频题";
        }

        // The ratio is scaled to a percentage, rounded by keepTwoDecimals, and then given a %
        // sign.
        String correctRatio = BigDecimalUtil.keepTwoDecimals(bean.getnRight() / bean.getnTotal() * 100.0) + "%";

        // getAdapterPosition is 0-based, so the first row shows 1.
        holder.setText(R.id.tv_index, String.valueOf(holder.getAdapterPosition() + 1))
                .setText(R.id.tv_correct_ratio, correctRatio)
                .setText(R.id.tv_content, title);
    }
}
