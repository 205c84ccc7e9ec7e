/*
 * Binds each book cell of a series grid: its name, a cover image and a completion badge. The cover
 * uses the default book icon as both placeholder and error image. Tapping the cell passes the book
 * bean to the listener shared with the parent series adapter.
 */
package com.pridarel.swlx.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.interfaces.OnStudentDiscoverTab1Listener;
import com.pridarel.swlx.android.mvp.model.StudentDiscoverTab1Bean;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentDiscoverTab1Item2Adapter extends BaseQuickAdapter<StudentDiscoverTab1Bean.PictureBookList, BaseViewHolder> {

    private OnStudentDiscoverTab1Listener mListener;
    /**
     * The listener comes from the parent series adapter and is called on every cell tap.
     */
    public StudentDiscoverTab1Item2Adapter(Context context, int layoutResId, @Nullable List<StudentDiscoverTab1Bean.PictureBookList> data,OnStudentDiscoverTab1Listener listener) {
        super(layoutResId, data);
        mListener=listener;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void convert(@NotNull BaseViewHolder holder, StudentDiscoverTab1Bean.PictureBookList bean) {
        holder.setText(R.id.tv_item_book_name,bean.getPictureBookName());
        BindingUtils.loadImage(getContext(),(ImageView)holder.getView(R.id.iv_item_book_url),bean.getPictureBookCoverUrl(),R.mipmap.ic_book_defult,R.mipmap.ic_book_defult);
        // Completion status 3 shows the badge; any other value hides it. Setting visibility both
        // ways also clears a badge left on a recycled cell.
        if (bean.getCompleteStatus()==3){
            holder.getView(R.id.iv_item_book_type).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.iv_item_book_type).setVisibility(View.GONE);
        }
        holder.getView(R.id.rl_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the per-book callback is used here; the all-books callback is fired by the
                // series row.
                mListener.onItemListener(bean);

            }
        });

    }
}
