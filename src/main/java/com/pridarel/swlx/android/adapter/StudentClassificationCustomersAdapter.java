/*
 * Shows each customer classification entry with its name and a picture loaded from its URL. Image
 * loading uses the Context passed to the constructor, and icon_student_ct is the fallback image.
 */
package com.pridarel.swlx.android.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudentClassificationCustomersBean;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentClassificationCustomersAdapter extends BaseQuickAdapter<StudentClassificationCustomersBean.ResDataList, BaseViewHolder> {

    /**
     * Context passed in at construction and used only for image loading in convert.
     */
    private Context mContext;

    public StudentClassificationCustomersAdapter(int layoutResId, @Nullable List<StudentClassificationCustomersBean.ResDataList> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }
    @Override
    protected void convert(@NotNull BaseViewHolder helper, StudentClassificationCustomersBean.ResDataList this_internal_chapter) {
        helper.setText(R.id.textView_right, this_internal_chapter.getName());
        // icon_student_ct is passed for both trailing image arguments of loadImage.
        BindingUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_show), this_internal_chapter.getPicUrl(),
                R.mipmap.icon_student_ct, R.mipmap.icon_student_ct);
    }
}
