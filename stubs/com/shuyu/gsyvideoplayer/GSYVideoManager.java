// Stand-in for GSYVideoPlayer (not served by Maven Central): only the members this project calls.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the players that are playing, so that all can be released at once, and the cache that
 * players fill while they play.
 */
public final class GSYVideoManager {
    private static final List<StandardGSYVideoPlayer> sPlayers = new ArrayList<>();
    private static Cache sCache;

    private GSYVideoManager() {
    }

    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(sPlayers)) {
            player.release();
        }
    }

    public static boolean backFromWindowFull(Context context) {
        return StandardGSYVideoPlayer.backFromWindowFull(context);
    }

    public static void add(StandardGSYVideoPlayer player) {
        if (!sPlayers.contains(player)) {
            sPlayers.add(player);
        }
    }

    public static void remove(StandardGSYVideoPlayer player) {
        sPlayers.remove(player);
    }

    public static synchronized Cache cache(Context context) {
        if (sCache == null) {
            Context app = context.getApplicationContext();
            sCache = new SimpleCache(new File(app.getCacheDir(), "video-cache"),
                    new LeastRecentlyUsedCacheEvictor(512L * 1024 * 1024), new ExoDatabaseProvider(app));
        }
        return sCache;
    }
}
