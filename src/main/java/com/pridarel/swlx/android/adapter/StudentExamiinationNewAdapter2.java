/*
 * Binds one exam paper row with a completion status label, the paper name and a deadline line, and
 * forwards taps to the hosting StudentExaminationNewActivity. The context passed in must be that
 * activity, because the click handler casts it before calling OnClickListener with the row's bean.
 */
package com.pridarel.swlx.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.StudentExaminationNewBean;
import com.pridarel.swlx.android.ui.activity.student.StudentExaminationNewActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentExamiinationNewAdapter2 extends BaseQuickAdapter<StudentExaminationNewBean.ExamPaperList, BaseViewHolder> {

    private Context mContext;


    public StudentExamiinationNewAdapter2(Context mContext, int layoutResId, @Nullable List<StudentExaminationNewBean.ExamPaperList> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NotNull final BaseViewHolder holder2, final StudentExaminationNewBean.ExamPaperList bean2) {
        TextView tvType1 = holder2.getView(R.id.tv_type1);
        TextView tvType2 = holder2.getView(R.id.tv_type2);
        TextView tvType3 = holder2.getView(R.id.tv_type3);
        // At most one of the three status labels is shown: 1 picks tv_type1, 2 picks tv_type2 and
        // 0 picks tv_type3. Any other value sets nothing here, so the labels keep the visibility
        // left by the holder's previous binding.
        if (bean2.getWhetherComplete() == 1) {
            tvType1.setVisibility(View.VISIBLE);
            tvType2.setVisibility(View.GONE);
            tvType3.setVisibility(View.GONE);
        } else if (bean2.getWhetherComplete() == 2) {
            tvType1.setVisibility(View.GONE);
            tvType2.setVisibility(View.VISIBLE);
            tvType3.setVisibility(View.GONE);
        } else if (bean2.getWhetherComplete() == 0) {
            tvType1.setVisibility(View.GONE);
            tvType2.setVisibility(View.GONE);
            tvType3.setVisibility(View.VISIBLE);
        }

        holder2.setText(R.id.textView_classstudentname, bean2.getExamPaperName());
        // The end time is appended exactly as the bean returns it, with no formatting; in Java
        // string concatenation a null value would display as the text null.
        holder2.setText(R.id.textView_tima, "截止时间：" + bean2.getEndTime());

        holder2.getView(R.id.rl_itemview).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ((StudentExaminationNewActivity) mContext).OnClickListener(bean2);
            }
        });

    }
}
