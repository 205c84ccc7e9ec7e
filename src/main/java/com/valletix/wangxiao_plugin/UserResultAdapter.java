/*
 * Binds per-user exercise results into list rows: avatar, name, time taken in seconds and an icon
 * for the outcome code. setUserResultInfos replaces the list and refreshes the whole list.
 */
package com.valletix.wangxiao_plugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.bean.UserResultInfo;
import com.jalrorix.wangxiao.WangXiaoBaseActivity;

import java.text.DecimalFormat;
import java.util.List;

import support.namibox.tools.ImageLoader;

public class UserResultAdapter extends RecyclerView.Adapter<UserResultAdapter.UserResultViewHolder> {
    private List<UserResultInfo> userResultInfos;
    private WangXiaoBaseActivity activity;

    public UserResultAdapter(WangXiaoBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Before any list is set, or after null is passed, the list shows no rows.
        return userResultInfos == null ? 0 : userResultInfos.size();
    }

    public void setUserResultInfos(List<UserResultInfo> userResultInfos) {
        this.userResultInfos = userResultInfos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull UserResultViewHolder holder, int position) {
        UserResultInfo info = userResultInfos.get(position);
        ImageLoader.loadIntoWithResIds(holder.itemView.getContext(), info.headImage,
                R.drawable.wx_default_icon, R.drawable.wx_default_icon, false, 1, holder.iv_avatar);
        holder.tv_name.setText(info.userName);
        // consumeTime is divided by 1000 and shown with one decimal. For example, 12345 becomes
        // 12.345 and then "12.3s".
        String time = new DecimalFormat("0.0").format(info.consumeTime / 1000f) + "s";
        holder.tv_time.setText(time);
        // Result code 0 shows the right icon, 1 the wrong icon, and any other value the combined
        // right-and-wrong icon.
        holder.iv_correct.setImageResource(info.result == 0 ? R.drawable.wx_group_right : info.result == 1 ? R.drawable.wx_group_wrong : R.drawable.wx_group_right_wrong);
    }

    @NonNull
    @Override
    public UserResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wx_interupt_finish_exercises_item_new, parent, false);
        return new UserResultViewHolder(inflate);
    }

    static class UserResultViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_avatar;
        TextView tv_name;
        TextView tv_time;
        ImageView iv_correct;

        UserResultViewHolder(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_correct = itemView.findViewById(R.id.iv_correct);
        }
    }
}
