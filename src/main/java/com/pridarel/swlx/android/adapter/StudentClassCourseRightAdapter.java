/*
 * Shows each book entry with its name and a cover image loaded from its picture URL. Image loading
 * uses the Context passed to the constructor rather than the adapter's own context.
 */
package com.pridarel.swlx.android.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudedntCeciListBean;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentClassCourseRightAdapter extends BaseQuickAdapter<StudedntCeciListBean, BaseViewHolder> {

    /**
     * Context passed in at construction and used only to load the cover images.
     */
    private Context mContext;

    public StudentClassCourseRightAdapter(int layoutResId, @Nullable List<StudedntCeciListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, StudedntCeciListBean item) {
        helper.setText(R.id.textView_right, item.getName());
        // ic_book_defult is passed for both trailing image arguments of loadImage.
        BindingUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_show), item.getPicUrl(),
                R.mipmap.ic_book_defult, R.mipmap.ic_book_defult);
    }
}
