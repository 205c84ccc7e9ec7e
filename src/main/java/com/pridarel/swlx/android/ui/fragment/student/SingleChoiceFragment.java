/*
 * Shows one single-choice exercise and records the learner's pick. The exercise is read as a JSON
 * string from SpUtil and parsed with Gson into ExercisesInfoBean. initView and refreshData both
 * run initData, which fills the views and refills answerSingleList, the one list that both the
 * image adapter and the text adapter display. A click on an option writes the choice into item and
 * passes it to the host activity; mChcek blocks clicks once an answer is locked. Audio is prepared
 * through VoicePlayerHelper. audioRemotePath decides whether the play button prepares a new source
 * or pauses and resumes the current one, and onPause cancels a pending delayed start.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.smtt.sdk.WebSettings;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.MultipleChoiceAnswerAdapter;
import com.pridarel.swlx.android.adapter.MultipleChoiceAnswerImageAdapter;
import com.pridarel.swlx.android.base.BaseFragment;
import com.pridarel.swlx.android.databinding.FragmentSingleChoiceBinding;
import com.pridarel.swlx.android.interfaces.OnPlayListener;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfoBean;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.ui.activity.student.StudentAnswerDetailsActivity;
import com.pridarel.swlx.android.ui.widget.DividerGridItemDecoration;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.DateUtils;
import com.pridarel.swlx.android.util.DensityUtil;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.StringUtils;
import com.pridarel.swlx.android.util.VoicePlayerHelper;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceFragment extends BaseFragment<FragmentSingleChoiceBinding> {
    private MultipleChoiceAnswerImageAdapter multipleChoiceAnswerImageAdapter;
    private MultipleChoiceAnswerAdapter multipleChoiceAnswerAdapter;

    /**
     * This is the backing list for both adapters. initData clears and refills it in place, so the
     * adapters keep the same list reference across exercises.
     */
    private List<ExercisesAnswerBean> answerSingleList = new ArrayList<>();

    private VoicePlayerHelper voicePlayerHelper;

    /**
     * Holds the current exercise, parsed anew by each initData that finds stored JSON. The click
     * handlers change it and hand it to the host. It is null until that first parse, and playAudio
     * and getState(…, true) both read from it.
     */
    private ExercisesInfoBean item;

    /**
     * An empty value means no audio source is prepared. onPrepared sets it, while onCompletion and
     * each initData clear it.
     */
    private String audioRemotePath = "";

    /**
     * Holds the length of the last prepared audio in milliseconds, so onCompletion can reset the
     * countdown label to the full length.
     */
    private int maxDuration = 0;

    /**
     * When true, both item click handlers return at once, so the selection cannot change.
     */
    private boolean mChcek = false;

    /**
     * Runs the whole of initData again, so the host can show a different exercise after the stored
     * JSON has changed.
     */
    public void refreshData() {
        initData();
    }

    /**
     * Only whether state is null matters: non-null shows the correct answer and the analysis, null
     * hides both. check both locks the answers and redraws the saved selection in each existing
     * adapter.
     */
    public void getState(String state, boolean check) {
        // The lock is stored before the adapters are redrawn, so any later click already sees it.
        mChcek = check;
        if (check) {
            if (multipleChoiceAnswerImageAdapter != null) {
                multipleChoiceAnswerImageAdapter.update(item.getSelectAnswer(), true);
            }
            if (multipleChoiceAnswerAdapter != null) {
                multipleChoiceAnswerAdapter.update(item.getSelectAnswer(), true);
            }
        }
        if (state != null) {
            mViewBinding.textViewZqda.setVisibility(View.VISIBLE);
            mViewBinding.lineartlayoutTmjx.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.textViewZqda.setVisibility(View.GONE);
            mViewBinding.lineartlayoutTmjx.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // With nothing stored, the method returns and leaves the views and item as they were.
        if (TextUtils.isEmpty(SpUtil.getCurrentExercises())) {
            return;
        }
        item = GsonUtil.buildGson().fromJson(SpUtil.getCurrentExercises(), ExercisesInfoBean.class);
//设置上次作答结果
        if (!TextUtils.isEmpty(item.getSelectAnswer())) {
            getState("1", true);
        } else {
            getState(null, false);
        }
//设置解析内容
        audioRemotePath = "";
        if (item.getJixiList() != null && item.getJixiList().size() > 0) {
            // Only the first analysis entry is shown, and it is rendered as HTML.
            String exampleJxText = item.getJixiList().get(0).getExample();
            mViewBinding.tvJixi.setText(Html.fromHtml(exampleJxText));

        } else {
            mViewBinding.tvJixi.setText("");
        }
        String rightAnswer = "";

        // The first option with isRight equal to 1 supplies the label. If no option has it, the
        // label stays empty.
        for (ExercisesAnswerBean bean : item.getAnswerList()) {
            if (bean.getIsRight() == 1) {
                rightAnswer = "正确答案：" + bean.getOption();
                break;
            }
        }
        mViewBinding.textViewZqda.setText(rightAnswer);
        mViewBinding.tvSingleChoiceSecondTitle.setText(item.getSecondTitle());

        // The pause image marks the idle state and the start image marks playback. Every new
        // exercise begins idle.
        mViewBinding.ivPlayPause.setImageResource(R.mipmap.audio_player_pause);
        if (!TextUtils.isEmpty(item.getAudio())) {
            // The seek bar is shown but disabled, so it only moves when the onPlay callback sets
            // its progress.
            mViewBinding.seekProgress.setEnabled(false);
            mViewBinding.seekProgress.setSelected(false);
            mViewBinding.rlPlayVoice.setVisibility(View.VISIBLE);
            mViewBinding.tvDuration.setText("-00:00");
        } else {
            mViewBinding.rlPlayVoice.setVisibility(View.GONE);
        }
        // If the path contains ".gif" anywhere, the GIF view is used; otherwise the static image
        // view is used, and the other view is hidden. The back image below follows the same rule.
        if (TextUtils.isEmpty(item.getFont())) {
            mViewBinding.givSingleChoiceFont.setVisibility(View.GONE);
            mViewBinding.ivSingleChoiceFont.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(item.getFont())) {
                if (item.getFont().contains(".gif")) {
                    mViewBinding.ivSingleChoiceFont.setVisibility(View.GONE);
                    mViewBinding.givSingleChoiceFont.setVisibility(View.VISIBLE);
                    BindingUtils.loadGifImage(mContext, mViewBinding.givSingleChoiceFont, item.getFont());
                } else {
                    mViewBinding.ivSingleChoiceFont.setVisibility(View.VISIBLE);
                    mViewBinding.givSingleChoiceFont.setVisibility(View.GONE);
                    BindingUtils.loadLocalImage(mContext, mViewBinding.ivSingleChoiceFont, item.getFont());
                }

            }
        }
        if (TextUtils.isEmpty(item.getBack())) {
            mViewBinding.ivSingleChoiceBack.setVisibility(View.GONE);
            mViewBinding.givSingleChoiceBack.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(item.getBack())) {
                if (item.getBack().contains(".gif")) {
                    mViewBinding.ivSingleChoiceBack.setVisibility(View.GONE);
                    mViewBinding.givSingleChoiceBack.setVisibility(View.VISIBLE);
                    BindingUtils.loadGifImage(mContext, mViewBinding.givSingleChoiceBack, item.getBack());
                } else {
                    mViewBinding.ivSingleChoiceBack.setVisibility(View.VISIBLE);
                    mViewBinding.givSingleChoiceBack.setVisibility(View.GONE);
                    BindingUtils.loadLocalImage(mContext, mViewBinding.ivSingleChoiceBack, item.getBack());

                }

            }
        }
        // Zoom is turned off and a single-column layout is used. The content is wrapped in a
        // paragraph with word-wrap styles, passed through StringUtils.getWebUrl, and loaded with a
        // null base URL.
        if (!TextUtils.isEmpty(item.getContent())) {
            mViewBinding.rlSingleChoiceContent.setVisibility(View.VISIBLE);
            WebSettings webSettings = mViewBinding.ntxwSingleChoiceContent.getSettings();
            webSettings.setMixedContentMode(0);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);
            webSettings.setDisplayZoomControls(false);
            String content = "<p style=\"word-wrap:break-word;word-break:keep-all;\">" + item.getContent() + "</p>";

            content = StringUtils.getWebUrl(content);

            mViewBinding.ntxwSingleChoiceContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        } else {
            mViewBinding.rlSingleChoiceContent.setVisibility(View.GONE);
        }
        // Each adapter, its layout manager, the decoration and the listeners are set up once per
        // fragment instance. Later calls only refill the shared list, so the item decoration is
        // not added twice.
        if (multipleChoiceAnswerImageAdapter == null) {
            multipleChoiceAnswerImageAdapter = new MultipleChoiceAnswerImageAdapter(R.layout.item_multiple_choice_answer_image, answerSingleList);
            mViewBinding.rvSingleChoiceImage.setLayoutManager(new GridLayoutManager(mContext, 2));
            mViewBinding.rvSingleChoiceImage.setAdapter(multipleChoiceAnswerImageAdapter);
            mViewBinding.rvSingleChoiceImage.addItemDecoration(new DividerGridItemDecoration(mContext, DensityUtil.dp2px(10)));

            multipleChoiceAnswerImageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Ignores a position that lies beyond the refilled list.
                    if (answerSingleList.size() <= position) {
                        return;
                    }
                    if (mChcek) {
                        return;
                    }
                    ExercisesAnswerBean answerBean = answerSingleList.get(position);
                    // Image options store sPic as the selection, while text options store
                    // getAnswer. The value in selectAnswer therefore comes from a different field
                    // depending on the exercise type.
                    item.setSelectAnswer(answerBean.getsPic());
                    item.setIsRight(answerBean.getIsRight());

                    if (multipleChoiceAnswerImageAdapter != null) {
                        // Redraws the grid with the new selection. The host activity must be
                        // StudentAnswerDetailsActivity, or the cast below throws.
                        multipleChoiceAnswerImageAdapter.update(item.getSelectAnswer(), false);
                    }
                    ((StudentAnswerDetailsActivity) mActivity).refreshData(item);
                }
            });
            // Passes the choice reported by the adapter to the host's getFragmentState.
            multipleChoiceAnswerImageAdapter.setOnChoiceImageListener(new MultipleChoiceAnswerImageAdapter.OnChoiceImageListener() {
                @Override
                public void OnChoiceImageListener(String choiceAnswer) {
                    ((StudentAnswerDetailsActivity) mActivity).getFragmentState(choiceAnswer);
                }
            });
        }
        if (multipleChoiceAnswerAdapter == null) {
            multipleChoiceAnswerAdapter = new MultipleChoiceAnswerAdapter(R.layout.item_multiple_choice_answer, answerSingleList);
            mViewBinding.rvSingleChoiceText.setLayoutManager(new LinearLayoutManager(mContext));
            mViewBinding.rvSingleChoiceText.setAdapter(multipleChoiceAnswerAdapter);
            multipleChoiceAnswerAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (answerSingleList.size() <= position) {
                        return;
                    }
                    if (mChcek) {
                        return;
                    }
                    ExercisesAnswerBean answerBean = answerSingleList.get(position);
                    item.setSelectAnswer(answerBean.getAnswer());
                    item.setIsRight(answerBean.getIsRight());
                    // Only the text path clears this static flag before it notifies the host.
                    UrlConfig.isWebRefresh = false;
                    if (multipleChoiceAnswerAdapter != null) {
                        multipleChoiceAnswerAdapter.update(item.getSelectAnswer(), false);
                    }
                    ((StudentAnswerDetailsActivity) mActivity).refreshData(item);
                }
            });
            multipleChoiceAnswerAdapter.setOnChoiceStateListener(new MultipleChoiceAnswerAdapter.OnChoiceStateListener() {
                @Override
                public void OnChoiceStateListener(String choiceAnswer) {
                    ((StudentAnswerDetailsActivity) mActivity).getFragmentState(choiceAnswer);
                }
            });
        }
        // Refills the shared list in place rather than replacing it, since both adapters hold this
        // instance.
        if (answerSingleList.size() > 0) {
            answerSingleList.clear();
        }
        List<ExercisesAnswerBean> list = item.getAnswerList();
        if (list != null && list.size() > 0) {
            answerSingleList.addAll(list);
        }

        // isPicType selects which list is visible. Only that list's adapter is redrawn with the
        // saved selection.
        if (item.isPicType()) {
            //图片答案展示
            mViewBinding.rvSingleChoiceImage.setVisibility(View.VISIBLE);
            mViewBinding.rvSingleChoiceText.setVisibility(View.GONE);
            if (multipleChoiceAnswerImageAdapter != null) {
                multipleChoiceAnswerImageAdapter.update(item.getSelectAnswer(), true);
            }
        } else {
            //文字答案展示
            mViewBinding.rvSingleChoiceImage.setVisibility(View.GONE);
            mViewBinding.rvSingleChoiceText.setVisibility(View.VISIBLE);
            if (multipleChoiceAnswerAdapter != null) {
                multipleChoiceAnswerAdapter.update(item.getSelectAnswer(), true);
            }
        }
        // Prepares this exercise's audio. With isFirst true, playback starts about 500 ms after
        // preparation.
        playAudio(true);
    }


    public static SingleChoiceFragment newInstance() {
        return new SingleChoiceFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_single_choice;
    }

    @Override
    protected void initView() {
        initData();
    }

    @Override
    protected void initListener() {
        // A tap prepares and starts the audio when nothing is prepared; otherwise it pauses or
        // resumes.
        mViewBinding.ivPlayPause.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                playAudio(false);
            }
        });
    }

    /**
     * 延迟开始播放音频
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Message 1 is the only message posted. The start happens only if audio is not already
            // playing, so a manual start during the delay is not repeated. Returning false also
            // lets the Handler's own handleMessage run.
            if (msg.what == 1) {
                if (voicePlayerHelper != null && !voicePlayerHelper.isPlaying()) {
                    voicePlayerHelper.start();
                    mViewBinding.ivPlayPause.setImageResource(R.mipmap.audio_player_start);
                }
            }
            return false;
        }
    });

    /**
     * Needs item to be non-null, because it reads item.getAudio(). The helper is obtained once and
     * then reused. Without audio the method returns before preparing or toggling anything.
     */
    private void playAudio(boolean isFirst) {
        if (voicePlayerHelper == null) {
            voicePlayerHelper = VoicePlayerHelper.getInstance(mContext);
        }
        if (TextUtils.isEmpty(item.getAudio())) {
            return;
        }
        if (TextUtils.isEmpty(audioRemotePath)) {
            // Prepares the local or network path for the audio; the callbacks below keep the seek
            // bar and the countdown label up to date.
            voicePlayerHelper.prepareDataSource(StringUtils.getLocalOrNetPath(mContext, item.getAudio()), new OnPlayListener() {
                @Override
                public void onPlay(MediaPlayer mediaPlayer) {
                    if (mediaPlayer != null) {
                        int currentPosition = mediaPlayer.getCurrentPosition();
                        // Remaining time is the duration minus the position. For example, 65000 −
                        // 5000 = 60000 ms, which is passed as 60 seconds and shown with a leading
                        // "-". Negative values are clamped to 0.
                        int duration = mediaPlayer.getDuration() - currentPosition;
                        mViewBinding.seekProgress.setProgress(currentPosition);
                        mViewBinding.tvDuration.setText("-" + DateUtils.calcHourMinuteSecnds(duration <= 0 ? 0 : duration / 1000));
                    }
                }

                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Recording the path marks the audio as prepared, so the next tap takes the
                    // pause/resume branch.
                    audioRemotePath = StringUtils.getLocalOrNetPath(mContext, item.getAudio());
                    if (mediaPlayer != null) {
                        int duration = mediaPlayer.getDuration();
                        int currentPosition = mediaPlayer.getCurrentPosition();
                        // The seek bar maximum is the duration in milliseconds, so playback
                        // positions map onto it directly.
                        mViewBinding.seekProgress.setMax(duration);
                        mViewBinding.seekProgress.setProgress(currentPosition);
                        maxDuration = duration;
                        mViewBinding.tvDuration.setText("-" + DateUtils.calcHourMinuteSecnds(duration <= 0 ? 0 : duration / 1000));
                        if (true) {
                            // On the first load the start is sent as a delayed message so that
                            // onPause can cancel it; a tap starts playback at once.
                            if (isFirst) {
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessageDelayed(msg, 500);
                            } else {
                                if (voicePlayerHelper != null && !voicePlayerHelper.isPlaying()) {
                                    voicePlayerHelper.start();
                                    mViewBinding.ivPlayPause.setImageResource(R.mipmap.audio_player_start);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Clearing the path means the next tap prepares the audio again from the
                    // beginning.
                    audioRemotePath = "";
                    if (mediaPlayer != null) {
                        mViewBinding.ivPlayPause.setImageResource(R.mipmap.audio_player_pause);
                        mViewBinding.seekProgress.setProgress(0);
                        // Resets the label to the full length; for example, a maxDuration of 65000
                        // gives 65 seconds.
                        mViewBinding.tvDuration.setText("-" + DateUtils.calcHourMinuteSecnds((maxDuration > 0 ? maxDuration : 0) / 1000));
                    }
                }
            });
        } else {
            // Pauses and shows the pause icon if audio is playing; otherwise resumes and shows the
            // start icon.
            if (item != null) {
                if (voicePlayerHelper != null) {
                    if (voicePlayerHelper.isPlaying()) {
                        mViewBinding.ivPlayPause.setImageResource(R.mipmap.audio_player_pause);
                        voicePlayerHelper.pause();
                    } else {
                        mViewBinding.ivPlayPause.setImageResource(R.mipmap.audio_player_start);
                        voicePlayerHelper.start();
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes any pending delayed start so playback cannot begin after the fragment has
        // paused. audioRemotePath is left as it is, so the next tap goes to the pause/resume
        // branch of playAudio.
        handler.removeMessages(1);
        if (voicePlayerHelper != null && voicePlayerHelper.isPlaying()) {
            voicePlayerHelper.stopAudio();
        }
    }

}
