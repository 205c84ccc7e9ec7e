/*
 * Provides a top bar that appears and disappears with the controls and shows a title set by the
 * caller. A click on back leaves full screen when the video view is in full screen, and otherwise
 * calls the listener. Whether the back button shows at all is decided once, in attach, from the
 * controller's isShowBack.
 */
package support.player.exoaudioplayer.video.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalrorix.wangxiao.R;

import support.player.exoaudioplayer.video.base.VideoView;
import support.player.exoaudioplayer.video.controller.ControlComponent;

/**
 * The top bar with a back button and the title, shown with the controls. Back leaves full
 * screen first; outside it, it calls the OnBackListener.
 */
public class PlayerTitleView extends FrameLayout implements ControlComponent {

    private final View titleBar;
    private final View backButton;
    private final TextView titleText;
    private StandardMediaController controller;
    /**
     * Set through setOnBackCallBack; while null, back outside full screen does nothing.
     */
    private OnBackListener onBackListener;

    public PlayerTitleView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.player_layout_title, this, true);
        titleBar = findViewById(R.id.player_title_bar);
        backButton = findViewById(R.id.player_back);
        titleText = findViewById(R.id.player_title);
        titleBar.setVisibility(GONE);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a controller or a video view, the full-screen branch is skipped and the
                // click goes straight to the listener.
                VideoView videoView = controller != null ? controller.getVideoView() : null;
                if (videoView != null && videoView.isFullScreen()) {
                    videoView.stopFullScreen();
                } else if (onBackListener != null) {
                    onBackListener.onBack();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setOnBackCallBack(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    @Override
    public void attach(StandardMediaController controller) {
        this.controller = controller;
        // The controller is read here, so attach needs a non-null one. Visibility is not updated
        // later, so only the value at attach time counts; StandardMediaController.isShowBack
        // returns true.
        backButton.setVisibility(controller.isShowBack() ? VISIBLE : GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // The controller passes showing && !locked, so the bar also hides while locked.
        titleBar.setVisibility(isVisible ? VISIBLE : GONE);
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

    public interface OnBackListener {
        void onBack();
    }
}
