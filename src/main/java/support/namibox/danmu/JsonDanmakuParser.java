/*
 * Turns a JSON array of danmaku comments into a Danmakus collection for the DanmakuFlameMaster
 * renderer. parse() accepts only a JSONSource, parseArray walks the array in order, and
 * parseObject turns each object's comma-separated "c" field (time, color, type, size) and its "m"
 * text into a BaseDanmaku made by the context's factory. A malformed entry is skipped rather than
 * ending the parse, so the rest of the array still loads.
 */
package support.namibox.danmu;

import android.graphics.Color;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.JSONSource;
import master.flame.danmaku.danmaku.util.DanmakuUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义json弹幕的解析器，可以单独设置每条弹幕的时间，颜色，字号等属性
 */
public class JsonDanmakuParser extends BaseDanmakuParser {

    @Override
    public Danmakus parse() {
        IDataSource dataSource = mDataSource;
        // The instanceof test also rules out null, so any other source type, or no source, yields
        // an empty collection.
        if (dataSource != null && dataSource instanceof JSONSource) {
            JSONSource jsonSource = (JSONSource) dataSource;
            return parseArray(jsonSource.data());
        }
        return new Danmakus();
    }

    private Danmakus parseArray(JSONArray jsonArray) {
        Danmakus danmakus = new Danmakus();
        if (jsonArray == null || jsonArray.length() == 0) {
            return danmakus;
        }
        JSONObject jsonObject;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // getJSONObject throws JSONException when the element is not an object; the catch
                // prints it and the loop goes on with the next index.
                jsonObject = jsonArray.getJSONObject(i);
                // parseObject adds to the collection it is given and returns that same collection,
                // so one Danmakus is kept across the loop, and the array position becomes the
                // item's index.
                if (jsonObject != null)
                    danmakus = parseObject(jsonObject, danmakus, i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return danmakus;
    }

    /**
     * 解析json对象
     *
     * @param jsonObject json对象
     * @param danmakus   弹幕实体
     * @param index      position in the array, which orders comments of the same time
     * @return 弹幕集合
     */
    private Danmakus parseObject(JSONObject jsonObject, Danmakus danmakus, int index) {
        if (danmakus == null) {
            danmakus = new Danmakus();
        }
        if (jsonObject == null || jsonObject.length() == 0) {
            return danmakus;
        }
        long time;
        int type;
        int color;
        float textSize;
        // A missing "c" key or a non-numeric field drops only this entry; the exception is
        // swallowed and the collection comes back unchanged.
        try {
            String c = jsonObject.getString("c");
            // 格式：时间,颜色,类型,字号
            String[] parts = c.split(",");
            // Entries with fewer than four fields are ignored silently.
            if (parts.length >= 4) {
                type = Integer.parseInt(parts[2]);
                // Special-type comments are rejected before any other field is parsed.
                if (type == BaseDanmaku.TYPE_SPECIAL) return danmakus;
                // The time field is in seconds, possibly fractional; "12.5" becomes 12500 ms.
                time = (long) (Float.parseFloat(parts[0]) * 1000);
                color = Integer.parseInt(parts[1]);
                // The left shift drops everything above the low 24 bits and the OR forces the top
                // byte to 0xFF, so the color is always opaque; 65280 (0x00FF00) becomes
                // 0xFF00FF00.
                color = 0xFF << 24 | ((color << 8) >> 8);
                textSize = Float.parseFloat(parts[3]);

                DanmakuContext danmakuContext = mContext;
                BaseDanmaku item = danmakuContext.mDanmakuFactory.createDanmaku(type, danmakuContext);
                if (item != null) {
                    item.setTime(time);
                    // Size is scaled by density minus 0.6; size 25 at density 2.0 gives 35.
                    item.textSize = textSize * (mDispDensity - 0.6F);
                    item.textColor = color;
                    // With alpha forced to 0xFF every color lies between Color.BLACK and -1, so
                    // only pure black text gets a white shadow and every other color a black one.
                    item.textShadowColor = color <= Color.BLACK ? Color.WHITE : Color.BLACK;
                    // A missing "m" shows four dots.
                    DanmakuUtils.fillText(item, jsonObject.optString("m", "...."));
                    item.index = index;
                    item.setTimer(mTimer);
                    danmakus.addItem(item);
                }
            }
        } catch (JSONException | NumberFormatException e) {
        }
        return danmakus;
    }

}
