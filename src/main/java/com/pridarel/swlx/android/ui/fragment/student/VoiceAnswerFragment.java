/*
 * Runs a speech-scoring question stored as JSON under the current-exercise key. The student can
 * play the reference audio, flip between front and back pictures, record a WAV answer and replay
 * it. Stopping a recording uploads it through soePostdate. The returned session id is then polled
 * through soeGetsource once a second, up to MAX_SCORE_POLLS times, until a reply reports a score.
 * Both success callbacks check the evaluating flag, so a success that arrives after refreshData or
 * a failure is dropped. A final score is rounded and written into the bean as the answer, with its
 * recording path and a pass mark of 60.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentVoiceAnswerBinding;
import com.pridarel.swlx.android.interfaces.OnPlayListener;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.VoiceAnswerContract;
import com.pridarel.swlx.android.mvp.model.ExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.SoeGetsourceBean;
import com.pridarel.swlx.android.mvp.model.SoePostdateBean;
import com.pridarel.swlx.android.mvp.presenter.VoiceAnswerPresenter;
import com.pridarel.swlx.android.ui.activity.student.StudentAnswerDetailsActivity;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.PathUtil;
import com.pridarel.swlx.android.util.RecordHelper;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.StringUtils;
import com.pridarel.swlx.android.util.ToastUtil;
import com.pridarel.swlx.android.util.VoicePlayerHelper;

import java.io.File;

/**
 * 语音评测题：听原音、录音、回放录音，录音上传评测后得到分数作为答案
 */
public class VoiceAnswerFragment extends MvpFragment<FragmentVoiceAnswerBinding, VoiceAnswerContract.Presenter> implements VoiceAnswerContract.View {

    /**
     * Request code that tags the microphone permission request.
     */
    private static final int RECORD_PERMISSION_REQUEST = 1025;
    /**
     * The score is asked for once a second until it is ready, at most this many times.
     */
    private static final int MAX_SCORE_POLLS = 10;

    private ExercisesInfoBean item;
    private VoicePlayerHelper voicePlayerHelper;
    private final RecordHelper recordHelper = new RecordHelper();
    private File recordFile;
    /**
     * Returned by the upload and read by each poll; initData resets it to null.
     */
    private String sessionId;
    /**
     * Counts not-ready replies for the current session; it is reset when a new session id arrives.
     */
    private int scorePolls;
    /**
     * Decides which picture showPicture displays; it is reset to the front on each new question.
     */
    private boolean isFrontShow = true;
    /**
     * True while the recording is uploaded and scored; recording again waits for it.
     */
    private boolean evaluating = false;
    /**
     * A main-looper handler, so pollScore runs on the main thread. The poll is removed in initData
     * and stopAll so a stale poll does not fire.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable pollScore = new Runnable() {
        @Override
        public void run() {
            // Reads sessionId when it runs, so it polls the latest session.
            getPresenter().soeGetsource(mContext, "", "", sessionId);
        }
    };

    public static VoiceAnswerFragment newInstance() {
        return new VoiceAnswerFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_voice_answer;
    }

    /**
     * 切换题目时刷新
     */
    public void refreshData() {
        // Stops recording, playback and polling before loading the next question, so nothing from
        // the old question carries over.
        stopAll();
        initData();
    }

    @Override
    protected void initView() {
        // Kept for the play, stop and isPlaying calls used throughout.
        voicePlayerHelper = VoicePlayerHelper.getInstance(mContext);
        initData();
    }

    private void initData() {
        // Resetting these first makes both success callbacks drop any reply still in flight for
        // the previous question.
        evaluating = false;
        sessionId = null;
        handler.removeCallbacks(pollScore);
        // With no current question the view keeps what it showed, and item stays as before (null
        // on first load); the click handlers check for that.
        if (TextUtils.isEmpty(SpUtil.getCurrentExercises())) {
            return;
        }
        // A new bean is parsed from the stored JSON on each call.
        item = GsonUtil.buildGson().fromJson(SpUtil.getCurrentExercises(), ExercisesInfoBean.class);
        isFrontShow = true;
        mViewBinding.tvVoiceSecondTitle.setText(item.getSecondTitle());
        mViewBinding.xwvQuestion.loadDataWithBaseURL(null, StringUtils.getWebUrl(item.getQuestion()), "text/html", "UTF-8", null);
        showPicture();
        mViewBinding.ivAudioPlayer.setImageResource(R.mipmap.audio_player_start);
        // The reference-audio button is GONE for questions without audio.
        mViewBinding.ivAudioPlayer.setVisibility(TextUtils.isEmpty(item.getAudio()) ? View.GONE : View.VISIBLE);
        mViewBinding.llTvThisTimeScore.setVisibility(View.GONE);
        mViewBinding.ivRecordAnimate.setVisibility(View.GONE);
        // A question answered before shows its score, and its recording can be replayed.
        if (!TextUtils.isEmpty(item.getSelectAnswer())) {
            mViewBinding.tvRecordScore.setText(item.getSelectAnswer() + "分");
        } else {
            mViewBinding.tvRecordScore.setText("");
        }
        // A stored recording path is reused, and the replay button shows only if that file still
        // exists on disk.
        recordFile = TextUtils.isEmpty(item.getRecord()) ? null : new File(item.getRecord());
        mViewBinding.ivRecordPlayer.setVisibility(recordFile != null && recordFile.exists() ? View.VISIBLE : View.INVISIBLE);
        mViewBinding.tvVoiceState.setText("点击话筒开始录音");
    }

