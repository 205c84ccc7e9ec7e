package support.player.exoaudioplayer.video.component;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jalrorix.wangxiao.R;

import support.namibox.tools.ImageLoader;
import support.player.exoaudioplayer.video.base.VideoView;
import support.player.exoaudioplayer.video.controller.ControlComponent;

/**
 * A logo over the top corner of the video, and a cover image over the whole player that stays
 * until the video starts playing.
 */
public class PlayerLogoView extends FrameLayout implements ControlComponent {

    private final ImageView logoView;
    private ImageView coverView;
    private boolean started;

    public PlayerLogoView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.player_layout_logo, this, true);
        logoView = findViewById(R.id.player_logo);
    }

    /**
     * @param width  logo width in dp, 0 for the image's own size
     * @param height logo height in dp, 0 for the image's own size
     */
    public void setLogo(String logoUrl, int width, int height) {
        if (TextUtils.isEmpty(logoUrl)) {
            logoView.setVisibility(GONE);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = logoView.getLayoutParams();
        params.width = width > 0 ? (int) (width * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? (int) (height * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
        logoView.setLayoutParams(params);
        logoView.setVisibility(VISIBLE);
        ImageLoader.into2(getContext(), logoUrl, logoView);
    }

    /**
     * Puts the cover image into root, over the player, until playback starts.
     */
    public void attachTo(FrameLayout root, Activity activity, String coverUrl) {
        if (root == null || TextUtils.isEmpty(coverUrl) || started) {
            return;
        }
        coverView = new ImageView(activity);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageLoader.into2(activity, coverUrl, coverView);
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
        if (playState == VideoView.STATE_PLAYING) {
            started = true;
            if (coverView != null) {
                coverView.setVisibility(GONE);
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
