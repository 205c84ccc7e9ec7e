/*
 * Draws the bottom control bar for a StandardMediaController. After attach, its buttons call back
 * into the controller (play toggle, full screen, fade timing) and into the controller's VideoView
 * (seek, speed). The controller in turn feeds it visibility, play state, player state and progress
 * through the ControlComponent methods. Speed and definition are picked from popup menus whose
 * item ids are indexes into SPEEDS and hdList. dispatchDraw paints a strip of watched slices under
 * the seek bar.
 */
package support.player.exoaudioplayer.video.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalrorix.wangxiao.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import support.player.exoaudioplayer.video.base.VideoView;
import support.player.exoaudioplayer.video.controller.ControlComponent;

/**
 * The bottom bar: play/pause, times and seek bar, and the optional speed, definition and lesson
 * buttons, then the full-screen button (id fullscreen).
 */
public class PlayerControlView extends FrameLayout implements ControlComponent {

    /**
     * Menu item ids are indexes into this array, so its order is the menu order.
     */
    private static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    private final View bottomBar;
    private final TextView playButton;
    private final TextView currTime;
    private final TextView totalTime;
    private final SeekBar seekBar;
    private final TextView speedButton;
    private final TextView hdButton;
    private final TextView chooseLessonButton;
    private final TextView fullScreenButton;
    /**
     * Starts with two default labels; setHDList replaces them, and menu item ids are indexes into
     * this list.
     */
    private final List<String> hdList = new ArrayList<>();
    private StandardMediaController controller;
    private OnSpeedChangeListener onSpeedChangeListener;
    private OnHdChangeListener onHdChangeListener;
    private OnChooseLessonListener onChooseLessonListener;
    /**
     * setProgress skips its updates while true, so the periodic progress doesn't pull the thumb
     * away from the user's finger.
     */
    private boolean dragging;
    /**
     * Once hide() sets this, onVisibilityChanged no longer shows the bar.
     */
    private boolean hidden;
    private boolean[] progressData;
    private final Paint watchedPaint = new Paint();

