/*
 * Binds organisation rows from StudentSwitchOrgBean, each showing a logo loaded from
 * getMechanismImgUrl and the organisation name. Only the iv_org_blue view reacts to taps, and it
 * passes the row's bean to the registered OnClickListenerClass. A caller must register that
 * callback before rows can be tapped.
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

public class StudentSwitchOrgAdapter extends BaseQuickAdapter<StudentSwitchOrgBean, BaseViewHolder> {

    /**
     * Context passed to BindingUtils.loadImage for the logo.
     */
    private Context mContext;
    /**
     * Called directly from the click handler, so it must be set before any tap.
     */
    OnClickListenerClass mOnClickListener;

    public void setOnClickListenerClass(OnClickListenerClass mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }


    //构造方法  @LayoutRes 表明只可以接受布局文件id参数
    public StudentSwitchOrgAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<StudentSwitchOrgBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void convert(@NotNull BaseViewHolder holder, StudentSwitchOrgBean item) {
        ImageView headpic = holder.getView(R.id.civ_headpic);
        BindingUtils.loadImage(mContext, headpic, item.getMechanismImgUrl(), R.mipmap.ic_login_org_logo, R.mipmap.ic_login_org_logo);

        TextView tv_org_name = holder.getView(R.id.tv_org_name);
        tv_org_name.setText(item.getMechanismName());
        // The listener is replaced on every bind and captures the item bound at that time, so a
        // reused view reports the bean it currently shows.
        holder.getView(R.id.iv_org_blue).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                mOnClickListener.callback(item);
            }
        });

    }

    /**
     * Receives the bean of the tapped row.
     */
    public interface OnClickListenerClass {
        void callback(StudentSwitchOrgBean account);
    }
}
