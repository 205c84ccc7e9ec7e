/*
 * Renders a student's classes as cards with the class name, teacher name, teacher head picture and
 * one of two badges chosen by the end flag. Taps go to the callback stored through
 * setOnClickListenerClass, which receives the bound class bean. The callback has to be set before
 * any card is tapped.
 */
package com.pridarel.swlx.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.AppClassNewBean;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentClassNewAdapter extends BaseQuickAdapter<AppClassNewBean, BaseViewHolder> {


    public StudentClassNewAdapter(int layoutResId, @Nullable List<AppClassNewBean> data) {
        super(layoutResId, data);
    }

    /**
     * Receiver of card taps. It is read at tap time, so a later setter call also applies to cards
     * already bound.
     */
    OnClickListenerClass mOnClickListener;

    public void setOnClickListenerClass(OnClickListenerClass mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppClassNewBean tInfoBean) {
        helper.setText(R.id.item_tv_class_name, tInfoBean.getName());
        helper.setText(R.id.item_tv_teacher_name, tInfoBean.getTeacherName());
        // The head picture comes from getTeacherHeadPicUrl, and the default avatar resource is
        // passed for both trailing image arguments.
        BindingUtils.loadImage(getContext(), (ImageView) helper.getView(R.id.imageView_txx), tInfoBean.getTeacherHeadPicUrl(),
                R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);
        TextView tv_type_1 = helper.getView(R.id.tv_item_type_1);
        TextView tv_type_2 = helper.getView(R.id.tv_item_type_2);
        // isEnd 1 shows the second badge and isEnd 0 shows the first. Any other value changes
        // neither badge.
        if (tInfoBean.getIsEnd() == 1) {
            tv_type_2.setVisibility(View.VISIBLE);
            tv_type_1.setVisibility(View.GONE);
        } else if (tInfoBean.getIsEnd() == 0) {
            tv_type_1.setVisibility(View.VISIBLE);
            tv_type_2.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so the captured bean always matches what the row
        // now displays.
        helper.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mOnClickListener.callback(tInfoBean);
            }
        });
    }


    /**
     * Callback contract for card taps. It receives the class bean bound to the tapped card.
     */
    public interface OnClickListenerClass {
        void callback(AppClassNewBean newBean);
    }

}
