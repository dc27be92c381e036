// Plain stand-in for MPAndroidChart (com.github.mikephil.charting.utils.MPPointF), written from the project's
// callers: a point with public x and y.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
