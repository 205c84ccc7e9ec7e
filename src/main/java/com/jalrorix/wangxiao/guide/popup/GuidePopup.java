/*
 * Shows tip bubbles for lesson features one at a time, in a PopupWindow held in static fields.
 * showGuide asks chooseGuide for the first guide that the activity's state allows and that has
 * appeared in fewer than three lessons, records the lesson, then places a bubble beside that
 * guide's anchor view through showPopup. A three-second timer dismisses the bubble and calls
 * showGuide again, so guides follow one another until none qualifies. show displays a given guide
 * directly, and dismiss cancels the timer and drops the window.
 */
package com.jalrorix.wangxiao.guide.popup;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.dynamicanimation.animation.SpringAnimation;

import com.jalrorix.wangxiao.CameraFragment;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.WangXiaoActivity;
import com.jalrorix.wangxiao.anim.LessonHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import support.namibox.util.AnswerCache;
import support.namibox.util.DisplayUtils;

/**
 * 新手引导PopupWindow
 *
 */

public class GuidePopup {

    /**
     * Every field and method here is static, so this instance holds no state of its own.
     */
    public static final GuidePopup INSTANCE = new GuidePopup();

    /**
     * Created when a guide is shown and released again by dismiss.
     */
    private static PopupWindow popupWindow;
    /**
     * The text view inside the popup's content; set together with popupWindow in showPopup and
     * cleared with it in dismiss.
     */
    private static TextView tipView;
    /**
     * The pending three-second timer; each new guide overwrites it, and dismiss disposes it, which
     * also stops the showGuide chain from advancing.
     */
    public static Disposable timerDisposable;

    /**
     * Requests immersive full-screen mode: layout may extend under the status and navigation bars,
     * both bars are hidden, and sticky mode lets a swipe reveal them only briefly.
     */
    private static void setImmersiveFlags(View rootView) {
        int options = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        rootView.setSystemUiVisibility(options);
    }

    public static boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     *  弹窗动画，弹簧回弹效果
     */
    private static void animateScaleIn() {
        // Requires popupWindow to be non-null, so it runs only after showPopup has shown the
        // window. The content starts at 20% scale and springs to full size on each axis; a damping
        // ratio of 0.5 is below 1, so the scale overshoots and bounces before settling.
        popupWindow.getContentView().setScaleX(.2f);
        popupWindow.getContentView().setScaleY(.2f);
        popupWindow.getContentView().setVisibility(View.VISIBLE);
        SpringAnimation scaleXAnim = new SpringAnimation(popupWindow.getContentView(), SpringAnimation.SCALE_X, 1);
        scaleXAnim.getSpring().setStiffness(1500);
        scaleXAnim.getSpring().setDampingRatio(0.5f);
        scaleXAnim.start();
        SpringAnimation scaleYAnim = new SpringAnimation(popupWindow.getContentView(), SpringAnimation.SCALE_Y, 1);
        scaleYAnim.getSpring().setStiffness(1500);
        scaleYAnim.getSpring().setDampingRatio(0.5f);
        scaleYAnim.start();
    }

    /**
     *  检查某类引导页是否在此课程中曾展示过，未展示过则记录下来
     * @param key 引导页名称
     * @param lessonId 课程id
     */
    private static boolean checkShowLimit(Context context, String key, long lessonId) {
        // Both tests use the same stored set of lesson ids for this key. Example: stored
        // {"101","102"} and lesson 103 gives size 2, the add succeeds, the three ids are saved and
        // true returns; a later lesson 104 then sees size 3 and gets false, and asking again in
        // lesson 103 also gets false because add finds it present. A true result therefore means
        // the guide is recorded and should be shown now.
        HashSet<String> shown = AnswerCache.getStringSet(context, key);
        if (shown == null)
            shown = new HashSet<>();
        if (shown.size() >= 3) //一个类型引导页最多在三堂课中展示
            return false;
        if (shown.add(String.valueOf(lessonId))) {
            AnswerCache.putStringSet(context, key, shown);
            return true;
        }
        return false;
    }

