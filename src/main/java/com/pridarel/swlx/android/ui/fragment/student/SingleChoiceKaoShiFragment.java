/*
 * Shows one single-choice exam question, which it reads as JSON from the current-exercise entry
 * kept by SpUtil. It renders the question's title and background images, HTML text in a web view,
 * and answer options either in a two-column image grid or in a text list. Both adapters wrap the
 * same answerSingleList. A tap stores the chosen option and its correctness on the parsed item and
 * hands the item to the hosting StudentAnswerKaoShiDetailsActivity. State 2 makes the question
 * read-only and reveals the correct answer and explanation. Audio is prepared through
 * VoicePlayerHelper; once it is prepared, later taps toggle pause and play, and a delayed handler
 * message gives auto-start.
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
import com.pridarel.swlx.android.ui.activity.student.StudentAnswerKaoShiDetailsActivity;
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

/**
 * 描述：单选选择
 */
public class SingleChoiceKaoShiFragment extends BaseFragment<FragmentSingleChoiceBinding> {

    /**
     * Only the value 2 is special: initData shows the answer panels for it, and both click
     * listeners ignore taps; any other value lets the student choose.
     */
    private int mState;//为2时只读，并显示正确答案和解析
    private MultipleChoiceAnswerImageAdapter multipleChoiceAnswerImageAdapter;//图片
    private MultipleChoiceAnswerAdapter multipleChoiceAnswerAdapter;
    /**
     * Both adapters are built around this one list instance, so initData clears and refills it in
     * place rather than assigning a new list, which would leave the adapters showing stale data.
     */
    private List<ExercisesAnswerBean> answerSingleList = new ArrayList<>();
    /**
     * Empty means the current audio is not prepared yet; onPrepared sets it, while onCompletion
     * and initData reset it, so the next playAudio call prepares the source again instead of
     * toggling.
     */
    private String audioRemotePath = "";
    /**
     * Kept from onPrepared so that onCompletion can restore the full-length countdown text after
     * playback ends.
     */
    private int maxDuration = 0;
    private VoicePlayerHelper voicePlayerHelper;
    /**
     * Replaced by a fresh parse on each initData that finds stored data; the click listeners write
     * the selection into it, and playAudio reads its audio path.
     */
    private ExercisesInfoBean item;
    /**
     * Passed to both adapters' update calls; it is only ever switched to true here and in
     * refreshData, so a later refresh with another state leaves it true.
     */
    private boolean mChcek = false;//传给适配器update的标记


    public SingleChoiceKaoShiFragment(int state) {
        this.mState = state;
        if(mState==2){
            mChcek = true;
        }
    }

    /**
     * Leaves mState at 0, so the question is answerable and the answer panels stay hidden.
     */
    public SingleChoiceKaoShiFragment() {
    }

    /**
     * Reruns initData with the new state; the adapters already exist by then, so only the data,
     * visibility and selection are redrawn.
     */
    public void refreshData(int state){
        mState = state;
        if(mState==2){
            mChcek = true;
        }
        initData();
    }

    /**
     * Only makes the correct-answer text and explanation panel visible; nothing in this class
     * hides them again.
     */
    public void getState(){
        mViewBinding.textViewZqda.setVisibility(View.VISIBLE);
        mViewBinding.lineartlayoutTmjx.setVisibility(View.VISIBLE);
    }


