/*
 * Base for lesson fragments. It keeps the hosting WangXiaoBaseActivity from onAttach to onDetach,
 * owns a Handler and a CountDownHelper delay, and stays registered with EventBus from onCreate to
 * onDestroy. The empty hook methods let the activity forward playback, stage ticks, selection and
 * speech engine callbacks, and subclasses override only the ones they use.
 */
package com.jalrorix.wangxiao;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.bean.Schedule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.chivox.EvalResult;
import support.namibox.tools.LogUtil;

public abstract class BaseFragment2 extends Fragment implements Handler.Callback {

    protected WangXiaoBaseActivity activity;
    protected Handler handler;
    protected CountDownHelper rxTimerUtil;

    protected CompetitionShareCallback mCompetitionShareCallBack;

    /**
     * Cancels any running delay first, so only the latest listener fires.
     */
    public void delayHandle(long delay, CountDownHelper.TickListener listener) {
        if (rxTimerUtil != null) {
            rxTimerUtil.cancel();
        }
        rxTimerUtil = new CountDownHelper();
        rxTimerUtil.runAfterDelay(delay, listener);
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    protected WangXiaoBaseActivity getBaseActivity() {
        return activity;
    }

    protected WangXiaoActivity getWxActivity() {
        return activity instanceof WangXiaoActivity ? (WangXiaoActivity) activity : null;
    }

    protected static final String HONGBAO_ACCESS_NO = "NO";
    protected static final String HONGBAO_ACCESS_YES = "YES";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a WangXiaoBaseActivity, or this cast throws ClassCastException.
        activity = (WangXiaoBaseActivity) getActivity();
        LogUtil.logInfo("fragment: " + this.toString() + " attach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While no activity is attached, the callback returns true and swallows the message.
        // Otherwise it delegates to handleMessage, whose default false lets the Handler's own
        // handling run.
        handler = new Handler(message -> activity == null || handleMessage(message));
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (rxTimerUtil != null) {
            rxTimerUtil.cancel();
        }
        // Drops the queued messages; one sent later arrives after onDetach and does nothing.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        LogUtil.logInfo("fragment: " + this.toString() + " detach");
    }

    public void playUpdate(long duration, long progress, long remaining) {

    }

    public void onStageTimeTick(Schedule.Stage stage, int tick){}

    public void playStateChange(boolean playing, int buffering) {
    }

    public void selectIndex(int current) {
    }

    public View getFocusView() {
        return null;
    }

    public void handleEngineInit(boolean result) {
    }

    public void handleEngineVolume(int volume) {
    }

    public void handleEngineResult(EvalResult result) {
    }

    public Bitmap getScreenShot() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(Object event) {
    }

    public void setCompetitionShareCallBack(CompetitionShareCallback mCompetitionShareCallBack) {
        this.mCompetitionShareCallBack = mCompetitionShareCallBack;
    }

    public interface CompetitionShareCallback {
    }

}
