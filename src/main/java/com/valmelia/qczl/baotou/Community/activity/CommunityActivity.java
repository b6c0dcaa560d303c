/*
 * Shows the news list of one community channel. onCreate styles the window, tints the background
 * with the stored theme colour, reads a HorizontalBean and an area name from the Intent, and asks
 * CommunityService for a pair of keys. The first key goes to the police button and the second
 * becomes the channel id. With that id the activity first shows the cached first page from the
 * "news_data" preferences, then fetches page 1 over HTTP. Scrolling to the end requests later
 * pages. GetNewsInfo, the scroll listener and initInfoData share isLoading, mPagerNum, count,
 * Info_data and NewsInfos.
 */
package com.valmelia.qczl.baotou.Community.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valmelia.qczl.baotou.Common.Utils.JsonUtils;
import com.valmelia.qczl.baotou.Common.Utils.JumpInterfaceUtil;
import com.valmelia.qczl.baotou.Common.Utils.MyLog;
import com.valmelia.qczl.baotou.Common.Utils.MyNetUtils;
import com.valmelia.qczl.baotou.Common.activity.BaseActivity;
import com.valmelia.qczl.baotou.Common.activity.WebActivity;
import com.valmelia.qczl.baotou.Community.View.AbsListViewScrollDetector;
import com.valmelia.qczl.baotou.Community.View.MyParse;
import com.valmelia.qczl.baotou.Community.View.XListView_KSH_news;
import com.valmelia.qczl.baotou.Community.adapter.NewsListAdapter;
import com.valmelia.qczl.baotou.Community.bean.HorizontalBean;
import com.valmelia.qczl.baotou.Community.bean.NewsInfo;
import com.valmelia.qczl.baotou.R;
import com.valmelia.qczl.baotou.Service.CommunityService;
import com.valmelia.qczl.baotou.Service.RequestCallBack;
import com.valmelia.qczl.baotou.Common.Utils.ColorStrToIntUtil;
import com.valmelia.util.SharedUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CommunityActivity extends BaseActivity implements XListView_KSH_news.IXListViewListener {
    @ViewInject(R.id.iv_community_police)
    private ImageView ivPolice;
    @ViewInject(R.id.listView)
    private XListView_KSH_news mListView;
    private NewsListAdapter mAdapter;
    private SharedPreferences preferences;
    private HorizontalBean horizontalBean;
    @ViewInject(R.id.tv_community_black)
    private TextView tvBack;
    @ViewInject(R.id.tv_community_title)
    private TextView tvTitle;
    /**
     * First key of the key response; stays null until callBackGetKey succeeds, so an early tap on
     * the police button passes null.
     */
    private String policeKey;
    /**
     * Display width taken in onCreate and handed to every NewsListAdapter built here.
     */
    private int screenWidth;
    private String adress;//当前切换的区域
    String mhistory_time;
    /**
     * Last visible data row as worked out in ListScrollListener.onScroll, compared with count to
     * decide when to fetch the next page.
     */
    private int lastItem = 0;
    private int firstItem = 0;
    /**
     * Second key of the key response. It is used both as the request key and as the suffix of the
     * cache entry name.
     */
    private String mChannelID = "";
    /**
     * Number of the next page to request; a page-1 load leaves it at 2 and each later successful
     * page adds one.
     */
    private int mPagerNum = 1;
    /**
     * Set while a GetNewsInfo request is in flight so refresh and scroll triggers cannot start an
     * overlapping one; the response callbacks clear it.
     */
    private boolean isLoading = false;
    /**
     * Size of NewsInfos after the last merge; the scroll threshold and the load-more switch both
     * read it.
     */
    private int count;
    /**
     * Raw JSON of the last first page cached for this channel; a fresh page-1 response equal to it
     * is not parsed again.
     */
    private String Info_data;
    /**
     * All rows shown so far, in list order; the click handler indexes it with the list position
     * minus the three leading rows.
     */
    private List<NewsInfo> NewsInfos = new ArrayList<NewsInfo>();
    /**
     * Most recent parsed batch, replaced by each parse in GetNewsInfo and initInfoData.
     */
    private ArrayList<NewsInfo> addNewsInfos = null;

    /**
     * The back text closes the activity; the police icon opens TwentyFourHoursActivity with
     * policeKey under the extra "PoliceKey".
     */
    @OnClick({R.id.tv_community_black , R.id.iv_community_police})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_community_black:
                finish();
                break;
            case R.id.iv_community_police:
                Intent intent = new Intent(CommunityActivity.this ,TwentyFourHoursActivity.class);
                intent.putExtra("PoliceKey", policeKey);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat the status and navigation bars are translucent; from Lollipop those flags
        // are cleared again and the activity draws the bar background itself, with a transparent
        // status bar and content laid out behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_community);


        // The main layout is painted with the theme colour string that SharedUtils keeps,
        // converted by ColorStrToIntUtil.
        View main_bg = findViewById(R.id.layout_main_bg);
        String mainColor = SharedUtils.GetMainColor(this);//主题颜色
        int bg = ColorStrToIntUtil.mainColorStr2Int(mainColor);
        String alpha = "80";
        int bg2 = ColorStrToIntUtil.mainColorStr2Int(alpha+mainColor);
        main_bg.setBackgroundColor(bg);

        // Binds the annotated views and the @OnClick handler; tvTitle, used just below, and
        // mListView in initView depend on it.
        ViewUtils.inject(this);
        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();

        horizontalBean = (HorizontalBean) getIntent().getSerializableExtra("HorizontalBean");
        adress = getIntent().getStringExtra("adress");

        // Without a HorizontalBean extra no keys are fetched, so the list stays empty: the cached
        // page is kept under the channel id that the keys give.
        if (horizontalBean != null) {
            tvTitle.setText(adress+"-"+horizontalBean.getTitle());
            getKey(horizontalBean.getKey());
        }

        preferences = getSharedPreferences("news_data", Context.MODE_PRIVATE);

        initData();
        initView();
    }


    /**
     * Starts the key request for the channel given by the HorizontalBean; all list loading follows
     * from callBackGetKey.
     */
    public void getKey(String key) {
        CommunityService.getInstance().GetVertical(key, callBackGetKey);
    }

    /**
     * Handles the key response. It needs at least two entries: index 0 is the police key and index
     * 1 the channel id. With fewer entries nothing is loaded.
     */
    private RequestCallBack<String> callBackGetKey = new RequestCallBack<String>(this) {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            super.onSuccess(responseInfo);
            GetKeyBean getKeyBean = JsonUtils.jsonObject(GetKeyBean.class, responseInfo.result);
            if (getKeyBean != null && getKeyBean.getData() != null && getKeyBean.getData().size() >= 2) {
                policeKey = getKeyBean.getData().get(0).getKey();
                mChannelID = getKeyBean.getData().get(1).getKey();
                // The cached first page is kept under the channel id, known only now.
                Info_data = preferences.getString("info_data" + mChannelID, "");

                // An empty cache string means no stored page for this channel, so only the network
                // fetch below fills the list.
                if (!Info_data.equals("")) {
                    initInfoData(Info_data);
                }
                // The network refresh always follows the cache. If the server returns the same
                // text, GetNewsInfo keeps the cached rows and only moves mPagerNum on.
                GetNewsInfo(mChannelID, "1", "refresh");
                Log.e("获取keys", policeKey);
                Log.e("获取keys", mChannelID);
            }

        }

        @Override
        public void onFailure(HttpException error, String msg) {
            super.onFailure(error, msg);
        }
    };

    /**
     * Sets up the list: pull-to-load starts enabled and the activity receives refresh and
     * load-more events. Paging is driven by ListScrollListener, and the click listener opens the
     * tapped item.
     */
    private void initView() {

        mListView.setNoHeand(this);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setHeaderDividersEnabled(false); //去掉头分割线
        mListView.setFooterDividersEnabled(false); // 去掉尾分割线
        mListView.setOnScrollListener(new ListScrollListener());

        // 新闻点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Data rows start at list position 3, so position 5 maps to NewsInfos index 2.
                // Lower positions and positions past the data are ignored.
                if (position >= 3 && position - 3 < NewsInfos.size()) {
                    String videoUrl = NewsInfos.get(position - 3).getVideoUrl();
                    String rdThem = NewsInfos.get(position - 3).getRdthem();
                    // An http video link with rdthem "3" or "4" goes to JumpInterfaceUtil.
                    // Everything else opens the record's jump URL in WebActivity.
                    if (!TextUtils.isEmpty(videoUrl) && videoUrl.startsWith("http") && (rdThem.equals("3") || rdThem.equals("4"))) {
                        JumpInterfaceUtil.setData(CommunityActivity.this, videoUrl, null, null);
                    } else {
                        MyLog.i("点击新闻跳转地址：" + NewsInfos.get(position - 3).getRecordJumpUrl());
                        Intent intent = new Intent(CommunityActivity.this, WebActivity.class);
                        intent.putExtra("type", "新闻");
                        String url = NewsInfos.get(position - 3).getRecordJumpUrl();
                        // Appends the app marker with the right separator: "a/b?x=1" becomes
                        // "a/b?x=1&onapp=yes" and "a/b" becomes "a/b?onapp=yes".
                        if (url.contains("?")) {
                            url += "&onapp=yes";
                        } else {
                            url += "?onapp=yes";
                        }
                        // A missing or empty first image only skips the share extra; the catch
                        // keeps an empty image list from stopping the page from opening.
                        try {
                            if (NewsInfos.get(position - 3).getImages() != null && !TextUtils.isEmpty(NewsInfos.get(position - 3).getImages().get(0))) {
                                intent.putExtra("share_img", NewsInfos.get(position - 3).getImages().get(0));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("url", url);
                        startActivity(intent);
                        // Marks the tapped row in the adapter and redraws so its clicked state
                        // shows.
                        mAdapter.setUpList(position - 3);  //设置 点击效果
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    private void initData() {
    }

    /**
     * 停止刷新或加载更多
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime("刚刚");  // 更新刷新的时间
    }

    /**
     * Runs the delayed runnables posted by refresh, load-more and the scroll listener;
     * ListScrollListener also sends it message 1001 on upward scrolls.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    //上滑
                    break;
                case 1002:
                    //下滑
                    break;
            }
        }
    };

    /**
     * 滑动监听
     */
    public class ListScrollListener extends AbsListViewScrollDetector {

        ListScrollListener() {
        }

        @Override
        public void onScrollUp() {
            mHandler.sendEmptyMessage(1001);
        }

        @Override
        public void onScrollDown() {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            // Subtracts the three leading rows: first visible 14 with 9 visible gives lastItem 20.
            lastItem = firstVisibleItem + visibleItemCount - 3;
            firstItem = firstVisibleItem;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            super.onScrollStateChanged(view, scrollState);
            // With count 20 and lastItem 20, an idle scroll state triggers page mPagerNum.
            // isLoading in GetNewsInfo drops repeats while a request is running.
            if (lastItem >= count && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                if (MyNetUtils.isConnected(CommunityActivity.this)) { // 判断网络是否可用
                    MyLog.i("下拉");
                    GetNewsInfo(mChannelID, mPagerNum + "", "page_down");
                } else {
                    Toast.makeText(CommunityActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
                }
                // The refresh and load-more indicators are stopped two seconds later whether or
                // not the request has finished.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onLoad();
                    }
                }, 2000);
            }
        }
    }

    //刷新或加载更多
    @Override
    public void onRefresh() {
        MyLog.i("刷新最新");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MyNetUtils.isConnected(CommunityActivity.this)) { // 判断网络是否可用
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            onLoad(); //停止刷新
                            GetNewsInfo(mChannelID, "1", "refresh");  // 刷新 最新
                        }
                    }, 1000);
                } else {
                    BaseActivity.ToastShow(CommunityActivity.this, "网络无连接");
                    onLoad();
                }
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        MyLog.i("加载更多");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 2000);
    }


    /**
     * 获取 对应栏目的 新闻信息
     */
    public void GetNewsInfo(String channelID, final String pagerNum, final String action) {
        final HttpUtils httpUtils = new HttpUtils();  // xutils
        if (!isLoading) {
            isLoading = true;

            String IP = "http://news-a.example:8010";
            String getSize = "20";    // 从服务器拿数据的条数，自定义
            final String url = IP + "/Interface/Recodrd/listRecod1.do?key=" + channelID + "&pageNum=" + pagerNum + "&getSize=" + getSize;
            MyLog.i("获取对应栏目的新闻信息：" + url);

            httpUtils.send(HttpRequest.HttpMethod.GET, url
                    , new com.lidroid.xutils.http.callback.RequestCallBack<String>() {

                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            MyLog.i("获取栏目对应的新闻信息失败：原因-》" + error + " , " + msg);
                            isLoading = false;
                            if (action.equals("page_down")) {
                            }
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            final String s = responseInfo.result;
                            // A page-1 answer equal to the cached text is not parsed. If paging
                            // has already moved on, the list is left alone. If the list still
                            // shows only the cache, an empty text clears it and disables
                            // load-more; otherwise mPagerNum moves to 2 so scrolling asks for page
                            // 2. Any other answer is parsed below.
                            if (mPagerNum != 1 && pagerNum.equals("1") && s.equals(Info_data)) {
                                isLoading = false;
                            } else if (mPagerNum == 1 && pagerNum.equals("1") && s.equals(Info_data)) {
                                if (TextUtils.isEmpty(s)) {
                                    mListView.setAdapter(null);
                                    mListView.setPullLoadEnable(false); // 设置 加载更多 无效
                                    isLoading = false;
                                } else {
                                    mPagerNum += 1;
                                    isLoading = false;
                                }
                            } else {
                                try {
                                    addNewsInfos = MyParse.NewsInfoParser(s);

                                } catch (JSONException e) {
                                    MyLog.i("解析错误2");
                                    isLoading = false;
                                } finally {
                                    // A parsed first page is written synchronously under
                                    // "info_data" plus the channel id. It also becomes Info_data,
                                    // so the next identical refresh takes the early branches.
                                    if (addNewsInfos != null & NewsInfos != null & pagerNum.equals("1")) {
                                        //保存首页数据至本地文件 用于首页显示
                                        SharedPreferences pref = getSharedPreferences("news_data", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = pref.edit();
                                        editor.putString("info_data" + mChannelID, s);
                                        editor.commit();
                                        Info_data = s;
                                    }
                                    // A batch that parsed to nothing leaves existing rows as they
                                    // are. With an empty list, a page_down returns here after
                                    // clearing isLoading.
                                    if (addNewsInfos == null && NewsInfos.size() > 0) {
                                    } else if (addNewsInfos == null && NewsInfos.size() == 0) {
                                        if (action.equals("page_down")) { // 加载更多
                                            isLoading = false;
                                            return;
                                        }
                                    } else {
                                        // A first page replaces the rows, and later pages are
                                        // appended. count then feeds the scroll threshold; fewer
                                        // than 10 rows in total turns pull-to-load off.
                                        if (pagerNum.equals("1")) {
                                            NewsInfos.clear();
                                        }
                                        NewsInfos.addAll(addNewsInfos);  // 添加数据
                                        count = NewsInfos.size();
                                        if (count < 10) {
                                            mListView.setPullLoadEnable(false);
                                        }
                                        // Page 1 gets a new adapter wrapped in a
                                        // ScaleInAnimationAdapter that is tied to the list.
                                        // mPagerNum is reset to 1 so the increment below leaves it
                                        // at 2. Later pages go to the existing adapter through
                                        // addData.
                                        if (pagerNum.equals("1")) {
                                            String mIp = "http://news-b.example:8010";
                                            mAdapter = new NewsListAdapter(CommunityActivity.this, addNewsInfos, mIp, true, screenWidth);
                                            ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(mAdapter, 0);
                                            scaleAdapter.setAbsListView(mListView);
                                            mListView.setAdapter(scaleAdapter);
                                            mPagerNum = 1;
                                        } else if (mAdapter != null) {
                                            mAdapter.addData(addNewsInfos);
                                        }
                                        mPagerNum += 1;
                                    }
                                    isLoading = false;
                                }
                            }
                        }

                    });
        }
    }

    //获取本地文件数据初始化
    public void initInfoData(String infoData) {
        try {
            addNewsInfos = MyParse.NewsInfoParser(infoData);
        } catch (JSONException e) {
            MyLog.i("解析错误2");
        } finally {
            if (addNewsInfos != null || NewsInfos.size() <= 0) {
                if (addNewsInfos == null || (addNewsInfos.size() == 0 && NewsInfos == null)) {
                    mListView.setAdapter(null);
                    mListView.setPullLoadEnable(false); // 设置 加载更多 无效
                } else {
                    NewsInfos.addAll(addNewsInfos);  // 添加数据
                    count = NewsInfos.size();
                    if (count < 10) {
                        mListView.setPullLoadEnable(false);
                    }
                    String mIp = "http://news-a.example:8010";
                    mAdapter = new NewsListAdapter(CommunityActivity.this, addNewsInfos, mIp, true, screenWidth);
                    mListView.setAdapter(mAdapter);
                }
            }
        }
    }

    /**
     * Shape of the key response that JsonUtils fills in callBackGetKey; only data is read, and its
     * first two entries carry the police key and the channel id.
     */
    class GetKeyBean {
        private List<HorizontalBean> data;
        private String returnCode;
        private String returnMsg;

        public List<HorizontalBean> getData() {
            return data;
        }

        public void setData(List<HorizontalBean> data) {
            this.data = data;
        }

        public String getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public String getReturnMsg() {
            return returnMsg;
        }

        public void setReturnMsg(String returnMsg) {
            this.returnMsg = returnMsg;
        }
    }
}
