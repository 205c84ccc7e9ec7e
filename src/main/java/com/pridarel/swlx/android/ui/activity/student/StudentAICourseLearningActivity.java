/*
 * Shows one AI course's header, teacher and per-lecture tabs, and lets a student enter the
 * selected lecture. initView reads the schedule, lesson and entry flag from the Intent and asks
 * the presenter for course data. appAiInfoTopSuccess fills lessonlist and adds one tab per
 * lecture, and each tab selection sets mIndex and calls upDataListView. upDataListView sorts the
 * lecture into not started, live or ended, and a one-second timer re-runs it through the handler
 * when a boundary is crossed. The action button asks for recording permission, opens a load
 * screen, or fetches a token and logs in to the class SDK before entering the class.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentClassAiCourseLearningAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentAiCourseLearningBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentAiCourseLearningContract;
import com.pridarel.swlx.android.mvp.model.StudentAiCourseLearningTopBean;
import com.pridarel.swlx.android.mvp.model.StudentAiVideoBean;
import com.pridarel.swlx.android.mvp.presenter.StudentAiCourseLearningPresenter;
import com.pridarel.swlx.android.ui.alert.AlertCommon;
import com.pridarel.swlx.android.ui.widget.BasePopuWindow;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.DateUtils;
import com.pridarel.swlx.android.util.SpUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import sdk.JalrorixSDK;
import sdk.callback.NBLoginCallback;
import sdk.callback.NBResultCallback;
import sdk.model.JalrorixLoginModel;

/**
 * Implements the contract's View callbacks. mIndex and lessonlist are shared by the tab bar, the
 * popup list, the timer task and the action button, so all of them use the same lecture positions.
 */
public class StudentAICourseLearningActivity extends MvpActivity<ActivityStudentAiCourseLearningBinding, StudentAiCourseLearningContract.Presenter> implements StudentAiCourseLearningContract.View {


    /**
     * Cached from the course response only so the non-SDK branch of the action button can pass
     * them to the load screen.
     */
    private String teacherIcon;
    private String teacherName;
    /**
     * Bounds of the lecture at mIndex, parsed in upDataListView and read by the timer task to
     * notice when the state must change.
     */
    private Date mIndexStartTime;
    private Date mIndexEndTime;
    /**
     * 0 means not started, 1 live and 2 ended, as set in upDataListView; the timer task only
     * watches states 0 and 1.
     */
    private int mIndexType=0;

    /**
     * The extra keys must match the ones initView reads; flag decides whether the tab for
     * mLessonId is preselected once the data arrives.
     */
    public static void launcher(Context context, int mScheduleId, boolean flag, int mLessonId) {
        context.startActivity(new Intent(context, StudentAICourseLearningActivity.class)
                .putExtra("scheduleId", mScheduleId).putExtra("lessonId", mLessonId).
                        putExtra("enterflag", flag));
    }

