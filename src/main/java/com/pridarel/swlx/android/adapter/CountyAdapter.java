/*
 * Shows a list of areas and marks the one whose id matches the stored selection with a highlight
 * text colour and a visible check image. All other rows get the default colour and a hidden check.
 */
package com.pridarel.swlx.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.RegionBean;

import java.util.List;

public class CountyAdapter extends BaseQuickAdapter<RegionBean.CityBean.AreaBean, BaseViewHolder> {
    /**
     * Starts at 0, so until updateSelected is called only an area whose id is 0 would be marked.
     */
    private int selectedId;

    public CountyAdapter(int item_recycler_region, @Nullable List<RegionBean.CityBean.AreaBean> dataList) {
        super(item_recycler_region, dataList);
    }

    /**
     * Stores the new id and rebinds all rows, so the previous mark is cleared and the new one
     * drawn in the same pass.
     */
    public void updateSelected(int areaId) {
        selectedId = areaId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionBean.CityBean.AreaBean item) {
        ImageView ivRegionHook = helper.getView(R.id.iv_region_hook);
        TextView tvRegion = helper.getView(R.id.tv_region);
        tvRegion.setText(item.getLabel());

        tvRegion.setTextColor(item.getId() == selectedId ? getContext().getResources().getColor(R.color.color10B992) : getContext().getResources().getColor(R.color.color333333));
        // INVISIBLE rather than GONE keeps the check image's space, so labels do not shift when
        // the selection moves.
        ivRegionHook.setVisibility(item.getId() == selectedId? View.VISIBLE : View.INVISIBLE);
    }
}
