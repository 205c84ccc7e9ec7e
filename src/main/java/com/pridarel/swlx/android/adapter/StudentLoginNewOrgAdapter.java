/*
 * Binds organisation cards made from StudentLoginNewOrgBean, each showing the organisation name
 * and a logo loaded from getLogoUrl. The card background rotates through four drawables based on
 * the row's adapter position, so neighbouring cards look different. A placeholder logo resource is
 * passed to BindingUtils for the image load.
 */
package com.pridarel.swlx.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewOrgBean;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentLoginNewOrgAdapter extends BaseQuickAdapter<StudentLoginNewOrgBean, BaseViewHolder> {

    private Context mContext;
    //构造方法  @LayoutRes 表明只可以接受布局文件id参数
    public StudentLoginNewOrgAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<StudentLoginNewOrgBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void convert(@NotNull BaseViewHolder holder, StudentLoginNewOrgBean item) {


        RelativeLayout rl_bg = holder.getView(R.id.rl_bg);

        // 按位置循环使用四种背景
        int num = holder.getAdapterPosition() + 1;
        int state = ((num % 2) == 0) ? ( (num % 4 == 0) ? 4 : 2) : (((num % 4) == 3) ? 3 : 1);

        if (state == 1) {
            // The drawables are resolved through the adapter's getContext(), not through the
            // stored mContext.
            rl_bg.setBackground(getContext().getResources().getDrawable(R.mipmap.ic_login_org_bg1));
        } else if (state == 2) {
            rl_bg.setBackground(getContext().getResources().getDrawable(R.mipmap.ic_login_org_bg2));
        } else if (state == 3) {
            rl_bg.setBackground(getContext().getResources().getDrawable(R.mipmap.ic_login_org_bg3));
        } else if (state == 4) {
            rl_bg.setBackground(getContext().getResources().getDrawable(R.mipmap.ic_login_org_bg4));
        }


        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(item.getMechanismName());

        ImageView headpic = holder.getView(R.id.iv_header);
        // The ic_login_org_logo resource is passed in both drawable slots, so the same logo shows
        // whenever the URL image is not displayed.
        BindingUtils.loadImage(mContext, headpic, item.getLogoUrl(), R.mipmap.ic_login_org_logo, R.mipmap.ic_login_org_logo);

    }
}
