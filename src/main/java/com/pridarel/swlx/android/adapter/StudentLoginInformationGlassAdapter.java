/*
 * Binds StudentLoginInformationGlassBean rows that show each bean's commonKeyValue text. When the
 * bean's selectFlah is set, the text turns colorFEA001 and the iv_glass_select image is shown.
 * Otherwise the text turns color111111 and the image is removed from the layout. Selection is kept
 * in the beans, so callers update the flags and refresh the adapter.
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
import com.pridarel.swlx.android.mvp.model.StudentLoginInformationGlassBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentLoginInformationGlassAdapter extends BaseQuickAdapter<StudentLoginInformationGlassBean, BaseViewHolder> {

    /**
     * Context used only to resolve colour resources when a row is bound.
     */
    private Context mContext;
    //构造方法  @LayoutRes 表明只可以接受布局文件id参数
    public StudentLoginInformationGlassAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<StudentLoginInformationGlassBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void convert(@NotNull BaseViewHolder holder, StudentLoginInformationGlassBean item) {
        ImageView class_iv = holder.getView(R.id.iv_glass_select);
        TextView tv_name = holder.getView(R.id.tv_galss_name);
        tv_name.setText(item.getCommonKeyValue());
        // Both branches set the colour and the image visibility so that reused rows never keep the
        // state of an earlier bean.
        if(item.isSelectFlah()){
            tv_name.setTextColor(mContext.getResources().getColor(R.color.colorFEA001));
            class_iv.setVisibility(View.VISIBLE);
        }else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color111111));
            class_iv.setVisibility(View.GONE);
        }
    }
}