    private int mScheduleId;
    private int mLessonId;
    private boolean mEnterflag;
    /**
     * Position of the shown lecture in both lessonlist and the tab bar, updated only through tab
     * selection.
     */
    private int mIndex = 0;
    /**
     * Sent with the video request on the SDK path.
     */
    private int customerId;

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        // Falls back to 0 when no customerId is stored in the "login" preferences.
        customerId = mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0);
        // -1 marks a missing extra; a missing lesson id matches no lecture, so the first tab stays
        // selected.
        mScheduleId = getIntent().getIntExtra("scheduleId", -1);
        mLessonId = getIntent().getIntExtra("lessonId", -1);
        mEnterflag = getIntent().getBooleanExtra("enterflag", false);
        mViewBinding.layoutTitle.tvTitle.setText("课程学习");
        appAiInfoTop();
    }

    private void appAiInfoTop() {
        showLoadingDialogPlane();
        // The loading dialog shown here is closed by either the success or the fail callback.
        getPresenter().appAiInfoTop(mContext, "resDataApi", "app_aiInfoTop", mScheduleId);
    }

    /**
     * Parses the string as a GMT+8 wall time, then formats that instant with a formatter left on
     * the device's default zone, so the result is the same moment in local time.
     */
    public static String convertGMT8String(String inputDateString) {
        // 定义输入日期的格式
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // 设置输入日期的时区为GMT+8
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        try {
            // 解析输入的字符串为Date对象
            Date date = inputFormat.parse(inputDateString);

            // 定义输出的日期格式
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            // 格式化Date对象为指定格式的字符串
            return outputFormat.format(date);
        } catch (ParseException e) {
            // On a parse failure the input string is returned unchanged, so callers always get a
            // string back.
            e.printStackTrace();
        }

        return inputDateString;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denied entry, leads to the settings dialog; an empty
        // grant array counts as all granted.
        if (requestCode != 1024 || !hasAllPermissionsGranted(grantResults)) {
            getNeedOpenPermission();
        }
    }

    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // Stops at the first denial; the array's order does not matter.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void getNeedOpenPermission() {
        // Missing permission labels are joined with commas; only recording is checked, so the text
        // holds at most one label.
        String needOpenPermission = "";
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            needOpenPermission += needOpenPermission.isEmpty() ? "录音" : ",录音";
        }

        // The dialog appears only when a permission is still missing at the moment of the check.
        if (!TextUtils.isEmpty(needOpenPermission)) {
            new AlertCommon()
                    .setContentStr("应用缺少" + needOpenPermission + "权限！\n请点击\"权限\"，开启所需要的权限。")
                    .setPositiveStr(getString(R.string.go_open)).setNegativeStr(getString(R.string.cancel))
                    .setOnClick(new IOnClick() {
                        @Override
                        public void onPositive(String str) {
                            // The "package:" URI points the settings screen at this app's own
                            // details page.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivity(intent);
                        }

                        @Override
                        public void onNegative(String str) {
                        }
                    }).show(getSupportFragmentManager(), "notificationPermission");
        }
    }

    private StudentClassAiCourseLearningAdapter mAdapter;
    /**
     * Appended to on each course response and handed to the popup adapter, so popup rows line up
     * with tab positions.
     */
    private List<StudentAiCourseLearningTopBean.LessonList> lessonlist = new ArrayList<>();

    private void upDataListView() {
        // mIndex must be in range; tabs are made one per list entry, so a tab position is always a
        // valid index.
        StudentAiCourseLearningTopBean.LessonList mOpenLesson = lessonlist.get(mIndex);
        // 定义日期时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            mIndexStartTime = sdf.parse(mOpenLesson.getDateFormat() + " " + mOpenLesson.getStartTime());
            mIndexEndTime = sdf.parse(mOpenLesson.getDateFormat() + " " + mOpenLesson.getEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mViewBinding.tvShowName.setText(mOpenLesson.getLessonName());
        mViewBinding.tvShowDate.setText(mOpenLesson.getDateFormat() + "  " + DateUtils.getWeek(mOpenLesson.getDateFormat()));
        mViewBinding.tvShowClasstime.setText(mOpenLesson.getStartTime() + "-" + mOpenLesson.getEndTime());

        // Example: with bounds 10:00 and 10:45, a time of 09:59 gives 0, 10:30 gives 1 and 10:46
        // gives 2. A time exactly at either bound falls through to 1.
        if (DateUtils.getNow().getTime() < mIndexStartTime.getTime()) {
            //未开始
            mIndexType = 0;
        } else if (DateUtils.getNow().getTime() > mIndexEndTime.getTime()) {
            //已结束
            mIndexType = 2;
        } else {
            //进行中
            mIndexType = 1;
        }

        // Each state sets the status row, the icon and label, and the button text; only the live
        // state hides the status row.
        if (mIndexType == 0) {
            mViewBinding.ivShowType.setImageResource(R.mipmap.icon_date_gary);
            mViewBinding.tvShowType.setTextColor(getResources().getColor(R.color.color999999));
            mViewBinding.tvShowType.setText("课程未开始");
            mViewBinding.rlShowType.setVisibility(View.VISIBLE);
            mViewBinding.ivType.setImageResource(R.mipmap.icon_ai_paly);
            mViewBinding.tvType.setText("课程直播");
            mViewBinding.tvItemType.setText("未开始");
            mViewBinding.tvItemType.setTextColor(getResources().getColor(R.color.colorFFFFFF));
            mViewBinding.tvItemType.setBackgroundResource(R.drawable.class_type_blue2);

        } else if (mIndexType == 1) {
            // The status row is hidden, so its icon and text keep whatever the previous state set.
            mViewBinding.rlShowType.setVisibility(View.GONE);
            //可以去上课的
            mViewBinding.ivType.setImageResource(R.mipmap.icon_ai_paly);
            mViewBinding.tvType.setText("课程直播");

            mViewBinding.tvItemType.setText("去上课");
            mViewBinding.tvItemType.setTextColor(getResources().getColor(R.color.colorFFFFFF));
            mViewBinding.tvItemType.setBackgroundResource(R.drawable.class_type_blue2);
        } else if (mIndexType == 2) {
            mViewBinding.ivShowType.setImageResource(R.mipmap.icon_date_red);
            mViewBinding.tvShowType.setTextColor(getResources().getColor(R.color.colorFF2E2E));
            mViewBinding.tvShowType.setText("课程已结束");
            mViewBinding.rlShowType.setVisibility(View.VISIBLE);

            mViewBinding.ivType.setImageResource(R.mipmap.icon_ai_repaly);
            mViewBinding.tvType.setText("课程回放");

            mViewBinding.tvItemType.setText("看回放");
            mViewBinding.tvItemType.setTextColor(getResources().getColor(R.color.colorFFFFFF));
            mViewBinding.tvItemType.setBackgroundResource(R.drawable.class_type_blue2);
        }


        //启动定时任务
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer thread, so it only posts a message and leaves the UI
                    // update to the handler. A lecture in state 2 never changes again, so nothing
                    // is posted.
                    if (mIndexType == 0) {
                        if (DateUtils.getNow().getTime() >= mIndexStartTime.getTime()) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    } else if (mIndexType == 1) {
                        if (DateUtils.getNow().getTime() > mIndexEndTime.getTime()) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }

                }
            };
        }
        if (mTimer == null) {
            mTimer = new Timer();
            //每1秒执行一次。
            mTimer.schedule(mTimerTask, 1000, 1000);

        }
    }

    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Created with no Looper argument during construction, so it runs on the main thread and can
     * touch views; message 1 recomputes the shown lecture's state.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                upDataListView();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling both stops the task from posting to the handler after the screen is gone;
        // nulling them lets a new timer be built if needed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    private View popupView;
    private BasePopuWindow window;
    private RecyclerView lsvMore;


    /**
     * 展示下拉菜单布局
     */
    @SuppressLint("WrongConstant")
    private void dropDownPop() {
        // A new popup and adapter are inflated on every open, both bound to the same lessonlist.
        popupView = getLayoutInflater().inflate(R.layout.popupwindow_class_ai_learning_list, null);
        window = new BasePopuWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //这个是为了点击“返回Back”也能使其消失 ，并且并不会影响背景
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // A background drawable is set with outside touch enabled so taps outside the content can
        // close the window.
        window.setBackgroundDrawable(new ColorDrawable(0x0dffffff));
        window.update();
        window.setAnimationStyle(R.style.anim_bottom_pop);//动画
        //设置菜单弹出的位置
        window.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);

        ImageView iv_back = popupView.findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                window.dismiss();
            }
        });

        // Tapping the backdrop closes the list like the back icon.
        popupView.findViewById(R.id.view_bg).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                window.dismiss();
            }
        });

        lsvMore = popupView.findViewById(R.id.lsvMore);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lsvMore.setLayoutManager(manager);
        mAdapter = new StudentClassAiCourseLearningAdapter(R.layout.item_student_ai_course_learning, lessonlist);
        lsvMore.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting the tab reuses onTabSelected to set mIndex and refresh. Picking the
                // lecture already shown only fires onTabReselected, which does nothing.
                mViewBinding.tablayoutClassRenyuan.getTabAt(position).select();
                window.dismiss();
            }
        });

    }

    @NonNull
    @Override
    public StudentAiCourseLearningContract.Presenter createPresenter() {
        return new StudentAiCourseLearningPresenter();
    }


    @Override
    public void appAiInfoTopSuccess(StudentAiCourseLearningTopBean bean) {
        // Header fields come straight from the response; the lecture counts are wrapped in the
        // "已上…讲" and "共…讲" labels.
        closeLoadingDialogPlane();

        mViewBinding.tvClassName.setText(bean.getAiName());
        mViewBinding.tvClassTime1.setText(bean.getAiStartTime());
        mViewBinding.tvClassTime2.setText(bean.getAiEndTime());

        mViewBinding.tvClassAlltime1.setText("已上" + bean.getFinishPeriodSize() + "讲");
        mViewBinding.tvClassAlltime2.setText("共" + bean.getTotal() + "讲");

        //老师信息
        mViewBinding.tvTeacherName.setText(bean.getTeacherName());
        teacherName = bean.getTeacherName();
        teacherIcon = bean.getTeacherImgUrl();
        BindingUtils.loadImage(mContext, mViewBinding.ivTeacherIcon, bean.getTeacherImgUrl(), R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);
        // Appended, not replaced, so the list grows if another response arrives.
        lessonlist.addAll(bean.getLessonList());

        // Keeps the last matching position, or 0 if none matches. Example: lesson ids 5, 7, 9 with
        // mLessonId 7 give mSelect 1, labelled "第2讲".
        int mSelect = 0;
        //Tablayout的切换
        for (int i = 0; i < lessonlist.size(); i++) {
            if (mLessonId == lessonlist.get(i).getLessonId()) {
                mSelect = i;
            }
            // TabLayout selects the first tab added, which calls the listener from initListener
            // and shows lecture 0.
            mViewBinding.tablayoutClassRenyuan.addTab(mViewBinding.tablayoutClassRenyuan.newTab().setText("第" + (i + 1) + "讲"));
        }

        // Without the flag the automatic first-tab selection stays in place.
        if (mEnterflag) {
            mIndex = mSelect;
            mViewBinding.tablayoutClassRenyuan.getTabAt(mIndex).select();
        }
    }

    @Override
    public void appAiInfoTopFail() {
        // On failure only the dialog closes; no tabs are added, so the action button returns early
        // on the empty list.
        closeLoadingDialogPlane();
    }

    @Override
    public void appAiInfoTopEnd() {

    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewBinding.rlMore.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dropDownPop();
            }
        });

        mViewBinding.tablayoutClassRenyuan.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The only place mIndex changes, whether from a tap, the popup list or the
                // automatic first selection.
                mIndex = tab.getPosition();
                upDataListView();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewBinding.tvItemType.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Below Android M the permission is granted at install, so the check is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    List<String> permissionsList = new ArrayList<>();
                    if (mContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        permissionsList.add(Manifest.permission.RECORD_AUDIO);
                    }

                    if (permissionsList.size() != 0) {
                        String[] permissions = new String[permissionsList.size()];
                        permissionsList.toArray(permissions);
                        // Returns without opening the lecture; the student must tap again after
                        // granting, and a denial is handled in onRequestPermissionsResult.
                        mActivity.requestPermissions(permissions, 1024);
                        return;
                    }
                }
                // Guards against taps before the course data has loaded.
                if (lessonlist.isEmpty()) {
                    return;
                }
                StudentAiCourseLearningTopBean.LessonList mOpenLesson = lessonlist.get(mIndex);
                // An isNaMi of 1 routes through the class SDK. The lecture date is kept in time
                // because enterClass needs it after the asynchronous video and login calls.
                if (mOpenLesson.getIsNaMi() == 1) {
                    showLoadingDialogPlane();
                    time = convertGMT8String(mOpenLesson.getDateFormat());
                    getPresenter().appAiLessonSectionVideo(mContext, "resDataApi", "app_aiLessonSectionVideo", customerId, lessonlist.get(mIndex).getAiScheduleDetailsId());
                } else {
                    // Other lectures open the load screen with the time range and the full start
                    // and end strings built from the lecture date.
                    String times = mOpenLesson.getStartTime() + "-" + mOpenLesson.getEndTime();
                    String startTime = mOpenLesson.getDateFormat() + " " + mOpenLesson.getStartTime();
                    String endTime = mOpenLesson.getDateFormat() + " " + mOpenLesson.getEndTime();
                    StudentAiCourseLoadActivity.launcher(mContext, mOpenLesson.getLessonName(), teacherName, teacherIcon, times, startTime, endTime, mOpenLesson.getAiScheduleDetailsId());

                }
            }
        });
    }

    /**
     * Written by the action button and read later by enterClass.
     */
    private String time;

    @Override
    public void appAiLessonSectionVideoFail() {
        closeLoadingDialogPlane();
    }

    @Override
    public void appAiLessonSectionVideoSuccess(StudentAiVideoBean bean) {
        // The token goes to login and the schedule id to enterClass once login succeeds.
        NBLogin(bean.getAccessToken(), bean.getSchedule_id());
    }

    private void NBLogin(String access_token, String no) {
        JalrorixLoginModel loginModel = new JalrorixLoginModel();
        loginModel.setApp_code("YOUR_APP_CODE");
        // NO_WRAP keeps the encoded phone free of line breaks.
        loginModel.setPhone_enc(Base64.encodeToString(SpUtil.getStudentPhone().getBytes(), Base64.NO_WRAP));

        // A null or empty token stops here, closing the loading dialog opened by the button.
        if (TextUtils.isEmpty(access_token)) {
            closeLoadingDialogPlane();
            Toast.makeText(this, "请先获取token", Toast.LENGTH_SHORT).show();
            return;
        }
        loginModel.setToken(access_token);
        JalrorixSDK sdk = new JalrorixSDK();
        // enterClass runs only after login succeeds; the loading dialog stays up until one of the
        // later callbacks closes it.
        sdk.login(this, loginModel, true, new NBLoginCallback() {
            @Override
            public void onSuccess() {
                enterClass(no);
            }

            @Override
            public void onFail(Throwable e) {
                closeLoadingDialogPlane();
                Toast.makeText(StudentAICourseLearningActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void enterClass(String no) {

        JalrorixSDK sdk = new JalrorixSDK();
        // The schedule id must be a decimal number string for Long.parseLong, or it throws
        // NumberFormatException.
        sdk.enterClass(this, Long.parseLong(no), time, R.mipmap.app_logo, true, new NBResultCallback() {
            @Override
            public void onBefore() {
                super.onBefore();
            }

            @Override
            public void onSuccess() {
                // Both outcomes close the dialog that has been open since the button tap.
                closeLoadingDialogPlane();
            }

            @Override
            public void onFail(Throwable e) {
                closeLoadingDialogPlane();
                Toast.makeText(mContext, "打开网校失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void appAiLessonSectionVideoEnd() {

    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base activity; its views are reached through mViewBinding.
        return R.layout.activity_student_ai_course_learning;
    }
}
