/*
 * Renders the middle level of the textbook tree. Each row is one resource type, shown with an icon
 * picked from its type name and a nested list of resources built by
 * StudentCourseLearningBookDetailsPaperAdapter3. A new child adapter is created on every bind.
 * Expansion uses the same per-bean show flag and first-bind rule as the outer level, plus a third
 * flag value for rows the user has closed.
 */
package com.pridarel.swlx.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBooDrtailskBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentCourseLearningBookDetailsPaperAdapter2 extends BaseQuickAdapter<StudentCourseLearningBooDrtailskBean.ResDataTypeList, BaseViewHolder> {

    private Context mContext;

    /**
     * True only until the first convert call ends. It lets the row at position 0 open when it is
     * the first one bound.
     */
    private boolean firstFalg = true;

    public StudentCourseLearningBookDetailsPaperAdapter2(Context context, int layoutResId, @Nullable List<StudentCourseLearningBooDrtailskBean.ResDataTypeList> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, StudentCourseLearningBooDrtailskBean.ResDataTypeList bean) {
        ImageView ivType=holder.getView(R.id.item_iv_type);

        // Only the seven exact type-name strings below pick an icon. Any other name matches no
        // case and leaves the ImageView's current image unchanged.
        switch (bean.getResDataTypeName()) {
            case "课件":
                ivType.setImageResource(R.mipmap.ic_kj);
                break;
            case "微课":
                ivType.setImageResource(R.mipmap.ic_wk);
                break;
            case "视频":
                ivType.setImageResource(R.mipmap.ic_sp);
                break;
            case "音频":
                ivType.setImageResource(R.mipmap.ic_yp);
                break;
            case "图片":
                ivType.setImageResource(R.mipmap.ic_tp);
                break;
            case "文档":
                ivType.setImageResource(R.mipmap.ic_wd);
                break;
            case "习题":
                ivType.setImageResource(R.mipmap.ic_xt);
                break;
        }
        holder.setText(R.id.item_tv_book_name, bean.getResDataTypeName());
        List<StudentCourseLearningBooDrtailskBean.ResDataList> resDataList = bean.getResDataList();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());


        RecyclerView rvPager = holder.getView(R.id.rv_pager1);
        rvPager.setLayoutManager(manager);
        StudentCourseLearningBookDetailsPaperAdapter3 adapter = new StudentCourseLearningBookDetailsPaperAdapter3(mContext, R.layout.item_student_course_learning_book_details3, resDataList);
        rvPager.setAdapter(adapter);

        // Flag 0 means never toggled. Such a row opens only when this adapter's first convert call
        // is for position 0, and it then records flag 1; otherwise it stays closed. Flag 1 is
        // open, and any other value, such as the 2 written when the user closes a row, is closed.
        if (bean.getShowFlag() == 0) {
            if (firstFalg) {
                if (holder.getAdapterPosition() == 0) {
                    holder.getView(R.id.rv_pager1).setVisibility(View.VISIBLE);
                    bean.setShowFlag(1);
                } else {
                    holder.getView(R.id.rv_pager1).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.rv_pager1).setVisibility(View.GONE);
            }
        } else if (bean.getShowFlag() == 1) {
            holder.getView(R.id.rv_pager1).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rv_pager1).setVisibility(View.GONE);
        }
        // Cleared after the first bind whatever its position. If position 0 is bound later, it
        // stays closed unless its flag is already 1.
        firstFalg = false;
        // The click reads the current visibility, then writes 1 on open or 2 on close. This
        // separates a row the user closed from one that was never opened, although both render
        // closed.
        holder.getView(R.id.rl_show_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getView(R.id.rv_pager1).getVisibility() == View.GONE) {
                    holder.getView(R.id.rv_pager1).setVisibility(View.VISIBLE);
                    bean.setShowFlag(1);
                } else {
                    holder.getView(R.id.rv_pager1).setVisibility(View.GONE);
                    bean.setShowFlag(2);

                }
            }
        });
    }
}
