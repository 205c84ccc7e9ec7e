/*
 * Drills from subjects to versions to volumes of course resources. initView loads the subject
 * list, then the first subject's versions are requested, and after that the first version's
 * volumes, each step started from the previous step's success callback. Versions fill a
 * single-choice list on the left and volumes a two-column grid on the right; tapping a volume
 * opens StudentClassificationCustomersActivity with that item. The title-bar switch opens a
 * drop-down of the stored subjects, and picking one reloads the versions and so the volumes.
 * subjectsList and dataLeftList hold the latest results, which the popup and click handlers index
 * by position.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentClassCourseLeftAdapter;
import com.pridarel.swlx.android.adapter.StudentClassCourseRightAdapter;
import com.pridarel.swlx.android.adapter.StudentClassSubjectAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentClassCourseBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentClassSubjectsContract;
import com.pridarel.swlx.android.mvp.model.StudedntCeciListBean;
import com.pridarel.swlx.android.mvp.model.StudentBanBenListBean;
import com.pridarel.swlx.android.mvp.model.SubjectsListBean;
import com.pridarel.swlx.android.mvp.presenter.StudentClassSubjectsPresenter;

import java.util.List;

public class StudentClassCourseActivity
        extends MvpActivity<ActivityStudentClassCourseBinding, StudentClassSubjectsContract.Presenter>
        implements StudentClassSubjectsContract.View {

    /**
     * Read once from the "login" preferences, 0 when absent, and sent with every version and
     * volume request.
     */
    private int customerId;
    /**
     * Replaced by each subject result; the drop-down popup and appSubjectLeft index into it by
     * position.
     */
    private List<SubjectsListBean> subjectsList;
    /**
     * Latest version list; the left adapter shows it and the click handler flips its checked flags
     * in place.
     */
    private List<StudentBanBenListBean> dataLeftList;

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, StudentClassCourseActivity.class));
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("课程分类");
        mViewBinding.layoutTitle.linearlayoutQhfl.setVisibility(View.VISIBLE);
        customerId = mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0);
        appSubjectsList();
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
            }
        });
        mViewBinding.layoutTitle.linearlayoutQhfl.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                appSujectListPop();
            }
        });
    }

    @NonNull
    @Override
    public StudentClassSubjectsContract.Presenter createPresenter() {
        return new StudentClassSubjectsPresenter();
    }

    /**
     * Subjects are requested with fixed module and api names only; customerId goes just with the
     * version and volume requests.
     */
    private void appSubjectsList() {
        showLoadingDialog();
        getPresenter().appSubjectcsList(mContext, "resDataApi", "app_courseResourcesForSubjectList");
    }

    @Override
    public void appSubjectsSuccess(List<SubjectsListBean> list) {
        closeLoadingDialog();
        subjectsList = list;
        // With no subjects the no-data view is shown. Otherwise the first one becomes the current
        // subject shown in the title.
        if (subjectsList.isEmpty()) {
            mViewBinding.llNodata.setVisibility(View.VISIBLE);
            mViewBinding.llShow.setVisibility(View.GONE);
            return;
        }
        // For subjects [A, B], A's name goes in the title and A's ids drive the version request.
        mViewBinding.layoutTitle.textViewFlw.setText(subjectsList.get(0).getName());
        getPresenter().appBanBenList(mContext, "resDataApi", "app_courseResourcesForVersionList",
                subjectsList.get(0).getIds(), customerId);
    }

    @Override
    public void appSubjectsFail(String err) {
        closeLoadingDialog();
        // The "" + prefix turns a null message into the text "null" instead of passing null to the
        // toast.
        Toast.makeText(mContext, "" + err, Toast.LENGTH_SHORT).show();
        mViewBinding.llNodata.setVisibility(View.VISIBLE);
        mViewBinding.llShow.setVisibility(View.GONE);
    }

    @Override
    public void appSubjectsEnd() {
        closeLoadingDialog();
    }

    @SuppressLint("WrongConstant")
    private void appSujectListPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_subject_list, null);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);//设置点击外面的时候自动销毁
        popupWindow.showAsDropDown(mViewBinding.view, 0, 0);
        //设置pop里面控件内容及其逻辑代码
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_subject);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        StudentClassSubjectAdapter classSubjectAdapter = new StudentClassSubjectAdapter(R.layout.item_class_pop, subjectsList);
        recyclerView.setAdapter(classSubjectAdapter);
        classSubjectAdapter.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter baseAdapter, View itemView, int position) {
                // The dialog shown here is closed by the version callbacks. The title shows the
                // picked subject before the request returns.
                showLoadingDialog();
                mViewBinding.layoutTitle.textViewFlw.setText(subjectsList.get(position).getName());
                appSubjectLeft(position);
                popupWindow.dismiss();
            }
        });
    }

    private void appSubjectLeft(int position) {
        getPresenter().appBanBenList(mContext, "resDataApi", "app_courseResourcesForVersionList",
                subjectsList.get(position).getIds(), customerId);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void appBanBenListSuccess(List<StudentBanBenListBean> list) {
        closeLoadingDialog();
        dataLeftList = list;
        // A non-empty result shows the content and requests volumes for the first version. An
        // empty one shows the no-data view and sends no volume request, so the right list keeps
        // whatever it showed before.
        if (dataLeftList.size() > 0) {
            mViewBinding.llNodata.setVisibility(View.GONE);
            mViewBinding.llShow.setVisibility(View.VISIBLE);
            getPresenter().appCeCiListData(mContext, "resDataApi", "app_courseResourcesForVolumeList",
                    dataLeftList.get(0).getIds(), customerId);

            // Marking the first version checked before the adapter is built makes it appear
            // selected, matching the volumes just requested.
            dataLeftList.get(0).setChecked(true);
        } else {
            mViewBinding.llNodata.setVisibility(View.VISIBLE);
            mViewBinding.llShow.setVisibility(View.GONE);
        }
        // A new layout manager, adapter and click listener are set on every result, replacing
        // those of the previous subject.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mViewBinding.recyclerViewLeft.setLayoutManager(linearLayoutManager);
        StudentClassCourseLeftAdapter studentClassCourseLeftAdapter = new StudentClassCourseLeftAdapter(R.layout.item_subject_left,
                dataLeftList);
        mViewBinding.recyclerViewLeft.setAdapter(studentClassCourseLeftAdapter);

        studentClassCourseLeftAdapter.setOnSucjectClickListener(new StudentClassCourseLeftAdapter.OnSucjectClickListener() {
            @Override
            public void OnSucjectClickListener(int position) {
                // Clearing every flag, then setting one, leaves a single version checked; tapping
                // row 2 after row 0 unchecks 0 and checks 2.
                for (int i = 0; i < dataLeftList.size(); i++) {
                    dataLeftList.get(i).setChecked(false);
                }
                dataLeftList.get(position).setChecked(true);
                studentClassCourseLeftAdapter.notifyDataSetChanged();
                // The volume request runs without a loading dialog, and its callbacks close none.
                appSubjectCeciList(position);
            }
        });
    }

    @Override
    public void appBanBenListFail(String err) {
        closeLoadingDialog();
        mViewBinding.llNodata.setVisibility(View.VISIBLE);
        mViewBinding.llShow.setVisibility(View.GONE);
    }

    @Override
    public void appBanBenListEnd() {
        closeLoadingDialog();
    }

    private void appSubjectCeciList(int position) {
        getPresenter().appCeCiListData(mContext, "resDataApi", "app_courseResourcesForVolumeList",
                dataLeftList.get(position).getIds(), customerId);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void appKeMuListDataSuccess(List<StudedntCeciListBean> dataRightList) {
        // Only the right-hand no-data view toggles here; llShow and the left list stay as the
        // version step left them.
        if (dataRightList.size() > 0) {
            mViewBinding.llNodata2.setVisibility(View.GONE);
            mViewBinding.recyclerViewRightList.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llNodata2.setVisibility(View.VISIBLE);
            mViewBinding.recyclerViewRightList.setVisibility(View.GONE);
        }
        // Two columns, filled row by row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mViewBinding.recyclerViewRightList.setLayoutManager(gridLayoutManager);
        StudentClassCourseRightAdapter studentClassCourseRightAdapter = new StudentClassCourseRightAdapter(R.layout.item_subject_right, dataRightList, mContext);
        mViewBinding.recyclerViewRightList.setAdapter(studentClassCourseRightAdapter);
        studentClassCourseRightAdapter.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click reads the list captured for this result, so the position always
                // matches the adapter it was set on.
                StudentClassificationCustomersActivity.launcher(mContext, dataRightList.get(position));
            }
        });
    }

    @Override
    public void appKeMuListDataFail(String err) {
        // Failure shows the right-hand no-data view but leaves the left list and its checked
        // version unchanged.
        mViewBinding.llNodata2.setVisibility(View.VISIBLE);
        mViewBinding.recyclerViewRightList.setVisibility(View.GONE);
    }

    /**
     * Left empty because no dialog was opened for the volume request.
     */
    @Override
    public void appKeMuListDataEnd() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_class_course;
    }
}
