// Plain stand-in for MPAndroidChart (com.github.mikephil.charting.charts.LineChart), written from the
// project's callers: keeps the line data and the viewport settings the screen makes. The callers'
// calls are still partly in shortened form; these are the library's names for them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart<LineData> {
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewX;
    private final float[] extraOffsets = new float[4];

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void notifyDataSetChanged() {
        // Only the x axis takes its range from the data here; MPAndroidChart also computes both y
        // axes from the data, while here they stay at 0 to 0 unless fixed.
        if (mData != null && mData.getEntryCount() > 0) {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
        }
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    /** Scrolls the view so that x is at its left edge (kept; nothing is drawn). */
    public void moveViewToX(float xValue) {
        viewX = xValue;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        // This stub only forwards to the extra offsets; MPAndroidChart fixes a custom viewport
        // instead.
        setExtraOffsets(left, top, right, bottom);
    }
}
