/*
 * Lists AppOrgCampusNameBean entries by organisation name and shows a check mark on entries whose
 * name equals the selected name. refreshData stores the name and rebinds every row.
 */
package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentSelectMechanismAdapter extends BaseQuickAdapter<AppOrgCampusNameBean, BaseViewHolder> {

    /**
     * Organisation name of the selection; null or empty hides every check mark.
     */
    private String selectMechanism;

    //构造方法  @LayoutRes 表明只可以接受布局文件id参数
    public StudentSelectMechanismAdapter(@LayoutRes int layoutResId, @Nullable List<AppOrgCampusNameBean> data) {
        super(layoutResId, data);
    }

    public void refreshData(String selectMechanism) {
        this.selectMechanism = selectMechanism;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AppOrgCampusNameBean item) {
        // Matching uses string equality on getsOrg, so every entry that has the same name as the
        // selection shows the check.
        holder.setText(R.id.tv_mechanism, item.getsOrg())
                .setVisible(R.id.iv_mechanism_selected, !TextUtils.isEmpty(selectMechanism) ? item.getsOrg().equals(selectMechanism) : false);
    }
}
