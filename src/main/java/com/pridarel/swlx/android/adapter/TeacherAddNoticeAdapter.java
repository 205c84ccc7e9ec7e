/*
 * Lists class students as checkboxes labelled with their real names, with the checked state taken
 * from each item. A tap only reports the row's position to a listener set through
 * setCheckClickListener. Updating the item's checked flag and refreshing the list is left to that
 * listener.
 */
package com.pridarel.swlx.android.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.TeacherClassStudentBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TeacherAddNoticeAdapter extends BaseQuickAdapter<TeacherClassStudentBean, BaseViewHolder> {
    /**
     * Called on every checkbox tap, with no null check, so it must be set before the list can be
     * tapped.
     */
    OnCheckClickListener onCheckClickListener;

    public void setCheckClickListener(OnCheckClickListener checkClickListener) {
        onCheckClickListener = checkClickListener;
    }


    public TeacherAddNoticeAdapter(int layoutResId, @Nullable List<TeacherClassStudentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TeacherClassStudentBean item) {

        helper.setText(R.id.checkBox_name, item.getRealName());
        CheckBox checkBox_name = helper.getView(R.id.checkBox_name);
        // Setting the state from the item on each bind keeps recycled rows from showing another
        // student's check.
        checkBox_name.setChecked(item.getChecked());
        checkBox_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time; this adapter never changes the item's checked
                // flag itself.
                onCheckClickListener.onCheckClickListener(helper.getAdapterPosition());
            }
        });

    }

    public interface OnCheckClickListener {
        void onCheckClickListener(int position);
    }

}
