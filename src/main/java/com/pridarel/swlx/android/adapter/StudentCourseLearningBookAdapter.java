/*
 * Binds each textbook bean to one list row. The cover image and book name come from the bean. The
 * teacher avatar and teacher name are the same on every row, because they come from the
 * constructor and not from the data.
 */
package com.pridarel.swlx.android.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBookBean;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentCourseLearningBookAdapter extends BaseQuickAdapter<StudentCourseLearningBookBean, BaseViewHolder> {

    private Context mContext;
    private String mteachername;
    private String mteacherUrl;
    public StudentCourseLearningBookAdapter(Context context, int layoutResId, @Nullable List<StudentCourseLearningBookBean> data,String teachername,String url) {
        super(layoutResId, data);
        mContext=context;
        mteachername=teachername;
        mteacherUrl=url;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, StudentCourseLearningBookBean bean) {
        // Both image loads pass the same resource as the placeholder and the error image. A
        // missing or failed cover therefore shows the default book icon, and a missing avatar
        // shows the default avatar.
        BindingUtils.loadImage(mContext,(ImageView)holder.getView(R.id.iv_icon),bean.getPicUrl(),R.mipmap.ic_book_defult,R.mipmap.ic_book_defult);
        BindingUtils.loadImage(mContext,(ImageView)holder.getView(R.id.iv_teacher_icon),mteacherUrl,R.mipmap.icon_default_avatar,R.mipmap.icon_default_avatar);
        holder.setText(R.id.tv_teacher_name,mteachername);
        holder.setText(R.id.item_tv_bookname,bean.getTextBookName());

    }
}
