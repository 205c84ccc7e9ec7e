/*
 * Every method reads or writes one private preferences file through the application context, and
 * writes use apply, so they reach memory at once and disk later. Named accessors wrap the typed
 * getters and putters under fixed keys or key prefixes, and several pairs are aliases of one
 * another. Maps go through Gson, and a key never written reads back as an empty map.
 */
package support.namibox.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Key-value store of the classroom SDK, kept in one SharedPreferences file. Maps are stored as
 * JSON strings.
 */
public class AnswerCache {
    /**
     * The single file name all accessors share; renaming it leaves earlier data unread.
     */
    private static final String PREFS_NAME = "answer_cache";

    private static final String KEY_HOST = "host";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_PHONE = "phonenum";
    private static final String KEY_LOG_DIR = "log_dir";
    private static final String KEY_DEBUG = "debug_mode";
    private static final String KEY_ANSWERS = "answers";
    private static final String KEY_ANSWERED_EXERCISES = "answered_exercises";
    // Live recordings save their attempt index here and the review screen reads the same map.
    private static final String KEY_SCORE_INDEXES = "score_indexes";
    private static final String KEY_EVAL_MAP = "eval_map";
    private static final String KEY_PLAY_POSITIONS = "play_positions";
    private static final String KEY_SEGMENT_RECORDS = "segment_records";

    /**
     * Anonymous TypeToken subclasses keep the generic types Gson needs to build HashMaps with
     * String or Double values.
     */
    private static final Type STRING_MAP = new TypeToken<HashMap<String, String>>() {
    }.getType();
    private static final Type DOUBLE_MAP = new TypeToken<HashMap<String, Double>>() {
    }.getType();

    private static SharedPreferences prefs(Context context) {
        // getSharedPreferences returns a cached instance per name, so calling this on each access
        // is cheap.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static String get(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply returns before the disk write; a later read in the same process already sees the
        // new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getFlag(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }

    public static void setFlag(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    /**
     * Missing keys read as 0.
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static HashSet<String> getStringSet(Context context, String key) {
        // The stored set is copied because SharedPreferences forbids changing the set it returns;
        // a missing key gives a new empty set.
        Set<String> set = prefs(context).getStringSet(key, null);
        return set == null ? new HashSet<String>() : new HashSet<>(set);
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        // Copied on write too, so later changes to the caller's set are not stored with it.
        prefs(context).edit().putStringSet(key, new HashSet<>(value)).apply();
    }

    public static String getHost(Context context) {
        return getHost(context, null);
    }

    public static String getHost(Context context, String defValue) {
        return getString(context, KEY_HOST, defValue);
    }

    public static void setHost(Context context, String host) {
        putString(context, KEY_HOST, host);
    }

    /**
     * Same value as getHost, null when no host was set.
     */
    public static String getApiHost(Context context) {
        return getHost(context);
    }

    public static void enableDebugMode(Context context) {
        putBoolean(context, KEY_DEBUG, true);
    }

    public static void setLogDir(Context context, String dirName) {
        putString(context, KEY_LOG_DIR, dirName);
    }

    public static String getLogDir(Context context) {
        // "log" is the directory name until setLogDir is called.
        return getString(context, KEY_LOG_DIR, "log");
    }

    public static void saveUserId(Context context, long userId) {
        putLong(context, KEY_USER_ID, userId);
    }

    public static long getUserId(Context context) {
        // Reads 0 until saveUserId has stored a value.
        return getLong(context, KEY_USER_ID, 0L);
    }

    public static void savePhoneNum(Context context, String phone) {
        putString(context, KEY_PHONE, phone);
    }

    public static String getHeadImageUrl(Context context, String userId) {
        // Each user has a separate key, "head_img_" followed by the id.
        return getString(context, "head_img_" + userId, null);
    }

    public static String getCachePath(Context context) {
        return FileUtils.getCacheDir(context).getAbsolutePath();
    }

    public static void saveVideoSize(Context context, String videoId, long size) {
        // Plain and HD sizes use separate prefixes, so id "v1" is kept under "video_size_v1" and
        // "hd_video_size_v1".
        putLong(context, "video_size_" + videoId, size);
    }

    public static long getCachedLength(Context context, String videoId) {
        // Reads the "video_size_" entry written by saveVideoSize, 0 when absent.
        return getLong(context, "video_size_" + videoId, 0L);
    }

    public static void saveHdVideoSize(Context context, String videoId, long size) {
        putLong(context, "hd_video_size_" + videoId, size);
    }

    public static long getCachedSize(Context context, String videoId) {
        // Reads the "hd_video_size_" entry written by saveHdVideoSize, 0 when absent.
        return getLong(context, "hd_video_size_" + videoId, 0L);
    }

    public static HashMap<String, String> getAnswers(Context context) {
        return getStringMap(context, KEY_ANSWERS);
    }

    public static void saveAnswers(Context context, HashMap<String, String> map) {
        putMap(context, KEY_ANSWERS, map);
    }

    public static HashMap<String, String> getAnsweredExercises(Context context) {
        return getStringMap(context, KEY_ANSWERED_EXERCISES);
    }

    public static void saveAnsweredExercises(Context context, HashMap<String, String> map) {
        putMap(context, KEY_ANSWERED_EXERCISES, map);
    }

    public static HashMap<String, String> loadScoreIndexes(Context context) {
        return getStringMap(context, KEY_SCORE_INDEXES);
    }

    public static void saveScoreIndexes(Context context, HashMap<String, String> map) {
        putMap(context, KEY_SCORE_INDEXES, map);
    }

    public static HashMap<String, String> getAudioIndexMap(Context context) {
        // Same map as loadScoreIndexes, under the same key.
        return loadScoreIndexes(context);
    }

    public static HashMap<String, String> getEvalMap(Context context) {
        return getStringMap(context, KEY_EVAL_MAP);
    }

    public static void saveEvalMap(Context context, HashMap<String, String> map) {
        putMap(context, KEY_EVAL_MAP, map);
    }

    public static HashMap<String, String> getSegmentRecords(Context context) {
        return getStringMap(context, KEY_SEGMENT_RECORDS);
    }

    public static void saveSegmentRecords(Context context, HashMap<String, String> map) {
        putMap(context, KEY_SEGMENT_RECORDS, map);
    }

    public static HashMap<String, Double> getPlayPositions(Context context) {
        // A missing key gives a null string, which Gson turns into null, replaced here by an empty
        // map.
        HashMap<String, Double> map = new Gson().fromJson(getString(context, KEY_PLAY_POSITIONS, null), DOUBLE_MAP);
        return map == null ? new HashMap<String, Double>() : map;
    }

    public static void savePlayPositions(Context context, HashMap<String, Double> map) {
        // Stored as a JSON object such as {"a":1.5}; an empty map is stored as "{}".
        putMap(context, KEY_PLAY_POSITIONS, map);
    }

    private static HashMap<String, String> getStringMap(Context context, String key) {
        // A new map is built on every call, so changes to it are kept only after the matching save
        // method.
        HashMap<String, String> map = new Gson().fromJson(getString(context, key, null), STRING_MAP);
        return map == null ? new HashMap<String, String>() : map;
    }

    private static void putMap(Context context, String key, HashMap<String, ?> map) {
        // The whole map is rewritten on each save, with no per-entry update, so of two callers
        // saving different copies only the last one's entries remain.
        putString(context, key, new Gson().toJson(map));
    }
}
