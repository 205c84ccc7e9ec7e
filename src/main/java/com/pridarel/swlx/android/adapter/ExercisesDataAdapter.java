/*
 * Shows class statistics cards, each with type and period labels and a nested list of per-class
 * data. Each bind builds a fresh inner adapter over a new list, fills the list from the item and
 * passes the item type to the inner adapter. The nested list therefore always reflects the item
 * just bound.
 */
package com.pridarel.swlx.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.ExercisesDataBean;
import com.pridarel.swlx.android.ui.widget.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExercisesDataAdapter extends BaseQuickAdapter<ExercisesDataBean, BaseViewHolder> {

    public ExercisesDataAdapter(int item_exercises_data, @Nullable List<ExercisesDataBean> data) {
        super(item_exercises_data, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ExercisesDataBean item) {

        // The divider view is removed only for the first row. A type of 1 selects the
        // average-score labels and any other value selects the completion-rate labels. A time of 1
        // means this week and anything else means this month.
        helper.setGone(R.id.v_decoration, helper.getAdapterPosition() == 0)
                .setText(R.id.tv_type, getContext().getString(item.getnType() == 1 ? R.string.class_average_score : R.string.class_completion_rate))
                .setText(R.id.tv_time, getContext().getString(item.getnTime() == 1 ? R.string.this_week : R.string.this_month))
                .setText(R.id.tv_data_type, getContext().getString(item.getnType() == 1 ? R.string.average_score : R.string.completion_rate));

        RecyclerView rvClassData = helper.getView(R.id.rv_class_data);
        List<ExercisesDataBean.DataBean> classDataList = new ArrayList<>();
        ClassDataAdapter classDataAdapter = new ClassDataAdapter(R.layout.item_class_data, classDataList);
        rvClassData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvClassData.setAdapter(classDataAdapter);
        // The nested RecyclerView is reused across binds, so the divider is added only when none
        // exists; otherwise each rebind would stack another divider.
        if (rvClassData.getItemDecorationCount() == 0) {
            rvClassData.addItemDecoration(new CustomDecoration(getContext(), 1, R.drawable.divide_eeeeee_1px, 0));
        }
        // Gives the new inner adapter an empty view with the no-data hint.
        setRecyclerTopEmptyView(rvClassData, classDataAdapter, getContext().getString(R.string.no_data));

        List<ExercisesDataBean.DataBean> list = item.getDataBeanList();
        if (list != null && list.size() > 0) {
            // Items go into the list that was already handed to the inner adapter, and updateData
            // is called after that. A null or empty source leaves the list empty.
            classDataList.addAll(list);
        }
        classDataAdapter.updateData(item.getnType());

    }

    /**
     * Does nothing when the adapter already has an empty layout. Since a new adapter is created on
     * each bind, it runs every time it is called from convert.
     */
    private void setRecyclerTopEmptyView(RecyclerView recyclerView, BaseQuickAdapter adapter, String hint) {
        if (adapter.getEmptyLayout() == null) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.recycler_top_empty_view, recyclerView, false);
            TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);

            tvEmpty.setText(hint);
            // Turning on header and footer with the empty view keeps those views visible while the
            // empty hint is shown.
            adapter.setHeaderWithEmptyEnable(true);
            adapter.setFooterWithEmptyEnable(true);
            adapter.setEmptyView(emptyView);
        }
    }
}