    /**
     * Shows the front picture (or the back one after a tap); a question without pictures shows
     * its text only.
     */
    private void showPicture() {
        mViewBinding.ivVoiceFont.setVisibility(View.GONE);
        mViewBinding.givVoiceFont.setVisibility(View.GONE);
        mViewBinding.ivVoiceBack.setVisibility(View.GONE);
        mViewBinding.givVoiceBack.setVisibility(View.GONE);
        String path = isFrontShow ? item.getFont() : item.getBack();
        // No picture on this side, so the question text takes its place.
        if (TextUtils.isEmpty(path)) {
            mViewBinding.xwvQuestion.setVisibility(View.VISIBLE);
            return;
        }
        mViewBinding.xwvQuestion.setVisibility(View.GONE);
        // Any path containing ".gif" goes to the animated image view; all other paths load as
        // still images.
        if (path.contains(".gif")) {
            if (isFrontShow) {
                mViewBinding.givVoiceFont.setVisibility(View.VISIBLE);
                BindingUtils.loadGifImage(mContext, mViewBinding.givVoiceFont, path);
            } else {
                mViewBinding.givVoiceBack.setVisibility(View.VISIBLE);
                BindingUtils.loadGifImage(mContext, mViewBinding.givVoiceBack, path);
            }
        } else {
            if (isFrontShow) {
                mViewBinding.ivVoiceFont.setVisibility(View.VISIBLE);
                BindingUtils.loadLocalImage(mContext, mViewBinding.ivVoiceFont, path);
            } else {
                mViewBinding.ivVoiceBack.setVisibility(View.VISIBLE);
                BindingUtils.loadLocalImage(mContext, mViewBinding.ivVoiceBack, path);
            }
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.rlVoiceQuestion.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Flipping needs a back picture; without one, taps do nothing.
                if (item == null || TextUtils.isEmpty(item.getBack())) {
                    return;
                }
                isFrontShow = !isFrontShow;
                showPicture();
            }
        });
        mViewBinding.ivAudioPlayer.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Reference audio cannot be played while recording.
                if (item == null || TextUtils.isEmpty(item.getAudio()) || recordHelper.isRecording()) {
                    return;
                }
                // A tap while the helper is playing stops it, whichever source is playing.
                if (voicePlayerHelper.isPlaying()) {
                    voicePlayerHelper.stopAudio();
                    mViewBinding.ivAudioPlayer.setImageResource(R.mipmap.audio_player_start);
                    return;
                }
                play(StringUtils.getLocalOrNetPath(mContext, item.getAudio()), true);
            }
        });
        mViewBinding.ivRecordPlayer.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // No replay without an existing recording file or during recording.
                if (recordFile == null || !recordFile.exists() || recordHelper.isRecording()) {
                    return;
                }
                play(recordFile.getPath(), false);
            }
        });
        mViewBinding.ivRecord.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // With no question loaded, or a recording still awaiting its score, taps are
                // ignored.
                if (item == null || evaluating) {
                    return;
                }
                if (recordHelper.isRecording()) {
                    stopRecord();
                } else {
                    startRecord();
                }
            }
        });
    }

    private void play(String path, final boolean original) {
        // The audio button shows pause only for the reference audio; a replay of the recording
        // leaves it showing start.
        mViewBinding.ivAudioPlayer.setImageResource(original ? R.mipmap.audio_player_pause : R.mipmap.audio_player_start);
        voicePlayerHelper.prepareDataSource(path, new OnPlayListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                voicePlayerHelper.start();
            }

            @Override
            public void onPlay(MediaPlayer mp) {
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the audio button returns to start, whichever source played.
                mViewBinding.ivAudioPlayer.setImageResource(R.mipmap.audio_player_start);
            }
        });
    }

    private void startRecord() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Recording starts with the next tap once the permission is granted.
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_PERMISSION_REQUEST);
            return;
        }
        voicePlayerHelper.stopAudio();
        mViewBinding.ivAudioPlayer.setImageResource(R.mipmap.audio_player_start);
        // Named by exercise id; for example, id 7 records to voice_7.wav, overwriting an earlier
        // take for the same question.
        File file = new File(PathUtil.getInstance(mContext).getFilePath(), "voice_" + item.getExercisesId() + ".wav");
        if (!recordHelper.start(file)) {
            ToastUtil.show("录音失败，请检查麦克风权限");
            return;
        }
        mViewBinding.ivRecordAnimate.setVisibility(View.VISIBLE);
        // Hides the previous score panel for the new take.
        mViewBinding.llTvThisTimeScore.setVisibility(View.GONE);
        mViewBinding.tvVoiceState.setText("录音中，点击话筒结束");
    }

    private void stopRecord() {
        File file = recordHelper.stop();
        mViewBinding.ivRecordAnimate.setVisibility(View.GONE);
        // With no usable file the prompt goes back to idle and nothing is uploaded.
        if (file == null || !file.exists()) {
            mViewBinding.tvVoiceState.setText("点击话筒开始录音");
            return;
        }
        recordFile = file;
        mViewBinding.ivRecordPlayer.setVisibility(View.VISIBLE);
        // Set before the upload, so the microphone stays locked until a score or a failure.
        evaluating = true;
        mViewBinding.tvVoiceState.setText("评分中…");
        // The reference text is the question without its markup.
        String refText = TextUtils.isEmpty(item.getQuestion()) ? "" : Html.fromHtml(item.getQuestion()).toString().trim();
        // Replies arrive in soePostdateSuccess, soePostdateFail and soePostdateEnd.
        getPresenter().soePostdate(mContext, refText, file.getPath());
    }

    private void stopAll() {
        handler.removeCallbacks(pollScore);
        if (recordHelper.isRecording()) {
            recordHelper.stop();
        }
        // voicePlayerHelper is null until initView has run.
        if (voicePlayerHelper != null && voicePlayerHelper.isPlaying()) {
            voicePlayerHelper.stopAudio();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAll();
        // The animation is hidden only when a binding exists.
        if (mViewBinding != null) {
            mViewBinding.ivRecordAnimate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scoring interrupted by a pause carries on asking for the score.
        if (evaluating && sessionId != null) {
            // Removing any pending poll first leaves a single poll queued. scorePolls is not
            // reset, so the count carries on from before the pause.
            handler.removeCallbacks(pollScore);
            handler.post(pollScore);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels pending polls before destruction so pollScore does not run afterwards.
        stopAll();
        super.onDestroy();
    }

    @NonNull
    @Override
    public VoiceAnswerContract.Presenter createPresenter() {
        return new VoiceAnswerPresenter();
    }

    @Override
    public void soePostdateSuccess(SoePostdateBean soePostdateBean) {
        // A late reply for a question already reset or failed is ignored.
        if (!evaluating) {
            return;
        }
        // A reply without a session id is treated as an upload failure.
        if (soePostdateBean == null || TextUtils.isEmpty(soePostdateBean.getSessionId())) {
            soePostdateFail();
            return;
        }
        sessionId = soePostdateBean.getSessionId();
        // A new session starts the poll count at zero, and the first poll goes out at once rather
        // than after a delay.
        scorePolls = 0;
        getPresenter().soeGetsource(mContext, "", "", sessionId);
    }

    @Override
    public void soePostdateFail() {
        evaluating = false;
        mViewBinding.tvVoiceState.setText("评分失败，请重新录音");
    }

    @Override
    public void soePostdateEnd() {
    }

    @Override
    public void soeGetsourceSuccess(SoeGetsourceBean soeGetsourceBean) {
        if (!evaluating || sessionId == null) {
            return;
        }
        if (soeGetsourceBean == null || !soeGetsourceBean.getnStates()) {
            // Not scored yet: ask again a second later.
            scorePolls++;
            // For example, the tenth not-ready reply brings scorePolls to 10, which is not below
            // MAX_SCORE_POLLS, so scoring fails instead of posting another poll.
            if (scorePolls < MAX_SCORE_POLLS) {
                handler.postDelayed(pollScore, 1000);
            } else {
                soeGetsourceFail();
            }
            return;
        }
        evaluating = false;
        // Rounded to the nearest whole point; Math.round rounds halves up, so 84.5 becomes 85.
        int score = (int) Math.round(soeGetsourceBean.getNSource());
        mViewBinding.tvRecordScore.setText(score + "分");
        mViewBinding.tvThisTimeScore.setText(String.valueOf(score));
        mViewBinding.llTvThisTimeScore.setVisibility(View.VISIBLE);
        mViewBinding.tvVoiceState.setText("点击话筒重新录音");
        // The score is the answer; the host logs it and moves on.
        item.setSelectAnswer(String.valueOf(score));
        // recordFile was set in stopRecord before evaluating became true, so it holds this take.
        item.setRecord(recordFile.getPath());
        // A score of 60 or more counts as right: 60 is marked correct, 59 wrong.
        item.setIsRight(score >= 60 ? 1 : 0);
        // Only that host is told; in any other host the result stays on this screen and in item.
        if (mActivity instanceof StudentAnswerDetailsActivity) {
            ((StudentAnswerDetailsActivity) mActivity).refreshData(item);
        }
    }

    @Override
    public void soeGetsourceFail() {
        // Clears the flag so the next microphone tap records again; onResume then does not resume
        // polling, because it also requires evaluating.
        evaluating = false;
        mViewBinding.tvVoiceState.setText("评分失败，请重新录音");
    }

    @Override
    public void soeGetsourceEnd() {
    }
}
