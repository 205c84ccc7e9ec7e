/*
 * Shows a bottom sheet that loads the exercises for one class index and lets the user pick one.
 * The caller sets the current selection, the class index and a listener before showing it.
 * initView builds the adapter over dataList, creates its own presenter and starts the request. The
 * success callback replaces the list contents. A tap records the item's id and name, reports them
 * to the listener and closes the dialog. onDestroy releases the presenter.
 */
package com.pridarel.swlx.android.ui.alert;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.BaseDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.SelectxercisesAdapter;
import com.pridarel.swlx.android.databinding.AlertSelectExercisesBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.contract.SelectExercisesContract;
import com.pridarel.swlx.android.mvp.model.TeacherExercisesInfoBean;
import com.pridarel.swlx.android.mvp.presenter.SelectExercisesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择习题：列出所选班级的习题，点击一项回调其 id 与名称后关闭
 */
public class AlertSelectExercises extends BaseDialogFragment<AlertSelectExercisesBinding> implements SelectExercisesContract.View {

    /**
     * Given to adapter.updateData at setup and again after each tap; it is null unless setSelectID
     * was called.
     */
    private String selectId;
    private String selectName;
    /**
     * Stays -1 unless setSelectClassIndex is called before the dialog is shown, and is sent
     * unchanged as the request parameter.
     */
    private int selectClassIndex = -1;
    private OnSelectExercisesListener onSelectExercisesListener;
    private SelectExercisesContract.Presenter presenter;
    private SelectxercisesAdapter adapter;
    /**
     * Shared with the adapter and only cleared and refilled, never reassigned.
     */
    private final List<TeacherExercisesInfoBean.TInfoBean> dataList = new ArrayList<>();

    @Override
    protected void dismissEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.alert_select_exercises;
    }

    @Override
    protected boolean isBottomDialog() {
        return true;
    }

    @Override
    protected void initView() {
        adapter = new SelectxercisesAdapter(R.layout.item_select_exercises, dataList);
        mViewDataBinding.rvExercises.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewDataBinding.rvExercises.setAdapter(adapter);
        // At this point the list is still empty; the mark applies once the data arrives and the
        // adapter is notified.
        adapter.updateData(selectId);

        // This dialog creates its own presenter here, and attachView comes before the request so
        // the presenter has this view to report to.
        presenter = new SelectExercisesPresenter();
        presenter.attachView(this);
        presenter.teacherExercisesInfo(getContext(), "exercises_info", selectClassIndex);
    }

    @Override
    protected void initListener() {
        mViewDataBinding.ivClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });
        // adapter is created in initView, so this line needs initView to have run first.
        adapter.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            protected void onSingleItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // Reads dataList directly with the adapter's position, so the list and the adapter
                // must stay in step.
                TeacherExercisesInfoBean.TInfoBean item = dataList.get(position);
                selectId = item.getSExTopId();
                selectName = item.getSName();
                adapter.updateData(selectId);
                if (onSelectExercisesListener != null) {
                    onSelectExercisesListener.selectExercises(selectId, selectName);
                }
                dismiss();
            }
        });
    }

    /**
     * 当前已选的习题，列表中会标出
     */
    public AlertSelectExercises setSelectID(String id, String name) {
        this.selectId = id;
        this.selectName = name;
        return this;
    }

    public AlertSelectExercises setSelectClassIndex(int classIndex) {
        this.selectClassIndex = classIndex;
        return this;
    }

    public AlertSelectExercises setOnSelectExercisesListener(OnSelectExercisesListener listener) {
        this.onSelectExercisesListener = listener;
        return this;
    }

    @Override
    public void teacherExercisesInfoSuccess(TeacherExercisesInfoBean teacherExercisesInfoBean) {
        // Cleared first, so a null bean or a null tInfo ends with an empty list.
        dataList.clear();
        if (teacherExercisesInfoBean != null && teacherExercisesInfoBean.getTInfo() != null) {
            dataList.addAll(teacherExercisesInfoBean.getTInfo());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A failure keeps whatever list is already shown.
     */
    @Override
    public void teacherExercisesInfoFail() {

    }

    @Override
    public void teacherExercisesInfoEnd() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initView; setting it to null stops a second destroy.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    public interface OnSelectExercisesListener {
        void selectExercises(String id, String text);
    }
}
