/*
 * Draws a bar along the bottom edge that shrinks from right to left while a ship bitmap rides its
 * tip. startTimer drives a linear fraction from 0 to 1 over the given duration, and each update
 * redraws. The bitmap is decoded once in the constructor and scaled to about 33dp wide.
 */
package support.jalrorix.interact.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.jalrorix.wangxiao.R;

import support.namibox.util.DisplayUtils;

public class HorizontalProgressView extends View {

    private Bitmap mBitmap;
    private float fraction;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBitmap = getBitmap(context);
        paint.setColor(0xfff3a848);
        paint.setStrokeWidth(DisplayUtils.dpToPx(context, 8.0f));
    }

    private Bitmap getBitmap(Context context){
        // 获取资源图片宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_progress_ship, options);
        // Decoding scales by inTargetDensity/inDensity, so using the natural pixel width as the
        // density makes the output width equal 33dp in pixels; the bounds-only decode above
        // supplies outWidth.
        options.inTargetDensity = DisplayUtils.dpToPx(context, 33.0f);
        options.inDensity = options.outWidth;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_progress_ship, options);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int bmpWidth = mBitmap.getWidth();
        int bmpHeight = mBitmap.getHeight();

        //绘制直线
        float startX = width * (1 - fraction) - bmpWidth / 2f;
        // The line ends at the bitmap centre. With width 1000, a bitmap 100 wide and fraction 0.5,
        // startX is 450 and the bitmap spans 400 to 500, so its right edge sits at
        // width·(1−fraction).
        canvas.drawLine(0, height, startX, height, paint);
        //绘制图片
        canvas.drawBitmap(mBitmap, startX - bmpWidth / 2f, height - bmpHeight, paint);
    }

    public void startTimer(long duration){
        // Each call builds a new animator and keeps no reference to it.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,1);
        valueAnimator.setDuration(duration).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = animation.getAnimatedFraction();
                invalidate();
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }
}
