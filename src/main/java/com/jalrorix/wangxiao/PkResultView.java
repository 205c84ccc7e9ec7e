/*
 * Shows a two-group PK result with a head grid for each member. setActive finds the views and
 * passes the activity's PK results to showResults. showResults orders the groups to follow the
 * room, sets resultState, fills heads, names, averages and per-member correctness covers, then
 * calls animateIn 500 ms later. animateIn fades the panel in and slides in the winner's icon.
 * refresh clears all these animations, and update starts the lesson for the matching stage.
 */
package com.jalrorix.wangxiao;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.valletix.wangxiao_base.HeadGridView;
import com.jalrorix.wangxiao.bean.PkResult;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.view.StrokeTextView;

import support.namibox.tools.ImageLoader;
import support.namibox.util.AppLogger;

import java.util.List;

/**
 * PK结果展示
 */
public class PkResultView extends StagePanel {
    public PkResultView(WangXiaoActivity activity, ViewGroup container) {
        super(activity, container);
        // Own references to the activity and container, used by setActive, showResults and update.
        hostActivity = activity;
        hostContainer = container;
    }

    private ImageView pkResultIcon;
    private ImageView vsIcon;
    private ImageView leftWinIcon;
    private ImageView rightWinIcon;
    private ImageView leftHead;
    private ImageView rightHead;
    private ConstraintLayout leftLayout;
    private ConstraintLayout rightLayout;
    private StrokeTextView leftTitle;
    private StrokeTextView rightTitle;
    private StrokeTextView leftAverageScore;
    private StrokeTextView rightAverageScore;
    private HeadGridView leftUserList;
    private HeadGridView rightUserList;
    protected WangXiaoActivity hostActivity;
    protected ViewGroup hostContainer;
    /**
     * 1 means left won, 2 a tie, 3 right won. It is read when the fade ends, and a tie shows no
     * win icon.
     */
    private int resultState = 2;

    @Override
    public void update(Schedule.Stage stage, int remaining) {
        if (hostActivity == null) {
            return;
        }
        // Acts only when the given stage is the activity's current stage and that stage has this
        // name. State 0 triggers onLessonStart; the status bar is hidden in both cases.
        if (stage.equals(hostActivity.getStage()) && hostActivity.isStageNamed("中断答题结果公示")) {
            if (hostActivity.getState() == 0) {
                hostActivity.onLessonStart();
            }
            hostActivity.setStatusBarVisible(false);
        }
    }

    /**
     * One shared AlphaAnimation fades four views from 0 to 1 over 800 ms and holds the end state.
     * Its end callback runs once and reveals the winning side's icon according to resultState.
     */
    private void animateIn() {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1f);
        animation.setDuration(800);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                switch (resultState) {
                    case 1:
                        leftWinIcon.setVisibility(View.VISIBLE);
                        slideLeftIn();
                        break;
                    case 2:
                        break;
                    case 3:
                        rightWinIcon.setVisibility(View.VISIBLE);
                        slideRightIn();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        pkResultIcon.setVisibility(View.VISIBLE);
        leftLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        vsIcon.setVisibility(View.VISIBLE);
        pkResultIcon.setAnimation(animation);
        leftLayout.setAnimation(animation);
        rightLayout.setAnimation(animation);
        vsIcon.setAnimation(animation);
    }

