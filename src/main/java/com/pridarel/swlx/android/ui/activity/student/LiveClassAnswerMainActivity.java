/*
 * Shows either a read-aloud fragment or an option fragment, based on the exercise type. For
 * read-aloud, evaluate uploads the recording. The returned session id is then polled each second
 * until a score is ready. The rounded score is shown and passed to answer() as right or wrong. A
 * failed upload or poll shows a score of -1.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.databinding.ActivityLiveClassAnswerMainBinding;
import com.pridarel.swlx.android.mvp.model.SoeGetsourceBean;
import com.pridarel.swlx.android.mvp.model.SoePostdateBean;
import com.pridarel.swlx.android.ui.fragment.student.LiveClassAnswerSingleFragment;
import com.pridarel.swlx.android.ui.fragment.student.LiveClassAnswerVoiceFragment;

/**
 * 直播课答题：按题型显示选择题或跟读题，第一次作答记入答题记录，答题时间到后显示两队PK结果
 */
public class LiveClassAnswerMainActivity extends BaseLiveClassAnswerActivity<ActivityLiveClassAnswerMainBinding> {

    private Fragment fragment;
    private String sessionId;
    /**
     * Posted on the base class handler, so onDestroy removes a pending poll.
     */
    private final Runnable pollScore = new Runnable() {
        @Override
        public void run() {
            // Only the session id is filled in; the other two arguments are sent empty.
            getPresenter().soeGetsource(mContext, "", "", sessionId);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_class_answer_main;
    }

    @Override
    protected void initView() {
        // Must run first, since it sets the exercises read on the next line.
        super.initView();
        // Type 4 is read aloud; the others answer by their options.
        fragment = "4".equals(exercises.getErcisesType()) ? LiveClassAnswerVoiceFragment.newInstance() : LiveClassAnswerSingleFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_live_class_answer, fragment).commit();
    }

    @Override
    protected void initListener() {
    }

    /**
     * Sends the recording for scoring against the text read.
     */
    public void evaluate(String text, String path) {
        getPresenter().soePostdate(mContext, text, path);
    }

    @Override
    public void soePostdateSuccess(SoePostdateBean obj) {
        // A response without a session id cannot be polled, so it is handled as a failure.
        if (obj == null || TextUtils.isEmpty(obj.getSessionId())) {
            soePostdateFail();
            return;
        }
        sessionId = obj.getSessionId();
        getPresenter().soeGetsource(mContext, "", "", sessionId);
    }

    @Override
    public void soePostdateFail() {
        ((LiveClassAnswerVoiceFragment) fragment).showScore(-1);
    }

    /**
     * Asks again a second later until the score is ready; from 60 the reading counts as right.
     */
    @Override
    public void soeGetsourceSuccess(SoeGetsourceBean obj) {
        if (obj == null || !obj.getnStates()) {
            // Not ready yet: this asks again every 1000 ms until a ready result arrives, a request
            // fails, or onDestroy clears the handler.
            handler.postDelayed(pollScore, 1000);
            return;
        }
        // Math.round returns a long that is cast down; 59.5 rounds to 60 and counts as right, 59.4
        // becomes 59 and counts as wrong.
        int score = (int) Math.round(obj.getNSource());
        ((LiveClassAnswerVoiceFragment) fragment).showScore(score);
        answer(score >= 60);
    }

    @Override
    public void soeGetsourceFail() {
        // A failed poll shows the same -1 score as a failed upload.
        soePostdateFail();
    }
}