    private void initData() {
        // With no stored exercise the whole method does nothing, so item and the views keep
        // whatever they held before, or stay unset on first use.
        if(!TextUtils.isEmpty(SpUtil.getCurrentExercises())){
            item = GsonUtil.buildGson().fromJson(SpUtil.getCurrentExercises(), ExercisesInfoBean.class);
            // Cleared so that playAudio prepares the new question's audio rather than toggling the
            // player left over from the previous one.
            audioRemotePath = "";

            //题目解析
            if(item.getJixiList() != null && item.getJixiList().size() > 0) {
                // Only the first explanation entry is used, and Html.fromHtml turns its markup
                // into styled text.
                String explain = item.getJixiList().get(0).getExample();//解析文本
                mViewBinding.tvJixi.setText(Html.fromHtml(explain));
            }

            if(mState == 2){
                getState();
            }

            // Takes the option of the first answer whose isRight is 1; for answers flagged 0, 1, 1
            // it shows the second one, and if none is flagged the label is set to empty text.
            String textC = "";
            for(ExercisesAnswerBean bean:item.getAnswerList()){
                if(bean.getIsRight()==1){
                    textC = "正确答案："+bean.getOption();
                    break;
                }
            }
            mViewBinding.textViewZqda.setText(textC);

            mViewBinding.tvSingleChoiceSecondTitle.setText(item.getSecondTitle());

            //播放器
            mViewBinding.ivPlayPause.setImageResource(R.mipmap.audio_player_pause);
            if (!TextUtils.isEmpty(item.getAudio())) {//有音频
                // The seek bar only displays progress; disabling it stops the user from dragging
                // it, since no seek handling exists.
                mViewBinding.seekProgress.setEnabled(false);
                mViewBinding.seekProgress.setSelected(false);
                mViewBinding.rlPlayVoice.setVisibility(View.VISIBLE);
                // Placeholder until onPrepared writes the real remaining time.
                mViewBinding.tvDuration.setText("-00:00");
            }else{
                mViewBinding.rlPlayVoice.setVisibility(View.GONE);
            }

            //题目名称图片
            if (TextUtils.isEmpty(item.getFont())) {
                mViewBinding.givSingleChoiceFont.setVisibility(View.GONE);
                mViewBinding.ivSingleChoiceFont.setVisibility(View.GONE);

            } else {
                if (!TextUtils.isEmpty(item.getFont())) {
                    //判断显示静态图片还是动态图片
                    if (item.getFont().contains(".gif")) {//动态图片
                        mViewBinding.ivSingleChoiceFont.setVisibility(View.GONE);
                        mViewBinding.givSingleChoiceFont.setVisibility(View.VISIBLE);
                        BindingUtils.loadGifImage(mContext,mViewBinding.givSingleChoiceFont, item.getFont());//gif动态图片
                    } else {
                        mViewBinding.ivSingleChoiceFont.setVisibility(View.VISIBLE);
                        mViewBinding.givSingleChoiceFont.setVisibility(View.GONE);
                        BindingUtils.loadLocalImage(mContext,mViewBinding.ivSingleChoiceFont, item.getFont());
                    }
                }

            }

            //题目背景图片
            if(TextUtils.isEmpty(item.getBack())){
                mViewBinding.ivSingleChoiceBack.setVisibility(View.GONE);
                mViewBinding.givSingleChoiceBack.setVisibility(View.GONE);
            }else{
                if (!TextUtils.isEmpty(item.getBack())) {
                    //判断显示静态图片还是动态图片
                    if (item.getBack().contains(".gif")) {//动态图片
                        mViewBinding.ivSingleChoiceBack.setVisibility(View.GONE);
                        mViewBinding.givSingleChoiceBack.setVisibility(View.VISIBLE);
                        BindingUtils.loadGifImage(mContext,mViewBinding.givSingleChoiceBack, item.getBack());//gif动态图片
                    } else {
                        mViewBinding.ivSingleChoiceBack.setVisibility(View.VISIBLE);
                        mViewBinding.givSingleChoiceBack.setVisibility(View.GONE);
                        BindingUtils.loadLocalImage(mContext,mViewBinding.ivSingleChoiceBack, item.getBack());
                    }
                }
            }

            //题目文本
            if(!TextUtils.isEmpty(item.getContent())){
                mViewBinding.rlSingleChoiceContent.setVisibility(View.VISIBLE);

                WebSettings settings = mViewBinding.ntxwSingleChoiceContent.getSettings();
                settings.setMixedContentMode(0);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                //按页面宽度适配显示
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                settings.setBuiltInZoomControls(false);
                //禁用缩放
                settings.setSupportZoom(false);
                settings.setDisplayZoomControls(false);
                // The content is wrapped in a paragraph with break-word and keep-all rules so long
                // text wraps without splitting words, then passed through StringUtils.getWebUrl
                // and loaded with no base URL.
                String content = "<p style=\"word-wrap:break-word;word-break:keep-all;\">" + item.getContent() + "</p>";
                mViewBinding.ntxwSingleChoiceContent.loadDataWithBaseURL(null, StringUtils.getWebUrl(content), "text/html", "UTF-8", null);
            }else{
                mViewBinding.rlSingleChoiceContent.setVisibility(View.GONE);
            }

            // Each adapter is created only once per fragment instance, so repeated initData calls
            // from refreshData reuse it and do not stack a second grid divider.
            if(multipleChoiceAnswerImageAdapter == null) {
                multipleChoiceAnswerImageAdapter = new MultipleChoiceAnswerImageAdapter(R.layout.item_multiple_choice_answer_image, answerSingleList);
                mViewBinding.rvSingleChoiceImage.setLayoutManager(new GridLayoutManager(mContext, 2));
                mViewBinding.rvSingleChoiceImage.setAdapter(multipleChoiceAnswerImageAdapter);
                mViewBinding.rvSingleChoiceImage.addItemDecoration(new DividerGridItemDecoration(mContext, DensityUtil.dp2px(10.0F)));

                multipleChoiceAnswerImageAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                        // Guards against a position beyond the current list, for example a tap
                        // arriving while the list is being refilled.
                        if (answerSingleList.size() <= i) {
                            return;
                        }

                        if(mState == 2) return;
                        ExercisesAnswerBean answer = answerSingleList.get(i);
                        // Image options record their sPic value as the selection, whereas text
                        // options record getAnswer; each adapter receives its own kind of value in
                        // update.
                        item.setSelectAnswer(answer.getsPic());
                        item.setIsRight(answer.getIsRight());

                        // The adapter redraws the selection first, and then the activity receives
                        // the same item object, now holding the new choice and correctness.
                        if(multipleChoiceAnswerImageAdapter!=null) multipleChoiceAnswerImageAdapter.update(item.getSelectAnswer(),mChcek);

                        ((StudentAnswerKaoShiDetailsActivity)mActivity).refreshData(item);
                    }
                });

