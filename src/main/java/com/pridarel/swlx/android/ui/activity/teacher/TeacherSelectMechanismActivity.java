package com.pridarel.swlx.android.ui.activity.teacher;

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
import com.pridarel.swlx.android.adapter.TeacherSelectMechanismAdapter;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherSelectMechanismBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;
import com.pridarel.swlx.android.ui.widget.CustomDecoration;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the organisations stored in preferences and returns the one tapped to the caller through
 * setResult. Launch it with launcherForResult.
 */
public class TeacherSelectMechanismActivity extends BaseActivity<ActivityTeacherSelectMechanismBinding> {

    private List<AppOrgCampusNameBean> mechanismList = new ArrayList<>();
    private TeacherSelectMechanismAdapter teacherSelectMechanismAdapter ;
    private String selectMechanism;

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(R.string.select_mechanism);
        selectMechanism = getIntent().getStringExtra("selectMechanism");

        // The adapter, decoration and listener are set up only once, so running initView again
        // adds no second divider or click handler.
        if (teacherSelectMechanismAdapter == null){
            teacherSelectMechanismAdapter = new TeacherSelectMechanismAdapter(R.layout.item_teacher_select_mechanism,mechanismList);

            mViewBinding.rvMechanism.setLayoutManager(new LinearLayoutManager(mContext));
            mViewBinding.rvMechanism.setAdapter(teacherSelectMechanismAdapter);
            CustomDecoration dividerItemDecoration=new CustomDecoration(mContext,1,R.drawable.divide_eeeeee_1px,0);
            mViewBinding.rvMechanism.addItemDecoration(dividerItemDecoration);


            setRecyclerEmptyView(
                    mViewBinding.rvMechanism,
                    teacherSelectMechanismAdapter,getString(R.string.no_data));


            teacherSelectMechanismAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Guards against a tap whose position is past the end of the list, for example
                    // after the list was cleared and reloaded.
                    if(mechanismList.size() <=position){
                        return;
                    }
                    AppOrgCampusNameBean appOrgCampusNameBean = mechanismList.get(position);
                    // The caller reads these extra keys. "dataList" holds the campus list as Gson
                    // JSON, so the reader must parse it back with a matching type.
                    setResult(Activity.RESULT_OK,new Intent()
                            .putExtra("uid",appOrgCampusNameBean.getnUid())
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

        // Clear before reloading so entries are not duplicated if initView runs again.
        if(mechanismList.size()>0){
            mechanismList.clear();
        }
        String teacherOrgCampusName = SpUtil.getTeacherOrgCampusName();

        // A missing or empty stored string, or an empty parsed list, leaves the list empty, and
        // the no_data empty view is shown.
        if(!TextUtils.isEmpty(teacherOrgCampusName)){
            Type type = new TypeToken<List<AppOrgCampusNameBean>>(){}.getType();
            List<AppOrgCampusNameBean> assessment =  GsonUtil.buildGson().fromJson(teacherOrgCampusName,type);
            if(assessment != null && assessment.size()>0){
                mechanismList.addAll(assessment);
            }
        }
        if(teacherSelectMechanismAdapter != null){
            // selectMechanism comes from the launch extra and is null when the caller passed none.
            teacherSelectMechanismAdapter.refreshData(selectMechanism);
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
        return R.layout.activity_teacher_select_mechanism;
    }


    /**
     * The result arrives in the caller's onActivityResult under requestCode.
     */
    public static void launcherForResult(Activity mActivity,String selectMechanism,int requestCode) {
        Intent intent = new Intent(mActivity, TeacherSelectMechanismActivity.class);
        intent.putExtra("selectMechanism",selectMechanism);
        mActivity.startActivityForResult(intent,requestCode);
    }
}
