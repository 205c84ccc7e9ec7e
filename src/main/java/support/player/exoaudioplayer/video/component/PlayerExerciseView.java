/*
 * Adds an exercise button that appears and disappears with the controls and passes its clicks to a
 * callback set by the caller. It ignores play state, progress and lock changes, and needs nothing
 * from the controller.
 */
package support.player.exoaudioplayer.video.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.jalrorix.wangxiao.R;

import support.player.exoaudioplayer.video.controller.ControlComponent;

/**
 * An exercise button shown with the controls.
 */
public class PlayerExerciseView extends FrameLayout implements ControlComponent {

    /**
     * Hidden at construction; only onVisibilityChanged shows it.
     */
    private final View exerciseButton;
    private OnExerciseCallBack onExerciseCallBack;

    public PlayerExerciseView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.player_layout_exercise, this, true);
        exerciseButton = findViewById(R.id.player_exercise);
        exerciseButton.setVisibility(GONE);
        exerciseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setOnExerciseCallBack, or after it was given null, are ignored.
                if (onExerciseCallBack != null) {
                    onExerciseCallBack.onExercise();
                }
            }
        });
    }

    /**
     * Replaces any earlier callback; passing null makes the button do nothing.
     */
    public void setOnExerciseCallBack(OnExerciseCallBack onExerciseCallBack) {
        this.onExerciseCallBack = onExerciseCallBack;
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
        // The controller passes showing && !locked, so the button also hides while the screen is
        // locked, even though the controls count as shown.
        exerciseButton.setVisibility(isVisible ? VISIBLE : GONE);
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

    public interface OnExerciseCallBack {
        void onExercise();
    }
}
