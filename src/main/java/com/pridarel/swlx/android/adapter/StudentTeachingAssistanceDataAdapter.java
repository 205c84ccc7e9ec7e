/*
 * Binds each teaching-assistance unit to a row with its name, an expand arrow and a nested list of
 * its audio and video items. The nested list is visible only while the unit is expanded. Every
 * bind builds a new child adapter over a local list, fills that list from the unit's content and
 * refreshes it. Tapping a child item collects every item of the same type and finds the tapped
 * item's index among them. It then opens the voice screen for type 1 or the video screen for type
 * 2, passing that filtered list as JSON with the unit name.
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
 * @Describe: 学生端教学助手资料适配器
 */
public class StudentTeachingAssistanceDataAdapter extends BaseQuickAdapter<TeachingAssistanceDataBean, BaseViewHolder> {

    public StudentTeachingAssistanceDataAdapter(int layoutResId, @Nullable List<TeachingAssistanceDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TeachingAssistanceDataBean item) {
        // The arrow points up while the unit is expanded and down while it is collapsed; the child
        // list below follows the same flag.
        helper.setText(R.id.tv_unit, item.getUnitName())
                .setBackgroundResource(R.id.iv_expand_arrow, item.isExpand() ? R.mipmap.icon_up_arrow : R.mipmap.icon_down_arrow);
        BetterRecyclerView rvClild = helper.getView(R.id.brv_course);
        rvClild.setVisibility(item.isExpand() ? View.VISIBLE : View.GONE);

        // The click listener captures this list, so the clear-and-refill at the end of convert is
        // what the listener sees when a tap arrives.
        final List<TeachingAssistanceDataBean.UnitContentBean> unitContentList = new ArrayList<>();
        TeachingAssistanceDataChildAdapter childAdapter = new TeachingAssistanceDataChildAdapter(R.layout.item_teaching_assistance_data_child, unitContentList);
        rvClild.setLayoutManager(new LinearLayoutManager(getContext()));
        rvClild.setAdapter(childAdapter);
        // Gives the child adapter a no-data prompt, which is what shows when the unit has no
        // content items.
        setRecyclerTopEmptyView(rvClild, childAdapter, getContext().getString(R.string.no_data));
        childAdapter.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a position that is no longer inside the captured list, for example after
                // it was refilled with fewer items.
                if (unitContentList.size() <= position) {
                    return;
                }
                //跳转的时候，需要知道目前跳转的资料是否在资料列表里面有，有就高亮显示该资料，没有就列表第一位被高亮显示
                TeachingAssistanceDataBean.UnitContentBean itemBean = unitContentList.get(position);
                // Index of the tapped item within the same-type sublist. For items [audio A, video
                // B, audio C], tapping C gives sublist [A, C] and index 1. When two items share a
                // playUrl, the later one's index wins.
                int currentPosion = 0;
                List<TeachingAssistanceDataBean.UnitContentBean> itemUnitContentList = new ArrayList<>();
                for (int i = 0; i < unitContentList.size(); i++) {
                    TeachingAssistanceDataBean.UnitContentBean contentBean = unitContentList.get(i);
                    if (contentBean.getType() == itemBean.getType()) { //添加同一个类型的资料
                        itemUnitContentList.add(contentBean);
                        if (contentBean.getPlayUrl().equals(itemBean.getPlayUrl())) { // 找到跳转到的资料对应的按钮位置坐标
                            currentPosion = itemUnitContentList.size() - 1;
                    }
                }

                }
                // Any type other than 1 or 2 opens nothing.
                if (itemBean.getType() == 1) {
                    CommonVoiceDataActivity.launcher(getContext(), GsonUtil.buildGson().toJson(itemUnitContentList), item.getUnitName(), currentPosion);
                } else if (itemBean.getType() == 2) {
                    CommonVideoDataActivity.launcher(getContext(), GsonUtil.buildGson().toJson(itemUnitContentList), item.getUnitName(), currentPosion);
                }
            }
        });

        // 更新视频、音频资料
        List<TeachingAssistanceDataBean.UnitContentBean> list = item.getUnitContentList();
        // A null or empty content list leaves the child list empty, so the no-data prompt is
        // shown.
        if (unitContentList.size() > 0) {
            unitContentList.clear();
        }
        if (list != null && list.size() > 0) {
            unitContentList.addAll(list);
        }
        childAdapter.notifyDataSetChanged();

    }

    /**
     * Builds the prompt view from recycler_top_empty_view with the given text, only when the
     * adapter has no empty layout yet. It also keeps headers and footers visible alongside the
     * empty view.
     */
    private void setRecyclerTopEmptyView(RecyclerView recyclerView, BaseQuickAdapter baseQuickAdapter, String promptStr) {
        if (baseQuickAdapter.getEmptyLayout() == null) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.recycler_top_empty_view, recyclerView, false);
            TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText(promptStr);
            baseQuickAdapter.setHeaderWithEmptyEnable(true);
            baseQuickAdapter.setFooterWithEmptyEnable(true);
            baseQuickAdapter.setEmptyView(emptyView);
        }

    }
}
