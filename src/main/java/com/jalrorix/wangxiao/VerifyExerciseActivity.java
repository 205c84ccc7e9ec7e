/*
 * Runs a set of verification exercises and lets the user open a review of them. onCreate clears
 * the hasIM and hasCamera extras, sets the layout, starts the evaluation engine and calls
 * loadExercise. loadExercise fetches a VerifyExercise from the intent's exercise_info_url,
 * flattens the exercises of all its interrupts and hands both to an ExerciseVerifyFragmentNew
 * through reflection. Engine, player and number-key events are then forwarded to that fragment
 * while it exists. toggleAnalyse shows or hides an ExerciseReviewFragment built from the same
 * list. submitExercise posts to a URL and, on success, reflectively moves the exercise fragment to
 * its next item.
 */
package com.jalrorix.wangxiao;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.valletix.wangxiao_plugin.ExerciseReviewFragment;
import com.valletix.wangxiao_plugin.ExerciseVerifyFragmentNew;
import com.jalrorix.wangxiao.api.WangxiaoApiFactory;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.bean.ExerciseReview;
import com.jalrorix.wangxiao.bean.VerifyExercise;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.joor.Reflect;

import support.chivox.EvalResult;
import support.namibox.commonlib.common.ApiHandler;
import support.namibox.util.AppLogger;

import app.media.player.audio.callback.PlayerStateCallback;

public class VerifyExerciseActivity extends WangXiaoBaseActivity {

    /**
     * Held so that onDestroy can dispose the pending load request.
     */
    Disposable subscription;
    VerifyExercise verifyExercise;
    /**
     * Holds the exercises of all interrupts in order; it stays null until the load succeeds.
     */
    List<Exercise> exercises;
    View analyseLayout;
    /**
     * Null until the load succeeds; engine callbacks and key presses that arrive earlier reach
     * only the base class.
     */
    BaseFragment2 exerciseFragment;
    /**
     * Set when toggleAnalyse creates a review fragment, and used to forward player state to it.
     */
    BaseFragment2 analyseFragment;

    /**
     * Builds one review entry per loaded exercise, in list order, with an empty answer. Until
     * loadExercise's onNext fills exercises, it returns an empty list.
     */
    private List<ExerciseReview.ExerciseReviewBean> buildReviewList() {
        List<ExerciseReview.ExerciseReviewBean> reviews = new ArrayList<>();
        if (exercises == null) {
            return reviews;
        }
        for (Exercise exercise : exercises) {
            ExerciseReview.ExerciseReviewBean bean = new ExerciseReview.ExerciseReviewBean();
            bean.content = exercise;
            bean.my_answer = "";
            reviews.add(bean);
        }
        return reviews;
    }