                // Registered with an empty body, so image-choice callbacks have no effect here.
                multipleChoiceAnswerImageAdapter.setOnChoiceImageListener(new MultipleChoiceAnswerImageAdapter.OnChoiceImageListener() {
                    @Override
                    public void OnChoiceImageListener(String img) {
                    }
                });
            }

            if(multipleChoiceAnswerAdapter == null) {
                multipleChoiceAnswerAdapter = new MultipleChoiceAnswerAdapter(R.layout.item_multiple_choice_answer, answerSingleList);
                mViewBinding.rvSingleChoiceText.setLayoutManager(new LinearLayoutManager(mContext));
                mViewBinding.rvSingleChoiceText.setAdapter(multipleChoiceAnswerAdapter);

                multipleChoiceAnswerAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                        if (answerSingleList.size() <= i) {
                            return;
                        }

                        if(mState == 2) return;
                        ExercisesAnswerBean answer = answerSingleList.get(i);
                        item.setSelectAnswer(answer.getAnswer());
                        item.setIsRight(answer.getIsRight());

                        // The flag is cleared only when a text option is chosen; the image
                        // listener leaves it untouched.
                        UrlConfig.isWebRefresh = false;
                        if(multipleChoiceAnswerAdapter!=null) multipleChoiceAnswerAdapter.update(item.getSelectAnswer(),mChcek);

                        ((StudentAnswerKaoShiDetailsActivity)mActivity).refreshData(item);
                    }
                });

                multipleChoiceAnswerAdapter.setOnChoiceStateListener(new MultipleChoiceAnswerAdapter.OnChoiceStateListener() {
                    @Override
                    public void OnChoiceStateListener(String content) {
                    }
                });
            }

            // Cleared and refilled in place so both adapters, which hold this same list, see the
            // new question's options.
            if(answerSingleList.size()>0) answerSingleList.clear();
            //添加数据
            List<ExercisesAnswerBean> answer = item.getAnswerList();

            if (answer != null && answer.size() > 0) {
                answerSingleList.addAll(answer);
            }

            // Only the adapter matching the question type is made visible and told the current
            // selection; the other one keeps its previous state.
            if (item.isPicType()) {//图片类型
                mViewBinding.rvSingleChoiceImage.setVisibility(View.VISIBLE);
                mViewBinding.rvSingleChoiceText.setVisibility(View.GONE);

                if(multipleChoiceAnswerImageAdapter!=null) multipleChoiceAnswerImageAdapter.update(item.getSelectAnswer(),mChcek);
            } else {
                mViewBinding.rvSingleChoiceImage.setVisibility(View.GONE);
                mViewBinding.rvSingleChoiceText.setVisibility(View.VISIBLE);

                if(multipleChoiceAnswerAdapter!=null) multipleChoiceAnswerAdapter.update(item.getSelectAnswer(),mChcek);
            }

            // Passing true means that, once prepared, playback starts by itself after a short
            // delay rather than at once.
            playAudio(true);
        }
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_single_choice;
    }

    @Override
    protected void initView() {
        // The same initData also serves refreshData, so first display and later refreshes follow
        // one path.
        initData();
    }

    @Override
    protected void initListener() {
        //音乐播放
        mViewBinding.ivPlayPause.setOnClickListener(new OnSingleClickListener() {

            @Override
            protected void onSingleClick(View view) {
                // Passing false means a first tap prepares the audio and starts it immediately,
                // while later taps only toggle.
                playAudio(false);
            }
        });
    }

    /**
     * Works in two phases keyed on audioRemotePath. When it is empty, it prepares the source and
     * lets the callbacks start playback. When it is set, it toggles between pause and play,
     * swapping the icon to match.
     */
    private void playAudio(boolean auto) {
        // The helper comes from VoicePlayerHelper.getInstance and is fetched lazily on the first
        // call, then reused.
        if (null == voicePlayerHelper) {
            voicePlayerHelper = VoicePlayerHelper.getInstance(mContext);
        }

        // Questions without audio return here; their player row was already hidden in initData.
        if (TextUtils.isEmpty(item.getAudio())){
            return;
        }

        if (!TextUtils.isEmpty(audioRemotePath)) {
            //音频已准备好时，切换暂停与播放
            if (null != item&& null != voicePlayerHelper) {
                if (voicePlayerHelper.isPlaying()) {
                    mViewBinding.ivPlayPause.setImageResource(R.mipmap.audio_player_pause);
                    voicePlayerHelper.pause();
                } else {
                    mViewBinding.ivPlayPause.setImageResource(R.mipmap.audio_player_start);
                    voicePlayerHelper.start();
                }
            }
            return;
        }
        // The path goes through StringUtils.getLocalOrNetPath both here and in onPrepared, so the
        // stored marker matches what was prepared.
        voicePlayerHelper.prepareDataSource(StringUtils.getLocalOrNetPath(mContext,item.getAudio()), new OnPlayListener() {
            @Override
            public void onPlay(MediaPlayer mediaPlayer) {
                if (null != mediaPlayer) {
                    // Progress is in milliseconds and the label shows the remaining whole seconds;
                    // with a duration of 65000 and a position of 5000 it passes 60 to
                    // calcHourMinuteSecnds, and a negative remainder becomes 0.
                    int mCurrentPosition = mediaPlayer.getCurrentPosition();
                    int leftDuration = mediaPlayer.getDuration() - mCurrentPosition;
                    mViewBinding.seekProgress.setProgress(mCurrentPosition);
                    mViewBinding.tvDuration.setText("-" + DateUtils.calcHourMinuteSecnds(((leftDuration > 0 ? leftDuration : 0)/1000)));
                }
            }

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Setting the path here is what switches later playAudio calls into toggle mode.
                audioRemotePath = StringUtils.getLocalOrNetPath(mContext,item.getAudio());
                if (null != mediaPlayer) {
                    int duration = mediaPlayer.getDuration();
                    int mCurrentPosition = mediaPlayer.getCurrentPosition();
                    // The maximum is the duration in milliseconds, so onPlay can pass raw
                    // positions straight to setProgress.
                    mViewBinding.seekProgress.setMax(duration);
                    mViewBinding.seekProgress.setProgress(mCurrentPosition);
                    maxDuration = duration;
                    mViewBinding.tvDuration.setText("-" + DateUtils.calcHourMinuteSecnds(((duration > 0 ? duration : 0)/1000)));
                    boolean  autoPlay = true;
                    if (autoPlay){
                        // Automatic calls post message 1 with a 500 ms delay for the handler to
                        // start; manual calls start at once if nothing is already playing.
                        if(auto) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessageDelayed(message, 500);
                        }else{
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
                // Clearing the marker makes the next tap prepare the audio again from the
                // beginning rather than toggle a finished player.
                audioRemotePath = "";
                if (null != mediaPlayer) {
                    //播放完成
                    //改变播放按钮状态
                    mViewBinding.ivPlayPause.setImageResource(R.mipmap.audio_player_pause);
                    mViewBinding.seekProgress.setProgress(0);
                    //播放完成恢复总时长
                    mViewBinding.tvDuration.setText("-" + DateUtils.calcHourMinuteSecnds(((maxDuration > 0 ? maxDuration : 0)/1000)));
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes a pending auto-start so that audio cannot begin after the fragment has paused,
        // and then stops playback only if it is running.
        handler.removeMessages(1);
        if (null != voicePlayerHelper && voicePlayerHelper.isPlaying()) {
            voicePlayerHelper.stopAudio();
        }
    }


    /**
     * Message 1 is the delayed auto-start sent from onPrepared; it starts playback only if nothing
     * is playing yet. Returning false leaves the message to the Handler's own handleMessage too.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    if (voicePlayerHelper != null && !voicePlayerHelper.isPlaying()) {
                        voicePlayerHelper.start();
                        mViewBinding.ivPlayPause.setImageResource(R.mipmap.audio_player_start);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });
}
