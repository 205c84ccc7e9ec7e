/*
 * Shows one flash card from the stored current exercise, lets the student flip it between its
 * front and back images and play its audio, and marks the card answered the first time the audio
 * plays to the end. initData loads the card and queues message 1, which after three seconds flips
 * the card unless the student already flipped it, and plays the audio unless they already pressed
 * play. A flip starts a rotation animation and queues message 2, which 800 ms later toggles the
 * face and loads the other image. Audio is prepared through VoicePlayerHelper; while
 * audioRemotePath is set, later taps only pause or resume it. refreshData and onPause cancel
 * pending messages and stop any playing audio.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseFragment;
import com.pridarel.swlx.android.databinding.FragmentFlashCardBinding;
import com.pridarel.swlx.android.interfaces.OnPlayListener;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.ExercisesInfoBean;
import com.pridarel.swlx.android.ui.activity.student.StudentAnswerDetailsActivity;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.StringUtils;
import com.pridarel.swlx.android.util.VoicePlayerHelper;

public class FlashCardFragment extends BaseFragment<FragmentFlashCardBinding> {
    /**
     * True while the front is shown; only message 2 and initData change it, so during the 800 ms
     * animation it still names the face being turned away.
     */
    private boolean isFrontShow = true;
    private ExercisesInfoBean item;
    private VoicePlayerHelper voicePlayerHelper;
    /**
     * While non-empty, playAudio toggles pause/resume instead of preparing the audio again.
     */
    private String audioRemotePath = "";//已准备好的音频路径，播放结束后清空
    /**
     * imageAuto and playAuto are reset to true by initData and cleared by the first flip or play,
     * so the delayed message 1 performs each action only if the student hasn't already.
     */
    private boolean imageAuto = true;
    private boolean playAuto = true;
    /**
     * Set by onPause and cleared by initData and refreshData; while true, message 1 neither flips
     * nor plays.
     */
    private boolean isPause = false;

    public static FlashCardFragment newInstance() {
        return new FlashCardFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_flash_card;
    }

    /**
     * Pending messages are removed so the old card's delayed flip or face swap can't act on the
     * new card; initData then resets the flags and audio path when stored data exists.
     */
    public void refreshData() {//切换题目时刷新
        isPause = false;
        handler.removeMessages(1);
        handler.removeMessages(2);
        if (voicePlayerHelper != null) {//音频正在播放则停止
            if (voicePlayerHelper.isPlaying()) {
                voicePlayerHelper.stopAudio();
            }
        }
        initData();
    }

    //1：自动翻卡并自动播放；2：翻卡动画结束后切换正反面图片
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // The two flags are checked separately, so a manual flip still allows the automatic
            // audio, and a manual play still allows the automatic flip.
            if (msg.what == 1) {
                if (imageAuto && !isPause) {
                    flashCardClick();
                }
                if (playAuto && !isPause) {
                    playAudio(false);
                }
            } else if (msg.what == 2) {
                // The face changes only here, after the delay queued by flashCardClick, so the
                // image swap waits for the rotation to run.
                isFrontShow = !isFrontShow;
                if (isFrontShow) {
                    // A path containing ".gif" goes to the GIF view and hides the static one; any
                    // other path goes to the static image view.
                    if (item.getFont().contains(".gif")) {
                        mViewBinding.ivFlashCard.setVisibility(View.GONE);
                        mViewBinding.givFlashCard.setVisibility(View.VISIBLE);
                        BindingUtils.loadGifImage(mContext, mViewBinding.givFlashCard, item.getFont());
                    } else {
                        mViewBinding.ivFlashCard.setVisibility(View.VISIBLE);
                        mViewBinding.givFlashCard.setVisibility(View.GONE);
                        BindingUtils.loadLocalImage(mContext, mViewBinding.ivFlashCard, item.getFont());
                    }
                } else {
                    if (item.getBack().contains(".gif")) {
                        mViewBinding.ivFlashCard.setVisibility(View.GONE);
                        mViewBinding.givFlashCard.setVisibility(View.VISIBLE);
                        BindingUtils.loadGifImage(mContext, mViewBinding.givFlashCard, item.getBack());
                    } else {
                        mViewBinding.ivFlashCard.setVisibility(View.VISIBLE);
                        mViewBinding.givFlashCard.setVisibility(View.GONE);
                        BindingUtils.loadLocalImage(mContext, mViewBinding.ivFlashCard, item.getBack());
                    }
                }
            }
            // Returning false lets the Handler also run its own handleMessage.
            return false;
        }
    });

    private void initData() {
        isPause = false;
        // With no stored exercise nothing is reset or queued, and item keeps the previous card.
        if (!TextUtils.isEmpty(SpUtil.getCurrentExercises())) {
            isFrontShow = true;
            audioRemotePath = "";
            imageAuto = true;
            playAuto = true;
            String currentExercises = SpUtil.getCurrentExercises();
            item = GsonUtil.buildGson().fromJson(currentExercises, ExercisesInfoBean.class);
            mViewBinding.tvFlashCardSecondTitle.setText(item.getSecondTitle());
            // The pause icon marks idle or paused audio and the start icon marks playing audio, as
            // set in playAudio.
            mViewBinding.ivFlashCardPlay.setImageResource(R.mipmap.audio_player_pause);
            if (isFrontShow) {
                if (!TextUtils.isEmpty(item.getFont())) {
                    if (item.getFont().contains(".gif")) {
                        mViewBinding.ivFlashCard.setVisibility(View.GONE);
                        mViewBinding.givFlashCard.setVisibility(View.VISIBLE);
                        BindingUtils.loadGifImage(mContext, mViewBinding.givFlashCard, item.getFont());
                    } else {
                        mViewBinding.ivFlashCard.setVisibility(View.VISIBLE);
                        mViewBinding.givFlashCard.setVisibility(View.GONE);
                        BindingUtils.loadLocalImage(mContext, mViewBinding.ivFlashCard, item.getFont());
                    }
                }
            } else {
                if (!TextUtils.isEmpty(item.getBack())) {
                    if (item.getBack().contains(".gif")) {
                        mViewBinding.ivFlashCard.setVisibility(View.GONE);
                        mViewBinding.givFlashCard.setVisibility(View.VISIBLE);
                        BindingUtils.loadGifImage(mContext, mViewBinding.givFlashCard, item.getBack());
                    } else {
                        mViewBinding.ivFlashCard.setVisibility(View.VISIBLE);
                        mViewBinding.givFlashCard.setVisibility(View.GONE);
                        BindingUtils.loadLocalImage(mContext, mViewBinding.ivFlashCard, item.getBack());
                    }
                }
            }
            // Starts the three-second countdown for the automatic flip and play; refreshData and
            // onPause remove it.
            Message message = new Message();
            message.what = 1;
            handler.sendMessageDelayed(message, 3000);
        }
    }

    @Override
    protected void initView() {
        initData();
    }

    private void flashCardClick() {
        if (item == null) return;//没有数据不处理
        imageAuto = false;
        // The animation runs on whichever view currently shows the face, chosen by the same ".gif"
        // test used when loading it.
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.rotate_in_anim);
        if (isFrontShow) {
            if (item.getFont().contains(".gif")) {
                mViewBinding.ivFlashCard.setVisibility(View.GONE);
                mViewBinding.givFlashCard.setVisibility(View.VISIBLE);
                animatorSet.setTarget(mViewBinding.givFlashCard);
            } else {
                mViewBinding.ivFlashCard.setVisibility(View.VISIBLE);
                mViewBinding.givFlashCard.setVisibility(View.GONE);
                animatorSet.setTarget(mViewBinding.ivFlashCard);
            }
        } else {
            if (item.getBack().contains(".gif")) {
                mViewBinding.ivFlashCard.setVisibility(View.GONE);
                mViewBinding.givFlashCard.setVisibility(View.VISIBLE);
                animatorSet.setTarget(mViewBinding.givFlashCard);
            } else {
                mViewBinding.ivFlashCard.setVisibility(View.VISIBLE);
                mViewBinding.givFlashCard.setVisibility(View.GONE);
                animatorSet.setTarget(mViewBinding.ivFlashCard);
            }
        }
        animatorSet.start();
        // Queues the face swap for 800 ms later; isFrontShow changes only then.
        Message message = new Message();
        message.what = 2;
        handler.sendMessageDelayed(message, 800);
    }

    @Override
    protected void initListener() {
        mViewBinding.ivFlashCard.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                flashCardClick();
            }
        });
        mViewBinding.ivFlashCardPlay.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                playAudio(false);
            }
        });
    }

    /**
     * isManual only picks the path. With false, prepared audio is toggled between pause and
     * resume, and otherwise the audio is prepared and starts as soon as it is ready; with true it
     * is prepared without starting. Every call clears playAuto, even when the card has no audio.
     */
    private void playAudio(boolean isManual) {
        if (item == null) return;//没有数据不处理
        playAuto = false;
        if (voicePlayerHelper == null) {
            voicePlayerHelper = VoicePlayerHelper.getInstance(mContext);
        }
        //具体播放逻辑
        if (TextUtils.isEmpty(item.getAudio())) {
            return;//没有音频不处理
        }
        boolean isAutoPlay = false;//是否自动播放
        if (!isManual) {
            if (!TextUtils.isEmpty(audioRemotePath)) {//音频已准备好，切换播放/暂停
                if (item != null && voicePlayerHelper != null) {
                    // If playing, it pauses and shows the pause icon; otherwise it resumes and
                    // shows the start icon.
                    if (voicePlayerHelper.isPlaying()) {
                        mViewBinding.ivFlashCardPlay.setImageResource(R.mipmap.audio_player_pause);
                        voicePlayerHelper.pause();
                    } else {
                        mViewBinding.ivFlashCardPlay.setImageResource(R.mipmap.audio_player_start);
                        voicePlayerHelper.start();
                    }
                }
                return;
            }
            isAutoPlay = true;
        }
        boolean finalIsAuoPlay = isAutoPlay;
        voicePlayerHelper.prepareDataSource(StringUtils.getLocalOrNetPath(mContext, item.getAudio()), new OnPlayListener() {//数据准备监听接口
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {//准备成功
                // The path is recorded only once preparation succeeds, so a tap before then
                // prepares the audio again.
                audioRemotePath = StringUtils.getLocalOrNetPath(mContext, item.getAudio());
                if (mediaPlayer != null) {
                    if (finalIsAuoPlay && voicePlayerHelper != null) {
                        if (!voicePlayerHelper.isPlaying()) {
                            voicePlayerHelper.start();
                        }
                    }
                    // The icon change goes through runOnUiThread so it runs on the UI thread
                    // whichever thread calls this listener.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (item != null) {
                                mViewBinding.ivFlashCardPlay.setImageResource(R.mipmap.audio_player_start);
                            }
                        }
                    });
                }
            }

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                //播放结束
                audioRemotePath = "";
                if (mediaPlayer != null) {
                    // Only the first completion records an answer, "100" with isRight 1, and
                    // passes the item to the host activity; later completions skip this because
                    // selectAnswer is already set. Clearing audioRemotePath first makes the next
                    // tap prepare the audio again.
                    if (TextUtils.isEmpty(item.getSelectAnswer())) {//首次播放完成时记录作答
                        item.setSelectAnswer("100");
                        item.setIsRight(1);
                        ((StudentAnswerDetailsActivity) mActivity).refreshData(item);
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mViewBinding.ivFlashCardPlay.setImageResource(R.mipmap.audio_player_pause);
                        }
                    });
                }
            }

            @Override
            public void onPlay(MediaPlayer mediaPlayer) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending automatic flip/play and any queued face swap; isPause also blocks
        // message 1 until initData or refreshData clears it.
        handler.removeMessages(1);
        handler.removeMessages(2);
        isPause = true;
        if (voicePlayerHelper != null) {//音频正在播放则停止
            if (voicePlayerHelper.isPlaying()) {
                voicePlayerHelper.stopAudio();
            }
        }
    }
}
