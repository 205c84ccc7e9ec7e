/*
 * Lists teachers for management, showing each name, an app status and a PC status with its
 * validity period. Implementing LoadMoreModule gives the adapter the library's paged-loading
 * support.
 */
package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.WebTeacherInfoBean;
import com.pridarel.swlx.android.util.BindingUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TeacherManagementAdapter extends BaseQuickAdapter<WebTeacherInfoBean.TInfoBean, BaseViewHolder> implements LoadMoreModule {

    public TeacherManagementAdapter(int layoutResId, @Nullable List<WebTeacherInfoBean.TInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, WebTeacherInfoBean.TInfoBean item) {
        CircleImageView circleImageView = holder.getView(R.id.civ_avatar);

        BindingUtils.loadImage(getContext(), circleImageView, "",
                R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);

        String pcStatus = "";

        // A PC status of 1 shows start~end, for example A~B, or the no string when no start is
        // set. Any other value shows the deactivation string.
        if (item.getNPcStatus() == 1) {
            pcStatus = TextUtils.isEmpty(item.getSPcStart()) ? getContext().getString(R.string.no) : item.getSPcStart() + "~" + item.getSPcEnd();
        } else {
            pcStatus = getContext().getString(R.string.deactivation);
        }

        // An app status of 1 shows the enabled string; any other value shows deactivation.
        holder.setText(R.id.tv_name, item.getSName())
                .setText(R.id.tv_app_status, getContext().getString(item.getNStatus() == 1 ? R.string.enabled : R.string.deactivation))
                .setText(R.id.tv_pc_status, pcStatus);
    }
}
