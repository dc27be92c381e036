/*
 * Holds the zoom and pan state for a view. baseMatrix is the live transform; viewRect is the
 * content area inside the view's paddings, and scale and translation are mirrored in plain fields.
 * Each change to the matrix goes through clampMatrix, which keeps the scale within the min and max
 * limits and limits the translation so the scaled content covers the content rect, plus any
 * overscroll. Set the view size (setViewSize or setBounds) before clamping, because the
 * translation limits come from viewRect's size.
 */
package app.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ZoomState {
    /**
     * Live transform: getMatrix returns this object, so writing to it changes the state without
     * clamping.
     */
    public final Matrix baseMatrix = new Matrix();

    /**
     * Content rect in view coordinates, derived from viewWidth and viewHeight minus the paddings.
     */
    public RectF viewRect = new RectF();
    /*
     * 控件宽高
     */
    public float viewWidth = 0;
    public float viewHeight = 0;

    /*
     * 图片最小缩放率
     */
    public float minScaleY = 1.0f;
    /*
     * 图片最大缩放率
     */
    public float maxScaleY = Float.MAX_VALUE;


    /*
     * 图片最小缩放率
     */
    public float minScaleX = 1.0f;
    /*
     * 图片最大缩放率
     */
    public float maxScaleX = Float.MAX_VALUE;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float transX = 0.0f;
    public float transY = 0.0f;
    public float overScrollX = 0.0f;
    public float overScrollY = 0.0f;

    public Matrix tempMatrix = new Matrix();

    /**
     * Scratch buffer that clampMatrix reads into and writes back from.
     */
    public final float[] matrixValues = new float[9];

    public float getTop() {
        return viewRect.top;
    }

    /**
     * Sets the bounds of the container view.
     *
     * @param left   left padding
     * @param top    top padding
     * @param right  right padding
     * @param bottom bottom padding
     */
    public void setBounds(final float left, final float top, final float right, final float bottom) {
        // right and bottom are distances from the view's right and bottom edges; with viewWidth
        // 1080, viewHeight 600 and setBounds(20, 10, 30, 40) the rect is (20, 10, 1050, 560).
        viewRect.set(left, top, viewWidth - right, viewHeight - bottom);
    }

    /**
     * Sets the view size and keeps the current paddings.
     *
     * @param width  the new width
     * @param height the new height
     */
    public void setViewSize(final float width, final float height) {
        // Paddings are read before the size changes; read afterwards, right and bottom would come
        // out as the padding plus the size change.
        float left = getLeft();
        float top = getTop();
        float right = getRightSpace();
        float bottom = getBottomSpace();

        viewHeight = height;
        viewWidth = width;

        setBounds(left, top, right, bottom);
    }

    public boolean isScaleXZoomable() {
        // True while the content is scaled above its minimum, so it can still zoom out.
        return scaleX > minScaleX;
    }

    public boolean isRightEdgeReached(float left) {
        // The limit is cut to two decimals, then allowed 1 px of slack: left 500.567 gives 499.56.
        return viewRect.right >= (int) (100 * left) / 100f - 1;
    }

    public boolean isScaleYZoomable() {
        return scaleY > minScaleY;
    }

    public boolean isTopEdgeReached(float minTop) {
        return viewRect.top <= minTop;
    }

    public float getBottom() {
        return viewRect.bottom;
    }

    public float getHeight() {
        return viewRect.height();
    }

    public float getLeftEdge() {
        return viewRect.left;
    }

    public float getRightEdge() {
        return viewRect.right;
    }


    public float getTopEdge() {
        return viewRect.top;
    }

    public float getWidth() {
        return viewRect.width();
    }

    public float getViewHeight() {
        return viewHeight;
    }

    public float getViewWidth() {
        return viewWidth;
    }

    public ZoomPoint getCenter() {
        return ZoomPoint.of(viewRect.centerX(), viewRect.centerY());
    }

    public RectF getRect() {
        return viewRect;
    }

    public Matrix getMatrix() {
        return baseMatrix;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getMinDimension() {
        return Math.min(getWidth(), getHeight());
    }

    public boolean hasViewSize() {
        // False until both sizes are set, which is before the first layout.
        return viewHeight > 0 && viewWidth > 0;
    }

    public boolean hasNoOverScroll() {
        return overScrollX <= 0f && overScrollY <= 0f;
    }

    public boolean isScaleInBounds() {
        return isScaleXInRange() && isScaleYInRange();
    }

    public boolean isScaleXInRange() {
        // With minScaleX set through its setter (never below 1), this holds only when the minimum
        // is exactly 1 and the scale has not gone above it.
        return !(scaleX > minScaleX) && !(minScaleX > 1f);
    }

    public boolean isScaleYInRange() {
        return !(scaleY > minScaleY) && !(minScaleY > 1f);
    }

    /**
     * Returns how much bottom space is between the view and the content rectangle.
     *
     * @return number of pixels
     */
    public float getBottomSpace() {
        return viewHeight - viewRect.bottom;
    }

    /**
     * Returns the left padding.
     *
     * @return number of pixels of left padding
     */
    public float getLeft() {
        return viewRect.left;
    }

    /**
     * Returns the right white space (right edge of view to right edge of content).
     *
     * @return number of pixels
     */
    public float getRightSpace() {
        return viewWidth - viewRect.right;
    }


    /**
     * Calculates the scaled matrix based on the current matrix and the
     * given pivot point.
     *
     * @param scaleX     x-axis scale
     * @param scaleY     y-axis scale
     * @param fromPointX pivot x
     * @param fromPointY pivot y
     * @param matrix     matrix that receives the result
     */
    public void computeScaledMatrix(final float scaleX, final float scaleY,
                                    final float fromPointX, final float fromPointY, Matrix matrix) {
        // Starts from the current transform and scales about the pivot; neither the result nor
        // baseMatrix is clamped here.
        matrix.reset();
        matrix.set(baseMatrix);
        matrix.postScale(scaleX, scaleY, fromPointX, fromPointY);
    }

    public boolean isScaleXBelowMax() {
        return scaleX < maxScaleX;
    }

    public boolean isScaleYBelowMax() {
        return scaleY < maxScaleY;
    }

    public boolean isInHorizontalBounds(float minLeft) {
        return isLeftEdgeReached(minLeft) && isRightEdgeReached(minLeft);
    }

    public boolean isInVerticalBounds(float minTop) {
        return isTopEdgeReached(minTop) && isBottomEdgeReached(minTop);
    }

    public void setOverScrollX(float overScrollX) {
        // Stored after ZoomUtils.toPixels conversion; clampMatrix uses it as extra pan room on
        // each side.
        this.overScrollX = ZoomUtils.toPixels(overScrollX);
    }

    public void setOverScrollY(float overScrollY) {
        this.overScrollY = ZoomUtils.toPixels(overScrollY);
    }

    public void setMaxScaleX(float maxScaleX) {
        // 0 means no upper limit; the current matrix is clamped again at once so the state
        // respects the new limit.
        this.maxScaleX = maxScaleX == 0 ? Float.MAX_VALUE : maxScaleX;
        // 边界限制
        clampMatrix(baseMatrix, viewRect);
    }

    public void setMaxScaleY(float maxScaleY) {
        this.maxScaleY = maxScaleY == 0 ? Float.MAX_VALUE : maxScaleY;
        // 边界限制
        clampMatrix(baseMatrix, viewRect);
    }

    public void setMinScaleX(float minScaleX) {
        // Values below 1 are raised to 1, so content cannot be shrunk below its base size.
        this.minScaleX = minScaleX < 1f ? 1f : minScaleX;
        // 边界限制
        clampMatrix(baseMatrix, viewRect);
    }

    public void setMinScaleY(float minScaleY) {
        this.minScaleY = minScaleY < 1f ? 1f : minScaleY;
        // 边界限制
        clampMatrix(baseMatrix, viewRect);
    }

    public void moveToPoint(float[] point, View view) {
        Matrix matrix = tempMatrix;
        matrix.reset();
        matrix.set(baseMatrix);
        // Shifts the content so the given point lands at the rect's top-left: point (300, 200)
        // with left 20 and top 10 gives a translation of (-280, -190); point must hold at least
        // two values.
        matrix.postTranslate(-(point[0] - getLeft()), -(point[1] - getTop()));
        applyMatrix(matrix, view, true);
    }

    public boolean isLeftEdgeReached(float minLeft) {
        // Allows 1 px of slack on the left edge; the bottom check below uses the same two-decimal
        // cut but no slack.
        return (viewRect.left <= minLeft + 1);
    }

    public boolean isBottomEdgeReached(float bottom) {
        return (viewRect.bottom >= (int) (100 * bottom) / 100f);
    }

    public boolean isInBounds(float minLeft, float minTop) {
        return isInHorizontalBounds(minLeft) && isInVerticalBounds(minTop);
    }


    public Matrix applyMatrix(Matrix matrix, View view, boolean isInvalidate) {

        // The matrix is copied in, clamped, then copied back, so the caller's matrix also holds
        // the clamped result; view is used only when isInvalidate is true.
        baseMatrix.set(matrix);
        clampMatrix(baseMatrix, viewRect);
        if (isInvalidate)
            view.invalidate();
        matrix.set(baseMatrix);
        return matrix;
    }

    /**
     * 边界限制
     *
     * @param matrix    matrix to clamp
     * @param container content rectangle
     */
    public void clampMatrix(final Matrix matrix, final RectF container) {
        // Only the four scale and translation entries are rewritten; skew and perspective values
        // pass through unchanged.
        matrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        // The scale is held within [min, max]; if max is below min, max wins because Math.min is
        // applied last.
        this.scaleX = Math.min(Math.max(minScaleX, scaleX), maxScaleX);
        this.scaleY = Math.min(Math.max(minScaleY, scaleY), maxScaleY);
        float width = 0;
        float height = 0;
        if (container != null) {
            width = container.width();
            height = container.height();
        }

        // With width 1000, scaleX 2 and no overscroll, transX is held in [-1000, 0], so the scaled
        // content always covers the rect horizontally.
        this.transX = Math.min(Math.max(transX, -width * (this.scaleX - 1) - overScrollX), overScrollX);
        // Here the allowed range is positive: height 500 and scaleY 3 give [0, 1000], widened by
        // overScrollY on each side.
        this.transY = Math.max(Math.min(transY, height * (this.scaleY - 1) + overScrollY), -overScrollY);
        matrixValues[Matrix.MTRANS_X] = this.transX;
        matrixValues[Matrix.MSCALE_X] = this.scaleX;
        matrixValues[Matrix.MTRANS_Y] = this.transY;
        matrixValues[Matrix.MSCALE_Y] = this.scaleY;
        matrix.setValues(matrixValues);
    }

}
