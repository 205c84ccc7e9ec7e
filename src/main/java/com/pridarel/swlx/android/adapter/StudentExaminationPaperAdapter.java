/*
 * Shows resource groups whose file lists expand and collapse on tap, with each file list rendered
 * by StudentExaminationZiPagerAdapter. The open or closed state is held in this adapter's map
 * rather than on the bean, and convert reapplies it. That way it survives row recycling, but not
 * the creation of a new adapter instance.
 */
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

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentExaminationPaperAdapter extends BaseQuickAdapter<StudentExaminationPagerBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Keyed by object identity, not equals, so a group replaced by a new bean with the same
     * content starts collapsed again. The values are View visibility constants read back after a
     * toggle.
     */
    private final Map<StudentExaminationPagerBean, Integer> mVisibility = new IdentityHashMap<>();

    public StudentExaminationPaperAdapter(Context mContext, int layoutResId, @Nullable List<StudentExaminationPagerBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NotNull final BaseViewHolder holder, final StudentExaminationPagerBean bean) {
        RecyclerView recyclerView_zi_pager = holder.getView(R.id.recyclerView_pager);
        holder.setText(R.id.textView_courseName, bean.getDataAlias());
        List<StudentExaminationPagerBean.ResDataFilesBean> data = bean.getResDataFiles();

        recyclerView_zi_pager.setLayoutManager(new LinearLayoutManager(getContext()));
        StudentExaminationZiPagerAdapter adapter = new StudentExaminationZiPagerAdapter(mContext, R.layout.item_zi_pager, data);
        recyclerView_zi_pager.setAdapter(adapter);

        Integer visibility = mVisibility.get(bean);
        // A group that was never toggled has no entry and defaults to collapsed (GONE).
        recyclerView_zi_pager.setVisibility(visibility != null ? visibility : View.GONE);

        // The shown or hidden state is kept per group in the adapter and restored on every bind.
        holder.getView(R.id.rl_itemview).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (holder.getView(R.id.recyclerView_pager).getVisibility() == View.GONE) {
                    holder.getView(R.id.recyclerView_pager).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.recyclerView_pager).setVisibility(View.GONE);
                }
                // The visibility is read back after toggling, so the stored value matches what the
                // user now sees: VISIBLE after the first tap, GONE after the second.
                mVisibility.put(bean, holder.getView(R.id.recyclerView_pager).getVisibility());
            }
        });
    }
}
