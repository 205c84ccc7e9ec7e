/*
 * Shows the e-card book of the current lesson stage as a swipeable pager of click-read pages, with
 * a countdown and timed tips for that stage. loadBook parses the book from the stage content,
 * sizes the per-page retry slots, starts a background preload and builds the adapter. The preload
 * runs on an io thread, downloads each page's image, extend and audio files into the cache, and
 * takes pages from downloadQueue, which reorderQueue on the main thread reorders so the shown page
 * comes next. Both sides synchronize on the fragment instance. Tapping a track on a ready page
 * plays its audio span on the activity's shared player. playUpdate and playStateChange watch the
 * position and clear the highlight when playback leaves the track. Handler messages turn pages on
 * a timer and show a remaining-time tip.
 */
package com.jalrorix.wangxiao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.bean.Book;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.ecard.ClickReadView;
import com.jalrorix.wangxiao.ecard.GifActivity;
import com.jalrorix.wangxiao.event.NewEnterEvent;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.guide.popup.GuidePopup;
import com.jalrorix.wangxiao.guide.popup.GuideType;
import com.jalrorix.wangxiao.anim.LessonHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.namibox.commonlib.view.DragTextView;
import support.namibox.commonlib.view.HackyViewPager;
import support.namibox.util.AppLogger;
import support.namibox.util.Md5Util;
import support.namibox.util.NetworkUtils;
import support.namibox.util.SpanBuilder;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ClickReadPreviewFragment extends BaseFragment2 implements ClickReadView.VideoCallback {

    /**
     * Handler message codes. The turn-page message reschedules itself from handleMessage. The tip
     * message is sent once, from onViewCreated.
     */
    private static final int MSG_WHAT_TURN_PAGE = 100;
    private static final int MSG_WHAT_SHOW_REMAINING_TIP = 101;

    private View rootView;
    private ProgressBar progressBar;
    private HackyViewPager pager;
    private Book book;
    private DragTextView translateView;
    private TextView pageIndexText;
    private PageAdapter adapter;
    private int currentPage;
    private TextView timerText;
    /**
     * True only while the player has playWhenReady set and is in state 3, as computed in
     * playStateChange. Auto-turning is suppressed while it is true.
     */
    boolean playing;
    /**
     * Last ViewPager scroll state. The auto-turn only fires when it is SCROLL_STATE_IDLE, so a
     * drag by the user is not interrupted.
     */
    int scrollState;
    /**
     * Playback position in milliseconds from the previous playUpdate. It is compared against track
     * boundaries to detect when playback crosses them, and playTrack resets it to 0 before each
     * new track.
     */
    private long lastPlayTime;
    /**
     * Seconds left in the preview stage, copied from the latest onStageTimeTick and read by
     * showRemainingTip.
     */
    private int remainingSeconds;

    private View trackTagView;

    /**
     * Every track of every page, each tagged with its pageIndex and sorted once in setupPager.
     */
    private List<Book.TrackInfo> tracks = new ArrayList<>();
    private Book.TrackInfo currentTrack;
    /**
     * Candidate track that playUpdate switches to when playback enters its start time. playTrackAt
     * clears it on every tap.
     */
    private Book.TrackInfo nextTrack;
    /**
     * Previous playback state, starting at -1. playStateChange uses it to react only to the
     * transition into the ended state.
     */
    private int lastState = -1;
    /**
     * Pages still waiting to be preloaded. The io worker and reorderQueue both touch it under the
     * fragment's monitor; reorderQueue is a synchronized method, so it holds the same lock.
     */
    LinkedList<Book.BookPage> downloadQueue = new LinkedList<>();
    OkHttpClient httpClient;
    /**
     * Volatile because the Cancellable sets it on whichever thread disposes the preload, while the
     * io loop reads it between pages.
     */
    volatile boolean cancelled;
    /**
     * Non-null from subscription until onComplete. reorderQueue treats null as "preload finished"
     * and stops reordering.
     */
    Disposable downloadDisposable;
    /**
     * One slot per page for a retry download. A non-null slot means a retry for that page is
     * running, so preloadSinglePage will not start another.
     */
    private Disposable[] pageDisposables;

    public static ClickReadPreviewFragment newInstance() {
        return new ClickReadPreviewFragment();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Always reschedules itself after turns_time * 1000 ms, even when it skipped the turn, so
        // the timer keeps running through playback and drags. For example, turns_time 5 retries
        // every 5000 ms.
        if (msg.what == MSG_WHAT_TURN_PAGE) {
            if (!playing && scrollState == ViewPager.SCROLL_STATE_IDLE) {
                turnToNextPage();
            }
            handler.sendEmptyMessageDelayed(MSG_WHAT_TURN_PAGE, book.turns_time * 1000);
            return true;
        } else if (msg.what == MSG_WHAT_SHOW_REMAINING_TIP) {
            showRemainingTip();
            return true;
        } else {
            return super.handleMessage(msg);
        }
    }

    private void showRemainingTip() {
        // The tip is shown only when more than a minute remains, in whole minutes: 150 seconds
        // shows 2.
        if (remainingSeconds > 60) {
            if (getWxActivity() != null) {
                getWxActivity().showTips(getString(R.string.wx_group_tips6, remainingSeconds / 60));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wx_preview, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's OkHttpClient is taken once here; preloadPage later uses it from io
        // threads.
        httpClient = this.activity.getOkHttpClient();
    }

    @Override
    public void onDestroy() {
        // Disposing the preload runs its Cancellable, so the io loop stops after the page it is
        // working on. Retry downloads are disposed slot by slot.
        super.onDestroy();
        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }
        if (pageDisposables != null) {
            for (Disposable pageDisposable : pageDisposables) {
                if (pageDisposable != null && !pageDisposable.isDisposed()) {
                    pageDisposable.dispose();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any highlight left from before the pause and redraws each page view that is still
        // instantiated. Holders are null for pages not currently in the pager.
        if (adapter != null) {
            clearTrackArea();
            for (PageViewHolder holder : adapter.holders) {
                if (holder != null) {
                    holder.clickReadView.invalidate();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the shared player rather than releasing it, so audio does not continue while the
        // fragment is not visible.
        activity.getAudioPlayer().setPlayWhenReady(false);
    }

    @Override
    public void playGif(String extendUrl, RectF trackRect, float gifRatio) {
        AppLogger.debug("showGif: " + extendUrl);

        // The GIF screen receives the URL and aspect ratio, and the track rectangle is rounded to
        // integer pixels as the intent's source bounds. The zero transition makes it open in place
        // over the track.
        Intent intent = new Intent(activity, GifActivity.class);
        intent.putExtra("gif_url", extendUrl);
        intent.putExtra("gif_ratio", gifRatio);

        Rect rect = new Rect();
        trackRect.round(rect);

        intent.setSourceBounds(rect);
        startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void playMp4(String extendUrl, RectF trackRect, float gifRatio) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first because loadBook uses progressBar, pager and pageIndexText.
        bindViews(view);
        loadBook();
        handler.sendEmptyMessageDelayed(MSG_WHAT_SHOW_REMAINING_TIP, 1000);
        ImageView backgroundImage = view.findViewById(R.id.bg);
        if (activity.lessonManager.isBackgroundEnabled()) {
            // The background is decoded at 80% of the longer screen side with a 4:3 shape and
            // without memory or disk caching. A 1920x1080 screen gives 1536x1152.
            int width = (int) (Math.max(activity.screenWidth, activity.screenHeight) * 0.8f);
            int height = (int) (width * 0.75f);
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(width, height)
                    .dontAnimate();
            Glide.with(activity)
                    .load(R.drawable.wx_yuxi_bg)
                    .apply(options)
                    .into(backgroundImage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserJoin(NewEnterEvent event) {
        Room.User user = event.user;
        // The tip is shown only when the joining user is a living instructor and the lesson has
        // discussion enabled.
        if (user.living && user.isInstructor()) {
            if (getWxActivity() != null && getWxActivity().lessonManager.isDiscussEnabled()) {
                getWxActivity().showTips(getString(R.string.wx_discuss_tips, event.user.name));
            }
        }
    }

    @Override
    public void onStageTimeTick(Schedule.Stage stage, int seconds) {
        super.onStageTimeTick(stage, seconds);
        // Only ticks of the stage named by this literal are handled; ticks of other stages only
        // reach the superclass.
        if (stage.name.equals("课前预习")) {
            remainingSeconds = seconds;
            if (timerText != null && getWxActivity() != null) {
                SpanBuilder builder = new SpanBuilder("ICON", getWxActivity().countdownView)
                        .appendSpan(LessonHelper.formatSeconds(seconds), new StyleSpan(Typeface.BOLD))
                        .append(getString(R.string.wx_after_start_class));
                timerText.setText(builder);
            }
            // Tips use exact equality, so each fires only if a tick lands on exactly 600, 180 or
            // 60 seconds.
            if (seconds == 10 * 60) {
                if (getWxActivity() != null) {
                    getWxActivity().showTips(getString(R.string.wx_group_tips3));
                    getWxActivity().lessonManager.notifyTip();
                }
            } else if (seconds == 3 * 60) {
                if (getWxActivity() != null) {
                    getWxActivity().showTips(getString(R.string.wx_group_tips4));
                    getWxActivity().lessonManager.notifyTip();
                }
            } else if (seconds == 60) {
                if (getWxActivity() != null) {
                    getWxActivity().showTips(getString(R.string.wx_group_tips5));
                    getWxActivity().lessonManager.notifyTip();
                }
            }
        }
    }

    private void bindViews(View view) {
        rootView = view;
        trackTagView = view.findViewById(R.id.view_tag);
        timerText = view.findViewById(R.id.timer_text);
        pager = view.findViewById(R.id.pager);
        progressBar = view.findViewById(R.id.progress);
        pageIndexText = view.findViewById(R.id.pager_index);
        translateView = view.findViewById(R.id.translate_view);
        // The listener must be attached before loadBook sets the adapter and first item, or the
        // initial selection and scroll state would be missed.
        pager.addOnPageChangeListener(pageChangeListener);
        // Layout version 2 gives the timer a different background and text color.
        if (getWxActivity() != null && getWxActivity().getLayoutVersion() == 2) {
            timerText.setBackgroundResource(R.drawable.bg_v2_time_line_new);
            timerText.setTextColor(Color.parseColor("#148dfb"));
        }
    }

    private void playTrack(Book.TrackInfo trackInfo) {
        AppLogger.verbose("playTrackInfo: " + trackInfo);
        setCurrentTrack(trackInfo);
        drawTrackArea();
        // mp4 tracks only stop the audio and return after the highlight is drawn; no audio is
        // started for them.
        if (!TextUtils.isEmpty(trackInfo.extend_type) && "mp4".equals(trackInfo.extend_type)) {
            AppLogger.debug("play mp4...");
            activity.getAudioPlayer().stop();
            return;
        }
        // A track whose start equals its end has no span to play, so it is only highlighted.
        if (trackInfo.track_austart == trackInfo.track_auend) {
            AppLogger.error("invalid play time...");
            return;
        }
        File audioFile = cacheFile(audioUrl(trackInfo));
        //play
        lastPlayTime = 0;
        Uri uri;
        // The cached file is preferred; otherwise the remote URL is streamed. Either way, the URI
        // is compared below with the player's current one.
        if (audioFile.exists()) {
            uri = Uri.fromFile(audioFile);
        } else {
            uri = Uri.parse(audioUrl(trackInfo));
        }
        // playback state 3: ready
        if (activity.getAudioPlayer().getUris() != null && uri.equals(activity.getAudioPlayer().getUris()[0])
                && activity.getAudioPlayer().getPlayer().getPlaybackState() == 3) {
            AppLogger.debug("the same uri is prepared, just play from position: " + trackInfo.track_austart);
            activity.getAudioPlayer().seekTo((long) (trackInfo.track_austart * 1000));
            activity.getAudioPlayer().setPlayWhenReady(true);
        } else {
            AppLogger.debug("play from position: " + trackInfo.track_austart);
            activity.getAudioPlayer().play(uri, (long) (trackInfo.track_austart * 1000));
        }
    }

    private void loadBook() {
        // The book is parsed from one key of the stage's JSON content, and only when the current
        // stage is the preview stage. Otherwise book stays null and the empty-book path below
        // finishes the activity.
        if (activity.isStage("课前预习") && activity.getCurrentStage().content != null &&
                activity.getCurrentStage().content instanceof JsonObject) {
            JsonElement json = ((JsonObject) activity.getCurrentStage().content).get("电子卡片");
            book = new Gson().fromJson(json, Book.class);
        }
        progressBar.setVisibility(View.GONE);
        if (book == null || book.bookpage == null || book.bookpage.isEmpty()) {
            activity.showTipThenFinish(getString(R.string.wx_empty_book), false);
            return;
        }
        // The retry slots are sized before any retry button can exist, since preloadSinglePage
        // indexes into this array.
        pageDisposables = new Disposable[book.bookpage.size()];
        // The preload is started before the adapter exists. Its early results are ignored because
        // onNext checks adapter, and bindPage in instantiateItem catches up later.
        startPreload();
        setupPager();
        updatePageIndex(0);
        pager.setCurrentItem(0);
        // Removing pending turn messages first keeps a second loadBook from running two turn
        // timers. A single page never auto-turns.
        handler.removeMessages(MSG_WHAT_TURN_PAGE);
        if (book.bookpage.size() > 1) {
            handler.sendEmptyMessageDelayed(MSG_WHAT_TURN_PAGE, book.turns_time * 1000);
        }
    }

    private void startPreload() {
        Observable.create(new ObservableOnSubscribe<PageLoadResult>() {
            @Override
            public void subscribe(ObservableEmitter<PageLoadResult> emitter) throws Exception {
                synchronized (ClickReadPreviewFragment.this) {
                    // loadBook guarantees at least one page, so the first getFirst below finds an
                    // element.
                    downloadQueue.addAll(book.bookpage);
                }
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        cancelled = true;
                    }
                });
                boolean empty;
                do {
                    Book.BookPage page;
                    synchronized (ClickReadPreviewFragment.this) {
                        // Takes the head rather than iterating, so a page moved to the front by
                        // reorderQueue is downloaded next.
                        page = downloadQueue.getFirst();
                    }
                    boolean success = preloadPage(page);
                    AppLogger.info(page + "下载是否成功：" + success);
                    // Marked as attempted even on failure. bindPage uses this flag to show the
                    // download error instead of an endless spinner.
                    page.preLoaded = true;
                    synchronized (ClickReadPreviewFragment.this) {
                        // The page is removed only after its download, so while it is in progress
                        // it stays first and reorderQueue leaves it in place.
                        downloadQueue.remove(page);
                        empty = downloadQueue.isEmpty();
                    }
                    emitter.onNext(new PageLoadResult(page, success));
                } while (!empty && !cancelled);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PageLoadResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        downloadDisposable = d;
                    }

                    @Override
                    public void onNext(PageLoadResult result) {
                        // Results arrive on the main thread. The page is located by list position,
                        // and only a page view that is currently instantiated is rebound.
                        int pageIndex = book.bookpage.indexOf(result.page);
                        if (adapter != null && adapter.holderAt(pageIndex) != null) {
                            adapter.holderAt(pageIndex).bindPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Clearing the reference tells reorderQueue there is nothing left to
                        // reorder.
                        downloadDisposable = null;
                        AppLogger.info("下载队列结束");
                    }
                });
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (activity == null) {
                return;
            }
            // The page index label is updated on every selection. Audio and highlight are reset
            // only when the page really changes.
            updatePageIndex(position);
            pager.setCurrentItem(position);
            if (currentPage != position) {
                activity.getAudioPlayer().setPlayWhenReady(false);
                clearTrackArea();
                currentPage = position;
            }
            if (currentPage().track_info != null) {
                boolean hasTrack = currentPage().track_info.size() > 0;
                // The click-read guide is considered only when no guide popup is already showing
                // and the page has at least one track.
                if (!GuidePopup.isShowing() & hasTrack) {
                    new CountDownHelper()
                            .runAfterDelay(500, new CountDownHelper.TickListener() {
                                @Override
                                public void onFinish() {
                                    // After 500 ms, the tag view is placed over the first track.
                                    // Its coordinates are fractions of the pager size, so left 0.1
                                    // and right 0.4 on a 1000 px pager give leftMargin 100 and
                                    // width 300.
                                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) trackTagView.getLayoutParams();
                                    Book.BookPage page = currentPage();
                                    if (page != null && page.track_info != null && page.track_info.size() != 0) {
                                        float trackLeft = page.track_info.get(0).track_left;
                                        float trackTop = page.track_info.get(0).track_top;
                                        float trackRight = page.track_info.get(0).track_right;
                                        float trackBottom = page.track_info.get(0).track_bottom;
                                        params.leftMargin = (int) (trackLeft * pager.getWidth());
                                        params.topMargin = (int) (trackTop * pager.getHeight());
                                        params.width = (int) ((trackRight - trackLeft) * pager.getWidth());
                                        params.height = (int) ((trackBottom - trackTop) * pager.getHeight());
                                        trackTagView.setLayoutParams(params);
                                        trackTagView.requestLayout();
                                        // The popup is posted so that it anchors to the tag view
                                        // after the new layout has been applied.
                                        trackTagView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (activity != null) {
                                                    GuidePopup.show(activity, trackTagView, GuideType.CLICK_READ);
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onTick(Long aLong) {

                                }
                            });
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Stored for the auto-turn check in handleMessage.
            scrollState = state;
        }
    };

    private void setupPager() {
        // Each track records the index of its owning page, which clearTrackArea, drawTrackArea and
        // tryPlayTrack use to find the page view and page.
        for (int i = 0; i < book.bookpage.size(); i++) {
            Book.BookPage page = book.bookpage.get(i);
            for (Book.TrackInfo trackInfo : page.track_info) {
                trackInfo.pageIndex = i;
                tracks.add(trackInfo);
            }
        }
        // The sort order comes from TrackInfo's own comparison.
        Collections.sort(tracks);

        adapter = new PageAdapter();
        pager.setAdapter(adapter);

    }

    /**
     * Wraps one instantiated page view. It shows progress, error or the image with its tracks,
     * forwards taps to the fragment, and lets the user retry a failed download.
     */
    private class PageViewHolder {
        int pageIndex;
        Book.BookPage page;
        ClickReadView clickReadView;
        View errorLayout;
        TextView errorText;
        View retryButton;
        View progressView;

        public PageViewHolder(View pageView, int pageIndex, Book.BookPage page) {
            this.pageIndex = pageIndex;
            this.page = page;
            clickReadView = pageView.findViewById(R.id.click_read_view);
            errorLayout = pageView.findViewById(R.id.click_image_error_layout);
            errorText = pageView.findViewById(R.id.click_image_error_text);
            retryButton = pageView.findViewById(R.id.click_image_error_btn);
            progressView = pageView.findViewById(R.id.click_image_progress);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideError();
                    showProgress();
                    preloadSinglePage(PageViewHolder.this.pageIndex);
                }
            });
            clickReadView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    onPhotoTap2(x, y);
                }
            });
            clickReadView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    onViewTapped();
                }
            });
            clickReadView.setVideoCallback(ClickReadPreviewFragment.this);
        }

        private void showProgress() {
            progressView.setVisibility(View.VISIBLE);
        }

        private void hideProgress() {
            progressView.setVisibility(View.GONE);
        }

        private void bindPage() {
            // The page shows progress until all of its files are cached. If a preload was
            // attempted but files are still missing, it shows the error with a retry option
            // instead.
            if (isPageReady(page)) {
                hideProgress();
                clickReadView.setTrackInfo(page.track_info);
            } else if (page.preLoaded) {
                AppLogger.info("本页预加载过但缓存不存在，需手动加载: " + page);
                showError(getString(R.string.wx_download_failed));
            } else {
                showProgress();
            }
            // The image is shown whenever its file is cached, even if other files of the page are
            // missing. Glide caching is disabled because the file itself is the cache.
            File file = cacheFile(page.page_url);
            if (file.exists()) {
                AppLogger.info("加载缓存图片: " + page);
                RequestOptions options = new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(activity)
                        .asBitmap()
                        .load(file)
                        .apply(options)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                showBitmap(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                AppLogger.info("load cached image error, delete: " + page);
                                // A file that fails to decode is deleted. Otherwise preloadPage
                                // would see it as cached and never download it again on retry.
                                file.delete();
                                showError(getString(R.string.wx_load_pic_cache_failed));
                            }
                        });
            }
        }

        private void showError(String text) {
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(text);
        }

        private void hideError() {
            errorLayout.setVisibility(View.GONE);
        }

        private void showBitmap(Bitmap resource) {
            // A late Glide callback after the fragment has lost its activity is ignored.
            if (activity == null) return;
            clickReadView.setImageBitmap(resource);
            // The view is given the bitmap's real pixel size along with the bitmap.
            clickReadView.setSize(resource.getWidth(), resource.getHeight());
        }
    }

    private class PageAdapter extends PagerAdapter {

        /**
         * Holders are indexed by page and are null for pages that are not instantiated, so every
         * lookup by preload callbacks and track drawing must check for null.
         */
        private PageViewHolder[] holders;
        private int currentPrimary = -1;

        PageAdapter() {
            holders = new PageViewHolder[book.bookpage.size()];
        }

        PageViewHolder holderAt(int pageIndex) {
            return holders[pageIndex];
        }

        @Override
        public int getCount() {
            return book.bookpage.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key object.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            AppLogger.info("instantiateItem: " + position);
            View pageView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_wx_click_read, container, false);
            container.addView(pageView);
            holders[position] = new PageViewHolder(pageView, position, pageAt(position));
            holders[position].bindPage();
            return pageView;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            // ViewPager calls setPrimaryItem repeatedly for the same page, so the queue is
            // reordered only when the primary page changes.
            if (currentPrimary == position) {
                return;
            }
            AppLogger.info("setPrimaryItem: " + position);
            currentPrimary = position;
            reorderQueue(pageAt(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            AppLogger.info("destroyItem: " + position);
            container.removeView((View) object);
            // Clearing the slot makes later callbacks for this page skip it until it is
            // instantiated again.
            if (holders[position] != null) {
                holders[position] = null;
            }
        }
    }

    private Book.BookPage currentPage() {
        return pageAt(pager.getCurrentItem());
    }

    private void onPlayFinished() {
        if (currentTrack == null) {
            return;
        }
        // When the audio ends, the current track is stopped only if the last seen position was
        // inside its span. A track from 2.0 to 5.0 s covers 2000 to 5000 ms. The highlight is
        // cleared in every case.
        int from = (int) (currentTrack.track_austart * 1000);
        int to = (int) (currentTrack.track_auend * 1000);
        if (lastPlayTime <= to && from <= lastPlayTime) {
            AppLogger.verbose("pending track未改变，查找下一个");
            stopCurrentTrack();
        }
        AppLogger.verbose("点读结束");
        clearTrackArea();
    }

    private void turnToNextPage() {
        int current = pager.getCurrentItem();
        int next;
        // Wraps to the first page after the last one: with 3 pages, page 2 turns to page 0.
        if (current == pager.getAdapter().getCount() - 1) {
            next = 0;
        } else {
            next = current + 1;
        }
        pager.setCurrentItem(next, true);
    }

    private void updatePageIndex(int index) {
        // The label is 1-based, so index 0 of 4 pages reads "1/4".
        pageIndexText.setText(LessonHelper.format("%d/%d", index + 1, adapter.getCount()));
    }

    private void clearTrackArea() {
        AppLogger.verbose("清除当前track区域：" + currentTrack);
        if (currentTrack == null) {
            return;
        }

        // The track's page may no longer be instantiated, in which case only the translation text
        // is hidden.
        PageViewHolder holder = adapter.holderAt(currentTrack.pageIndex);

        // GIF tracks keep their highlight on the page view, but the translation view is hidden for
        // every track.
        if (holder != null && (TextUtils.isEmpty(currentTrack.extend_type) || !"gif".equals(currentTrack.extend_type))) {
            translateView.setVisibility(View.GONE);
            holder.clickReadView.clearClickRead();
        }
        translateView.setVisibility(View.GONE);
    }

    private void drawTrackArea() {
        AppLogger.verbose("绘制当前track区域：" + currentTrack);
        if (currentTrack == null) {
            return;
        }
        PageViewHolder holder = adapter.holderAt(currentTrack.pageIndex);
        // track_genre is shown as the translation text when present, otherwise the translation
        // view is hidden.
        if (!TextUtils.isEmpty(currentTrack.track_genre)) {
            translateView.setVisibility(View.VISIBLE);
            translateView.setText(currentTrack.track_genre);
        } else {
            translateView.setVisibility(View.GONE);
        }
        if (holder != null) {
            holder.clickReadView.showTrack(currentTrack);
        }
    }

    private void stopCurrentTrack() {
        // currentTrack stays set, so onPlayFinished and playUpdate still compare positions against
        // it.
        clearTrackArea();
        activity.getAudioPlayer().setPlayWhenReady(false);
    }

    private void setCurrentTrack(Book.TrackInfo trackInfo) {
        AppLogger.verbose("当前track设置为: " + trackInfo);
        currentTrack = trackInfo;
    }

    private void setNextTrack(Book.TrackInfo trackInfo) {
        AppLogger.verbose("下一个track设置为: " + trackInfo);
        nextTrack = trackInfo;
    }

    @Override
    public void playStateChange(boolean playWhenReady, int playbackState) {
        super.playStateChange(playWhenReady, playbackState);
        // The previous state is kept first, so ended (4) reaches onPlayFinished only once per
        // transition and not on repeated ended callbacks.
        int last = this.lastState;
        this.lastState = playbackState;
        // playback state 3: ready, 4: ended
        playing = playWhenReady && playbackState == 3;
        if (playbackState == 4 && last != 4) {
            AppLogger.verbose("###当前音频播放完毕###");
            onPlayFinished();
        }
    }

    @Override
    public void playUpdate(long playbackPosition, long bufferedPosition, long duration) {
        if (currentTrack == null) {
            return;
        }
        // The current track is stopped when playback moves from before its end to at or past it.
        // With an end at 5000, going from 4800 to 5100 stops it, and later updates past 5000 do
        // not stop it again.
        int to = (int) (currentTrack.track_auend * 1000);
        // 本次播放时间轴穿过了当前track的end
        if (lastPlayTime < to && to <= playbackPosition) {
            AppLogger.verbose("退出当前track " + currentTrack + ", lastPlayTime=" + lastPlayTime + ", currentTime=" + playbackPosition);
            stopCurrentTrack();
        }
        if (nextTrack != null) {
            int from = (int) (nextTrack.track_austart * 1000);
            to = (int) (nextTrack.track_auend * 1000);
            // 本次播放时间轴穿过了下一个track的起点
            if (lastPlayTime <= from && from <= playbackPosition && playbackPosition <= to) {
                AppLogger.verbose("进入下一个track " + nextTrack + ", lastPlayTime=" + lastPlayTime + ", currentTime=" + playbackPosition);
                tryPlayTrack(false);
                if (nextTrack != null) {
                    setCurrentTrack(nextTrack);
                    drawTrackArea();
                }
            }
        }
        // Updated last, so both checks above compare the previous position with the new one.
        lastPlayTime = playbackPosition;
    }

    public File cacheFile(String url) {
        // The cache name is the MD5 of the URL in the app cache directory, so preload, readiness
        // checks and playback all resolve the same URL to the same file.
        return new File(activity.getCacheDir(), Md5Util.md5(url));
    }

    private static class PageLoadResult {
        /**
         * Only the page is kept; the success flag is received but not stored.
         */
        Book.BookPage page;

        public PageLoadResult(Book.BookPage page, boolean success) {
            this.page = page;
        }
    }

    static boolean hitTest(Book.TrackInfo trackInfo, float x, float y) {
        float left = trackInfo.track_left;
        float right = trackInfo.track_right;
        float top = trackInfo.track_top;
        float bottom = trackInfo.track_bottom;
        // Rectangles with no width or height never match. The right and bottom edges are
        // exclusive: for left 0.1 and right 0.4, x = 0.4 misses.
        if (left < right && top < bottom) {
            if (x >= left && x < right
                    && y >= top && y < bottom) {
                return true;
            }
        }
        return false;
    }

    private void onViewTapped() {
        activity.onPageTap();
    }

    private void onPhotoTap2(float x, float y) {
        AppLogger.debug("onPhotoTap: x=" + x + ", y=" + y);
        Book.BookPage page = currentPage();
        if (page != null) {
            // Tracks respond only on a fully cached page, and the first hit in list order wins.
            // Any other tap falls through to the plain view-tap handler.
            if (isPageReady(page)) {
                for (Book.TrackInfo trackInfo : page.track_info) {
                    if (hitTest(trackInfo, x, y)) {
                        playTrackAt(trackInfo);
                        return;
                    }
                }
            }
        }
        onViewTapped();
    }

    private void playTrackAt(Book.TrackInfo trackInfo) {
        // The old highlight is cleared and any pending next track is dropped before the new track
        // becomes current.
        clearTrackArea();
        setNextTrack(null);
        playTrack(trackInfo);
        // The long-press translation guide is offered 500 ms later, and only when this track
        // showed a translation.
        if (translateView.getVisibility() == View.VISIBLE) {
            translateView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuidePopup.show(activity, translateView, GuideType.LONG_CLICK_TRANSLATE);
                }
            }, 500);
        }
    }

    private void tryPlayTrack(boolean testing) {
        AppLogger.verbose("尝试播放track: " + nextTrack + ", 是否强制播放=" + testing);
        // Acts only when isDetached() returns true and a next track exists.
        if (isDetached() && nextTrack != null) {
            // If the next track is on another page, it switches pages and returns without playing,
            // leaving the play for a later call.
            if (nextTrack.pageIndex != pager.getCurrentItem()) {
                AppLogger.verbose("不在该页，跳转页面，等待1秒重试，page=" + nextTrack.pageIndex);
                clearTrackArea();
                pager.setCurrentItem(nextTrack.pageIndex);
                return;
            }
            Book.BookPage page = pageAt(nextTrack.pageIndex);
            if (isPageReady(page)) {
                // When the next track uses the same audio as the current one, it is only marked
                // current so playback continues uninterrupted. testing forces a full playTrack.
                if (testing || !isSameAudio()) {
                    playTrack(nextTrack);
                } else {
                    setCurrentTrack(nextTrack);
                }
            }
        }
    }

    private boolean isSameAudio() {
        if (currentTrack != null && nextTrack != null) {
            String url1 = audioUrl(currentTrack);
            String url2 = audioUrl(nextTrack);
            // Null or different URLs count as different audio.
            return url2 != null && url2.equals(url1);
        } else {
            return false;
        }
    }

    private String audioUrl(Book.TrackInfo trackInfo) {
        // The high-quality URL is used whenever it is non-empty, for downloading, cache checks and
        // playback alike.
        if (!TextUtils.isEmpty(trackInfo.mp3url_hiq)) {
            return trackInfo.mp3url_hiq;
        } else {
            return trackInfo.mp3url;
        }
    }

    private boolean isPageReady(Book.BookPage page) {
        // A page is ready when its image is cached and every non-empty extend URL and audio URL of
        // its tracks is cached. A page without tracks needs only the image.
        File picFile = cacheFile(page.page_url);
        if (!picFile.exists()) {
            return false;
        }
        for (Book.TrackInfo trackInfo : page.track_info) {
            if (!TextUtils.isEmpty(trackInfo.extend_url)) {
                File file = cacheFile(trackInfo.extend_url);
                if (!file.exists()) {
                    return false;
                }
            }
            String audioUrl = audioUrl(trackInfo);
            if (!TextUtils.isEmpty(audioUrl)) {
                File audioFile = cacheFile(audioUrl);
                if (!audioFile.exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean preloadPage(Book.BookPage page) {
        ArrayList<String> files = new ArrayList<>();
        // Only non-empty URLs not yet cached are collected, deduplicated so tracks sharing one
        // audio file download it once.
        if (!TextUtils.isEmpty(page.page_url) && !cacheFile(page.page_url).exists() && !files.contains(page.page_url)) {
            files.add(page.page_url);
        }
        for (Book.TrackInfo trackInfo : page.track_info) {
            if (!TextUtils.isEmpty(trackInfo.extend_url) && !cacheFile(trackInfo.extend_url).exists() && !files.contains(trackInfo.extend_url)) {
                files.add(trackInfo.extend_url);
            }
            String audioUrl = audioUrl(trackInfo);
            if (!TextUtils.isEmpty(audioUrl) && !cacheFile(audioUrl).exists() && !files.contains(audioUrl)) {
                files.add(audioUrl);
            }
        }
        AppLogger.info("下载：" + page + ", 需下载资源数：" + files.size());
        // Nothing missing counts as success, so pages that are already cached finish immediately.
        if (files.size() == 0) {
            return true;
        }

        boolean allSuccess = true;
        // Every file is attempted even after a failure, and any failure makes the whole page fail.
        // With no network, each file counts as failed without a request.
        for (String file : files) {
            boolean success;
            if (NetworkUtils.isNetworkConnected(activity)) {
                success = NetworkUtils.downloadFile(httpClient, file, cacheFile(file));
            } else {
                success = false;
            }
            allSuccess &= success;
        }
        return allSuccess;
    }

    private Book.BookPage pageAt(int index) {
        // index must be within the book's pages; List.get throws otherwise.
        return book.bookpage.get(index);
    }

    /**
     * Moves the newly shown page to the head so the io worker downloads it next. It returns early
     * when the preload is over, the page was already attempted, the queue is empty, or the page is
     * already first.
     */
    private synchronized void reorderQueue(Book.BookPage currentPage) {
        if (downloadDisposable == null) {
            AppLogger.info("预加载已结束，不用调整：" + currentPage);
            return;
        }
        if (currentPage.preLoaded) {
            AppLogger.info("已预加载过，不用调整：" + currentPage);
            return;
        }
        if (downloadQueue.isEmpty()) {
            AppLogger.info("下载列表已经为空，不用调整：" + currentPage);
            return;
        }
        if (downloadQueue.getFirst().equals(currentPage)) {
            AppLogger.info("已在队列第一个，不用调整：" + currentPage);
            return;
        }
        // remove returns false when the page is no longer queued, and then nothing is inserted.
        if (downloadQueue.remove(currentPage)) {
            downloadQueue.addFirst(currentPage);
        }
        AppLogger.info("插到队列前面：" + currentPage);
    }

    private void preloadSinglePage(int pageIndex) {
        // At most one retry per page runs at a time; its slot is cleared on completion or error.
        if (pageDisposables[pageIndex] != null) {
            AppLogger.info("单页下载任务已存在: " + pageIndex);
            return;
        }
        Observable.just(pageAt(pageIndex))
                .map(new Function<Book.BookPage, Book.BookPage>() {
                    @Override
                    public Book.BookPage apply(Book.BookPage page) throws Exception {
                        // The download runs on an io thread and its result is only logged.
                        // bindPage then checks the cache itself and shows ready or error.
                        boolean ret = preloadPage(page);
                        AppLogger.info(page + "单页下载是否成功：" + ret);
                        return page;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Book.BookPage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        pageDisposables[pageIndex] = d;
                    }

                    @Override
                    public void onNext(Book.BookPage page) {
                        if (adapter != null && adapter.holderAt(pageIndex) != null) {
                            adapter.holderAt(pageIndex).bindPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        pageDisposables[pageIndex] = null;
                    }

                    @Override
                    public void onComplete() {
                        pageDisposables[pageIndex] = null;
                        AppLogger.info("单页下载结束");
                    }
                });
    }
}
