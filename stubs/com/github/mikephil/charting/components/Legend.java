// Plain stand-in for MPAndroidChart (com.github.mikephil.charting.components.Legend), written from the
// project's callers.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
