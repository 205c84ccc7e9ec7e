/*
 * Lists regions by label and highlights the single region whose id matches selectedId, using
 * color10B992 text and a visible hook. All other rows get color333333 text and an invisible hook.
 * updateSelected changes the match and redraws all rows.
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

public class ProvinceAdapter extends BaseQuickAdapter<RegionBean, BaseViewHolder> {

    /**
     * -1 matches no row unless some region has id -1, so no row is highlighted until
     * updateSelected is called.
     */
    private int selectedId = -1;

    public ProvinceAdapter(int layoutResId, @Nullable List<RegionBean> data) {
        super(layoutResId, data);
    }

    /**
     * Rebinds every row, so the previously highlighted row is cleared in the same pass.
     */
    public void updateSelected(int id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, RegionBean bean) {
        ImageView imgRegionHook = holder.getView(R.id.iv_region_hook);
        TextView tvRegion = holder.getView(R.id.tv_region);
        tvRegion.setText(bean.getLabel());
        //如果获取到选中item的id，与全部内容中的相同，则hook显示，否则不显示
        int id = bean.getId();
        tvRegion.setTextColor(getContext().getResources().getColor(id == selectedId ? R.color.color10B992 : R.color.color333333));
        imgRegionHook.setVisibility(id == selectedId ? View.VISIBLE : View.INVISIBLE);
    }
}
