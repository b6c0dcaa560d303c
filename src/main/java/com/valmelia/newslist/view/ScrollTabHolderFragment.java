/*
 * Base for pager pages. It records the visibility hint the pager sends and calls LazyLoad each
 * time the page becomes visible. Because LazyLoad runs on every visible hint, an implementation
 * must itself track whether it has already loaded, and must cope with being called before its view
 * exists.
 */
package com.valmelia.newslist.view;

import android.support.v4.app.Fragment;

/**
 * 标签页里的新闻页：记住是否可见，变为可见时懒加载
 */
public abstract class ScrollTabHolderFragment extends Fragment implements ScrollTabHolder {
    protected ScrollTabHolder mScrollTabHolder;
    protected boolean isVisible;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        mScrollTabHolder = scrollTabHolder;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            LazyLoad();
        }
    }

    /**
     * 第一次可见时加载数据
     */
    public abstract void LazyLoad();
}
