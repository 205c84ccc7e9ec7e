/*
 * Lists the learning books of one class for the logged-in customer and opens a book's detail
 * screen when one is tapped. launcher passes the class id, a teacher name and an image URL;
 * initView reads them, reads the customer id from the "login" preferences, builds the list with an
 * empty-state view and requests the data. The success callback refills dataList in place and
 * refreshes the adapter, and the item click forwards the book's fields together with the teacher
 * data to StudentCourseLearningBookDetailsActivity.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentCourseLearningBookAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentCourseLearningBookBinding;
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentCourseLearningBookContract;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBookBean;
import com.pridarel.swlx.android.mvp.presenter.StudentCourseLearningBookPresenter;

import java.util.ArrayList;
import java.util.List;

public class StudentCourseLearningBookActivity extends MvpActivity<ActivityStudentCourseLearningBookBinding, StudentCourseLearningBookContract.Presenter> implements StudentCourseLearningBookContract.View {


    private List<StudentCourseLearningBookBean> dataList = new ArrayList<>();
    private StudentCourseLearningBookAdapter mAdpter;
    /**
     * -1 when the Intent carries no "classId" extra.
     */
    private int classId;
    private String teacherName;
    /**
     * Passed to the detail screen as its teacher image, not as a book cover.
     */
    private String urlImage;
    private int customerId;

    public static void launcher(Context context, int id, String teacherStr, String urlImage) {
        Intent intent = new Intent(context, StudentCourseLearningBookActivity.class);
        intent.putExtra("classId", id);
        intent.putExtra("teacherName", teacherStr);
        intent.putExtra("urlImage", urlImage);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_course_learning_book;
    }

    @Override
    protected void initView() {
        // Falls back to 0 when no customer id has been saved under "login".
        customerId = mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0);
        mViewBinding.layoutTitle.tvTitle.setText("课程资料");

        classId = getIntent().getIntExtra("classId", -1);
        teacherName = getIntent().getStringExtra("teacherName");
        urlImage = getIntent().getStringExtra("urlImage");

        if (mAdpter == null) {
            // The adapter also gets the teacher name and image, so every row can show them beside
            // the book.
            mAdpter = new StudentCourseLearningBookAdapter(mContext, R.layout.item_student_class_new_homework_book, dataList, teacherName, urlImage);
            LinearLayoutManager mManage = new LinearLayoutManager(mContext);
            mViewBinding.rcData.setLayoutManager(mManage);
            // Inflated against rcData without being attached; the adapter shows it while dataList
            // is empty, so an empty or failed load shows this view.
            View nodata = getLayoutInflater().inflate(R.layout.item_student_class_new_homework_nodata, mViewBinding.rcData, false);
            mAdpter.setEmptyView(nodata);
            mViewBinding.rcData.setAdapter(mAdpter);
            mAdpter.setOnItemClickListener(new OnSingleItemClickListener() {
                @Override
                protected void onSingleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // In the details launcher's parameter order, urlImage lands in the
                    // teacherImage slot and the book's picUrl in the urlImage slot, so the detail
                    // screen shows the former as the teacher avatar and the latter as the book
                    // cover.
                    StudentCourseLearningBookDetailsActivity.launcher(mContext, dataList.get(position).getTextBookId(), teacherName, urlImage,
                            dataList.get(position).getTextBookName(),
                            dataList.get(position).getPicUrl());
                }
            });
        }

        appCurriculumResourceByClassId();
    }

    private void appCurriculumResourceByClassId() {
        showLoadingDialog();
        // The result arrives through appCurriculumResourceByClassIdSuccess or
        // appCurriculumResourceByClassIdFail.
        getPresenter().appCurriculumResourceByClassId(mContext, "examDataApi", "app_curriculumResourceByClassId", classId, customerId);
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

    @Override
    public void appCurriculumResourceByClassIdSuccess(List<StudentCourseLearningBookBean> student_course_learning_book_beans) {
        closeLoadingDialog();
        // Cleared and refilled in place because the adapter was built on this same list object.
        dataList.clear();
        dataList.addAll(student_course_learning_book_beans);
        mAdpter.notifyDataSetChanged();
    }

    @Override
    public void appCurriculumResourceByClassIdFail() {
        closeLoadingDialog();
    }

    /**
     * Intentionally empty; the loading dialog is closed in the success and fail callbacks instead.
     */
    @Override
    public void appCurriculumResourceByClassIdEnd() {

    }

    @NonNull
    @Override
    public StudentCourseLearningBookContract.Presenter createPresenter() {
        return new StudentCourseLearningBookPresenter();
    }
}
