package com.jalrorix.wangxiao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.style.ForegroundColorSpan;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.event.ChangeLineEvent;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import lib.core.cache.CacheDirs;
import support.chivox.EvalResult;
import support.namibox.commonlib.common.ApiHandler;
import support.namibox.commonlib.view.emojicon.EmojiconSpan;
import support.namibox.util.AnswerCache;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.SpanBuilder;

public class WangXiaoActivity extends WangXiaoBaseActivity {

    private void loadVideoSize(final ChangeLineEvent event, String videoId) {
        String url = DisplayUtils.getBaseUrl(this) + "/api/app/video-size?video=" + videoId;
        // retry(3) resubscribes after each failure up to three more times, so the request runs at
        // most four times before onError fires.
        ApiHandler.getBaseApi().commonJsonGet(url)
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject result) {
                        try {
                            // The cache keys come from the response's video_id, not the requested
                            // videoId. If a field is missing or null, this throws. The catch below
                            // then logs it, and checkVideoLength is not called.
                            long size = result.get("size").getAsLong();
                            long hdSize = result.get("hd_size").getAsLong();
                            String videoid = result.get("video_id").getAsString();
                            AnswerCache.saveVideoSize(WangXiaoActivity.this, videoid, size);
                            AnswerCache.saveHdVideoSize(WangXiaoActivity.this, videoid, hdSize);
                            AppLogger.logDebug(LessonHelper.format("视频大小：%d，hd大小：%d", size, hdSize));
                            checkVideoLength(event, size, hdSize);
                        } catch (Exception e) {
                            AppLogger.logException(e, "getVideoSize");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the retries, a failure is only logged, and checkVideoLength is not
                        // called for this event.
                        AppLogger.logError("获取视频大小失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void switchLine(String url, int currentLine, boolean useSystemDownload) {
        AppLogger.logDebug("切换线路: " + url + ", 使用系统下载=" + useSystemDownload);
        long time = System.currentTimeMillis();
        CacheDirs.init();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // This always builds the non-Nami player, a WxVideoFragment, from the videoUrl field and
        // logoResId.
        videoFragment = createLineFragment(false, videoUrl, currentLine, useSystemDownload, logoResId);
        videoFragment.setDataSource(getString(R.string.wx_live_line_change));
        // replace removes whatever player is in video_frame, so only one player is attached there
        // at a time.
        ft.replace(R.id.video_frame, videoFragment);
        // commitAllowingStateLoss lets the swap run even after onSaveInstanceState, though the
        // change is lost if the activity is later restored from saved state.
        ft.commitAllowingStateLoss();
    }

    /**
     * 创建不同线路的视频fraggment
     */
    private BasePlayer createLineFragment(boolean useNamiPlayer, String url, int currentLine, boolean useSystemDownload, int logoResId) {
        // true picks MediaVideoFragment; false picks WxVideoFragment, the only one that takes the
        // logo resource.
        if (useNamiPlayer) {
            return MediaVideoFragment.newInstance(url, currentLine, useSystemDownload);
        } else {
            return WxVideoFragment.newInstance(url, currentLine, useSystemDownload, logoResId);
        }
    }

    private AnswerHelper engineHelper;

    private List<Long> checkedInUserIds;

    private BaseFragment2 fullscreenFragment;

    private MainFragment mainFragment;

    private BasePlayer videoFragment;

    private int currentLine;

    private boolean isWelcomed;

    private boolean classStarted2;

    public void sendFlower(Room.User toUser, Room.User fromUser, int position) {
        DanmakuManager danmaku = DanmakuManager.getInstance();
        SpanBuilder builder = new SpanBuilder()
                .append(fromUser.name)
                .append(getString(R.string.wx_give_to))
                .append(toUser.name)
                .append(getString(R.string.wx_flower))
                .appendSpan(getString(R.string.wx_flower1), new EmojiconSpan(this, R.drawable.wx_send_flower));
        danmaku.addDanmaku(builder, Color.RED, true);
    }

    private void showEnterMessage(Room.User user) {
        SpanBuilder span = new SpanBuilder()
                .appendSpan(user.name, new ForegroundColorSpan(0xff00b9ff))
                .append(getString(R.string.wx_enter_classroom));
        DanmakuManager.getInstance().addDanmaku(span, 0xff00b9ff, true);
    }

    @Override
    public void onEngineInit(boolean success, int errorCode, String errMsg) {
        super.onEngineInit(success, errorCode, errMsg);
        AppLogger.debugWithTag("Shelter", "initResult errorCode = " + errorCode + ", errMsg = " + errMsg + ", success = " + success);
        // The fullscreen fragment receives engine callbacks only while it is visible and the
        // activity is not finishing.
        if (fullscreenFragment != null && fullscreenFragment.isVisible() && !isFinishing())
            fullscreenFragment.handleEngineInit(success);
        if (engineHelper != null)
            engineHelper.setAutoPlay(success, errorCode, errMsg);
    }

    @Override
    public void onVolumeChanged(float volume) {
        if (videoFragment != null)
            videoFragment.setSpeed(volume);
    }

    @Override
    public void onEngineVolume(int volume) {
        super.onEngineVolume(volume);
        if (fullscreenFragment != null && fullscreenFragment.isVisible() && !isFinishing())
            fullscreenFragment.handleEngineVolume(volume);
        // The answer helper gets volume and result callbacks only while it has an exercise, but it
        // gets engine init regardless.
        if (engineHelper != null && engineHelper.hasExercise())
            engineHelper.onVolume(volume);
    }

    @Override
    public void onEngineResult(Object evalResult) {
        super.onEngineResult(evalResult);
        // The cast expects the engine to report an EvalResult. Any other type throws
        // ClassCastException here, before either handler runs.
        EvalResult result = (EvalResult) evalResult;
        AppLogger.debugWithTag("Shelter", "onResult result_type = " + result.result_type + ", overAll = " + result.score);
        if (fullscreenFragment != null && fullscreenFragment.isVisible() && !isFinishing())
            fullscreenFragment.handleEngineResult(result);
        if (engineHelper != null && engineHelper.hasExercise())
            engineHelper.onResult(evalResult);
    }

    public void showFullscreenFragment(BaseFragment2 fragment) {
        fullscreenFragment = fragment;
        // This replaces any earlier fullscreen fragment and tolerates running after state is
        // saved, like the player swap.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fullscreen_frame, fullscreenFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onNetworkChanged(Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as disconnected, the same as no active network.
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // Losing the network starts the network check, and reconnecting disposes the pending
        // refresh.
        if (networkInfo == null || !networkInfo.isConnected()) {
            startNetworkCheck();
        } else {
            AppLogger.debugWithTag("wzp network state", "网络已经恢复");
            disposeRefresh();
        }
    }

    private void resetLive() {

    }

    public void onLiveEvent(long eventIdentifier, String eventContent) {

    }

}
