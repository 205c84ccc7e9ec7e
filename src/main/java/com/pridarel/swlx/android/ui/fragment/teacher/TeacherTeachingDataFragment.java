/*
 * Shows teaching materials for the teacher's selected class: a three-column grid of materials from
 * other classes, with a horizontal list of the teacher's own materials placed in its header. Both
 * lists are loaded by the presenter for the class index kept in SpUtil, and are skipped when that
 * index is -1. Each success callback parses the response's tInfo JSON string into material beans.
 * Tapping the class label requests the teacher's organisations and classes, saves them to SpUtil
 * and opens a class-switch dialog. That dialog's callback refreshes the label and reloads both
 * lists. Tapping a material with an id opens its detail screen.
 */
package com.pridarel.swlx.android.ui.fragment.teacher;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.MyCourseAdapter;
import com.pridarel.swlx.android.adapter.OtherCourseAdapter;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentTeacherTeachingDataBinding;
import com.pridarel.swlx.android.databinding.HeaderTeachingResourcesBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.TeacherTeachingDataContract;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;
import com.pridarel.swlx.android.mvp.model.AppRefreshClassBean;
import com.pridarel.swlx.android.mvp.model.TeachingDataBean;
import com.pridarel.swlx.android.mvp.model.WebResourcesClassInfoBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherTeachingDataPresenter;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherTeachingAssistanceDataActivity;
import com.pridarel.swlx.android.ui.alert.AlertSwitchGradeClass;
import com.pridarel.swlx.android.ui.widget.DividerGridItemDecoration;
import com.pridarel.swlx.android.util.DensityUtil;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TeacherTeachingDataFragment extends MvpFragment<FragmentTeacherTeachingDataBinding, TeacherTeachingDataContract.Presenter>
        implements TeacherTeachingDataContract.View {

    /**
     * Binding for the header that holds the own-materials list; it is created in the
     * other-materials setup block, so that block must run before the own-materials adapter is
     * built.
     */
    private HeaderTeachingResourcesBinding mHeadBinding;

    private MyCourseAdapter myCourseAdapter;
    private OtherCourseAdapter otherCourseAdapter;

    /**
     * Bound to otherCourseAdapter; cleared and refilled in place on each load so the adapter keeps
     * the same list.
     */
    private List<TeachingDataBean> otherCourseList = new ArrayList<>();
    /**
     * Bound to myCourseAdapter and refreshed in place the same way.
     */
    private List<TeachingDataBean> myCourseList = new ArrayList<>();

    public static TeacherTeachingDataFragment newInstance() {
        return new TeacherTeachingDataFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_teacher_teaching_data;
    }

    @Override
    protected void initView() {
        // Falls back to the "not set" text when no class has been selected yet.
        mViewBinding.tvGradeClass.setText(TextUtils.isEmpty(SpUtil.getSelectTeacherClass())
                ? mContext.getString(R.string.not_set) : SpUtil.getSelectTeacherClass());

        //非本班点击
        if (otherCourseAdapter == null) {
            // Created only once, even though initView may run again; the grid gets 3 columns with
            // 15 dp spacing.
            otherCourseAdapter = new OtherCourseAdapter(R.layout.item_other_course, otherCourseList);
            mViewBinding.rvOtherCourse.setLayoutManager(new GridLayoutManager(mContext, 3));
            mViewBinding.rvOtherCourse.setAdapter(otherCourseAdapter);
            mViewBinding.rvOtherCourse.addItemDecoration(new DividerGridItemDecoration(mContext,
                    DensityUtil.dp2px(15.0F), true));
            // The header is added with the empty-view flag on, so the own-materials list stays
            // visible even when no other-class materials exist.
            View otherCourseHead = LayoutInflater.from(mContext).inflate(R.layout.header_teaching_resources, null);
            mHeadBinding = DataBindingUtil.bind(otherCourseHead);
            otherCourseAdapter.addHeaderView(otherCourseHead);
            otherCourseAdapter.setHeaderWithEmptyEnable(true);//数据为空时是否显示头
            setRecyclerTopImageEmptyView(mViewBinding.rvOtherCourse, otherCourseAdapter, mContext.getString(R.string.no_data));

            //非本班
            otherCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Rejects a tap whose position is past the current list, for example after a
                    // reload has just cleared it.
                    if (otherCourseList.size() <= position) {
                        return;
                    }

                    TeachingDataBean bean = otherCourseList.get(position);
                    if (bean == null) {
                        return;
                    }

                    // Items without an id cannot be opened, so the tap is ignored.
                    if (TextUtils.isEmpty(bean.getNID())) {
                        return;
                    }
                    TeacherTeachingAssistanceDataActivity.launcher(mContext, bean.getNID(), bean.getSName());
                }
            });
        }

        // Relies on mHeadBinding from the block above, because this list lives inside that header
        // view.
        if (myCourseAdapter == null) {
            myCourseAdapter = new MyCourseAdapter(R.layout.item_my_course, myCourseList);
            mHeadBinding.rvMyCourse.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            mHeadBinding.rvMyCourse.setAdapter(myCourseAdapter);
            setRecyclerTopImageEmptyView(mHeadBinding.rvMyCourse, myCourseAdapter, mContext.getString(R.string.no_data));

            //本班点击
            myCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (myCourseList.size() <= position) {
                        return;
                    }

                    TeachingDataBean bean = myCourseList.get(position);
                    if (bean == null) {
                        return;
                    }

                    // Same rule as the other-class list: only items with an id open the detail
                    // screen.
                    if (TextUtils.isEmpty(bean.getNID())) {
                        return;
                    }
                    TeacherTeachingAssistanceDataActivity.launcher(mContext, bean.getNID(), bean.getSName());
                }
            });
        }

        // Both lists are requested on every initView run, not only the first.
        myResourcesClassInfo();
        otherResourcesClassInfo();
    }

    @Override
    protected void initListener() {
        mViewBinding.rlGradeClass.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                appRefreshClass();
            }
        });
    }

    /**
     * 我的资料
     */
    private void myResourcesClassInfo() {
        // -1 means no class is selected, so nothing is requested and the lists keep their current
        // contents.
        if (SpUtil.getSelectTeacherClassIndex() == -1) {
            return;
        }
        showLoadingDialog();
        // Both requests use the same action and class index; the last argument 0 asks for this
        // class's own materials, while the other-class request passes 1.
        getPresenter().myResourcesClassInfo(mContext, "web_resources_class_info", SpUtil.getSelectTeacherClassIndex(), 0);
    }

    /**
     * 非本班资料
     */
    private void otherResourcesClassInfo() {
        if (SpUtil.getSelectTeacherClassIndex() == -1) {
            return;
        }
        showLoadingDialog();
        getPresenter().otherResourcesClassInfo(mContext, "web_resources_class_info", SpUtil.getSelectTeacherClassIndex(), 1);
    }

    /**
     * 我的资料 - 成功
     *
     * @param bean
     */
    @Override
    public void myResourcesClassInfoSuccess(WebResourcesClassInfoBean bean) {
        // The list is emptied before parsing, so a null bean or empty tInfo leaves an empty list
        // and the empty view shows.
        if (myCourseList.size() > 0) {
            myCourseList.clear();
        }

        if (bean == null) {
            if (myCourseAdapter != null) {
                myCourseAdapter.notifyDataSetChanged();
            }
            return;
        }

        // tInfo is a JSON array in string form, not an object tree, so it is parsed separately
        // below.
        String tInfo = bean.getTInfo();
        if (TextUtils.isEmpty(tInfo)) {
            if (myCourseAdapter != null) {
                myCourseAdapter.notifyDataSetChanged();
            }
            return;
        }

        Type type = new TypeToken<List<TeachingDataBean>>() {
        }.getType();
        // Null entries in the parsed array are skipped, so the list never holds null items.
        List<TeachingDataBean> tempList = GsonUtil.buildGson().fromJson(tInfo, type);
        if (tempList != null && tempList.size() > 0) {
            for (TeachingDataBean mdata : tempList) {
                if (mdata == null) {
                    continue;
                }

                myCourseList.add(mdata);
            }
        }

        if (myCourseAdapter != null) {
            myCourseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 我的资料 - 失败
     */
    @Override
    public void myResourcesClassInfoFail() {
        // On failure the list is emptied rather than left with stale data from a previous class.
        closeLoadingDialog();
        if (myCourseList.size() > 0) {
            myCourseList.clear();
        }

        if (myCourseAdapter != null) {
            myCourseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 我的资料 - 结束
     */
    @Override
    public void myResourcesClassInfoEnd() {
        // The loading dialog is closed here and in the fail callback, not in the success callback.
        closeLoadingDialog();
    }

    /**
     * 非本班资料 - 成功
     *
     * @param bean
     */
    @Override
    public void otherResourcesClassInfoSuccess(WebResourcesClassInfoBean bean) {
        // Mirrors myResourcesClassInfoSuccess for the other-class grid: clear, parse tInfo, skip
        // null entries, then refresh.
        if (otherCourseList.size() > 0) {
            otherCourseList.clear();
        }

        if (bean == null) {
            if (otherCourseAdapter != null) {
                otherCourseAdapter.notifyDataSetChanged();
            }
            return;
        }

        String tInfo = bean.getTInfo();
        if (TextUtils.isEmpty(tInfo)) {
            if (otherCourseAdapter != null) {
                otherCourseAdapter.notifyDataSetChanged();
            }
            return;
        }

        Type type = new TypeToken<List<TeachingDataBean>>() {
        }.getType();
        // An empty or null result leaves the grid empty, and the header stays visible.
        List<TeachingDataBean> tempList = GsonUtil.buildGson().fromJson(tInfo, type);
        if (tempList != null && tempList.size() > 0) {
            for (TeachingDataBean mdata : tempList) {
                if (mdata == null) {
                    continue;
                }

                otherCourseList.add(mdata);
            }
        }

        if (otherCourseAdapter != null) {
            otherCourseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 非本班资料 - 失败
     */
    @Override
    public void otherResourcesClassInfoFail() {
        closeLoadingDialog();
        // Clears stale items so a failed load for a newly selected class does not show the old
        // class's materials.
        if (otherCourseList.size() > 0) {
            otherCourseList.clear();
        }

        if (otherCourseAdapter != null) {
            otherCourseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 非本班资料 - 结束
     */
    @Override
    public void otherResourcesClassInfoEnd() {
        // Ends the loading state started by otherResourcesClassInfo.
        closeLoadingDialog();
    }

    /**
     * 班级列表
     */
    private void appRefreshClass() {
        // Without a stored phone number the class list cannot be requested, so the tap does
        // nothing.
        if (TextUtils.isEmpty(SpUtil.getTeacherPhone())) {
            return;
        }
        showLoadingDialog();
        getPresenter().appRefreshClass(mContext, "app_refreshclass", SpUtil.getTeacherPhone(), 1);
    }

    /**
     * 班级列表 - 成功
     *
     * @param bean
     */
    @Override
    public void appRefreshClassSuccess(AppRefreshClassBean bean) {
        if (bean == null) {
            return;
        }

        // Each entry is one organisation with its classes in tData; both are copied into
        // AppOrgCampusNameBean objects that are stored as JSON.
        List<AppRefreshClassBean.TInfoBean> leftSectionItemList = bean.getTInfo();
        if (leftSectionItemList != null && leftSectionItemList.size() > 0) {
            List<AppOrgCampusNameBean> orgBeanList = new ArrayList<>();
            for (AppRefreshClassBean.TInfoBean infoBean : leftSectionItemList) {
                AppOrgCampusNameBean orgBean = new AppOrgCampusNameBean();
                orgBean.setnUid(infoBean.getNUid());
                orgBean.setnSex(infoBean.getNSex());
                orgBean.setsName(infoBean.getSName());
                orgBean.setsOrg(infoBean.getSOrg());
                orgBean.setPhoto(infoBean.getPhoto());

                List<AppRefreshClassBean.TInfoBean.TDataBean> tDataList = infoBean.getTData();
                // An organisation with no classes keeps no campus list.
                if (tDataList != null && tDataList.size() > 0) {
                    List<AppOrgCampusNameBean.CampusNameBean> campusNameList = new ArrayList<>();
                    for (AppRefreshClassBean.TInfoBean.TDataBean tDataBean : tDataList) {
                        AppOrgCampusNameBean.CampusNameBean campusNameBean = new AppOrgCampusNameBean.CampusNameBean();
                        campusNameBean.setnIndex(tDataBean.getNIndex());
                        campusNameBean.setsCampus(tDataBean.getSCampus());
                        campusNameBean.setsName(tDataBean.getSName());
                        campusNameBean.setsOrg(tDataBean.getSOrg());

                        campusNameList.add(campusNameBean);
                    }

                    orgBean.setCampusNameList(campusNameList);
                }

                orgBeanList.add(orgBean);
            }

            // The whole converted list is saved to SpUtil whenever the response has entries.
            String json = GsonUtil.buildGson().toJson(orgBeanList);
            SpUtil.setTeacherOrgCampusName(json);
            if (!TextUtils.isEmpty(SpUtil.getSelectTeacherOrg())) {//已经选择班级了
                // Looks for the organisation whose sOrg equals the saved selection.
                for (AppOrgCampusNameBean orgBean : orgBeanList) {
                    if (orgBean.getsOrg().equals(SpUtil.getSelectTeacherOrg())) {//查看组织里面是否包含当前选中的班级
                        List<AppOrgCampusNameBean.CampusNameBean> list = orgBean.getCampusNameList();
                        if (list != null && list.size() > 0) {
                            // The teacher's profile and that organisation's class list are updated
                            // only when the matching organisation has at least one class.
                            SpUtil.setAvatar(orgBean.getPhoto());
                            SpUtil.setTeacherName(orgBean.getsName());
                            SpUtil.setTeacherSex(orgBean.getnSex());
                            String campJson = GsonUtil.buildGson().toJson(list);
                            SpUtil.setSelectTeacherClassJson(campJson);
                        }
                        // The loop stops at the first matching organisation, whether or not its
                        // profile was updated.
                        break;
                    }
                }
            }
        }

        // The dialog opens even when the response had no entries; only a null bean skips it.
        new AlertSwitchGradeClass().setOnAlertSwitchGradeClassListener(new AlertSwitchGradeClass.OnAlertSwitchGradeClassListener() {
            @Override
            public void switchGradeClass() {
                // The dialog callback runs after a new class is chosen, so the label and both
                // lists reflect the new selection.
                mViewBinding.tvGradeClass.setText(TextUtils.isEmpty(SpUtil.getSelectTeacherClass())
                        ? mContext.getString(R.string.not_set) : SpUtil.getSelectTeacherClass());

                myResourcesClassInfo();
                otherResourcesClassInfo();
            }
        }).show(getFragmentManager(), "switchGradeClass");
    }

    /**
     * 班级列表 - 失败
     */
    @Override
    public void appRefreshClassFail() {
        // Closes the loading state started by appRefreshClass when the request fails.
        closeLoadingDialog();
    }

    /**
     * 班级列表 - 结束
     */
    @Override
    public void appRefreshClassEnd() {
        // Closes the loading state started by appRefreshClass after a successful request.
        closeLoadingDialog();
    }

    @NonNull
    @Override
    public TeacherTeachingDataContract.Presenter createPresenter() {
        // Supplies the presenter that getPresenter returns for every request in this fragment.
        return new TeacherTeachingDataPresenter();
    }
}
