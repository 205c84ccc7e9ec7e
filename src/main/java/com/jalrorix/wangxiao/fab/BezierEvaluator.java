/*
 * Computes one frame's position for an Android value animator moving along a path of PathPoints.
 * The end point's type picks the curve: 3 is cubic through ctrl1 and ctrl2, 2 is quadratic through
 * ctrl1, 1 is a straight line, and anything else jumps straight to the end. Only x and y of the
 * start point are read, and each call returns a new type-0 point.
 */
package com.jalrorix.wangxiao.fab;

import android.animation.TypeEvaluator;

public class BezierEvaluator implements TypeEvaluator<PathPoint> {
    @Override
    public PathPoint evaluate(float time, PathPoint startValue, PathPoint endValue) {
        float timeLeft = 1.0f - time;
        float x;
        float y;
        if (endValue.type == 3) {
            x = timeLeft * timeLeft * timeLeft * (startValue.x)
                    + 3 * timeLeft * timeLeft * time * (endValue.ctrl1X)
                    + 3 * timeLeft * time * time * (endValue.ctrl2X)
                    + time * time * time * (endValue.x);
            y = timeLeft * timeLeft * timeLeft * (startValue.y)
                    + 3 * timeLeft * timeLeft * time * (endValue.ctrl1Y)
                    + 3 * timeLeft * time * time * (endValue.ctrl2Y)
                    + time * time * time * (endValue.y);
        } else if (endValue.type == 2) {
            // Example: start (0,0), end (10,10) with ctrl1 (10,0), time 0.5: x = 0.25*0 + 0.5*10 +
            // 0.25*10 = 7.5 and y = 0 + 0 + 0.25*10 = 2.5.
            x = timeLeft * timeLeft * (startValue.x)
                + 2 * timeLeft * time * (endValue.ctrl1X) + time * time * (endValue.x);
            y = timeLeft * timeLeft * (startValue.y)
                + 2 * timeLeft * time * (endValue.ctrl1Y) + time * time * (endValue.y);
        } else if (endValue.type == 1) {
            float deltaX = endValue.x - startValue.x;
            float deltaY = endValue.y - startValue.y;
            x = (startValue.x + time * deltaX);
            y = (startValue.y + time * deltaY);
        } else {
            x = endValue.x;
            y = endValue.y;
        }
        return PathPoint.createPoint(x, y);
    }
}
