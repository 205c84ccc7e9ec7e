/*
 * Shows one survey's options and records the pick. Each click stores the option's value in the
 * shared answer map under surveyId and its position in helper.selectedPositions. setOptions,
 * setSurveyId and setSubmitView must be called before binding or clicks, as EvaluateItemAdapter
 * does on every bind.
 */
package com.jalrorix.wangxiao;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorix.wangxiao.bean.WxEvaluation;

import java.util.HashMap;
import java.util.List;

class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
    List<WxEvaluation.Option> options;
    TextView submitView;
    final HashMap<String, String> map;
    final EvaluateHelper helper;
    String surveyId;

    OptionAdapter(EvaluateHelper helper, HashMap<String, String> map) {
        this.helper = helper;
        this.map = map;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    @Override
    public int getItemCount() {
        // Before the first setOptions the list is empty rather than failing.
        return options == null ? 0 : options.size();
    }

    public void setSubmitView(TextView submitView) {
        this.submitView = submitView;
    }

    public void setOptions(List<WxEvaluation.Option> options) {
        this.options = options;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_item_evaluate, parent, false);
        return new OptionViewHolder(helper, view);
    }

    /**
     * Binds the selected image only at the picked position, so notifyItemChanged on a previously
     * picked cell turns it back to unselected.
     */
    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        final WxEvaluation.Option option = options.get(position);
        holder.label.setText(option.key);
        holder.icon.setImageDrawable(helper.drawables.get(
                position == helper.selectedPositions.get(surveyId) ? option.img_select : option.img));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares with the stored pick; selectedPositions starts at -1, so a survey's
                // first click never returns here.
                if (holder.getAdapterPosition() == helper.selectedPositions.get(surveyId)) {
                    return;//同一次重复点击
                }
                //自己变为选中状态
                holder.icon.setImageDrawable(helper.drawables.get(option.img_select));
                //前一个回未选中状态
                if (helper.selectedPositions.get(surveyId) != -1) {
                    // Schedules a rebind of the old cell; it runs after the new position is stored
                    // below, so it binds as unselected. Example: picking 3 after 1 stores 3, then
                    // rebinds 1 with its normal image.
                    notifyItemChanged(helper.selectedPositions.get(surveyId));
                }
                helper.selectedPositions.put(surveyId, holder.getAdapterPosition());
                map.put(surveyId, option.value);
                boolean allSelected = true;
                // Submit is enabled only when every survey has a non-empty value; one unanswered
                // survey, still null, keeps it disabled.
                for (String key: map.keySet()) {
                    if (TextUtils.isEmpty(map.get(key))) {
                        allSelected = false;
                    }
                }
                submitView.setEnabled(allSelected);
            }
        });
    }
}
