/*
 * Keeps OSS tokens in memory, keyed by their request parameters, and serves them as a Flowable. A
 * cached token is reused until three minutes before its expiration; otherwise a new one is fetched
 * from the base API and stored when it arrives. Callers share one instance from getInstance.
 */
package support.namibox.tools;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import support.namibox.commonlib.common.ApiHandler;
import support.jalrorix.commonlib.model.OssToken;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;

public class OssTokenCache {

    private static volatile OssTokenCache instance;

    private HashMap<String, OssToken> cache = new HashMap<>();

    private OssTokenCache() {
    }

    /**
     * Joins name_value for each entry in the map's iteration order, with null values written as
     * empty. For example, objectKey=a yields "objectKey_a" for that entry.
     */
    private String buildKey(HashMap<String, String> params) {
        StringBuilder key = new StringBuilder();
        for (String k : params.keySet()) {
            key.append(k).append('_');
            String v = params.get(k);
            if (v == null)
                v = "";
            key.append(v);
        }
        return key.toString();
    }

    public void evict(HashMap<String, String> params) {
        String key = buildKey(params);
        cache.remove(key);
    }

    public static OssTokenCache getInstance() {
        if (instance == null) {
            synchronized (OssTokenCache.class) {
                if (instance == null) {
                    instance = new OssTokenCache();
                }
            }
        }
        return instance;
    }

    private boolean isExpired(OssToken token) {
        AppLogger.logDebug("osstoken Expiration=" + token.Expiration);
        long expiration = DisplayUtils.parseDateMillis(token.Expiration);
        long cur = System.currentTimeMillis();
        //向前移3分钟
        return cur >= expiration - 180000;
    }

    public Flowable<OssToken> getOssToken(final HashMap<String, String> params) {
        final String key = buildKey(params);
        OssToken token = cache.get(key);
        if (token != null && !isExpired(token)) {
            AppLogger.logDebug("osstoken未过期：" + key);
            // Resets objectKey to the server value saved at caching time, since the same cached
            // object is handed out on every hit.
            token.objectKey = token.originalObjectKey;
            return Flowable.just(token);
        }
        AppLogger.logDebug("获取新osstoken：" + key);
        String objectKey = params.get("objectKey");
        String book_id = params.get("book_id");
        String share_image = params.get("share_image");
        String hcm = params.get("hcm");
        // Only these four parameters are sent; any other entries affect only the cache key.
        return ApiHandler.getBaseApi().getOssUtoken(objectKey, book_id, share_image, hcm).map(new Function<OssToken, OssToken>() {
            @Override
            public OssToken apply(OssToken ossToken) throws Exception {
                AppLogger.logDebug("osstoken保存：" + ossToken);
                ossToken.originalObjectKey = ossToken.objectKey;
                // The put runs only when the request emits, so a failed fetch leaves the cache
                // unchanged.
                cache.put(key, ossToken);
                return ossToken;
            }
        });
    }

}
