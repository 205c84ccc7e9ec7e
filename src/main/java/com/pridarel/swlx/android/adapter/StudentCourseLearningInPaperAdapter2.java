/*
 * Binds the picture book rows of one lesson period. Each row shows the book name and a badge
 * chosen by completion status. A tap forwards the bean, together with the lesson period id given
 * at construction, to StudentCourseLearningActivity's OnClickListener2.
 */
package com.pridarel.swlx.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBean;
import com.pridarel.swlx.android.ui.activity.student.StudentCourseLearningActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentCourseLearningInPaperAdapter2 extends BaseQuickAdapter<StudentCourseLearningBean.PictureBookList, BaseViewHolder> {

    private Context mContext;

    /**
     * The same id is sent with every row's tap, since StudentCourseLearningPaperAdapter builds one
     * of these adapters per lesson period.
     */
    private int mlessonPeriodId;
    public StudentCourseLearningInPaperAdapter2(Context context, int layoutResId, @Nullable List<StudentCourseLearningBean.PictureBookList> data,int lessonPeriodId) {
        super(layoutResId, data);
        mContext=context;
        mlessonPeriodId=lessonPeriodId;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, StudentCourseLearningBean.PictureBookList bean) {
        holder.setText(R.id.textView_classstudentname,bean.getPictureBookName());
        holder.getView(R.id.rl_itemview).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ((StudentCourseLearningActivity)mContext).OnClickListener2(bean,mlessonPeriodId);
            }
        });

        TextView tv1=holder.getView(R.id.tv_type1);
        TextView tv2=holder.getView(R.id.tv_type2);

        // Status 3 shows tv_type2 and hides tv_type1. Every other value, including 0, shows
        // tv_type1, so exactly one badge is visible on each row.
        if (bean.getCompleteStatus()==3){
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.VISIBLE);
        }else {
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
        }

    }
}
