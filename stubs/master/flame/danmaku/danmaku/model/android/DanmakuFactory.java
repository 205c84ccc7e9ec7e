// Stand-in for the DanmakuFlameMaster library (not served by Maven Central): only the members this project calls.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Creates items whose stay on screen follows the context's scroll speed factor.
 */
public class DanmakuFactory {

    static final long SCROLL_DURATION = 3800;
    static final long FIXED_DURATION = 4000;

    private final DanmakuContext context;

    DanmakuFactory(DanmakuContext context) {
        this.context = context;
    }

    public BaseDanmaku createDanmaku(int type) {
        return createDanmaku(type, context);
    }

    /**
     * Returns null for a type that is neither scrolling nor fixed at the top or bottom.
     */
    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        switch (type) {
            case BaseDanmaku.TYPE_SCROLL_RL:
            case BaseDanmaku.TYPE_SCROLL_LR:
                return new BaseDanmaku(type, (long) (SCROLL_DURATION * context.getScrollSpeedFactor()));
            case BaseDanmaku.TYPE_FIX_TOP:
            case BaseDanmaku.TYPE_FIX_BOTTOM:
                return new BaseDanmaku(type, FIXED_DURATION);
            default:
                return null;
        }
    }
}
