/*
 * Gives each RecyclerView item half the space on every side, so neighbours end up a full space
 * apart and the outer edges get half.
 */
package com.valmelia.qczl.baotou.Community.View;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格条目四周留出相同的间距 (px)
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer halving drops a pixel on odd values: 15 gives 7 per side.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
