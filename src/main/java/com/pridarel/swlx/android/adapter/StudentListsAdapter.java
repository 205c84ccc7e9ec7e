/*
 * Binds one row of a ranking list with an avatar, a name and a day count, and styles the top three
 * rows with medal images and distinct day-count colors. The rank is taken from the row's adapter
 * position, so the data must arrive already ordered. The context argument comes last in the
 * constructor and is used only to load the avatar, while colors are resolved through getContext().
 */
package com.pridarel.swlx.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudentListBeanBean;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentListsAdapter extends BaseQuickAdapter<StudentListBeanBean, BaseViewHolder> {

        private Context mContext;
        public StudentListsAdapter(int layoutResId, @Nullable List<StudentListBeanBean> data, Context mContext ) {

                super(layoutResId, data);
                this.mContext=mContext;
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, StudentListBeanBean item) {

                ImageView ivNumber = helper.getView(R.id.iv_number);
                TextView tvNumber = helper.getView(R.id.textView_number);
                TextView tvDay = helper.getView(R.id.tv_day);
                TextView tvItemName = helper.getView(R.id.tv_item_name);

                tvDay.setText(item.getDayNum());
                tvItemName.setText(item.getName());
                // Positions 0, 1 and 2 use the one, two and three medal mipmaps, each with its own
                // color resource for the day count, and the number text is hidden.
                if (helper.getAdapterPosition() == 0) {
                        tvNumber.setVisibility(View.GONE);
                        ivNumber.setImageResource(R.mipmap.icon_phb_one);
                        ivNumber.setVisibility(View.VISIBLE);
                        tvDay.setTextColor(getContext().getResources().getColor(R.color.colorFF0000));

                } else if (helper.getAdapterPosition() == 1) {
                        tvNumber.setVisibility(View.GONE);
                        ivNumber.setImageResource(R.mipmap.icon_phb_two);
                        ivNumber.setVisibility(View.VISIBLE);
                        tvDay.setTextColor(getContext().getResources().getColor(R.color.colorF8802A));

                } else if (helper.getAdapterPosition() == 2) {
                        tvNumber.setVisibility(View.GONE);
                        ivNumber.setImageResource(R.mipmap.icon_phb_three);
                        ivNumber.setVisibility(View.VISIBLE);
                        tvDay.setTextColor(getContext().getResources().getColor(R.color.colorF8C102));

                } else {
                        // Every later row hides the medal, shows the number and uses one shared
                        // day-count color. This overwrites any color set by an earlier binding
                        // when the view is reused.
                        ivNumber.setVisibility(View.GONE);
                        tvNumber.setVisibility(View.VISIBLE);
                        tvDay.setTextColor(getContext().getResources().getColor(R.color.colorAAAEB3));
                        // Ranks below ten get a leading zero: position 3 shows 04 and position 8
                        // shows 09, while position 9 shows 10 with no padding.
                        if (helper.getAdapterPosition() < 9) {
                                tvNumber.setText("0" + (helper.getAdapterPosition() + 1) + "");
                        } else {
                                tvNumber.setText((helper.getAdapterPosition() + 1) + "");
                        }

                }
                BindingUtils.loadImage(mContext, helper.getView(R.id.imageView_txx), item.getHeadPortrait(),
                        R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);


        }
}
