/*
 * Shows the current user's race record: name, avatar and, when the user has joined at least one
 * race, their join, win and score counts, with a celebration animation. The fragment reads the
 * user once in onCreate, and onViewCreated then either fills the stats and starts the animation or
 * swaps the record panel for a no-record message. The animation runs in stages: a spring pop of
 * the win badge, then a background that scales in and spins without end, and separately a confetti
 * shower 800 ms after the badge starts. onDestroy stops the endless spin.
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
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.jalrorix.wangxiao.BaseFragment2;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.RaceActivity;
import com.jalrorix.wangxiao.bean.Races;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import support.namibox.tools.ImageLoader;

public class RaceRecordFragment extends BaseFragment2 {
    private ConstraintLayout mClRoot;
    private View mIvWin;
    private View mIvWinBg;
    private RaceActivity mRaceActivity;
    private Races.User mMe;
    /**
     * Holds the endlessly repeating background animation so onDestroy can cancel it. It stays null
     * until the badge's X spring has ended, and always when the user has no joins.
     */
    private AnimatorSet mWinBgAnimatorSet;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited activity must be a RaceActivity or this cast throws; the user is read
        // here, before any view exists, because onViewCreated dereferences mMe.
        mRaceActivity = (RaceActivity) activity;
        mMe = mRaceActivity.getRaceApply().me;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_race_record, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View containerView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(containerView, savedInstanceState);
        setText(containerView.findViewById(R.id.tv_name), mMe.name);
        AspectRatioImageView ivAvatar = containerView.findViewById(R.id.iv_avatar);
        ImageLoader.loadSimple(activity, ivAvatar, mMe.thumbnail);
        // The share button only calls the activity's releaseResources.
        ImageView ivShare = containerView.findViewById(R.id.iv_share);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRaceActivity.releaseResources();
            }
        });
        if (mMe.joins > 0) {
            setText(containerView.findViewById(R.id.tv_joins_value), String.valueOf(mMe.joins));
            setText(containerView.findViewById(R.id.tv_wins_value), String.valueOf(mMe.wins));
            setText(containerView.findViewById(R.id.tv_score_value), String.valueOf(mMe.score));
            // These three views are looked up only in this branch, so showPassAnim must run after
            // them and never from the no-record branch.
            mClRoot = containerView.findViewById(R.id.cl_root);
            mIvWin = containerView.findViewById(R.id.iv_win);
            mIvWinBg = containerView.findViewById(R.id.iv_win_bg);
            showPassAnim();
        } else {
            containerView.findViewById(R.id.view_record).setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
            containerView.findViewById(R.id.tv_no_record).setVisibility(View.VISIBLE);
        }
    }

    /**
     * findViewById is generic, so the lookup results in onViewCreated are inferred as TextView
     * when passed here.
     */
    public void setText(TextView textView, String data) {
        textView.setText(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this cancel the infinite rotation keeps running after the fragment is gone.
        if (mWinBgAnimatorSet != null) {
            mWinBgAnimatorSet.cancel();
        }
    }

    /**
     * Both axes spring from 0 to 1 with stiffness 1200 and damping ratio 0.2, which is
     * underdamped, so the badge overshoots and wobbles before settling.
     */
    private void showPassAnim() {
        mIvWin.setVisibility(View.VISIBLE);
        mIvWin.setScaleX(0);
        mIvWin.setScaleY(0);
        SpringAnimation springAnimX = new SpringAnimation(mIvWin, DynamicAnimation.SCALE_X, 1f);
        springAnimX.getSpring().setStiffness(1200.0f);
        springAnimX.getSpring().setDampingRatio(0.2f);
        // Only the X spring has an end listener, so the background stage starts once X settles.
        // The canceled flag is ignored, so it also starts after a cancel.
        springAnimX.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                mIvWinBg.setVisibility(View.VISIBLE);
                mIvWinBg.setScaleX(0);
                mIvWinBg.setScaleY(0);
                mIvWinBg.setRotation(0);
                AnimatorSet animatorSet = new AnimatorSet();
                PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f);
                PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f);
                ObjectAnimator anim1 = ObjectAnimator.ofPropertyValuesHolder(mIvWinBg, holder1, holder2);
                anim1.setDuration(200);
                // With a single value the animator starts from the current rotation, which was
                // reset to 0 above, so each 10000 ms linear cycle goes 0 to 360 and restarts.
                PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat(View.ROTATION, 360f);
                ObjectAnimator anim2 = ObjectAnimator.ofPropertyValuesHolder(mIvWinBg, holder3);
                anim2.setRepeatCount(ValueAnimator.INFINITE);
                anim2.setRepeatMode(ValueAnimator.RESTART);
                anim2.setInterpolator(new LinearInterpolator());
                anim2.setDuration(10000);
                // The 200 ms scale-in plays first and the endless spin follows it.
                animatorSet.play(anim1).before(anim2);
                animatorSet.start();
                mWinBgAnimatorSet = animatorSet;
            }
        });
        SpringAnimation springAnimY = new SpringAnimation(mIvWin, DynamicAnimation.SCALE_Y, 1f);
        springAnimY.getSpring().setStiffness(1200.0f);
        springAnimY.getSpring().setDampingRatio(0.2f);
        springAnimX.start();
        springAnimY.start();
        // Target and parent are both the root, so the confetti covers the root's full width.
        mClRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                scatterFlowers(mClRoot, mClRoot);
            }
        }, 800);
    }

    private void scatterFlowers(ViewGroup parentView, View targetView) {
        // The fragment may have been hidden or left during the 800 ms delay, so the shower is
        // skipped then.
        if (parentView == null || !isVisible()) {
            return;
        }
        //创建彩纸散落器
        final List<Bitmap> confettoBitmaps = new ArrayList<>();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        confettoBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_01,
                options));
        confettoBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_02,
                options));
        confettoBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_03,
                options));
        confettoBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_04,
                options));
        confettoBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_05,
                options));
        confettoBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_06,
                options));
        confettoBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_07,
                options));
        confettoBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_08,
                options));
        int velocity = getResources().getDimensionPixelOffset(R.dimen.default_velocity_slow);
        int minVelocity = getResources().getDimensionPixelOffset(R.dimen.default_velocity_normal);
        int minSize = getResources().getDimensionPixelSize(R.dimen.default_confetti_size);
        // Emitters sit on a line minSize above the top edge, centred on the target. With target
        // equal to parent, for example a width of 1080, it runs from (1080 - 1080) / 2 = 0 to
        // 1080.
        ConfettiSource confettiSource = new ConfettiSource((parentView.getWidth() - targetView.getWidth()) / 2, -minSize,
                (parentView.getWidth() - targetView.getWidth()) / 2 + targetView.getWidth(), -minSize);
        new ConfettiManager(getContext(), new ConfettoGenerator() {
            @Override
            public Confetto generateConfetto(Random random) {
                // Each confetto picks one of the eight decoded bitmaps with equal chance.
                return new BitmapConfetto(confettoBitmaps.get(random.nextInt(confettoBitmaps.size())));
            }
        }, confettiSource, parentView)
                .setVelocityX(0.0F, minVelocity)
                .setVelocityY(velocity, minVelocity)
                .setInitialRotation(180, 180)
                .setRotationalAcceleration(360.0F, 180.0F)
                .setTargetRotationalVelocity(360.0F)
                .setNumInitialCount(0)
                .setEmissionDuration(3000L)
                .setEmissionRate(100.0F)
                .animate();
    }
}
