package com.jalrorix.wangxiao;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.bean.PkResult;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.event.WsErrorEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import support.namibox.commonlib.common.ApiHandler;
import support.namibox.commonlib.model.ScoreDetail;
import support.namibox.tools.EventLogger;
import support.namibox.util.AnswerCache;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.HttpUtil;

public class WangXiaoActivity extends WangXiaoBaseActivity {

    private long lastActionTime;
    boolean hasReconnected;
    private boolean classStarted;
    private boolean networkErrorShown;
    private int adVideoMode;
    private MainFragment mainFragment;
    private BaseFragment2 fullscreenFragment;
    private BaseFragment2 liveFragment;//直播区域的fragment

    public int retryCount;
    /**
     * 是否已经上报过挂机状态
     **/
    public boolean hangReported;
    private CheckInHelper chatCallback;
    private AnswerHelper engineHelper;
    //列表用于保存pk排行结果
    List<PkResult> pkResults;
    private AnswerResultsHandler interruptAnswerView;
    private TextView pkBanner;
    private FenZuHelper cardFlipPanel;
    public boolean pkEnabled;
    private int currentLine;
    private boolean initialized;
    private LiftCardController rankingCallback;
    private HongBaoPrepareView lessonCallback;
    public String hongBaoContentType;
    public long focusScore;

    private void sendWsMessage(String msgType, String jsonData) {
        // Messages are dropped, not queued, while hasReconnected is false. The non-silent error
        // path clears it, so nothing is sent after a fatal socket error.
        if (!hasReconnected) {
            return;
        }
        // A null payload becomes an empty object so the frame stays valid JSON, e.g. ("ping",
        // null) gives {"type":"ping","data":{}}.
        if (jsonData == null) {
            jsonData = "{}";
        }
        // jsonData is inserted without quoting, so it must already be a JSON value.
        WebSocketClient.getInstance().sendMessage(String.format("{\"type\":\"%s\",\"data\":%s}", msgType, jsonData));
    }

    private void sendDelayedCode(final int what, final long delayMillis) {
        // The caller's code travels in arg1 under message 102, so one removeMessages(102) call
        // cancels every pending delayed code at once.
        Message message = handler.obtainMessage(102, what, 0);
        handler.sendMessageDelayed(message, delayMillis);
    }

