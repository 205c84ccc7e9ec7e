/*
 * Supplies one row per survey in the evaluation dialog: title, name, optional role, round icon,
 * tag image and a nested horizontal list of options. Rows are bound from dataList by position, and
 * the shared answer map and submit view are passed down to each row's option list.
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

import support.namibox.tools.ImageLoader;

class EvaluateItemAdapter extends RecyclerView.Adapter<EvaluateItemViewHolder> {
    final EvaluateHelper helper;
    final HashMap<String, String> map;
    final int width;
    final List<WxEvaluation.Data> dataList;
    final TextView submitView;

    EvaluateItemAdapter(EvaluateHelper helper, HashMap<String, String> map, int width, List<WxEvaluation.Data> dataList, TextView submitView) {
        this.helper = helper;
        this.map = map;
        this.width = width;
        this.dataList = dataList;
        this.submitView = submitView;
    }

    @NonNull
    @Override
    public EvaluateItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_evaluate, parent, false);
        // Width and the answer map reach the holder once, when the view is created; values that
        // depend on the survey are set on bind.
        return new EvaluateItemViewHolder(helper, view, width, map);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluateItemViewHolder holder, int position) {
        WxEvaluation.Data data = dataList.get(position);
        holder.titleView.setText(data.title);
        holder.nameView.setText(data.name);
        // The role is hidden when empty and made visible again otherwise, because a recycled row
        // may have been hidden before.
        if (TextUtils.isEmpty(data.role)) {
            holder.roleView.setVisibility(View.GONE);
        } else {
            holder.roleView.setText(data.role);
            holder.roleView.setVisibility(View.VISIBLE);
        }
        int errorResId = R.drawable.wx_default_icon;
        // The survey id "level" uses a different placeholder while loading and on failure.
        if (TextUtils.equals("level", data.survey_id)) {
            errorResId = R.drawable.wx_default_lesson_evaluate;
        }
        ImageLoader.loadCropCircle(helper.activity, holder.iconView, data.icon, errorResId, errorResId);
        // The tag image comes from helper.drawables; a remote image still loading yields null and
        // leaves the view empty.
        holder.vipView.setImageDrawable(helper.drawables.get(data.tag_img));
        // A recycled row's option adapter is pointed at this survey, then fully redrawn so its
        // highlighted option matches selectedPositions for the new survey id.
        holder.optionAdapter.setOptions(data.options);
        holder.optionAdapter.setSubmitView(submitView);
        holder.optionAdapter.setSurveyId(data.survey_id);
        holder.optionAdapter.notifyDataSetChanged();
    }
}
