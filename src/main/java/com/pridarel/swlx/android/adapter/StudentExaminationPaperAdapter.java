package com.pridarel.swlx.android.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.StudentExaminationPagerBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each row is one material group with a nested file list. Tapping the row header shows or hides
 * that list.
 */
public class StudentExaminationPaperAdapter extends BaseQuickAdapter<StudentExaminationPagerBean, BaseViewHolder> {
    private Context mContext;

    public StudentExaminationPaperAdapter(Context mContext, int layoutResId, @Nullable List<StudentExaminationPagerBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NotNull final BaseViewHolder holder, StudentExaminationPagerBean bean) {
        RecyclerView recyclerView_zi_pager = holder.getView(R.id.recyclerView_pager);
        holder.setText(R.id.textView_courseName, bean.getDataAlias());
        List<StudentExaminationPagerBean.ResDataFilesBean> data = bean.getResDataFiles();

        recyclerView_zi_pager.setLayoutManager(new LinearLayoutManager(getContext()));
        StudentExaminationZiPagerAdapter adapter = new StudentExaminationZiPagerAdapter(mContext, R.layout.item_zi_pager, data);
        recyclerView_zi_pager.setAdapter(adapter);

        // The shown or hidden state lives only in the view, not in the bean. When the holder is
        // rebound to another group, it keeps whatever visibility the view last had.
        holder.getView(R.id.rl_itemview).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (holder.getView(R.id.recyclerView_pager).getVisibility() == View.GONE) {
                    holder.getView(R.id.recyclerView_pager).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.recyclerView_pager).setVisibility(View.GONE);
                }
            }
        });
    }
}
