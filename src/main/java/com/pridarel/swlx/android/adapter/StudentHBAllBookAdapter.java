/*
 * Shows one picture book tile with its name, its cover image, a completion badge and a lock
 * overlay, and hands taps to StudentHBAllBookActivity.onItemListView. The context given to the
 * constructor must be that activity, since the click casts it.
 */
package com.pridarel.swlx.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudentDiscoverAllBookBean;
import com.pridarel.swlx.android.ui.activity.student.StudentHBAllBookActivity;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentHBAllBookAdapter extends BaseQuickAdapter<StudentDiscoverAllBookBean.PictureBookList, BaseViewHolder> {

    private Context mContext;


    public StudentHBAllBookAdapter(Context mContext, int layoutResId, @Nullable List<StudentDiscoverAllBookBean.PictureBookList> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void convert(@NotNull final BaseViewHolder holder, final StudentDiscoverAllBookBean.PictureBookList bean) {
        holder.setText(R.id.tv_item_book_name, bean.getName());
        ImageView ivBookUrl = holder.getView(R.id.iv_item_book_url);
        // Type 1 keeps the whole cover inside the frame, and type 2 stretches it to fill the
        // frame. Other types leave whatever scale type the recycled view last had.
        if (bean.getType() == 1) {
            ivBookUrl.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else if (bean.getType() == 2) {
            ivBookUrl.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // The default book mipmap is passed for both image fallbacks.
        BindingUtils.loadImage(getContext(), ivBookUrl, bean.getCoverUrl(), R.mipmap.ic_book_defult, R.mipmap.ic_book_defult);
        if (bean.getCompleteStatus() == 3) {
            holder.getView(R.id.iv_item_book_type).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_item_book_type).setVisibility(View.GONE);
        }
        // An isFree value of 0 hides the lock, and any nonzero value shows it. The badge above
        // likewise shows only when completeStatus is 3.
        if (bean.getIsFree() == 0) {
            holder.getView(R.id.rl_lock).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.rl_lock).setVisibility(View.VISIBLE);
        }
        holder.getView(R.id.rl_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StudentHBAllBookActivity) mContext).onItemListView(bean);

            }
        });
    }
}
