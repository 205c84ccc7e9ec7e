/*
 * Shows short white-on-background messages in two ways. The first is an overlay view attached over
 * an activity's content frame, which fades the message in and out. The second is a static helper
 * that wraps a similarly styled TextView in a system Toast placed near the bottom of the screen.
 * The overlay view must be built once per activity and then reused through show. It stays attached
 * to the content container after fading out, and is only hidden.
 */
package support.jalrorix.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrorix.wangxiao.R;

import support.namibox.util.DisplayUtils;

public class NToast extends FrameLayout {
    /**
     * True from the start of the fade-in until the fade-out ends. While it is set, show only
     * replaces the text and does not restart the animation.
     */
    private boolean animating;
    private ViewGroup contentContainer;
    private TextView messageView;
    private View toastView;

    public NToast(Activity activity, int style) {
        super(activity);
        contentContainer = activity.findViewById(android.R.id.content);
        // Style 0 selects the compact layout; every other value selects the larger layout with an
        // icon.
        if (style == 0) {
            initSmallStyle();
        } else {
            initLargeStyle();
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        toastView.setLayoutParams(params);
        addView(toastView);
        // The overlay fills the content frame, so the centered toastView sits in the middle of the
        // activity's content area.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Attaching here makes the overlay part of the activity's view tree; the constructor is
        // the only place it is added.
        contentContainer.addView(this);
    }

    private void initLargeStyle() {
        messageView = new TextView(getContext());
        messageView.setBackgroundResource(R.drawable.toast_bg2);
        messageView.setGravity(Gravity.CENTER);
        // The maximum width is the screen width minus 400px on tablets or 200px otherwise. For
        // example, a 1080px-wide phone gives an 880px limit.
        int margin = DisplayUtils.isTablet(getContext()) ? 400 : 200;
        messageView.setMaxWidth(DisplayUtils.getScreenSize(getContext())[0] - margin);
        int padding = DisplayUtils.dp2px(getContext(), 16.0f);
        messageView.setPadding(padding, padding, padding, padding);
        // Without a unit argument, the size is in scaled pixels (sp).
        messageView.setTextSize(14.0f);
        messageView.setVisibility(INVISIBLE);
        messageView.setTextColor(Color.WHITE);
        messageView.setCompoundDrawablePadding(padding);
        // Places the icon above the text, separated by the same 16dp used for padding.
        messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.toast_icon, 0, 0);
        // Elevation requires API 21, so older devices show the view without a shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            messageView.setElevation(DisplayUtils.dp2px(getContext(), 6.0f));
        }
        toastView = messageView;
    }

    private void initSmallStyle() {
        messageView = new TextView(getContext());
        messageView.setBackgroundResource(R.drawable.toast_bg2);
        messageView.setGravity(Gravity.CENTER);
        int margin = DisplayUtils.isTablet(getContext()) ? 400 : 200;
        messageView.setMaxWidth(DisplayUtils.getScreenSize(getContext())[0] - margin);
        int pV = DisplayUtils.dp2px(getContext(), 10.0f);
        int pH = DisplayUtils.dp2px(getContext(), 18.0f);
        messageView.setPadding(pH, pV, pH, pV);
        // The unit is pixels, matching the dimension resource, which is already resolved to pixels.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.toast_size));
        messageView.setVisibility(INVISIBLE);
        messageView.setTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            messageView.setElevation(DisplayUtils.dp2px(getContext(), 6.0f));
        }
        toastView = messageView;
    }

    /**
     * Fades in over 500ms, then waits 1500ms and fades out over 500ms, so a message stays up for
     * about 2.5 seconds in total.
     */
    public void show(String message) {
        // Both views are made visible again because the previous fade-out left them GONE.
        setVisibility(VISIBLE);
        toastView.setVisibility(VISIBLE);
        messageView.setText(message);
        if (!animating) {
            // Alpha is reset to zero so that every fade-in starts fully transparent.
            toastView.setAlpha(0.0f);
            this.animating = true;
            this.toastView.animate().alpha(1.0f).setDuration(500).setStartDelay(0).setInterpolator(new LinearInterpolator()).setListener(null).setListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    // This second animation starts only when the fade-in ends, and its start delay
                    // is the time the message stays fully visible.
                    toastView.animate().alpha(0.0f).setDuration(500).setInterpolator(new LinearInterpolator()).setStartDelay(1500).setListener(null).setListener(new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator anim) {
                            toastView.setVisibility(GONE);
                            // Hiding the full-screen overlay as well keeps it from covering the
                            // content once the message is gone.
                            setVisibility(GONE);
                            animating = false;
                        }
                    }).start();
                }
            }).start();
        }
    }

    public static void showToast(Context context, String msg) {
        try {
            // The application context is used for the view and the Toast, so neither keeps a
            // reference to the calling activity.
            TextView contentTV = new TextView(context.getApplicationContext());
            contentTV.setBackgroundResource(R.drawable.toast_bg2);
            contentTV.setGravity(Gravity.CENTER);
            int margin = DisplayUtils.isTablet(context) ? 400 : 200;
            int maxWidth = DisplayUtils.getScreenSize(context)[0] - margin;
            contentTV.setMaxWidth(maxWidth);
            int pV = DisplayUtils.dp2px(context, 10.0f);
            int pH = DisplayUtils.dp2px(context, 18.0f);
            contentTV.setPadding(pH, pV, pH, pV);
            contentTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.toast_size));
            contentTV.setTextColor(Color.WHITE);
            contentTV.setText(msg);
            Toast toast = new Toast(context.getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            // The y offset is 20% of the screen height measured from the bottom. For example, a
            // 1920px-high screen gives 384px.
            toast.setGravity(Gravity.BOTTOM, 0, (int) (((float) DisplayUtils.getScreenSize(context)[1]) * 0.2f));
            toast.setView(contentTV);
            toast.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
