/*
 * Click callbacks for the share and play buttons in news items. They are overloaded by adapter
 * type, so an implementation must handle both adapters.
 */
package com.valmelia.interfaces;

import android.view.View;

import com.valmelia.news.adapter.NewsListAdapter_qn;
import com.valmelia.qczl.baotou.Community.adapter.NewsListAdapter;

/**
 * 新闻条目的分享和播放按钮
 */
public interface MyNewsClickListener {
    void onLayoutShareBtn(NewsListAdapter adapter, View view, int position);

    void onLayoutPlayBtn(NewsListAdapter adapter, View view, int position);

    void onLayoutShareBtn(NewsListAdapter_qn adapter, View view, int position);

    void onLayoutPlayBtn(NewsListAdapter_qn adapter, View view, int position);
}
