/*
 * Shows a fixed grid of eight avatar slots, filling the first ones from the given users and the
 * rest with a default header image. Updates go through DiffUtil with UserDiffCallback, which
 * compares slot by slot by user id, so only slots whose occupant changed are notified. The first
 * slot gets a distinct foreground when it holds the current user.
 */
package com.valletix.wangxiao_plugin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.bean.Races;

import java.util.ArrayList;
import java.util.List;

import support.namibox.tools.ImageLoader;

public class KnockoutRestAdapter extends RecyclerView.Adapter<KnockoutRestAdapter.RestViewHolder> {
    private List<Races.User> showUsers = new ArrayList<>();

    public void setRestUsers(List<Races.User> users) {
        // The diff is taken against the current list before that list is replaced, and
        // getItemCount supplies the slot count, so both sides have eight entries. Since every pair
        // of positions counts as the same item, only content changes are reported. Example: old
        // ids [1,2,3] and new ids [1,4] mark slot 1 as changed (2 against 4) and slot 2 as changed
        // (a user against an empty slot).
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new UserDiffCallback(showUsers, users, getItemCount()), true);
        result.dispatchUpdatesTo(this);
        showUsers.clear();
        showUsers.addAll(users);
    }

    @Override
    public void onBindViewHolder(@NonNull RestViewHolder holder, int position) {
        // Slots past the end of the user list are empty and show the default header with the plain
        // stroke.
        if (position < showUsers.size()) {
            Context context = holder.itemView.getContext();
            ImageLoader.loadIntoWithResIds(context,
                    showUsers.get(position).thumbnail,
                    R.drawable.wx_default_icon,
                    R.drawable.wx_default_icon,
                    false,
                    1,
                    holder.iv_rest);
            if (position == 0 && showUsers.get(0).is_me) {
                holder.iv_rest_foreground.setImageResource(R.drawable.wx_race_picture_me);
            }else{
                holder.iv_rest_foreground.setImageResource(R.drawable.wx_fenzu_header_stroke);
            }
        } else {
            ImageLoader.into2(holder.itemView.getContext(),
                    R.drawable.wx_race_default_header,
                    holder.iv_rest);
            holder.iv_rest_foreground.setImageResource(R.drawable.wx_fenzu_header_stroke);
        }
    }

    @NonNull
    @Override
    public RestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knockout_rest, parent, false);
        return new RestViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 8;
    }

    static class RestViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_rest;

        ImageView iv_rest_foreground;

        RestViewHolder(View itemView) {
            super(itemView);
            iv_rest = itemView.findViewById(R.id.iv_knockout_rest);
            iv_rest_foreground = itemView.findViewById(R.id.iv_knockout_rest_foreground);
        }
    }
}
