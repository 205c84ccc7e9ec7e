/*
 * Shows a row of avatar images for a list of users, each item holding one image loaded from that
 * user's thumbnail. The caller hands over a whole list, which is copied into the adapter's own
 * list and then redrawn in one pass.
 */
package com.valletix.wangxiao_plugin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.bean.Races;

import java.util.ArrayList;
import java.util.List;

import support.namibox.tools.ImageLoader;

public class KnockoutOutAdapter extends RecyclerView.Adapter<KnockoutOutAdapter.KnockoutViewHolder> {
    private List<Races.User> showUsers = new ArrayList<>();

    @Override
    public int getItemCount() {
        return showUsers.size();
    }

    /**
     * Copies the given users instead of keeping the caller's list, so later edits to that list do
     * not reach the adapter until the next call; every item is then rebound.
     */
    public void setOutUsers(List<Races.User> users) {
        showUsers.clear();
        showUsers.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull KnockoutViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Loads the thumbnail, with the default icon resource supplied in both resource slots.
        ImageLoader.loadIntoWithResIds(context,
                showUsers.get(position).thumbnail,
                R.drawable.wx_default_icon,
                R.drawable.wx_default_icon,
                false,
                1,
                holder.iv_out);
    }

    @NonNull
    @Override
    public KnockoutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knockout_out, parent, false);
        return new KnockoutViewHolder(view);
    }

    static class KnockoutViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_out;

        KnockoutViewHolder(View itemView) {
            super(itemView);
            iv_out = itemView.findViewById(R.id.iv_knockout_out);
        }
    }
}
