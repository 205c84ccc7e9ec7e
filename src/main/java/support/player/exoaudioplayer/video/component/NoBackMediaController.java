package support.player.exoaudioplayer.video.component;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A StandardMediaController whose title bar has no back button.
 */
public class NoBackMediaController extends StandardMediaController {

    public NoBackMediaController(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean isShowBack() {
        return false;
    }
}
