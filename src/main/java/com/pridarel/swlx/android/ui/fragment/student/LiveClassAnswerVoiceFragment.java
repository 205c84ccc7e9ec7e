package com.pridarel.swlx.android.ui.fragment.student;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseFragment;
import com.pridarel.swlx.android.databinding.FragmentLiveClassAnswerVoiceBinding;
import com.pridarel.swlx.android.interfaces.OnPlayListener;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.LiveExercisesInfoBean;
import com.pridarel.swlx.android.ui.activity.student.LiveClassAnswerMainActivity;
import com.pridarel.swlx.android.util.PathUtil;
import com.pridarel.swlx.android.util.RecordHelper;
import com.pridarel.swlx.android.util.StringUtils;
import com.pridarel.swlx.android.util.ToastUtil;
import com.pridarel.swlx.android.util.VoicePlayerHelper;

import java.io.File;

/**
 * 直播课跟读题：录音后上传评分，分数即答案；可回放自己的录音
 */
public class LiveClassAnswerVoiceFragment extends BaseFragment<FragmentLiveClassAnswerVoiceBinding> {

    /**
     * Request code that tags the microphone permission request.
     */
    private static final int RECORD_PERMISSION_REQUEST = 1025;

    /**
     * One helper per fragment; its isRecording state decides whether a microphone tap starts or
     * stops recording.
     */
    private final RecordHelper recordHelper = new RecordHelper();
    private LiveExercisesInfoBean bean;
    /**
     * The last successfully stopped recording. It stays null until then, which keeps the replay
     * tap inert.
     */
    private File recordFile;
    /**
     * True while the recording is scored and once it has its score; taps on the microphone then do
     * nothing.
     */
    private boolean scoring = false;

    /**
     * Reads the question, shows its text, and starts with the replay button hidden. The user taps
     * the microphone to start and again to stop a WAV recording. The host
     * LiveClassAnswerMainActivity then scores it through evaluate and reports back through
     * showScore. While scoring is under way, and after a valid score, new recordings are blocked;
     * a score of -1 reopens recording. Pausing stops any recording and playback.
     */
    public static LiveClassAnswerVoiceFragment newInstance() {
        return new LiveClassAnswerVoiceFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_live_class_answer_voice;
    }

    @Override
    protected void initView() {
        // This cast means the fragment only works inside LiveClassAnswerMainActivity.
        bean = ((LiveClassAnswerMainActivity) mActivity).getExercises();
        mViewBinding.tvSecondTitle.setText(bean.getTitleName());
        mViewBinding.xwvQuestion.loadDataWithBaseURL(null, StringUtils.getWebUrl(bean.getQuestion()), "text/html", "UTF-8", null);
        // Replay stays hidden until a recording exists; INVISIBLE keeps its space in the layout.
        mViewBinding.ivRecordPlayer.setVisibility(View.INVISIBLE);
        mViewBinding.tvRecordScore.setText("点击话筒开始录音");
    }

    @Override
    protected void initListener() {
        mViewBinding.ivRecord.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (scoring) {
                    return;
                }
                if (recordHelper.isRecording()) {
                    stopRecord();
                } else {
                    startRecord();
                }
            }
        });
        mViewBinding.ivRecordPlayer.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // No replay before a recording exists or while one is in progress.
                if (recordFile == null || recordHelper.isRecording()) {
                    return;
                }
                // Playback starts only in onPrepared, once the player reports the source ready.
                final VoicePlayerHelper player = VoicePlayerHelper.getInstance(mContext);
                player.prepareDataSource(recordFile.getPath(), new OnPlayListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        player.start();
                    }

                    @Override
                    public void onPlay(MediaPlayer mp) {
                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                });
            }
        });
    }

    private void startRecord() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Recording starts with the next tap once the permission is granted.
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_PERMISSION_REQUEST);
            return;
        }
        // Any playback through the helper is stopped before recording begins.
        VoicePlayerHelper.getInstance(mContext).stopAudio();
        // The file is named by exercise id, so re-recording the same question writes the same
        // path; for example, id 42 gives live_42.wav.
        if (!recordHelper.start(new File(PathUtil.getInstance(mContext).getFilePath(), "live_" + bean.getExercisesId() + ".wav"))) {
            ToastUtil.show("录音失败，请检查麦克风权限");
            return;
        }
        mViewBinding.tvRecordScore.setText("录音中，点击话筒结束");
    }

    private void stopRecord() {
        File file = recordHelper.stop();
        // A stop that yields no file resets the prompt without scoring, and recordFile keeps any
        // earlier recording.
        if (file == null || !file.exists()) {
            mViewBinding.tvRecordScore.setText("点击话筒开始录音");
            return;
        }
        recordFile = file;
        mViewBinding.ivRecordPlayer.setVisibility(View.VISIBLE);
        // Set before evaluate is called, so microphone taps during scoring are ignored.
        scoring = true;
        mViewBinding.tvRecordScore.setText("评分中…");
        // The reference text is the question without its markup.
        String text = TextUtils.isEmpty(bean.getQuestion()) ? "" : Html.fromHtml(bean.getQuestion()).toString().trim();
        ((LiveClassAnswerMainActivity) mActivity).evaluate(text, file.getPath());
    }

    /**
     * The score of the recording, or -1 when it could not be scored and may be recorded again.
     */
    public void showScore(int score) {
        // Any score of 0 or more keeps the flag set, so the answer is final; for example, 85 shows
        // 85分. A score of -1 clears the flag and invites a new recording.
        scoring = score >= 0;
        mViewBinding.tvRecordScore.setText(scoring ? score + "分" : "评分失败，请重新录音");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops an unfinished recording; the returned file is ignored and no scoring starts.
        if (recordHelper.isRecording()) {
            recordHelper.stop();
        }
        VoicePlayerHelper.getInstance(mContext).stopAudio();
    }
}
