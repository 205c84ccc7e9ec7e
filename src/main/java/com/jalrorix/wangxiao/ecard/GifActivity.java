/*
 * Full-screen viewer for a cached GIF, sized to fit the screen. It zooms in from the launching
 * view's on-screen bounds and zooms back there on exit. onCreate loads the file from the cache dir
 * under the MD5 of the gif_url extra, falls back to a plain Drawable if GIF decoding fails, and
 * sizes the view. showGif then waits for the first pre-draw pass, so computeStartTransform
 * measures the laid-out view before playEnterAnimation runs. exitWithAnimation reuses the start
 * values stored by that pass and finishes the activity when it ends.
 */
package com.jalrorix.wangxiao.ecard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalrorix.wangxiao.R;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

import support.namibox.util.DisplayUtils;
import support.namibox.util.Md5Util;
import support.jalrorix.util.PageTracker;

public class GifActivity extends AppCompatActivity {
    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private View bgLayout;
    private ImageView gifView;
    private String gifUrl;
    private Drawable gifDrawable;
    /**
     * Start values from computeStartTransform, shared by the enter and exit animations.
     */
    private int startTranslationX;
    private int startTranslationY;
    private float startScaleX;
    private float startScaleY;
    private int screenWidth;
    private int screenHeight;
    /**
     * Extra scale from the gif_ratio extra, default 1, applied together with density to the
     * intrinsic size.
     */
    private float gifRatio;
    private float density;
    /**
     * Screen rectangle of the launching view, from the Intent; the zoom math needs it non-null.
     */
    private Rect sourceBounds;
    private PageTracker sceneHelper;
    private AnimationListener animationListener = new AnimationListener() {
        @Override
        public void onAnimationCompleted(int loopNumber) {
        }
    };

    /**
     * Plays the enter animation in reverse over 200 ms. The pivot stays at 0,0 from
     * playEnterAnimation, so the view shrinks toward the same corner it grew from.
     */
    private void exitWithAnimation() {
        ObjectAnimator gifAnimation = ObjectAnimator.ofPropertyValuesHolder(
                gifView,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.8f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, startScaleX),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, startScaleY),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startTranslationX),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startTranslationY)
        );

        ObjectAnimator bgAnimation = ObjectAnimator.ofPropertyValuesHolder(
                bgLayout,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.1f)
        );
        bgAnimation.removeAllListeners();
        bgAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Finishing waits for the fade to end; overridePendingTransition(0, 0) drops the
                // window transition after it.
                finish();
                overridePendingTransition(0, 0);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200L);
        set.setInterpolator(decelerateInterpolator);
        set.playTogether(gifAnimation, bgAnimation);
        set.start();
    }

    /**
     * Uses intrinsic size times gifRatio times density when that fits. If either side reaches the
     * screen size, it fits the image inside the screen and keeps its aspect. For example, 2000 by
     * 1000 on a 1080 by 1920 screen: ratio 2 exceeds 0.5625, giving 1080 by 540.
     */
    private void fitImageSize() {
        ViewGroup.LayoutParams params = gifView.getLayoutParams();
        int w = (int) (gifDrawable.getIntrinsicWidth() * gifRatio * density);
        int h = (int) (gifDrawable.getIntrinsicHeight() * gifRatio * density);
        if (w >= screenWidth || h >= screenHeight) {
            //大图的情况要自己计算一下
            float ratio = w * 1.f / h;
            if (ratio > screenWidth * 1.f / screenHeight) {
                params.width = screenWidth;
                params.height = (int) (screenWidth / ratio);
            } else {
                params.width = (int) (screenHeight * ratio);
                params.height = screenHeight;
            }
        } else {
            params.width = w;
            params.height = h;
        }
        gifView.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        exitWithAnimation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        gifUrl = intent.getStringExtra("gif_url");
        // Only a file already cached under the URL's MD5 is shown; a missing one ends the activity
        // with a toast before any view is set.
        File file = new File(getCacheDir(), Md5Util.md5(gifUrl));
        if (!file.exists()) {
            DisplayUtils.showToast(this, getString(R.string.wx_unexist_pic));
            finish();
            return;
        }
        density = getResources().getDisplayMetrics().density;
        gifRatio = intent.getFloatExtra("gif_ratio", 1f);
        sourceBounds = intent.getSourceBounds();
        setContentView(R.layout.activity_gif);

        bgLayout = findViewById(R.id.bg_layout);
        gifView = findViewById(R.id.gif);

        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sceneHelper = new PageTracker(this, 3, 3);
        try {
            GifDrawable gifDrawable = new GifDrawable(file);
            // A loop count of 0 makes the GIF repeat without end.
            gifDrawable.setLoopCount(0);
            gifDrawable.addAnimationListener(animationListener);
            this.gifDrawable = gifDrawable;
        } catch (IOException e) {
            e.printStackTrace();
            // Files the GIF decoder rejects are still tried as ordinary images.
            this.gifDrawable = Drawable.createFromPath(file.getAbsolutePath());
        }
        Point point = new Point();
        // Display size, used by fitImageSize as the bound for large images.
        getWindowManager().getDefaultDisplay().getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        fitImageSize();
        showGif();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a GifDrawable is recycled; a fallback Drawable is left as is.
        if (gifDrawable != null && gifDrawable instanceof GifDrawable) {
            ((GifDrawable) gifDrawable).recycle();
            gifDrawable = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sceneHelper.onResume();
    }

    private void showGif() {
        gifView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing the listener first makes the transform and enter animation run
                        // just once, on the first frame after layout, when global bounds are
                        // valid.
                        gifView.getViewTreeObserver().removeOnPreDrawListener(this);
                        computeStartTransform();
                        playEnterAnimation();
                        return true;
                    }
                });

        if (gifDrawable instanceof GifDrawable) {
            GifDrawable drawable = (GifDrawable) gifDrawable;
            drawable.start();
        }
        gifView.setImageDrawable(gifDrawable);
    }

    private void computeStartTransform() {
        Rect bounds = new Rect();
        gifView.getGlobalVisibleRect(bounds);
        // Scale maps the view's laid-out size onto the source size, and translation moves its
        // top-left corner onto the source's. For example, a 100 by 100 source at (50, 200) and a
        // 1000 by 1000 view at (40, 400) give scale 0.1 and shift (10, -200).
        startScaleX = sourceBounds.width() * 1.f / bounds.width();
        startScaleY = sourceBounds.height() * 1.f / bounds.height();
        startTranslationX = sourceBounds.left - bounds.left;
        startTranslationY = sourceBounds.top - bounds.top;
    }

    private void playEnterAnimation() {
        // Pivot 0,0 pairs with the top-left translation, so the scaled view covers exactly the
        // source rectangle before it grows.
        gifView.setPivotX(0);
        gifView.setPivotY(0);
        gifView.setScaleX(startScaleX);
        gifView.setScaleY(startScaleY);
        gifView.setTranslationX(startTranslationX);
        gifView.setTranslationY(startTranslationY);
        gifView.setAlpha(0.8f);
        bgLayout.setAlpha(0.1f);

        ObjectAnimator gifAnimation = ObjectAnimator.ofPropertyValuesHolder(
                gifView,
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f)
        );

        ObjectAnimator bgAnimation = ObjectAnimator.ofPropertyValuesHolder(
                bgLayout,
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f)
        );

        AnimatorSet set = new AnimatorSet();
        set.setDuration(200L);
        set.setInterpolator(decelerateInterpolator);
        set.playTogether(gifAnimation, bgAnimation);
        set.start();
    }
}