    /**
     * 销毁弹窗
     */
    public static void dismiss() {
        // Can be called when nothing is shown, since each step checks for null. Nulling both
        // fields makes the next showPopup inflate a fresh window.
        if (timerDisposable != null)
            timerDisposable.dispose();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        tipView = null;
    }

    /**
     *  隐藏系统导航栏
     */
    protected static void hideSystemUi(View rootView) {
        setImmersiveFlags(rootView);
    }

    /**
     * Returns the id of the first guide, in a fixed priority order for the activity's state, that
     * passes checkShowLimit, or -1. Because checkShowLimit records only on success and the method
     * returns at once, each call records at most one guide. When the state-specific candidates all
     * fail, or the state is none of 0, 1 and 2, the camera guide is tried last.
     */
    private static int chooseGuide(Context context, long lessonId) {
        WangXiaoActivity activity = (WangXiaoActivity) context;
        if (activity.getState() == 0) {
            GuideType guideType = GuideType.SCREEN_SHOT_NOTE_PORTRAIT;
            // The screenshot setting is checked first, so the lesson is recorded only when this
            // guide can be shown.
            if (activity.config.isScreenShotEnabled() && checkShowLimit(context, guideType.getKey(), lessonId)) {
                return guideType.getId();
            }
            // The pkIndex chooses which further guides state 0 offers; for values other than 0 and
            // 1 none are tried here.
            if (activity.getPkIndex() == 0) {
                guideType = GuideType.SCHOOLMATE_WATCH;
                if (checkShowLimit(context, guideType.getKey(), lessonId)) {
                    return guideType.getId();
                }
                guideType = GuideType.SCORE_RULE;
                if (checkShowLimit(context, guideType.getKey(), lessonId)) {
                    return guideType.getId();
                }
            } else if (activity.getPkIndex() == 1) {
                guideType = GuideType.WATCH_TEACHER_INFO;
                if (checkShowLimit(context, guideType.getKey(), lessonId)) {
                    return guideType.getId();
                }
            }
        } else if (activity.getState() == 1) {
            GuideType guideType = GuideType.SCREEN_SHOT_NOTE_SPLIT;
            if (activity.config.isScreenShotEnabled() && checkShowLimit(context, guideType.getKey(), lessonId)) {
                return guideType.getId();
            }
        } else if (activity.getState() == 2) {
            if (LessonHelper.isTablet(activity)) {
                GuideType guideType = GuideType.EXIT_FULL_WATCH_SPLIT;
                if (checkShowLimit(context, guideType.getKey(), lessonId)) {
                    return guideType.getId();
                }
            }
            GuideType guideType = GuideType.SCREEN_SHOT_NOTE_FULL;
            if (activity.config.isScreenShotEnabled() && checkShowLimit(context, guideType.getKey(), lessonId)) {
                return guideType.getId();
            }
            if (LessonHelper.isTablet(context)) {
                guideType = GuideType.EXIT_FULL_WATCH_SPLIT;
                if (checkShowLimit(context, guideType.getKey(), lessonId)) {
                    return guideType.getId();
                }
            }
            guideType = GuideType.MORE_ACTION;
            if (checkShowLimit(context, guideType.getKey(), lessonId)) {
                return guideType.getId();
            }
        }
        // Offered only when the course control exists and reports its face feature active;
        // otherwise the search ends with -1.
        CameraFragment cameraFragment = activity.getCourseControl();
        if (cameraFragment != null && cameraFragment.isFaceActive()) {
            GuideType guideType = GuideType.CAMERA_OPEN;
            if (checkShowLimit(context, guideType.getKey(), lessonId)) {
                return guideType.getId();
            }
        }
        return -1;
    }

