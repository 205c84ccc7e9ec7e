/*
 * Plays one video from a list that the launcher passes in as JSON, with the list shown under the
 * player so the user can switch items. initView parses the extras into videoList and builds the
 * adapter once. It then wires the fullscreen button and the completion callback, and calls play()
 * with the starting index. play() is the only place that moves currentPosition, marks the current
 * row and restarts the player. The completion callback chains play() to the next index until the
 * list runs out. The lifecycle overrides pause and resume the player and finally release the
 * player manager.
 */
package com.pridarel.swlx.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentVideoDataAdapter;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityCommonVideoDataBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.model.TeachingAssistanceDataBean;
import com.pridarel.swlx.android.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 教辅资料—视频：播放选中的视频，列表切换，播完自动播下一个
 */
public class CommonVideoDataActivity extends BaseActivity<ActivityCommonVideoDataBinding> {

    /**
     * Backing list handed to the adapter by reference, so it is cleared and refilled in place
     * rather than replaced.
     */
    private final List<TeachingAssistanceDataBean.UnitContentBean> videoList = new ArrayList<>();
    private StudentVideoDataAdapter mAdapter;
    private int currentPosition;

    /**
     * Packs the unit JSON, the title and the start index as extras; initView reads them back under
     * the same three keys, so the two sides must change together.
     */
    public static void launcher(Context context, String dataJson, String unitName, int position) {
        context.startActivity(new Intent(context, CommonVideoDataActivity.class)
                .putExtra("dataJson", dataJson)
                .putExtra("unitName", unitName)
                .putExtra("position", position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_video_data;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(getIntent().getStringExtra("unitName"));
        // Defaults to 0 when the extra is missing; an index outside the list is caught later by
        // play(), which then leaves the player idle.
        currentPosition = getIntent().getIntExtra("position", 0);
        String dataJson = getIntent().getStringExtra("dataJson");
        videoList.clear();
        // Null or empty JSON leaves the list empty, so the adapter shows its empty view and play()
        // returns at its bounds check.
        if (!TextUtils.isEmpty(dataJson)) {
            List<TeachingAssistanceDataBean.UnitContentBean> list = GsonUtil.buildGson().fromJson(dataJson,
                    new TypeToken<List<TeachingAssistanceDataBean.UnitContentBean>>() {
                    }.getType());
            if (list != null) {
                videoList.addAll(list);
            }
        }
        // Guarded so that running initView again does not create a second adapter or attach a
        // second empty view.
        if (mAdapter == null) {
            mAdapter = new StudentVideoDataAdapter(R.layout.item_student_video_data, videoList);
            mViewBinding.rvVideoData.setLayoutManager(new LinearLayoutManager(mContext));
            mViewBinding.rvVideoData.setAdapter(mAdapter);
            setRecyclerEmptyView(mViewBinding.rvVideoData, mAdapter, getString(R.string.no_data));
        }
        mViewBinding.sgpPlay.getBackButton().setVisibility(View.GONE);
        // Opens the player's own fullscreen window; onBackPressed below closes that window before
        // it lets the activity go.
        mViewBinding.sgpPlay.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinding.sgpPlay.startWindowFullscreen(mContext, true, true);
            }
        });
        mViewBinding.sgpPlay.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onPrepared(String url) {
            }

            @Override
            public void onAutoComplete(String url) {
                //播放下一个
                if (currentPosition + 1 < videoList.size()) {
                    play(currentPosition + 1);
                }
            }

            @Override
            public void onPlayError(String url) {
            }
        });
        play(currentPosition);
    }

    @Override
    public void onBackPressed() {
        // While the player is in its fullscreen window, back only leaves fullscreen and keeps this
        // page open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already playing is ignored, so it does not restart from
                // the beginning.
                if (position != currentPosition) {
                    play(position);
                }
            }
        });
    }

    private void play(int position) {
        // Keeps a bad launcher index or an empty list from reaching videoList.get(), which would
        // throw.
        if (position < 0 || position >= videoList.size()) {
            return;
        }
        currentPosition = position;
        TeachingAssistanceDataBean.UnitContentBean bean = videoList.get(position);
        mViewBinding.tvVideoName.setText(bean.getTitle());
        // Tells the adapter which row is now current so the list marks it.
        mAdapter.updateData(position);
        // Points the player at the new URL and title, then starts it, which replaces whatever was
        // playing before.
        mViewBinding.sgpPlay.setUp(bean.getPlayUrl(), true, bean.getTitle());
        mViewBinding.sgpPlay.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewBinding.sgpPlay.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewBinding.sgpPlay.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the callback before releasing, so no completion event can call play() on this
        // finished activity.
        mViewBinding.sgpPlay.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
    }
}
