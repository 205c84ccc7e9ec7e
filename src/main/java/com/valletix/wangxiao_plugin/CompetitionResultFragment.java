/*
 * Shows the end of a race round: a countdown label fed by tick events, then one of three outcomes
 * when a result arrives. The outcomes are the player winning (a springing badge, a spinning flash
 * and confetti), other players winning (a paged grid of winner avatars), or nobody winning.
 * Results reach onGetRaceResult through an EventBus subscription on the main thread. A result
 * stored in the shared RaceController before the view existed is replayed from onViewCreated
 * instead. The view lookups in onViewCreated must run before onGetRaceResult can act, since it
 * returns early while mViewPager is null. AvatarPagerAdapter cuts the winner list into pages of
 * ten and hands each page to an AvatarRecyclerViewAdapter, whose rows rise into place unless
 * mShowAnim has been set.
 */
package com.valletix.wangxiao_plugin;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.BaseFragment2;
import com.jalrorix.wangxiao.RaceController;
import com.jalrorix.wangxiao.bean.Races;
import com.jalrorix.wangxiao.event.RaceResultEvent;
import com.jalrorix.wangxiao.event.RaceTickerEvent;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.anim.LessonHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.jalrorix.interact.view.LabelView;
import support.namibox.tools.ImageLoader;

/**
 * Lifecycle callbacks and the two subscribers share the view fields below, so any handler that can
 * run before onViewCreated must guard against null.
 */
