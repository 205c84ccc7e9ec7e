/*
 * Reacts to play states by showing a loading spinner while preparing or buffering, a start button
 * once prepared, and a mobile-data warning when starting was aborted. Both buttons start playback
 * through the controller's video view. The continue button first sets a flag on the shared
 * PlayerManager instance that allows playback on mobile data. The controller comes from attach,
 * and without it the buttons do nothing.
 */
package support.player.exoaudioplayer.video.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalrorix.wangxiao.R;

import support.player.exoaudioplayer.video.base.PlayerManager;
import support.player.exoaudioplayer.video.base.VideoView;
import support.player.exoaudioplayer.video.controller.ControlComponent;

/**
 * The loading spinner while the video loads or buffers, a play button while it waits to be
 * started, and the mobile-data warning with a button that allows mobile data from then on.
 */
public class PlayerPrepareView extends FrameLayout implements ControlComponent {

    private final View loading;
    private final View startButton;
    private final View netWarning;
    private final TextView netMessage;
    /**
     * Null until attach runs.
     */
    private StandardMediaController controller;

    public PlayerPrepareView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.player_layout_prepare, this, true);
        loading = findViewById(R.id.player_loading);
        startButton = findViewById(R.id.player_start_play);
        netWarning = findViewById(R.id.player_net_warning);
        netMessage = findViewById(R.id.player_net_message);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
        findViewById(R.id.player_continue).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before start() runs, so it is already in place when playback is
                // started again.
                PlayerManager.getInstance().setPlayOnMobileNetwork(true);
                start();
            }
        });
    }

    private void start() {
        // Clicks before attach, or while the controller has no video view, pass without effect.
        if (controller != null && controller.getVideoView() != null) {
            controller.getVideoView().start();
        }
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
        // Each view's visibility is recomputed from the one state, so at most one of the three
        // shows at a time, and states such as playing or error hide all three.
        loading.setVisibility(playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_BUFFERING ? VISIBLE : GONE);
        startButton.setVisibility(playState == VideoView.STATE_PREPARED ? VISIBLE : GONE);
        netWarning.setVisibility(playState == VideoView.STATE_START_ABORT ? VISIBLE : GONE);
        if (playState == VideoView.STATE_START_ABORT) {
            // With no controller or video view the size falls back to 0, which picks the message
            // without a size.
            long size = controller != null && controller.getVideoView() != null ? controller.getVideoView().getSize() : 0;
            if (size > 0) {
                // Bytes are turned into megabytes as a float for the format string; for example,
                // 52428800 bytes gives 50.0.
                netMessage.setText(getContext().getString(R.string.player_mobile_network_size, size / 1024f / 1024f));
            } else {
                netMessage.setText(R.string.player_mobile_network);
            }
        }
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
