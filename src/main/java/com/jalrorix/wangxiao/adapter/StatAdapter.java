/*
 * Shows one row per key, in the order of keys, with the key as the title and its count from the
 * map as "x" followed by the number.
 */
package com.jalrorix.wangxiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorix.wangxiao.R;

import java.util.List;
import java.util.Map;

public class StatAdapter extends RecyclerView.Adapter<StatAdapter.StatViewHolder> {

    private Context context;
    private Map<String, Integer> counts;
    private List<String> keys;

    public StatAdapter(Context context, Map<String, Integer> counts, List<String> keys) {
        this.context = context;
        this.counts = counts;
        this.keys = keys;
    }
    /**
     * Linear search with TextUtils.equals, which also treats two nulls as equal; returns the first
     * matching index, or -1 when the key is absent.
     */
    public int indexOfKey(String msg) {
        for (int i = 0; i < keys.size(); i++) {
            if (TextUtils.equals(msg, keys.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // The row count comes from keys alone; counts is looked up per row.
        return (keys == null) ? 0 : keys.size();
    }

    @NonNull
    @Override
    public StatViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the stored context rather than the parent's.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_statistical_layout, viewGroup, false);
        return new StatViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull StatViewHolder statViewHolder, int i) {
        if (counts != null && keys != null) {
            // An empty key leaves the title view's text unchanged.
            if (!TextUtils.isEmpty(keys.get(i))) {
                statViewHolder.titleView.setText(keys.get(i));
            }
            // A key mapped to 3 shows "x3".
            statViewHolder.subtitleView.setText("x" + String.valueOf(counts.get(keys.get(i))));
        }
    }

    class StatViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView subtitleView;

        public StatViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.result_title);
            subtitleView =  itemView.findViewById(R.id.result_subtitle);
        }
    }
}
