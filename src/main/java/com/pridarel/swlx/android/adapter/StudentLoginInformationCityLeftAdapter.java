/*
 * Binds a list of StudentLoginInformationCityBean rows that show each bean's parent name. A row is
 * highlighted with an orange text colour, a grey background and a visible arrow image when its
 * pselectFlag is set. The selection lives in the beans themselves, so a caller moves the highlight
 * by changing the flags and refreshing the adapter.
 */
package com.pridarel.swlx.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudentLoginInformationCityBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentLoginInformationCityLeftAdapter extends BaseQuickAdapter<StudentLoginInformationCityBean, BaseViewHolder> {

    /**
     * Used only to resolve colour resources, and kept for as long as the adapter lives.
     */
    private Context mContext;
    //构造方法  @LayoutRes 表明只可以接受布局文件id参数
    public StudentLoginInformationCityLeftAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<StudentLoginInformationCityBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void convert(@NotNull BaseViewHolder holder, StudentLoginInformationCityBean item) {
        ImageView ivNext = holder.getView(R.id.iv_city_left_select);
        TextView name = holder.getView(R.id.tv_city_left_name);
        name.setText(item.getParentName());
        // Both branches set the text colour, the background and the arrow visibility because row
        // views are reused, so a reused view would otherwise keep another row's highlight.
        if(item.isPselectFlag()){
            name.setTextColor(mContext.getResources().getColor(R.color.colorFEA001));
            name.setBackgroundColor(mContext.getResources().getColor(R.color.colorF1F1F1));
            ivNext.setVisibility(View.VISIBLE);
        }else {
            name.setTextColor(mContext.getResources().getColor(R.color.color111111));
            name.setBackgroundColor(mContext.getResources().getColor(R.color.colorFFFFFF));
            ivNext.setVisibility(View.GONE);
        }
    }
}