public class CompetitionResultFragment extends BaseFragment2 {
    private LabelView mTvCountDown;
    private ConstraintLayout mClRoot;
    /**
     * Taken from the activity in onCreate and read for the tick time, the stored results and
     * sharing; onCreate runs before onViewCreated, so it is set by the time the view needs it.
     */
    private RaceController raceHelper;
    private ViewPager mViewPager;
    private ImageView mIvResult;
    private ImageView mIvFlash;
    private Group mGroupOnlooker;
    private Group mGroupPass;
    private LabelView mTvCount;
    private ImageView mIvPrevious;
    private ImageView mIvNext;
    private ImageView mIvShare;
    private LabelView mTvMeScore;
    private LabelView mTvOtherScore;
    private Group mGroupFail;
    /**
     * Holds the two-second delay before confetti for the others-won case, so onDestroy can cancel
     * it and the confetti never starts on a destroyed fragment.
     */
    private CountDownHelper mDelay;
    private boolean mIsShareNow;
    private Bitmap mShareBitmap;
    /**
     * Becomes true once the pager builds a page with index above 1, and from then on winner rows
     * bind without their rise-in animation.
     */
    private boolean mShowAnim;
    /**
     * Keeps the endlessly repeating flash rotation so onDestroy can stop it; without this the
     * infinite animator would keep running.
     */
    private AnimatorSet mFlashAnimatorSet;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_competition_result, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here rather than in onViewCreated because the countdown and stored-result
        // lookups there need it.
        raceHelper = getWxActivity().pkFragmentCallback;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rich style uses a drawable background, and it also turns on the confetti further down;
        // otherwise a flat green is used.
        if (activity.courseConfig.isRichStyle()) {
            view.setBackgroundResource(R.drawable.wx_interupt_bg);
        } else {
            view.setBackgroundColor(Color.parseColor("#66BB6A"));
        }
        mViewPager = view.findViewById(R.id.vp);
        mTvCountDown = view.findViewById(R.id.tv_count_down);
        // Seeds the label with the controller's current tick so it is not blank before the first
        // RaceTickerEvent arrives.
        mTvCountDown.setText(LessonHelper.formatSeconds(raceHelper.getTickTime()));
        mClRoot = view.findViewById(R.id.cl_root);
        // Swallow clicks so they don't reach views underneath
        mClRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mIvResult = view.findViewById(R.id.iv_win);
        mIvFlash = view.findViewById(R.id.iv_win_bg);
        mGroupOnlooker = view.findViewById(R.id.group_onlooker);
        mGroupPass = view.findViewById(R.id.group_pass);
        mGroupFail = view.findViewById(R.id.group_all_fail);
        mIvPrevious = view.findViewById(R.id.iv_previous);
        mIvShare = view.findViewById(R.id.iv_share);
        mIvPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }
        });
        mIvNext = view.findViewById(R.id.iv_next);
        mIvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        });
        mTvMeScore = view.findViewById(R.id.tv_me_score);
        mTvOtherScore = view.findViewById(R.id.tv_other_score);
        mTvCount = view.findViewById(R.id.tv_count);
        // A result that came before this page was made missed it, so it is shown now.
        Races.Result result = raceHelper.getResults()[raceHelper.getCurrentRaceIndex()];
        if (result != null) {
            onGetRaceResult(new RaceResultEvent(result));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDelay != null) {
            mDelay.cancel();
        }
        if (mFlashAnimatorSet != null) {
            mFlashAnimatorSet.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRaceTimeTick(RaceTickerEvent event) {
        int second = event.second;
        // Ticks can be delivered before onViewCreated has found the label, so a null label just
        // drops that tick.
        if (mTvCountDown != null) {
            mTvCountDown.setText(LessonHelper.formatSeconds(second));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRaceResult(RaceResultEvent event) {
        // Race results can arrive before the view exists (onViewCreated shows those) or
        // after it is gone. Without the view, every field used below would still be null.
        if (null == mViewPager) {
            return;
        }
        // Both arrows start hidden; the others-won branch shows Next only when there is more than
        // one page, and the page listener manages them after that.
        mIvPrevious.setVisibility(View.GONE);
        mIvNext.setVisibility(View.GONE);
        Races.Result result = event.result;
        if (result != null) {
            // A positive own score is taken as a win for this player; zero or below falls through
            // to the other-winners or no-winner case.
            if (result.me.reward.score > 0) {
                // 自己胜利
                activity.playSound("01预习-自己胜利.mp3");
                mGroupPass.setVisibility(View.VISIBLE);
                // The share button only appears when the course config enables it, but its click
                // listener is set either way.
                if (activity.courseConfig.isShareEnabled()) {
                    mIvShare.setVisibility(View.VISIBLE);
                }
                mTvMeScore.setText(String.valueOf(result.me.reward.score));
                showPassAnim();
                // The listener captures this result's own entry, so a share always uses the result
                // that set it.
                mIvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        raceHelper.shareWinnerImage(result.me);
                    }
                });
            } else {
                // A null or empty winner list both count as nobody winning.
                if (result.winners != null && result.winners.size() > 0) {
                    // 别人胜利
                    activity.playSound("01预习-他人胜利.mp3");
                    // Builds the summary text by putting the winner count between two string
                    // resources, for example the first string, then 12, then the second.
                    mTvCount.setText(getString(R.string.wx_current_show) + result.winners.size() + getString(R.string.wx_member_success_pass));
                    // Only the first winner's score is shown in the summary.
                    mTvOtherScore.setText(String.valueOf(result.winners.get(0).reward.score));
                    mViewPager.setAdapter(new AvatarPagerAdapter(result.winners));
                    // Keeps one page on each side of the current one alive, which is why a page
                    // with index 2 is already built while page 1 is showing.
                    mViewPager.setOffscreenPageLimit(1);
                    mGroupOnlooker.setVisibility(View.VISIBLE);
                    // More than ten winners means at least two pages, for example 11 gives 2, so
                    // Next is shown up front.
                    if (result.winners.size() > 10) {
                        mIvNext.setVisibility(View.VISIBLE);
                    }
                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // On the first page Previous is hidden; on any later page it is shown.
                            mIvPrevious.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                            // Next is hidden on the last page; with 23 winners there are 3 pages,
                            // so position 2 gives 2 + 1 == 3 and hides it.
                            mIvNext.setVisibility(position + 1 == mViewPager.getAdapter().getCount() ? View.GONE : View.VISIBLE);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // Confetti waits 2000 ms here so it falls after the avatars have had time to
                    // rise into place.
                    if (activity.courseConfig.isRichStyle()) {
                        mDelay = new CountDownHelper();
                        mDelay.runAfterDelay(2000L, new CountDownHelper.TickListener() {
                            @Override
                            public void onTick(Long value) {

                            }

                            @Override
                            public void onFinish() {
                                scatterFlowers(mClRoot, mClRoot);
                            }
                        });
                    }
                } else {
                    // 无人胜利
                    activity.playSound("01预习-无人胜利.mp3");
                    mGroupFail.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Springs the result badge up from zero scale, then brings in the rotating flash behind it. In
     * rich style it also starts confetti after the next layout pass.
     */
    private void showPassAnim() {
        mIvResult.setVisibility(View.VISIBLE);
        mIvResult.setScaleX(0);
        mIvResult.setScaleY(0);
        // Stiffness 1200 with damping ratio 0.2 is a stiff, lightly damped spring, so the badge
        // overshoots scale 1 and bounces before settling.
        SpringAnimation springX = new SpringAnimation(mIvResult, SpringAnimation.SCALE_X, 1);
        springX.getSpring().setStiffness(1200f);
        springX.getSpring().setDampingRatio(0.2f);
        // Only the X spring carries the end listener; both springs share the same settings, so the
        // flash starts once the X scale has settled at 1.
        springX.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                // The flash is reset to zero scale and zero rotation so every run grows it from
                // nothing.
                mIvFlash.setVisibility(View.VISIBLE);
                mIvFlash.setScaleX(0);
                mIvFlash.setScaleY(0);
                mIvFlash.setRotation(0);
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator inAnimator = ObjectAnimator.ofPropertyValuesHolder(mIvFlash, PropertyValuesHolder.ofFloat(View.SCALE_X, 1), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1));
                inAnimator.setDuration(200L);
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mIvFlash, PropertyValuesHolder.ofFloat(View.ROTATION, 360));
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(10000L);
                // The flash scales to full size over 200 ms, then rotates a full turn every 10 s
                // in a linear, endless loop.
                animatorSet.play(inAnimator).before(animator);
                animatorSet.start();
                // Stored so onDestroy can cancel the infinite rotation.
                mFlashAnimatorSet = animatorSet;
            }
        });
        SpringAnimation springY = new SpringAnimation(mIvResult, SpringAnimation.SCALE_Y, 1);
        springY.getSpring().setStiffness(1200f);
        springY.getSpring().setDampingRatio(0.2f);
        springX.start();
        springY.start();
        // Confetti needs real widths for its source line, so it waits for the pre-draw pass, when
        // layout has set mClRoot's size.
        if (activity.courseConfig.isRichStyle()) {
            mGroupPass.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes the confetti run once rather than on every
                    // frame.
                    mGroupPass.getViewTreeObserver().removeOnPreDrawListener(this);
                    scatterFlowers(mClRoot, mClRoot);
                    return true;
                }
            });
        }
    }

    /**
     * Decodes the eight confetti images and drives a ConfettiManager that drops them into root
     * from a line just above its top edge. The line is centered on anchor's width; with root and
     * anchor the same view, as in both callers, it spans 0 to the full width.
     */
    private void scatterFlowers(ViewGroup root, View anchor) {
        if (root == null) {
            return;
        }
        final List<Bitmap> confettoBitmaps = new ArrayList<>();
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel, so it roughly
        // halves the memory of the decoded bitmaps.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        confettoBitmaps.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.wx_race_fragment_01, opt));
        confettoBitmaps.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.wx_race_fragment_02, opt));
        confettoBitmaps.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.wx_race_fragment_03, opt));
        confettoBitmaps.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.wx_race_fragment_04, opt));
        confettoBitmaps.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.wx_race_fragment_05, opt));
        confettoBitmaps.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.wx_race_fragment_06, opt));
        confettoBitmaps.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.wx_race_fragment_07, opt));
        confettoBitmaps.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.wx_race_fragment_08, opt));

        int startDegree = 0;
        int minSpeed = getResources().getDimensionPixelOffset(R.dimen.default_velocity_slow);
        int maxSpeed = getResources().getDimensionPixelOffset(R.dimen.default_velocity_normal);
        int minFadeOutTime = 1500;
        float rotationSpeed = 360f;
        float deceleration = 50f;
        int confettiSize = getResources().getDimensionPixelSize(R.dimen.default_confetti_size);

        // Emit from just above the top edge, across the anchor's horizontal span
        ConfettiSource confettiSource = new ConfettiSource((root.getWidth() - anchor.getWidth()) / 2, -confettiSize, (root.getWidth() - anchor.getWidth()) / 2 + anchor.getWidth(), -confettiSize);

        // Each confetto takes a random one of the eight bitmaps, so all images share the same
        // odds.
        ConfettiManager mManager = new ConfettiManager(getContext(), new ConfettoGenerator() {
            @Override
            public Confetto generateConfetto(Random random) {
                int index = random.nextInt(confettoBitmaps.size());
                return new BitmapConfetto(confettoBitmaps.get(index));
            }
        }, confettiSource, root);
        // No confetti are placed at the start; they are emitted over 1500 ms at an emission rate
        // of 50, with the spin settings shown, and the speeds come from the dimension resources
        // above.
        mManager.setVelocityX(startDegree, maxSpeed).setVelocityY(minSpeed, maxSpeed)
                .setInitialRotation(180, 180).setRotationalAcceleration(360, 180).setTargetRotationalVelocity(rotationSpeed)
                .setNumInitialCount(0).setEmissionDuration(minFadeOutTime).setEmissionRate(deceleration)
                .animate();
    }

    /**
     * Splits the winners into pages of ten, each a RecyclerView grid, and works out a smaller grid
     * size when the whole list has five or fewer winners.
     */
    class AvatarPagerAdapter extends PagerAdapter {

        private List<Races.Winner> data;

        public AvatarPagerAdapter(List<Races.Winner> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // Rounds up to whole pages: 20 winners give 2 pages, 23 give 23 / 10 + 1 = 3.
            return data.size() % 10 == 0 ? data.size() / 10 : data.size() / 10 + 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Building any page beyond index 1 means the user has paged forward, so later rows
            // skip the rise-in animation.
            if (position > 1) {
                mShowAnim = true;
            }
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_compettion_winner, container, false);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            // Ten winners per page; the last page holds the remainder
            int start = position * 10;
            int end = (position + 1) * 10;
            // Only the last partial page passes the list end; with 23 winners, page 2 has start 20
            // and end 30, which is cut to 20 + 3 = 23.
            if (end > data.size()) {
                end = start + data.size() % 10;
            }
            AvatarRecyclerViewAdapter adapter = new AvatarRecyclerViewAdapter();
            recyclerView.setAdapter(adapter);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            // Five or fewer winners fit on one row, so the grid uses exactly that many columns and
            // the RecyclerView is resized to look balanced around them.
            if (data.size() <= 5) {
                int size = end - start;
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), size));
                if (size == 1) {
                    // One winner takes 2/5 = 0.4 of the width and full height. Two take 3/5 = 0.6
                    // by 0.75, three take 3.6/5 = 0.72 by 0.6, and four or five take 0.8 or 1.0 of
                    // the width by 0.5.
                    params.matchConstraintPercentWidth = (float) (1 * size * 2) / (float) 5;
                    params.matchConstraintPercentHeight = (float) 1;
                } else if (size == 2) {
                    params.matchConstraintPercentWidth = (float) (1 * size * 1.5) / (float) 5;
                    params.matchConstraintPercentHeight = (float) 0.75;
                } else if (size == 3) {
                    params.matchConstraintPercentWidth = (1 * size * 1.2f) / (float) 5;
                    params.matchConstraintPercentHeight = (float) 0.6;
                } else {
                    params.matchConstraintPercentWidth = (float) (1 * size) / (float) 5;
                    params.matchConstraintPercentHeight = (float) 0.5;
                }
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 5));
            }
            recyclerView.setLayoutParams(params);
            // The adapter gets a view of this page's slice of the list, from start up to but not
            // including end.
            adapter.setData(data.subList(start, end));
            adapter.notifyDataSetChanged();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Binds one page's winners into rows showing name and avatar, and animates each row up from
     * below on first display.
     */
    class AvatarRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<Races.Winner> data;

        @Override
        public int getItemCount() {
            // A null list counts as empty, which covers the time before setData is called.
            return data == null ? 0 : data.size();
        }

        public void setData(List<Races.Winner> data) {
            this.data = data;
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            holder.lvName.setText(data.get(position).name);
            // Passes the default icon for both resource ids, so a row still shows an image while
            // the thumbnail is missing or loading.
            ImageLoader.loadIntoWithResIds(getContext(), data.get(position).thumbnail, R.drawable.wx_default_icon, R.drawable.wx_default_icon, false, 1, holder.ivAvatar);
            // Name and avatar are always bound; only the animation is skipped once paging has set
            // mShowAnim.
            if (mShowAnim) {
                return;
            }
            // Each spring pulls its view back to translation 0. The very low stiffness, low bouncy
            // damping and upward start velocity of -2000 make a slow, springy rise.
            final SpringAnimation aniBottom = new SpringAnimation(holder.ivBottom, DynamicAnimation.TRANSLATION_Y, 0);
            aniBottom.getSpring().setStiffness(SpringForce.STIFFNESS_VERY_LOW);
            aniBottom.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY);
            aniBottom.setStartVelocity(-2000);
            final SpringAnimation aniAvatar = new SpringAnimation(holder.ivAvatar, DynamicAnimation.TRANSLATION_Y, 0);
            aniAvatar.getSpring().setStiffness(SpringForce.STIFFNESS_VERY_LOW);
            aniAvatar.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY);
            aniAvatar.setStartVelocity(-2000);
            final SpringAnimation aniAvatarBg = new SpringAnimation(holder.ivAvatarBg, DynamicAnimation.TRANSLATION_Y, 0);
            aniAvatarBg.getSpring().setStiffness(SpringForce.STIFFNESS_VERY_LOW);
            aniAvatarBg.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY);
            aniAvatarBg.setStartVelocity(-2000);
            // All three views start 300 px below their place and fully transparent, so nothing
            // shows until the delayed animations begin.
            holder.ivBottom.setTranslationY(300);
            holder.ivBottom.setAlpha((float) 0);
            holder.ivAvatar.setTranslationY(300);
            holder.ivAvatar.setAlpha((float) 0);
            holder.ivAvatarBg.setTranslationY(300);
            holder.ivAvatarBg.setAlpha((float) 0);

            // One 0-to-1 animator fades all three views together over 600 ms, so they never show
            // different alpha.
            final ValueAnimator alphaAni = ObjectAnimator.ofFloat(0, 1);
            alphaAni.setDuration(600);
            alphaAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    holder.ivBottom.setAlpha((float) animation.getAnimatedValue());
                    holder.ivAvatar.setAlpha((float) animation.getAnimatedValue());
                    holder.ivAvatarBg.setAlpha((float) animation.getAnimatedValue());
                }
            });
            // After 500 ms the base rises and the fade starts; 200 ms later the avatar and its
            // background follow, so the row lands in two steps.
            holder.ivBottom.postDelayed(new Runnable() {
                @Override
                public void run() {
                    aniBottom.start();
                    alphaAni.start();
                    holder.ivAvatar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            aniAvatar.start();
                            aniAvatarBg.start();
                        }
                    }, 200);
                }
            }, 500);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_competition_result_user_info, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Holds the four row views found once per inflated row, so binding does not search the layout
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LabelView lvName;
        ImageView ivAvatar;
        ImageView ivBottom;
        ImageView ivAvatarBg;

        public ViewHolder(View itemView) {
            super(itemView);
            lvName = itemView.findViewById(R.id.lv_name);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            ivBottom = itemView.findViewById(R.id.iv_bottom);
            ivAvatarBg = itemView.findViewById(R.id.iv_avatar_bg);
        }
    }
}
