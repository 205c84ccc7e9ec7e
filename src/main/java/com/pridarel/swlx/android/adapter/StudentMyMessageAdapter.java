/*
 * Binds notice rows built from StudentMyMessageBean.NoticesBean, showing the topic, the title and
 * a formatted creation time. A red dot marks notices whose readStatus is 0. A tap on a row reports
 * the row's adapter position to the registered OnStudentMyMessageListener, and the caller maps
 * that position back to its data.
 */
package com.pridarel.swlx.android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.StudentMyMessageBean;
import com.pridarel.swlx.android.util.DateUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentMyMessageAdapter extends BaseQuickAdapter<StudentMyMessageBean.NoticesBean, BaseViewHolder> {

    //构造方法  @LayoutRes 表明只可以接受布局文件id参数
    public StudentMyMessageAdapter(@LayoutRes int layoutResId, @Nullable List<StudentMyMessageBean.NoticesBean> data) {
        super(layoutResId, data);
    }
    /**
     * Has to be set before any row is tapped, because the click handler calls it directly.
     */
    OnStudentMyMessageListener onStudentMyMessageListener;
    public void setOnStudentMyMessageListener(OnStudentMyMessageListener onStudentMyMessageListener) {
        this.onStudentMyMessageListener = onStudentMyMessageListener;
    }
    @Override
    protected void convert(@NotNull BaseViewHolder holder, StudentMyMessageBean.NoticesBean bean) {
        TextView tvTopic = holder.getView(R.id.tv_title);
        TextView tvMessage = holder.getView(R.id.tv_message);
        View vDot = holder.getView(R.id.v_doy_red);
        TextView tvTime = holder.getView(R.id.textView_time);
        tvTopic.setText(bean.getTopic());
        tvMessage.setText(bean.getTitle());
        // Only readStatus 0 shows the dot. Any other value uses INVISIBLE, which keeps the dot's
        // space so the row layout does not shift.
        if(bean.getReadStatus() == 0){
            vDot.setVisibility(View.VISIBLE);
        }else {
            vDot.setVisibility(View.INVISIBLE);
        }
        // createTime is turned into display text by DateUtils.getTimestampToTime.
        tvTime.setText(DateUtils.getTimestampToTime(bean.getCreateTime()));
        // A new listener replaces the old one on each bind. The position is read when the row is
        // tapped, so it reflects inserts or removals made after binding.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
               onStudentMyMessageListener.OnClassScheduleClickListener(holder.getAdapterPosition());
            }
        });
    }




    /**
     * Single callback that receives the tapped row's current adapter position.
     */
    public interface  OnStudentMyMessageListener{
        void OnClassScheduleClickListener(int position);
    }
}
