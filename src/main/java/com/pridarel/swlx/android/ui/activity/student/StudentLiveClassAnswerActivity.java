/*
 * Shows one flash card of a live class, with a countdown from the inherited timeout that runs on
 * the inherited handler while the front is shown. Tapping the front turns the card, records it as
 * answered right through answer, and plays the card's audio when it has one. The play button then
 * pauses and resumes the audio, and the player callbacks feed a seek bar and the remaining time.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.databinding.ActivityStudentLiveClassAnswerBinding;
import com.pridarel.swlx.android.interfaces.OnPlayListener;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.DateUtils;
import com.pridarel.swlx.android.util.StringUtils;
import com.pridarel.swlx.android.util.VoicePlayerHelper;

/**
 * 直播课单词卡片：显示卡片正面和答题倒计时，点击卡片翻到背面即记为答对，有音频时播放卡片音频，
 * 答题时间到后显示两队PK结果
 */
public class StudentLiveClassAnswerActivity extends BaseLiveClassAnswerActivity<ActivityStudentLiveClassAnswerBinding> {

    /**
     * Shared helper from getInstance; this screen drives it through prepareDataSource, start,
     * pause and stopAudio.
     */
    private VoicePlayerHelper voicePlayerHelper;
    /**
     * True from the audio being prepared until it ends or stops; a tap on the play button then
     * pauses or resumes it instead of preparing it again.
     */
    private boolean prepared = false;
    /**
     * Seconds still to be shown by countdown; it starts at timeout.
     */
    private int left;
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            mViewBinding.tvTimeout.setText(DateUtils.calcDefaultHourMinuteSecnds(left));
            // Shows left and then counts down, stopping once 0 has been shown: a timeout of 3
            // shows 3, 2, 1, 0 one second apart.
            if (left-- > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_live_class_answer;
    }

    @Override
    protected void initView() {
        super.initView();
        voicePlayerHelper = VoicePlayerHelper.getInstance(mContext);
        mViewBinding.tvTitleName.setText(exercises.getTitleName());
        mViewBinding.ntxwPkContent.setVisibility(View.GONE);
        mViewBinding.rvTextAnswer.setVisibility(View.GONE);
        mViewBinding.rvImageAnswer.setVisibility(View.GONE);
        mViewBinding.ivPkFont.setVisibility(View.VISIBLE);
        BindingUtils.loadLocalImage(mContext, mViewBinding.ivPkFont, exercises.getFont());
        left = timeout;
        handler.post(countdown);
    }

    @Override
    protected void initListener() {
        mViewBinding.ivBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        mViewBinding.ivPkFont.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Hiding the front means it can be tapped only once, so the card is answered once.
                mViewBinding.ivPkFont.setVisibility(View.GONE);
                mViewBinding.ivPkBack.setVisibility(View.VISIBLE);
                BindingUtils.loadLocalImage(mContext, mViewBinding.ivPkBack, exercises.getBack());
                // A card turned over counts as learnt, as in the homework's flash cards.
                answer(true);
                if (!TextUtils.isEmpty(exercises.getAudio())) {
                    mViewBinding.rlPlayVoice.setVisibility(View.VISIBLE);
                    playAudio();
                }
            }
        });
        mViewBinding.ivPlayPause.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                playAudio();
            }
        });
    }

    /**
     * Plays the card's audio from its start, or pauses and resumes it once prepared. The play
     * button shows the start icon while playing and the pause icon while stopped.
     */
    private void playAudio() {
        // Once the audio is prepared, a tap only toggles the current playback. Before that, or
        // after completion or a pause of the screen, the tap prepares the file again from the
        // start.
        if (prepared) {
            if (voicePlayerHelper.isPlaying()) {
                voicePlayerHelper.pause();
                mViewBinding.ivPlayPause.setImageResource(R.mipmap.audio_player_pause);
            } else {
                voicePlayerHelper.start();
                mViewBinding.ivPlayPause.setImageResource(R.mipmap.audio_player_start);
            }
            return;
        }
        // onPrepared marks the audio prepared, sets the bar's range to its duration in
        // milliseconds and starts it; onPlay keeps the bar and time in step.
        voicePlayerHelper.prepareDataSource(StringUtils.getLocalOrNetPath(mContext, exercises.getAudio()), new OnPlayListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mViewBinding.seekProgress.setMax(mp.getDuration());
                showProgress(mp.getCurrentPosition(), mp.getDuration());
                voicePlayerHelper.start();
                mViewBinding.ivPlayPause.setImageResource(R.mipmap.audio_player_start);
            }

            @Override
            public void onPlay(MediaPlayer mp) {
                showProgress(mp.getCurrentPosition(), mp.getDuration());
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Reset so the next tap plays the audio again from the beginning; the bar returns
                // to 0 with the full length left.
                prepared = false;
                mViewBinding.ivPlayPause.setImageResource(R.mipmap.audio_player_pause);
                showProgress(0, mp.getDuration());
            }
        });
    }

    /**
     * The bar at the position and the time left, as "-00:03".
     */
    private void showProgress(int position, int duration) {
        mViewBinding.seekProgress.setProgress(position);
        // Positions are in milliseconds, and the remainder is floored to seconds and never goes
        // below 0: 3500 ms left gives 3.
        mViewBinding.tvDuration.setText("-" + DateUtils.calcHourMinuteSecnds(Math.max(0, duration - position) / 1000));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the audio, so the next tap prepares it again and the icon shows
        // it stopped.
        voicePlayerHelper.stopAudio();
        prepared = false;
        mViewBinding.ivPlayPause.setImageResource(R.mipmap.audio_player_pause);
    }
}
