/*
 * Shows the waiting screen for one scheduled AI lesson and decides from the clock whether the
 * student may enter it. launcher packs the lesson details into Intent extras, and initView reads
 * them and calls upDataViewFirst, which parses the start and end times, picks a state in
 * mIndexType and starts a one-second Timer. The timer task runs off the main thread and only posts
 * Messages to handler, which redraws the countdown or calls upDataView to recompute the state on
 * the main thread. Entering the lesson asks the presenter for the video URL, and its success
 * callback opens StudentAiCourseWebActivity and closes this screen.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentAiCourseLoadBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentAiCourseLoadContract;
import com.pridarel.swlx.android.mvp.model.StudentAiVideoBean;
import com.pridarel.swlx.android.mvp.presenter.StudentAiCourseLoadPresenter;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.DateUtils;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class StudentAiCourseLoadActivity extends MvpActivity<ActivityStudentAiCourseLoadBinding, StudentAiCourseLoadContract.Presenter> implements StudentAiCourseLoadContract.View {

    private int customerId;
    private int ai_ScheduleDetailsId;

    private String startTime;
    private String endTime;
    private Date mIndexStartTime;
    private Date mIndexEndTime;
    /**
     * 当前0，未开始，1：上课中，-1：距离上课,2: 下课
     */
    private volatile int mIndexType = 0;

    /**
     * The timer thread reads mIndexType, currentTime and the parsed dates while the main thread
     * writes them, which is why the two int fields are volatile; this timer and mTimerTask are
     * created with the activity and scheduled at most once, from upDataViewFirst.
     */
    private Timer mTimer = new Timer();

    //距离上课剩余秒数
    private volatile int currentTime = 0;

    /**
     * Each value travels as an Intent extra under an ai_ key that initView reads back; classTime
     * is only shown as text, while startTime and endTime must use the yyyy-MM-dd HH:mm form that
     * the update methods parse.
     */
    public static void launcher(Context context, String ttilteName, String teacherName,String head, String classTime, String startTime, String endTime,int aiScheduleDetailsId) {
        context.startActivity(new Intent(context, StudentAiCourseLoadActivity.class)
                .putExtra("ai_showClassTime", classTime)
                .putExtra("ai_startTime", startTime)
                .putExtra("ai_endTime", endTime)
                .putExtra("ai_titleName", ttilteName)
                .putExtra("ai_ScheduleDetailsId", aiScheduleDetailsId)
                .putExtra("ai_teacherName", teacherName)
                .putExtra("ai_teacherIcon", head)
        );
    }

    @Override
    protected void initView() {
        // customerId falls back to 0 and the schedule id to -1 when absent, and both go unchanged
        // into the presenter request made from initListener.
        customerId = mContext.getSharedPreferences("login", mContext.MODE_PRIVATE).getInt("customerId", 0);
        ai_ScheduleDetailsId = getIntent().getIntExtra("ai_ScheduleDetailsId",-1);
        startTime = getIntent().getStringExtra("ai_startTime");
        endTime = getIntent().getStringExtra("ai_endTime");

        String classTime= getIntent().getStringExtra("ai_showClassTime");
        String titleName= getIntent().getStringExtra("ai_titleName");
        String teacherName= getIntent().getStringExtra("ai_teacherName");
        String teacherIcon= getIntent().getStringExtra("ai_teacherIcon");

        mViewBinding.tvTime.setText(classTime);
        mViewBinding.tvLable1.setText(titleName);
        mViewBinding.tvTeacherName.setText(teacherName);
        BindingUtils.loadImage(mContext, mViewBinding.civTeacher, teacherIcon, R.mipmap.icon_default_avatar,R.mipmap.icon_default_avatar);
        BindingUtils.loadImage(mContext, mViewBinding.civStudent, SpUtil.getAvatar(), R.mipmap.icon_default_avatar,R.mipmap.icon_default_avatar);

        if(TextUtils.isEmpty(SpUtil.getStudentName())){
            mViewBinding.tvStudentName.setText("");
        }else{
            mViewBinding.tvStudentName.setText(SpUtil.getStudentName());
        }

        // Must run after startTime and endTime are read, since it parses them to pick the first
        // state and starts the timer.
        upDataViewFirst();

    }

    //未开课-----等待上课----上课中-----下课

    private void upDataViewFirst() {
        //等待上课要传相差多少时间
        //判断当前状态 刷新ui

        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Seconds are not part of the format, so a lesson starting at 10:00 counts from 10:00:00;
        // a parse failure is only printed and the dates keep their earlier values.
        try {
            mIndexStartTime = simpleDate.parse(startTime);
            mIndexEndTime = simpleDate.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // More than ten minutes before the start gives state 0, within ten minutes gives -1 with
        // the remaining whole seconds in currentTime, from the start up to and including the end
        // gives 1, and after the end gives 2. For example, a 10:00 start with the clock at
        // 09:55:30 leaves 270000 ms, so mIndexType becomes -1 and currentTime 270.
        if (DateUtils.getNow().getTime() < mIndexStartTime.getTime()) {
            //未开课
            if(((mIndexStartTime.getTime()-DateUtils.getNow().getTime()) <= 10*60*1000)){
                mIndexType = -1;
                currentTime = (int) ((mIndexStartTime.getTime()-DateUtils.getNow().getTime())/1000);
            }else{
                mIndexType = 0;
            }
        } else {
            if (DateUtils.getNow().getTime() > mIndexEndTime.getTime()) {
                //已下课,只能看回放
                mIndexType = 2;
            } else {
                //正在上课
                mIndexType = 1;
            }
        }

        // After class there is nothing to count down, so the timer and task are cancelled and the
        // screen only offers the replay; each of the other three states starts the tick after a
        // one-second delay.
        if (mIndexType == 2) {
            // 下课
            mViewBinding.llTime.setVisibility(View.GONE);
            mViewBinding.tvEnd.setVisibility(View.VISIBLE);
            mViewBinding.tvType.setText("看回放");
            mTimer.cancel();
            mTimerTask.cancel();
        } else if (mIndexType == 1) {
            // 上课中
            mViewBinding.llTime.setVisibility(View.VISIBLE);
            mViewBinding.tvEnd.setVisibility(View.GONE);
            mViewBinding.tvType.setText("上课中");
            mTimer.schedule(mTimerTask,1000,1000);
        } else if (mIndexType == 0){
            // 未开始开始时
            mViewBinding.llTime.setVisibility(View.VISIBLE);
            mViewBinding.tvEnd.setVisibility(View.GONE);
            mViewBinding.tvType.setText("未开始");
            mTimer.schedule(mTimerTask,1000,1000);
        } else if (mIndexType  == -1){
            // 距离上课开始时
            mViewBinding.llTime.setVisibility(View.VISIBLE);
            mViewBinding.tvEnd.setVisibility(View.GONE);
            // currentTime is split into whole minutes and leftover seconds, each padded to two
            // digits, so 270 shows as 04:30 and 65 as 01:05.
            int sumhour = currentTime / (60);
            int summin = currentTime % (60);
            String st_sumhour = sumhour + "";
            String st_summin = summin + "";
            if (sumhour < 10) {
                st_sumhour = "0" + sumhour;
            }
            if (summin < 10) {
                st_summin = "0" + summin;
            }
            mViewBinding.tvType.setText("距离上课 " + st_sumhour + ":" + st_summin);
            mTimer.schedule(mTimerTask,1000,1000);
        }
    }

    /**
     * Repeats the state choice of upDataViewFirst when the timer reports a boundary, but never
     * schedules the timer, because the same TimerTask is already running; it only redraws the
     * labels and cancels the timer once state 2 is reached.
     */
    private void upDataView() {
        //等待上课要传相差多少时间
        //判断当前状态 刷新ui
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            mIndexStartTime = simpleDate.parse(startTime);
            mIndexEndTime = simpleDate.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (DateUtils.getNow().getTime() < mIndexStartTime.getTime()) {
            //未开课
            if(((mIndexStartTime.getTime()-DateUtils.getNow().getTime()) <= 10*60*1000)){
                mIndexType = -1;
                currentTime = (int) ((mIndexStartTime.getTime()-DateUtils.getNow().getTime())/1000);
            }else{
                mIndexType = 0;
            }
        } else {
            if (DateUtils.getNow().getTime() > mIndexEndTime.getTime()) {
                //已下课,只能看回放
                mIndexType = 2;
            } else {
                //正在上课
                mIndexType = 1;
            }
        }

        if (mIndexType == 2) {
            // 下课
            mViewBinding.llTime.setVisibility(View.GONE);
            mViewBinding.tvEnd.setVisibility(View.VISIBLE);
            mViewBinding.tvType.setText("看回放");
            mTimer.cancel();
            mTimerTask.cancel();
        } else if (mIndexType == 1) {
            // 上课中
            mViewBinding.llTime.setVisibility(View.VISIBLE);
            mViewBinding.tvEnd.setVisibility(View.GONE);
            mViewBinding.tvType.setText("上课中");
        } else if (mIndexType == 0){
            // 未开始开始时
            mViewBinding.llTime.setVisibility(View.VISIBLE);
            mViewBinding.tvEnd.setVisibility(View.GONE);
            mViewBinding.tvType.setText("未开始");
        } else if (mIndexType  == -1){
            // 距离上课开始时
            mViewBinding.llTime.setVisibility(View.VISIBLE);
            mViewBinding.tvEnd.setVisibility(View.GONE);
            int sumhour = currentTime / (60);
            int summin = currentTime % (60);
            mViewBinding.tvType.setText("距离上课 " + (sumhour < 10 ? "0" + sumhour : "" + sumhour) + ":" + (summin < 10 ? "0" + summin : "" + summin));
        }
    }

    /**
     * Created on the main thread, so its messages are handled there; what 1 is a countdown tick
     * that redraws the minutes and seconds, and what 2 means the timer saw a state boundary and
     * asks for a full recompute.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if(msg.what == 1){
                int sumhour = currentTime / (60);
                int summin = currentTime % (60);
                String st_sumhour = sumhour + "";
                String st_summin = summin + "";
                if (sumhour < 10) {
                    st_sumhour = "0" + sumhour;
                }
                if (summin < 10) {
                    st_summin = "0" + summin;
                }
                mViewBinding.tvType.setText("距离上课 " + st_sumhour + ":" + st_summin);

                // At zero the state is recomputed from the clock, which moves to state 1 once the
                // start time has passed instead of letting the countdown go below zero.
                if (currentTime <= 0) {
                    upDataView();
                }
            }else if(msg.what == 2){
                upDataView();
            }
        }
    };

    /**
     * Runs every second on the Timer thread and never touches views. In state 0 it asks for a
     * recompute once the start is ten minutes away, in state 1 once the end has passed, and in
     * state -1 it takes one second off currentTime and asks for a redraw; state 2 sends nothing.
     */
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            if(mIndexType == 0){
                if ((mIndexStartTime.getTime()-DateUtils.getNow().getTime()) <= (10*60*1000)) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }else if(mIndexType == 1){
                if (DateUtils.getNow().getTime() > mIndexEndTime.getTime()) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }else if(mIndexType == -1){
                // The countdown follows the number of ticks rather than the clock, and is matched
                // to the clock again only when upDataView runs.
                currentTime--;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the tick so no Message reaches handler after the views are gone;
        // cancelling again after state 2 has already cancelled both has no further effect.
        if(mTimer != null){
            mTimer.cancel();
        }
        if(mTimerTask != null){
            mTimerTask.cancel();
        }
    }

    @Override
    protected void initListener() {
        //返回
        mViewBinding.ivBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });
        //进入直播间
        mViewBinding.rlGoWeb.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // States -1 and 0 are before the start, so only in-class (1) and replay (2) may
                // fetch the lesson video; the loading dialog stays up until a presenter callback
                // closes it.
                if(mIndexType == -1 || mIndexType == 0){
                    ToastUtil.showHB("课程未开始，不可进入");
                    return;
                }
                showLoadingDialogPlane();
                getPresenter().appAiLessonSectionVideo(mContext,"resDataApi","app_aiLessonSectionVideo",customerId,ai_ScheduleDetailsId);
            }
        });
    }

    @NonNull
    @Override
    public StudentAiCourseLoadContract.Presenter createPresenter() {
        return new StudentAiCourseLoadPresenter();
    }

    @Override
    public void appAiLessonSectionVideoSuccess(StudentAiVideoBean bean) {
        closeLoadingDialogPlane();
        Intent intent = new Intent(mContext,StudentAiCourseWebActivity.class);
        // fromFalg true opens the live lesson and false the replay, which decides which progress
        // log StudentAiCourseWebActivity reports; mIndexType is read when the response arrives, so
        // a state change during the request decides the mode.
        if(mIndexType == 1){
            intent.putExtra("fromFalg",true);
        }else if(mIndexType == 2){
            intent.putExtra("fromFalg",false);
        }
        intent.putExtra("aicoureurl",bean.getAiUrl());
        intent.putExtra("aiScheduleDetailsId",ai_ScheduleDetailsId);
        startActivity(intent);
        // Closing this screen means leaving the lesson does not return to the countdown.
        finish();
    }

    @Override
    public void appAiLessonSectionVideoFail() {
        // Only the loading dialog is closed; the state and timer keep running, so the student can
        // tap again.
        closeLoadingDialogPlane();
    }

    @Override
    public void appAiLessonSectionVideoEnd() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_ai_course_load;
    }

}
