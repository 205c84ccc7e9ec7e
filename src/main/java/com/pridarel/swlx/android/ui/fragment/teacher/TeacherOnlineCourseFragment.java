/*
 * Lists the AI class sessions of a teacher's selected class and opens a playback or a live-class
 * screen for a tapped session. Each resume requests the teacher's classes with the customerId read
 * in initView. appClassSuccess picks or restores the selected class, which is kept in SpUtil, and
 * calls appAIClassTime; its result fills classScheduleList for the RecyclerView. A drop-down popup
 * changes the class, stores the choice and reloads the schedule. Tapping a session stores its
 * index, chapter and date in fields and requests its videos, and appAIClassVideoSuccess passes
 * those fields to the screen it launches.
 */
package com.pridarel.swlx.android.ui.fragment.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.TeacherClassAdapter;
import com.pridarel.swlx.android.adapter.TeacherClassScheduleAdapter;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentTeacherOnlineCourseBinding;
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.contract.TeacherOnlineCourseContract;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.mvp.model.AppAIStudentClassOnlineCourseBean;
import com.pridarel.swlx.android.mvp.model.LiveExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.TeacherClassBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherOnlineCoursePresenter;
import com.pridarel.swlx.android.ui.activity.CommonPlaybackActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentLiveClassActivity;
import com.pridarel.swlx.android.util.DateUtils;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TeacherOnlineCourseFragment extends MvpFragment<FragmentTeacherOnlineCourseBinding, TeacherOnlineCourseContract.Presenter> implements TeacherOnlineCourseContract.View {

    /**
     * Read from the loginteacher preferences in initView, 0 when absent, and sent with each
     * class-list request made in onResume.
     */
    private int customerId;
    /**
     * Id of the class shown in the selector label; the schedule request itself reads the class
     * index from SpUtil instead.
     */
    private int classId;
    //时间间隔
    private final int duration = 3;
    private TeacherClassScheduleAdapter classScheduleAdapter;
    private List<AppAIStudentClassOnlineCourseBean.TInfoBean> classScheduleList = new ArrayList<>();
    /**
     * Filled in appAIClassVideoSuccess and sent as JSON to the live-class screen.
     */
    private List<LiveExercisesInfoBean> liveExercisesInfoList = new ArrayList<>();
    /**
     * Set true by a schedule tap, and it makes appAIClassVideoSuccess take the playback branch.
     */
    private boolean isPlayback;
    /**
     * selectChapter, selectIndex and selectTimestamp come from the tapped session and are passed
     * to the screen launched from appAIClassVideoSuccess.
     */
    private String selectChapter;
    private int selectIndex;
    private long selectTimestamp;
    private List<TeacherClassBean> classdataList = new ArrayList<>();
    /**
     * True until the first class list arrives, so only that first list auto-selects its first
     * class.
     */
    private boolean isFirst = true;

    public static TeacherOnlineCourseFragment newInstance() {
        return new TeacherOnlineCourseFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_teacher_online_course;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the class list on every resume; appClassSuccess then reloads the schedule of the
        // selected class.
        classData(customerId);
    }

    @Override
    protected void initView() {
        customerId = mContext.getSharedPreferences("loginteacher", Context.MODE_PRIVATE).getInt("customerId", 0);
        // The adapter and its listener are created only once. The adapter keeps the
        // classScheduleList instance, so that list is cleared and refilled in place, never
        // replaced.
        if(classScheduleAdapter == null){
            classScheduleAdapter = new TeacherClassScheduleAdapter(R.layout.item_hdkt_list, classScheduleList);
            mViewBinding.rvHdktCourses.setLayoutManager(new LinearLayoutManager(mContext));
            mViewBinding.rvHdktCourses.setAdapter(classScheduleAdapter);
            classScheduleAdapter.setOnClassScheduleClickListener(new TeacherClassScheduleAdapter.OnClassScheduleClickListener() {
                @Override
                public void OnClassScheduleClickListener(int position) {
                    // Ignores a position past the end of the list, such as a click that arrives
                    // after the list was cleared.
                    if(position >= classScheduleList.size()){
                        return;
                    }
                    AppAIStudentClassOnlineCourseBean.TInfoBean tInfoBean = classScheduleList.get(position);
                    selectIndex = tInfoBean.getnIndex();
                    selectChapter = tInfoBean.getsChapter();
                    selectTimestamp = DateUtils.getTimestamp(tInfoBean.getsDate());
                    isPlayback = true;
                    // The results arrive in appAIClassVideoSuccess, which reads the fields set
                    // just above.
                    appAIClassVideo(selectIndex);
                }
            });
        }
    }

    /**
     * 查询班级
     */
    private void classData(int customerId) {
        showLoadingDialog(true);
        // Results come back through appClassSuccess, appClassFail and appClassEnd.
        getPresenter().appTeacherClass(mContext, "userDataApi", "app_getClassListForTeacher", customerId, 0);
    }

    @Override
    protected void initListener() {
        mViewBinding.relayoutClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropDownPop();
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void dropDownPop() {
        // A new popup is built on each tap. The layout is inflated without a parent, so the
        // popup's own size arguments decide its size.
        View shareView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_class,null);

         final  android.widget.PopupWindow popupWindow =new android.widget.PopupWindow(shareView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
         //设置背景
         popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#fff5f6fb")));
         //设置点击外部可以关闭
         popupWindow.setFocusable(true);
         //设置下拉关闭
         popupWindow.setOutsideTouchable(true);

         popupWindow.setBackgroundDrawable(new ColorDrawable(0x0DFFFFFF));

         // 更新popupWindow的状态
         popupWindow.update();
         // Shown full width just below the class row, offset 5 pixels down.
         popupWindow.showAsDropDown(mViewBinding.relayoutClass, 0 , 5);


        RecyclerView lsvMore = shareView.findViewById(R.id.lsvMore);

        //线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置布局方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lsvMore.setLayoutManager(layoutManager);

        TeacherClassAdapter adapter = new TeacherClassAdapter(R.layout.item_class_pop, classdataList);
         lsvMore.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnSingleItemClickListener() {

            @Override
            protected void onSingleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //将选中的数据填充到界面
                mViewBinding.textViewBjtext.setText(classdataList.get(position).getName());
                //将选中班级编号记录
                classId =  classdataList.get(position).getId();

                // Storing the index and the name in SpUtil keeps this choice through the next
                // resume, when appClassSuccess reads them back.
                SpUtil.setSelectTeacherClassIndex(classId);
                SpUtil.setSelectTeacherClass(classdataList.get(position).getName());
                showLoadingDialog();
                appAIClassTime();
                popupWindow.dismiss();
            }
        });
    }


    private void appAIClassTime(){
        // A stored index of -1 means no class is selected, so no request is made.
        if(SpUtil.getSelectTeacherClassIndex() == -1){
            return;
        }
        showLoadingDialog(true);
        getPresenter().appGetAllAIClass(mContext, SpUtil.getSelectTeacherClassIndex());
    }

    @Override
    public void appGetAllAIClassSuccess(AppAIStudentClassOnlineCourseBean appAIStudentClassOnlineCourseBean) {
        closeLoadingDialog();
        // Cleared in place because the adapter holds this same list instance.
        if(classScheduleList.size() > 0){
            classScheduleList.clear();
        }
        List<AppAIStudentClassOnlineCourseBean.TInfoBean> tInfo = appAIStudentClassOnlineCourseBean.getTInfo();
        // A null or empty result shows the no-data view and hides the list.
        if(tInfo != null && tInfo.size() > 0){
            classScheduleList.addAll(tInfo);
            mViewBinding.llNodata.setVisibility(View.GONE);
            mViewBinding.rvHdktCourses.setVisibility(View.VISIBLE);
        }else{
            mViewBinding.llNodata.setVisibility(View.VISIBLE);
            mViewBinding.rvHdktCourses.setVisibility(View.GONE);
        }
        if(classScheduleAdapter != null){
            classScheduleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appGetAllAIClassFail() {
        closeLoadingDialog();
        mViewBinding.llNodata.setVisibility(View.VISIBLE);
        mViewBinding.rvHdktCourses.setVisibility(View.GONE);
    }

    @Override
    public void appGetAllAIClassEnd() {
        closeLoadingDialog();
    }

    @Override
    public void appAIClassVideoSuccess(AppAIClassVideoBean appAiClassVideoBean) {
        if(appAiClassVideoBean == null){
            return;
        }
        List<AppAIClassVideoBean.TInfoBean> tInfo = appAiClassVideoBean.getTInfo();
        if(tInfo != null && tInfo.size() > 0){
            // A tapped session always opens playback of the first video.
            if(isPlayback){
                AppAIClassVideoBean.TInfoBean tInfoBean = tInfo.get(0);
                CommonPlaybackActivity.launcher(mContext, GsonUtil.buildGson().toJson(tInfoBean), selectChapter);
            }else{
                // An nStates of 2 also opens playback of the first video; any other value builds
                // the timed exercise list for the live class.
                if(appAiClassVideoBean.getnStates() == 2){
                    AppAIClassVideoBean.TInfoBean tInfoBean = tInfo.get(0);
                    CommonPlaybackActivity.launcher(mContext, GsonUtil.buildGson().toJson(tInfoBean), selectChapter);
                }else{
                    // Start times are compared as strings, so the order is chronological only when
                    // all of them share one fixed-width format.
                    Collections.sort(tInfo, new Comparator<AppAIClassVideoBean.TInfoBean>() {
                        @Override
                        public int compare(AppAIClassVideoBean.TInfoBean o1, AppAIClassVideoBean.TInfoBean o2) {
                            return o1.getStartTime().compareTo(o2.getStartTime());
                        }
                    });
                    for(int i = 0; i < tInfo.size(); i++){
                        AppAIClassVideoBean.TInfoBean tInfoBean = tInfo.get(i);
                        LiveExercisesInfoBean liveExercisesInfoBean = new LiveExercisesInfoBean();
                        liveExercisesInfoBean.setExercisesId(tInfoBean.getExercisesId());
                        // An empty duration counts as 10.
                        liveExercisesInfoBean.setDuration(TextUtils.isEmpty(tInfoBean.getDuration()) ? 10 : Integer.parseInt(tInfoBean.getDuration()));
                        liveExercisesInfoBean.setPlayUrl(tInfoBean.getSPlayUrl());
                        liveExercisesInfoBean.setExercisesTitle(tInfoBean.getExercisesTitle());
                        // Worked example: the third exercise (i = 2) starts at 300, and the
                        // earlier two have durations 10 and 20. endTime = 303 and finalStartTime =
                        // 300 + (10 + 4) + (20 + 4) = 338; with its own duration of 15,
                        // finalEndTime = 338 + 15 + 7 = 360.
                        long startTime = DateUtils.getSeconds(tInfoBean.getStartTime());
                        long endTime = startTime + duration;
                        long finalStartTime = startTime;
                        //计算题目开始时间
                        for(int j = 0; j < i; j++){
                            int totalProblemDuration = Integer.parseInt(tInfo.get(j).getDuration());
                            //练习加上关键点作答的总时长
                            finalStartTime = finalStartTime + totalProblemDuration + (7 - duration);
                        }
                        //计算题目结束时间
                        //加上本题题目的答题时间
                        long finalEndTime = finalStartTime + (liveExercisesInfoBean.getDuration() + 7);
                        liveExercisesInfoBean.setExercisesStart(startTime);
                        liveExercisesInfoBean.setExercisesEnd(endTime);
                        liveExercisesInfoBean.setTimeStart(finalStartTime);
                        liveExercisesInfoBean.setTimeEnd(finalEndTime);
                        liveExercisesInfoList.add(liveExercisesInfoBean);
                    }
                    // The whole exercise list goes to the live-class screen as JSON, along with
                    // the tapped session's chapter, index and timestamp.
                    StudentLiveClassActivity.launcher(mContext, GsonUtil.buildGson().toJson(liveExercisesInfoList), selectChapter, selectIndex, selectTimestamp);
                }
            }
        }
    }

    private void appAIClassVideo(int index){
        // An index of -1 returns before the dialog is shown and before any request is made.
        if(index == -1){
            return;
        }
        showLoadingDialog(true);
        getPresenter().appAIClassVideo(mContext, "app_AIClass_video", index);
    }

    @Override
    public void appAIClassVideoFail() {
        closeLoadingDialog();
    }

    @Override
    public void appAIClassVideoEnd() {
        closeLoadingDialog();
    }

    @Override
    public void appClassSuccess(List<TeacherClassBean> classBeanList) {
        if(classdataList.size() > 0){
            classdataList.clear();
        }
        classdataList = classBeanList;
        // Only on the first non-empty load does the first class become the selection, stored in
        // SpUtil and shown in the label.
        if (isFirst && classdataList.size() > 0) {
            classId = classdataList.get(0).getId();
            mViewBinding.textViewBjtext.setText(classdataList.get(0).getName());
            SpUtil.setSelectTeacherClassIndex(classId);
            SpUtil.setSelectTeacherClass(classdataList.get(0).getName());
        }
        // Cleared even when the first list is empty, so a later non-empty load keeps whatever
        // selection SpUtil already holds.
        isFirst = false;
        if (classdataList.size() > 0) {
            // Read back from SpUtil so that a class chosen in the popup stays selected when the
            // list reloads on resume.
            classId = SpUtil.getSelectTeacherClassIndex();
            mViewBinding.textViewBjtext.setText(SpUtil.getSelectTeacherClass());
            appAIClassTime();
        } else {
            // With no classes, the dialog from classData is closed here and no schedule is
            // requested.
            closeLoadingDialog();
        }
    }

    @Override
    public void appClassFail() {
        closeLoadingDialog();
    }

    @Override
    public void appClassEnd() {

    }

    @NonNull
    @Override
    public TeacherOnlineCourseContract.Presenter createPresenter() {
        return new TeacherOnlineCoursePresenter();
    }
}
