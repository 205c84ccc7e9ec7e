/*
 * Shows each teaching item as its picture in a half-rounded image view, loaded through
 * BindingUtils with icon_default_data as both the placeholder and the error image.
 */
package com.pridarel.swlx.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.TeachingDataBean;
import com.pridarel.swlx.android.ui.widget.HalfRoundedImageView;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OtherCourseAdapter extends BaseQuickAdapter<TeachingDataBean, BaseViewHolder> {
    public OtherCourseAdapter(int layoutResId, @Nullable List<TeachingDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TeachingDataBean item) {
        // A null item loads nothing, so its recycled view keeps the image it showed before.
        if (item != null) {
            HalfRoundedImageView halfRoundedImageView = helper.getView(R.id.hriv_pic);
            BindingUtils.loadImage(getContext(), halfRoundedImageView, item.getPic(), R.mipmap.icon_default_data, R.mipmap.icon_default_data);
        }
    }
}
