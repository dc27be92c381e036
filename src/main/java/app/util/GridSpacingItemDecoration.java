/*
 * Spaces the items of a grid RecyclerView by splitting each horizontal gap between neighbouring
 * columns, so the columns keep near-equal widths. includeEdge decides whether the outer left and
 * right edges also get spacing and how edgeSpacing is applied vertically.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount ;
    public int spacing ;
    public int edgeSpacing;
    public boolean includeEdge;//包含边缘
    public GridSpacingItemDecoration(int spanCount,int spacing,int edgeSpacing,boolean includeEdge){
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.includeEdge = includeEdge;

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column comes from the adapter position, which assumes every item fills one cell;
        // spanCount must be nonzero because it is a divisor here and below.
        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right of 30/10, 20/20 and
            // 10/30, so both outer edges and each inner gap (10+20) come to 30.
            outRect.left = spacing - (column * spacing / spanCount);
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = edgeSpacing;
            }
            outRect.bottom = edgeSpacing;

        } else {
            // The same numbers without edges give 0/20, 10/10 and 20/0: inner gaps stay 30 and the
            // outer edges sit flush.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only rows after the first get top space, so vertical gaps appear only between rows.
            if (position >= spanCount) {
                outRect.top = edgeSpacing;
            }

        }
    }
}
