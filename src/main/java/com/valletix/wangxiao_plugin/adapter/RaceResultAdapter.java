/*
 * Lays out race winners three to a row: the flat winner list is split into groups of up to three,
 * and each group becomes one item whose three avatar, name and stroke views are filled in order.
 * Views for missing places in a short last row stay hidden, and a winner flagged as the current
 * user gets a highlight stroke.
 */
package com.valletix.wangxiao_plugin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.bean.Races;

import java.util.ArrayList;
import java.util.List;

import support.namibox.tools.ImageLoader;

public class RaceResultAdapter extends RecyclerView.Adapter<RaceResultAdapter.ItemHolder> {

    /**
     * Each inner list is one row of one to three winners, in the order they were given.
     */
    private List<List<Races.Winner>> mData = new ArrayList<>();

    public RaceResultAdapter(List<Races.Winner> winners) {
        setData(winners);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Rebuilds the rows from scratch; a null list leaves no rows. Example: seven winners give rows
     * of 3, 3 and 1, the last one still held in stringList when the loop ends.
     */
    public void setData(List<Races.Winner> list) {
        mData.clear();
        if (list == null) return;
        List<Races.Winner> stringList = new ArrayList<>();
        for (Races.Winner winner : list) {
            stringList.add(winner);
            if (stringList.size() == 3) {
                mData.add(stringList);
                stringList = new ArrayList<>();
            }
        }
        // Keeps a final row with fewer than three winners.
        if (stringList.size() > 0) {
            mData.add(stringList);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // Hides every slot first because holders are reused; otherwise a short row bound into a
        // holder that last showed a full row would keep its old third entry.
        holder.resetVisible();
        List<Races.Winner> list = mData.get(position);
        if (list != null) {
            // A row never holds more than three winners, matching the three-element view arrays,
            // so index i stays in range.
            for (int i = 0; i < list.size(); i++) {
                holder.setData(list.get(i),
                        holder.ivNames[i],
                        holder.ivAvatars[i], holder.ivStrokes[i]);
            }
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_race_winner_result, parent, false);
        return new ItemHolder(view);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView[] ivNames;//名字
        ImageView[] ivAvatars;//头像
        ImageView[] ivStrokes;//描边（高亮显示自己）

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            ivStrokes = new ImageView[3];
            ivStrokes[0] = itemView.findViewById(R.id.iv_stroke_1);
            ivStrokes[1] = itemView.findViewById(R.id.iv_stroke_2);
            ivStrokes[2] = itemView.findViewById(R.id.iv_stroke_3);

            ivAvatars = new ImageView[3];
            ivAvatars[0] = itemView.findViewById(R.id.iv_avatar_1);
            ivAvatars[1] = itemView.findViewById(R.id.iv_avatar_2);
            ivAvatars[2] = itemView.findViewById(R.id.iv_avatar_3);

            ivNames = new TextView[3];
            ivNames[0] = itemView.findViewById(R.id.tv_name_1);
            ivNames[1] = itemView.findViewById(R.id.tv_name_2);
            ivNames[2] = itemView.findViewById(R.id.tv_name_3);
        }

        /**
         * Hides all nine views; setData then shows only the places it fills.
         */
        public void resetVisible() {
            for (ImageView iv : ivStrokes) iv.setVisibility(View.GONE);
            for (ImageView iv : ivAvatars) iv.setVisibility(View.GONE);
            for (TextView iv : ivNames) iv.setVisibility(View.GONE);
        }

        /**
         * Makes the three views for one place visible, then sets the name, loads the avatar from
         * the thumbnail and picks the stroke: the highlight image for the current user, the plain
         * stroke for everyone else.
         */
        public void setData(Races.Winner winner,
                            TextView tvName,
                            ImageView ivAvatar,
                            ImageView ivStroke) {
            tvName.setVisibility(View.VISIBLE);
            ivAvatar.setVisibility(View.VISIBLE);
            ivStroke.setVisibility(View.VISIBLE);
            tvName.setText(winner.name);
            Context context = tvName.getContext();
            ImageLoader.loadIntoWithResIds(context,
                    winner.thumbnail,
                    R.drawable.wx_default_icon,
                    R.drawable.wx_default_icon,
                    false,
                    1,
                    ivAvatar);
            if (winner.is_me) {//高亮自己
                ImageLoader.into2(context, R.drawable.wx_rank_me, ivStroke);
            } else {
                ImageLoader.into2(context, R.drawable.wx_fenzu_header_stroke, ivStroke);
            }
        }
    }
}
