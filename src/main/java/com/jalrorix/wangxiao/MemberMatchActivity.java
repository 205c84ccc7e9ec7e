/*
 * Runs a waiting screen that shows students joining a match one at a time and then opens
 * WangXiaoActivity with the session settings. onCreate reads the user list from the "jsonObj"
 * extra and starts the sound loading and the views. Once the RecyclerView has a measured width,
 * the grid is built and a Handler loop alternates messages 100 and 200, and each 100 reveals the
 * next avatar slot. When every user has been counted by showHeaderAnim, a Lottie success animation
 * plays; when it ends, the session screen is launched and this one finishes. The counters
 * matchCount, headerShowCount and matchFinished are shared by the loop and the animation
 * callbacks.
 */
package com.jalrorix.wangxiao;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.base.WangXiaoConfig;
import com.jalrorix.wangxiao.view.CenteredImageSpan;

import app.base.BaseActivity3;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import support.namibox.commonlib.view.CircleImageView;
import support.jalrorix.interact.view.LabelView;
import support.namibox.tools.BgMusicPlayer;
import support.namibox.tools.ImageLoader;
import support.namibox.tools.LogUtil;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.SpanBuilder;

/**
 * Serves as its own Handler.Callback, so the reveal loop's delayed messages come back to
 * handleMessage on the main thread.
 */
public class MemberMatchActivity extends BaseActivity3 implements Handler.Callback {

    /**
     * Parsed from a JSON string stored under "users" in the launch extra; each element must carry
     * a "head_img" string.
     */
    private JsonArray users;

    private RecyclerView recyclerView;

    private SoundPool soundPool;
    /**
     * Maps an asset file name to its SoundPool id. It is a concurrent map because the io thread
     * fills it while the main thread reads it.
     */
    private Map<String, Integer> soundIds = new ConcurrentHashMap<>();

    private BgMusicPlayer bgMusic;
    /**
     * Set between onPause and onResume; while it is true, effects are skipped and background music
     * is started with its last argument set to 0.
     */
    private boolean paused;
    /**
     * Guards the success sequence so that it starts at most once, even though both branches of
     * showHeaderAnim can reach the final count.
     */
    private boolean matchFinished;

    private TextView countTimeView;
    private LabelView matchNumView;
    private ProgressBar progressBar;
    private LottieAnimationView successAnim;
    /**
     * Indexed by adapter position and filled as rows are bound. Positions that have not been bound
     * stay null, which showHeaderAnim treats as an instant reveal.
     */
    private MatchViewHolder[] holders;
    /**
     * Counts finished reveals, including null slots. It drives both auto-scrolling and completion,
     * while matchCount only counts reveals that have started.
     */
    private int headerShowCount;
    private int matchCount;
    private int userCount;
    /**
     * Full measured width of the RecyclerView. Item sizes are fractions of it, so it must be set
     * before any MatchViewHolder is created.
     */
    private int itemWidth;
    /**
     * Length in ms of one reveal cycle: 15000 / max(userCount, 18). For example, 12 users gives
     * 15000/18 = 833 ms; 30 users gives 500 ms.
     */
    private int tickInterval;
    private Handler handler;
    private Group group;

