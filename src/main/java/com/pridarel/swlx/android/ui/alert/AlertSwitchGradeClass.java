/*
 * Shows a bottom sheet of classes read from a JSON string stored through SpUtil, without any
 * network call. initView parses that JSON with Gson into dataList and binds the adapter. A tap
 * saves the chosen class's index, name and campus through SpUtil. It then refreshes the list,
 * calls the listener with no arguments and closes the dialog, so the new choice reaches other code
 * only through SpUtil.
 */
package com.pridarel.swlx.android.ui.alert;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.BaseDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.SwitchGradeClassAdapter;
import com.pridarel.swlx.android.databinding.AlertSwitchGradeClassBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换班级：列出所选机构的班级(SpUtil 中的班级 json)，选中后保存为当前班级并回调
 */
public class AlertSwitchGradeClass extends BaseDialogFragment<AlertSwitchGradeClassBinding> {

    private OnAlertSwitchGradeClassListener listener;
    private SwitchGradeClassAdapter adapter;
    private final List<AppOrgCampusNameBean.CampusNameBean> dataList = new ArrayList<>();

    @Override
    protected void dismissEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.alert_switch_grade_class;
    }

    @Override
    protected boolean isBottomDialog() {
        return true;
    }

    @Override
    protected void initView() {
        // Clearing first keeps a repeated initView from duplicating entries.
        dataList.clear();
        String json = SpUtil.getSelectTeacherClassJson();
        // A missing or empty JSON string leaves the list empty.
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CampusNameBean objects instead of maps. Malformed JSON throws from Gson and is not
            // caught here.
            List<AppOrgCampusNameBean.CampusNameBean> list = GsonUtil.buildGson().fromJson(json,
                    new TypeToken<List<AppOrgCampusNameBean.CampusNameBean>>() {
                    }.getType());
            if (list != null) {
                dataList.addAll(list);
            }
        }
        adapter = new SwitchGradeClassAdapter(R.layout.item_switch_grade_class, dataList);
        mViewDataBinding.rvGradeClass.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewDataBinding.rvGradeClass.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mViewDataBinding.ivClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });
        // adapter comes from initView, which must have run before this line.
        adapter.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            protected void onSingleItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                AppOrgCampusNameBean.CampusNameBean item = dataList.get(position);
                // All three values are saved before the listener runs, so anything the listener
                // reads through SpUtil already holds the new class.
                SpUtil.setSelectTeacherClassIndex(item.getnIndex());
                SpUtil.setSelectTeacherClass(item.getsName());
                SpUtil.setSelectTeacherCampus(item.getsCampus());
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.switchGradeClass();
                }
                dismiss();
            }
        });
    }

    public AlertSwitchGradeClass setOnAlertSwitchGradeClassListener(OnAlertSwitchGradeClassListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface OnAlertSwitchGradeClassListener {
        void switchGradeClass();
    }
}