    public PlayerControlView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.player_layout_control, this, true);
        bottomBar = findViewById(R.id.player_bottom_bar);
        playButton = findViewById(R.id.player_play);
        currTime = findViewById(R.id.player_curr_time);
        totalTime = findViewById(R.id.player_total_time);
        seekBar = findViewById(R.id.player_seek);
        speedButton = findViewById(R.id.player_speed);
        hdButton = findViewById(R.id.player_hd);
        chooseLessonButton = findViewById(R.id.player_choose_lesson);
        fullScreenButton = findViewById(R.id.fullscreen);
        hdList.add(context.getString(R.string.player_hd));
        hdList.add(context.getString(R.string.player_sd));
        // The bar stays gone until the controller reports visible through onVisibilityChanged.
        bottomBar.setVisibility(GONE);

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.togglePlay();
                }
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.toggleFullScreen();
                }
            }
        });
        speedButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpeedMenu();
            }
        });
        hdButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showHdMenu();
            }
        });
        chooseLessonButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseLessonListener != null) {
                    onChooseLessonListener.onChooseLesson();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only user drags update the label here; setProgress writes both labels
                    // itself.
                    currTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragging = true;
                if (controller != null) {
                    // Stops the controls fading out while the thumb is held.
                    controller.stopFadeOut();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                if (controller != null && controller.getVideoView() != null) {
                    // Progress is in the same milliseconds as the duration given to setMax, so it
                    // can go straight to seekTo; the fade-out timer then restarts.
                    controller.getVideoView().seekTo(seekBar.getProgress());
                    controller.startFadeOut();
                }
            }
        });
    }

    /**
     * Marks the watched parts of the video: each entry is one equal slice of the seek bar, drawn
     * as a strip along its bottom edge while the bar shows.
     */
    public void setProgressData(boolean[] watched) {
        progressData = watched;
        // The colour is resolved on each call, and invalidate redraws the strip.
        watchedPaint.setColor(getResources().getColor(R.color.theme_color));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the strip lies on top of the seek bar.
        super.dispatchDraw(canvas);
        if (progressData == null || progressData.length == 0 || bottomBar.getVisibility() != VISIBLE) {
            return;
        }
        int[] bar = new int[2];
        int[] self = new int[2];
        seekBar.getLocationInWindow(bar);
        getLocationInWindow(self);
        // The difference of the two window positions converts the seek bar's place into this
        // view's coordinates, and the paddings keep the strip within the track.
        float left = bar[0] - self[0] + seekBar.getPaddingLeft();
        float width = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        float bottom = bar[1] - self[1] + seekBar.getHeight();
        // Example: a 500 px track and 10 entries give 50 px slices, so a true entry 3 fills x from
        // left+150 to left+200 in a strip 4 px high.
        float slice = width / progressData.length;
        for (int i = 0; i < progressData.length; i++) {
            if (progressData[i]) {
                canvas.drawRect(left + i * slice, bottom - 4, left + (i + 1) * slice, bottom, watchedPaint);
            }
        }
    }

    public void setSpeedVisible(boolean visible) {
        speedButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnChangePlaySpeedCallBack(OnSpeedChangeListener listener) {
        this.onSpeedChangeListener = listener;
    }

    public void setHDVisible(boolean visible) {
        hdButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The definitions offered by the definition button, the first one being the current.
     */
    public void setHDList(List<String> list) {
        hdList.clear();
        hdList.addAll(list);
        // The list must hold at least one entry, since get(0) throws on an empty list; the entries
        // are copied, so later changes to the caller's list don't reach the menu.
        hdButton.setText(list.get(0));
    }

    public void setOnChangePlayHDCallBack(OnHdChangeListener listener) {
        this.onHdChangeListener = listener;
    }

    public void setChooseLessonVisible(boolean visible) {
        chooseLessonButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setChooseLessonDrawable(int drawableRes) {
        chooseLessonButton.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    public void setChooseLessonTitle(String title) {
        chooseLessonButton.setText(title);
    }

    public void setOnChooseLessonCallBack(OnChooseLessonListener listener) {
        this.onChooseLessonListener = listener;
    }

    /**
     * Removes the bar for good; taps on the video no longer bring it back.
     */
    public void hide() {
        hidden = true;
        // Only this view is hidden; the other components of the controller stay.
        setVisibility(GONE);
    }

    private void showSpeedMenu() {
        PopupMenu menu = new PopupMenu(getContext(), speedButton);
        for (int i = 0; i < SPEEDS.length; i++) {
            menu.getMenu().add(0, i, i, formatSpeed(SPEEDS[i]));
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                float speed = SPEEDS[item.getItemId()];
                // 1.0 shows the plain speed label, and other speeds show their value, such as
                // 1.25X.
                speedButton.setText(speed == 1.0f ? getContext().getString(R.string.player_speed) : formatSpeed(speed));
                // A set listener takes over: the VideoView's speed is then changed only if the
                // listener does it.
                if (onSpeedChangeListener != null) {
                    onSpeedChangeListener.onSpeedChanged(speed);
                } else if (controller != null && controller.getVideoView() != null) {
                    controller.getVideoView().setSpeed(speed);
                }
                return true;
            }
        });
        menu.show();
    }

    private void showHdMenu() {
        PopupMenu menu = new PopupMenu(getContext(), hdButton);
        for (int i = 0; i < hdList.size(); i++) {
            menu.getMenu().add(0, i, i, hdList.get(i));
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String hd = hdList.get(item.getItemId());
                // Only the label changes here; switching the source is left to the listener.
                hdButton.setText(hd);
                if (onHdChangeListener != null) {
                    onHdChangeListener.onHdChange(hd);
                }
                return true;
            }
        });
        menu.show();
    }

    private static String formatSpeed(float speed) {
        // The US symbols keep a dot as the decimal separator on every device locale: 0.75 gives
        // 0.75X and 2.0 gives 2X.
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(speed) + "X";
    }

    /**
     * mm:ss, or h:mm:ss from one hour on.
     */
    static String formatTime(long millis) {
        // Negative input clamps to 0: 65000 ms gives 01:05, and 3725000 ms, which is 3725 s, gives
        // 1:02:05.
        long totalSeconds = Math.max(millis, 0) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    public void attach(StandardMediaController controller) {
        this.controller = controller;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // After hide(), visibility changes from the controller are ignored.
        if (!hidden) {
            bottomBar.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Buffering counts as playing, so the button offers pause.
        boolean playing = playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_BUFFERING;
        playButton.setText(playing ? R.string.player_pause : R.string.player_play);
        // IDLE, sent on release, empties both the played and the buffered part of the bar.
        if (playState == VideoView.STATE_IDLE) {
            seekBar.setProgress(0);
            seekBar.setSecondaryProgress(0);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        fullScreenButton.setText(playerState == VideoView.PLAYER_FULL_SCREEN ? R.string.player_exit_fullscreen : R.string.player_fullscreen);
    }

    @Override
    public void setProgress(int duration, int position) {
        if (dragging) {
            return;
        }
        // A zero duration leaves the bar untouched, while the labels still show 00:00.
        if (duration > 0) {
            seekBar.setMax(duration);
            seekBar.setProgress(position);
            if (controller != null && controller.getVideoView() != null) {
                // The long cast keeps duration times percentage from overflowing int: a 40% buffer
                // of a 200000 ms video gives 80000.
                seekBar.setSecondaryProgress((int) (duration * (long) controller.getVideoView().getBufferedPercentage() / 100));
            }
        }
        totalTime.setText(formatTime(duration));
        currTime.setText(formatTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    public interface OnSpeedChangeListener {
        void onSpeedChanged(float speed);
    }

    public interface OnHdChangeListener {
        void onHdChange(String hd);
    }

    public interface OnChooseLessonListener {
        void onChooseLesson();
    }
}
