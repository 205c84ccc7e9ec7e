/*
 * Holds one option cell's icon and label, looked up from the inflated option layout so
 * OptionAdapter can fill them.
 */
package com.jalrorix.wangxiao;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class OptionViewHolder extends RecyclerView.ViewHolder {
    TextView label;
    ImageView icon;

    public OptionViewHolder(EvaluateHelper helper, View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv);
        label = itemView.findViewById(R.id.tv);
        TextView label2 = itemView.findViewById(R.id.tv_2);
        ImageView vipIcon = itemView.findViewById(R.id.iv_vip);
    }
}
