/*
 * Scroll link between a news page and the fragment holding it: the page reports list scrolls, and
 * the holder can ask it to adjust its scroll.
 */
package com.valmelia.newslist.view;

import android.widget.AbsListView;

/**
 * 新闻页和承载它的标签页之间的滚动联动
 */
public interface ScrollTabHolder {
    void adjustScroll(int scrollHeight);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);
}