    private void handleSocketError(String msg, boolean silentReconnect) {
        // The ping timer and message 101 are cleared on both paths, so neither keeps firing
        // against a dead socket.
        disposePingTimer();
        handler.removeMessages(101);
        if (silentReconnect) {
            disconnectWebSocket();
            AppLogger.logDebug("静默重连: " + msg);
            this.scheduleReconnect(true);
        } else {
            AppLogger.logDebug("showError: " + msg);
            // After this, sendWsMessage ignores all calls. The silent path leaves the flag
            // unchanged.
            hasReconnected = false;
            disposeSampler();
            stopStageTimer();
            EventBus.getDefault().post(new WsErrorEvent());
            // During the video stage the activity closes at once with no dialog.
            if (config.isVideoStageActive()) {
                finish();
            } else {
                String title = getString(R.string.wx_warm_warning);
                String tips = msg;
                String button = getString(R.string.wx_exit);
                showDialog(title, tips, button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    public void updateCheckinScore(int value) {
        Room.User user = this.room.getUser(this.welcome.id);
        // Only the first entry named 上课签到 is changed. If the user or the score list is missing,
        // the scores are not refreshed either.
        if (user != null && user.class_score_detail != null) {
            Iterator scores = user.class_score_detail.iterator();

            while (scores.hasNext()) {
                ScoreDetail userScore = (ScoreDetail) scores.next();
                if (userScore != null && "上课签到".equals(userScore.name)) {
                    userScore.value = value;
                    break;
                }
            }
            mainFragment.updateScores(user);
        }
    }

    public void refreshMainFragment(boolean show) {
        // Skipped while the fragment is absent or detached.
        if (mainFragment != null && !mainFragment.isDetached()) {
            mainFragment.setQrPending(show);
            mainFragment.refreshToolbar();
        }
    }

    private void applyRoomState(boolean idle) {
        // State 0 is idle, 1 is an active class not yet marked started, and 2 is every other case.
        // Each branch sets the state before relayouting.
        if (idle) {
            this.setState(0);
            this.setStatusBarVisible(true);
            this.adjustVideoLayout();
            this.updateLayout(false, false);
        } else if (this.isClassActive() && !this.classStarted) {
            this.setStatusBarVisible(true);
            this.setState(1);
            this.setPkMode(true);
            this.updateLayout(true, false);
            this.initCamera();
        } else {
            this.setStatusBarVisible(false);
            this.setState(2);
            this.toggleVideoLayout(true);
            this.updateLayout(true, false);
        }

        if (config.isEngineReady()) {
            this.initClassmatesFragment();
        }

        this.classStarted = false;
    }

    @Override
    protected void onWebSocketClosing(int code, String reason) {
        super.onWebSocketClosing(code, reason);
        if (adVideoMode == 0) {
            stopAdVideo();
        }

        String msg;
        boolean reconnect = false;
        switch (code) {
            // Only 3008-3010 and unknown codes reconnect silently. Every listed code ends in the
            // exit dialog or finish().
            case 3001:
                msg = getString(R.string.wx_error_code_3001, code);
                break;
            case 3002:
                msg = getString(R.string.wx_error_code_3002, code);
                break;
            case 3003:
                msg = getString(R.string.wx_error_code_3003, code);
                break;
            case 3004:
                msg = getString(R.string.wx_error_code_3004, code);
                break;
            case 3005:
                msg = getString(R.string.wx_error_code_3005, code);
                break;
            case 3006:
                msg = getString(R.string.wx_error_code_3006, code);
                break;
            case 3007:
                msg = getString(R.string.wx_error_code_3007, code);
                break;
            case 3008:
            case 3009:
            case 3010:
                msg = getString(R.string.wx_error_code_3008, code);
                reconnect = true;
                break;
            case 3013:
                msg = getString(R.string.wx_error_code_3013, code);
                break;

            default:
                msg = getString(R.string.wx_error_code_unknown, code);
                reconnect = true;
                break;
        }

        // A non-empty server reason replaces the localized text, but the reconnect decision still
        // comes from the code alone.
        if (!TextUtils.isEmpty(reason)) {
            msg = reason;
        }

        handleSocketError(msg, reconnect);
    }
    public void updateUnansweredCount(boolean correct) {
        // After the hang report, no further answers are counted until hangReported is cleared
        // elsewhere.
        if (this.hangReported) {
            return;
        }

        if (correct) {
            // A correct answer resets the streak, so only consecutive misses count. For example,
            // miss, miss, correct, miss gives a count of 1.
            this.retryCount = 0;
            if (mainFragment != null) {
                mainFragment.hideHangHint();
            }
        } else {
            ++this.retryCount;
            HashMap params;
            // The second miss logs once and shows the soft hint through showHang(false).
            if (this.retryCount == 2) {
                params = this.getStatsParams();
                params.put("status_name", "两题未作答");
                EventLogger.logEvent("nb_app_status", params);
                if (mainFragment != null) {
                    mainFragment.showHang(false);
                }
            }

            // From the third miss onward this logs each time. The report and hangReported are only
            // set when mainFragment exists, so without it the event repeats on every miss.
            if (this.retryCount >= 3) {
                params = this.getStatsParams();
                params.put("status_name", "三题未作答");
                EventLogger.logEvent("nb_app_status", params);
                if (mainFragment != null) {
                    hangReported = true;
                    mainFragment.showHang(true);
                    JsonObject jsonObject = new JsonObject();
                    Room room = this.getRoom();
                    jsonObject.addProperty("vs_class_id", room.cls.id);
                    jsonObject.addProperty("milesson_item_id", room.lesson.id);
                    jsonObject.addProperty("hang_status", 1L);
                    ApiHandler.getBaseApi().commonJsonElementPost(HttpUtil.getInstance().getBaseUrl() + "/vschool/report_user_hang_status/", jsonObject)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<JsonElement>() {
                                @Override
                                public void accept(JsonElement jsonElement) throws Exception {
                                    AppLogger.logDebug("挂机上报：" + jsonElement.toString());
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    AppLogger.logException(throwable, "挂机");
                                }
                            });
                }
            }
        }

    }

    /**
     * 中断答题是否活跃
     */
    @Override
    public boolean isInterruptActive() {
        // Requires engineHelper to exist and to be in evaluate mode, in addition to the base
        // condition.
        return super.isInterruptActive() && engineHelper != null && engineHelper.isEvaluateMode();
    }



    void reportNetworkStuck(long loadingCost, long totalCost) {
        // Runs only when totalCost is positive and loading took at least 1000 ms, because of
        // integer division. A loadingCost of 999 is skipped.
        if (totalCost > 0 && loadingCost / 1000 != 0) {
            // The counters are kept per class and lesson.
            int loadingTimes = AnswerCache.getInt(this, "loading_times_" + getClassId() + "_" + getLessonId(), 0);
            ++loadingTimes;
            AnswerCache.putInt(this, "loading_times_" + getClassId() + "_" + getLessonId(), loadingTimes);
            int stuckCount = AnswerCache.getInt(this, "stuck_times_" + getClassId() + "_" + getLessonId(), 0);
            // Loading over 7000 ms also counts as a stall. For example, loadingCost 8500 and
            // totalCost 60000 log duration 8, total 60, and both counters go up by one.
            if (loadingCost > 7000) {
                ++stuckCount;
                AnswerCache.putInt(this, "stuck_times_" + getClassId() + "_" + getLessonId(), stuckCount);
            }

            HashMap logParams = this.getStatsParams();
            logParams.put("status_name", "网校直播异常");
            logParams.put("total", totalCost / 1000);
            logParams.put("duration", loadingCost / 1000);
            logParams.put("times", loadingTimes);
            logParams.put("stuck_times", stuckCount);
            String province = AnswerCache.getString(this, "user_province", null);
            String city = AnswerCache.getString(this, "user_city", null);
            logParams.put("city", city);
            logParams.put("province", province);
            EventLogger.logEvent("nb_app_status", logParams);
        }

    }

    private void handleStage(Schedule.Stage stage) {
        // The check-in is posted for every stage, including the early return below.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatCallback.showCheckIn();
            }
        }, 1500L);

        String fragmentTag;
        FragmentManager fragmentManager;
        switch (stage.name) {
            case "中断答题中":
                // An exercise engineHelper already holds is left running and not restarted.
                if (engineHelper.hasExercise()) {
                    return;
                }

                // Cleared so the result stage cannot show rankings from an earlier round.
                this.pkResults = null;
                if (this.interruptAnswerView != null) {
                    this.interruptAnswerView.endAnswering(false);
                } else {
                    this.interruptAnswerView = new AnswerResultsHandler();
                }

                this.interruptAnswerView.setActivity(this);
                Type listType = (new TypeToken<List<Exercise>>() {
                }).getType();
                // Reads currentStage rather than the stage argument. The content must hold
                // exercises (non-empty), join_pk and join_pk_index, or this throws.
                JsonObject content = (JsonObject) currentStage.content;
                AppLogger.logDebug("showInterrupt: " + content);
                JsonArray exercisesJson = content.get("exercises").getAsJsonArray();
                boolean joinPk = content.get("join_pk").getAsBoolean();
                int pkIndex = content.get("join_pk_index").getAsInt();
                List exercises = (List) (new Gson()).fromJson(exercisesJson, listType);
                Exercise firstExercise = (Exercise) exercises.get(0);
                String type = firstExercise != null ? firstExercise.type : null;
                this.onEvaluationStatus(joinPk, pkIndex, type);
                this.engineHelper.start(firstExercise, this.interruptAnswerView, joinPk, pkIndex, 1.0F);
                this.mainFragment.dismissJfDialog();
                break;
            case "中断答题结果公示":
                // Results are shown only when PK results were collected and not yet displayed.
                if (this.interruptAnswerView != null && this.pkResults != null) {
                    boolean result = this.interruptAnswerView.isPkFinished();
                    if (!result) {
                        this.interruptAnswerView.finishPkResult(this.pkResults);
                    }
                }
                break;
            case "布置作业":
                // Repeated messages for the same stage keep the existing fragment instead of
                // recreating it.
                if (!(this.liveFragment instanceof HomeworkFragment)) {
                    AppLogger.logDebug("网校2.0 布置作业");
                    this.liveFragment = HomeworkFragment.newInstance();
                    fragmentTag = "布置作业";
                    fragmentManager = this.getSupportFragmentManager();
                    FragmentTransaction ft2 = fragmentManager.beginTransaction();
                    ft2.replace(R.id.live_frame, this.liveFragment, fragmentTag);
                    // The fullscreen fragment is removed in the same transaction so both changes
                    // apply together.
                    if (this.fullscreenFragment != null) {
                        ft2.remove(this.fullscreenFragment);
                        this.fullscreenFragment = null;
                    }
                    // The commit still runs after state is saved, but the change is lost if the
                    // activity is later restored.
                    ft2.commitAllowingStateLoss();
                }
                break;
            case "抢红包准备":
            case "抢红包结果":
            case "抢红包中":
                if (lessonCallback != null) {
                    lessonCallback.onStageChanged(stage);
                }
                break;
            case "排行榜":
                // Same rule as 布置作业: the fragment is swapped only when the current one is not
                // already a PkRankFragment.
                if (!(liveFragment instanceof PkRankFragment)) {
                    AppLogger.logDebug("网校2.0 排行榜");
                    liveFragment = PkRankFragment.newInstance();

                    fragmentTag = "排行榜";
                    fragmentManager = this.getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.live_frame, liveFragment, fragmentTag);
                    if (fullscreenFragment != null) {
                        ft.remove(fullscreenFragment);
                        fullscreenFragment = null;
                    }
                    ft.commitAllowingStateLoss();
                }
                break;
            case "分组结果公示":
            case "学员翻牌结果":
            case "学员翻牌中":
                cardFlipPanel.showStage(stage);
                break;
        }
    }

    @Override
    public void onEvaluationStatus(boolean pk, int pkindex, String exercise_type) {
        if (pkBanner.getVisibility() != View.VISIBLE || !pk) {
            pkBanner.getVisibility();
        }

        Animation amin1;
        // A PK round shows its number, e.g. pkindex 2 gives 第2轮PK.
        if (pk) {
            amin1 = AnimationUtils.loadAnimation(this, R.anim.wx_slide_top_in);
            pkBanner.setAnimation(amin1);
            pkBanner.setText(DisplayUtils.format("第%d轮PK", new Object[]{pkindex}));
            pkBanner.setVisibility(View.VISIBLE);
        } else if (pkindex > 0 && TextUtils.equals("朗读题", exercise_type)) {
            amin1 = AnimationUtils.loadAnimation(this, R.anim.wx_slide_top_in);
            pkBanner.setAnimation(amin1);
            pkBanner.setText(this.getResources().getString(R.string.check_voice_title));
            pkBanner.setVisibility(View.VISIBLE);
        } else {
            amin1 = AnimationUtils.loadAnimation(this, R.anim.wx_slide_top_out);
            pkBanner.setAnimation(amin1);
            pkBanner.setVisibility(View.GONE);
        }
    }

}
