/*
 * A full-size overlay shown only while the play state is STATE_PLAYBACK_COMPLETED; its button
 * restarts the attached controller's VideoView from the beginning.
 */
package support.player.exoaudioplayer.video.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.jalrorix.wangxiao.R;

import support.player.exoaudioplayer.video.base.VideoView;
import support.player.exoaudioplayer.video.controller.ControlComponent;

/**
 * Shown when the video has played to the end, with a button that plays it again.
 */
public class PlayerCompleteView extends FrameLayout implements ControlComponent {

    private StandardMediaController controller;

    public PlayerCompleteView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.player_layout_complete, this, true);
        // Hidden until onPlayStateChanged reports completion.
        setVisibility(GONE);
        findViewById(R.id.player_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before attach, or on a controller without a VideoView, do nothing.
                if (controller != null && controller.getVideoView() != null) {
                    // replay(true) clears seekOnStart and reloads the source, and the PREPARING
                    // state that follows hides this view again.
                    controller.getVideoView().replay(true);
                }
            }
        });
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
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Every state except completion hides the view, including the IDLE that release sends.
        setVisibility(playState == VideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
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
