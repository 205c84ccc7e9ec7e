/*
 * Shows one learning book's sections and their resources, with the book name and cover and the
 * teacher's name and avatar in the header. initView reads these values from the Intent, fills the
 * header, builds the list and asks the presenter for the book's sections by bookId. The success
 * callback refills dataList in place for the adapter. OnClickListener maps a resource's type id to
 * the matching viewer screen, passing its download URL and name.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentCourseLearningBookDetailsPaperAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentCourseLearningBookDetailsBinding;
import com.pridarel.swlx.android.mvp.contract.StudentCourseLearningBookDetailsContract;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBooDrtailskBean;
import com.pridarel.swlx.android.mvp.presenter.StudentCourseLearningBookDetailsPresenter;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentCourseLearningBookDetailsActivity extends MvpActivity<ActivityStudentCourseLearningBookDetailsBinding, StudentCourseLearningBookDetailsContract.Presenter> implements StudentCourseLearningBookDetailsContract.View {

    /**
     * Sent as the only request argument besides the action names, so a missing extra sends a null
     * id.
     */
    private String bookId;
    private List<StudentCourseLearningBooDrtailskBean> dataList = new ArrayList<>();
    private StudentCourseLearningBookDetailsPaperAdapter mAdpter;

    public static void launcher(Context context, String bookId, String teacherName, String teacherImage, String bookname, String urlImage) {
        Intent intent = new Intent(context, StudentCourseLearningBookDetailsActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("teacherName", teacherName);
        intent.putExtra("urlImage", urlImage);
        intent.putExtra("bookname", bookname);
        intent.putExtra("teacherImage", teacherImage);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_course_learning_book_details;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("课程资料");

        // launcher stores each value under its own key, so the mixed order of its parameters does
        // not matter here.
        bookId = getIntent().getStringExtra("bookId");
        String teacherName = getIntent().getStringExtra("teacherName");
        String urlImage = getIntent().getStringExtra("urlImage");
        String bookName = getIntent().getStringExtra("bookname");
        String teacherImage = getIntent().getStringExtra("teacherImage");
        mViewBinding.tvTeacherName.setText(teacherName);
        mViewBinding.itemTvBookname.setText(bookName);
        // The default avatar is used as both placeholder and error image, so a null or broken
        // teacherImage still shows an icon.
        BindingUtils.loadImage(mContext, mViewBinding.ivTeacherIcon, teacherImage, R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);
        // The book cover comes from the "urlImage" extra, with the default book image for loading
        // and failure.
        BindingUtils.loadImage(mContext, mViewBinding.ivIcon, urlImage, R.mipmap.ic_book_defult, R.mipmap.ic_book_defult);

        // Guards against building a second adapter if initView runs again.
        if (mAdpter == null) {
            mAdpter = new StudentCourseLearningBookDetailsPaperAdapter(mContext, R.layout.item_student_course_learning_book_details1, dataList);
            LinearLayoutManager mManage = new LinearLayoutManager(mContext);
            mViewBinding.rcData.setLayoutManager(mManage);
            mViewBinding.rcData.setAdapter(mAdpter);
        }

        appGetSectionAndResDataByTextBootId();
    }

    private void appGetSectionAndResDataByTextBootId() {

        showLoadingDialog();
        // Results come back through appGetSectionAndResDataByTextBootIdSuccess or
        // appGetSectionAndResDataByTextBootIdFail.
        getPresenter().appGetSectionAndResDataByTextBootId(mContext, "examDataApi", "app_getSectionAndResDataByTextBootId", bookId);

    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @NonNull
    @Override
    public StudentCourseLearningBookDetailsContract.Presenter createPresenter() {
        return new StudentCourseLearningBookDetailsPresenter();
    }

    @Override
    public void appGetSectionAndResDataByTextBootIdSuccess(List<StudentCourseLearningBooDrtailskBean> studentCourseLearningBooDrtailskBeans) {
        closeLoadingDialog();
        dataList.clear();
        // Filled into the same list object the adapter was built with, so notifyDataSetChanged
        // shows the new rows.
        dataList.addAll(studentCourseLearningBooDrtailskBeans);
        mAdpter.notifyDataSetChanged();
    }

    @Override
    public void appGetSectionAndResDataByTextBootIdFail() {
        closeLoadingDialog();
    }

    /**
     * Left empty; the dialog is already closed by the success and fail callbacks.
     */
    @Override
    public void appGetSectionAndResDataByTextBootIdEnd() {

    }


    /**
     * Public so code holding this activity can open a resource; it reads the item's resDataTypeId,
     * not a file type id.
     */
    public void OnClickListener(StudentCourseLearningBooDrtailskBean.ResDataList item) {
        // Ids 18 and 4 both go to the video screen; any id not listed below is ignored.
        switch (item.getResDataTypeId()) {
            case 18:
            case 4:
                StudentYunClassDetailsVidioActivity.launcher(mContext, item.getDownloadUrl(), item.getResDataName());
                break;
            case 16:
                // 文档
                StudentYunClassDetailsWebActivity.launcher(mContext, item.getDownloadUrl(), item.getResDataName());
                break;
            case 12:
                // 图片
                StudentYunClassDetailsImageActivity.launcher(mContext, item.getDownloadUrl(), item.getResDataName());

                break;
            case 7:
                //音频
                StudentYunClassDetailsAudioActivity.launcher(mContext, item.getDownloadUrl(), item.getResDataName());

                break;
        }
    }
}
