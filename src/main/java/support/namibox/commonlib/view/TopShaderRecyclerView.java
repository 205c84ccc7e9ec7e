/*
 * Turns on the vertical fading edge and then cancels the bottom one, so list content fades only as
 * it scrolls under the top edge.
 */
package support.namibox.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose content fades out at the top edge.
 */
public class TopShaderRecyclerView extends RecyclerView {

    public TopShaderRecyclerView(Context context) {
        this(context, null);
    }

    public TopShaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopShaderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVerticalFadingEdgeEnabled(true);
        // The fade length is 30 dp converted to pixels and truncated, for example 60 px at density
        // 2.
        setFadingEdgeLength((int) (30 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // A strength of 0 draws no bottom fade while the top edge keeps its own.
        return 0;
    }
}
