/*
 * List view with pull-to-refresh at the top and a tap-to-load footer. The constructor adds three
 * non-selectable header views (the XListViewHeader, the CMS block and the visit-count line) and a
 * footer. It then registers itself as its own scroll listener and keeps the caller's listener to
 * forward to. onTouchEvent grows the refresh header while the list is at its first position and
 * fires onRefresh when released past the threshold; the footer click fires onLoadMore. The caller
 * ends each round with stopRefresh or stopLoadMore, which clear the flags that block repeat
 * requests.
 */
package com.valmelia.qczl.baotou.Community.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valmelia.qczl.baotou.HomePage.fragment.ShouyeFragment;
import com.valmelia.qczl.baotou.HomePage.shouyebean;

import java.util.ArrayList;

/**
 * 下拉刷新、底部加载更多的新闻列表
 * 列表前三行依次为：下拉刷新头 (XListViewHeader)、CMS 模块、访问量，第一条新闻在位置 3
 */
public class XListView_KSH_news extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger travel is divided by this to give header growth: a 90 px drag adds 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private final XListViewHeader mHeaderView;
    private final LinearLayout mCmsLayout;
    private final TextView mSeeNumView;
    private final TextView mFooterView;
    /**
     * Refresh threshold of 60 dp in pixels, which is 180 px at density 3.
     */
    private final int mRefreshHeight;
    private IXListViewListener mListViewListener;
    private OnScrollListener mScrollListener;
    /**
     * -1 means no reference point; it is reset on release so the next gesture starts fresh.
     */
    private float mLastY = -1;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    private boolean mEnablePullLoad;

    public XListView_KSH_news(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeaderView = new XListViewHeader(context);
        // isSelectable false keeps these header rows from being selected or clicked as list items.
        addHeaderView(mHeaderView, null, false);
        mCmsLayout = new LinearLayout(context);
        mCmsLayout.setOrientation(LinearLayout.VERTICAL);
        addHeaderView(mCmsLayout, null, false);
        mSeeNumView = new TextView(context);
        mSeeNumView.setGravity(Gravity.CENTER);
        mSeeNumView.setPadding(0, 12, 0, 12);
        mSeeNumView.setVisibility(GONE);
        LinearLayout seeNumLayout = new LinearLayout(context);
        seeNumLayout.addView(mSeeNumView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addHeaderView(seeNumLayout, null, false);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, 24, 0, 24);
        mFooterView.setText("查看更多");
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooterView, null, false);
        // The footer starts hidden and disabled; setPullLoadEnable(true) shows it.
        setPullLoadEnable(false);
        // Calls super so the list reports to this view; the override below only stores the
        // caller's listener for forwarding.
        super.setOnScrollListener(this);
    }

    /**
     * 没有轮播头：CMS 模块有内容前不占位
     */
    public void setNoHeand(Context context) {
        mCmsLayout.setVisibility(GONE);
    }

    /**
     * 用首页的模块画出 CMS 数据
     */
    public void setCMS_View(Context context, ArrayList<shouyebean> cmsbeans, int screenWidth) {
        // A new ShouyeFragment instance is used only to call setView, which fills mCmsLayout.
        new ShouyeFragment().setView(context, mCmsLayout, cmsbeans, screenWidth);
        mCmsLayout.setVisibility(VISIBLE);
    }

    public void setSeeNum(String seeNum) {
        mSeeNumView.setText(seeNum);
    }

    /**
     * 列表没有新闻时在头部显示访问量
     */
    public void setIsShowSeeNum(boolean isShow) {
        mSeeNumView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public void stopRefresh() {
        // Acts only while a refresh is running, so an extra call does nothing.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderView.setState(XListViewHeader.STATE_NORMAL);
            mHeaderView.setVisiableHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setText("查看更多");
        }
    }

    /**
     * 上次刷新的时间，如 "刚刚"
     */
    public void setRefreshTime(String time) {
        // The time is stored only as the header's content description.
        mHeaderView.setContentDescription(time);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If no DOWN was seen, the first event becomes the reference point, so the first delta is
        // 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header follows the finger only at list position 0 and when no refresh is
                // running. Once visible it also shrinks on upward moves. setSelection(0) keeps the
                // list pinned while the header changes.
                if (getFirstVisiblePosition() == 0 && !mPullRefreshing && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
                    mHeaderView.setVisiableHeight((int) (mHeaderView.getVisiableHeight() + deltaY / OFFSET_RADIO));
                    mHeaderView.setState(mHeaderView.getVisiableHeight() > mRefreshHeight
                            ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
                    setSelection(0);
                }
                break;
            default:
                // UP, CANCEL and every other action end the gesture.
                mLastY = -1;
                // Released past the threshold, the header snaps to the threshold height and
                // onRefresh runs once; it does not run again until stopRefresh. Below the
                // threshold the header collapses.
                if (!mPullRefreshing && mHeaderView.getVisiableHeight() > mRefreshHeight) {
                    mPullRefreshing = true;
                    mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
                    mHeaderView.setVisiableHeight(mRefreshHeight);
                    if (mListViewListener != null) {
                        mListViewListener.onRefresh();
                    }
                } else if (!mPullRefreshing) {
                    mHeaderView.setVisiableHeight(0);
                }
                break;
        }
        // The event is always passed on, so normal scrolling and item clicks still work.
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        // Ignored when loading is disabled or already running, so repeated footer taps ask for one
        // page at a time.
        if (mEnablePullLoad && !mPullLoading) {
            mPullLoading = true;
            mFooterView.setText("加载中...");
            if (mListViewListener != null) {
                mListViewListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll events reach the caller's listener only through this forwarding.
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
