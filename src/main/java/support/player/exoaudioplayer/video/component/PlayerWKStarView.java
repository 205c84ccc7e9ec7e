/*
 * Provides a star toggle for one id. init reads whether the id is marked from a private
 * SharedPreferences file. Each click flips the mark, writes it back, updates the label and
 * selected state, and shows a toast. The button shows only while the controls are visible and the
 * id is non-empty, so until init gives an id it stays hidden and clicks are ignored.
 */
package support.player.exoaudioplayer.video.component;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.jalrorix.wangxiao.R;

import support.player.exoaudioplayer.video.controller.ControlComponent;

/**
 * A star button shown with the controls that marks the lesson with the given id; the mark is
 * kept on the device.
 */
public class PlayerWKStarView extends FrameLayout implements ControlComponent {

    /**
     * Name of the preferences file; each id is a boolean key in it, and a missing key reads as not
     * marked.
     */
    private static final String PREFS = "player_star";

    private final TextView starButton;
    private String starId;
    private boolean starred;

    public PlayerWKStarView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.player_layout_star, this, true);
        starButton = findViewById(R.id.player_star);
        starButton.setVisibility(GONE);
        starButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * Reads the mark of this id. Without an id the button stays hidden.
     */
    public void init(String starId, Activity activity) {
        this.starId = starId;
        // An empty or null id reads as not marked without opening the preferences.
        starred = !TextUtils.isEmpty(starId) && getPrefs(activity).getBoolean(starId, false);
        updateText();
    }

    private void toggle() {
        // Guards against clicks before init or with an empty id, which would otherwise write a
        // mark under a null or empty key.
        if (TextUtils.isEmpty(starId)) {
            return;
        }
        starred = !starred;
        // Uses the view's context rather than the activity given to init; the same file name
        // reaches the same app preferences. apply() updates the in-memory value at once and writes
        // to disk in the background.
        getPrefs(getContext()).edit().putBoolean(starId, starred).apply();
        updateText();
        Toast.makeText(getContext(), starred ? R.string.player_starred : R.string.player_unstarred, Toast.LENGTH_SHORT).show();
    }

    private void updateText() {
        starButton.setText(starred ? R.string.player_starred : R.string.player_star);
        // The selected state mirrors the mark, so selector-based styling in the layout can follow
        // it.
        starButton.setSelected(starred);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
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
        // The id is checked again here because this is the only place that shows the button.
        starButton.setVisibility(isVisible && !TextUtils.isEmpty(starId) ? VISIBLE : GONE);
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
