/*
 * Loads an exercise review from the URL in the intent extra "exercises_review_url" and shows its
 * exercises in an ExerciseReviewFragment. The request runs on an IO thread and delivers its result
 * on the main thread, which stores the review and swaps the fragment in. Player state changes are
 * forwarded to that fragment once it exists. The request is disposed when the activity is
 * destroyed.
 */
package com.jalrorix.wangxiao;

import android.os.Bundle;
import android.view.View;

import com.valletix.wangxiao_plugin.ExerciseReviewFragment;
import com.jalrorix.wangxiao.api.WangxiaoApiFactory;
import com.jalrorix.wangxiao.bean.ExerciseReview;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.joor.Reflect;

import app.media.player.audio.callback.PlayerStateCallback;

public class ExerciseReviewActivity extends WangXiaoBaseActivity{
    /**
     * Stays null until the review arrives, so player state changes that happen earlier are dropped
     * by the null check in the callback.
     */
    BaseFragment2 exerciseFragment;
    ExerciseReview exerciseReview;
    /**
     * Kept so onDestroy can cancel a request that is still in flight.
     */
    Disposable disposable;

    private void loadExerciseReview() {
        String url = getIntent().getStringExtra("exercises_review_url");
        // The network call runs on the IO scheduler and results come back on the main thread,
        // because both the fragment transaction and the toast touch the UI.
        WangxiaoApiFactory.create().getExerciseReview(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExerciseReview>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ExerciseReview exerciseReview) {
                        ExerciseReviewActivity.this.exerciseReview = exerciseReview;
                        showExerciseFragment();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing can be shown without data, so the screen closes after the toast.
                        showToast(getString(R.string.wx_get_data_failed));
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showExerciseFragment(){
        exerciseFragment = new ExerciseReviewFragment();
        // setExerciseList is looked up by name through jOOR at runtime, so a wrong name or
        // argument type fails with a reflection exception instead of a compile error; it is called
        // before the fragment is committed.
        Reflect.on(exerciseFragment).call("setExerciseList",exerciseReview.exercises);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.exercise_analyse, exerciseFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are written before super.onCreate so they are already in the intent if the
        // base class reads them there.
        getIntent().putExtra("hasIM", false);
        getIntent().putExtra("hasCamera", false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_exercise_review);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadExerciseReview();
        // The callback is registered only when the base class supplies a player.
        if (getPlayer()!=null){
            getPlayer().setPlayerCallBack(new PlayerStateCallback(){
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    super.onPlayerStateChanged(playWhenReady, playbackState);
                    if (exerciseFragment!=null){
                        exerciseFragment.playStateChange(playWhenReady, playbackState);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