    /**
     * Starts the left win icon half the parent's width to the left of its laid-out position, e.g.
     * 500 px left for a 1000 px parent, and moves it into place over 500 ms.
     */
    private void slideLeftIn() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                -0.5f, Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.ABSOLUTE, 0f);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        leftWinIcon.setAnimation(translateAnimation);
    }

    /**
     * Starts the right win icon 1.5 parent widths to the right and moves it into place over 500
     * ms, holding the final position.
     */
    private void slideRightIn() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                1.5f, Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.ABSOLUTE, 0f);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        rightWinIcon.setAnimation(translateAnimation);
    }

    /**
     * Each view is null until setActive has run, hence the checks. Clearing drops the held
     * fill-after states from earlier fades and slides.
     */
    @Override
    public void refresh() {
        if (rightWinIcon != null) {
            rightWinIcon.clearAnimation();
        }
        if (leftWinIcon != null) {
            leftWinIcon.clearAnimation();
        }
        if (pkResultIcon != null) {
            pkResultIcon.clearAnimation();
        }
        if (leftLayout != null) {
            leftLayout.clearAnimation();
        }
        if (rightLayout != null) {
            rightLayout.clearAnimation();
        }
        if (vsIcon != null) {
            vsIcon.clearAnimation();
        }
    }

    @Override
    public void setActive(boolean active) {
        pkResultIcon = hostContainer.findViewById(R.id.iv_pk_result);
        vsIcon = hostContainer.findViewById(R.id.iv_vs_icon);
        leftWinIcon = hostContainer.findViewById(R.id.iv_left_win_icon);
        rightWinIcon = hostContainer.findViewById(R.id.iv_right_win_icon);
        leftHead = hostContainer.findViewById(R.id.iv_left_head);
        rightHead = hostContainer.findViewById(R.id.iv_right_head);
        leftLayout = hostContainer.findViewById(R.id.cl_left);
        rightLayout = hostContainer.findViewById(R.id.cl_right);
        leftTitle = hostContainer.findViewById(R.id.left_title);
        rightTitle = hostContainer.findViewById(R.id.right_title);
        leftAverageScore = hostContainer.findViewById(R.id.left_average_score);
        rightAverageScore = hostContainer.findViewById(R.id.right_average_score);
        leftUserList = hostContainer.findViewById(R.id.left_user_list);
        rightUserList = hostContainer.findViewById(R.id.right_user_list);
        showResults(hostActivity.getPkResults());
    }

    /**
     * Maps a correct rate to a cover level: at least 1 gives 0, zero or below gives 1, anything
     * between gives 2. For example, 0.6 gives 2, which showResults turns into
     * wx_interupt_half_wrong.
     */
    private int rateLevel(float rate) {
        if (rate >= 1f) {
            return 0;
        } else if (rate <= 0.0f) {
            return 1;
        } else {
            return 2;
        }
    }

    private void showResults(List<PkResult> resultList) {
        if (resultList == null) {
            AppLogger.logDebug("groups_results 为空");
            return;
        }
        // Reads two entries, so the list must hold at least two.
        PkResult leftResult = resultList.get(0);
        PkResult rightResult = resultList.get(1);
        Room room = hostActivity.getRoom();
        if (leftResult == null || rightResult == null) {
            AppLogger.logDebug("leftResult or rightResult is null");
            return;
        }
        // The left column follows the room's group order. If the room's first group is not result
        // 0's group, the results swap; with fewer than two room groups, the list order stays.
        if (room != null && room.groups != null && room.groups.size() > 1 && room.groups.get(0).id != leftResult.group_id) {
            leftResult = resultList.get(1);
            rightResult = resultList.get(0);
        }
        // Both win icons are hidden before the new state is set, so the winner from an earlier
        // call does not stay visible before the fade ends.
        leftWinIcon.setVisibility(View.GONE);
        rightWinIcon.setVisibility(View.GONE);
        if (leftResult.average_score > rightResult.average_score) {
            resultState = 1;
        } else if (leftResult.average_score < rightResult.average_score) {
            resultState = 3;
        } else {
            resultState = 2;
        }
        hostActivity.playSoundOnce("5.PK结果赢.mp3");
        ImageLoader.loadIntoWithResIds(hostActivity, leftResult.img,
                R.drawable.wx_default_icon, R.drawable.wx_default_icon, false,
                1, leftHead);
        leftTitle.setText(leftResult.name);
        leftAverageScore.setText(String.valueOf(leftResult.average_score));
        List<PkResult.Rank> leftRanks = leftResult.rank;
        // Copies each member's head image from the room user into the rank entry itself. Members
        // not found in the room keep whatever head_img they had.
        if (leftRanks != null && !leftRanks.isEmpty() && room != null) {
            for (PkResult.Rank ranks : leftRanks) {
                Room.User user = room.getUser(ranks.user_id);
                if (user != null) {
                    ranks.head_img = user.head_img;
                }
            }
        }
        // Used as both placeholder and error image for every member head load.
        Drawable defaultHead = ContextCompat.getDrawable(hostActivity, R.drawable.wx_default_icon);
        for (int i = 0; leftRanks != null && i < leftRanks.size(); i++) {
            PkResult.Rank rank = leftRanks.get(i);
            final int index = i;
            int level = rateLevel(rank.correct_rate);
            final int resId;
            if (level == 0) {
                resId = R.drawable.wx_interupt_right;
            } else if (level == 1) {
                resId = R.drawable.wx_interupt_wrong;
            } else {
                resId = R.drawable.wx_interupt_half_wrong;
            }
            // The load finishes later, so the slot index is copied into a final local for the
            // callback. The cover is set right away, before the head image arrives.
            ImageLoader.loadDrawable(hostActivity, rank.head_img, defaultHead, defaultHead, false, 1, new ImageLoader.DrawableCallback() {
                @Override
                public void onResourceReady(Drawable bitmap) {
                    leftUserList.setDefaultDrawable(index, bitmap);
                }
            });
            leftUserList.setCoverResource(i, resId);
        }
        leftUserList.setVisibility(View.VISIBLE);

        ImageLoader.loadIntoWithResIds(hostActivity, rightResult.img,
                R.drawable.wx_default_icon, R.drawable.wx_default_icon, false,
                1, rightHead);
        rightTitle.setText(rightResult.name);
        rightAverageScore.setText(String.valueOf(rightResult.average_score));
        List<PkResult.Rank> rightRanks = rightResult.rank;
        if (rightRanks != null && !rightRanks.isEmpty() && room != null) {
            for (PkResult.Rank ranks : rightRanks) {
                Room.User user = room.getUser(ranks.user_id);
                if (user != null) {
                    ranks.head_img = user.head_img;
                }
            }
        }
        for (int i = 0; rightRanks != null && i < rightRanks.size(); i++) {
            PkResult.Rank rank = rightRanks.get(i);
            final int index = i;
            int level = rateLevel(rank.correct_rate);
            final int resId;
            if (level == 0) {
                resId = R.drawable.wx_interupt_right;
            } else if (level == 1) {
                resId = R.drawable.wx_interupt_wrong;
            } else {
                resId = R.drawable.wx_interupt_half_wrong;
            }

            ImageLoader.loadDrawable(hostActivity, rank.head_img, defaultHead, defaultHead, false, 1, new ImageLoader.DrawableCallback() {
                @Override
                public void onResourceReady(Drawable bitmap) {
                    rightUserList.setDefaultDrawable(index, bitmap);
                }
            });
            rightUserList.setCoverResource(i, resId);
        }
        rightUserList.setVisibility(View.VISIBLE);
        // Waits 500 ms after the data is bound, then starts the fade-in on the thread that created
        // this Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateIn();
            }
        }, 500);
    }

}
