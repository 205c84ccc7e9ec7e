/*
 * Animates a stream of user avatars, each with a result badge, along a quadratic Bezier arc across
 * this layout. addView(String, int, long) queues an entry and starts a 100 ms main-thread ticker.
 * Once onSizeChanged has set the curve points, the ticker turns one queued entry per tick into a
 * child view, reusing a finished child if it is still reachable. The overridden addView(View, int)
 * attaches that child and starts its arc animator, whose update listener pauses animators at
 * staged distances from the end point and resumes them as later avatars arrive.
 */
package support.jalrorix.interact.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.jalrorix.wangxiao.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import support.namibox.tools.ImageLoader;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;

public class PkAvatartListView extends FrameLayout {
    private String TAG = "wzp-PkAvatartListView";
    /**
     * Holds one entry per running arc animation; push resumes the paused ones, and onAnimationEnd
     * removes each entry.
     */
    private List<ViewState> stateList;
    /**
     * Holds finished child views awaiting reuse; if an entry's view has been collected, it is
     * dropped and a fresh view is inflated.
     */
    private List<WeakReference<View>> weakReferences;
    private List<AvatarAndResult> avatarUrlList;
    /**
     * Set by the first queued entry and never cleared, so only one ticker is started; after
     * destroy, new entries are still queued but no longer shown.
     */
    private boolean isPost;
    private int step = 50;//轨迹偏移量
    private Point startPoint, controlPoint, endPoint;//开始点、控制点及结束点
    /**
     * Shared by all children and only ever increases, up to 3; its value selects which staged
     * pause applies in onAnimationUpdate.
     */
    private int pausedCount;
    private boolean isReverse;//是否翻转方向绘制轨迹
    private Disposable refreshUserResultDis;
    public PkAvatartListView(@NonNull Context context) {
        this(context, null);
    }

