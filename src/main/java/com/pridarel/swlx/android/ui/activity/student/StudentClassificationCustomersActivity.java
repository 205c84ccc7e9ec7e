/*
 * Shows the resources for one entry of a chosen StudedntCeciListBean, grouped into categories that
 * each become a tab above a two-column grid. initView reads the bean from the launch Intent, shows
 * its name and picture, builds the grid and asks the presenter for the category list.
 * appResourcesTypeListSuccess turns each returned category into a tab. The tab listener from
 * initListener copies the selected category's items into mRvdatalist, the list the adapter was
 * built with. Tapping an item opens a viewer chosen by the item's file type id.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentClassificationCustomersAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentClassificationCustomersBinding;
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentClassificationCustomersContract;
import com.pridarel.swlx.android.mvp.model.StudedntCeciListBean;
import com.pridarel.swlx.android.mvp.model.StudentClassificationCustomersBean;
import com.pridarel.swlx.android.mvp.presenter.StudentClassificationCustomersPresenter;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentClassificationCustomersActivity extends MvpActivity<ActivityStudentClassificationCustomersBinding, StudentClassificationCustomersContract.Presenter> implements StudentClassificationCustomersContract.View {

    /**
     * Created once in initView and reused; the null check keeps a second initView call from
     * replacing it.
     */
    private StudentClassificationCustomersAdapter mAdapter;
    /**
     * Replaced wholesale by the list the presenter returns, so tab positions index straight into
     * it.
     */
    private List<StudentClassificationCustomersBean> datalist = new ArrayList<>();
    /**
     * The list handed to the adapter; it is cleared and refilled in place on each tab change
     * rather than reassigned, so the adapter keeps drawing from this same list.
     */
    private List<StudentClassificationCustomersBean.ResDataList> mRvdatalist = new ArrayList<>();
    private StudedntCeciListBean bean;

    public static void launcher(Context context, StudedntCeciListBean bean) {
        Intent intent = new Intent(context, StudentClassificationCustomersActivity.class);
        intent.putExtra("StudedntCeciListBean", bean);
        context.startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("分类资源");
        // Relies on the extra put by launcher; appResourcesTypeList also reads bean.getIds() from
        // it.
        bean = (StudedntCeciListBean) getIntent().getSerializableExtra("StudedntCeciListBean");
        // Version name and name are shown on two lines of one TextView.
        mViewBinding.tvTitle.setText(bean.getVersionName() + "\n"+bean.getName());
        BindingUtils.loadImage(mContext, mViewBinding.imagee, bean.getPicUrl(), R.mipmap.icon_student_ct, R.mipmap.icon_student_ct);
        if (mAdapter == null) {
            GridLayoutManager mManager = new GridLayoutManager(mContext, 2);
            mManager.setOrientation(RecyclerView.VERTICAL);
            mViewBinding.recyclerViewList.setLayoutManager(mManager);
            mAdapter = new StudentClassificationCustomersAdapter(R.layout.item_subject_right, mRvdatalist, mContext);
            mViewBinding.recyclerViewList.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new OnSingleItemClickListener() {
                @Override
                protected void onSingleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // position indexes mRvdatalist, which holds only the items of the tab that is
                    // currently selected.
                    StudentClassificationCustomersBean.FileInfo fileInfo = mRvdatalist.get(position).getFileInfo();
                    // A type id not listed below falls through the switch, so the tap does
                    // nothing.
                    switch (fileInfo.getTypeId()) {
                        case 13:
                        case 17:
                            // Type ids 13 and 17 both open the web viewer with the file's path and
                            // name.
                            StudentYunClassDetailsWebActivity.launcher(mContext, fileInfo.getPath(), fileInfo.getFileName());
                            break;
                        case 15://Video
                            StudentYunClassDetailsVidioActivity.launcher(mContext, fileInfo.getPath(), fileInfo.getFileName());
                            break;
                        case 14://IMAGE
                            StudentYunClassDetailsImageActivity.launcher(mContext, fileInfo.getPath(), fileInfo.getFileName());
                            break;
                        case 16://Audio
                            StudentYunClassDetailsAudioActivity.launcher(mContext, fileInfo.getPath(), fileInfo.getFileName());
                            break;
                    }
                }
            });
        }

        // Runs after the adapter exists, so the grid is ready before any tabs arrive.
        appResourcesTypeList();
    }

    private void appResourcesTypeList() {
        showLoadingDialog();
        // Sends the bean's ids with the literal action names and a fixed 1; the result comes back
        // through appResourcesTypeListSuccess or appResourcesTypeListFail.
        getPresenter().appResourcesTypeList(mContext, "resDataApi", "app_resourcesTypeList", bean.getIds(), 1);
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Adding the first tab to an empty TabLayout selects it, which fires onTabSelected and
        // fills the grid with the first category's items; with no listener registered by then, the
        // grid stays empty until a tab is tapped.
        mViewBinding.tablayoutFlzy.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mRvdatalist.clear();
                // The tab position matches the index in datalist because tabs are added in list
                // order; for example, the third tab shows datalist.get(2).getResDataList().
                mRvdatalist.addAll(datalist.get(tab.getPosition()).getResDataList());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_classification_customers;
    }

    @Override
    @NonNull
    public StudentClassificationCustomersContract.Presenter createPresenter() {
        return new StudentClassificationCustomersPresenter();
    }


    @Override
    public void appResourcesTypeListSuccess(List<StudentClassificationCustomersBean> list) {
        closeLoadingDialog();
        // The field now points at the presenter's list; the earlier empty list is dropped.
        datalist = list;
        // With an empty result no tabs are added, and the grid stays empty.
        if (datalist.size() > 0) {
            for (int i = 0; i < datalist.size(); i++) {
                mViewBinding.tablayoutFlzy.addTab(mViewBinding.tablayoutFlzy.newTab().setText(datalist.get(i).getDataTypeName()));
            }
        }
    }

    @Override
    public void appResourcesTypeListFail() {
        closeLoadingDialog();
    }

    @Override
    public void appResourcesTypeListEnd() {
        closeLoadingDialog();
    }
}
