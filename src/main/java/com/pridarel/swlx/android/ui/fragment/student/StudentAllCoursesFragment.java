/*
 * Shows every AI course of the logged-in student in a list and opens a course's details on tap.
 * initView builds the adapter once and loads. Pull-to-refresh and the public refreshData send the
 * same request with the stored customerId. The success handler replaces the list contents, while
 * the failure and end handlers close the loading dialog and stop the swipe spinner.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.AllCoursesAdapter;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentStudentAllCoursesBinding;
import com.pridarel.swlx.android.mvp.contract.StudentAllCoursesContract;
import com.pridarel.swlx.android.mvp.model.AppAIClassAllBean;
import com.pridarel.swlx.android.mvp.presenter.StudentAllCoursesPresenter;
import com.pridarel.swlx.android.ui.activity.student.StudentCourseDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生端——全部课程
 */
public class StudentAllCoursesFragment extends MvpFragment<FragmentStudentAllCoursesBinding, StudentAllCoursesContract.Presenter> implements StudentAllCoursesContract.View {
    /**
     * Read from the "login" preferences in initView, 0 when absent.
     */
    private int customerId;
    /**
     * Backing list of allCoursesAdapter; it is cleared and refilled in place so the adapter keeps
     * the same list object.
     */
    private List<AppAIClassAllBean.TInfoBean> allCoursesList = new ArrayList<>();
    private AllCoursesAdapter allCoursesAdapter;

    public static StudentAllCoursesFragment newInstance() {
        return new StudentAllCoursesFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_student_all_courses;
    }

    /**
     * Public so other code can trigger a reload; it shows the loading dialog like any other load.
     */
    public void refreshData() {
        //刷新
        appAIClassAll();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initView() {
        //获取保存在本地的学生id
        customerId = mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0);

        // Set up once per instance; the footer and empty view are added only here.
        if (allCoursesAdapter == null) {
            allCoursesAdapter = new AllCoursesAdapter(R.layout.item_all_courses, allCoursesList);
            mViewBinding.rvAllCourses.setLayoutManager(new LinearLayoutManager(mContext));
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_class_schedule, null);
            allCoursesAdapter.addFooterView(view);
            mViewBinding.rvAllCourses.setAdapter(allCoursesAdapter);
            setRecyclerEmptyView(mViewBinding.rvAllCourses, allCoursesAdapter, mContext.getString(R.string.no_data));
            allCoursesAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Ignores positions past the end of the list, so get() is reached only with a
                    // valid index.
                    if (allCoursesList.size() <= position) {
                        return;
                    }
                    AppAIClassAllBean.TInfoBean item = allCoursesList.get(position);
                    // Details are opened with the course's NIndex and SName.
                    StudentCourseDetailsActivity.launcher(mContext, item.getNIndex(),item.getSName());
                }
            });
        }
        // Loads on every initView, unlike the one-time adapter setup.
        appAIClassAll();
    }

    /**
     * 下拉刷新
     */
    @Override
    protected void initListener() {
        mViewBinding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                appAIClassAll();
            }
        });

    }

    @Override
    @NonNull
    public StudentAllCoursesContract.Presenter createPresenter() {
        return new StudentAllCoursesPresenter();
    }

    /**
     * 加载数据
     */
    private void appAIClassAll() {
        showLoadingDialog(true);
        getPresenter().appAIClassAll(mContext, "app_getAllClassAI", customerId);
    }


    /**
     * 列表数据请求成功
     *
     * @param tInfoBean 列表实体类
     */
    @Override
    public void appAIClassAllSuccess(AppAIClassAllBean tInfoBean) {
        // A null response leaves the current list as it is; a null or empty TInfo leaves the list
        // cleared.
        if (tInfoBean == null) return;
        if (allCoursesList.size() > 0){
            allCoursesList.clear();
        }
        List<AppAIClassAllBean.TInfoBean> tInfo = tInfoBean.getTInfo();
        if (tInfo != null && tInfo.size() > 0){
            allCoursesList.addAll(tInfo);
        }
        // The loading dialog and spinner are not closed here; only the fail and end handlers close
        // them.
        if (allCoursesAdapter != null){
            allCoursesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 列表数据请求失败
     */
    @Override
    public void appAIClassAllFail() {
        // Fail and end both close the dialog and stop the spinner, so either callback resets the
        // loading state.
        closeLoadingDialog();
        mViewBinding.swipeRefresh.setRefreshing(false);
    }

    /**
     * 列表数据请求结束
     */
    @Override
    public void appAIClassAllEnd() {
        closeLoadingDialog();
        mViewBinding.swipeRefresh.setRefreshing(false);
    }
}
