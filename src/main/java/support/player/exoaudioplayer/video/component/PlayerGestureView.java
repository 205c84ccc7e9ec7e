/*
 * Draws the feedback box for drag gestures. The controller finds this component by its type and
 * calls onStartSlide when a drag begins, one of the change methods on each move, and onStopSlide
 * when the finger lifts. Seek feedback is text only, while brightness and volume also fill the
 * progress bar with the percent. Every ControlComponent callback is empty, so only those direct
 * calls drive it.
 */
package support.player.exoaudioplayer.video.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalrorix.wangxiao.R;

import java.util.Locale;

import support.player.exoaudioplayer.video.controller.ControlComponent;

/**
 * The box in the middle of the video that shows the target of a seek, brightness or volume drag
 * while the finger moves.
 */
public class PlayerGestureView extends FrameLayout implements ControlComponent {

    private final View box;
    private final TextView text;
    private final ProgressBar progress;

    public PlayerGestureView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.player_layout_gesture, this, true);
        box = findViewById(R.id.player_gesture_box);
        text = findViewById(R.id.player_gesture_text);
        progress = findViewById(R.id.player_gesture_progress);
        // Hidden until a drag starts.
        box.setVisibility(GONE);
    }

    public void onStartSlide() {
        box.setVisibility(VISIBLE);
    }

    public void onStopSlide() {
        box.setVisibility(GONE);
    }

    public void onPositionChange(int slidePosition, int currentPosition, int duration) {
        // The bar is only meaningful for percent values, so a seek hides it in case an earlier
        // brightness or volume drag left it shown.
        progress.setVisibility(GONE);
        // The controller passes the position at drag start as currentPosition, so a target at or
        // after it reads as forward and one before it as rewind; for example, 65000 from a start
        // of 60000 is forward, 55000 is rewind.
        int textId = slidePosition >= currentPosition ? R.string.player_gesture_forward : R.string.player_gesture_rewind;
        text.setText(getContext().getString(textId, PlayerControlView.formatTime(slidePosition), PlayerControlView.formatTime(duration)));
    }

    public void onBrightnessChange(int percent) {
        showPercent(R.string.player_gesture_brightness, percent);
    }

    public void onVolumeChange(int percent) {
        showPercent(R.string.player_gesture_volume, percent);
    }

    private void showPercent(int textId, int percent) {
        progress.setVisibility(VISIBLE);
        progress.setProgress(percent);
        // %% prints a literal percent sign, and Locale.US keeps the number in ASCII digits; a
        // volume of 40 gives the label followed by "40%".
        text.setText(String.format(Locale.US, "%s %d%%", getContext().getString(textId), percent));
    }

    @Override
    public void attach(StandardMediaController controller) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
