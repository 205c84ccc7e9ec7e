// Stand-in for the tappable confetto that the project's copy of the Confetti library adds over com.github.jinatonic.confetti 1.1.2 (the copy is not served by Maven Central).
package support.github.jinatonic.confetti.confetto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.github.jinatonic.confetti.confetto.BitmapConfetto;

/**
 * A bitmap confetto drawn at a scale that reports a tap on it to its listener. Taps reach it when
 * the ConfettiManager has touch enabled; unlike other confetti it is not dragged by the finger.
 * Once released it is no longer drawn and leaves the animation at its next update.
 */
public class ScaledBitmapConfetto extends BitmapConfetto {

    public interface OnConfettoClickListener {
        /**
         * @param index the order in which the confetto was created
         * @param x     the tap position in the confetti view
         */
        void onConfettoClick(ScaledBitmapConfetto confetto, int index, float x, float y);
    }

    private static int created;

    private final Bitmap bitmap;
    private final float scale;
    private final int index;
    private final OnConfettoClickListener listener;
    private float x;
    private float y;
    private boolean released;

    public ScaledBitmapConfetto(Bitmap bitmap, float scale, OnConfettoClickListener listener) {
        super(bitmap);
        this.bitmap = bitmap;
        this.scale = scale;
        this.listener = listener;
        index = created++;
    }

    /** Left edge where the confetto was last drawn. */
    public float getX() {
        return x;
    }

    /** Top edge where the confetto was last drawn. */
    public float getY() {
        return y;
    }

    @Override
    public int getWidth() {
        return (int) (bitmap.getWidth() * scale);
    }

    @Override
    public int getHeight() {
        return (int) (bitmap.getHeight() * scale);
    }

    public void release() {
        released = true;
    }

    @Override
    public void reset() {
        super.reset();
        released = false;
    }

    @Override
    public boolean applyUpdate(long passedTime) {
        return !released && super.applyUpdate(passedTime);
    }

    @Override
    protected void drawInternal(Canvas canvas, Matrix matrix, Paint paint, float x, float y, float rotation,
                                float percentageAnimated) {
        this.x = x;
        this.y = y;
        if (released) {
            return;
        }
        matrix.preTranslate(x, y);
        matrix.preRotate(rotation, getWidth() / 2f, getHeight() / 2f);
        matrix.preScale(scale, scale);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        if (released || listener == null || touchX < x || touchX > x + getWidth() || touchY < y
                || touchY > y + getHeight()) {
            return false;
        }
        listener.onConfettoClick(this, index, touchX, touchY);
        return true;
    }

    @Override
    public void onTouchMove(MotionEvent event) {
    }

    @Override
    public void onTouchUp(MotionEvent event) {
    }
}
