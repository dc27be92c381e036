// Plain stand-in for MPAndroidChart (com.github.mikephil.charting.highlight.Highlight), written from the
// project's callers: the highlighted value's position.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
