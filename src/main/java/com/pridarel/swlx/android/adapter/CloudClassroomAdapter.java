/*
 * Lists cloud-classroom entries, showing each item's name and its creation time under a deadline
 * label. Row taps go to a callback the caller supplies.
 */
package com.pridarel.swlx.android.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.CloudClassroomBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 云课堂
 */
public class CloudClassroomAdapter extends BaseQuickAdapter<CloudClassroomBean, BaseViewHolder> {



    /**
     * Must be set through setOnClickListenerYkt before any row can be tapped, because the click
     * handler calls it directly.
     */
    OnClickListenerYkt onClickListenerYkt;

    public void setOnClickListenerYkt(OnClickListenerYkt onClickListenerYkt) {
        this.onClickListenerYkt = onClickListenerYkt;
    }

    /**
     * Rebinds every visible row without changing the list, so bound text and click targets are
     * refreshed.
     */
    public void refreshData() {
        notifyDataSetChanged();
    }

    public CloudClassroomAdapter(int contentView, @Nullable List<CloudClassroomBean> data) {
        super(contentView, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CloudClassroomBean item) {

        helper.setText(R.id.textView_name, item.getName());
        helper.setText(R.id.textView_jzTime, "截止时间:" + item.getCreateTime());
        // A new single-click listener is attached on every bind, replacing the one left by the
        // row's previous item. It always reports status 1 together with the item bound here.
        helper.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onClickListenerYkt.callback(1, item);
            }
        });
    }


    public interface OnClickListenerYkt {
        void callback(int status, CloudClassroomBean item);
    }
}
