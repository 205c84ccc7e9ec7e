/*
 * Renders subject or version entries as a vertical list of selectable tabs. A checked entry shows
 * the selection marker on a white background with blue text, and unchecked entries are grey. A tap
 * reports the row's adapter position to OnSucjectClickListener. The adapter never changes
 * isChecked itself, so the highlight moves only after the item data changes and the rows are bound
 * again.
 */
package com.pridarel.swlx.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.StudentBanBenListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentClassCourseLeftAdapter extends BaseQuickAdapter<StudentBanBenListBean, BaseViewHolder> {
    List<StudentBanBenListBean> data;

    /**
     * Receiver of tab taps. It is read when a tap happens and has to be set before the first tap.
     */
    OnSucjectClickListener onSucjectClickListener;

    public void setOnSucjectClickListener(OnSucjectClickListener onSucjectClickListener) {
        this.onSucjectClickListener = onSucjectClickListener;
    }

    public StudentClassCourseLeftAdapter(int layoutResId, @Nullable List<StudentBanBenListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, StudentBanBenListBean item) {
        helper.setText(R.id.subject_title, item.getName());
        ImageView subject_selected = helper.getView(R.id.subject_selected);
        TextView tv_class_title = helper.getView(R.id.subject_title);
        helper.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The position is read at tap time instead of being captured at bind time, so it
                // reflects any moves in the list since this row was bound.
                onSucjectClickListener.OnSucjectClickListener(helper.getAdapterPosition());
            }
        });
        // Both branches set the marker visibility, background and text colour, so a reused row
        // never keeps the previous item's highlight.
        if (item.isChecked()) {
            subject_selected.setVisibility(View.VISIBLE);
            helper.setBackgroundColor(R.id.subject_title, ContextCompat.getColor(getContext(), R.color.colorFFFFFF));
            tv_class_title.setTextColor(getContext().getResources().getColor(R.color.color15A7F8));
        } else {
            subject_selected.setVisibility(View.GONE);
            helper.setBackgroundColor(R.id.subject_title, ContextCompat.getColor(getContext(), R.color.colorF7F7F78));
            tv_class_title.setTextColor(getContext().getResources().getColor(R.color.color808080));
        }
    }

    /**
     * Callback contract that receives the adapter position of the tapped subject row.
     */
    public interface OnSucjectClickListener {
        void OnSucjectClickListener(int position);
    }

}
