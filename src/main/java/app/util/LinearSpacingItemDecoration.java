/*
 * Adds fixed gaps around the items of a linear RecyclerView: below each item when vertical, and to
 * the right of each item plus the left of the first when horizontal.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 给 RecyclerView 某一项设置左右上下间距
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int space;
    public int orientation;

    /**
     * @param space       间距大小
     * @param orientation 方向 LinearLayout.VERTICAL,HORIZONTAL
     */
    public LinearSpacingItemDecoration(int space, int orientation) {
        this.space = space;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Any orientation value other than VERTICAL takes the horizontal branch; on the vertical
        // branch every item, the last included, gets space below and position is unused.
        if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, space);
        } else {
            if (position == 0) {
                // Only the first item gets left space, so with space 8 the row starts 8 in and
                // every gap between items is 8.
                outRect.set(space, 0, space, 0);
            } else {
                outRect.set(0, 0, space, 0);
            }
        }
    }
}
