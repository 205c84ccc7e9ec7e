/*
 * Shows a teacher the teaching-aid units for the id passed in as nID. Unit names load first, and
 * each unit's media loads only when the unit is first tapped. launcher puts nID and sName into the
 * intent, and initView reads them, sets up the adapter and asks the presenter for the chapter
 * list. getChapterDataListSuccess turns each chapter into a collapsed, unloaded unit bean. Tapping
 * an unloaded unit requests its details, and appTeachingDataInfoSuccess then marks that unit
 * loaded, flips its expansion and attaches its audio or video entries. Every Fail and End callback
 * closes the loading dialog.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.TeacherTeachingAssistanceDataAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherTeachingAssistanceDataBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.TeacherTeachingAssistanceDataContract;
import com.pridarel.swlx.android.mvp.model.AppTeachingDataInfoBean;
import com.pridarel.swlx.android.mvp.model.ChapterDataListBean;
import com.pridarel.swlx.android.mvp.model.TeachingAssistanceDataBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherTeachingAssistanceDataPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：教辅资料--老师
 */

public class TeacherTeachingAssistanceDataActivity extends MvpActivity<ActivityTeacherTeachingAssistanceDataBinding,
        TeacherTeachingAssistanceDataContract.Presenter> implements TeacherTeachingAssistanceDataContract.View {

    /**
     * The same list instance is handed to the adapter, and it is only changed in place with clear
     * and add, followed by notifyDataSetChanged, so it must not be reassigned.
     */
    private List<TeachingAssistanceDataBean> dataList = new ArrayList<>();
    private TeacherTeachingAssistanceDataAdapter mAdapter;
    /**
     * Index of the last tapped unit. Detail responses always apply to this index, so a second tap
     * before the first reply redirects where that reply lands.
     */
    private int currentPosition = -1;
    /**
     * Read from the intent in initView and sent as the only parameter of the chapter list request.
     */
    private String nID;

    /**
     * Starts this screen. nID selects which chapters load; sName replaces the header text only
     * when it is non-empty.
     */
    public static void launcher(Context context, String nID, String sName) {
        Intent i = new Intent(context, TeacherTeachingAssistanceDataActivity.class);
        i.putExtra("nID", nID);
        i.putExtra("sName", sName);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_teaching_assistance_data;
    }


    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(R.string.teaching_assistance_data);
        nID = getIntent().getStringExtra("nID");
        String sName = getIntent().getStringExtra("sName");
        if (!TextUtils.isEmpty(sName)) {
            mViewBinding.tvTeacherTeachingDataTitle.setText(sName);
        }
        // The null check sets up the adapter, layout manager, empty view and click listener once,
        // while the chapter request below runs on every call.
        if (mAdapter == null) {
            mAdapter = new TeacherTeachingAssistanceDataAdapter(R.layout.item_teacher_teaching_assistance_data, dataList);
            mViewBinding.brvTeacherTeachingData.setLayoutManager(new LinearLayoutManager(mContext));
            mViewBinding.brvTeacherTeachingData.setAdapter(mAdapter);
            setRecyclerTopImageEmptyView(mViewBinding.brvTeacherTeachingData, mAdapter, getString(R.string.no_data));
            // Only rl_unit is registered as a child click view, so the listener below fires only
            // for that view.
            mAdapter.addChildClickViewIds(R.id.rl_unit);
            mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Ignores taps on positions beyond the data, for example after the list was
                    // cleared.
                    if (position >= dataList.size()) {
                        return;
                    }
                    //点击教辅资料单元
                    if (view.getId() == R.id.rl_unit) {
                        TeachingAssistanceDataBean teachingAssistanceDataBean = dataList.get(position);
                        currentPosition = position;
                        // Once requested, a unit only toggles locally with no further network
                        // call.
                        if (teachingAssistanceDataBean.isRequest()) {
                            teachingAssistanceDataBean.setExpand(!teachingAssistanceDataBean.isExpand());
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            //请求数据
                            appTeachingDataInfo(teachingAssistanceDataBean.getId());
                        }
                    }
                }
            });
        }
        // Requested after the adapter exists, so the reply always has an adapter to notify.
        getChapterDataList();
    }

    private void appTeachingDataInfo(String id) {
        // An empty id means no request and no expansion.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Closed by appTeachingDataInfoEnd or appTeachingDataInfoFail.
        showLoadingDialog();
        getPresenter().appTeachingDataInfo(mContext, "app_TeachingData_info", id);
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


    @NonNull
    @Override
    public TeacherTeachingAssistanceDataContract.Presenter createPresenter() {
        return new TeacherTeachingAssistanceDataPresenter();
    }

    private void getChapterDataList() {
        // Without nID nothing is requested and the empty view stays.
        if (TextUtils.isEmpty(nID)) {
            return;
        }
        showLoadingDialog();
        getPresenter().getChapterDataList(mContext, "web_getChapterbyFascicle", nID);
    }

    @Override
    public void getChapterDataListSuccess(ChapterDataListBean bean) {
        // A null bean leaves the previous list in place; the End callback closes the dialog.
        if (bean == null) {
            return;
        }
        // Old units are dropped before the new ones are added, so a second successful load
        // replaces the list instead of appending to it.
        if (dataList.size() > 0) {
            dataList.clear();
        }
        List<ChapterDataListBean.TInfoBean> tInfoList = bean.getTInfo();
        if (tInfoList != null && tInfoList.size() > 0) {
            for (ChapterDataListBean.TInfoBean tInfoBean : tInfoList) {
                // Units are rebuilt from scratch, so earlier expansion and loaded contents are
                // discarded.
                TeachingAssistanceDataBean teachingAssistanceDataBean = new TeachingAssistanceDataBean();
                teachingAssistanceDataBean.setUnitName(tInfoBean.getName());
                teachingAssistanceDataBean.setId(tInfoBean.getId());
                dataList.add(teachingAssistanceDataBean);
            }

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getChapterDataListFail() {
        // Emptying the list on failure lets the empty view set in initView show.
        closeLoadingDialog();
        if (dataList.size() > 0) {
            dataList.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getChapterDataListEnd() {
        closeLoadingDialog();
    }

    @Override
    public void appTeachingDataInfoSuccess(AppTeachingDataInfoBean appTeachingDataInfoBean) {
        if (appTeachingDataInfoBean == null) {
            return;
        }
        // A reply that arrives before any unit was tapped has no unit to attach to and is dropped.
        if (currentPosition == -1) {
            return;
        }
        TeachingAssistanceDataBean teachingAssistanceDataBean = dataList.get(currentPosition);
        // Marks the unit loaded so later taps on it only toggle.
        teachingAssistanceDataBean.setRequest(true);
        // The expansion is toggled rather than set to true: a fresh unit has isExpand false, so
        // its first successful load opens it.
        teachingAssistanceDataBean.setExpand(!teachingAssistanceDataBean.isExpand());
        List<AppTeachingDataInfoBean.TInfoBean> tInfoList = appTeachingDataInfoBean.getTInfo();
        // A null or empty tInfo leaves the unit's content list unchanged, but the unit is still
        // marked loaded and toggled above.
        if (tInfoList != null && tInfoList.size() > 0) {
            List<TeachingAssistanceDataBean.UnitContentBean> unitContentList = new ArrayList<>();
            for (AppTeachingDataInfoBean.TInfoBean tInfoBean : tInfoList) {
                TeachingAssistanceDataBean.UnitContentBean unitContentBean = new TeachingAssistanceDataBean.UnitContentBean();
                // Entries with an empty play URL are skipped and do not appear in the unit.
                if (!TextUtils.isEmpty(tInfoBean.getSPlayUrl())) {
                    unitContentBean.setTitle(tInfoBean.getTitle());
                    unitContentBean.setPlayUrl(tInfoBean.getSPlayUrl());
                    // Takes the text after the last dot. ".../a.mp3" gives "mp3", which is type 1
                    // (audio); ".../a.mp4" gives type 2 (video). With no dot the index is -1 + 1 =
                    // 0, so the whole URL is checked.
                    int index = tInfoBean.getSPlayUrl().lastIndexOf(".") + 1;
                    String sPlayUrl = tInfoBean.getSPlayUrl().substring(index);
                    // Any extension that does not contain "mp3" counts as video, for example "m4a"
                    // or "mp4".
                    if (sPlayUrl.contains("mp3")) {
                        //音频
                        unitContentBean.setType(1);
                    } else {
                        //视频
                        unitContentBean.setType(2);
                    }
                    unitContentList.add(unitContentBean);
                }
            }
            teachingAssistanceDataBean.setUnitContentList(unitContentList);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appTeachingDataInfoFail() {
        closeLoadingDialog();
        // With no tapped unit there is nothing to reset, and only the adapter is refreshed.
        if (currentPosition != -1) {
            TeachingAssistanceDataBean teachingAssistanceDataBean = dataList.get(currentPosition);
            // A failure leaves the unit unrequested and collapsed, so a later tap requests it
            // again.
            teachingAssistanceDataBean.setRequest(false);
            teachingAssistanceDataBean.setExpand(false);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appTeachingDataInfoEnd() {
        // Closes the dialog that appTeachingDataInfo opened.
        closeLoadingDialog();
    }
}
