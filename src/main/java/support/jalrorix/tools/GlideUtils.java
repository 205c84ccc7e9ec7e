/*
 * Returns Glide's request manager for an activity, cast to GlideRequestManager; a manager of any
 * other class throws ClassCastException.
 */
package support.jalrorix.tools;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import support.namibox.tools.GlideRequestManager;

public final class GlideUtils {

    @NonNull
    public static GlideRequestManager with(@NonNull FragmentActivity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }

}
