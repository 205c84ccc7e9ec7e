/*
 * Binds room users to name-and-avatar cells, filling cells only for students and leaving the
 * others blank. Avatars load through Glide with 4dp rounded corners. Every branch either starts a
 * new load or clears the view, so a recycled cell does not keep a previous user's image.
 */
package com.jalrorix.wangxiao.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.bean.Room;

import java.util.List;

import support.namibox.util.DisplayUtils;

public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.StudentViewHolder> {
    private List<Room.User> users;
    private Context context;

    /**
     * The list is stored as given and must be non-null, since getItemCount reads its size
     * directly.
     */
    public StudentAdapter(List<Room.User> users, Context context) {
        this.users = users;
        this.context = context;
    }

    @Override
    public StudentAdapter.StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_student_info, parent, false);
        return new StudentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull StudentViewHolder holder, int position) {
        final Room.User user = users.get(position);
        // Non-student users still take a row, but it is shown empty.
        if (user.isStudent()) {
            holder.nameView.setText(user.name);
            // 4dp is converted to pixels for the current screen density before it is used as the
            // corner radius.
            RoundedCorners roundedCorners = new RoundedCorners(DisplayUtils.dp2px(context, 4.0f));
            // The avatar is requested only for a non-empty URL with a context. Otherwise the image
            // view shows the default icon.
            if (!TextUtils.isEmpty(user.head_img) && context != null) {
                // CenterCrop runs before RoundedCorners, so the image is first cropped to fill the
                // view and then its corners are rounded.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.wx_default_icon)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.wx_default_icon)
                        .centerInside()
                        .transform(new MultiTransformation<>(new CenterCrop(),roundedCorners));
                Glide.with(context).load(user.head_img)
                        .apply(requestOptions)
                        .into(holder.avatarView);
            } else {
                // clear cancels any load still pending for this recycled view, so that load cannot
                // replace the default icon when it finishes.
                Glide.with(holder.avatarView).clear(holder.avatarView);
                holder.avatarView.setImageResource(R.drawable.wx_default_icon);
            }
        } else {
            holder.nameView.setText("");
            // Any pending load is cancelled for the same reason as above before the drawable is
            // removed.
            Glide.with(holder.avatarView).clear(holder.avatarView);
            holder.avatarView.setImageDrawable(null);
        }

    }

    /**
     * Keeps the avatar and name views found once per inflated row.
     */
    public class StudentViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        public StudentViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_student_avatar);
            nameView = itemView.findViewById(R.id.tv_student_name);
            ImageView statusView = itemView.findViewById(R.id.iv_student_status);
        }
    }
}
