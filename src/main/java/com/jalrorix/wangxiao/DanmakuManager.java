/*
 * Keeps one process-wide controller for scrolling comments: it configures a danmaku context,
 * prepares the attached DanmakuView and adds right-to-left comments to it. Callers get it from
 * getInstance, attach a view with setView, then call setup. setup prepares the view and starts it
 * from the prepared callback. addDanmaku does nothing until both the context and the view exist.
 */
package com.jalrorix.wangxiao;

import android.graphics.Color;
import android.view.View;

import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.ui.widget.DanmakuView;

import support.namibox.danmu.JsonDanmakuParser;

public class DanmakuManager {

    private DanmakuContext context;
    private static DanmakuManager instance;
    private DanmakuView danmakuView;
    /**
     * A zero-length array used only as the lock for the lazy creation in getInstance.
     */
    private static final byte[] lock = new byte[0];
    private JsonDanmakuParser danmakuAdapter;

    private DanmakuManager() {
    }

    /**
     * Builds a fresh context on every call. Scrolling comments are limited to five lines, and
     * overlap prevention is switched on for scrolling and top-fixed comments. The view is prepared
     * only if setView ran first; otherwise only the context and parser are built.
     */
    public void setup() {
        context = DanmakuContext.create();
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5); // 滚动弹幕最大显示5行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {

            @Override
            public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {

            }

            @Override
            public void releaseResource(BaseDanmaku danmaku) {
            }
        };
        context.setDanmakuStyle(2, 2)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new SpannedCacheStuffer(), mCacheStufferAdapter) // 图文混排使用SpannedCacheStuffer
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);
        danmakuAdapter = new JsonDanmakuParser();
        if (danmakuView != null) {
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

                @Override
                public void prepared() {
                    // Playback starts only once the view reports that it is prepared.
                    danmakuView.start();
                }
            });
            danmakuView.prepare(danmakuAdapter, context);
            danmakuView.enableDanmakuDrawingCache(true);
        }
    }

    public void show() {
        danmakuView.setVisibility(View.VISIBLE);
    }

    /**
     * Double-checked creation: the unlocked check avoids taking the lock once the instance exists,
     * and the second check inside the lock stops two threads from both creating one.
     */
    public static DanmakuManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DanmakuManager();
                }
            }
        }
        return instance;
    }

    public void setView(DanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    /**
     * Uses the danmaku view's own show and hide, unlike setVisible, which changes the Android view
     * visibility.
     */
    public void setShown(boolean show) {
        if (show) {
            danmakuView.show();
        } else {
            danmakuView.hide();
        }
    }

    public void addDanmaku(CharSequence text, int textColor, boolean isSpan) {
        if (text == null || context == null || danmakuView == null) {
            return;
        }
        BaseDanmaku danmaku = context.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) {
            return;
        }
        // Span text keeps its styling and gets no shadow; plain text is flattened to a String and
        // drawn with a black shadow.
        if (isSpan) {
            danmaku.text = text;
            danmaku.textShadowColor = Color.TRANSPARENT;
        } else {
            danmaku.text = text.toString();
            danmaku.textShadowColor = Color.BLACK;
        }
        danmaku.priority = 1;
        danmaku.isLive = false;
        // Scheduled 1200 ahead of the view's current time rather than at it, so the comment enters
        // shortly after being added.
        danmaku.setTime(danmakuView.getCurrentTime() + 1200);
        // Text size is 16 scaled by display density, for example 48 on a density of 3.0.
        danmaku.textSize = 16 * (danmakuAdapter.getDisplayer().getDensity());
        danmaku.textColor = textColor;
        danmaku.underlineColor = 0;
        danmakuView.addDanmaku(danmaku);
    }

    public void setVisible(boolean visible) {
        if (visible) {
            danmakuView.setVisibility(View.VISIBLE);
        } else {
            danmakuView.setVisibility(View.GONE);
        }
    }
}
