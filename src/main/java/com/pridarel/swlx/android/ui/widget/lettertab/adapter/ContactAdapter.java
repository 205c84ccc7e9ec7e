/*
 * Binds a list of pinyin-tagged organisations to RecyclerView rows that show each organisation's
 * name, and reports row clicks by adapter position. getHeaderChar exposes each row's group letter,
 * which the sticky header decoration compares between neighbouring positions, so the list is
 * expected to be sorted with equal letters next to each other.
 */
package com.pridarel.swlx.android.ui.widget.lettertab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.ui.widget.lettertab.cn.CNPinyin;
import com.pridarel.swlx.android.ui.widget.lettertab.search.Contact;

import java.util.List;

/**
 * 按字母分组的机构列表
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactHolder> {
    private final Context context;
    /**
     * Held by reference, not copied; the RecyclerView only sees changes to the caller's list after
     * a notify call.
     */
    private final List<CNPinyin<Contact>> list;
    private OnItemClickListener onItemClickListener;

    public ContactAdapter(Context context, List<CNPinyin<Contact>> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 分组字母
     */
    public char getHeaderChar(int position) {
        // Returns 'A'-'Z' or '#', as stored in the item's CNPinyin.
        return list.get(position).getFirstChar();
    }

    @NonNull
    @Override
    public ContactHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row its layout params
        // from the RecyclerView and leaves the RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_lettertab_contact, parent, false);
        return new ContactHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactHolder holder, int position) {
        holder.tvName.setText(list.get(position).data.getMechanismName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so it stays
                // correct after inserts or removals; NO_POSITION means the row is being removed,
                // and the click is dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(v, adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ContactHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ContactHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_lettertab_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }
}
