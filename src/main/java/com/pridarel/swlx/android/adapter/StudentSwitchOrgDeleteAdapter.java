/*
 * Binds organisation rows from StudentSwitchOrgBean with a logo and a name. A tap on iv_org_blue
 * reports both the bound bean and the row's current adapter position to the registered
 * OnClickListenerClass. The position lets a caller act on the exact row, for example to remove it
 * from the list. The callback has to be set before the first tap.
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
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.StudentSwitchOrgBean;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentSwitchOrgDeleteAdapter extends BaseQuickAdapter<StudentSwitchOrgBean, BaseViewHolder> {

    /**
     * Context handed to BindingUtils.loadImage when a row's logo is loaded.
     */
    private Context mContext;
    /**
     * Invoked directly from the click handler, so it must not be null when a row is tapped.
     */
    OnClickListenerClass mOnClickListener;

    public void setOnClickListenerClass(OnClickListenerClass mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }
    //构造方法  @LayoutRes 表明只可以接受布局文件id参数
    public StudentSwitchOrgDeleteAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<StudentSwitchOrgBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void convert(@NotNull  BaseViewHolder helper, StudentSwitchOrgBean item) {
        ImageView headpic = helper.getView(R.id.civ_headpic);
        BindingUtils.loadImage(mContext, headpic, item.getMechanismImgUrl(), R.mipmap.ic_login_org_logo, R.mipmap.ic_login_org_logo);

        TextView tv_org_name = helper.getView(R.id.tv_org_name);
        tv_org_name.setText(item.getMechanismName());
        helper.getView(R.id.iv_org_blue).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The position is read when the view is tapped rather than when it is bound, so it
                // stays correct after earlier rows have been removed.
                mOnClickListener.callback(item,helper.getAdapterPosition());
            }
        });

    }

    /**
     * Receives the tapped bean together with its current adapter position.
     */
    public interface OnClickListenerClass {
        void callback(StudentSwitchOrgBean account, int position);
    }
}
