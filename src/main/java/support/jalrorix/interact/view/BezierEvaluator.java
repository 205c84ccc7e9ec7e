/*
 * Evaluates a quadratic Bezier curve between two float points with one fixed control point, for
 * use as the evaluator of an object animator.
 */
package support.jalrorix.interact.view;

import android.animation.TypeEvaluator;

public class BezierEvaluator implements TypeEvaluator<PkAvatartListView.Point> {
    PkAvatartListView.Point anchor;

    public BezierEvaluator(PkAvatartListView.Point anchor) {
        this.anchor = anchor;
    }

    @Override
    public PkAvatartListView.Point evaluate(float t, PkAvatartListView.Point startValue, PkAvatartListView.Point endValue) {
        // The weights (1-t)², 2(1-t)t and t² always sum to one; at t=0.5 the result is 0.25·start
        // + 0.5·anchor + 0.25·end.
        float timeLeft = 1.0f - t;
        float x = (float) (Math.pow(timeLeft, 2) * startValue.getX() + (2 * timeLeft * t * anchor.getX()) + Math.pow(t, 2) * endValue.getX());//xy坐标的取值，根据贝塞尔函数
        float y = (float) (Math.pow(timeLeft, 2) * startValue.getY() + (2 * timeLeft * t * anchor.getY()) + Math.pow(t, 2) * endValue.getY());
        return new PkAvatartListView.Point(x, y);
    }
}
