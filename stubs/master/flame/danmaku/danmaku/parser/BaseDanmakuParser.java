// Stand-in for the DanmakuFlameMaster library (not served by Maven Central): only the members this project calls.
package master.flame.danmaku.danmaku.parser;

import android.content.res.Resources;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;

/**
 * Turns a data source into items. The view hands in its context, screen and clock when it is
 * prepared, then asks for the items once.
 */
public abstract class BaseDanmakuParser {

    protected IDataSource mDataSource;
    protected DanmakuContext mContext;
    protected DanmakuTimer mTimer;
    protected IDisplayer mDisp;
    protected float mDispDensity;

    private Danmakus danmakus;

    public BaseDanmakuParser load(IDataSource source) {
        mDataSource = source;
        danmakus = null;
        return this;
    }

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        mContext = config;
        return this;
    }

    public BaseDanmakuParser setTimer(DanmakuTimer timer) {
        mTimer = timer;
        return this;
    }

    public BaseDanmakuParser setDisplayer(IDisplayer disp) {
        mDisp = disp;
        mDispDensity = disp.getDensity();
        return this;
    }

    /**
     * Before the parser is prepared, the screen is the device's default display.
     */
    public IDisplayer getDisplayer() {
        if (mDisp == null) {
            final float density = Resources.getSystem().getDisplayMetrics().density;
            return new IDisplayer() {
                @Override
                public float getDensity() {
                    return density;
                }
            };
        }
        return mDisp;
    }

    public Danmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }

    protected abstract Danmakus parse();
}