    public PkAvatartListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        stateList = new ArrayList<>();
        weakReferences = new ArrayList<>();
        avatarUrlList = new ArrayList<>();
    }

    private void intervalAddAvatar() {
        Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Re-subscribing disposes any previous ticker, so at most one disposable
                        // is held.
                        if (refreshUserResultDis != null && !refreshUserResultDis.isDisposed()) {
                            refreshUserResultDis.dispose();
                        }
                        refreshUserResultDis = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                        // Until onSizeChanged sets startPoint, ticks leave the queue untouched.
                        // After that, each 100 ms tick consumes at most the oldest entry, and the
                        // ticker keeps running while the queue is empty.
                        if (avatarUrlList != null && startPoint != null) {
                            Iterator<AvatarAndResult> iterator = avatarUrlList.iterator();
                            if (iterator.hasNext()) {
                                AvatarAndResult avatarAndResult = iterator.next();
                                stuffAvatarView(avatarAndResult);
                                avatarUrlList.remove(avatarAndResult);
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        AppLogger.logExceptionWithTag(TAG, e, "rotationRefreshUserResult is error");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * 继续执行当前被暂停的动画
     */
    private void push() {
        for (ViewState state:stateList){
            if (state.animator.isPaused()) {
                state.animator.resume();
            }
        }
    }

    private void stuffAvatarView(AvatarAndResult avatarAndResult) {
        if (avatarAndResult == null) {
            return;
        }

        View view = null;
        // Take the oldest recycled view; if its weak reference was cleared, a new view is inflated
        // below.
        if (weakReferences.size() > 0) {
            WeakReference<View> weakRef = weakReferences.get(0);
            view = weakRef.get();
            weakReferences.remove(0);
        }

        if (view == null) {
            // Passing this as parent supplies FrameLayout layout params without attaching;
            // attaching happens in addView.
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_avatar, this, false);
        }

        // The hardware layer stays on while the view moves; onAnimationEnd sets it back to none
        // before removal.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        view.setX(startPoint.x);
        view.setY(startPoint.y);
        view.clearAnimation();
        view.setVisibility(View.GONE);

        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        ImageLoader.loadCropCircle(getContext(), ivAvatar, avatarAndResult.getAvatarUrl(), R.color.hfx_card_normal_bg, R.color.hfx_card_normal_bg);
        ImageView ivRight = null;
        // isReverse picks which of the two badge views is shown.
        if(isReverse){
            ivRight = view.findViewById(R.id.iv_result_right);
        }else{
            ivRight = view.findViewById(R.id.iv_result_left);
        }

        ivRight.setVisibility(View.VISIBLE);

        // Result 0 shows the correct icon, 1 the error icon, and any other value the half-correct
        // icon.
        if (avatarAndResult.getResult() == 0) {
            ivRight.setImageResource(R.drawable.pk_correct);
        } else if (avatarAndResult.getResult() == 1) {
            ivRight.setImageResource(R.drawable.pk_error);
        } else {
            ivRight.setImageResource(R.drawable.result_half_correct);
        }
        // Index 0 makes the newest avatar the first child, drawn beneath older ones; this call
        // goes to the override below.
        addView(view, 0);
    }

    public void addView(String imageUrl, int result, long userId) {
        avatarUrlList.add(new AvatarAndResult(imageUrl, result, userId));
        if (!isPost) {
            isPost = true;
            intervalAddAvatar();
        }
    }

    /**
     * Stops the ticker only; queued entries stay in the list and running animators are not
     * cancelled.
     */
    public void destroy(){
        if(refreshUserResultDis != null && !refreshUserResultDis.isDisposed()){
            refreshUserResultDis.dispose();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, DisplayUtils.formatString("onSizeChanged,w=%d,h=%d", w, h) + "--step=" + step + "--isReverse=" + isReverse);
        if (w != 0 && h != 0) {
            if(isReverse){
                // The points depend on width, height, step and isReverse at sizing time, so
                // setStep and setReverse must come before the view is sized. With w=600, h=400 and
                // step=50, start is (500, 16.7) and end is (−50, 340).
                startPoint = new Point(w - step * 2, step / 3f);
                controlPoint = new Point((w - step) * 0.5f, 0);//终点控制点
                endPoint = new Point(-step, h - 1.2f * step);
            }else {
                // For the same size, the normal direction runs left to right from (0, 16.7) to
                // (550, 340).
                startPoint = new Point(0, step / 3f);
                controlPoint = new Point((w - step) * 0.5f, 0);//终点控制点
                endPoint = new Point(w - step, h - 1.2f * step);
            }
        }
    }

    /**
     * 设置是否翻转轨迹方向
     */
    public void setReverse(boolean isReverse) {
        this.isReverse = isReverse;
    }

    /**
     * 设置步幅 单位px
     */
    public void setStep(int step) {
        this.step = step;
    }

    static class ViewState{
        //轨迹动画
        public Animator animator;
        //即将被移除的view
        public View view;
        //view所处的位置
        public int state;

        public ViewState(Animator animator, View view, int state){
            this.animator=animator;
            this.view=view;
            this.state=state;
        }
    }

    class AvatarAndResult {
        private String avatarUrl;
        private long userId;
        private int result;

        public AvatarAndResult(String avatarUrl, int result, long id) {
            this.avatarUrl = avatarUrl;
            this.result = result;
            this.userId = id;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getResult() {
            return result;
        }

        public long getUserId() {
            return userId;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }

    public static class Point {
        private float y;
        private float x;

        public Point(float x, float y){
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

    @Override
    public void addView(final View child, int index) {
        // ViewGroup.addView throws if the child still has a parent, so a reused view is detached
        // first.
        if(child.getParent()!=null&&child.getParent() instanceof ViewGroup){
            ((ViewGroup)child.getParent()).removeView(child);
        }

        super.addView(child,index);
        // startPoint, controlPoint and endPoint must already be set by onSizeChanged. The arc runs
        // for 1500 ms after a 530 ms delay, and the view animation from resources is set on the
        // child as well.
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(controlPoint),startPoint,endPoint);//初始化属性动画操作，参数分别为：二阶贝塞尔函数、开始点、结束点
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.wx_animation_from_bottom);
        child.setAnimation(animation);
        child.setVisibility(View.VISIBLE);
        final ViewState viewState = new ViewState(animator, child, 0); //存储一组数据状态
        stateList.add(viewState);//例出封装对象集合，可以用来管理动画效果
        animator.setDuration(1500);//动画持续时间
        animator.setStartDelay(530);
        animator.start();//开始动画

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            // Stage of this child, from its horizontal distance to endPoint: 0 is far, 5 is within
            // one step.
            int innerState = 0;

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //根据传入的Bezier函数，通过加速器更新坐标点
                Point p= (Point) animation.getAnimatedValue();
                float x = p.getX();
                float y = p.getY();
                child.setX(x);
                child.setY(y);


                // With step 50, a distance above 250 is stage 0 and skips all pause logic. 200–250
                // is stage 1, 150–200 stage 2, 100–150 stage 3 and 50–100 stage 4. 50 or less is
                // stage 5, which hides the child.
                if (Math.abs(x - endPoint.getX()) > step * 5) {   // 初始状态
                    innerState = 0;
                    return;
                } else if (Math.abs(x - endPoint.getX()) > step * 4) {
                    innerState = 1;
                } else if (Math.abs(x - endPoint.getX()) > step * 3) {
                    innerState = 2;
                } else if (Math.abs(x - endPoint.getX()) > step * 2) {
                    innerState = 3;
                } else if (Math.abs(x - endPoint.getX()) > step) {
                    innerState = 4;
                } else {
                    innerState = 5;
                    child.setVisibility(View.GONE);
                }

                // viewState.state keeps the furthest stage reached, so each stage change is
                // handled once; after all three pauses are used, an avatar stops on entering any
                // stage past 1.
                if ((viewState.state < innerState)) {
                    viewState.state = innerState;
                    //更新状态
                    if (pausedCount == 3 && innerState > 1) {
                        viewState.animator.pause();
                    }

                }
                // With all three pauses used, an avatar in stage 1 resumes every paused animator,
                // and each one runs until its next stage pauses it again.
                if (pausedCount == 3 && innerState == 1) {
                    //继续动画
                    push();
                }

                // Before that, pauses happen in order: the first avatar to reach stage 4 pauses,
                // then one reaching stage 3, then one reaching stage 2, raising pausedCount from 0
                // to 3.
                if (pausedCount == 0 && innerState == 4) {
                    viewState.animator.pause();
                    pausedCount++;
                }
                if (pausedCount == 1 && innerState == 3) {
                    viewState.animator.pause();
                    pausedCount++;
                }

                if(pausedCount==2&&innerState==2) {
                    viewState.animator.pause();
                    pausedCount++;
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Dropping this entry keeps push from resuming a finished animator.
                stateList.remove(viewState);
                //动画结束后移除控件
                View lastChild = getChildAt(getChildCount() - 1);
                // New avatars are inserted at index 0, so the last child is the earliest one still
                // attached, and that one is removed.
                lastChild.setLayerType(View.LAYER_TYPE_NONE, null);
                removeView(lastChild);
                // The view is held only weakly, so it may be collected before stuffAvatarView
                // reuses it.
                weakReferences.add(new WeakReference<>(lastChild));
            }
        });
    }
}
