/*
 * Binds each picture book series row: the series name, a three-column grid of its books built by
 * StudentDiscoverTab1Item2Adapter, and an all-books link. The one listener set on this adapter is
 * handed to each grid adapter at bind time. Series taps and book taps therefore reach the same
 * OnStudentDiscoverTab1Listener.
 */
package com.pridarel.swlx.android.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.interfaces.OnStudentDiscoverTab1Listener;
import com.pridarel.swlx.android.mvp.model.StudentDiscoverTab1Bean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentDiscoverTab1Item1Adapter extends BaseQuickAdapter<StudentDiscoverTab1Bean, BaseViewHolder> {

    private OnStudentDiscoverTab1Listener mListener;

    /**
     * Must be called before rows are bound. Each bind copies the current listener into a new grid
     * adapter, so rows bound earlier keep the old value. The all-books click also calls this
     * listener.
     */
    public void setListener(OnStudentDiscoverTab1Listener listener) {
        mListener = listener;
    }

    public StudentDiscoverTab1Item1Adapter(int layoutResId, @Nullable List<StudentDiscoverTab1Bean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void convert(@NotNull BaseViewHolder holder, StudentDiscoverTab1Bean bean) {
        holder.setText(R.id.tv_book_name, bean.getSeriesName());
        // A new layout manager and grid adapter are created on every bind, so a recycled holder
        // always shows the current bean's books.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        RecyclerView rv = holder.getView(R.id.rcv_book);
        rv.setLayoutManager(manager);
        rv.setAdapter(new StudentDiscoverTab1Item2Adapter(getContext(),
                R.layout.item_student_discover_book2, bean.getPictureBookList(),mListener));
        TextView all_book = holder.getView(R.id.tv_all_book);
        all_book.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Hands the whole series bean to the listener, not a single book.
                mListener.onItemAllBookListener(bean);
            }
        });
    }
}
