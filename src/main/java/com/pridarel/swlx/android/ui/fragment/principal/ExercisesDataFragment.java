/*
 * Loads a principal's practice statistics for the stored organisation, for this week or this
 * month. It shows them as two cards fed by the same class data. The period comes from the radio
 * group, and each change sends a new request. The success callback groups the returned rows by
 * class name, wraps each group as a DataBean, and builds one card per type: average score first,
 * completion rate second.
 */
package com.pridarel.swlx.android.ui.fragment.principal;

import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.ExercisesDataAdapter;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentExercisesDataBinding;
import com.pridarel.swlx.android.mvp.contract.AppPrincipalExercisesBean;
import com.pridarel.swlx.android.mvp.contract.ExercisesDataContract;
import com.pridarel.swlx.android.mvp.model.ExercisesDataBean;
import com.pridarel.swlx.android.mvp.presenter.ExercisesDataPresenter;
import com.pridarel.swlx.android.util.SpUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:校长端—练习数据：各班平均分、完成率
 */
public class ExercisesDataFragment extends MvpFragment<FragmentExercisesDataBinding, ExercisesDataContract.Presenter> implements ExercisesDataContract.View {

    /**
     * Backing list handed to the adapter. It is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private final List<ExercisesDataBean> exercisesDataList = new ArrayList<>();
    private ExercisesDataAdapter mAdapter;
    /**
     * 1 本周 2 本月
     */
    private int nTime = 1;

    public static ExercisesDataFragment newInstance() {
        return new ExercisesDataFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_exercises_data;
    }

    @Override
    protected void initView() {
        if (mAdapter == null) {
            // The adapter wraps exercisesDataList itself, so later clear and add calls on that
            // list appear after notifyDataSetChanged.
            mAdapter = new ExercisesDataAdapter(R.layout.item_exercises_data, exercisesDataList);
            mViewBinding.rvExercisesData.setLayoutManager(new LinearLayoutManager(mContext));
            mViewBinding.rvExercisesData.setAdapter(mAdapter);
        }
        appPrincipalExercises();
    }

    @Override
    protected void initListener() {
        mViewBinding.rgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the this-month button means this week (1).
                nTime = checkedId == R.id.rb_this_month ? 2 : 1;
                appPrincipalExercises();
            }
        });
    }

    @NonNull
    @Override
    public ExercisesDataContract.Presenter createPresenter() {
        return new ExercisesDataPresenter();
    }

    private void appPrincipalExercises() {
        int nOrg = getOrg();
        // With no stored organisation nothing is requested, and the cards keep their previous
        // contents.
        if (nOrg == -1) {
            return;
        }
        showLoadingDialog();
        // Sends the organisation and period; the reply arrives in appPrincipalExercisesSuccess.
        getPresenter().appPrincipalExercises(mContext, "app_principalexercises", nOrg, nTime);
    }

    /**
     * 登录时保存的机构 nIndex，未保存时为 -1
     */
    private int getOrg() {
        try {
            // A missing or non-numeric stored value makes parseInt throw NumberFormatException,
            // which maps to -1.
            return Integer.parseInt(SpUtil.getPrincipalOrg());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void appPrincipalExercisesSuccess(AppPrincipalExercisesBean bean) {
        // 按班级名称归组
        Map<String, List<AppPrincipalExercisesBean.TInfoBean>> classMap = new LinkedHashMap<>();
        // A null bean or tInfo leaves the map empty, so both cards are still built, each with an
        // empty class list.
        if (bean != null && bean.getTInfo() != null) {
            for (AppPrincipalExercisesBean.TInfoBean infoBean : bean.getTInfo()) {
                // The LinkedHashMap keeps classes in the order they first appear in the reply. For
                // example, rows for classes A, B, A give two groups: A with two rows, then B with
                // one.
                List<AppPrincipalExercisesBean.TInfoBean> list = classMap.get(infoBean.getSName());
                if (list == null) {
                    list = new ArrayList<>();
                    classMap.put(infoBean.getSName(), list);
                }
                list.add(infoBean);
            }
        }
        List<ExercisesDataBean.DataBean> dataBeanList = new ArrayList<>();
        for (Map.Entry<String, List<AppPrincipalExercisesBean.TInfoBean>> entry : classMap.entrySet()) {
            ExercisesDataBean.DataBean dataBean = new ExercisesDataBean.DataBean();
            dataBean.setName(entry.getKey());
            dataBean.setInfoList(entry.getValue());
            dataBeanList.add(dataBean);
        }
        // Cleared only after the new class list is fully built.
        exercisesDataList.clear();
        // 卡片：1 平均分，0 完成率
        for (int nType : new int[]{1, 0}) {
            // Both cards receive the same dataBeanList instance and the current nTime; they differ
            // only in nType.
            ExercisesDataBean exercisesDataBean = new ExercisesDataBean();
            exercisesDataBean.setnType(nType);
            exercisesDataBean.setnTime(nTime);
            exercisesDataBean.setDataBeanList(dataBeanList);
            exercisesDataList.add(exercisesDataBean);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void appPrincipalExercisesFail() {
        // On failure the previous cards stay on screen; only the dialog is closed.
        closeLoadingDialog();
    }

    @Override
    public void appPrincipalExercisesEnd() {
        closeLoadingDialog();
    }
}