    /**
     *  自动匹配显示新手引导
     */
    public static void showGuide(final WangXiaoActivity activity, final long lessonId) {
        // Entry point of the auto chain; the timer below calls it again after each guide, and the
        // chain stops when chooseGuide returns -1.
        if (activity.config.isGuideDisabled())
            return;
        int test = chooseGuide(activity, lessonId);
        if (test == -1)
            return;
        // Runs only after a guide has been chosen, so a showing bubble is kept when nothing new
        // qualifies; it also cancels the previous timer so only one timer is live.
        dismiss();
        View anchorView = null;
        int id = 0;
        if (test == GuideType.SCREEN_SHOT_NOTE_PORTRAIT.getId()) {
            activity.getMainFragment().resetInputState();
            anchorView = activity.getMainFragment().getPortraitScreenShotView();
            id = GuideType.SCREEN_SHOT_NOTE_PORTRAIT.getTextRes();
        } else if (test == GuideType.PORTRAIT_FULL_SCREEN_WATCH.getId() || test == GuideType.PORTRAIT_SPLIT_SCREEN_WATCH.getId()) {
            // 这两类引导不展示
        } else if (test == GuideType.BULLET_FULL_SCREEN.getId()) {
            activity.getMainFragment().resetInputState();
            anchorView = activity.getMainFragment().getFullBulletView();
            id = GuideType.BULLET_FULL_SCREEN.getTextRes();
        } else if (test == GuideType.BULLET_SPLIT_SCREEN.getId()) {
            activity.getMainFragment().resetInputState();
            anchorView = activity.getMainFragment().getSplitToolView();
            id = GuideType.BULLET_SPLIT_SCREEN.getTextRes();
        } else if (test == GuideType.EXIT_FULL_WATCH_PORTRAIT.getId()) {
            activity.getMainFragment().resetInputState();
            anchorView = activity.getMainFragment().getExitFullPortraitView();
            id = GuideType.EXIT_FULL_WATCH_PORTRAIT.getTextRes();
        } else if (test == GuideType.EXIT_FULL_WATCH_SPLIT.getId()) {
            activity.getMainFragment().resetInputState();
            anchorView = activity.getMainFragment().getExitFullSplitView();
            id = GuideType.EXIT_FULL_WATCH_SPLIT.getTextRes();
        } else if (test == GuideType.WATCH_TEACHER_INFO.getId()) {
            anchorView = activity.getPkView();
            id = GuideType.WATCH_TEACHER_INFO.getTextRes();
        } else if (test == GuideType.SCHOOLMATE_WATCH.getId()) {
            anchorView = activity.getExerciseView();
            id = GuideType.SCHOOLMATE_WATCH.getTextRes();
        } else if (test == GuideType.SCORE_RULE.getId()) {
            anchorView = activity.getExerciseBottomView();
            id = GuideType.SCORE_RULE.getTextRes();
        } else if (test == GuideType.SCREEN_SHOT_NOTE_FULL.getId()) {
            activity.getMainFragment().resetInputState();
            anchorView = activity.getMainFragment().getFullScreenShotView();
            id = GuideType.SCREEN_SHOT_NOTE_FULL.getTextRes();
        } else if (test == GuideType.SPLIT_FULL_SCREEN_WATCH.getId()) {
            // 此类引导不展示
        } else if (test == GuideType.SCREEN_SHOT_NOTE_SPLIT.getId()) {
            activity.getMainFragment().resetInputState();
            anchorView = activity.getMainFragment().getSplitToolView();
            id = GuideType.SCREEN_SHOT_NOTE_SPLIT.getTextRes();
        } else if (test == GuideType.CAMERA_OPEN.getId()) {
            CameraFragment fragment = activity.getCourseControl();
            if (fragment != null) {
                anchorView = fragment.getCameraView();
            }
            id = GuideType.CAMERA_OPEN.getTextRes();
        } else if (test == GuideType.MORE_ACTION.getId()) {
            activity.getMainFragment().resetInputState();
            anchorView = activity.getMainFragment().getMoreActionView();
            id = GuideType.MORE_ACTION.getTextRes();
        }
        // id stays 0 for ids that match no branch or match the branches that show nothing; the
        // guide was still recorded by chooseGuide, but no popup or timer is started.
        if (id == 0)
            return;
        final int tid = id;
        final int testf = test;
        final View anchorViewf = anchorView;
        showPopup(activity, anchorViewf, tid, testf);
        // The timer starts even when showPopup drew nothing because anchorView was null, so the
        // chain still moves on after three seconds. The window is only dismissed here, not nulled;
        // showGuide calls dismiss to clear it once a next guide is chosen.
        timerDisposable = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        // Only the screenshot, bullet-screen and exit-full guides hide the main
                        // fragment's tools on timeout; the more-action, camera, teacher, classmate
                        // and score guides leave them as they are.
                        if (testf == GuideType.SCREEN_SHOT_NOTE_PORTRAIT.getId() || testf == GuideType.SCREEN_SHOT_NOTE_SPLIT.getId() || testf == GuideType.SCREEN_SHOT_NOTE_FULL.getId() || testf == GuideType.BULLET_FULL_SCREEN.getId() || testf == GuideType.BULLET_SPLIT_SCREEN.getId() || testf == GuideType.EXIT_FULL_WATCH_SPLIT.getId() || testf == GuideType.EXIT_FULL_WATCH_PORTRAIT.getId()) {
                            activity.getMainFragment().hideTools();
                        }
                        showGuide(activity, lessonId);
                    }
                });
    }

    /**
     * 在指定view上展示指定类型的引导，老师信息引导结束后继续自动匹配引导
     * @param targetView 引导目标view
     * @param guideType 引导类型
     */
    public static void show(final Context context, View targetView, final GuideType guideType) {
        // Shows a caller-chosen guide on a caller-supplied view, under the same per-key
        // three-lesson limit as the auto chain.
        final WangXiaoActivity activity = (WangXiaoActivity) context;
        if (activity.config.isGuideDisabled())
            return;
        final long lessonId = activity.getLessonId();
        // Checked after the null test, so a guide is recorded only when targetView exists.
        if (targetView == null)
            return;
        if (!checkShowLimit(context, guideType.getKey(), lessonId))
            return;
        // Comes after the limit check, so a guide that may not be shown leaves any current bubble
        // and its timer untouched; when it does show, this cancels a running auto-chain timer.
        dismiss();
        showPopup(context, targetView, guideType.getTextRes(), guideType.getId());
        timerDisposable = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        // Only the teacher-info guide resumes the auto chain; for any other type a
                        // chain that was running stays stopped, because dismiss above disposed its
                        // timer.
                        if (guideType.getId() == GuideType.WATCH_TEACHER_INFO.getId())
                            showGuide(activity, lessonId);
                    }
                });
    }

    /**
     *   弹窗展示根据引导参数类型而展示不同的引导语句以及相对显示位置
     * @param anchorView 显示位置基准view
     * @param id 引导语句id
     * @param test 引导类型，不同的引导类型代表不同的引导语句和显示位置
     */
    private static void showPopup(Context context, View anchorView, int id, int test) {
        // Does nothing when anchorView is null, so callers may pass a missing anchor.
        if (anchorView != null) {
            // Reuses the window a previous guide left behind unless dismiss cleared it; the
            // content is 210dp wide, and touches outside the bubble can close it.
            if (popupWindow == null) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_guide, null);
                tipView = view.findViewById(R.id.tv_guide);
                popupWindow = new PopupWindow(view, DisplayUtils.dp2px(context, 210), ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
            }
            try {
                int sysHeight = 0;
                // Outside state 2 the status bar height is removed from the vertical ratio below,
                // so yr is measured over the area under the bar.
                if (((WangXiaoActivity) context).getState() != 2) {
                    sysHeight = DisplayUtils.getStatusBarHeight(context);
                }
                int[] location = new int[2];
                anchorView.getLocationOnScreen(location);

                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getRealMetrics(outMetrics);

                int testWidth = anchorView.getWidth();
                int testHeight = anchorView.getHeight();
                int guideWidth = DisplayUtils.dp2px(context, 197);
                int guideHeight = DisplayUtils.dp2px(context, 85);
                // These guides replace the anchor's box with a fixed target: teacher info at 35dp
                // from the left, score rule as a 15dp strip at the anchor's right edge, schoolmate
                // as a 100dp square 35dp in from its left, send flower as a 35dp square starting
                // 30dp from the screen's right edge.
                if (test == GuideType.WATCH_TEACHER_INFO.getId()) {
                    location[0] = DisplayUtils.dp2px(context, 35);
                } else if (test == GuideType.SCORE_RULE.getId()) {
                    testWidth = DisplayUtils.dp2px(context, 15);
                    location[0] += anchorView.getWidth() - DisplayUtils.dp2px(context, 15);
                } else if (test == GuideType.SCHOOLMATE_WATCH.getId()) {
                    testHeight = DisplayUtils.dp2px(context, 100);
                    testWidth = DisplayUtils.dp2px(context, 100);
                    location[0] += DisplayUtils.dp2px(context, 35);
                } else if (test == GuideType.SEND_FLOWER.getId()) {
                    testWidth = DisplayUtils.dp2px(context, 35);
                    testHeight = DisplayUtils.dp2px(context, 35);
                    location[0] = outMetrics.widthPixels - DisplayUtils.dp2px(context, 30);
                }

                int x = 0;
                int y = 0;
                // xr and yr are the target centre's fraction of the screen width and usable
                // height, choosing which corner of the bubble points at it. Example, 1080x1920 px
                // at 3x density, no status bar, anchor 100x100 at (100,200): xr = 150/1080 ≈ 0.14
                // and yr = 250/1920 ≈ 0.13, so the left-up bubble is used with x = 150 - 591/6 =
                // 52 and y = 300 - 255/6 = 258, just below the anchor.
                float xr = ((float) (location[0] + testWidth / 2)) / outMetrics.widthPixels;
                float yr = ((float) (location[1] - sysHeight + testHeight / 2)) / (outMetrics.heightPixels - sysHeight);
                // Upper-half targets get a bubble below them and lower-half targets one above; the
                // horizontal offset puts the pointer a sixth in from the bubble's near side. At
                // exactly xr = 0.5 an upper target takes the left-up bubble and a lower one the
                // right-down bubble.
                if (xr <= 0.5f && yr <= 0.5f) {
                    x = location[0] + testWidth / 2 - guideWidth / 6;
                    y = location[1] + testHeight - guideHeight / 6;
                    tipView.setBackgroundResource(R.drawable.guide_left_up);
                    tipView.setPadding(DisplayUtils.dp2px(context, 30), tipView.getPaddingTop(), DisplayUtils.dp2px(context, 46), tipView.getPaddingBottom());
                } else if (xr > 0.5f && yr <= 0.5f) {
                    x = location[0] + testWidth / 2 - 5 * guideWidth / 6;
                    y = location[1] + testHeight - guideHeight / 6;
                    tipView.setBackgroundResource(R.drawable.guide_right_up);
                    tipView.setPadding(DisplayUtils.dp2px(context, 50), tipView.getPaddingTop(), DisplayUtils.dp2px(context, 25), tipView.getPaddingBottom());
                } else if (xr >= 0.5f && yr > 0.5f) {
                    x = location[0] + testWidth / 2 - 5 * guideWidth / 6;
                    y = location[1] - guideHeight + guideHeight / 6;
                    tipView.setBackgroundResource(R.drawable.guide_right_down);
                    tipView.setPadding(DisplayUtils.dp2px(context, 50), tipView.getPaddingTop(), DisplayUtils.dp2px(context, 25), tipView.getPaddingBottom());
                } else if (xr < 0.5f && yr > 0.5f) {
                    x = location[0] + testWidth / 2 - guideWidth / 6;
                    y = location[1] - guideHeight + guideHeight / 6;
                    tipView.setBackgroundResource(R.drawable.guide_left_down);
                    tipView.setPadding(DisplayUtils.dp2px(context, 30), tipView.getPaddingTop(), DisplayUtils.dp2px(context, 46), tipView.getPaddingBottom());
                }
                // Clamps the top-left corner so a guideWidth by guideHeight bubble stays within
                // the real screen size.
                x = x < 0 ? 0 : (x > (outMetrics.widthPixels - guideWidth) ? (outMetrics.widthPixels - guideWidth) : x);
                y = y < 0 ? 0 : (y > (outMetrics.heightPixels - guideHeight) ? (outMetrics.heightPixels - guideHeight) : y);
                tipView.setText(id);
                // Hidden before showing so the first frame is not drawn at full size;
                // animateScaleIn makes it visible at 20% scale.
                popupWindow.getContentView().setVisibility(View.INVISIBLE);
                popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
                GuidePopup.hideSystemUi(tipView);
                animateScaleIn();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
