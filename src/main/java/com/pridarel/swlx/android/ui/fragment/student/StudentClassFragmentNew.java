/*
 * Shows a student's class list with pull-to-refresh and a dropdown filter by class status.
 * initView reads the customer id, sets up the refresh layout and list adapter, and on first
 * creation builds three filter entries and starts the first load. Each load goes through classData
 * to the presenter with the current mGenre, and the presenter answers through the Success, Fail or
 * End callbacks, which end the refresh. Picking an entry in the popup grid changes mGenre, updates
 * the header label and reloads. dataList is shared by the popup adapter, so the selected entry
 * stays highlighted each time the popup is rebuilt.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentClassNewAdapter;
import com.pridarel.swlx.android.adapter.StudentClassNewShowAdapter;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentStudentClassNewBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentClassNewContract;
import com.pridarel.swlx.android.mvp.model.AppClassNewBean;
import com.pridarel.swlx.android.mvp.model.AppClassNewTypeBean;
import com.pridarel.swlx.android.mvp.presenter.StudentClassNewPresenter;
import com.pridarel.swlx.android.ui.activity.student.StudentCourseLearningActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentJoinClassActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentMyMessageActivity;
import com.pridarel.swlx.android.ui.widget.BasePopuWindow;
import com.pridarel.swlx.android.ui.widget.CustomRefreshHeader;

import java.util.ArrayList;
import java.util.List;

public class StudentClassFragmentNew extends MvpFragment<FragmentStudentClassNewBinding,
        StudentClassNewContract.Presenter> implements StudentClassNewContract.View {

    /**
     * Both strings are passed unchanged to the presenter on every request.
     */
    private String bn = "userDataApi", api = "app_newGetClassListForStudent";
    private int classId;
    /**
     * Read from the "login" preferences in initView, falling back to 0 when no value is stored.
     */
    private int customerId;

    private StudentClassNewAdapter mAdapter;
    /**
     * Filter entries shown in the popup; the clickflag on each marks which one is selected.
     */
    private List<AppClassNewTypeBean> dataList = new ArrayList<>();
    /**
     * Backing list of mAdapter; it is refilled in place rather than replaced, so the adapter keeps
     * seeing the same list object.
     */
    private List<AppClassNewBean> dataClassList = new ArrayList<>();
    /**
     * Cleared by the first classData call, so later initView runs neither rebuild the filter
     * entries nor show the first-load dialog again.
     */
    private boolean isFirst = true;
    /**
     * Genre sent with each request; starts at 0 to match the first filter entry, which is selected
     * initially.
     */
    private int mGenre = 0;

    private StudentClassNewShowAdapter studentClassAdapter;
    private BasePopuWindow window;
    private RecyclerView lsvMore;
    private View popupView;

    public static Fragment newInstance() {
        return new StudentClassFragmentNew();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_student_class_new;
    }

    /**
     * The first load uses showLoadingDialog, while refreshes and filter changes use the other
     * loading variant; isFirst flips here before the request is sent.
     */
    private void classData() {
        if (isFirst) {
            showLoadingDialog();
            isFirst = false;
        } else {
            showLoadingDialogNoShow();
        }
        getPresenter().appNewGetClassListForStudent(mContext, bn, api, customerId, mGenre);
    }

    @Override
    protected void initView() {

        customerId = mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0);

        mViewBinding.smartRefreshLayoutHome.setRefreshHeader(new CustomRefreshHeader(mContext));
        mViewBinding.smartRefreshLayoutHome.setEnableScrollContentWhenLoaded(true);//是否在加载完成的时候滚动列表显示新的内容
        mViewBinding.smartRefreshLayoutHome.setEnableFooterFollowWhenLoadFinished(true);//是否在全部加载完成的时候跟随Footer的弹性动画
        mViewBinding.smartRefreshLayoutHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                classData();
            }
        });

        // The adapter, layout manager, empty view and click callback are set up only once; a later
        // initView call reuses the adapter that already exists.
        if (mAdapter == null) {
            mAdapter = new StudentClassNewAdapter(R.layout.item_student_class_new, dataClassList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mViewBinding.recyclerViewClass.setLayoutManager(layoutManager);
            View v = getLayoutInflater().inflate(R.layout.item_student_class_nodata, mViewBinding.recyclerViewClass, false);
            // Shown by the adapter whenever dataClassList is empty, for example after a successful
            // load that returns no classes.
            mAdapter.setEmptyView(v);
            mViewBinding.recyclerViewClass.setAdapter(mAdapter);

            mAdapter.setOnClickListenerClass(new StudentClassNewAdapter.OnClickListenerClass() {
                @Override
                public void callback(AppClassNewBean bean) {
                    // Opens the course screen with the tapped class's id, name, teacher name and
                    // teacher picture URL.
                    StudentCourseLearningActivity.launcher(mContext, bean.getId(), bean.getName(), bean.getTeacherName(), bean.getTeacherHeadPicUrl());
                }
            });
        }

        // Adds the three entries with genres 0, 1 and 2, and flags only the first as selected;
        // this runs only before the first load.
        if (isFirst) {
            AppClassNewTypeBean type = new AppClassNewTypeBean();
            type.setName("全部");
            type.setGenre(0);
            type.setClickflag(true);
            AppClassNewTypeBean type1 = new AppClassNewTypeBean();
            type1.setName("开课中");
            type1.setGenre(1);
            type1.setClickflag(false);
            AppClassNewTypeBean type2 = new AppClassNewTypeBean();
            type2.setName("已结课");
            type2.setGenre(2);
            type2.setClickflag(false);

            dataList.add(type);
            dataList.add(type1);
            dataList.add(type2);

            // The header label starts with the first entry's name.
            mViewBinding.textViewBjtext.setText(dataList.get(0).getName());

            classData();
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.textViewJrclass.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                StudentJoinClassActivity.launcher(mContext);
            }
        });

        mViewBinding.tvMessage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                StudentMyMessageActivity.launcher(mContext);
            }
        });

        mViewBinding.relayoutClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the header to its highlighted "up" look while the popup is open; the
                // popup's dismiss listener switches it back.
                changeViewColor(false);
                dropDownPop();
            }
        });

    }

    @SuppressLint("WrongConstant")
    private void dropDownPop() {
        popupView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_class_new, null);
        window = new BasePopuWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);//宽填满、高自适应
        window.setFocusable(true);//获取焦点，可点击
        window.setOutsideTouchable(true);//设置外部可点击
        // A non-null background lets the window react to outside touches; together with
        // setOutsideTouchable, tapping outside closes it.
        window.setBackgroundDrawable(new ColorDrawable(0x0dffffff));
        window.update();
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeViewColor(true);
            }
        });
        // 显示在vLine的下面
        window.showAsDropDown(mViewBinding.vLine, 0, 5);
        lsvMore = popupView.findViewById(R.id.lsvMore);
        // Three columns, so the three filter entries fit on one row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        lsvMore.setLayoutManager(layoutManager);
        studentClassAdapter = new StudentClassNewShowAdapter(R.layout.item_class_pop_new, dataList);
        lsvMore.setAdapter(studentClassAdapter);

        // Tapping the popup's background area also closes it, which runs the dismiss listener.
        popupView.findViewById(R.id.view_classtype_bg).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                window.dismiss();
            }
        });

        studentClassAdapter.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one entry selected; tapping position 2 leaves the flags false,
                // false, true.
                for (int i = 0; i < dataList.size(); i++) {
                    if (position == i) {
                        dataList.get(i).setClickflag(true);
                    } else {
                        dataList.get(i).setClickflag(false);
                    }
                }
                studentClassAdapter.notifyDataSetChanged();
                // Position 0 shows a fixed heading instead of the entry's own name, so the label
                // differs from the one set in initView; position 1 shows entry 1's name.
                if (position == 0) {
                    mViewBinding.textViewBjtext.setText("课程状态");
                } else {
                    mViewBinding.textViewBjtext.setText(dataList.get(position).getName());
                }
                // The genre comes from the entry itself, not from the position, and the new list
                // is requested right away.
                mGenre = dataList.get(position).getGenre();
                classData();
                // Dismissing triggers the dismiss listener, which restores the header's normal
                // look.
                window.dismiss();
            }
        });

    }

    /**
     * isDown true restores the grey text, down arrow and grey background; false applies the blue
     * text, up arrow and blue background.
     */
    private void changeViewColor(boolean isDown) {
        if (isDown) {
            mViewBinding.textViewBjtext.setTextColor(ContextCompat.getColor(getContext(), R.color.color656565));
            mViewBinding.ivDownorup.setImageResource(R.mipmap.ic_class_down);
            mViewBinding.relayoutClass.setBackgroundResource(R.drawable.class_type_gary2);
        } else {
            mViewBinding.textViewBjtext.setTextColor(ContextCompat.getColor(getContext(), R.color.color15A7F8));
            mViewBinding.ivDownorup.setImageResource(R.mipmap.ic_class_up);
            mViewBinding.relayoutClass.setBackgroundResource(R.drawable.class_type_blue);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    public StudentClassNewContract.Presenter createPresenter() {
        return new StudentClassNewPresenter();
    }

    @Override
    public void appNewGetClassListForStudentSuccess(List<AppClassNewBean> result) {
        // Stops the pull-to-refresh animation whether or not the load came from a pull, then
        // closes the loading dialog.
        mViewBinding.smartRefreshLayoutHome.finishRefresh();
        closeLoadingDialog();
        // Clears and refills the list in place before notifying, so the shown rows exactly match
        // the new result.
        dataClassList.clear();
        dataClassList.addAll(result);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void appNewGetClassListForStudentFail() {
        // On failure the previously shown classes stay in the list unchanged.
        mViewBinding.smartRefreshLayoutHome.finishRefresh();
        closeLoadingDialog();
    }

    @Override
    public void appNewGetClassListForStudentEnd() {
        // Only ends the refresh animation; unlike the other two callbacks, it does not close the
        // loading dialog.
        mViewBinding.smartRefreshLayoutHome.finishRefresh();
    }
}
