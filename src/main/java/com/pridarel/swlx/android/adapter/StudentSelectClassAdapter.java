/*
 * Lists CampusNameBean entries with a class name and a campus, and shows a check mark on the entry
 * whose nIndex equals the selected index. refreshData sets that index and rebinds every row.
 */
package com.pridarel.swlx.android.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentSelectClassAdapter extends BaseQuickAdapter<AppOrgCampusNameBean.CampusNameBean, BaseViewHolder> {

    /**
     * -1 means that no class is selected. The value is matched against each item's nIndex, not
     * against its list position.
     */
    private int selectClassIndex = -1;

    //构造方法  @LayoutRes 表明只可以接受布局文件id参数
    public StudentSelectClassAdapter(@LayoutRes int layoutResId, @Nullable List<AppOrgCampusNameBean.CampusNameBean> data) {
        super(layoutResId, data);
    }

    public void refreshData(int ClassIndex) {
        this.selectClassIndex = ClassIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AppOrgCampusNameBean.CampusNameBean item) {
        // For example, after refreshData(2), only entries whose nIndex is 2 show
        // iv_class_selected, and with -1 no entry shows it.
        holder.setText(R.id.tv_class, item.getsName())
                .setText(R.id.tv_campus, item.getsCampus())
                .setVisible(R.id.iv_class_selected, selectClassIndex != -1 ? selectClassIndex == item.getnIndex() : false);
    }
}
