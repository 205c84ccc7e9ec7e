/*
 * Shows the two-group PK result panel. setActive looks up every view, sizes text and background,
 * toggles tips against the timer, then calls bindResults. bindResults puts the viewer's group on
 * the left and picks the win, lose or draw sound and icons for non-instructors. It then fills
 * names, averages and the top member, and reveals everything through showGroups, with a spinning
 * flash for non-instructors. update later writes the remaining time into the timer text.
 */
package com.jalrorix.wangxiao;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.PkResult;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.transitionseverywhere.extra.Scale;

import support.namibox.tools.ImageLoader;
import support.namibox.util.AppLogger;
import support.namibox.util.LocaleUtil;
import support.namibox.util.SpanBuilder;

import java.util.List;

/**
 * 小组PK结果展示
 */
public class GroupPkView extends StagePanel {
    public GroupPkView(WangXiaoActivity activity, ViewGroup container) {
        super(activity, container);
        // Field initializers run right after super(), before this body, so these assignments
        // replace the defaults. A null activity or stage max version 2 keeps the defaults.
        if (activity != null && activity.getStageMaxVersion() != 2) {
            scoreUnit = "分";
            scoreLabel = "得分";
        }
    }

    private TextView timerText;
    private ImageView vsIcon;
    private ImageView flashIcon;
    private ImageView leftBg;
    private TextView leftTitle;
    private TextView leftScoreTitle;
    private TextView leftScore;
    private ImageView leftHead;
    private TextView leftInfo;
    private ImageView rightBg;
    private TextView rightTitle;
    private TextView rightScoreTitle;
    private TextView rightScore;
    private ImageView rightHead;
    private TextView rightInfo;
    private TextView myInfo;
    private View meTag;
    private String scoreUnit = "学分";
    private String scoreLabel = "学分";
    /**
     * Kept so the next playFlashAnimation can cancel the infinitely repeating rotation before
     * starting a new one.
     */
    private ObjectAnimator rotateAnimator;

