/*
 * Shows news channels as a tab row over a ViewPager. It fetches the channel list from the channel
 * URL, makes one SampleListFragment_qn per channel, and picks its data source from ChannelJumpUrl.
 * It forwards page switches and its own resume, pause and destroy to the pages through
 * FragmentLifecycle. Pages must be both ScrollTabHolderFragment and FragmentLifecycle, because
 * both casts are made without checks. Before the channel reply arrives pages is empty, so the
 * lifecycle forwarding does nothing.
 */
package com.valmelia.newslist.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valmelia.fragment.FragmentLifecycle;
import com.valmelia.qczl.baotou.Common.Utils.ColorStrToIntUtil;
import com.valmelia.qczl.baotou.Common.Utils.MyLog;
import com.valmelia.qczl.baotou.Community.View.MyParse;
import com.valmelia.qczl.baotou.Community.bean.ChannelInfo;
import com.valmelia.qczl.baotou.R;
import com.valmelia.util.SharedUtils;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * 新闻：频道标签和各频道的新闻页 (SampleListFragment_qn)
 * 频道的 ChannelJumpUrl 为 "yidian" 时取第三方推荐，为 "valmelia" 时取自有新闻服务器，否则取本地新闻服务器 (mUrlIp)
 */
public class NewListMainFragment extends Fragment implements ScrollTabHolder {
    /**
     * 新闻服务器地址，未知时为 ""；同时存在 "news_data" 的 "UrlIp"
     */
    public static String mUrlIp = "";
    /**
     * 列表触摸是否转给标签页 (标签栏不随列表滚动，不需要)
     */
    public static boolean NEEDS_PROXY = false;

    private static final String ARG_BANNER = "banner";
    private static final String ARG_CHANNEL = "channel";
    private static final String ARG_IP = "ip";
    private static final String ARG_V3 = "v3";
    private static final String ARG_V4 = "v4";

    /**
     * Both lists are replaced together in showChannels, so index i in pages always belongs to
     * channel i.
     */
    private final ArrayList<ChannelInfo> channels = new ArrayList<ChannelInfo>();
    private final ArrayList<Fragment> pages = new ArrayList<Fragment>();
    private LinearLayout mTabs;
    private ViewPager mPager;
    /**
     * Index of the page that last got onFragmentResume; reset to 0 whenever the channels are
     * rebuilt.
     */
    private int mCurrent;

    public static Fragment newInstance(String bannerUrl, String channelUrl, String newsIPAdress, String v3, String v4) {
        NewListMainFragment f = new NewListMainFragment();
        Bundle b = new Bundle();
        b.putString(ARG_BANNER, bannerUrl);
        b.putString(ARG_CHANNEL, channelUrl);
        b.putString(ARG_IP, newsIPAdress);
        b.putString(ARG_V3, v3);
        b.putString(ARG_V4, v4);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null IP keeps the old mUrlIp and the saved preference as they were.
        String ip = getArguments().getString(ARG_IP);
        if (ip != null) {
            mUrlIp = ip;
            getActivity().getSharedPreferences("news_data", Context.MODE_PRIVATE).edit().putString("UrlIp", ip).apply();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_main, container, false);
        mTabs = (LinearLayout) view.findViewById(R.id.ll_news_tabs);
        mPager = (ViewPager) view.findViewById(R.id.vp_news);
        // The old page is paused before the new one resumes, and mCurrent moves after both calls
        // so that the pause reaches the right page.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                lifecycle(mCurrent).onFragmentPause();
                lifecycle(position).onFragmentResume();
                mCurrent = position;
                markTab();
            }
        });
        // Asynchronous; the tabs and pages appear only when the reply arrives.
        GetChannels(getArguments().getString(ARG_CHANNEL));
        return view;
    }

    /**
     * 取频道列表，每个频道一个标签页
     */
    private void GetChannels(String channelUrl) {
        new HttpUtils().send(HttpRequest.HttpMethod.GET, channelUrl, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply can arrive after the fragment has left its activity; building views
                // then would fail, so it is dropped.
                if (getActivity() == null) {
                    return;
                }
                try {
                    ArrayList<ChannelInfo> list = MyParse.ChannelInfoParser(responseInfo.result);
                    // A null list or a parse error leaves the existing tabs unchanged.
                    if (list != null) {
                        showChannels(list);
                    }
                } catch (JSONException e) {
                    MyLog.i("频道解析异常");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                MyLog.i("获取新闻频道失败：" + msg);
            }
        });
    }

    /**
     * Rebuilds everything from scratch, so a second reply replaces the tabs and pages rather than
     * appending to them.
     */
    private void showChannels(ArrayList<ChannelInfo> list) {
        channels.clear();
        channels.addAll(list);
        pages.clear();
        mTabs.removeAllViews();
        String banner = getArguments().getString(ARG_BANNER);
        for (int i = 0; i < channels.size(); i++) {
            ChannelInfo channel = channels.get(i);
            // A null ChannelJumpUrl is treated as "", which takes the local-server branch.
            String source = channel.getChannelJumpUrl() == null ? "" : channel.getChannelJumpUrl();
            boolean isYidian = source.equals("yidian");
            boolean isValmeliaNews = source.equals("valmelia");
            // The fourth argument is true only when the source is neither "yidian" nor "valmelia".
            // For example, "valmelia" gives false, true and "yidian" gives false, false.
            pages.add(SampleListFragment_qn.newInstance(i, channel.getKey(), banner, !isYidian && !isValmeliaNews, isValmeliaNews,
                    channel.getTitle(), getArguments().getString(ARG_V4), channel.getVisualizationTemplateKey()));
            TextView tab = new TextView(getActivity());
            tab.setText(channel.getTitle());
            tab.setPadding(30, 20, 30, 20);
            // A final copy of i, because the click listener needs a fixed index.
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            mTabs.addView(tab);
        }
        // A new adapter is set on every rebuild, so the pager drops pages made for the old channel
        // list.
        mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ((ScrollTabHolderFragment) pages.get(position)).setScrollTabHolder(NewListMainFragment.this);
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        mCurrent = 0;
        markTab();
    }

    private void markTab() {
        int color = ColorStrToIntUtil.mainColorStr2Int(SharedUtils.GetMainColor(getActivity()));
        // The selected tab takes the saved main color; the others are dark grey.
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(i == mCurrent ? color : 0xFF333333);
        }
    }

    /**
     * Throws IndexOutOfBounds if called before any channels are loaded.
     */
    private FragmentLifecycle lifecycle(int position) {
        return (FragmentLifecycle) pages.get(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        for (Fragment page : pages) {
            ((FragmentLifecycle) page).onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (Fragment page : pages) {
            ((FragmentLifecycle) page).onActivityPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Fragment page : pages) {
            ((FragmentLifecycle) page).onActivityDestroy();
        }
    }

    @Override
    public void adjustScroll(int scrollHeight) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
    }
}