    private void loadExercise() {
        // The URL comes from the launching intent. The request runs on the io scheduler, and its
        // results arrive on the main thread.
        String url = getIntent().getStringExtra("exercise_info_url");
        WangxiaoApiFactory.create().getVerifyExercise(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerifyExercise>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(VerifyExercise verifyExercise) {
                        VerifyExerciseActivity.this.verifyExercise = verifyExercise;
                        exercises = new ArrayList<>();
                        // Example: interrupts holding 2 and 3 exercises give a five-item list,
                        // with the first interrupt's exercises first.
                        for (VerifyExercise.Interrupt interrupt : VerifyExerciseActivity.this.verifyExercise.interrupts) {
                            exercises.addAll(interrupt.exercises);
                        }
                        showExerciseFragment();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load shows a toast, logs the error and closes the activity.
                        showToast(getString(R.string.wx_get_data_failed));
                        AppLogger.logException(e, "获取数据失败");
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showExerciseFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        exerciseFragment = new ExerciseVerifyFragmentNew();
        // initData is called reflectively before the transaction is committed, so the fragment has
        // its data before it is attached. commitAllowingStateLoss lets the replace run even after
        // the activity state is saved, though that change may then not be restored.
        Reflect.on(exerciseFragment).call("initData", verifyExercise, exercises);
        String name = "中断答题中";
        ft.replace(R.id.exercise, exerciseFragment, name);
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are consumed. Digit keys map in keyboard order: 1 to index 0
        // through 9 to index 8, and 0 to index 9. Key-up events and all other keys go to the base
        // class.
        if (exerciseFragment != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_0:
                    exerciseFragment.selectIndex(9);
                    return true;
                case KeyEvent.KEYCODE_1:
                    exerciseFragment.selectIndex(0);
                    return true;
                case KeyEvent.KEYCODE_2:
                    exerciseFragment.selectIndex(1);
                    return true;
                case KeyEvent.KEYCODE_3:
                    exerciseFragment.selectIndex(2);
                    return true;
                case KeyEvent.KEYCODE_4:
                    exerciseFragment.selectIndex(3);
                    return true;
                case KeyEvent.KEYCODE_5:
                    exerciseFragment.selectIndex(4);
                    return true;
                case KeyEvent.KEYCODE_6:
                    exerciseFragment.selectIndex(5);
                    return true;
                case KeyEvent.KEYCODE_7:
                    exerciseFragment.selectIndex(6);
                    return true;
                case KeyEvent.KEYCODE_8:
                    exerciseFragment.selectIndex(7);
                    return true;
                case KeyEvent.KEYCODE_9:
                    exerciseFragment.selectIndex(8);
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These extras are written before super.onCreate, so they are already in the intent when
        // the base class's onCreate runs.
        getIntent().putExtra("hasIM", false);
        getIntent().putExtra("hasCamera", false);
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_wx_verify);
        analyseLayout = findViewById(R.id.exercise_analyse_layout);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAnalyseAll();
            }
        });
        initEngine();
        loadExercise();
        // Player state changes go to both the exercise fragment and the review fragment, whichever
        // of them exist.
        if (getPlayer() != null) {
            getPlayer().setPlayerCallBack(new PlayerStateCallback() {
                @Override
                public void onPlayerStateChanged(boolean isError, int what) {
                    super.onPlayerStateChanged(isError, what);
                    if (exerciseFragment != null) {
                        exerciseFragment.playStateChange(isError, what);
                    }
                    if (analyseFragment != null) {
                        analyseFragment.playStateChange(isError, what);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the load callbacks from running against a destroyed activity.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void onEngineInit(boolean success, int code, String msg) {
        super.onEngineInit(success, code, msg);
        if (exerciseFragment != null) {
            exerciseFragment.handleEngineInit(success);
        }
    }

    @Override
    public void onEngineVolume(int volume) {
        super.onEngineVolume(volume);
        if (exerciseFragment != null) {
            exerciseFragment.handleEngineVolume(volume);
        }
    }

    @Override
    public void onEngineResult(Object result) {
        super.onEngineResult(result);
        if (exerciseFragment != null) {
            // The fragment takes an EvalResult, so the engine result is cast to that type here.
            exerciseFragment.handleEngineResult((EvalResult) result);
        }
    }

    public void toggleAnalyse(int question) {
        // Each call flips the analysis layout's visibility. In step with that, it adds a review
        // fragment if the container has none, or removes the one that is present.
        if (analyseLayout.getVisibility() == View.VISIBLE) {
            analyseLayout.setVisibility(View.GONE);
        } else {
            analyseLayout.setVisibility(View.VISIBLE);
        }
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.exercise_analyse);
        if (f == null) {
            analyseFragment = new ExerciseReviewFragment();
            // A negative question passes just the list. Otherwise the index and false are passed
            // too; for example, toggleAnalyse(2) passes the list, 2 and false.
            if (question < 0) {
                Reflect.on(analyseFragment).call("setExerciseList", buildReviewList());
            } else {
                Reflect.on(analyseFragment).call("setExerciseList", buildReviewList(), question, false);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.exercise_analyse, analyseFragment);
            ft.commitAllowingStateLoss();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(f);
            ft.commitAllowingStateLoss();
        }
    }

    public void toggleAnalyseAll() {
        // -1 selects the form without a question index.
        toggleAnalyse(-1);
    }

    public void submitExercise(String url) {
        // The request body is an empty JSON object.
        ApiHandler.getBaseApi()
                .commonRequest(url, new JsonObject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideProgress();
                    }
                })
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress("请稍等...");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        AppLogger.logDebug(body.toString());
                        // Only a successful response advances the exercise fragment; an error
                        // shows a toast and leaves it on the current item.
                        Reflect.on(exerciseFragment).call("next");
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logException(e, e.toString());
                        showToast(getString(R.string.wx_submit_error1));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
