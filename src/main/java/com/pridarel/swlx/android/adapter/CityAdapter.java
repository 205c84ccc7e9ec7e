/*
 * Lists the cities of a region and highlights the one whose id equals the selected id with a
 * distinct text colour and a visible hook icon.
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

public class CityAdapter extends BaseQuickAdapter<RegionBean.CityBean, BaseViewHolder> {
    /**
     * Starts at 0, so before updateSelected is called a city whose id is 0 shows as selected.
     */
    private int selectedId;

    /**
     * Stores the id and rebinds all rows, since the old and the new selection can sit anywhere in
     * the list.
     */
    public void updateSelected(int id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    public CityAdapter(int layoutResId, @Nullable List<RegionBean.CityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionBean.CityBean item) {
        ImageView ivRegionHook = helper.getView(R.id.iv_region_hook);
        TextView tvRegion = helper.getView(R.id.tv_region);
        tvRegion.setText(item.getLabel());
        tvRegion.setTextColor(item.getId() == selectedId ?
                getContext().getResources().getColor(R.color.color10B992) :
                getContext().getResources().getColor(R.color.color333333));
        ivRegionHook.setVisibility(item.getId() == selectedId ? View.VISIBLE : View.INVISIBLE);
    }
}
