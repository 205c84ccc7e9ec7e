/*
 * Renders a danmaku item whose text is drawn by the parent stuffer with no stroke, over a bitmap
 * loaded from resources. measure stores the font height in a field that drawBackground later reads
 * to centre the bitmap vertically, so a draw before any measure centres on zero height.
 */
package com.jalrorix.wangxiao.danmaku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.jalrorix.wangxiao.R;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

public class HongbaoBonusStuffer extends SpannedCacheStuffer {

    private final Paint paint = new Paint();
    private RectF bounds;
    private Bitmap background;
    private float textHeight;
    private final int padding;

    public HongbaoBonusStuffer(Context context) {
        background = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.wx_hongbao_danmu_bg);
        padding = context.getResources().getDimensionPixelSize(R.dimen.hongbao_danmu_bonus_padding);
    }

    /**
     * The empty body turns off the outline stroke around the text.
     */
    @Override
    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top,
                           Paint paint) {

    }

    @Override
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        // The background starts a third of the bitmap width in and is vertically centred around the text
        float l = left + background.getWidth() / 3;
        // With canvas height 100, textHeight 40 and padding 10, top is 20 and bottom 80.
        float t = (canvas.getHeight() - textHeight) / 2 - padding;
        float r = canvas.getWidth();
        float b = canvas.getHeight() - t;
        // One RectF is reused across draws.
        if (bounds == null) {
            bounds = new RectF(l, t, r, b);
        } else {
            bounds.left = l;
            bounds.top = t;
            bounds.right = r;
            bounds.bottom = b;
        }
        // A null source rectangle stretches the whole bitmap into bounds.
        canvas.drawBitmap(background, null, bounds, paint);
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        super.measure(danmaku, paint, fromWorkerThread);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        textHeight = fontMetrics.bottom - fontMetrics.top;
        // Height grows by its excess over the font height, so 50 with 40 becomes 60.
        danmaku.paintHeight += (danmaku.paintHeight - textHeight);
        // Adds a fixed 400 pixels of width.
        danmaku.paintWidth += 400;
    }
}
