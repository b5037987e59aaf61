/*
 * Holds a straight segment between two fixed points and turns a progress fraction into the point
 * that far along it; FloatingTextView asks it for a new point on every draw.
 */
package com.norveren.app.information.utils;

import android.graphics.PointF;

/**
 * The path of one floating text: from its start point straight to its end point.
 */
public class PathHolder {

    private final float startX;
    private final float startY;
    private final float endX;
    private final float endY;

    public PathHolder(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    /**
     * The point at the given fraction (0 = start, 1 = end) of the path.
     */
    public PointF pointAt(float fraction) {
        // Each axis is interpolated linearly: from (0,100) to (0,0) at fraction 0.25 gives (0,75).
        // A fraction outside 0..1 lands on the line beyond an end, and each call makes a new
        // PointF.
        return new PointF(startX + (endX - startX) * fraction, startY + (endY - startY) * fraction);
    }
}
