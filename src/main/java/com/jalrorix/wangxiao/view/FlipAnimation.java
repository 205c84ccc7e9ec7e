/*
 * Spins a view one full turn about its vertical axis, through its centre, over 400 ms at a linear
 * rate.
 */
package com.jalrorix.wangxiao.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    Camera camera = new Camera();
    int pivotX, pivotY;
 
 
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
 
        final Matrix matrix = t.getMatrix();
        camera.save();
        // interpolatedTime runs from 0 to 1, so the angle goes from 0 to 360 degrees.
        camera.rotateY(360*interpolatedTime);
        camera.getMatrix(matrix);
        // Moves the centre to the origin before the camera rotation and back after it. Without
        // this the view would turn about its left edge.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
        camera.restore();
    }
 
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot is set here because initialize receives the view's size before any
        // transformation is applied.
        pivotX = width/2;
        pivotY = height/2;
        setDuration(400);
        setInterpolator(new LinearInterpolator());
    }
}
