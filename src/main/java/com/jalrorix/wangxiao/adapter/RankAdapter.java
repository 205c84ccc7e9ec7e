/*
 * Binds a PK ranking list to rows with avatar, name, score, a praise count and a title icon chosen
 * by the number of correct answers. The current user's row, matched on host.welcome.id, is
 * highlighted and has no praise button. Other rows offer a praise button that sends a praise
 * through the activity and then locks. Praise counts come from the room's users, and refreshUser
 * sends a fresh user as a payload so only the count text is redrawn. In TV mode a focus listener
 * switches a row between highlighted and normal styles.
 */
package com.jalrorix.wangxiao.adapter;

import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.WangXiaoActivity;
import com.jalrorix.wangxiao.WangXiaoBaseActivity;
import com.jalrorix.wangxiao.bean.PkResult;
import com.jalrorix.wangxiao.bean.Room;

import java.util.List;

import support.jalrorix.interact.view.LabelView;
import support.jalrorix.tools.EventLogger;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {

    WangXiaoBaseActivity host;
    List<PkResult.Rank> ranks;
    /**
     * Chooses the left or right header background for other users' rows, both on bind and when a
     * row loses focus in TV mode.
     */
    boolean leftAligned;

    public RankAdapter(WangXiaoBaseActivity host, List<PkResult.Rank> ranks, boolean leftAligned) {
        this.host = host;
        this.ranks = ranks;
        this.leftAligned = leftAligned;
    }

    /**
     * Finds the first rank whose user_id matches and notifies only that position, passing the
     * current room user as payload. A null or empty list, or no match, does nothing.
     */
    public void refreshUser(long userId) {
        if (ranks == null || ranks.isEmpty()) {
            return;
        }
        for (int i = 0; i < ranks.size(); i++) {
            PkResult.Rank rank = ranks.get(i);
            if (rank.user_id == userId) {
                notifyItemChanged(i, host.getRoom().getUser(rank.user_id));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return (ranks == null) ? 0 : ranks.size();
    }

    @NonNull
    @Override
    public RankAdapter.RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_item_rank, parent, false);
        return new RankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RankAdapter.RankViewHolder holder, int position) {
        final PkResult.Rank rank = ranks.get(position);
        // Both users are looked up on every bind so that praise counts and praise_list follow the
        // room's latest state; either lookup may return null.
        final Room.User me = host.getRoom().getUser(host.welcome.id);
        Room.User rankUser = host.getRoom().getUser(rank.user_id);
        // The current user's row gets blue text, its own header, a fixed name label, its own
        // praise count and a hidden praise button.
        if (rank.user_id == host.welcome.id) {
            holder.nameLabel.setTextColor(0xFF00B9FF);
            holder.scoreLabel.setTextColor(0xFF00B9FF);
            holder.headerBgView.setBackgroundResource(R.drawable.wx_pk_rank_header_me);
            holder.nameLabel.setText("我");
            holder.favorIcon.setVisibility(View.GONE);
            holder.favorCountLabel.setText(me != null ? String.valueOf(me.praise_count) : "");
        } else {
            holder.favorIcon.setVisibility(View.VISIBLE);
            if (rankUser != null) {
                holder.favorCountLabel.setText(String.valueOf(rankUser.praise_count));
            } else {
                holder.favorCountLabel.setText("");
            }
            // A user already in my praise_list shows the praised icon with the button disabled, so
            // that user cannot be praised again from this row.
            if (me != null && me.praise_list != null && me.praise_list.contains(rank.user_id)) {
                holder.liked = true;
                holder.favorIcon.setBackgroundResource(R.drawable.wx_pk_rank_favor);
                holder.favorIcon.setEnabled(false);
            } else {
                // holder.liked is reset on every full bind because holders move between rows.
                holder.liked = false;
                StateListDrawable stateListDrawable = new StateListDrawable();
                // The pressed state is added before the empty state set because a
                // StateListDrawable uses the first entry that matches, and an empty set matches
                // every state; in the other order the pressed image would never show.
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, host.getResources().getDrawable(R.drawable.wx_pk_rank_favor_press));
                // 默认背景
                stateListDrawable.addState(new int[]{}, host.getResources().getDrawable(R.drawable.wx_pk_rank_favor_unpress));
                holder.favorIcon.setBackground(stateListDrawable);
                holder.favorIcon.setEnabled(true);
            }
            holder.favorIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WangXiaoActivity activity = (WangXiaoActivity) host;
                    // The holder's liked flag lets a row send only one praise per bind; after
                    // sending, the icon shows the praised image and is disabled.
                    boolean liked = holder.liked;
                    if (!liked) {
                        holder.liked = true;
                        EventLogger.logEvent("nb_app_click",
                                new EventLogger.Param("page", "网校直播"),
                                new EventLogger.Param("button", "排行榜点赞"));
                        activity.playSoundOnce("07-点击按钮.mp3");
                        // The arguments are the praised user's id followed by the current user's
                        // id.
                        activity.sendPraise(rank.user_id, host.welcome.id);
                        holder.favorIcon.setBackgroundResource(R.drawable.wx_pk_rank_favor);
                        holder.favorIcon.setEnabled(false);
                    }
                }
            });
            holder.nameLabel.setTextColor(0xFF904000);
            holder.scoreLabel.setTextColor(0xFFC66C24);
            if (leftAligned) {
                holder.headerBgView.setBackgroundResource(R.drawable.wx_pk_rank_header_left);
            } else {
                holder.headerBgView.setBackgroundResource(R.drawable.wx_pk_rank_header_right);
            }
            holder.nameLabel.setText(rank.name);
        }
        // Each tier's lower bound is inclusive: 12 correct answers fall in the 10 to 14 branch and
        // show ic_rank_big_cow, while 4 hides the icon.
        int correctExercises = rank.correct_exercises;
        // 5~9 小奶牛 10 ~14 大奶牛 15 ~ 19 传奇奶牛 20 神牛
        if (correctExercises < 5) {
            holder.rankTitleIcon.setVisibility(View.GONE);
        } else if (correctExercises >= 5 && correctExercises < 10) {
            holder.rankTitleIcon.setVisibility(View.VISIBLE);
            holder.rankTitleIcon.setImageResource(R.drawable.ic_rank_small_cow);
        } else if (correctExercises >= 10 && correctExercises < 15) {
            holder.rankTitleIcon.setVisibility(View.VISIBLE);
            holder.rankTitleIcon.setImageResource(R.drawable.ic_rank_big_cow);
        } else if (correctExercises >= 15 && correctExercises < 20) {
            holder.rankTitleIcon.setVisibility(View.VISIBLE);
            holder.rankTitleIcon.setImageResource(R.drawable.ic_rank_legendary);
        } else if (correctExercises >= 20) {
            holder.rankTitleIcon.setVisibility(View.VISIBLE);
            holder.rankTitleIcon.setImageResource(R.drawable.ic_rank_king);
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.wx_default_icon)
                .error(R.drawable.wx_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .dontAnimate();
        // Glide.with(host) ties the load to the activity's lifecycle, and dontAnimate makes the
        // image appear without a transition.
        Glide.with(host).load(rank.head_img).apply(options).into(holder.avatarView);
        holder.scoreLabel.setText(rank.score + "分");
        // In TV mode the focus listener restyles the row as highlighted when it gains focus and
        // returns it to the other-user colours and header when it loses focus.
        if (host.config.isTvMode()) {
            holder.itemBgView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        holder.frameView.setBackgroundResource(R.drawable.wx_rank_bg);
                        holder.nameLabel.setTextColor(0xFFFFFFFF);
                        holder.scoreLabel.setTextColor(0xFFFFFFFF);
                        holder.headerBgView.setBackgroundResource(R.drawable.wx_pk_rank_header_me);
                    } else {
                        holder.frameView.setBackgroundResource(0);
                        if (leftAligned) {
                            holder.headerBgView.setBackgroundResource(R.drawable.wx_pk_rank_header_left);
                        } else {
                            holder.headerBgView.setBackgroundResource(R.drawable.wx_pk_rank_header_right);
                        }
                        holder.nameLabel.setTextColor(0xFF904000);
                        holder.scoreLabel.setTextColor(0xFFC66C24);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView passes non-empty payloads for changes notified with a payload, such as
        // those from refreshUser. The first payload is read as the Room.User and only the praise
        // count is updated; with no payload, super runs the full bind.
        if (payloads.size() > 0) {
            Room.User data = (Room.User) payloads.get(0);
            holder.favorCountLabel.setText(String.valueOf(data.praise_count));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    static class RankViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        LabelView nameLabel;
        LabelView scoreLabel;
        LabelView favorCountLabel;
        ImageView favorIcon;
        View frameView;
        View itemBgView;
        ImageView headerBgView;
        ImageView rankTitleIcon;
        /**
         * Per-row praise state, set during bind and by the click listener.
         */
        boolean liked;

        RankViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.wx_ke_hou_rank_item_header);
            nameLabel = itemView.findViewById(R.id.wx_ke_hou_rank_item_name);
            scoreLabel = itemView.findViewById(R.id.wx_ke_hou_rank_item_socre);
            favorCountLabel = itemView.findViewById(R.id.wx_ke_hou_rank_favor_count);
            frameView = itemView.findViewById(R.id.wx_rank_item_frame);
            itemBgView = itemView.findViewById(R.id.wx_ke_hou_rank_item_bg);
            headerBgView = itemView.findViewById(R.id.wx_ke_hou_rank_item_header_bg);
            favorIcon = itemView.findViewById(R.id.wx_ke_hou_item_favor);
            rankTitleIcon = itemView.findViewById(R.id.ivRankTitle);
        }
    }
}
