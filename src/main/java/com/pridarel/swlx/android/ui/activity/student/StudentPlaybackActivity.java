/*
 * Plays one lesson video described by a JSON-serialized TInfoBean and a chapter title, both passed
 * as intent extras. It builds the local file path from the app's file directory plus the last path
 * segment of the play URL. If that file already exists, it is handed straight to the player.
 * Otherwise it is downloaded to that same path first and handed over once the download completes.
 * The player view is configured once in initView before any source is set, and it is released in
 * onDestroy.
 */
package com.pridarel.swlx.android.ui.activity.student;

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
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.PathUtil;

import java.io.File;

public class StudentPlaybackActivity extends BaseActivity<ActivityCommonPlaybackBinding> {

    /**
     * Stays null when the "tInfo" extra is missing or empty, and in that case initView sets up
     * neither the player nor the download.
     */
    private AppAIClassVideoBean.TInfoBean currentTInfoBean;
    /**
     * Chapter title from the intent; it is used both as the player's video title and in setUp.
     */
    private String selectChapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_playback;
    }

    @Override
    protected void initView() {
        String tInfoJson = this.getIntent().getStringExtra("tInfo");
        selectChapter = this.getIntent().getStringExtra("selectChapter");
        if (!TextUtils.isEmpty(tInfoJson)) {
            currentTInfoBean = GsonUtil.buildGson().fromJson(tInfoJson, AppAIClassVideoBean.TInfoBean.class);
        }
        // Without a parsed bean the screen shows only the back button, because nothing else is
        // initialized.
        if (currentTInfoBean != null) {
            initPlayer();
            String playUrl = currentTInfoBean.getSPlayUrl();
            final String localPath = PathUtil
                    .getInstance(mContext)
                    .getFilePath().getPath() + playUrl
                    .substring(playUrl.lastIndexOf("/"));
            File localFile = new File(localPath);
            // An earlier download at the same path is reused, so a video is fetched only once per
            // file name.
            if (localFile.exists()) {
                startPlayer(localPath);
            } else {
                downloadVideo(playUrl);
            }
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.ivBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }

    private void initPlayer() {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The thumbnail image is fed the play URL itself, not a separate cover URL.
        BindingUtils.loadImage(mContext, imageView, currentTInfoBean.getSPlayUrl());
        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setRotateViewAuto(false)
                .setRotateWithSystem(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setCacheWithPlay(true)
                .setVideoTitle(selectChapter)
                .build(mViewBinding.sgpPlay);
        // The player's own back, fullscreen and title controls are hidden, so the activity's
        // ivBack button is the only way out.
        mViewBinding.sgpPlay.setNeedAutoAdaptation(false);
        mViewBinding.sgpPlay.getBackButton().setVisibility(View.GONE);
        mViewBinding.sgpPlay.getFullscreenButton().setVisibility(View.GONE);
        mViewBinding.sgpPlay.getTitleTextView().setVisibility(View.GONE);
    }

    private void startPlayer(String localPath) {
        // The second argument is GSY's cacheWithPlay flag. This call only sets the source and
        // title on the already-built player.
        mViewBinding.sgpPlay.setUp(localPath, true, selectChapter);
    }

    private void downloadVideo(String playUrl) {
        showLoadingDialog();
        // Recomputes exactly the same path as initView, so a finished download is found by the
        // existence check on the next launch.
        final String localPath = PathUtil.getInstance(mContext).getFilePath().getPath() + playUrl.substring(playUrl.lastIndexOf("/"));
        FileDownloader.getImpl()
                .create(playUrl)
                .setPath(localPath)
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
                        // Existence is checked again before playing, so the player is only set up
                        // with a file that is actually on disk.
                        File localFile = new File(localPath);
                        if (localFile.exists()) {
                            startPlayer(localPath);
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // On failure the dialog is closed and nothing is played; the screen stays
                        // without a video source.
                        closeLoadingDialog();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                })
                .start();
    }

    /**
     * tInfo must be the JSON form of AppAIClassVideoBean.TInfoBean, because initView parses it
     * with that class.
     */
    public static void launcher(Context context, String tInfo, String selectChapter) {
        Intent intent = new Intent(context, StudentPlaybackActivity.class)
                .putExtra("tInfo", tInfo)
                .putExtra("selectChapter", selectChapter);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after the base class teardown so the video resources are freed when
        // the screen closes.
        mViewBinding.sgpPlay.release();
    }
}
