/*
 * Shows the student's stored organisations as a list and returns the one tapped to the caller. The
 * list comes from a JSON string kept by SpUtil, which Gson parses into AppOrgCampusNameBean items.
 * The selectMechanism value from the launch intent is passed to the adapter with refreshData. A
 * tap puts the item's uid, sex, name, org, photo and campus names (as JSON) into a RESULT_OK
 * intent and closes the screen. Callers start it through launcherForResult and read those extras
 * in onActivityResult.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentSelectMechanismAdapter;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentSelectMechanismBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;
import com.pridarel.swlx.android.ui.widget.CustomDecoration;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StudentSelectMechanismActivity extends BaseActivity<ActivityStudentSelectMechanismBinding> {

    /**
     * Passed to the adapter when it is built. It is cleared and refilled from preferences on every
     * initView, and tap positions index into it.
     */
    private List<AppOrgCampusNameBean> mechanismList = new ArrayList<>();
    private StudentSelectMechanismAdapter studentSelectMechanismAdapter ;
    /**
     * Org of the current choice, read from the launch intent. It is null when the extra is absent
     * and is only forwarded to refreshData.
     */
    private String selectMechanism;

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(R.string.select_mechanism);
        selectMechanism = getIntent().getStringExtra("selectMechanism");

        // The null check stops the adapter, divider, empty view and click listener from being set
        // up twice if initView runs again. The list refill below still runs every time.
        if (studentSelectMechanismAdapter == null){
            studentSelectMechanismAdapter = new StudentSelectMechanismAdapter(R.layout.item_student_select_mechanism,mechanismList);

            mViewBinding.rvMechanism.setLayoutManager(new LinearLayoutManager(mContext));
            mViewBinding.rvMechanism.setAdapter(studentSelectMechanismAdapter);
            CustomDecoration dividerItemDecoration=new CustomDecoration(mContext,1,R.drawable.divide_eeeeee_1px,0);
            mViewBinding.rvMechanism.addItemDecoration(dividerItemDecoration);


            setRecyclerEmptyView(
                    mViewBinding.rvMechanism,
                    studentSelectMechanismAdapter,getString(R.string.no_data));


            studentSelectMechanismAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Ignores a position past the end of mechanismList, so no result is set and
                    // the screen stays open.
                    if(mechanismList.size() <=position){
                        return;
                    }
                    AppOrgCampusNameBean appOrgCampusNameBean = mechanismList.get(position);
                    // The org goes back under the same "selectMechanism" key that
                    // launcherForResult sends, so the caller can pass it back unchanged next time.
                    // The campus names are serialised to JSON, and the receiver must parse them
                    // with a matching list type.
                    setResult(Activity.RESULT_OK,new Intent()
                            .putExtra("nUid",appOrgCampusNameBean.getnUid())
                            .putExtra("sex",appOrgCampusNameBean.getnSex())
                            .putExtra("nickName",appOrgCampusNameBean.getsName())
                            .putExtra("selectMechanism",appOrgCampusNameBean.getsOrg())
                            .putExtra("photo",appOrgCampusNameBean.getPhoto())
                            .putExtra("dataList",GsonUtil.buildGson().toJson(appOrgCampusNameBean.getCampusNameList()))
                    );

                    finish();
                }
            });

        }

        if(mechanismList.size()>0){
            mechanismList.clear();
        }
        // A missing or empty preference leaves the list empty, which shows the no-data empty view
        // set above. A parse that yields null or an empty list also adds nothing.
        String studentOrgCampusName = SpUtil.getStudentOrgCampusName();

        if(!TextUtils.isEmpty(studentOrgCampusName)){
            Type type = new TypeToken<List<AppOrgCampusNameBean>>(){}.getType();
            List<AppOrgCampusNameBean> assessment =  GsonUtil.buildGson().fromJson(studentOrgCampusName,type);
            if(assessment != null && assessment.size()>0){
                mechanismList.addAll(assessment);
            }
        }
        // Called after the refill, so the adapter gets the new items together with the current
        // org.
        if(studentSelectMechanismAdapter != null){
            studentSelectMechanismAdapter.refreshData(selectMechanism);
        }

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
    protected int getLayoutId() {
        return R.layout.activity_student_select_mechanism;
    }


    /**
     * The chosen item arrives in the caller's onActivityResult under requestCode with RESULT_OK.
     * Leaving through back calls finish without setResult, so the caller gets RESULT_CANCELED and
     * no extras.
     */
    public static void launcherForResult(Activity mActivity,String selectMechanism,int requestCode) {
        Intent intent = new Intent(mActivity, StudentSelectMechanismActivity.class);
        intent.putExtra("selectMechanism",selectMechanism);
        mActivity.startActivityForResult(intent,requestCode);
    }
}
