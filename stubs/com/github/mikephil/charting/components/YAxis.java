// Plain stand-in for MPAndroidChart (com.github.mikephil.charting.components.YAxis), written from the
// project's callers.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
