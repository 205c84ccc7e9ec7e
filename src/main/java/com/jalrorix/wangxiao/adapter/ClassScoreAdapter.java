/*
 * Shows one row per class score item in a RecyclerView: the item's description, the viewer's own
 * score, and a line comparing that score with the class average, marked by one of three icons.
 * Each holder reads the shared items list, room and settings when it binds, so the rows show
 * whatever those hold at bind time. The activity's config picks the row layout once per holder,
 * and the room decides whether the current user sees the instructor view. Tapping the name area of
 * an item with an explanation passes that text to the optional explain listener.
 */
package com.jalrorix.wangxiao.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.WangXiaoBaseActivity;
import com.jalrorix.wangxiao.bean.ClassScore;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.click.ItemClickListener;

import java.util.List;

import lib.common.text.SpanTextBuilder;
import lib.common.text.span.SpanStyle;

public class ClassScoreAdapter extends RecyclerView.Adapter<ClassScoreAdapter.ScoreViewHolder> {
    /**
     * Supplies the config for the layout choice, the current user's id for the instructor check,
     * the string resources and the inflater context.
     */
    private WangXiaoBaseActivity context;
    /**
     * Only affects non-instructors: the gap text and icons are hidden, but the personal value is
     * still shown.
     */
    private boolean hideScores;
    private List<ClassScore.ScoreItem> items;
    /**
     * May be null; the viewer is then treated as not an instructor.
     */
    private Room room;
    /**
     * May stay null or be set after rows are bound, because the click handler reads this field at
     * click time rather than capturing it.
     */
    private ItemClickListener<String> explainListener;

    public ClassScoreAdapter(WangXiaoBaseActivity context, boolean hideScores, List<ClassScore.ScoreItem> items, Room room) {
        this.context = context;
        this.hideScores = hideScores;
        this.items = items;
        this.room = room;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        return items == null ? 0 : items.size();
    }

    public void setExplainListener(ItemClickListener<String> explainListener) {
        this.explainListener = explainListener;
    }

    @NonNull
    @Override
    public ScoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // A score style of 1 picks the alternate layout and any other value picks the standard
        // one, so both layouts need every view id the holder looks up.
        if (context.config.getScoreStyle() == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_item_score_ott, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_item_score, parent, false);
        }
        return new ScoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreViewHolder holder, int position) {
        holder.bind();
    }

    /**
     * The list is indexed directly, so the position must be inside the list.
     */
    public ClassScore.ScoreItem getItem(int position) {
        return items.get(position);
    }

    class ScoreViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView valueText;
        TextView gapText;
        ImageView ascendIcon;
        ImageView descendIcon;
        ImageView equalIcon;
        ImageView questionIcon;
        View nameFrame;

        public ScoreViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.wx_ke_hou_score_item_name);
            gapText = view.findViewById(R.id.wx_ke_hou_score_gap);
            ascendIcon = view.findViewById(R.id.wx_ke_hou_score_ascend);
            descendIcon = view.findViewById(R.id.wx_ke_hou_score_descend);
            equalIcon = view.findViewById(R.id.wx_ke_hou_score_equal);
            valueText = view.findViewById(R.id.wx_ke_hou_score_value);
            questionIcon = view.findViewById(R.id.ivQuestion);
            nameFrame = view.findViewById(R.id.scoreNameFrame);
        }

        private void bind() {
            final SpanTextBuilder builder = new SpanTextBuilder(context, gapText);
            final ClassScore.ScoreItem item = getItem(getAdapterPosition());
            // Holders are recycled, so bold is switched off for every other row; otherwise a
            // holder reused from the last row would keep bold text.
            if (items.size() - 1 == getAdapterPosition()) {
                nameText.getPaint().setFakeBoldText(true);
            } else {
                nameText.getPaint().setFakeBoldText(false);
            }
            nameText.setText(item.desc);
            boolean isinstructor = false;
            // The instructor check needs the room, so with no room the learner branches below
            // always run.
            if (room != null) {
                isinstructor = room.getUser(context.welcome.id).isInstructor();
            }
            // Instructors see no personal score: the icons are hidden and the value shows a
            // placeholder.
            if (isinstructor) {
                descendIcon.setVisibility(View.INVISIBLE);
                ascendIcon.setVisibility(View.INVISIBLE);
                equalIcon.setVisibility(View.INVISIBLE);
                valueText.setText("--");
            } else {
                // For example, a personal score of 85 shows as "+85".
                valueText.setText("+" + item.personal);
            }
            if (!TextUtils.isEmpty(item.explain)) {
                questionIcon.setVisibility(View.VISIBLE);
                // The item is captured per bind, so a recycled holder reports the explanation of
                // the item it now shows.
                nameFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (explainListener != null) {
                            explainListener.clicked(item.explain);
                        }
                    }
                });
            } else {
                questionIcon.setVisibility(View.GONE);
                // Removing the listener does not make the view unclickable again, so clickable is
                // cleared explicitly to stop a recycled row from still reacting to touches.
                nameFrame.setOnClickListener(null);
                nameFrame.setClickable(false);
            }
            // Signed difference from the class average; for example, personal 85 and average 90
            // give -5, so the lower-than-average branch shows the descend icon and the number 5.
            int gap = item.personal - item.average;
            if (isinstructor) {
                // Instructors get the average label followed by the average itself, such as the
                // label plus "80", and no gap styling.
                String text = context.getString(R.string.wx_avrager_score) + item.average;
                gapText.setText(text);
            } else if (hideScores) {
                gapText.setVisibility(View.INVISIBLE);
                descendIcon.setVisibility(View.INVISIBLE);
                ascendIcon.setVisibility(View.INVISIBLE);
                equalIcon.setVisibility(View.INVISIBLE);
            } else {
                String itemTitlt = context.getString(R.string.wx_score_tips1);
                if (gap < 0) { //低于平均分
                    // The item whose description equals this label gets a fixed message with no
                    // number; the same message is used for both a positive and a zero gap.
                    if (itemTitlt.equals(item.desc)) {
                        builder.append(context.getString(R.string.wx_score_tips2));
                    } else {
                        // The absolute value is appended in a separate colored span, so the label
                        // text carries the direction and the number is always positive.
                        builder.append(context.getString(R.string.wx_score_tips3))
                                .append(new SpanStyle("" + Math.abs(gap)).color(0xFFFF0036));
                    }
                    descendIcon.setVisibility(View.VISIBLE);
                    ascendIcon.setVisibility(View.INVISIBLE);
                    equalIcon.setVisibility(View.INVISIBLE);
                } else if (gap > 0) { //高于平均分
                    if (itemTitlt.equals(item.desc)) {
                        builder.append(context.getString(R.string.wx_score_tips4));
                    } else {
                        builder.append(context.getString(R.string.wx_score_tips5))
                                .append(new SpanStyle("" + Math.abs(gap)).color(0xFFFF0036));
                    }
                    descendIcon.setVisibility(View.INVISIBLE);
                    ascendIcon.setVisibility(View.VISIBLE);
                    equalIcon.setVisibility(View.INVISIBLE);
                } else { //平均分
                    if (itemTitlt.equals(item.desc)) {
                        builder.append(context.getString(R.string.wx_score_tips4));
                    } else {
                        builder.append(context.getString(R.string.wx_score_tips6));
                    }
                    descendIcon.setVisibility(View.INVISIBLE);
                    ascendIcon.setVisibility(View.INVISIBLE);
                    equalIcon.setVisibility(View.VISIBLE);
                }
                // The builder's text reaches the view only here, so the instructor and hidden
                // branches leave it unused.
                gapText.setText(builder.build());
            }
        }
    }
}
