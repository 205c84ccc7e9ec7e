/*
 * Computes the same quadratic Bezier point as the float evaluator, but over
 * android.graphics.Point, so results have integer coordinates.
 */
package support.jalrorix.interact.view;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class BezierEvaluator1 implements TypeEvaluator<Point> {
    private Point controlPoint;

    public BezierEvaluator1(Point controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public Point evaluate(float t, Point startValue, Point endValue) {
        float timeLeft = 1.0f - t;
        float x = timeLeft * timeLeft * startValue.x + (2 * timeLeft * t * controlPoint.x) + t * t * endValue.x;//xy坐标的取值，根据贝塞尔函数
        float y = timeLeft * timeLeft * startValue.y + (2 * timeLeft * t * controlPoint.y) + t * t * endValue.y;
        // The cast truncates toward zero, so x=10.9 becomes 10 and x=-0.5 becomes 0.
        return new Point((int) x, (int) y);
    }
}
