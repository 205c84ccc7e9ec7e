/*
 * Thin subclass of the hdodenhof round image view that adds no behaviour; each constructor passes
 * its arguments straight to the matching library constructor.
 */
package support.namibox.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar image.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
