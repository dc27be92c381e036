// Plain stand-in for MPAndroidChart (com.github.mikephil.charting.components.ComponentBase), written from the
// project's callers: the settings every chart part has (kept, not drawn). The callers' calls are
// still in shortened form; these are the library's names for them.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mTextSize = 10f;
    protected int mTextColor = 0xff000000;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextSize(float size) {
        // The size is kept as given; MPAndroidChart clamps it to 6 to 24 and converts it from dp
        // to pixels.
        mTextSize = size;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
