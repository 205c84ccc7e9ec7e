/*
 * Holds one path vertex for BezierEvaluator: x and y are the target, type selects the curve that
 * ends here, and the ctrl fields are its control points. createPoint builds type 0, which the
 * evaluator reads as a jump; the four-float constructor builds type 2 with ctrl1 set, and ctrl2
 * stays 0 unless assigned.
 */
package com.jalrorix.wangxiao.fab;

public class PathPoint {

    public PathPoint(int type, float x, float y) {
        this.x = x;
        this.y = y;
        this.type = type;
    }

    public int type;
    public float x;
    public float y;
    public float ctrl2X;
    public float ctrl2Y;
    public float ctrl1X;
    public float ctrl1Y;

    public static PathPoint createPoint(float x, float y) {
        return new PathPoint(0, x, y);
    }

    public static PathPoint createQuadPoint(float ctr1, float ctr2, float x, float y) {
        return new PathPoint(ctr1, ctr2, x, y);
    }

    public PathPoint(float ctr1, float ctr2, float x, float y) {
        this.x = x;
        this.y = y;
        this.ctrl1X = ctr1;
        this.ctrl1Y = ctr2;
        this.type = 2;
    }
}