    /**
     * Rebuilds the session screen's launch intent from the same "jsonObj" extra. "start_at",
     * "ws_url" and "http_urls" are read without checks, while the other keys are optional and fall
     * back to null, "" or false.
     */
    private void launchWangXiao() {
        final String json = getIntent().getStringExtra("jsonObj");
        JsonObject jsonObject = new Gson().fromJson(json, JsonObject.class);
        boolean imBanned = jsonObject.get("im_banned") == null ? false : jsonObject.get("im_banned").getAsBoolean();
        String start_at = jsonObject.get("start_at").getAsString();
        String ws_url = jsonObject.get("ws_url").getAsString();
        String race_url = null;
        if (jsonObject.has("race_url"))
            race_url = jsonObject.get("race_url").getAsString();
        String im_group_id = "";
        if (jsonObject.has("im_group_id")) {
            im_group_id = jsonObject.get("im_group_id").getAsString();
        }
        JsonObject http_urls = jsonObject.get("http_urls").getAsJsonObject();
        JsonObject quit_tips = null;
        if (jsonObject.has("quit_tips")) {
            quit_tips = jsonObject.get("quit_tips").getAsJsonObject();
        }
        boolean answerMode = jsonObject.has("answer_model") && jsonObject.get("answer_model").getAsBoolean();
        boolean isTryAudition = jsonObject.has("is_trial") && jsonObject.get("is_trial").getAsBoolean();


        WangXiaoConfig wangXiaoConfig = new WangXiaoConfig();
        wangXiaoConfig.removeScreenMode(2);
        wangXiaoConfig.removeScreenMode(4);

        if (imBanned) {
            //禁言
            AppLogger.debugWithTag("wangXiaoConfig", "禁言模式");
            wangXiaoConfig.setBannedType(1);
        }
        // Runs after the mute check, so answer mode's banned type 2 replaces type 1 when both
        // flags are set.
        if (answerMode) {
            //答题模式
            AppLogger.debugWithTag("wangXiaoConfig", "答题模式");
            wangXiaoConfig.setBannedType(2);
            wangXiaoConfig.removeFlag(32);
            wangXiaoConfig.removeFlag(2);
            wangXiaoConfig.removeFlag(8);
        }
        if (isTryAudition) {
            //试听模式
            AppLogger.debugWithTag("wangXiaoConfig", "试听课");
            wangXiaoConfig.setExitStyle(3);
            wangXiaoConfig.setClassType(2);
        }
        if (DisplayUtils.isExerciseTextSupported(MemberMatchActivity.this)) {
            wangXiaoConfig.setExerciseTextMode(1);
        } else {
            wangXiaoConfig.setExerciseTextMode(0);
            wangXiaoConfig.removeScreenMode(2);
        }
        // Lower-end devices get a random interrupt result style, either 0 or 1, from nextInt(2);
        // high-end devices always get 0.
        if (DisplayUtils.isHighEndDevice()) {
            wangXiaoConfig.setDeviceLevel(1);
            wangXiaoConfig.setInterruptResultStyle(0);

        } else {
            wangXiaoConfig.setDeviceLevel(2);
            wangXiaoConfig.setInterruptResultStyle(new Random().nextInt(2));
        }

        Intent intent = new Intent(MemberMatchActivity.this, WangXiaoActivity.class);
        intent.putExtra("start_at", start_at);
        intent.putExtra("ws_url", ws_url);
        // race_url may be null here when the key was absent.
        intent.putExtra("race_url", race_url);
        intent.putExtra("im_group_id", im_group_id);
        intent.putExtra("http_urls", http_urls.toString());
        intent.putExtra("wangXiaoConfig", wangXiaoConfig);
        if (quit_tips != null)
            intent.putExtra("quit_tips", quit_tips.toString());
        startActivity(intent);
    }

    /**
     * Preloads every avatar so the reveal animation shows images rather than placeholders. An
     * empty or missing list finishes the activity.
     */
    private void loadUsers() {
        String json = getIntent().getStringExtra("jsonObj");
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
        users = gson.fromJson(jsonObject.get("users").getAsString(), JsonArray.class);
        if (users == null || users.size() == 0) {
            finish();
            return;
        }
        userCount = users.size();
        for (JsonElement user : users) {
            ImageLoader.preload2(MemberMatchActivity.this, user.getAsJsonObject().get("head_img").getAsString());
        }
        // Sized like the adapter's item count, so that every grid slot, including empty padding
        // slots when there are fewer than 10 users, has an index.
        holders = new MatchViewHolder[Math.max(10, userCount)];
    }

    /**
     * Called only from the pre-draw hook once itemWidth is known, because MatchViewHolder sizes
     * its images from that width. The grid is horizontal with 2 rows, so positions fill columns
     * top then bottom.
     */
    private void setupRecyclerView() {
        group.setVisibility(View.VISIBLE);
        MatchLayoutManager layoutManager = new MatchLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        MatchAdapter matchAdapter = new MatchAdapter();
        recyclerView.setAdapter(matchAdapter);
    }

