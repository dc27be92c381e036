/*
 * Draws the tooltip shown over a highlighted point of an MPAndroidChart line chart: a white box,
 * outlined, with an arrow pointing at the touched point and the point's value plus a unit suffix
 * inside. refreshContent fills the text before each draw. getOffsetForDrawingAtPoint chooses
 * whether the box sits above or below the point and whether it is aligned left, centre or right.
 * draw traces the same choices into an outline path, then paints the inflated layout inside it.
 * The three size constants are used by both methods, so the box position and the arrow geometry
 * always agree.
 */
package com.galrato.module.service.ui.traffic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.galrato.module.service.R;

public class FlowMarkerView extends MarkerView {

    /**
     * Height of the arrow, and its width when it sits at a box corner; converted from dp once,
     * when the class loads.
     */
    public static final float arrowSize = ConvertUtils.dp2px(12);

    public static final float strokeWidth = ConvertUtils.dp2px(1.5f);

    /**
     * How far the arrow tip stops short of the touched point, so the tip does not cover the point
     * itself.
     */
    public static final float arrowInset = ConvertUtils.dp2px(2);

    public final TextView valueView;
    /**
     * Unit text written straight after the number; set through setSuffixStr before the marker is
     * shown.
     */
    public String suffix;

    public FlowMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        valueView = findViewById(R.id.tv_value);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Zero or negative values show the no-data string instead of a number. Otherwise, for
        // example, 3.456 with suffix "MB" becomes "3.46MB".
        if (e.getY() <= 0) {
            valueView.setText(getContext().getString(R.string.service_flow_no_data));
        } else {
            valueView.setText(String.format("%.2f" + suffix, e.getY()));
        }

        // Runs after the text is set, so the base class lays out the view with the new content.
        super.refreshContent(e, highlight);
    }

    public void setSuffixStr(String suffixStr) {
        suffix = suffixStr;
    }

    /**
     * Returns where the box's top-left corner goes, relative to the point. The box drops below the
     * point when there is no room above it (posY at most markerHeight + arrowSize). Otherwise it
     * sits above, with space left for the arrow and the stroke. Horizontally, with a 1000 px chart
     * and a 200 px marker: posX 900 exceeds 800, so x is -200 and the right edge is on the point.
     * posX 500 gives -100, centred. posX 80 gives 0, with the left edge on the point.
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();

        // 图表视图
        ViewGroup viewGroup = getChartView();

        final float markerWidth = getWidth();
        final float markerHeight = getHeight();

        // 顶部
        if (posY <= markerHeight + arrowSize) {
            offset.y = arrowSize;
        } else {
            offset.y = -markerHeight - arrowSize - strokeWidth;
        }

        if (posX > viewGroup.getWidth() - markerWidth) {
            offset.x = -markerWidth;
        } else {
            offset.x = 0;
            if (posX > markerWidth / 2) {
                offset.x = -markerWidth / 2;
            }
        }

        return offset;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // 图表视图
        ViewGroup viewGroup = getChartView();
        // Without a chart view the width checks below cannot run, so the plain MarkerView drawing
        // is used.
        if (viewGroup == null) {
            super.draw(canvas, posX, posY);
            return;
        }

        Paint strokePaint = new Paint();
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(getResources().getColor(R.color.service_title_hl_color));

        Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);

        final float markerWidth = getWidth();
        final float markerHeight = getHeight();

        // The same offset the chart uses, so the outline path and the translated layout line up.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();

        Path path = new Path();
        // 顶部
        if (posY < markerHeight + arrowSize) {
            float baseX = 0f;
            float baseY = 0f;

            path.moveTo(baseX, baseY);

            // 右边
            if (posX > viewGroup.getWidth() - markerWidth) {
                path.lineTo(baseX + markerWidth - arrowSize, baseY);
                path.lineTo(baseX + markerWidth, baseY - arrowSize + arrowInset);
                path.lineTo(baseX + markerWidth, baseY);
            } else {
                // 中间
                if (posX > markerWidth / 2) {
                    path.lineTo(baseX + markerWidth / 2 - arrowSize / 2, baseY);
                    path.lineTo(baseX + markerWidth / 2, baseY - arrowSize + arrowInset);
                    path.lineTo(baseX + markerWidth / 2 + arrowSize / 2, baseY);
                    // 左边
                } else {
                    path.lineTo(baseX, baseY - arrowSize + arrowInset);
                    path.lineTo(baseX + arrowSize, baseY);
                }
            }

            path.lineTo(baseX + markerWidth, baseY);
            path.lineTo(baseX + markerWidth, baseY + markerHeight);
            path.lineTo(baseX, baseY + markerHeight);
            path.lineTo(baseX, baseY);

            // Moves the path from box coordinates, with the origin at the box's top-left, to chart
            // coordinates.
            path.offset(offset.x + posX, offset.y + posY);
          // 底部
        } else {
            // Box above the point: the path runs clockwise and the arrow hangs from the bottom
            // edge. Its tip ends strokeWidth + arrowInset above posY.
            float baseX = 0f;
            float baseY = 0f;
            path.moveTo(baseX, baseY);
            path.lineTo(baseX + markerWidth, baseY);
            path.lineTo(baseX + markerWidth, baseY + markerHeight);

            if (posX > viewGroup.getWidth() - markerWidth) {
                float offsetX = viewGroup.getWidth() - markerWidth;
                path.lineTo(baseX + markerWidth, baseY + markerHeight + arrowSize - arrowInset);
                path.lineTo(baseX + markerWidth - arrowSize, baseY + markerHeight);
                path.lineTo(baseX, baseY + markerHeight);
            } else {
                if (posX > markerWidth / 2) {
                    path.lineTo(baseX + markerWidth / 2 + arrowSize / 2, baseY + markerHeight);
                    path.lineTo(baseX + markerWidth / 2, baseY + markerHeight + arrowSize - arrowInset);
                    path.lineTo(baseX + markerWidth / 2 - arrowSize / 2, baseY + markerHeight);
                    path.lineTo(baseX, baseY + markerHeight);
                } else {
                    path.lineTo(baseX + arrowSize, baseY + markerHeight);
                    path.lineTo(baseX, baseY + markerHeight + arrowSize - arrowInset);
                    path.lineTo(baseX, baseY + markerHeight);
                }
            }

            path.lineTo(baseX, baseY);

            path.offset(offset.x + posX, offset.y + posY);
        }

        // Fill first, then the stroke on top, so the fill does not cover the outline.
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        // Moves the origin to the box's corner, so draw(canvas) renders the inflated layout inside
        // the outline. restoreToCount then undoes this translation.
        canvas.translate(posX + offset.x, posY + offset.y);

        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
