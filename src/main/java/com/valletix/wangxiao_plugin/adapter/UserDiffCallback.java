package com.valletix.wangxiao_plugin.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.jalrorix.wangxiao.bean.Races;

import java.util.List;

/**
 * Compares two user lists for DiffUtil. Both lists are held by reference, so neither may change
 * until the diff is done.
 */
public class UserDiffCallback extends DiffUtil.Callback {
    private List<Races.User> showUsers;
    private List<Races.User> newUsers;
    private int slots;
    // Both sides are compared slot by slot over the adapter's fixed number of slots.
    UserDiffCallback(List<Races.User> showUsers,List<Races.User> newUsers,int slots){
        this.showUsers=showUsers;
        this.newUsers=newUsers;
        this.slots=slots;
    }
    @Override
    public int getOldListSize() {
        return slots;
    }

    @Override
    public int getNewListSize() {
        return slots;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Every old item matches every new item, so differences show as content changes at a
        // position rather than as moves.
        return true;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Contents count as equal when the ids match; an empty slot equals only an empty slot.
        if (oldItemPosition >= showUsers.size() || newItemPosition >= newUsers.size()) {
            return oldItemPosition >= showUsers.size() && newItemPosition >= newUsers.size();
        }
        return showUsers.get(oldItemPosition).id==newUsers.get(newItemPosition).id;
    }
}
