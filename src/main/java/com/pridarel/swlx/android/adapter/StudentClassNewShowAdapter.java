/*
 * Renders class-type choices as tags whose look follows each item's click flag. The adapter only
 * reads isClickflag, so a change of selection shows only after the flags are updated and the rows
 * bound again.
 */
package com.pridarel.swlx.android.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.AppClassNewTypeBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StudentClassNewShowAdapter extends BaseQuickAdapter<AppClassNewTypeBean, BaseViewHolder> {

    public StudentClassNewShowAdapter(int layoutResId, List<AppClassNewTypeBean> studentAppClassBeanList) {
        super(layoutResId, studentAppClassBeanList);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppClassNewTypeBean teacherAppClassBean) {
        TextView textView = helper.getView(R.id.textView_class);
        // A flagged item gets the class_type_blue background with color15A7F8 text, and others get
        // class_type_gary3 with color222222. Both branches set both properties, so reused rows are
        // restyled every time.
        if (teacherAppClassBean.isClickflag()) {
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.class_type_blue));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color15A7F8));
        } else {
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.class_type_gary3));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color222222));
        }
        textView.setText(teacherAppClassBean.getName());

    }

}
