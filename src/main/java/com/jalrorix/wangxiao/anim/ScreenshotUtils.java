/*
 * Builds bitmaps for sharing: a course poster framed with a QR strip, a circular avatar, a race
 * winner card laid out on a fixed 750 by 1334 canvas, and a screen capture cropped below the
 * status bar. The winner card reuses makeCircleBitmap for its avatar. Both file writers save JPEG
 * at quality 90 under a fixed name in the cache directory, so each call overwrites the last image.
 */
package com.jalrorix.wangxiao.anim;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;

import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.bean.Races;

import java.io.File;

import support.namibox.util.FileUtils;
import support.namibox.util.ImageSaver;

public class ScreenshotUtils {

    /**
     * Scales the poster to 1054 px wide and places it 18 px in, over a filled background. The QR
     * resource is scaled to the full 1090 px width and starts 18 px below the poster's scaled
     * height. For example, a 527 by 800 poster gives scale 2 and a 1090 by 1832 image (1600 +
     * 232).
     */
    public static File fromFile(Context context, File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // 课程海报按比例缩放到宽度1054
        float scale = 1054f / bitmap.getWidth();
        // 海报上方间隔18，下方留出二维码区域
        int shareHeight = (int) (bitmap.getHeight() * scale) + 18 + 150 + 18 + 46;
        int shareWidth = 1054 + 18 * 2;

        Bitmap qr = BitmapFactory.decodeResource(context.getResources(), R.drawable.wx_screen_share_qrcode);
        Bitmap share = Bitmap.createBitmap(shareWidth, shareHeight, Bitmap.Config.ARGB_8888);
        Matrix bmMatrix = new Matrix();
        bmMatrix.postScale(scale, scale);
        bmMatrix.postTranslate(18, 18);

        Matrix qrMatrix = new Matrix();
        float qrscale = shareWidth * 1f / qr.getWidth();
        qrMatrix.postScale(qrscale, qrscale);
        qrMatrix.postTranslate(0, (int) (bitmap.getHeight() * scale) + 18);

        Paint paint = new Paint();
        paint.setColor(0xffffdda6);
        Canvas canvas = new Canvas(share);
        canvas.drawRect(0, 0, shareWidth, shareHeight, paint);
        // The QR is drawn before the poster, so the poster stays on top where the two overlap.
        canvas.drawBitmap(qr, qrMatrix, paint);
        canvas.drawBitmap(bitmap, bmMatrix, paint);
        File f = new File(FileUtils.getCacheDir(context), "bdc_screen_share_bmp");
        ImageSaver.saveJpeg(share, 90, f);
        return f;
    }