    private void initViews() {
        final View ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        group = findViewById(R.id.group);
        progressBar = findViewById(R.id.progress);
        matchNumView = findViewById(R.id.tvMatchNum);
        countTimeView = findViewById(R.id.tv_count_time);
        successAnim = findViewById(R.id.lottieAnimationView);

        final ImageView starView = findViewById(R.id.ivStar);
        ViewTreeObserver vto = starView.getViewTreeObserver();
        // Removes itself on first draw and bobs the star from the top of its parent down to parent
        // height minus its own height, back and forth every 5 s.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                starView.getViewTreeObserver().removeOnPreDrawListener(this);
                int height = starView.getMeasuredHeight();
                int parentHeight = ((ConstraintLayout) starView.getParent()).getMeasuredHeight() - height;
                ObjectAnimator animator = ObjectAnimator.ofFloat(starView, "translationY", 0, parentHeight);
                animator.setDuration(5000);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
                return true;
            }
        });
        final ImageView fallView = findViewById(R.id.ivFall);
        ViewTreeObserver vto1 = fallView.getViewTreeObserver();
        // The falling view moves left by half the parent width and down to the bottom edge while
        // fading out, then restarts every 5 s.
        vto1.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                fallView.getViewTreeObserver().removeOnPreDrawListener(this);
                int parentHeight = ((ConstraintLayout) fallView.getParent()).getMeasuredHeight();
                int parentWidth = ((ConstraintLayout) fallView.getParent()).getMeasuredWidth();
                int height = fallView.getMeasuredHeight();
                PropertyValuesHolder xName = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, -parentWidth / 2f);
                PropertyValuesHolder yName = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, parentHeight - height);
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0);
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(fallView, xName, yName, alpha);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(5000);
                animator.start();
                return true;
            }
        });

        // A 15 s label that matches the reveal pacing. With 18 or more users, max × tickInterval
        // is about 15000 ms, while 12 users finish in about 12 × 833 ≈ 10 s.
        new CountDownHelper().startCountDown(15000, new CountDownHelper.TickListener() {
            @Override
            public void onTick(Long second) {
                if (countTimeView != null) {
                    countTimeView.setVisibility(View.VISIBLE);
                    CenteredImageSpan imageSpan = new CenteredImageSpan(MemberMatchActivity.this, R.drawable.wx_countdown_icon);
                    SpanBuilder builder = new SpanBuilder("ICON", imageSpan)
                            .appendSpan(LessonHelper.formatSeconds(second.intValue()), new StyleSpan(Typeface.BOLD));
                    countTimeView.setText(builder);
                }
            }

            @Override
            public void onFinish() {

            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        // Consumes every touch so the user cannot scroll the grid; only smoothScrollToPosition
        // moves it.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        ViewTreeObserver vto2 = recyclerView.getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            // Stays registered until a non-zero width is measured, since early passes can report
            // 0. It then starts the grid, the reveal loop and the background music exactly once.
            @Override
            public boolean onPreDraw() {
                int width = recyclerView.getMeasuredWidth();
                if (width != 0) {
                    itemWidth = width;
                    MemberMatchActivity.this.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    setupRecyclerView();
                    scheduleNextTick();
                    //背景音乐
                    playBgMusic("匹配学员-背景音乐.mp3");
                }
                return true;
            }
        });
    }

    /**
     * Splits each cycle at a random point. Message 100 fires after delay and carries the
     * remainder, which advanceMatch waits before posting 200 to schedule again. For example, with
     * tickInterval 833 and delay 300, the reveal comes at 300 ms and the next scheduling at 833
     * ms. The loop stops once matchCount reaches userCount.
     */
    private void scheduleNextTick() {
        if (matchCount >= userCount) {
            return;
        }
        int delay = new Random().nextInt(tickInterval);
        Message message = Message.obtain(handler, 100);
        message.obj = tickInterval - delay;
        handler.sendMessageDelayed(message, delay);
    }

    private void playSuccessAnimation() {
        successAnim.setAnimation("match_success.json");
        successAnim.setImageAssetsFolder("images/match_success");
        successAnim.setRepeatCount(0);
        successAnim.playAnimation();
        // When the animation ends, it launches the session and then stops the music. A failure
        // there is only logged, so finish still runs, and the zero transition avoids a screen
        // animation between the two activities.
        successAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                launchWangXiao();
                try {
                    stopBgMusic();
                } catch (Exception e) {
                    LogUtil.logInfoTagged("Shelter", "stopAllBgMusic: "+e.getMessage());
                    e.printStackTrace();
                }
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                advanceMatch((int) msg.obj);
                break;
            case 200:
                scheduleNextTick();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {

        showDialog(getString(R.string.wx_warm_warning), getString(R.string.wx_match_tips),
                getString(R.string.wx_exit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, getString(R.string.wx_continue_wait), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_member_match);
        loadUsers();
        loadSounds();
        bgMusic = new BgMusicPlayer();
        initViews();
        // Created after initViews on purpose: the loop only starts from the pre-draw callback,
        // which runs after onCreate has set handler and tickInterval.
        handler = new Handler(this);
        int max = Math.max(userCount, 18);
        tickInterval = 1500 * 10 / max;
        // The bar's maximum is at least 18, so with 12 users progress ends at 12 of 18.
        progressBar.setMax(max);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (soundPool != null)
            soundPool.release();
        bgMusic.release();
        // Drops pending 100/200 messages so the reveal loop cannot run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    protected void loadSounds() {
        // Loads every file in the asset folder on an io thread, keyed by file name. Effects
        // requested before their file is loaded are not in soundIds, so playSound skips them.
        Observable.fromCallable(new Callable<String[]>() {
            @Override
            public String[] call() throws Exception {
                // Allows up to 50 simultaneous streams.
                soundPool = new SoundPool(50, AudioManager.STREAM_MUSIC, 0);
                String[] sounds = getAssets().list("member_match_sounds");
                for (String sound : sounds) {
                    AssetFileDescriptor afd = getAssets().openFd("member_match_sounds/" + sound);
                    int id = soundPool.load(afd, 1);
                    afd.close();
                    soundIds.put(sound, id);
                }
                return sounds;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    protected void stopBgMusic() {
        bgMusic.stopAll();
    }

    /**
     * 播放音效
     *
     * @param sound 音效文件名
     * @param loop  循环次数 0：不循环；-1：永远循环
     */
    public void playSound(String sound, int loop) {
        if (paused) {
            return;
        }

        if (soundIds.containsKey(sound)) {
            soundPool.play(soundIds.get(sound), 1, 1, 0, loop, 1);
        }
    }


    /**
     * Starts revealing slot matchCount, then increments the counter before updating the label and
     * progress. The 200 message follows after the rest of the cycle.
     */
    private void advanceMatch(int delay) {
        playEffect("匹配学员进入.mp3");
        showHeaderAnim(holders[matchCount]);
        ++matchCount;
        matchNumView.setText(String.valueOf(matchCount));
        progressBar.setProgress(matchCount);
        handler.sendMessageDelayed(Message.obtain(handler, 200), delay);
    }

    protected void playBgMusic(String fileName) {
        bgMusic.play(this, "wx_bg_music/" + fileName, -1, paused ? 0 : 1);
    }

    /**
     * 播放音效
     *
     * @param name 音效文件名
     */
    public void playEffect(String name) {
        playSound(name, 0);
    }

    /**
     * 头部加入展示
     */
    private void showHeaderAnim(@NonNull MatchViewHolder holder) {
        // A null holder is a slot that was never bound. It counts as shown at once and can trigger
        // completion, so the count still reaches userCount.
        LogUtil.logInfoTagged("match", "headerShowCount = " + headerShowCount + ", showHeaderAnim: holder = " + holder);
        if (holder == null) {
            ++headerShowCount;
            if (headerShowCount >= userCount && !matchFinished) {
                matchFinished = true;
                playEffect("匹配成功.mp3");
                playSuccessAnimation();
            }
            return;
        }
        holder.avatarView.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        List<Animator> list = new ArrayList<>();

        // Grows the avatar from scale 0 to full size over one second.
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(holder.avatarView, "scaleX", 0, 1f);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(holder.avatarView, "scaleY", 0, 1f);

        list.add(xAnimator);
        list.add(yAnimator);
        animatorSet.playTogether(list);
        animatorSet.setDuration(1000);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                headerShowCount++;
                LogUtil.logInfoTagged("match", "headerShowCount = " + headerShowCount + ", matchNum = " + matchCount + ", userCount = " + userCount);
                // From the 6th finished reveal on, with more than 10 users, every even count
                // scrolls 4 slots ahead while that slot exists. For 20 users, count 6 scrolls to
                // 10, count 14 to 18, and count 16 does not scroll because 20 is not below 20.
                if (headerShowCount >= 6) {
                    if (headerShowCount % 2 == 0 && userCount > 10 && (headerShowCount + 4) < Math.max(10, userCount)) {
                        recyclerView.smoothScrollToPosition(headerShowCount + 4);
                    }
                }
                if (headerShowCount >= userCount) {
                    if (!matchFinished) {
                        matchFinished = true;
                        playEffect("匹配成功.mp3");
                        playSuccessAnimation();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    class MatchAdapter extends RecyclerView.Adapter<MatchViewHolder> {

        @NonNull
        @Override
        public MatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_member_match_item, parent, false);
            return new MatchViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return Math.max(10, userCount);
        }

        @Override
        public void onBindViewHolder(@NonNull MatchViewHolder holder, int position) {
            // Records the holder so that advanceMatch can find the view for each position. Binding
            // hides the avatar, so each slot starts empty until revealed.
            if (position < Math.max(10, userCount)) {
                holders[position] = holder;
            }
            holder.avatarView.setVisibility(View.INVISIBLE);
            int res;
            // Colours follow position % 4: 0 and 3 are green, 1 and 2 are red. In the two-row
            // horizontal grid this alternates within each column and across each row, for example
            // column 0 is green over red and column 1 is red over green.
            if (position % 2 == 0) {
                if (position % 4 == 0) {
                    res = R.drawable.wx_match_green;
                } else {
                    res = R.drawable.wx_match_red;
                }
            } else {
                if (position % 4 == 1) {
                    res = R.drawable.wx_match_red;
                } else {
                    res = R.drawable.wx_match_green;
                }
            }
            ImageLoader.loadIntoWithResIds(holder.gifView.getContext(), res, 0, 0, false, 4, holder.gifView);
            // Padding slots at userCount or beyond keep whatever avatar the layout or a previous
            // bind left, but stay invisible.
            if (position < userCount) {
                String headImg = users.get(position).getAsJsonObject().get("head_img").getAsString();
                ImageLoader.loadIntoWithResIds(holder.avatarView.getContext(), headImg, R.drawable.wx_default_icon, R.drawable.wx_default_icon, false, 4, holder.avatarView);
            }
        }
    }

    class MatchViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatarView;
        ImageView gifView;

        MatchViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.header);
            gifView = itemView.findViewById(R.id.ivGif);
            //设置头像、gif的宽高
            FrameLayout.LayoutParams lid = (FrameLayout.LayoutParams) gifView.getLayoutParams();
            // Background is a fifth of the grid width, and the avatar is 234/400 of that. For
            // example, width 1000 gives a 200 px background and a 117 px avatar.
            lid.height = lid.width = itemWidth / 5;
            gifView.setLayoutParams(lid);

            lid = (FrameLayout.LayoutParams) avatarView.getLayoutParams();
            lid.height = lid.width = ((itemWidth / 5) * 234 / 400);
            avatarView.setLayoutParams(lid);

        }
    }

    class MatchLayoutManager extends GridLayoutManager {

        MatchLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            // Replaces the default scroll speed with 160 / densityDpi ms per pixel, so
            // auto-scrolling takes a set time per pixel on every screen density.
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return 160f / displayMetrics.densityDpi;
                }
            };
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }
    }
}
