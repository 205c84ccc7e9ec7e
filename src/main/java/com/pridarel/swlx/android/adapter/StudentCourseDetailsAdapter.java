/*
 * Builds a course detail page from a mixed list. Type 1 rows show the course introduction text,
 * and type 2 rows show catalog entries with a chapter, a date, a two-digit index and one of three
 * action labels: playback, start class or not started. The label is chosen from the entry's state
 * code and from how far the current time is from the entry's start time, which is parsed from its
 * date string. Each item's getItemType must match one of the two types registered in the
 * constructor.
 */
package com.pridarel.swlx.android.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.CourseCatalogBean;
import com.pridarel.swlx.android.mvp.model.CourseIntroductionTextBean;
import com.pridarel.swlx.android.util.DateUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentCourseDetailsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public StudentCourseDetailsAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        // Types 1 and 2 map to the introduction and catalog layouts, and convert switches on the
        // same two codes.
        addItemType(1, R.layout.item_course_introduction_text);
        addItemType(2, R.layout.item_course_catalog);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 1:
                TextView tv_introduce = helper.getView(R.id.tv_introduce);
                // The text is set only when the item really is a CourseIntroductionTextBean. Any
                // other class that reports type 1 leaves the view as it was.
                if (item instanceof CourseIntroductionTextBean) {
                    CourseIntroductionTextBean bean = (CourseIntroductionTextBean) item;
                    tv_introduce.setText(bean.getIntroduce());
                }
                break;
            case 2:
                TextView tv_index = helper.getView(R.id.tv_index);
                TextView tv_playback = helper.getView(R.id.tv_playback);
                TextView tv_start_class = helper.getView(R.id.tv_start_class);
                TextView tv_not_started = helper.getView(R.id.tv_not_started);
                TextView tv_chapter = helper.getView(R.id.tv_chapter);
                TextView tv_date = helper.getView(R.id.tv_date);
                if (item instanceof CourseCatalogBean) {
                    CourseCatalogBean bean = (CourseCatalogBean) item;
                    tv_chapter.setText(bean.getSChapter());
                    tv_date.setText(bean.getSDate());
                    // The layout position is used as-is and padded with a leading zero below 10.
                    // Position 3 gives "03", and position 12 gives "12".
                    tv_index.setText(helper.getLayoutPosition() > 9 ? String.valueOf(helper.getLayoutPosition()) : ("0" + helper.getLayoutPosition()));
                    // Start time in milliseconds, parsed from the same date string shown in
                    // tv_date. Every timing check below compares it with
                    // System.currentTimeMillis().
                    long startTime = DateUtils.getTimestamp(bean.getSDate());

                    // State 0 changes the labels only for entries that have not started yet. Once
                    // the start time has passed, this state changes no label.
                    if (bean.getNStates() == 0) {
                        if (System.currentTimeMillis() < startTime) {
                            // 600000 ms is ten minutes. An entry starting in 5 minutes shows the
                            // start-class label, and one starting in 30 minutes shows not started.
                            if (startTime - System.currentTimeMillis() <= 600000) {
                                tv_playback.setVisibility(View.GONE);
                                tv_start_class.setVisibility(View.VISIBLE);
                                tv_not_started.setVisibility(View.GONE);
                            } else {
                                tv_playback.setVisibility(View.GONE);
                                tv_start_class.setVisibility(View.GONE);
                                tv_not_started.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (bean.getNStates() == 1) {
                        // State 1 uses the same ten-minute rule before the start time.
                        if (System.currentTimeMillis() < startTime) {//未开始
                            if (startTime - System.currentTimeMillis() <= 600000) {
                                tv_playback.setVisibility(View.GONE);
                                tv_start_class.setVisibility(View.VISIBLE);
                                tv_not_started.setVisibility(View.GONE);
                            } else {
                                tv_playback.setVisibility(View.GONE);
                                tv_start_class.setVisibility(View.GONE);
                                tv_not_started.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // 86400000 ms is one day. An entry that started 3 hours ago still
                            // shows start class, and one that started 2 days ago shows playback.
                            if (System.currentTimeMillis() - startTime <= 86400000) {//一天内开始
                                tv_playback.setVisibility(View.GONE);
                                tv_start_class.setVisibility(View.VISIBLE);
                                tv_not_started.setVisibility(View.GONE);
                            }else {
                                tv_playback.setVisibility(View.VISIBLE);
                                tv_start_class.setVisibility(View.GONE);
                                tv_not_started.setVisibility(View.GONE);
                            }
                        }
                    } else if (bean.getNStates() == 2) {
                        tv_playback.setVisibility(View.VISIBLE);
                        tv_start_class.setVisibility(View.GONE);
                        tv_not_started.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }

    }
}