    /**
     *产生圆形头像
     */
    public static Bitmap makeCircleBitmap(Bitmap bitmap, int radius){
        // Stretches the source to a square of the diameter without keeping its aspect, then paints
        // it through a clamped shader inside a circle; the corners stay transparent on the new
        // ARGB bitmap. Radius 100 gives 200 by 200.
        int diameter = radius*2;
        bitmap = Bitmap.createScaledBitmap(bitmap, diameter, diameter, true);
        Bitmap circleBitmap = Bitmap.createBitmap(diameter, diameter,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
        canvas.drawCircle(radius, radius, radius, paint);
        return circleBitmap;
    }

    /**
     * 产生比赛获胜者分享图片
     */
    public static Bitmap composeWinnerImage(Context context, Bitmap header, Races.Winner winner) {
        Bitmap cover;
        // A zero score picks the second background and skips the whole score block below.
        if (winner.reward.score == 0) {
            cover = BitmapFactory.decodeResource(context.getResources(), R.drawable.wx_race_share_bg2).copy(Bitmap.Config.ARGB_8888, true);
        } else {
            cover = BitmapFactory.decodeResource(context.getResources(), R.drawable.wx_race_share_bg).copy(Bitmap.Config.ARGB_8888, true);
        }
        // At a fixed 750 by 1334, every width*n/750 and height*n/1334 below equals n pixels; for
        // example, the avatar size is 750*92/750 = 92.
        cover = Bitmap.createScaledBitmap(cover, 750, 1334, true);
        Canvas cv = new Canvas(cover);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextSize(26);
        //画头像
        int picSize = cover.getWidth() * 92 / 750;
        // The avatar is first cut as a 200 px circle, then shrunk to picSize; src covers all of h
        // because both are picSize square.
        Bitmap h = Bitmap.createScaledBitmap(makeCircleBitmap(header, 100), picSize, picSize, true);
        int shapeWidth = picSize;
        int shapeHeight = picSize;
        int left = 0;
        int top = 0;
        int right = left + shapeWidth;
        int bottom = top + shapeHeight;
        Rect src = new Rect(left, top, right, bottom);
        left = cover.getWidth() * 278 / 750;
        top = cover.getHeight() * 73 / 1334;
        right = left + h.getWidth();
        bottom = top + h.getHeight();
        Rect dst = new Rect(left, top, right, bottom);
        cv.drawBitmap(h, src, dst, paint);

        top = cover.getHeight() * 136 / 1334;
        left = cover.getWidth() * 385 / 750;
        paint.setColor(Color.WHITE);
        paint.setTextSize(32);
        // Text positions are baselines; an empty or null name draws nothing.
        if (!TextUtils.isEmpty(winner.name)) {
            cv.drawText(winner.name, left, top, paint);
        }
        if (winner.reward.score != 0) {
            paint.setColor(0xff00b9ff);
            paint.setTextSize(60);
            top = cover.getHeight()*512 / 1334;
            left = cover.getWidth()*172/750;
            cv.drawText(context.getString(R.string.wx_get1),left,top,paint);

            top = cover.getHeight() * 513 / 1334;
            left = cover.getWidth() * 309 / 750;
            paint.setFakeBoldText(true);

            String s = String.valueOf(winner.reward.score);
            // Shorter scores start further right: one digit at x 352, two at 329, three or more at
            // 309.
            if (s.length() == 1){
                left = cover.getWidth() * 352 / 750;
            } else if (s.length() == 2 ) {
                left = cover.getWidth() * 329 / 750;
            }
            int size = 73;
            TextPaint textpaint = new TextPaint(paint);
            textpaint.setTextSize(size);
            // Shrinks the text from size 73, one step at a time, until the score measures at most
            // 130 px wide.
            while (textpaint.measureText(s) > cover.getWidth()* 130/ 750) {//总长度控制在130px以内
                size--;
                textpaint.setTextSize(size);
            }
            paint.setTextSize(size);
            cv.drawText(s, left, top, paint);

            top = cover.getHeight() * 512 / 1334;
            left = cover.getWidth() * 452 / 750;
            paint.setTextSize(60);
            paint.setFakeBoldText(false);
            cv.drawText(context.getString(R.string.wx_school_score), left, top, paint);
        }
        return cover;
    }

    public static Bitmap capture(Activity context) {
        //屏幕截图
        View decorView = context.getWindow().getDecorView();
        decorView.buildDrawingCache();
        //获取状态栏高度
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        Display display = context.getWindowManager().getDefaultDisplay();
        int widths = display.getWidth();
        int heights = display.getHeight();
        decorView.setDrawingCacheEnabled(true);
        // The crop starts at the visible frame's top, taken as the status bar height, and spans
        // the display width and the rest of the display height.
        Bitmap b = Bitmap.createBitmap(decorView.getDrawingCache(), 0, statusBarHeight, widths, heights - statusBarHeight);
        decorView.destroyDrawingCache();
        return b;

    }

    public static File saveToFile(Context activity, Bitmap b) {
        File f = new File(FileUtils.getCacheDir(activity), "net_cut_img.jpg");
        ImageSaver.saveJpeg(b, 90, f);
        return f;
    }

}
