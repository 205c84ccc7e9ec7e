/*
 * Renders each class entry of a student's AI course list as a card with the course name, teacher
 * name, teacher avatar and one of two status badges. Taps on a card go to the one callback stored
 * through setOnClickListenerClass, which gets the class entry bound to that card. The callback has
 * to be set before any card is tapped.
 */
package com.pridarel.swlx.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.StudentAiCourseBean;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentAiCourseAdapter extends BaseQuickAdapter<StudentAiCourseBean.ClassList, BaseViewHolder> {

    public StudentAiCourseAdapter(int layoutResId, @Nullable List<StudentAiCourseBean.ClassList> data) {
        super(layoutResId, data);
    }

    /**
     * Receiver of card taps. It is read when a tap happens, not at bind time, so replacing it also
     * changes what cards already on screen report.
     */
    OnClickListenerClass mOnClickListener;

    public void setOnClickListenerClass(OnClickListenerClass mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, StudentAiCourseBean.ClassList tInfoBean) {
        helper.setText(R.id.item_tv_class_name, tInfoBean.getAiName());
        helper.setText(R.id.item_tv_teacher_name, tInfoBean.getTeacherName());
        // The avatar comes from the teacher image URL, and the same default avatar resource is
        // passed for both trailing image arguments.
        BindingUtils.loadImage(getContext(), (ImageView) helper.getView(R.id.imageView_txx), tInfoBean.getTeacherImgUrl(),
                R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);
        TextView tv_type_1 = helper.getView(R.id.tv_item_type_1);
        TextView tv_type_2 = helper.getView(R.id.tv_item_type_2);
        // Status 2 shows the second badge and hides the first, and status 1 does the reverse. Any
        // other status changes neither badge's visibility.
        if (tInfoBean.getAiStatus() == 2) {
            tv_type_2.setVisibility(View.VISIBLE);
            tv_type_1.setVisibility(View.GONE);
        } else if (tInfoBean.getAiStatus() == 1) {
            tv_type_1.setVisibility(View.VISIBLE);
            tv_type_2.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so the captured item always matches the data
        // now shown in this row.
        helper.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mOnClickListener.callback(tInfoBean);
            }
        });
    }

    /**
     * Callback contract for card taps. It receives the class entry bound to the tapped card.
     */
    public interface OnClickListenerClass {
        void callback(StudentAiCourseBean.ClassList data);
    }
}
