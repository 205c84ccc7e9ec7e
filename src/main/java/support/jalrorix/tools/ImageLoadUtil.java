/*
 * Loads a URL into the view through ImageLoader, with the given placeholder and error resources
 * and the fixed arguments false and 1.
 */
package support.jalrorix.tools;

import android.content.Context;
import android.widget.ImageView;

import support.namibox.tools.ImageLoader;

public class ImageLoadUtil {

    public static void loadImage(Context context, ImageView view, String url, int placeholderResId, int errorResId) {
        ImageLoader.loadIntoWithResIds(context, url, placeholderResId, errorResId, false, 1, view);
    }
}
