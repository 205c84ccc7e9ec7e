/*
 * Holds one survey row's views and gives every row its own horizontal OptionAdapter, all sharing
 * the dialog's answer map.
 */
package com.jalrorix.wangxiao;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

class EvaluateItemViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView nameView;
    TextView roleView;
    ImageView iconView;
    ImageView vipView;
    RecyclerView optionList;
    OptionAdapter optionAdapter;
    LinearLayout container;

    public EvaluateItemViewHolder(EvaluateHelper helper, View itemView, int width, HashMap<String, String> map) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        nameView = itemView.findViewById(R.id.tv_name);
        roleView = itemView.findViewById(R.id.tv_role);
        iconView = itemView.findViewById(R.id.iv);
        vipView = itemView.findViewById(R.id.iv_vip);
        optionList = itemView.findViewById(R.id.recycler_view);
        container = itemView.findViewById(R.id.ll);
        // The container width is set in place to the item width in pixels, the larger of the
        // longest-name width and the option width, before the view is first laid out.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = width;
        // Options run horizontally; the adapter gets its options, survey id and submit view later,
        // in onBindViewHolder.
        optionList.setLayoutManager(new LinearLayoutManager(helper.activity, RecyclerView.HORIZONTAL, false));
        optionAdapter = new OptionAdapter(helper, map);
        optionList.setAdapter(optionAdapter);
    }
}
