/*
 * Plays one video described by a JSON extra. launcher passes the JSON and a chapter title.
 * initView sets the shared UrlConfig.logType to 5 and parses the JSON into a TInfoBean. When that
 * succeeds, it configures the player and starts streaming the bean's play URL if that URL is
 * non-empty. onDestroy sets logType back to 0 and releases the player.
 */
package com.pridarel.swlx.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityCommonPlaybackBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.PathUtil;

import java.io.File;

/**
 * 通用视频回放
 */
public class CommonPlaybackActivity extends BaseActivity<ActivityCommonPlaybackBinding> {
    /**
     * Stays null when the extra is missing or empty. In that case no player setup or playback
     * happens.
     */
    private AppAIClassVideoBean.TInfoBean currentTInfoBean;//当前视频信息
    /**
     * Used as the video title both in the option builder and in setUp.
     */
    private String selectChapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_playback;
    }

    @Override
    protected void initView() {
        // A static field on UrlConfig, so the value is visible beyond this screen until onDestroy
        // resets it to 0.
        UrlConfig.logType = 5;
        String tInfoJson = getIntent().getStringExtra("tInfo");
        selectChapter = getIntent().getStringExtra("selectChapter");
        // A missing or empty JSON skips parsing entirely and leaves currentTInfoBean null.
        if (!TextUtils.isEmpty(tInfoJson)) {
            currentTInfoBean = GsonUtil.buildGson().fromJson(tInfoJson, AppAIClassVideoBean.TInfoBean.class);
        }

        if (currentTInfoBean != null) {
            initPlayer();
            String sPlayUrl = currentTInfoBean.getSPlayUrl();
            // initPlayer runs even when the URL is empty. The player is then configured but setUp
            // is never called.
            if (!TextUtils.isEmpty(sPlayUrl)) {
                startPlayer(sPlayUrl);
            }
        }
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // Builds the thumbnail shown before playback, center-cropped, with the image loaded from
        // the bean's play URL through BindingUtils.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BindingUtils.loadImage(mContext, imageView, currentTInfoBean.getSPlayUrl());
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setRotateViewAuto(false)
                .setRotateWithSystem(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setCacheWithPlay(true)
                .setVideoTitle(selectChapter)
                .build(mViewBinding.sgpPlay);
        mViewBinding.sgpPlay.setNeedAutoAdaptation(false);//小窗口显示缩放问题
        // The player's own back button is hidden, and ivBack closes the screen instead. Fullscreen
        // is hidden, and the title stays visible to show selectChapter.
        mViewBinding.sgpPlay.getBackButton().setVisibility(View.INVISIBLE);
        mViewBinding.sgpPlay.getFullscreenButton().setVisibility(View.GONE);
        mViewBinding.sgpPlay.getTitleTextView().setVisibility(View.VISIBLE);
    }

    /**
     * 播放视频
     */
    private void startPlayer(String url) {
        // The second argument enables cache-while-playing, matching setCacheWithPlay(true) in the
        // builder.
        mViewBinding.sgpPlay.setUp(url, true, selectChapter);
    }

    /**
     * 下载视频
     */
    private void downloadVideo(String url) {
        showLoadingDialog();
        String localUrl = PathUtil.getInstance(mContext).getFilePath().getPath() + url.substring(url.lastIndexOf("/"));
        FileDownloader.getImpl().create(url)
                .setPath(localUrl)
                .setAutoRetryTimes(2)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        closeLoadingDialog();
                        File file = new File(localUrl);
                        if (file.exists()) {
                            startPlayer(localUrl);
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        closeLoadingDialog();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    @Override
    protected void initListener() {
        // Finishing the activity triggers onDestroy, which releases the player.
        mViewBinding.ivBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }

    /**
     * The extra keys "tInfo" and "selectChapter" must match the keys read in initView. tInfoJson
     * must deserialize into AppAIClassVideoBean.TInfoBean.
     */
    public static void launcher(Context context, String tInfoJson, String selectChapter) {
        context.startActivity(new Intent(context, CommonPlaybackActivity.class)
                .putExtra("tInfo", tInfoJson)
                .putExtra("selectChapter", selectChapter)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the log type set in initView. The reset happens even if no video was played.
        UrlConfig.logType = 0;
        // Releases the player configured in initPlayer.
        mViewBinding.sgpPlay.release();
    }
}
