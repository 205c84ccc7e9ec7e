/*
 * A FrameLayout that scrolls queued wish texts one at a time from just off the right edge of the
 * screen to past the left edge. addDanmu queues a text and posts a message; both handleMessage and
 * each animation end call showDanmu with a random slot from 0 to 2. showDanmu inflates an item,
 * shows only that slot's row with the text and a head image, and runs a linear translation
 * animator. The text queue, the last shown time and slot, and intervalSeconds are shared between
 * calls; release, also run on detach, empties the queue, drops pending messages and removes all
 * children.
 */
package support.namibox.danmu;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrorix.wangxiao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import support.namibox.commonlib.view.CircleImageView;
import support.namibox.tools.ImageLoader;
import support.namibox.util.AnswerCache;
import support.namibox.util.DisplayUtils;

public class WishDanmuView extends FrameLayout implements Handler.Callback{

    /**
     * First-in first-out queue: every item shown removes the head, and release sets it to null,
     * which showDanmu treats as empty.
     */
    private List<String> danmuTexts = new ArrayList<>();
    /**
     * Slot of the previous item, -1 until the first item is shown.
     */
    private int lastIndex = -1;
    private Context context;
    private Handler handler;
    private long lastShowTime;
    /**
     * Seconds the last item took to cross, recomputed per item; 0.3 of it is also the minimum gap
     * between starts, 600 ms with the initial 2.
     */
    private int intervalSeconds = 2;

    public WishDanmuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
        // The handler uses the constructing thread's looper, with this view as its callback.
        handler = new Handler(this);
    }

    private int[] getScreenSize() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return new int[] {outMetrics.widthPixels, outMetrics.heightPixels};
    }

    @Override
    public boolean handleMessage(Message msg) {
        showDanmu(new Random().nextInt(3));
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    private void showDanmu(int index) {
        if (danmuTexts == null || danmuTexts.size() == 0) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Too soon means within 0.3 × intervalSeconds seconds of the last start; an interval of 5
        // gives 1500 ms.
        boolean tooSoon = (currentTime - lastShowTime) < 1000 * (intervalSeconds * 0.3F);
        if (tooSoon) {//距上次显示时间过短，延后再试
            // Waits out the rest of the gap: last start 400 ms ago with interval 5 gives a delay
            // of 1100 ms.
            long stayTime = Math.abs((long) (1000 * (intervalSeconds * 0.3F)) - (currentTime - lastShowTime));
            handler.sendEmptyMessageDelayed(0, stayTime);
            return;
        }
        lastShowTime = currentTime;

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_wish_item, this, false);
        View itemOne = contentView.findViewById(R.id.item_one);
        TextView content = contentView.findViewById(R.id.content);
        CircleImageView headerView = contentView.findViewById(R.id.headerView);

        View itemTwo = contentView.findViewById(R.id.item_two);
        TextView contentTwo = contentView.findViewById(R.id.content_two);
        CircleImageView headerViewTwo = contentView.findViewById(R.id.headerView_two);

        View itemThree = contentView.findViewById(R.id.item_three);
        TextView contentThree = contentView.findViewById(R.id.content_three);
        CircleImageView headerViewThree = contentView.findViewById(R.id.headerView_three);

        // The same slot is never used twice running: a repeat moves to the next slot, wrapping 2
        // to 0.
        if(lastIndex != -1){
            if (lastIndex == index) {
                if (index == 2) {//最后一种了换成第一种
                    index = 0;
                }else {
                    index ++ ;
                }
            }
        }

        if (index == 0) {
            itemOne.setVisibility(VISIBLE);
            itemTwo.setVisibility(INVISIBLE);
            itemThree.setVisibility(INVISIBLE);
            content.setText(danmuTexts.remove(0));
            // Each slot loads the head image URL looked up for the id DisplayUtils returns, with
            // the round default drawable as placeholder and error image.
            ImageLoader.loadIntoWithResIds(context,
                    AnswerCache.getHeadImageUrl(context,DisplayUtils.getUserId(context)),
                    R.drawable.shape_round_default_avator,
                    R.drawable.shape_round_default_avator, false, 1, headerView);
        } else if (index == 1) {
            itemOne.setVisibility(INVISIBLE);
            itemTwo.setVisibility(VISIBLE);
            itemThree.setVisibility(INVISIBLE);
            contentTwo.setText(danmuTexts.remove(0));
            ImageLoader.loadIntoWithResIds(context,
                    AnswerCache.getHeadImageUrl(context,DisplayUtils.getUserId(context)),
                    R.drawable.shape_round_default_avator,
                    R.drawable.shape_round_default_avator, false, 1, headerViewTwo);

        } else {
            itemOne.setVisibility(INVISIBLE);
            itemTwo.setVisibility(INVISIBLE);
            itemThree.setVisibility(VISIBLE);
            contentThree.setText(danmuTexts.remove(0));
            ImageLoader.loadIntoWithResIds(context,
                    AnswerCache.getHeadImageUrl(context,DisplayUtils.getUserId(context)),
                    R.drawable.shape_round_default_avator,
                    R.drawable.shape_round_default_avator, false, 1, headerViewThree);
        }
        lastIndex = index;
        int[] screenSize = getScreenSize();

        // Measured before being attached, so this is the item's natural width.
        int itemWidth = measureWidth(contentView);
        int layoutWidth = itemWidth;

        // A width of 10px or less falls back to dp2px of twice the screen width for the layout
        // only; the measured width is still used for the animation.
        if (itemWidth <= 10) {//未测出宽度时使用默认宽度
            layoutWidth = DisplayUtils.dp2px(context, screenSize[0] * 2);
        }

        LayoutParams params = new LayoutParams(layoutWidth, LayoutParams.WRAP_CONTENT);

        addView(contentView, params);

        // Integer division gives a speed of about 400 px per second: screen 1080 and item 520 give
        // 4 seconds; a total under 400 gives 0 and an animation with no duration.
        intervalSeconds = (screenSize[0] + itemWidth) / 400;
        // Starts at the right screen edge and ends when the item's right edge reaches x = 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_X, screenSize[0], -itemWidth);
        animator.setDuration(intervalSeconds * 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the finished item and starting the next keeps the chain going while
                // texts remain; an empty queue ends it until addDanmu posts again.
                removeView(contentView);
                showDanmu(new Random().nextInt(3));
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

    /**
     * Queues a text and asks the handler to show the next one, spaced after the one before.
     */
    public void addDanmu(String text) {
        danmuTexts.add(text);
        // The message reaches handleMessage, so the text is shown through the same spacing check
        // as any other item.
        handler.sendEmptyMessage(0);
    }

    private int measureWidth(View view) {
        // An UNSPECIFIED spec with size 0 puts no limit on the view, so it reports the width its
        // content wants.
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }

    public void release(){
        // A running animator still ends later and calls removeView and showDanmu, which returns at
        // once on the null queue.
        if (danmuTexts != null) {
            danmuTexts.clear();
            danmuTexts = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        removeAllViews();
    }

}
