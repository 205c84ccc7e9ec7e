/*
 * Collects path points in insertion order, either plain type-0 points or quadratic type-2 points
 * whose first two arguments become the control point; getPoints returns the internal list itself,
 * so later additions show through it.
 */
package com.jalrorix.wangxiao.fab;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PathBuilder{
    private List<PathPoint> points=new ArrayList<PathPoint>();

    public PathBuilder() {
    }

    public void addPoint(float x, float y){
        points.add(PathPoint.createPoint(x, y));
    }

    public void addQuadPoint(float ctr1, float ctr2, float x, float y) {
        points.add(PathPoint.createQuadPoint(ctr1, ctr2, x, y));
    }

    public Collection<PathPoint> getPoints(){
        return points;
    }
}
