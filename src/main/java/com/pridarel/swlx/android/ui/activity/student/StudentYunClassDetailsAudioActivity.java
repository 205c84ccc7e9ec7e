/*
 * Plays one audio clip whose path and title arrive as intent extras. initView calls
 * playAudio(true), which prepares the source through VoicePlayerHelper. onPrepared sets the seek
 * bar and duration labels and, on first entry, posts a start 500 ms later through the handler;
 * onPlay moves the progress. audioRemotePath is the shared state: empty means nothing is prepared,
 * and non-empty makes the button toggle pause and start instead of preparing again. onCompletion
 * clears it, onPause drops a pending start, and onDestroy releases the helper.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentYunClassDetailAudioBinding;
import com.pridarel.swlx.android.interfaces.OnPlayListener;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.util.DateUtils;
import com.pridarel.swlx.android.util.StringUtils;
import com.pridarel.swlx.android.util.VoicePlayerHelper;

/**
 * 学生端云课堂详情
 */
public class StudentYunClassDetailsAudioActivity extends BaseActivity<ActivityStudentYunClassDetailAudioBinding> {

    /**
     * Filled from the "path" extra. A missing or empty value makes playAudio do nothing beyond
     * fetching the helper.
     */
    private String urlPath = "";
    private String titleName = "";
    private VoicePlayerHelper voicePlayerHelper;
    //音频本地链接,如果本地没缓存或者是网络的链接，还是使用network
    private String audioRemotePath = "";
    /**
     * Set in onPrepared to the length in milliseconds that MediaPlayer reports.
     */
    private int maxDuration = 0;//语音最大的时长
    /**
     * Message 1 starts playback only if it is not already playing and switches the icon to the
     * stop image. Other message codes are ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            //延时开始播放
            switch (msg.what) {
                case 1:
                    if (voicePlayerHelper != null) {
                        if (!voicePlayerHelper.isPlaying()) {
                            voicePlayerHelper.start();
                            mViewBinding.ivStartStop.setImageResource(R.mipmap.ic_audio_stop);
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * The extra keys "path" and "titleName" must match the ones read in initView.
     */
    public static void launcher(Context context, String path, String titleName) {
        Intent intent = new Intent(context, StudentYunClassDetailsAudioActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("titleName", titleName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_yun_class_detail_audio;
    }

    @Override
    protected void initView() {

        urlPath = getIntent().getStringExtra("path");
        titleName = getIntent().getStringExtra("titleName");

        mViewBinding.layoutTitle.tvTitle.setText(titleName);
        mViewBinding.tvDuration.setText("-00:00");
        // Passing true makes the first preparation start playback after the handler's delay
        // instead of at once.
        playAudio(true);

    }

    @Override
    protected void initListener() {


        mViewBinding.ivStartStop.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Passing false means an unprepared clip starts as soon as it is prepared, and a
                // prepared one toggles between pause and play.
                playAudio(false);
            }
        });


        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void playAudio(boolean isFirstEntry) {
        if (voicePlayerHelper == null) {

            // The helper is fetched once and kept in the field, so later taps reuse it until
            // onDestroy releases it.
            voicePlayerHelper = VoicePlayerHelper.getInstance(mContext);

        }

        if (!TextUtils.isEmpty(urlPath)) {
            //audioRemotePath不为空，说明在播放或者是暂停了
            if (!TextUtils.isEmpty(audioRemotePath)) {
                if (voicePlayerHelper != null) {
                    if (voicePlayerHelper.isPlaying()) {
                        mViewBinding.ivStartStop.setImageResource(R.mipmap.ic_audio_start);
                        voicePlayerHelper.pause();
                    } else {
                        mViewBinding.ivStartStop.setImageResource(R.mipmap.ic_audio_stop);
                        voicePlayerHelper.start();
                    }
                }
            } else {
                // The path is resolved through StringUtils before preparation, and the same
                // resolution is repeated in onPrepared to fill audioRemotePath.
                voicePlayerHelper.prepareDataSource(StringUtils.getLocalOrNetPath(mContext, urlPath), new OnPlayListener() {
                    @Override
                    public void onPlay(MediaPlayer mp) {
                        if (mp != null) {

                            int currentPosition = mp.getCurrentPosition();

                            int duration = mp.getDuration();

                            // The progress is in milliseconds, matching the seek bar maximum set
                            // in onPrepared. The label gets whole seconds, so 65,300 ms passes 65.
                            mViewBinding.seekProgress.setProgress(currentPosition);
                            mViewBinding.tvDuration.setText("-" + DateUtils.calcHourMinuteSecnds(currentPosition / 1000));

                        }
                    }

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Setting this marks the clip as prepared, so the next tap on the button
                        // pauses or resumes instead of preparing again.
                        audioRemotePath = StringUtils.getLocalOrNetPath(mContext, urlPath);

                        if (mp != null) {
                            int duration = mp.getDuration();
                            int currentPosition = mp.getCurrentPosition();

                            mViewBinding.seekProgress.setMax(duration);
                            mViewBinding.seekProgress.setProgress(currentPosition);
                            maxDuration = duration;
                            // A duration of zero or less is shown as 0 seconds. For example,
                            // 183,500 ms passes 183.
                            mViewBinding.tvDurationAll.setText("-" + DateUtils.calcHourMinuteSecnds(duration <= 0 ? 0 : duration / 1000));
                            mViewBinding.tvDuration.setText("-" + DateUtils.calcHourMinuteSecnds(currentPosition / 1000));

                            if (true) {
                                // The start is posted with message code 1 after 500 ms, so onPause
                                // can still cancel it by that code.
                                if (isFirstEntry) {      //进入自动播放语音
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessageDelayed(message, 500);
                                } else {
                                    if (null != voicePlayerHelper) {
                                        if (!voicePlayerHelper.isPlaying()) {
                                            voicePlayerHelper.start();
                                            mViewBinding.ivStartStop.setImageResource(R.mipmap.ic_audio_stop);
                                        }
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // Clearing the path sends the next tap back through prepareDataSource
                        // instead of calling start on a finished clip.
                        audioRemotePath = "";
                        if (mp != null) {
                            mViewBinding.ivStartStop.setImageResource(R.mipmap.ic_audio_start);
                            mViewBinding.seekProgress.setProgress(0);
                            mViewBinding.tvDuration.setText("-00:00");
                        }

                    }


                });
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This removes a delayed start that has not yet run, so leaving within 500 ms of
        // preparation does not begin playback.
        handler.removeMessages(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != voicePlayerHelper) {
            // Releases the helper fetched in playAudio.
            voicePlayerHelper.release();
        }
    }
}
