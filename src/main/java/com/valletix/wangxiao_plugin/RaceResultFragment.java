/*
 * Shows the end-of-race screen, choosing one of three outcomes when an EventBus result event
 * arrives. If the user scored, a badge bounces in, then a flash and confetti follow. If other
 * students won, their avatars appear in a vertical pager of ten-avatar pages. If nobody won, a
 * spinning background is shown. A separate tick event keeps the countdown text current, starting
 * from the activity's tick seconds set in onViewCreated. WinnerAdapter builds one page per ten
 * winners and gives each page's sub-list to an AvatarRecyclerViewAdapter, which animates avatars
 * in unless the shared mShowAnim flag is set. Infinite animators and the delayed confetti timer
 * are kept in fields so teardown can cancel them.
 */
package com.valletix.wangxiao_plugin;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.RaceActivity;
import com.jalrorix.wangxiao.BaseFragment2;
import com.jalrorix.wangxiao.bean.Races;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.event.RaceResultEvent;
import com.jalrorix.wangxiao.event.RaceTickerEvent;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.namibox.tools.ImageLoader;

public class RaceResultFragment extends BaseFragment2 {

    private DiscreteScrollView mDiscreteScrollView;
    /**
     * Shared by every avatar adapter: once true, later avatar bindings skip the entrance
     * animation. WinnerAdapter sets it when a page beyond the second is bound.
     */
    private boolean mShowAnim;
    private TextView mTvCountDown;
    private RaceActivity mRaceActivity;
    private Group mGroupPass;
    private Group mGroupOnlooker;
    private Group mGroupFail;
    private ImageView mIvShare;
    private TextView mTvMeScore;
    private TextView mTvOtherScore;
    private ImageView mIvResult;
    private ImageView mIvFlash;
    private View mIvFailBg;
    private TextView mTvCount;
    /**
     * Timer that starts confetti two seconds after the winners list appears; onDestroy cancels it
     * so it cannot fire after the fragment is gone.
     */
    private CountDownHelper mDelay;
    private ConstraintLayout mClRoot;
    /**
     * Endless rotation of the all-failed background; kept so onDestroyView can cancel it.
     */
    private ObjectAnimator mFailBgAnim;
    /**
     * Flash scale-in followed by endless rotation, created after the win badge settles; kept so
     * onDestroyView can cancel it.
     */
    private AnimatorSet mFlashAnim;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is cast once here because the share button and the initial countdown call
        // RaceActivity-specific methods.
        mRaceActivity = (RaceActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_race_result, container, false);
    }

    /**
     * Binds one page of winners, and each avatar springs up from 300px below while it fades in.
     */
    class AvatarRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<Races.Winner> data;

        @Override
        public int getItemCount() {
            // A null list, before setData is called, gives an empty grid rather than throwing.
            return data == null ? 0 : data.size();
        }

        public void setData(List<Races.Winner> data) {
            this.data = data;
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            holder.lvName.setText(data.get(position).name);

            ImageLoader.loadIntoWithResIds(getContext(), data.get(position).thumbnail,
                    R.drawable.wx_default_icon, R.drawable.wx_default_icon, false, 1, holder.ivAvatar);
            // When the flag is set, the avatar is bound with no entrance animation, and the views
            // keep whatever translation and alpha they already have.
            if (mShowAnim) {
                return;
            }
            // Each spring settles at translationY 0 from the 300px offset set below; the -2000
            // start velocity pushes upward first, and damping 0.75 lets it overshoot only
            // slightly.
            final SpringAnimation bottomAnimY = new SpringAnimation(holder.ivBottom, DynamicAnimation.TRANSLATION_Y, 0);
            bottomAnimY.getSpring().setStiffness(50f);
            bottomAnimY.getSpring().setDampingRatio(0.75f);
            bottomAnimY.setStartVelocity(-2000);


            final SpringAnimation avatarAnimY = new SpringAnimation(holder.ivAvatar, DynamicAnimation.TRANSLATION_Y, 0);
            avatarAnimY.getSpring().setStiffness(50f);
            avatarAnimY.getSpring().setDampingRatio(0.75f);
            avatarAnimY.setStartVelocity(-2000);

            final SpringAnimation avatarBgAnimY = new SpringAnimation(holder.ivAvatarBg, DynamicAnimation.TRANSLATION_Y, 0);
            avatarBgAnimY.getSpring().setStiffness(50f);
            avatarBgAnimY.getSpring().setDampingRatio(0.75f);
            avatarBgAnimY.setStartVelocity(-2000);


            // The offset and zero alpha must be applied before the delayed start, or the item
            // would flash in place for 500ms before jumping down.
            holder.ivBottom.setTranslationY(300);
            holder.ivBottom.setAlpha(0);

            holder.ivAvatar.setTranslationY(300);
            holder.ivAvatar.setAlpha(0);

            holder.ivAvatarBg.setTranslationY(300);
            holder.ivAvatarBg.setAlpha(0);

            final ValueAnimator alphaAnim = ObjectAnimator.ofFloat(0f, 1f);
            alphaAnim.setDuration(600);
            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    holder.ivBottom.setAlpha((Float) animation.getAnimatedValue());
                    holder.ivAvatar.setAlpha((Float) animation.getAnimatedValue());
                    holder.ivAvatarBg.setAlpha((Float) animation.getAnimatedValue());
                }
            });
            // Timeline: at 500ms the base springs up and all three views fade in over 600ms; at
            // 700ms the avatar and its background spring up after the base.
            holder.ivBottom.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomAnimY.start();

                    alphaAnim.start();

                    holder.ivAvatar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            avatarAnimY.start();
                            avatarBgAnimY.start();
                        }
                    }, 200);
                }
            }, 500);

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_competition_result_user_info_new, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Field names match the view ids they are looked up from in the item layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView lvName;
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

    /**
     * Splits the full winner list into pages of ten, one pager item per page.
     */
    class WinnerAdapter extends RecyclerView.Adapter<WinnerViewHolder> {

        private List<Races.Winner> data;

        public WinnerAdapter(List<Races.Winner> data) {
            this.data = data;
        }

        @Override
        public int getItemCount() {
            // Ceiling of size/10. For example, 23 winners give 2 + 1 = 3 pages and 20 winners give
            // exactly 2.
            return data.size() % 10 == 0 ? data.size() / 10 : data.size() / 10 + 1;
        }

        @Override
        public void onBindViewHolder(@NonNull WinnerViewHolder holder, final int viewPosition) {
            // Binding the third page or later turns off avatar entrance animations for the rest of
            // the fragment's life.
            if (viewPosition > 1) {
                mShowAnim = true;
            }
            // itemCount is the exclusive end index into data, not a count. For the 23-winner case,
            // page 2 fails the full-page test (30 > 23), so start = 20 and end = 23 % 10 + 20 =
            // 23, giving subList(20, 23).
            int itemCount = 0;
            int start = 0;
            if ((viewPosition + 1) * 10 <= data.size()) {
                itemCount = (viewPosition + 1) * 10;
                start = viewPosition * 10;
            } else {
                start = viewPosition * 10;
                itemCount = data.size() % 10 + start;
            }

            AvatarRecyclerViewAdapter avatarRecyclerViewAdapter = new AvatarRecyclerViewAdapter();
            holder.recyclerView.setAdapter(avatarRecyclerViewAdapter);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.recyclerView.getLayoutParams();
            // With five winners or fewer there is a single page. The grid gets one column per
            // winner, and the list is sized in the constraint layout by a width and height
            // percentage. Traced: 1 gives 0.4 by 1.0, 2 gives 0.6 by 0.75, 3 gives 0.72 by 0.6, 4
            // gives 0.8 by 0.5, 5 gives 1.0 by 0.5.
            if (data.size() <= 5) {
                holder.recyclerView.setLayoutManager(new GridLayoutManager(holder.recyclerView.getContext(), itemCount - start));
                if (itemCount - start == 1) {
                    layoutParams.matchConstraintPercentWidth = (itemCount - start) * 1.f * 2 / 5;
                    layoutParams.matchConstraintPercentHeight = 1;
                } else if (itemCount - start == 2) {
                    layoutParams.matchConstraintPercentWidth = (itemCount - start) * 1.f * 1.5f / 5;
                    layoutParams.matchConstraintPercentHeight = 0.75f;
                } else if (itemCount - start == 3) {
                    layoutParams.matchConstraintPercentWidth = (itemCount - start) * 1.f * 1.2f / 5;
                    layoutParams.matchConstraintPercentHeight = 0.6f;
                } else {
                    layoutParams.matchConstraintPercentWidth = (itemCount - start) * 1.f / 5;
                    layoutParams.matchConstraintPercentHeight = 0.5f;
                }
            } else {
                // Six or more winners use a fixed five-column grid, so a full page of ten fills
                // two rows.
                holder.recyclerView.setLayoutManager(new GridLayoutManager(holder.recyclerView.getContext(), 5));
            }
            holder.recyclerView.setFocusableInTouchMode(false);
            // subList is a view over the event's list, so the page's avatars follow that list.
            avatarRecyclerViewAdapter.setData(data.subList(start, itemCount));
            avatarRecyclerViewAdapter.notifyDataSetChanged();
        }

        @NonNull
        @Override
        public WinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_compettion_winner_new, parent, false);
            return new WinnerViewHolder(view);
        }
    }

    class WinnerViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public WinnerViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Delivered on the main thread; the null check covers ticks that arrive before onViewCreated
     * has found the text view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRaceTimeTick(RaceTickerEvent event) {
        int second = event.second;
        if (mTvCountDown != null) {
            mTvCountDown.setText(LessonHelper.formatSeconds(second));
        }
    }

    @Override
    public void onDestroyView() {
        // Both animators repeat forever, so they are cancelled with the view to stop them running
        // against detached views.
        if (mFailBgAnim != null) {
            mFailBgAnim.cancel();
            mFailBgAnim = null;
        }
        if (mFlashAnim != null) {
            mFlashAnim.cancel();
            mFlashAnim = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDelay != null) {
            mDelay.cancel();
        }
    }

    /**
     * Needs onViewCreated to have run; until the scroll view is found, the event is dropped. A
     * null result also does nothing. Outcome order: a positive own score wins first, then a
     * non-empty winners list, else the all-failed screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRaceResult(RaceResultEvent event) {
        if (mDiscreteScrollView == null) {
            return;
        }
        Races.Result result = event.result;
        if (result != null) {
            if (result.me.reward.score > 0) {
                activity.playSoundOnce("01预习-自己胜利.mp3");
                //自己胜利
                mGroupPass.setVisibility(View.VISIBLE);
                if (activity.config.isShareEnabled()) {
                    mIvShare.setVisibility(View.VISIBLE);
                }
                mTvMeScore.setText(String.valueOf(result.me.reward.score));
                showPassAnim();
                // The share button only clears the activity's cache through RaceActivity.
                mIvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRaceActivity.clearCache();
                    }
                });
            } else {
                List<Races.Winner> winnerList = result.winners;
                if (winnerList != null && winnerList.size() > 0) {
                    //围观
                    activity.playSoundOnce("01预习-他人胜利.mp3");
                    mTvCount.setText("本场" + result.summary.winner_count + "位学员闯关成功！每人获得");
                    mTvOtherScore.setText(String.valueOf(result.summary.reward.score));
                    // One pager page at a time, vertical, with a short 150ms snap. It is set
                    // before the adapter so the first layout uses these settings.
                    mDiscreteScrollView.setOrientation(DSVOrientation.VERTICAL);
                    mDiscreteScrollView.setItemTransitionTimeMillis(150);
                    mDiscreteScrollView.setFocusableInTouchMode(false);
                    mDiscreteScrollView.setOverScrollEnabled(false);
                    mDiscreteScrollView.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
                        @Override
                        public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

                        }

                        @Override
                        public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                            // Asks for a fresh layout pass each time a page settles after
                            // scrolling.
                            mDiscreteScrollView.requestLayout();
                        }

                        @Override
                        public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {

                        }
                    });
                    mDiscreteScrollView.setAdapter(new WinnerAdapter(result.winners));
                    mGroupOnlooker.setVisibility(View.VISIBLE);
                    //延迟撒花
                    if (activity.config.isDecorationEnabled()) {
                        // The confetti starts two seconds after the list appears, so the avatar
                        // entrance animations play first.
                        mDelay = new CountDownHelper();
                        mDelay.runAfterDelay(2000L, new CountDownHelper.TickListener() {
                            @Override
                            public void onFinish() {
                                // The same layout is passed as root and container, so the confetti
                                // source spans the full width.
                                scatterFlowers(mClRoot, mClRoot);
                            }

                            @Override
                            public void onTick(Long countSeconds) {

                            }
                        });
                    }
                } else {
                    // One full turn every 10s at constant speed, restarting endlessly; the
                    // reference goes to mFailBgAnim for cancellation.
                    ObjectAnimator anim2 = ObjectAnimator.ofPropertyValuesHolder(mIvFailBg, PropertyValuesHolder
                            .ofFloat(View.ROTATION, 360));
                    anim2.setRepeatCount(ValueAnimator.INFINITE);
                    anim2.setRepeatMode(ValueAnimator.RESTART);
                    anim2.setInterpolator(new LinearInterpolator());
                    anim2.setDuration(10000);
                    anim2.start();
                    mFailBgAnim = anim2;
                    //全部失败
                    activity.playSoundOnce("01预习-无人胜利.mp3");
                    mGroupFail.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Decoration off swaps the drawable background for a plain solid colour; the same flag
        // also gates confetti elsewhere.
        if (activity.config.isDecorationEnabled()) {
            view.setBackgroundResource(R.drawable.wx_interupt_bg);
        } else {
            view.setBackgroundColor(0xFF66BB6A);
        }
        mDiscreteScrollView = view.findViewById(R.id.vp);
        mTvCountDown = view.findViewById(R.id.tv_count_down);
        // Seeds the countdown from the activity's current tick so it is not blank until the next
        // tick event arrives.
        mTvCountDown.setText(LessonHelper.formatSeconds(mRaceActivity.getTickSeconds()));
        mClRoot = view.findViewById(R.id.cl_root);
        mClRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //吸收点击事件，避免点击穿透
            }
        });
        mIvResult = view.findViewById(R.id.iv_win);
        mIvFlash = view.findViewById(R.id.iv_win_bg);
        mIvFailBg = view.findViewById(R.id.iv_fail_bg);

        mGroupOnlooker = view.findViewById(R.id.group_onlooker);
        mGroupPass = view.findViewById(R.id.group_pass);
        mGroupFail = view.findViewById(R.id.group_all_fail);
        mIvShare = view.findViewById(R.id.iv_share);
        mTvMeScore = view.findViewById(R.id.tv_me_score);
        mTvOtherScore = view.findViewById(R.id.tv_other_score);
        mTvCount = view.findViewById(R.id.tv_count);
    }

    /**
     * Emits confetti from a horizontal line just above the top of root, centred on container's
     * width. When root and container are the same view, the line runs from x = 0 to root's width
     * at y = -defaultSize, so pieces enter from off-screen. It returns quietly if root is null.
     */
    private void scatterFlowers(ViewGroup root, View container) {
        if (root == null) {
            return;
        }

        // Eight bitmaps are decoded on every call. RGB_565 uses two bytes per pixel and keeps no
        // alpha channel.
        final List<Bitmap> confettoBitmaps = new ArrayList<>();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        confettoBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_01, options));
        confettoBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_02, options));
        confettoBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_03, options));
        confettoBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_04, options));
        confettoBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_05, options));
        confettoBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_06, options));
        confettoBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_07, options));
        confettoBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_08, options));

        int slowVelocity = getResources().getDimensionPixelOffset(R.dimen.default_velocity_slow);
        int normalVelocity = getResources().getDimensionPixelOffset(R.dimen.default_velocity_normal);
        int defaultSize = getResources().getDimensionPixelSize(R.dimen.default_confetti_size);
        ConfettiSource confettoMouthSource = new ConfettiSource((root.getWidth() - container.getWidth()) / 2, -defaultSize,
                container.getWidth() + (root.getWidth() - container.getWidth()) / 2, -defaultSize);
        // Each piece picks one of the eight bitmaps at random. Emission runs 1.5s at 50 per
        // second, about 75 pieces, with none present at the start. The velocity and rotation
        // setters take a base value and a deviation, so horizontal speed ranges around 0 in both
        // directions.
        new ConfettiManager(getContext(), new ConfettoGenerator() {
            @Override
            public Confetto generateConfetto(Random random) {
                Bitmap bitmap = confettoBitmaps.get(random.nextInt(confettoBitmaps.size()));
                return new BitmapConfetto(bitmap);
            }
        }, confettoMouthSource, root)
                .setVelocityX(0f, normalVelocity)
                .setVelocityY(slowVelocity, normalVelocity)
                .setInitialRotation(180, 180)
                .setRotationalAcceleration(360f, 180f)
                .setTargetRotationalVelocity(360f)
                .setNumInitialCount(0)
                .setEmissionDuration(1500L)
                .setEmissionRate(50f)
                .animate();
    }

    /**
     * The badge grows from scale 0 to 1 on two stiff, lightly damped springs (damping 0.2), so it
     * overshoots and wobbles before it settles.
     */
    private void showPassAnim() {
        //胜利动画
        mIvResult.setVisibility(View.VISIBLE);
        mIvResult.setScaleX(0f);
        mIvResult.setScaleY(0f);
        final SpringAnimation anim = new SpringAnimation(mIvResult, SpringAnimation.SCALE_X, 1f);
        anim.getSpring().setStiffness(1200f);
        anim.getSpring().setDampingRatio(0.2f);
        final SpringAnimation anim2 = new SpringAnimation(mIvResult, SpringAnimation.SCALE_Y, 1f);
        anim2.getSpring().setStiffness(1200f);
        anim2.getSpring().setDampingRatio(0.2f);
        // Only the X spring carries the end listener, so the flash starts once, when that spring
        // stops, even if it was cancelled. The flash scales in over 200ms, then rotates one turn
        // per 10s forever.
        anim.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                mIvFlash.setVisibility(View.VISIBLE);
                mIvFlash.setScaleX(0f);
                mIvFlash.setScaleY(0f);
                mIvFlash.setRotation(0);
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator anim3 = ObjectAnimator.ofPropertyValuesHolder(mIvFlash, PropertyValuesHolder
                        .ofFloat(View.SCALE_X, 1), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1));
                anim3.setDuration(200);
                ObjectAnimator anim4 = ObjectAnimator.ofPropertyValuesHolder(mIvFlash, PropertyValuesHolder
                        .ofFloat(View.ROTATION, 360));
                anim4.setRepeatCount(ValueAnimator.INFINITE);
                anim4.setRepeatMode(ValueAnimator.RESTART);
                anim4.setInterpolator(new LinearInterpolator());
                anim4.setDuration(10000);
                set.play(anim3).before(anim4);
                set.start();
                mFlashAnim = set;
            }
        });
        anim.start();
        anim2.start();
        if (activity.config.isDecorationEnabled()) {
            // Waits for the next pre-draw so the newly shown pass group, and mClRoot, have a
            // measured width before the confetti line is sized. The listener removes itself so the
            // confetti fires once.
            mGroupPass.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mGroupPass.getViewTreeObserver().removeOnPreDrawListener(this);
                    scatterFlowers(mClRoot, mClRoot);
                    return true;
                }
            });
        }
    }
}
