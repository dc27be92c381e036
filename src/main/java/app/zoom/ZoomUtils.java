/*
 * Converts dp to pixels using the system display metrics.
 */
package app.zoom;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversions for the zoom state.
 */
public class ZoomUtils {

    /**
     * Converts a length in dp to pixels of the current display.
     */
    public static float toPixels(float value) {
        // Resources.getSystem() needs no Context; at density 2.0, 10 dp becomes 20 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                Resources.getSystem().getDisplayMetrics());
    }
}
