/*
 * Plays audio items from a list passed in as JSON, with play/pause, previous, next, tap-to-play
 * and automatic advance. initView parses the extras into voiceList, builds the adapter, gets the
 * VoicePlayerHelper and calls play() on the start index. play() resets the UI, clears the prepared
 * flag and hands a new source plus an OnPlayListener to the helper. The listener's onPrepared
 * starts playback, onPlay drives the progress bar and time, and onCompletion chains play() to the
 * next index. The prepared flag decides whether the play button pauses or resumes the helper or
 * reloads the item.
 */
package com.pridarel.swlx.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.VoiceListAdapter;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityCommonVoiceDataBinding;
import com.pridarel.swlx.android.interfaces.OnPlayListener;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.model.TeachingAssistanceDataBean;
import com.pridarel.swlx.android.util.DateUtils;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.StringUtils;
import com.pridarel.swlx.android.util.VoicePlayerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 教辅资料—音频：播放、暂停、上一个、下一个，播完自动播下一个
 */
public class CommonVoiceDataActivity extends BaseActivity<ActivityCommonVoiceDataBinding> {

    /**
     * Backing list shared by reference with the adapter, so it is cleared and refilled in place.
     */
    private final List<TeachingAssistanceDataBean.UnitContentBean> voiceList = new ArrayList<>();
    private VoiceListAdapter mAdapter;
    /**
     * Plays the sources that play() gives it and reports prepare, progress and completion through
     * the OnPlayListener passed with each source.
     */
    private VoicePlayerHelper voicePlayerHelper;
    private int currentPosition;
    /**
     * 当前音频已准备好，可直接暂停/继续
     */
    private boolean prepared = false;

    public static void launcher(Context context, String dataJson, String unitName, int position) {
        context.startActivity(new Intent(context, CommonVoiceDataActivity.class)
                .putExtra("dataJson", dataJson)
                .putExtra("unitName", unitName)
                .putExtra("position", position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_voice_data;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(getIntent().getStringExtra("unitName"));
        // Defaults to 0; an out-of-range value is rejected by play(), leaving nothing loaded.
        currentPosition = getIntent().getIntExtra("position", 0);
        String dataJson = getIntent().getStringExtra("dataJson");
        voiceList.clear();
        // Null or empty JSON leaves the list empty, so the adapter shows its empty view and play()
        // returns at once.
        if (!TextUtils.isEmpty(dataJson)) {
            List<TeachingAssistanceDataBean.UnitContentBean> list = GsonUtil.buildGson().fromJson(dataJson,
                    new TypeToken<List<TeachingAssistanceDataBean.UnitContentBean>>() {
                    }.getType());
            if (list != null) {
                voiceList.addAll(list);
            }
        }
        if (mAdapter == null) {
            mAdapter = new VoiceListAdapter(R.layout.item_student_video_data, voiceList);
            mViewBinding.rvVoiceData.setLayoutManager(new LinearLayoutManager(mContext));
            mViewBinding.rvVoiceData.setAdapter(mAdapter);
            setRecyclerEmptyView(mViewBinding.rvVoiceData, mAdapter, getString(R.string.no_data));
        }
        // 进度条只显示进度
        mViewBinding.seekProgress.setEnabled(false);
        // Kept in a field so the button handlers, onPause and onDestroy use the same helper that
        // play() fed.
        voicePlayerHelper = VoicePlayerHelper.getInstance(mContext);
        play(currentPosition);
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        mViewBinding.ivPlayPause.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Before preparation ends, or after a track has finished, there is nothing to
                // pause, so the tap loads the current item again.
                if (!prepared) {
                    play(currentPosition);
                } else if (voicePlayerHelper.isPlaying()) {
                    voicePlayerHelper.pause();
                    mViewBinding.ivPlayPause.setImageResource(R.mipmap.ic_audio_start);
                } else {
                    voicePlayerHelper.start();
                    mViewBinding.ivPlayPause.setImageResource(R.mipmap.ic_audio_stop);
                }
            }
        });
        mViewBinding.ivPrevious.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // At index 0 previous does nothing; there is no wrap to the last item.
                if (currentPosition > 0) {
                    play(currentPosition - 1);
                }
            }
        });
        mViewBinding.ivNext.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // With 4 items, next from index 2 plays 3 and next from index 3 is ignored.
                if (currentPosition + 1 < voiceList.size()) {
                    play(currentPosition + 1);
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the video page, tapping the current row restarts that item from the
                // beginning.
                play(position);
            }
        });
    }

    private void play(int position) {
        if (position < 0 || position >= voiceList.size()) {
            return;
        }
        currentPosition = position;
        // Cleared before loading, so a tap on play/pause during preparation reloads the item
        // rather than calling pause or start on the helper.
        prepared = false;
        TeachingAssistanceDataBean.UnitContentBean bean = voiceList.get(position);
        mViewBinding.tvVoiceName.setText(bean.getTitle());
        // Progress, elapsed time and icon go back to the zero state until onPrepared and onPlay
        // fill them in.
        mViewBinding.seekProgress.setProgress(0);
        mViewBinding.tvCurrentTime.setText(DateUtils.calcHourMinuteSecnds(0));
        mViewBinding.ivPlayPause.setImageResource(R.mipmap.ic_audio_start);
        mAdapter.updateData(position);
        // The stored URL goes through StringUtils.getLocalOrNetPath, which picks the path form
        // handed to the helper.
        voicePlayerHelper.prepareDataSource(StringUtils.getLocalOrNetPath(mContext, bean.getPlayUrl()), new OnPlayListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // MediaPlayer can report -1 when the duration is unknown; clamping to 0 keeps
                // setMax valid. A 185000 ms track gives a bar max of 185000 and a total time built
                // from 185 seconds.
                int duration = Math.max(mp.getDuration(), 0);
                mViewBinding.seekProgress.setMax(duration);
                mViewBinding.tvTotalTime.setText(DateUtils.calcHourMinuteSecnds(duration / 1000));
                voicePlayerHelper.start();
                mViewBinding.ivPlayPause.setImageResource(R.mipmap.ic_audio_stop);
            }

            @Override
            public void onPlay(MediaPlayer mp) {
                // The bar works in milliseconds to match setMax, while the label uses whole
                // seconds, so 61500 ms shows as 61 seconds.
                int playPosition = mp.getCurrentPosition();
                mViewBinding.seekProgress.setProgress(playPosition);
                mViewBinding.tvCurrentTime.setText(DateUtils.calcHourMinuteSecnds(playPosition / 1000));
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Marks the item finished so a later play tap reloads it, and fills the bar in
                // case the last progress update fell short of the end.
                prepared = false;
                mViewBinding.ivPlayPause.setImageResource(R.mipmap.ic_audio_start);
                mViewBinding.seekProgress.setProgress(mViewBinding.seekProgress.getMax());
                //播放下一个
                if (currentPosition + 1 < voiceList.size()) {
                    play(currentPosition + 1);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only if audio is playing and does not resume on return; the user taps play to
        // continue.
        if (voicePlayerHelper != null && voicePlayerHelper.isPlaying()) {
            voicePlayerHelper.pause();
            mViewBinding.ivPlayPause.setImageResource(R.mipmap.ic_audio_start);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (voicePlayerHelper != null) {
            // Releases the helper's player when the page is destroyed; the null check covers an
            // activity torn down before initView ran.
            voicePlayerHelper.release();
        }
    }
}
