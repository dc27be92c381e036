/*
 * Immutable pair of view coordinates; of() is shorthand for the constructor.
 */
package app.zoom;

/**
 * A point in view coordinates.
 */
public class ZoomPoint {

    public final float x;
    public final float y;

    public ZoomPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static ZoomPoint of(float x, float y) {
        return new ZoomPoint(x, y);
    }
}
