/*
 * Lets the teacher pick a class from a JSON list passed in by the caller and returns the choice
 * through setResult. launcherForResult puts the JSON and the current index into the Intent.
 * initView sets up the list once, refills it from the JSON and hands the current index to the
 * adapter. Tapping a row sends back its name, index and campus and closes the screen.
 */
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
import com.pridarel.swlx.android.adapter.TeacherSelectClassAdapter;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherSelectClassBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;
import com.pridarel.swlx.android.ui.widget.CustomDecoration;
import com.pridarel.swlx.android.util.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 切换班级
 */
public class TeacherSelectClassActivity extends BaseActivity<ActivityTeacherSelectClassBinding> {

    private TeacherSelectClassAdapter teacherSelectClassAdapter;
    /**
     * -1 means no current class, which is also the default when the extra is missing.
     */
    private int selectClassIndex = -1;
    private List<AppOrgCampusNameBean.CampusNameBean> selectClassList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_select_class;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(R.string.select_class);
        selectClassIndex = getIntent().getIntExtra("selectClassIndex", -1);
        // Setup runs only while the adapter is null, so running initView again adds no second
        // divider or click listener.
        if (teacherSelectClassAdapter == null) {
            teacherSelectClassAdapter = new TeacherSelectClassAdapter(R.layout.item_teacher_select_class, selectClassList);
            mViewBinding.rvClass.setLayoutManager(new LinearLayoutManager(mContext));
            mViewBinding.rvClass.setAdapter(teacherSelectClassAdapter);
            CustomDecoration customDecoration = new CustomDecoration(mContext, 1, R.drawable.divide_eeeeee_1px, 0);
            mViewBinding.rvClass.addItemDecoration(customDecoration);
            setRecyclerEmptyView(mViewBinding.rvClass, teacherSelectClassAdapter, getString(R.string.no_data));
            teacherSelectClassAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Ignores a stale position that lies past the end of the list.
                    if (selectClassList.size() <= position) {
                        return;
                    }
                    AppOrgCampusNameBean.CampusNameBean item = selectClassList.get(position);
                    // TeacherSwitchClassActivity reads these three keys under its CLASS_REQUEST
                    // code.
                    setResult(RESULT_OK, new Intent()
                            .putExtra("selectClassName", item.getsName())
                            .putExtra("selectClassIndex", item.getnIndex())
                            .putExtra("selectCampus", item.getsCampus()));
                    finish();
                }
            });
        }
        if (selectClassList.size() > 0) {
            // Emptied before refilling so entries do not pile up.
            selectClassList.clear();
        }
        String selectClassJson = getIntent().getStringExtra("selectClassJson");
        // A missing or empty JSON string, or a parse that gives null or no items, leaves the list
        // empty and the no_data view shows.
        if (!TextUtils.isEmpty(selectClassJson)) {
            Type type = new TypeToken<List<AppOrgCampusNameBean.CampusNameBean>>() {
            }.getType();
            List<AppOrgCampusNameBean.CampusNameBean> campusNameList = GsonUtil.buildGson().fromJson(selectClassJson, type);
            if (campusNameList != null && campusNameList.size() > 0) {
                selectClassList.addAll(campusNameList);
            }
        }
        if (teacherSelectClassAdapter != null) {
            // Runs after the list is refilled and hands the adapter the index the caller passed as
            // current.
            teacherSelectClassAdapter.refreshData(selectClassIndex);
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

    /**
     * selectClassJson must be a JSON array of CampusNameBean, because initView parses it with that
     * type.
     */
    public static void launcherForResult(Activity mActivity, String selectClassJson, int selectClassIndex, int requestCode) {
        Intent intent = new Intent(mActivity, TeacherSelectClassActivity.class);
        intent.putExtra("selectClassJson", selectClassJson).putExtra("selectClassIndex", selectClassIndex);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
