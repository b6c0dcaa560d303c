/*
 * Scroll listener that reports direction by comparing the first visible position and the top of
 * the first child with the values from the previous onScroll call.
 */
package com.valmelia.qczl.baotou.Community.View;

import android.view.View;
import android.widget.AbsListView;

/**
 * 列表滚动方向：向上滑 (内容上移) 调 onScrollUp，向下滑调 onScrollDown
 */
public abstract class AbsListViewScrollDetector implements AbsListView.OnScrollListener {
    private int lastFirstVisible;
    private int lastTop;

    public abstract void onScrollUp();

    public abstract void onScrollDown();

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        int top = first == null ? 0 : first.getTop();
        // A later first item, or the same item with a smaller top, means the content moved up: the
        // same position with top -10 after -4 calls onScrollUp. Equal values call neither method.
        // The first call compares against 0 and 0.
        if (firstVisibleItem > lastFirstVisible || (firstVisibleItem == lastFirstVisible && top < lastTop)) {
            onScrollUp();
        } else if (firstVisibleItem < lastFirstVisible || (firstVisibleItem == lastFirstVisible && top > lastTop)) {
            onScrollDown();
        }
        lastFirstVisible = firstVisibleItem;
        lastTop = top;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
