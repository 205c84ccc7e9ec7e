// Stand-in for the VoiceLineView library (com.carlos.voiceline, not served by Maven Central): only the members this project calls.
package com.carlos.voiceline.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A wave across the middle of the view whose height follows the last volume set. Each run()
 * advances the wave by one step and redraws it; between volume updates the height eases towards
 * the new value.
 */
public class VoiceLineView extends View {

    private static final int MAX_VOLUME = 100;
    private static final int WAVES = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float targetAmplitude;
    private float amplitude;
    private float phase;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFF00B9FF);
    }

    /** @param volume 0 (silence) to 100; larger values are treated as 100 */
    public void setVolume(int volume) {
        targetAmplitude = Math.max(0, Math.min(volume, MAX_VOLUME)) / (float) MAX_VOLUME;
    }

    public void run() {
        amplitude += (targetAmplitude - amplitude) * 0.5f;
        phase += 0.5f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float middle = getHeight() / 2f;
        // A floor keeps a faint line visible in silence.
        float height = middle * Math.max(amplitude, 0.05f);
        path.reset();
        for (int x = 0; x <= width; x += 2) {
            float t = x / (float) Math.max(width, 1);
            // The envelope is 0 at both ends and 1 in the middle.
            float envelope = (float) Math.sin(Math.PI * t);
            float y = middle + height * envelope * (float) Math.sin(2 * Math.PI * WAVES * t + phase);
            if (x == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
