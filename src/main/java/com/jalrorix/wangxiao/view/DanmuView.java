/*
 * Overlay that floats one avatar item per queued user across the screen from right to left.
 * addUser queues a user and tries to show the next one. showNextDanmu dequeues a user, inflates
 * the item, loads the avatar and slides the item past the left edge. When the slide ends it
 * removes the item and shows the next. A start less than 800 ms after the previous one is
 * postponed through the handler, whose messages lead back to showNextDanmu. Detaching drops
 * pending messages and the queue, after which both entry points return at once.
 */
package com.jalrorix.wangxiao.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.bean.Room;

import java.util.ArrayList;
import java.util.List;

import support.namibox.commonlib.view.CircleImageView;
import support.namibox.tools.ImageLoader;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;

public class DanmuView extends FrameLayout implements Handler.Callback {
    private List<Room.User> userQueue = new ArrayList<>();
    private Handler handler;
    private Context context;
    /**
     * Wall-clock time of the last item start, used to space starts apart.
     */
    private long lastShowTime;

    public DanmuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        handler = new Handler(this);
    }

    private int[] getScreenWidth() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        return new int[]{width, height};
    }

    @Override
    public boolean handleMessage(Message msg) {
        showNextDanmu();
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
        userQueue.clear();
        // A null queue marks the view as detached; addUser and showNextDanmu check for it.
        userQueue = null;
    }

    private void showNextDanmu() {
        if (userQueue == null || userQueue.size() == 0) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        long internal = currentTime - lastShowTime;
        // The retry lands 2000 ms after the previous start: an item shown 300 ms ago leads to a
        // retry in 1700 ms.
        if (internal < 800) {
            handler.sendEmptyMessageDelayed(0, 2000 - internal);
            AppLogger.infoWithTag("Shelter", "2000 - internal = " + (2000 - internal));
            return;
        }
        lastShowTime = currentTime;
        LayoutInflater inflater = LayoutInflater.from(context);
        LayoutParams params;
        final View itemView = inflater.inflate(R.layout.layout_favor_danmu, this, false);
        int itemWidth = DisplayUtils.dp2px(context, 155);
        final Room.User user = userQueue.remove(0);
        CircleImageView headView = itemView.findViewById(R.id.headerView);
        ImageLoader.into2(context, user.head_img, headView);
        params = new LayoutParams(itemWidth, DisplayUtils.dp2px(context, 40));
        this.addView(itemView, params);
        final ObjectAnimator animator;
        int[] width = getScreenWidth();
        // Whole seconds for the slide, about 528 px per second. A 1080 px screen and a 465 px item
        // give 1545 / 528 = 2, so 2000 ms, because integer division truncates.
        int interval = (width[0] + itemWidth) / 528;
        animator = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X, width[0], -itemWidth);
        animator.setDuration(interval * 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each finished slide frees its view and pulls the next queued user, so the queue
                // drains even when no new users are added.
                removeView(itemView);
                showNextDanmu();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public void addUser(Room.User user) {
        if (userQueue == null) {
            return;
        }
        userQueue.add(user);
        showNextDanmu();
    }
}
