/*
 * Lists evaluated words, each shown with its score, and colours both by score band: 85 and above,
 * 60 to 84, and below 60. The adapter keeps the caller's list by reference and a context taken
 * from the parent when holders are created.
 */
package com.valletix.wangxiao_plugin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valletix.wangxiao_plugin.model.AudioEvaluateData;
import com.jalrorix.wangxiao.R;

import java.util.List;

public class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordHolder> {
    private List<AudioEvaluateData.Detail> words;
    /**
     * Set in onCreateViewHolder; binding reads resources through it, which holds because
     * RecyclerView creates a holder before binding it.
     */
    private Context context;

    public WordAdapter(List<AudioEvaluateData.Detail> words) {
        this.words = words;
    }

    @Override
    public int getItemCount() {
        return words == null ? 0 : words.size();
    }

    @Override
    public void onBindViewHolder(WordHolder holder, int position) {
        AudioEvaluateData.Detail detailBean = words.get(position);
        int score = detailBean.score;
        int textColor;
        // Bands are checked from the top down, so the first match wins. Example: a score of 72
        // fails the 85 check, passes the 60 check, and gets the fine colour with the pass
        // background.
        if (score >= 85) {
            textColor = context.getResources().getColor(R.color.evaluation_score_exl);
            holder.tvWordScore.setBackgroundResource(R.drawable.wx_evaluation_word_exl);
        } else if (score >= 60) {
            textColor = context.getResources().getColor(R.color.evaluation_score_fine);
            holder.tvWordScore.setBackgroundResource(R.drawable.wx_evaluation_word_pass);
        } else {
            textColor = context.getResources().getColor(R.color.evaluation_score_fail);
            holder.tvWordScore.setBackgroundResource(R.drawable.wx_evaluation_word_fail);
        }
        holder.tvWord.setText(detailBean.word);
        holder.tvWord.setTextColor(textColor);
        // The score is shown as plain digits; only the word text takes the band colour.
        holder.tvWordScore.setText(String.valueOf(score));
    }

    @NonNull
    @Override
    public WordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wx_evaluation_layout_word, parent, false);
        return new WordHolder(view);
    }

    class WordHolder extends RecyclerView.ViewHolder {
        TextView tvWord;
        TextView tvWordScore;

        WordHolder(@NonNull View itemView) {
            super(itemView);
            tvWord = itemView.findViewById(R.id.tvWord);
            tvWordScore = itemView.findViewById(R.id.tvWordScore);
        }
    }
}
