// Plain stand-in for gelitenight's WaveView (com.gelitenight.waveview.library.WaveView), written
// from the project's callers: a view holding the wave's shift, water level and amplitude ratios
// that its animators set, and whether the wave shows. It draws nothing. Not served here.
package com.gelitenight.waveview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub has no onDraw and paints nothing; the library's WaveView draws its wave whenever
 * showWave is set.
 */
public class WaveView extends View {
    private float waveShiftRatio;
    private float waterLevelRatio = 0.5f;
    private float amplitudeRatio = 0.05f;
    private boolean showWave;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }
}
