// Plain stand-in for MPAndroidChart (com.github.mikephil.charting.formatter.IAxisValueFormatter), written
// from the project's callers: the label of an axis value.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
