// Plain stand-in for MPAndroidChart (com.github.mikephil.charting.components.AxisBase), written from the
// project's callers: an axis's settings and its range (mAxisMinimum/mAxisMaximum, set from the data
// unless fixed). Kept, not drawn. The callers' calls are still in shortened form; these are the
// library's names for them.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    private boolean customAxisMin;
    private boolean customAxisMax;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private float axisLineWidth = 1f;
    private float gridLineWidth = 1f;
    private float granularity = 1f;
    private int labelCount = 6;
    private boolean forceLabels;
    private IAxisValueFormatter valueFormatter;

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setLabelCount(int count, boolean force) {
        // The count is kept as given; MPAndroidChart clamps it to the range 2 to 25.
        labelCount = count;
        forceLabels = force;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** The label shown for a value: the formatter's, or the value itself. */
    public String getFormattedLabel(float value) {
        if (valueFormatter instanceof ValueFormatter) {
            return ((ValueFormatter) valueFormatter).getAxisLabel(value, this);
        }
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf(value);
    }

    /** Sets the range from the data, where not fixed. */
    public void calculate(float dataMin, float dataMax) {
        // The data range is copied as is, with no spacing and no widening of an empty range: one
        // entry at x=5 gives 5 to 5 here, while MPAndroidChart widens it to 4 to 6.
        if (!customAxisMin) {
            mAxisMinimum = dataMin;
        }
        if (!customAxisMax) {
            mAxisMaximum = dataMax;
        }
    }
}
