/*
 * Binds a list of StudentCityListBean entries, each showing its area name. The colorFEA001 colour
 * marks an entry whose cselectFlag is set, and color111111 marks all the others. The selection is
 * read from the beans, so callers change the flags and then refresh the list.
 */
package com.pridarel.swlx.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudentLoginInformationCityBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentLoginInformationCityRightAdapter extends BaseQuickAdapter<StudentLoginInformationCityBean.StudentCityListBean, BaseViewHolder> {

    /**
     * Context used only to look up colour resources.
     */
    private Context mContext;
    //构造方法  @LayoutRes 表明只可以接受布局文件id参数
    public StudentLoginInformationCityRightAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<StudentLoginInformationCityBean.StudentCityListBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void convert(@NotNull BaseViewHolder holder, StudentLoginInformationCityBean.StudentCityListBean item) {
        TextView name = holder.getView(R.id.tv_city_right_name);
        name.setText(item.getAreaName());
        // The else branch resets the colour so that a reused row view does not keep a previous
        // entry's selected colour.
        if(item.isCselectFlag()){
            name.setTextColor(mContext.getResources().getColor(R.color.colorFEA001));
        }else {
            name.setTextColor(mContext.getResources().getColor(R.color.color111111));
        }
    }
}
