/*
 * Lists the teachers of the organization saved at login, one page at a time, and opens the edit
 * screen for a tapped teacher. initView builds the adapter once and asks for page 1. Scrolling to
 * the end asks for the page after nPage. Each request records its page in loadingPage, and the
 * presenter callbacks pass that page to setLoadListData. nPage moves forward only when a response
 * arrives. When an edit is saved, the list reloads from page 1.
 */
package com.pridarel.swlx.android.ui.activity.principal;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.TeacherManagementAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherManagementBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.contract.TeacherManagementContract;
import com.pridarel.swlx.android.mvp.model.WebTeacherInfoBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherManagementPresenter;
import com.pridarel.swlx.android.ui.widget.CustomDecoration;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 校长端—教师管理：分页列出本机构教师，点击进入编辑
 */
public class TeacherManagementActivity extends MvpActivity<ActivityTeacherManagementBinding, TeacherManagementContract.Presenter>
        implements TeacherManagementContract.View {

    /**
     * Request code for the edit screen; onActivityResult reloads only for this code.
     */
    private final int EDIT_REQUEST = 2401;
    private TeacherManagementAdapter mAdapter;
    /**
     * Backing list shared with the adapter; setLoadListData fills it, and the item click indexes
     * into it.
     */
    private final List<WebTeacherInfoBean.TInfoBean> teacherList = new ArrayList<>();
    /**
     * 已加载到的页码、正在请求的页码
     */
    private int nPage = 0;
    /**
     * Set just before each request so the callbacks know which page answered, since they receive
     * no page of their own.
     */
    private int loadingPage = 1;

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, TeacherManagementActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_management;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(R.string.teacher_management);
        // The adapter and its listeners are built only once, but the page-1 request below runs on
        // every call.
        if (mAdapter == null) {
            mAdapter = new TeacherManagementAdapter(R.layout.item_teacher_management, teacherList);
            mViewBinding.rvTeacherManagement.setLayoutManager(new LinearLayoutManager(mContext));
            mViewBinding.rvTeacherManagement.setAdapter(mAdapter);
            mViewBinding.rvTeacherManagement.addItemDecoration(new CustomDecoration(mContext, 1, R.drawable.divide_eeeeee_1px, 0));
            setRecyclerEmptyView(mViewBinding.rvTeacherManagement, mAdapter, getString(R.string.no_data));
            mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // After page 2 has arrived, nPage is 2 and this asks for page 3; a failed page
                    // leaves nPage as it was, so the next load-more asks for the same page again.
                    webTeacherInfo(nPage + 1);
                }
            });
            mAdapter.setOnItemClickListener(new OnSingleItemClickListener() {
                @Override
                protected void onSingleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Ignores a position beyond the list, such as a click that arrives while the
                    // list is being replaced.
                    if (teacherList.size() <= position) {
                        return;
                    }
                    // The teacher goes over as a JSON string, which the edit screen parses back
                    // with the same GsonUtil builder.
                    TeacherManagementEditActivity.launcherForResult(mActivity, GsonUtil.buildGson().toJson(teacherList.get(position)), EDIT_REQUEST);
                }
            });
        }
        webTeacherInfo(1);
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }

    /**
     * 按页获取教师，nCampus 0 为全部校区
     */
    private void webTeacherInfo(int page) {
        int nOrg = getOrg();
        // With no organization saved, nothing is requested and no dialog opens; the list stays as
        // it is.
        if (nOrg == -1) {
            return;
        }
        loadingPage = page;
        // Only the first page shows the loading dialog; later pages load without it.
        if (page == 1) {
            showLoadingDialog();
        }
        getPresenter().webTeacherInfo(mContext, "web_teacherinfo", nOrg, 0, page);
    }

    /**
     * 登录时保存的机构 nIndex，未保存时为 -1
     */
    private int getOrg() {
        try {
            // A saved value that is not a whole number, null included, throws
            // NumberFormatException and becomes -1.
            return Integer.parseInt(SpUtil.getPrincipalOrg());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen sets RESULT_OK only after a successful save, so backing out without
        // saving triggers no reload.
        if (requestCode == EDIT_REQUEST && resultCode == RESULT_OK) {
            webTeacherInfo(1);
        }
    }

    @NonNull
    @Override
    public TeacherManagementContract.Presenter createPresenter() {
        return new TeacherManagementPresenter();
    }

    @Override
    public void webTeacherInfoSuccess(WebTeacherInfoBean bean) {
        if (bean == null) {
            // An empty response gives setLoadListData no rows and a total of 0 for the requested
            // page, and nPage does not advance.
            setLoadListData(teacherList, null, mViewBinding.rvTeacherManagement, mAdapter, loadingPage, 0);
            return;
        }
        // The page counts as loaded only once a real response has arrived.
        nPage = loadingPage;
        // nTotal 为教师总数
        setLoadListData(teacherList, bean.getTInfo(), mViewBinding.rvTeacherManagement, mAdapter, loadingPage, bean.getNTotal());
    }

    @Override
    public void webTeacherInfoFail() {
        closeLoadingDialog();
        // Same handling as an empty response, after the dialog is closed.
        setLoadListData(teacherList, null, mViewBinding.rvTeacherManagement, mAdapter, loadingPage, 0);
    }

    @Override
    public void webTeacherInfoEnd() {
        closeLoadingDialog();
    }
}
