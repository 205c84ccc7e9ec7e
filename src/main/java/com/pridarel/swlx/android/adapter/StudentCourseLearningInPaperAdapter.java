/*
 * Binds the task rows of a lesson period in one of two layouts, chosen by the flag given at
 * construction. Flag 0 shows only the task name; any other value also shows a status badge and an
 * end time. In both modes a tap forwards the bean to StudentCourseLearningActivity, so the
 * adapter's context must be that activity.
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

public class StudentCourseLearningInPaperAdapter extends BaseQuickAdapter<StudentCourseLearningBean.TaskList, BaseViewHolder> {

    private Context mContext;

    /**
     * Fixed for the adapter's life. The layout resource passed in must contain the views that the
     * chosen mode reads.
     */
    private int mflag=0;
    public StudentCourseLearningInPaperAdapter(Context context, int layoutResId, @Nullable List<StudentCourseLearningBean.TaskList> data, int flag) {
        super(layoutResId, data);
        mContext=context;
        mflag =flag;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, StudentCourseLearningBean.TaskList bean) {
        // The flag 0 layout needs only textView_classstudentname and rl_itemview. The other layout
        // must also hold the three badge views and textView_tima.
        if (mflag==0){
            holder.setText(R.id.textView_classstudentname,bean.getTaskName());

            holder.getView(R.id.rl_itemview).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    ((StudentCourseLearningActivity)mContext).OnClickListener(bean);
                }
            });
        }else {

            TextView tv1=holder.getView(R.id.tv_type1);
            TextView tv2=holder.getView(R.id.tv_type2);
            TextView tv3=holder.getView(R.id.tv_type3);
            // Statuses 1, 2 and 0 each show exactly one of the three badge views. Any other status
            // leaves all three visibilities as they already were on this holder.
            if (bean.getTaskStatus()==1){
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
            }else if (bean.getTaskStatus()==2){
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.GONE);
            }else if (bean.getTaskStatus()==0){
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.VISIBLE);
            }
            holder.setText(R.id.textView_classstudentname,bean.getTaskName());
            // The end time is shown exactly as the bean returns it, after a fixed label prefix.
            holder.setText(R.id.textView_tima,"截止时间："+bean.getEndTime());
            holder.getView(R.id.rl_itemview).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    ((StudentCourseLearningActivity)mContext).OnClickListener(bean);
                }
            });
        }


    }
}