    /**
     * Resets the flash to zero scale and zero rotation so each reveal starts from nothing. It
     * grows to full size in 200 ms, then spins 360 degrees every 10000 ms at constant speed with
     * no end.
     */
    private void playFlashAnimation() {
        flashIcon.setVisibility(View.VISIBLE);
        flashIcon.setScaleX(0);
        flashIcon.setScaleY(0);
        flashIcon.setRotation(0);
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        AnimatorSet rotateAnimSet = new AnimatorSet();
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1);
        ObjectAnimator animatorScale = ObjectAnimator.ofPropertyValuesHolder(flashIcon, pvhX, pvhY);
        animatorScale.setDuration(200);
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofFloat(View.ROTATION, 360);
        ObjectAnimator animatorRotate = ObjectAnimator.ofPropertyValuesHolder(flashIcon, pvhRotate);
        animatorRotate.setRepeatCount(ValueAnimator.INFINITE);
        animatorRotate.setRepeatMode(ValueAnimator.RESTART);
        animatorRotate.setInterpolator(new LinearInterpolator());
        animatorRotate.setDuration(10000);
        rotateAnimator = animatorRotate;
        // The scale must finish before the endless rotation starts, since the rotation never ends
        // and nothing can come after it.
        rotateAnimSet.play(animatorScale).before(animatorRotate);
        rotateAnimSet.start();
    }

    private void showFlashResult() {
        showGroups(true);
        playFlashAnimation();
    }

    @Override
    public void refresh() {

    }

    /**
     * Writes into views found by setActive and expects the result list to hold at least two
     * entries. A null list or a null entry after ordering logs and returns before anything is
     * shown.
     */
    private void bindResults() {
        List<PkResult> leftRightResult = activity.getPkResults();
        Room.User me = activity.getRoom().getUser(activity.welcome.id);
        if (leftRightResult == null) {
            AppLogger.logDebug("groups_results 为空");
            return;
        }
        PkResult leftResult, rightResult;
        // Puts the viewer's group on the left. For example, with results [group 3, group 7] and
        // the viewer in group 7, left is group 7 and right is group 3. Without a match, result 0
        // stays left.
        if (me != null && leftRightResult.get(1) != null && me.group == leftRightResult.get(1).group_id) {
            leftResult = leftRightResult.get(1);
            rightResult = leftRightResult.get(0);
        } else {
            leftResult = leftRightResult.get(0);
            rightResult = leftRightResult.get(1);
        }
        if (leftResult == null || rightResult == null) {
            AppLogger.logError("leftResult or rightResult 为空");
            return;
        }
        // Instructors get placeholder dashes and no sound, result icon or flash.
        if (me != null && me.isInstructor()) {
            myInfo.setText(LessonHelper.format("我的%s：--       组内排名：--", scoreLabel));
        } else {
            // Winning, losing and drawing are judged from the left side, which is the viewer's
            // group when the swap applied.
            if (leftResult.average_score > rightResult.average_score) {
                activity.playSoundOnce("5.PK结果赢.mp3");
                ImageLoader.into2(activity, R.drawable.wx_pk_success, vsIcon);
                ImageLoader.into2(activity, R.drawable.wx_interupt_result_flash, flashIcon);
            } else if (leftResult.average_score < rightResult.average_score) {
                activity.playSoundOnce("5.PK结果输.mp3");
                ImageLoader.into2(activity, R.drawable.wx_pk_fail, vsIcon);
                ImageLoader.into2(activity, R.drawable.wx_interupt_result_flash2, flashIcon);
            } else {
                activity.playSoundOnce("5.PK结果平.mp3");
                ImageLoader.into2(activity, R.drawable.wx_pk_draw, vsIcon);
                ImageLoader.into2(activity, R.drawable.wx_interupt_result_flash2, flashIcon);
            }
            // The viewer is looked up only in the left group's list, and the list position plus
            // one is the rank shown, e.g. the third entry shows rank 3. If the viewer is absent,
            // myInfo keeps its earlier text.
            if (leftResult.rank != null)
            for (PkResult.Rank rank : leftResult.rank) {
                if (rank.user_id == activity.welcome.id) {
                    myInfo.setText(LessonHelper.format("我的%s：%d       组内排名：第%d", scoreLabel, rank.score, leftResult.rank.indexOf(rank) + 1));
                    break;
                }
            }
        }
        ImageLoader.loadIntoWithResIds(activity, leftResult.img, R.drawable.wx_default_icon, R.drawable.wx_default_icon, false, 1, leftHead);
        leftTitle.setText(LocaleUtil.toEnglishName(leftResult.name));
        leftScore.setText(String.valueOf(leftResult.average_score));
        // The first rank entry is treated as the group's leader. It is named only when the group
        // average is above zero and that member finished the exercise; otherwise leftInfo is left
        // as it was.
        if (leftResult.rank != null && !leftResult.rank.isEmpty() && leftResult.average_score > 0 && leftResult.rank.get(0) != null && leftResult.rank.get(0).finished_exercise) {
            PkResult.Rank rank = leftResult.rank.get(0);
            Room.User leftUser = activity.getRoom().getUser(rank.user_id);
            if (leftUser != null) {
                leftInfo.setText(activity.getString(R.string.wx_pk_rank_first2, leftUser.name));
            }
        }

        ImageLoader.loadIntoWithResIds(activity, rightResult.img, R.drawable.wx_default_icon, R.drawable.wx_default_icon, false, 1, rightHead);
        rightTitle.setText(LocaleUtil.toEnglishName(rightResult.name));
        rightScore.setText(String.valueOf(rightResult.average_score));
        if (rightResult.rank != null && !rightResult.rank.isEmpty() && rightResult.average_score > 0 && rightResult.rank.get(0) != null && rightResult.rank.get(0).finished_exercise) {
            PkResult.Rank rank = rightResult.rank.get(0);
            Room.User rightUser = activity.getRoom().getUser(rank.user_id);
            if (rightUser != null) {
                rightInfo.setText(activity.getString(R.string.wx_pk_rank_first2, rightUser.name));
            }
        }
        // Instructors see the groups without the flash or the me tag; everyone else goes through
        // showFlashResult, which also reveals the me tag.
        if (me != null && me.isInstructor()) {
            // 没有flash动画
            showGroups(false);
        } else {
            showFlashResult();
        }
    }

    /**
     * Runs for both active and inactive. It rebinds every view reference before bindResults uses
     * them.
     */
    @Override
    public void setActive(boolean active) {
        timerText = container.findViewById(R.id.timer_text);
        View tipsLayout = container.findViewById(R.id.interupt_result_tips);
        vsIcon = container.findViewById(R.id.interupt_result_vs);
        flashIcon = container.findViewById(R.id.interupt_result_flash);
        leftHead = container.findViewById(R.id.group_head1);
        leftBg = container.findViewById(R.id.group_bg1);
        leftTitle = container.findViewById(R.id.group_title1);
        leftScoreTitle = container.findViewById(R.id.group_score_title1);
        leftScore = container.findViewById(R.id.group_score1);
        leftInfo = container.findViewById(R.id.group_info1);
        rightHead = container.findViewById(R.id.group_head2);
        rightBg = container.findViewById(R.id.group_bg2);
        rightTitle = container.findViewById(R.id.group_title2);
        rightScoreTitle = container.findViewById(R.id.group_score_title2);
        rightScore = container.findViewById(R.id.group_score2);
        rightInfo = container.findViewById(R.id.group_info2);
        myInfo = container.findViewById(R.id.my_info);
        meTag = container.findViewById(R.id.me_tag);
        leftScoreTitle.setText("平均" + scoreUnit);
        rightScoreTitle.setText("平均" + scoreUnit);
        ImageLoader.into2(activity, R.drawable.wx_pk_group_left, leftBg);
        ImageLoader.into2(activity, R.drawable.wx_pk_group_right, rightBg);
        // The background is decoded at half the longer screen side with a 4:3 ratio. For example,
        // a 1920x1080 screen gives 960x720.
        int width = (int) (Math.max(activity.screenWidth, activity.screenHeight) * 0.5f);
        int height = (int) (width * 0.75f);
        // No disk cache and no Glide fade; the SimpleTarget sets the loaded drawable as the
        // container background once it is ready.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(width, height).dontAnimate();
        final int finalWidth = width;
        final int finalHeight = height;
        Glide.with(activity).load(R.drawable.wx_interupt_bg).apply(options)
                .into(new SimpleTarget<Drawable>(finalWidth, finalHeight) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        container.setBackground(resource);
                    }
                });
        // Device type 2 gets larger text; TextView.setTextSize without a unit uses sp.
        if (activity.config.getDeviceType() == 2) {
            timerText.setTextSize(24);
            leftTitle.setTextSize(30);
            leftScoreTitle.setTextSize(26);
            leftScore.setTextSize(50);
            leftInfo.setTextSize(25);
            rightTitle.setTextSize(30);
            rightScoreTitle.setTextSize(26);
            rightScore.setTextSize(50);
            rightInfo.setTextSize(25);
            myInfo.setTextSize(30);
        }
        // When active, the tips are shown and the countdown text is hidden; when inactive, the
        // reverse.
        tipsLayout.setVisibility(active ? View.VISIBLE : View.GONE);
        timerText.setVisibility(active ? View.GONE : View.VISIBLE);
        bindResults();
    }

    @SuppressLint("RtlHardcoded")
    private void showGroups(boolean checkMe) {
        // beginDelayedTransition must come before the visibility changes below so they are
        // captured and animated. Left-side views slide in from the left, right-side views from the
        // right, myInfo from the bottom, and the me tag scales in. With animation disabled, the
        // views simply appear.
        if (activity.config.isAnimationEnabled()) {
            TransitionSet transition = new TransitionSet();
            transition.addTransition(new Slide(Gravity.LEFT).addTarget(leftBg));
            transition.addTransition(new Slide(Gravity.RIGHT).addTarget(rightBg));
            transition.addTransition(new Slide(Gravity.LEFT).addTarget(leftHead));
            transition.addTransition(new Slide(Gravity.RIGHT).addTarget(rightHead));
            transition.addTransition(new Slide(Gravity.LEFT).addTarget(leftTitle));
            transition.addTransition(new Slide(Gravity.RIGHT).addTarget(rightTitle));
            transition.addTransition(new Slide(Gravity.LEFT).addTarget(leftScoreTitle));
            transition.addTransition(new Slide(Gravity.RIGHT).addTarget(rightScoreTitle));
            transition.addTransition(new Slide(Gravity.LEFT).addTarget(leftScore));
            transition.addTransition(new Slide(Gravity.RIGHT).addTarget(rightScore));
            transition.addTransition(new Slide(Gravity.LEFT).addTarget(leftInfo));
            transition.addTransition(new Slide(Gravity.RIGHT).addTarget(rightInfo));
            transition.addTransition(new Slide(Gravity.BOTTOM).addTarget(myInfo));
            if (checkMe) {
                transition.addTransition(new Scale().addTarget(meTag));
            }
            TransitionManager.beginDelayedTransition(container, transition);
        }
        leftBg.setVisibility(View.VISIBLE);
        rightBg.setVisibility(View.VISIBLE);
        leftHead.setVisibility(View.VISIBLE);
        rightHead.setVisibility(View.VISIBLE);
        leftTitle.setVisibility(View.VISIBLE);
        rightTitle.setVisibility(View.VISIBLE);
        leftScoreTitle.setVisibility(View.VISIBLE);
        rightScoreTitle.setVisibility(View.VISIBLE);
        leftScore.setVisibility(View.VISIBLE);
        rightScore.setVisibility(View.VISIBLE);
        leftInfo.setVisibility(View.VISIBLE);
        rightInfo.setVisibility(View.VISIBLE);
        if (checkMe) {
            meTag.setVisibility(View.VISIBLE);
        }
        myInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void update(Schedule.Stage stage, int remaining) {
        // timerText stays null until setActive runs, so earlier ticks are ignored.
        if (timerText != null) {
            // The remaining seconds are formatted by LessonHelper and appended in bold after a
            // leading segment built from activity.countdownView.
            SpanBuilder builder = new SpanBuilder("ICON", activity.countdownView)
                    .append(LessonHelper.formatSeconds(remaining), new StyleSpan(Typeface.BOLD));
            timerText.setText(builder);
        }
    }

}
