/*
 * Shows teaching material grouped by unit: each row is a collapsible unit header whose nested list
 * holds that unit's audio and video items. On every bind, convert builds a fresh
 * TeachingAssistanceDataChildAdapter over a local list, attaches an empty view and a click
 * handler, and only then fills the list and refreshes it. Tapping an item opens an audio or video
 * player activity. It receives every item of that unit with the same type as JSON, plus the tapped
 * item's index within that subset.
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
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.model.TeachingAssistanceDataBean;
import com.pridarel.swlx.android.ui.activity.CommonVideoDataActivity;
import com.pridarel.swlx.android.ui.activity.CommonVoiceDataActivity;
import com.pridarel.swlx.android.ui.widget.BetterRecyclerView;
import com.pridarel.swlx.android.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 教学资料
 */
public class TeacherTeachingAssistanceDataAdapter extends BaseQuickAdapter<TeachingAssistanceDataBean, BaseViewHolder> {
    public TeacherTeachingAssistanceDataAdapter(int layoutResId, @Nullable List<TeachingAssistanceDataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, TeachingAssistanceDataBean item) {
        // The arrow and the nested list's visibility both follow isExpand, so toggling expansion
        // takes effect only when this row is rebound.
        helper.setText(R.id.tv_unit, item.getUnitName())
                .setBackgroundResource(R.id.iv_expand_arrow, item.isExpand() ? R.mipmap.icon_up_arrow : R.mipmap.icon_down_arrow);

        BetterRecyclerView dataRecyclerView = helper.getView(R.id.brv_course);
        boolean isExpanded = item.isExpand();
        dataRecyclerView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

        // The click listener below closes over this list, so it reads whatever convert copies in
        // at the end of the bind.
        List<TeachingAssistanceDataBean.UnitContentBean> data = new ArrayList<>();
        TeachingAssistanceDataChildAdapter teachingAssistanceDataChildAdapter = new TeachingAssistanceDataChildAdapter(R.layout.item_teaching_assistance_data_child, data);
        dataRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dataRecyclerView.setAdapter(teachingAssistanceDataChildAdapter);
        // The child adapter is new on every bind, so its empty layout is always null at this point
        // and the empty view is inflated each time.
        setRecyclerTopEmptyView(dataRecyclerView, teachingAssistanceDataChildAdapter, getContext().getString(R.string.no_data));

        teachingAssistanceDataChildAdapter.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (data.size() <= position) {
                    return;
                }
                TeachingAssistanceDataBean.UnitContentBean unitContentBean = data.get(position);
                List<TeachingAssistanceDataBean.UnitContentBean> list = new ArrayList<>();
                // Example: data is [audio A, video B, audio C] and C is tapped. The list becomes
                // [A, C] and index becomes 1, so the voice activity opens at C. If two same-type
                // items share a play URL, the last match sets the index.
                int index = 0;
                for (TeachingAssistanceDataBean.UnitContentBean bean : data) {
                    if (bean.getType() == unitContentBean.getType()) {
                        list.add(bean);
                        if (bean.getPlayUrl().equals(unitContentBean.getPlayUrl())) {
                            index = list.size() - 1;
                        }
                    }
                }
                // Types other than 1 and 2 open nothing.
                if (unitContentBean.getType() == 1) {
                    //音频
                    CommonVoiceDataActivity.launcher(TeacherTeachingAssistanceDataAdapter.this.getContext(), GsonUtil.buildGson().toJson(list), item.getUnitName(), index);
                } else if (unitContentBean.getType() == 2) {
                    //视频
                    CommonVideoDataActivity.launcher(TeacherTeachingAssistanceDataAdapter.this.getContext(), GsonUtil.buildGson().toJson(list), item.getUnitName(), index);
                }
            }
        });

        List<TeachingAssistanceDataBean.UnitContentBean> unitContentList = item.getUnitContentList();
        // Clearing and refilling the same list object keeps the child adapter and the click
        // listener on the current unit's items. A null or empty unit list leaves the list empty,
        // so the empty view shows.
        if (data.size() > 0) {
            data.clear();
        }
        if (unitContentList != null && unitContentList.size() > 0) {
            data.addAll(unitContentList);
        }
        teachingAssistanceDataChildAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates the "no data" view once per adapter, sets its text, and keeps headers and footers
     * visible alongside it.
     */
    private void setRecyclerTopEmptyView(RecyclerView recyclerView, BaseQuickAdapter adapter, String emptyTipsString) {
        if (adapter.getEmptyLayout() == null) {
            View editorNoDataView = LayoutInflater.from(getContext())
                    .inflate(R.layout.recycler_top_empty_view, recyclerView, false);
            TextView tvEmpty = editorNoDataView.findViewById(R.id.tv_empty);
            tvEmpty.setText(emptyTipsString);
            adapter.setHeaderWithEmptyEnable(true);
            adapter.setFooterWithEmptyEnable(true);
            adapter.setEmptyView(editorNoDataView);
        }
    }

}
