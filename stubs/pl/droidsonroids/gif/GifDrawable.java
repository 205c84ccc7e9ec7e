// Stand-in for android-gif-drawable (its decoder is a native library that no JVM host loads): only the members this project calls.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A GIF shown as its first frame, drawn as a plain bitmap. It plays from its creation while it is
 * in sight: the frame delays of the file give the length of one play, at whose end the listeners
 * are told; it stops after the loop count's plays (0 plays on).
 */
public class GifDrawable extends Drawable implements Animatable {
    private Bitmap bitmap;
    private final int width;
    private final int height;
    private final int frames;
    private final long duration;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    private int loopCount;
    private float speed = 1f;
    private int loops;
    private boolean running;

    private final Runnable playEnd = new Runnable() {
        @Override
        public void run() {
            int loop = loops++;
            if (loopCount != 0 && loops >= loopCount) {
                running = false;
            } else {
                handler.postDelayed(this, (long) (duration / speed));
            }
            for (AnimationListener listener : listeners) {
                listener.onAnimationCompleted(loop);
            }
        }
    };

    public GifDrawable(String filePath) throws IOException {
        this(read(new FileInputStream(filePath)));
    }

    public GifDrawable(File file) throws IOException {
        this(read(new FileInputStream(file)));
    }

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        this(read(res.openRawResource(id)));
    }

    private GifDrawable(byte[] gif) throws IOException {
        if (gif.length < 13 || gif[0] != 'G' || gif[1] != 'I' || gif[2] != 'F') {
            throw new IOException("not a GIF file");
        }
        width = u16(gif, 6);
        height = u16(gif, 8);
        // Walks the blocks: each image descriptor is a frame, each graphic control extension
        // carries the delay of the frame that follows, in hundredths of a second.
        int at = 13 + table(gif[10]);
        int count = 0;
        long millis = 0;
        while (at < gif.length && (gif[at] == 0x21 || gif[at] == 0x2C)) {
            if (gif[at] == 0x2C) {
                count++;
                at += 10 + table(gif[at + 9]) + 1;
            } else {
                if ((gif[at + 1] & 0xFF) == 0xF9) {
                    int delay = u16(gif, at + 4);
                    millis += delay > 1 ? delay * 10L : 100;
                }
                at += 2;
            }
            while (at < gif.length && gif[at] != 0) {
                at += (gif[at] & 0xFF) + 1;
            }
            at++;
        }
        frames = Math.max(count, 1);
        duration = Math.max(millis, 100);
        bitmap = BitmapFactory.decodeByteArray(gif, 0, gif.length);
        start();
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private static int u16(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
    }

    /** Bytes of the colour table that the flags announce. */
    private static int table(byte flags) {
        return (flags & 0x80) != 0 ? 3 << ((flags & 7) + 1) : 0;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public boolean removeAnimationListener(AnimationListener listener) {
        return listeners.remove(listener);
    }

    public int getNumberOfFrames() {
        return frames;
    }

    /** Only the first frame is drawn, whichever frame or time is asked for. */
    public void seekToFrame(int frameIndex) {
        invalidateSelf();
    }

    public void seekTo(int position) {
        invalidateSelf();
    }

    /** A factor of 2 plays twice as fast. */
    public void setSpeed(float factor) {
        speed = factor;
    }

    /** Stops and frees the frame; the drawable draws nothing afterwards. */
    public void recycle() {
        stop();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(playEnd, (long) (duration / speed));
        }
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(playEnd);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** As the library does, a drawable that goes out of sight stops, and plays again when seen. */
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (!visible) {
            stop();
        } else if (changed || restart) {
            stop();
            start();
        }
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
