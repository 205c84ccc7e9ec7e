/*
 * Lets the user pick a province and then a city, and returns the choice to the caller. The left
 * list shows provinces and the right list shows the cities of the selected province. Previous
 * selections arrive as PName and CName; once the area list loads, the matching province and city
 * are flagged as selected and that province's cities are shown. Tapping a city returns its name,
 * province and id with result code 1 and closes the screen.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentLoginInformationCityLeftAdapter;
import com.pridarel.swlx.android.adapter.StudentLoginInformationCityRightAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentLoginInformationCityBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentLoginInformationCityContract;
import com.pridarel.swlx.android.mvp.model.StudentLoginInformationCityBean;
import com.pridarel.swlx.android.mvp.presenter.StudentLoginInformationCityPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生端--完善信息页面---城市页面
 */
public class StudentLoginInformationCityActivity extends MvpActivity<ActivityStudentLoginInformationCityBinding, StudentLoginInformationCityContract.Presenter> implements StudentLoginInformationCityContract.View {
    /**
     * Starts empty so the adapters can be built before data arrives, then is replaced by the
     * server list.
     */
    private List<StudentLoginInformationCityBean> beanlist = new ArrayList<>();
    /**
     * Always points at the area list of the selected province; both city click lookups and the
     * right adapter read it.
     */
    private List<StudentLoginInformationCityBean.StudentCityListBean> beanlist2 = new ArrayList<>();
    private String provinceStr;
    private String city;
    private StudentLoginInformationCityLeftAdapter leftAdapter;
    private StudentLoginInformationCityRightAdapter rightAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_login_information_city;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("请选择城市");
        provinceStr = getIntent().getStringExtra("PName");
        city = getIntent().getStringExtra("CName");
        // The current-city hint appears only when both a province and a city were passed in, the
        // same condition used for preselection.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(provinceStr)) {
            mViewBinding.tvCity.setText("当前选中城市：" + city);
        }
        //recyclerView左侧适配器
        if (leftAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mViewBinding.recyclerViewLeft.setLayoutManager(linearLayoutManager);
            leftAdapter = new StudentLoginInformationCityLeftAdapter(mContext, R.layout.item_student_login_information_city_left, beanlist);
            mViewBinding.recyclerViewLeft.setAdapter(leftAdapter);
            leftAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Recorded here so that the city returned later carries the province of the
                    // list shown on the right.
                    provinceStr = beanlist.get(position).getParentName();
                    // Exactly one province ends up flagged, so the left adapter highlights only
                    // the tapped row.
                    for (int i = 0; i < beanlist.size(); i++) {
                        if (i == position) {
                            beanlist.get(i).setPselectFlag(true);
                        } else {
                            beanlist.get(i).setPselectFlag(false);
                        }
                    }
                    // beanlist2 is reassigned and then handed to the right adapter, so positions
                    // the adapter reports index into the same list.
                    beanlist2 = beanlist.get(position).getAreaList();
                    leftAdapter.notifyDataSetChanged();
                    rightAdapter.setList(beanlist2);
                    rightAdapter.notifyDataSetChanged();
                }
            });
        }
        //recyclerView右侧适配器
        if (rightAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mViewBinding.recyclerViewRightList.setLayoutManager(linearLayoutManager);
            rightAdapter = new StudentLoginInformationCityRightAdapter(mContext, R.layout.item_student_login_information_city_right, beanlist2);
            mViewBinding.recyclerViewRightList.setAdapter(rightAdapter);
            rightAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //跳转上级页面传递数据
                    Intent intent = new Intent();
                    intent.putExtra("resultc", beanlist2.get(position).getAreaName());//市
                    intent.putExtra("resultp", provinceStr);//省
                    intent.putExtra("resultid", beanlist2.get(position).getId());//id
                    // The caller accepts a city only when both the request code and the result
                    // code are 1.
                    setResult(1, intent);
                    finish();
                }
            });
        }

        //数据请求
        getCityData();
    }

    private void getCityData() {
        showLoadingDialogPlane();
        getPresenter().appUniversalLoginAreaList(mContext,
                "userDataApi", "app_universalLogin_areaList");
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @NonNull
    @Override
    public StudentLoginInformationCityContract.Presenter createPresenter() {
        return new StudentLoginInformationCityPresenter();
    }

    @Override
    public void appUniversalLoginAreaListSuccess(List<StudentLoginInformationCityBean> msg) {
        closeLoadingDialog();
        // The adapters still hold the old list until setList below.
        beanlist = msg;
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(provinceStr)) {
            for (int j = 0; j < beanlist.size(); j++) {//找到市所在省
                if (provinceStr.equals(beanlist.get(j).getParentName())) {
                    beanlist.get(j).setPselectFlag(true);
                    // Inside the matched province, the loop looks for the city by name.
                    for (int i = 0; i < beanlist.get(j).getAreaList().size(); i++) {//找到所选的市
                        if (city.equals(beanlist.get(j).getAreaList().get(i).getAreaName())) {
                            beanlist.get(j).getAreaList().get(i).setCselectFlag(true);
                            // beanlist2 changes only when the city is found. If the province
                            // matches but the city does not, the province is flagged while the
                            // right list stays empty.
                            beanlist2 = beanlist.get(j).getAreaList();
                            break;
                        }
                    }
                    // The search stops at the first province with a matching name, whether or not
                    // its city was found.
                    break;
                }
            }
        }
        // Both lists are refreshed together so the highlighted province and its cities appear at
        // the same time.
        leftAdapter.setList(beanlist);
        leftAdapter.notifyDataSetChanged();
        rightAdapter.setList(beanlist2);
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public void appUniversalLoginAreaListFail() {
        // On failure the lists stay empty, but back still returns without a result.
        closeLoadingDialog();
    }

    @Override
    public void appUniversalLoginAreaListEnd() {

    }
}
