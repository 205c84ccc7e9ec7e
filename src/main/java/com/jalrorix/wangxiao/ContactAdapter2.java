/*
 * Binds a list of room users to rows showing a round avatar, the name, an absence count and up to
 * two contact phone numbers. The list is kept by reference, so its owner changes it and calls a
 * notify method for the change to appear. Tapping a number opens the dialer through callPhone,
 * which shows a toast on failure instead of throwing.
 */
package com.jalrorix.wangxiao;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalrorix.wangxiao.bean.Room;

import java.util.List;

public class ContactAdapter2 extends RecyclerView.Adapter<ContactAdapter2.ContactViewHolder> {

    WangXiaoBaseActivity activity;
    /**
     * This is the same list object the caller passed in, not a copy, so outside changes appear
     * after a notify.
     */
    List<Room.User> users;

    public ContactAdapter2(WangXiaoBaseActivity activity, List<Room.User> list) {
        this.activity = activity;
        this.users = list;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return (users == null) ? 0 : users.size();
    }

    @NonNull
    @Override
    public ContactAdapter2.ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_zj_list_item, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactAdapter2.ContactViewHolder holder, int position) {
        final Room.User user = users.get(position);
        // The same default icon shows while loading and on error. CenterCrop followed by
        // CircleCrop makes the avatar circular, and DATA caches the downloaded source on disk.
        Glide.with(holder.itemView).load(user.head_img).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.wx_default_icon)
                .error(R.drawable.wx_default_icon)
                .centerInside()
                .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))).into(holder.avatarView);
        holder.nameView.setText(user.name);
        holder.infoView.setText(activity.getString(R.string.wx_no_class, user.absenteeism_lesson_count));
        // Holders are recycled, so both phone views are hidden and their listeners cleared on
        // every bind. Without this, a row with no contacts could show the previous row's number.
        holder.phoneView1.setVisibility(View.GONE);
        holder.phoneView1.setOnClickListener(null);
        holder.phoneView2.setVisibility(View.GONE);
        holder.phoneView2.setOnClickListener(null);
        // Null or empty contacts leave both numbers hidden. One contact fills only the first view,
        // and two or more fill both; contacts past the second are ignored.
        if (user.contacts != null) {
            if (user.contacts.size() == 1) {
                holder.phoneView1.setText(user.contacts.get(0).phone);
                holder.phoneView1.setVisibility(View.VISIBLE);
                holder.phoneView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the final user, so it dials the number of the user
                        // bound here until the holder is rebound.
                        callPhone(activity, user.contacts.get(0).phone);
                    }
                });
            } else if (user.contacts.size() > 1) {
                holder.phoneView1.setText(user.contacts.get(0).phone);
                holder.phoneView1.setVisibility(View.VISIBLE);
                holder.phoneView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhone(activity, user.contacts.get(0).phone);
                    }
                });
                holder.phoneView2.setText(user.contacts.get(1).phone);
                holder.phoneView2.setVisibility(View.VISIBLE);
                holder.phoneView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhone(activity, user.contacts.get(1).phone);
                    }
                });
            }
        }
    }

    private void callPhone(WangXiaoBaseActivity activity, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        // startActivity throws when no app can handle the intent; the catch turns that into a
        // toast.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.showToast(activity.getString(R.string.wx_cant_chat));
        }
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView infoView;
        TextView phoneView1;
        TextView phoneView2;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.user_head);
            nameView = itemView.findViewById(R.id.user_name);
            infoView = itemView.findViewById(R.id.user_info);
            phoneView1 = itemView.findViewById(R.id.user_number1);
            phoneView2 = itemView.findViewById(R.id.user_number2);
        }
    }
}
