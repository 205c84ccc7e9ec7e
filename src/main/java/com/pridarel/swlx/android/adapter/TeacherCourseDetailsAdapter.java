/*
 * Renders course details as one list that mixes two kinds of rows, introduction text and catalog
 * entries. Each item's getItemType selects both the layout registered in the constructor and the
 * branch in convert. Within a branch, an item is bound only if it is the matching bean class.
 */
package com.pridarel.swlx.android.adapter;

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

public class TeacherCourseDetailsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_INTRODUCTION_TEXT = 1;    //课程介绍的文本类型
    public static final int TYPE_CATALOG = 2;    //目录

    public TeacherCourseDetailsAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        // These calls pair each type id with its row layout. An item reporting one of these ids is
        // inflated with the paired layout.
        addItemType(TYPE_INTRODUCTION_TEXT, R.layout.item_teacher_course_introduction_text);
        addItemType(TYPE_CATALOG, R.layout.item_teacher_course_catalog);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_INTRODUCTION_TEXT:
                TextView introduce = helper.getView(R.id.tv_introduce);

                // An item that reports the introduction type but is another class leaves the text
                // view untouched, so a recycled row can keep its earlier text.
                if (item instanceof CourseIntroductionTextBean) {
                    CourseIntroductionTextBean courseIntroductionTextBean = (CourseIntroductionTextBean) item;

                    introduce.setText(courseIntroductionTextBean.getIntroduce());
                }
                break;

            case TYPE_CATALOG:
                TextView index = helper.getView(R.id.tv_index);
                TextView chapter = helper.getView(R.id.tv_chapter);
                TextView date = helper.getView(R.id.tv_date);

                if (item instanceof CourseCatalogBean) {
                    CourseCatalogBean courseCatalogBean = (CourseCatalogBean) item;

                    chapter.setText(courseCatalogBean.getSChapter());
                    date.setText(DateUtils.getYearMonthDayHour(courseCatalogBean.getSDate()));
                    // The position is zero-padded to two digits: position 3 shows 03, 9 shows 09,
                    // and 10 shows 10.
                    index.setText(helper.getAdapterPosition() > 9 ? String.valueOf(helper.getAdapterPosition()) : "0"+helper.getAdapterPosition());

                }
                break;
        }
    }
}
