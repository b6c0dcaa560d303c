/*
 * Shows one news channel as a pull-to-refresh list inside a tabbed pager. The list is filled first
 * from cached JSON and then from the network, and an item can be opened in a web page or shared to
 * social platforms. onCreateView restores the cached CMS layout and first page, and then LazyLoad,
 * a refresh or the scroll listener calls GetNewsInfo, which either requests the paged endpoint
 * itself or goes through init_data and xutilsPost. The response callbacks, the scroll listener and
 * the retry view share isLoading, mPagerNum, count, Info_data, NewsInfos and addNewsInfos, so each
 * request reads the state the previous one left. On tab 0 a total visit count is also fetched and
 * shown in a banner that mHandler slides in and hides again after a few seconds.
 */
package com.valmelia.newslist.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valmelia.bean.Pvbean;
import com.valmelia.qczl.baotou.HomePage.shouyebean;
import com.valmelia.fragment.FragmentLifecycle;
import com.valmelia.qczl.baotou.Community.View.AbsListViewScrollDetector;
import com.valmelia.interfaces.MyNewsClickListener;
import com.valmelia.qczl.baotou.Community.adapter.NewsListAdapter;
import com.valmelia.news.adapter.NewsListAdapter_qn;
import com.valmelia.qczl.baotou.Community.bean.GetResultInfo;
import com.valmelia.qczl.baotou.Community.bean.NewsInfo;
import com.valmelia.qczl.baotou.Community.View.XListView_KSH_news;
import com.valmelia.news.utils.GetSubsidiaryUtils;
import com.valmelia.qczl.baotou.Common.Utils.MD5util;
import com.valmelia.qczl.baotou.Common.Utils.GetAppInfoUtil;
import com.valmelia.qczl.baotou.Common.Utils.JsonUtils;
import com.valmelia.qczl.baotou.Common.Utils.MyNetUtils;
import com.valmelia.qczl.baotou.Community.View.MyParse;
import com.valmelia.news.utils.MyToastUtils;
import com.valmelia.news.utils.UrlTools;
import com.valmelia.qczl.baotou.HomePage.MyFirstUIParse;
import com.valmelia.qczl.baotou.R;
import com.valmelia.qczl.baotou.Common.Utils.MyLog;
import com.valmelia.util.SharedUtils;
import com.valmelia.view.ShareDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * One tab of the news pager. It loads a channel either from the native or valmelia news endpoint (20
 * items per page) or, when both flags are false, from the third-party recommend endpoint. The
 * first page is cached in "news_data" under "info_data"+channel id, and the CMS layout under
 * "info_data"+TemplateKey.
 */
public class SampleListFragment_qn extends ScrollTabHolderFragment implements FragmentLifecycle, XListView_KSH_news.IXListViewListener {


    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * constant or the value comes back as null or false.
     */
    private static final String ARG_POSITION = "position";
    private static final String ARG_CHANNELID = "channelid";
    private static final String ARG_TITLE = "title";
    private static final String IMAGEURLS = "imageUrls";
    private static final String IS_NATIVE = "is_native";
    private static final String IS_VALMELIA_NEWS = "is_valmelia_news";
    private static final String CLIENTINFO = "clientInfo";
    private static final String TEMPLATEKEY = "TemplateKey";

    private XListView_KSH_news mListView;
    private String mChannelID;
    private String mImageUrls;
    private String TemplateKey;
    private String clientInfo;
    private NewsListAdapter_qn mAdapter;
    /**
     * The list behind the rows, used for click lookups, scroll thresholds and paging; it is
     * created in onCreate, replaced on page 1 and appended to on later pages.
     */
    private ArrayList<NewsInfo> NewsInfos = null;
    /**
     * Holds the result of the most recent parse and is shared by the parsers and every response
     * callback; the native parser may leave it null, while parse_yidianzixun always replaces it
     * with a new, possibly empty, list.
     */
    private ArrayList<NewsInfo> addNewsInfos = null;


    private HttpUtils httpUtils;
    /**
     * Page number for the next "page_down" request; after a first page is shown it is reset to 1
     * and then incremented, so the next scroll request asks for page 2, then 3, and so on.
     */
    private int mPagerNum = 1;//当前加载页数
    /**
     * Size of NewsInfos after the last merge; it sets the row threshold for loading the next page
     * and is also sent as history_count to the recommend endpoint.
     */
    private int count;
    /**
     * Updated on every scroll event; lastItem is the last visible row minus three, and is compared
     * with count in onScrollStateChanged.
     */
    private int firstItem;
    private int lastItem;
    /**
     * Timestamp string sent as history_timestamp; refresh sets it from the newest item, paging
     * sets it from the oldest item, and init_data falls back to the request time when it is empty.
     */
    String mhistory_time;
    private SharedPreferences preferences;
    private int screenWidth;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    private LinearLayout mNoNewsText;
    private RelativeLayout mPublicDialog;//环形风火轮
    /**
     * Raw JSON of the first page as last cached for this channel, or "" when nothing is cached;
     * responses equal to it are treated as unchanged data.
     */
    private String Info_data;//咨询请求结果
    private int mPosition;//当前View下标
    /**
     * Guards GetNewsInfo so that only one request runs at a time; any response path that leaves it
     * true blocks every later refresh and page load.
     */
    private boolean isLoading = false;
    private DisplayMetrics metric;
    String file_img;//分享的图片本地地址
    /**
     * Selects the data source: is_valmelia_news takes precedence in GetNewsInfo's URL choice, and
     * when both are false the third-party recommend endpoint is used through init_data.
     */
    boolean is_native=true;//是否为原生新闻
    boolean is_valmelia_news=false;
    private String title = "";//当前栏目只对应的资讯集合名称
    private int mHeightY = 0;
    /**
     * Defaults used for the recommend request; onCreate replaces all three together when the
     * stored domain string splits into at least three parts.
     */
    String app_id = "YOUR_APP_ID";
    String app_key = "YOUR_APP_KEY";
    String uploadurl = "http://o.go2yd.com/open-api/op383/recommend_channel";
    private ArrayList<String> mListItems;


    private LinearLayout layout_seenum;
    private TextView text_seenum;

    /**
     * Seconds the visit-count banner has been visible; the timer in mHandler hides the banner when
     * this reaches 4, and a new show request resets it to 0.
     */
    private int myNum = 0;//计时器
    private boolean isShowing = false;//是否正在显示


    /**
     * Stores every setting in the argument Bundle rather than in fields, so the values survive the
     * fragment being re-created by the system and are read back in onCreate.
     */
    public static Fragment newInstance(int position, String id, String imageUrls, boolean is_native, boolean is_valmelia_news, String mtitle,String clientInfo,String visualizationTemplateKey) {
        SampleListFragment_qn f = new SampleListFragment_qn();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putString(ARG_CHANNELID, id);
        b.putString(IMAGEURLS, imageUrls);
        b.putBoolean(IS_NATIVE,is_native);
        b.putBoolean(IS_VALMELIA_NEWS,is_valmelia_news);
        b.putString(ARG_TITLE,mtitle);
        b.putString(CLIENTINFO,clientInfo);
        b.putString(TEMPLATEKEY,visualizationTemplateKey);
        f.setArguments(b);

        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only non-null when the fragment was built through newInstance; any other
        // construction path fails here.
        mPosition = getArguments().getInt(ARG_POSITION);
        mChannelID = getArguments().getString(ARG_CHANNELID);
        mImageUrls = getArguments().getString(IMAGEURLS);
        is_native=getArguments().getBoolean(IS_NATIVE);
        is_valmelia_news=getArguments().getBoolean(IS_VALMELIA_NEWS);
        title=getArguments().getString(ARG_TITLE);
        clientInfo=getArguments().getString(CLIENTINFO);
        TemplateKey=getArguments().getString(TEMPLATEKEY);



        //url获取途径
        //1-先取本地是否存在user数据
        //2-有则取Domain_Yidian字段
        //3-解析此字段
        //4-包含几个参数，以“;”分割
        //5-依次对应为：app_id, app_key, uploadurl
        //   可能抛出异常，要捕获异常
        httpUtils = new HttpUtils();
        // Created here, before onCreateView, because initInfoData fills it with cached items.
        NewsInfos = new ArrayList<NewsInfo>();
        // The stored value is split on ";" into id, key and URL in that order; a value with fewer
        // than three parts keeps the defaults, and any exception is swallowed so the defaults also
        // stay.
        SharedPreferences user_preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        String domainYidian = user_preferences.getString("Domain_Yidian", "");
        if (!TextUtils.isEmpty(domainYidian)){
            try {
                String[] domainYidianParts = domainYidian.split(";");
                if (domainYidianParts.length >= 3) {
                    app_id = domainYidianParts[0];
                    app_key = domainYidianParts[1];
                    uploadurl = domainYidianParts[2];
                }
            }catch (Exception e){
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout parameters are not taken from the
        // container.
        View v = inflater.inflate(R.layout.fragment_list, null);

        preferences = getActivity().getSharedPreferences("news_data", Context.MODE_PRIVATE);

        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The pixel width is passed to every adapter and to setCMS_View for sizing rows and the
        // CMS header.
        screenWidth = display.getWidth();



        // The show animation slides the banner up from one own height below its place, and the
        // hide animation slides it down by the same distance, each over 500 ms.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, +1.0f, Animation.RELATIVE_TO_SELF, 0);
        mShowAction.setDuration(500);
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, +1.0f);
        mHiddenAction.setDuration(500);

        mNoNewsText = (LinearLayout) v.findViewById(R.id.nonewstext);
        // The empty-state view doubles as a retry button: it shows the spinner and reloads page 1
        // when a network is connected.
        mNoNewsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyNetUtils.isConnected(getActivity())) {
                    mPublicDialog.setVisibility(View.VISIBLE);
                    mPagerNum = 1;
                    GetNewsInfo(mChannelID, "1", "refresh");
                } else {
                    Toast.makeText(getActivity(), "网络未连接", Toast.LENGTH_SHORT).show();
                }

            }
        });

        layout_seenum = (LinearLayout) v.findViewById(R.id.layout_seenum);
        text_seenum = (TextView) v.findViewById(R.id.text_seenum);

        mPublicDialog = (RelativeLayout) v.findViewById(com.valmelia.im.R.id.public_dialog);
        // The spinner starts hidden and is shown below only when no cached page exists for this
        // channel.
        mPublicDialog.setVisibility(View.GONE);

        mListView = (XListView_KSH_news) v.findViewById(R.id.listView);
        // Without header image URLs the list is told to drop its image header.
        if (TextUtils.isEmpty(mImageUrls)){
            mListView.setNoHeand(getActivity());
        }
        // This fragment receives the list's onRefresh and onLoadMore callbacks; setPullLoadEnable
        // may be switched off later when a page has fewer than 10 items.
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first three list positions are header rows, so a news item is at position
                // minus 3; for example, a click at position 5 opens NewsInfos entry 2, and clicks
                // on headers are ignored.
                if (position >= 3 && position - 3 < NewsInfos.size()) {
                    NewsInfos.get(position - 3).getVideoUrl();
                    NewsInfos.get(position - 3).getRdthem();
                    MyLog.i("点击新闻跳转地址：" + NewsInfos.get(position - 3).getRecordJumpUrl());
                    Intent intent = new Intent();
                    intent.setClassName(getActivity(), "com.valmelia.qczl.baotou.Common.activity.WebActivity");
                    intent.putExtra("type", "新闻");
                    intent.putExtra("news_tag", title);
                    String url = NewsInfos.get(position - 3).getRecordJumpUrl();
                    // The "onapp" flag is joined with "&" when the URL already has a query and
                    // with "?" otherwise, for example "a?id=1" becomes "a?id=1&onapp=yes".
                    if (url.contains("?")) {
                        url = url + "&onapp=yes";
                    } else {
                        url = url + "?onapp=yes";
                    }
                    // The catch also covers an image list that exists but is empty, where get(0)
                    // throws; the page still opens, only without a share image.
                    try {
                        if (NewsInfos.get(position - 3).getImages() != null && !TextUtils.isEmpty(NewsInfos.get(position - 3).getImages().get(0))) {
                            intent.putExtra("share_img", NewsInfos.get(position - 3).getImages().get(0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Items whose record type is "2" get an extra fragment appended after the
                    // "onapp" flag; items built by parse_yidianzixun have an empty type and never
                    // take this branch.
                    if (NewsInfos.get(position - 3).getRecordType().equals("2")) {
                        url = url + "#&gid=1&pid=1";
                    }
                    intent.putExtra("url", url);
                    startActivity(intent);
                    // The adapter is told which row was opened, and the redraw lets that row show
                    // its visited state.
                    mAdapter.setUpList(position - 3);//开启新闻后记录点击位置
                    mAdapter.notifyDataSetChanged();
                }
            }
        });


        //CMS解析
        String Info_Cms_data=preferences.getString("info_data"+TemplateKey,"");
        // The cached CMS layout is applied before the news page, so the header can be drawn before
        // any network call returns.
        if (!Info_Cms_data.equals("")) {
            initCMSInfoData(Info_Cms_data);
        }
        //当前新闻对应的栏目
        Info_data=preferences.getString("info_data"+mChannelID,"");
        // A cached first page is shown at once; without one, the spinner stays until GetNewsInfo
        // or xutilsPost hides it.
        if (!Info_data.equals("")) {
            initInfoData(Info_data);
        }else{
            mPublicDialog.setVisibility(View.VISIBLE);
        }

        // Marks the view as ready so that LazyLoad can start the first network load; LazyLoad
        // clears the flag again after scheduling it.
        isInit=true;

        // Tab 0 loads at once, while the other tabs wait until LazyLoad is called again with the
        // visibility flag set.
        if(mPosition==0){
            LazyLoad();
        }

        if(mPosition==0){
            GetSeeNum();
        }
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Attached here rather than in onCreateView; it drives paging, the visit banner and
        // stopping videos that scroll away.
        mListView.setOnScrollListener(new ListScrollListener());
        // The touch listener only forwards a scroll event to the holder and returns false, so the
        // list still handles the touch itself.
        if (NewListMainFragment.NEEDS_PROXY) {
            mListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mScrollTabHolder != null)
                        mScrollTabHolder.onScroll(mListView, 0, 0, 0, mPosition);
                    return false;
                }
            });
        }
    }

    @Override
    public void adjustScroll(int scrollHeight) {

        if (scrollHeight == 0 && mListView.getFirstVisiblePosition() >= 1) {
        }
    }

    @Override
    public void onFragmentPause() {
        // Stops any video an adapter row is playing when the fragment, the activity or the
        // activity's lifetime ends.
        if (mAdapter != null) {
            mAdapter.stopCurVideoView();
        }
    }

    @Override
    public void onFragmentResume() {
    }

    @Override
    public void onActivityPause() {
        if (mAdapter != null) {
            mAdapter.stopCurVideoView();
        }
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityDestroy() {
        if (mAdapter != null) {
            mAdapter.stopCurVideoView();
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {

    }

    /**
     * Closes both the pull-down header and the load-more footer, and sets the label shown as the
     * last refresh time.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime("刚刚");

    }

    @Override
    public void onRefresh() {
        MyLog.i("刷新最新");
        // The work is posted to mHandler so that it runs after the list has finished handling the
        // pull gesture.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MyNetUtils.isConnected(getActivity())) {
                    if(!is_native&& !is_valmelia_news){
                        try {
                            MyLog.i("NewsInfos:"+NewsInfos.size());
                            if (NewsInfos != null || NewsInfos.size() != 0) {
                                // For the recommend source, the newest item's time becomes
                                // history_timestamp; any failure here is swallowed and the
                                // previous value is kept.
                                mhistory_time = "" + GetSubsidiaryUtils.getStringToDate(NewsInfos.get(0).getTime());
                            }
                        }catch (Exception e){
                        }
                    }

                    // The header is held for one second before it closes and page 1 is requested,
                    // with mode "refresh".
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onLoad();
                            GetNewsInfo(mChannelID, "1", "refresh");
                        }
                    }, 1000);

                } else {
                    MyToastUtils.toast(getActivity(), "网络无连接");
                    onLoad();
                }
            }
        }, 0);

        // Tab 0 also reloads the visit count on each refresh.
        if(mPosition==0){
            GetSeeNum();
        }

    }

    /**
     * This does not request anything. It only closes the footer after 2 s, and paging is started
     * by ListScrollListener instead.
     */
    @Override
    public void onLoadMore() {
        MyLog.i("加载更多");
        if (!MyNetUtils.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "网络未连接", Toast.LENGTH_SHORT).show();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 2000);

    }

    //刷新新闻
    public void GetNewsInfo(final String channelID, final String pagerNum, final String action) {
        // A call made while another load is running returns at once and is not queued, so a tap or
        // scroll during loading is dropped.
        if (!isLoading) {
            isLoading = true;
        } else {
            return;
        }
        // Only the recommend source goes through init_data; its answers are handled in xutilsPost,
        // not in the callback below.
        if (!is_native && !is_valmelia_news) {
            String net = MyNetUtils.getNetworkType(getActivity());
            String Versionname = GetAppInfoUtil.getAppVersionName(getActivity());
            String id = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", "");
            init_data(title, id, app_id, Versionname, net, "" + count, pagerNum);
        } else {
            String url = "";
            if (is_valmelia_news){
                // Both native sources use the same query path and differ only in host, for example
                // key=<channel>&pageNum=2&getSize=20 for the second page.
                url = SharedUtils.getDomain_valmelia_news(getActivity()) + UrlTools.URL_NEWSINFO + "key=" + channelID + "&pageNum=" + pagerNum + "&getSize=" + "20";
            }else{
                url = NewListMainFragment.mUrlIp + UrlTools.URL_NEWSINFO + "key=" + channelID + "&pageNum=" + pagerNum + "&getSize=" + "20";
            }
            MyLog.i("获取对应栏目的新闻信息：" + url);
            httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // The CMS layout is still requested on failure, and it falls back to its own
                    // cache if that call fails too.
                    MyLog.i("获取栏目对应的新闻信息失败：原因--》" + error + " , " + msg);
                    //失败时拿取CMS首页数据
                    GetCMSInfo(TemplateKey,getActivity(),mListView);
                    mPublicDialog.setVisibility(View.GONE);
                    // A failed page load only releases the lock and keeps the rows already shown.
                    if (action.equals("page_down")) {
                        isLoading = false;
                        //下拉加载更多
                    } else {//刷新或者上拉加载
                        //当进入为首页时
                        if (mPosition == 0) {
                            //清空咨询显示
                            mListView.setAdapter(null);
                            mListView.setPullLoadEnable(false);
                            mNoNewsText.setVisibility(View.GONE);
                            isLoading = false;
                        } else {
                            // Other tabs clear the list and offer the retry view only when nothing
                            // was cached; tab 0 instead clears the list with the empty view
                            // hidden.
                            if (Info_data.equals("")) {
                                //清空咨询显示
                                mListView.setAdapter(null);
                                mListView.setPullLoadEnable(false);
                                mNoNewsText.setVisibility(View.VISIBLE);
                            }
                            isLoading = false;
                        }
                    }

                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // The spinner is hidden and the CMS layout refreshed on every successful
                    // answer, before the body is inspected.
                    mPublicDialog.setVisibility(View.GONE);
                    //成功时拿取CMS首页数据
                    GetCMSInfo(TemplateKey,getActivity(),mListView);
                    String s = responseInfo.result;
                    MyLog.i(mPosition + "获取栏目对应的新闻信息成功：" + s);
                    // If a refresh of page 1 after paging returns exactly the cached first page,
                    // the rows already loaded are kept and nothing changes.
                    if (mPagerNum != 1 && pagerNum.equals("1") && s.equals(Info_data)) {
                        //要求更新第一页的数据时，拿来的数据为为旧的数据时，不予理睬
                        isLoading = false;
                    } else if (mPagerNum == 1 && pagerNum.equals("1") && s.equals(Info_data)) {
                        // First load with a response equal to the cache: the cached page from
                        // initInfoData is already displayed, so only the page counter moves on to
                        // 2.
                        if (TextUtils.isEmpty(s)) {
                            //清空咨询显示
                            mListView.setAdapter(null);
                            mListView.setPullLoadEnable(false);
                            mNoNewsText.setVisibility(View.GONE);
                            isLoading = false;
                        } else {
                            mPagerNum++;
                            isLoading = false;
                        }
                    } else {
                        try {
                            // When parsing throws, addNewsInfos keeps whatever the previous parse
                            // left there, and the finally block works with that value.
                            addNewsInfos = MyParse.NewsInfoParser(s);
                        } catch (JSONException e) {
                            MyLog.i("解析错误2");
                            isLoading = false;
                        } finally {
                            // All display work sits in finally so that it runs even after a JSON
                            // error, and the lock is released before it.
                            isLoading = false;
                            if (getActivity() != null) {
                                // Only a first page that parsed into a list is cached, and it
                                // becomes the new Info_data used for comparison.
                                if (pagerNum.equals("1") && (addNewsInfos != null & NewsInfos != null)) {
                                    SharedPreferences preferences = getActivity().getSharedPreferences("news_data", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("info_data"+mChannelID, s);
                                    editor.commit();
                                    Info_data = s;
                                }
                                // An unparsable response while rows exist leaves the rows on
                                // screen and only hides the empty view.
                                if (addNewsInfos == null && NewsInfos.size() > 0) {
                                    mNoNewsText.setVisibility(View.GONE);
                                } else if (addNewsInfos == null && NewsInfos.size() == 0) {
                                    // An empty result for a later page changes nothing on screen;
                                    // isLoading was already cleared above.
                                    if (action.equals("page_down")) {
                                        return;
                                    }
                                    if (mPosition == 0) {
                                        //清空咨询显示
                                        mListView.setAdapter(null);
                                        mListView.setPullLoadEnable(false);
                                        mNoNewsText.setVisibility(View.GONE);
                                    } else {
                                        //清空咨询显示
                                        mListView.setAdapter(null);
                                        mListView.setPullLoadEnable(false);
                                        mNoNewsText.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Page 1 replaces the whole list, while later pages are
                                    // appended to it.
                                    if (pagerNum.equals("1")) {
                                        NewsInfos.clear();
                                    }
                                    NewsInfos.addAll(addNewsInfos);
                                    count = NewsInfos.size();
                                    // A result below 10 rows disables pull-up loading; for
                                    // example, a first page of 8 gives count 8 and switches it
                                    // off, while 20 rows keep it on.
                                    if (count < 10) {
                                        mListView.setPullLoadEnable(false);
                                    }
                                    if (pagerNum.equals("1")) {
                                        String mIp;
                                        // The host passed to the adapter comes from the shared
                                        // static value, or from the stored "UrlIp" preference when
                                        // that is empty.
                                        if (NewListMainFragment.mUrlIp.equals("")) {
                                            mIp = preferences.getString("UrlIp", "");
                                        } else {
                                            mIp = NewListMainFragment.mUrlIp;
                                        }
                                        mNoNewsText.setVisibility(View.GONE);
                                        // A new adapter is built from the page just parsed and
                                        // wrapped in a scale-in animation adapter, which needs the
                                        // list reference to run its animation.
                                        mAdapter = new NewsListAdapter_qn(getActivity(), addNewsInfos, mIp, is_native,screenWidth,title);
                                        SetAdapterOnclick(mAdapter);
                                        ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(mAdapter, 0.0f);
                                        scaleInAnimationAdapter.setAbsListView(mListView);
                                        mListView.setAdapter(scaleInAnimationAdapter);

                                        // Reset before the increment below, so a fresh first page
                                        // always leaves mPagerNum at 2.
                                        mPagerNum = 1;
                                    } else {
                                        if (mAdapter != null) {
                                            mAdapter.addData(addNewsInfos);
                                        }
                                    }
                                    // Counts the page just shown; after page 3 has been appended,
                                    // the next scroll request asks for page 4.
                                    mPagerNum++;
                                }
                                isLoading = false;
                            }
                        }
                    }
                }
            });
        }
    }


    @Override
    public void LazyLoad() {
        // Runs at most once per view: isInit is set in onCreateView and cleared here, and the 10
        // ms post lets the current layout pass finish first.
        if (isInit&&isVisible) {
            MyLog.i("新闻首次可见家在一次：页数索引：" + mPosition);
            final Handler handler=new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyLog.i("加载一次");
                    GetNewsInfo(mChannelID, "1", "refresh");
                }
            },10);
            isInit = false;
        }
    }


    public void initInfoData(String s){
        try {
            // Parses cached JSON with the same parser the live source uses; the recommend format
            // goes through parse_yidianzixun in "refresh" mode, so no items are skipped.
            if (is_valmelia_news) {
                addNewsInfos = MyParse.NewsInfoParser(s);
            }else if (is_native){
                addNewsInfos = MyParse.NewsInfoParser(s);
            }else {
                parse_yidianzixun(s,"refresh");
            }
        } catch (JSONException e) {
            MyLog.i("解析错误2");
        }finally {
            // With nothing parsed and rows already present, the user is only told that there is no
            // more; with no rows at all the retry view is shown.
            if (addNewsInfos == null && NewsInfos.size() > 0) {
                Toast.makeText(getActivity(), "无更多信息", Toast.LENGTH_SHORT).show();
                mNoNewsText.setVisibility(View.GONE);
            } else if (addNewsInfos == null && NewsInfos.size() == 0) {
                //清空咨询显示
                mListView.setAdapter(null);
                mListView.setPullLoadEnable(false);
                mNoNewsText.setVisibility(View.VISIBLE);
            } else {
                mNoNewsText.setVisibility(View.GONE);
                // The cached first page replaces what an earlier view of this fragment held.
                NewsInfos.clear();
                NewsInfos.addAll(addNewsInfos);
                mPagerNum = 1;
                count = NewsInfos.size();
                if (count < 10) {
                    mListView.setPullLoadEnable(false);
                }
                String mIp;
                if (NewListMainFragment.mUrlIp.equals("")) {
                    mIp = preferences.getString("UrlIp", "");
                } else {
                    mIp = NewListMainFragment.mUrlIp;
                }
                // Cached data is shown through the plain adapter, without the scale-in animation
                // used for live pages.
                mAdapter = new NewsListAdapter_qn(getActivity(), addNewsInfos, mIp, is_native,screenWidth,title);
                SetAdapterOnclick(mAdapter);
                mListView.setAdapter(mAdapter);
            }
        }
    }


    public void initCMSInfoData(String s_CMSString) {
        ArrayList<shouyebean> cmsbeans = new ArrayList<shouyebean>();
        try {
            // The parsed layout is applied only when it has at least one entry; an empty result
            // leaves the header unchanged.
            cmsbeans = MyFirstUIParse.GetFirtPageData(s_CMSString);

            if (cmsbeans != null && cmsbeans.size() > 0) {
                mListView.setCMS_View(getActivity(), cmsbeans, screenWidth);
            }
        } catch (JSONException e) {
            MyLog.i("首页数据解析异常");
            // A cached layout that fails to parse is blanked, so the next onCreateView skips it
            // instead of failing again.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("info_data"+TemplateKey, "");
            editor.apply();
        }
    }


    /**
     * 列表滚动监听：上滑时显示访问量，滑到底部停止时加载下一页
     */
    public class ListScrollListener extends AbsListViewScrollDetector {
        ListScrollListener() {
        }

        @Override
        public void onScrollUp() {
            // Each upward scroll asks mHandler to show the visit-count banner; while the banner is
            // showing, this only extends its time.
            mHandler.sendEmptyMessage(1001);
        }

        @Override
        public void onScrollDown() {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Every scroll is forwarded to the holder together with this tab's position, so the
            // shared header can follow the list.
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            //方法主动回调
            if (mScrollTabHolder != null)
                mScrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, mPosition);

            // On tab 2, a playing video is stopped once its row leaves the screen; playNumNow is
            // an adapter index, and adding 3 turns it into a list position past the header rows.
            if(mPosition==2){
                MyLog.i("playNumNow:" + playNumNow);
                MyLog.i("firstVisibleItem:" + firstVisibleItem);
                MyLog.i("lastVisibleItem:" + (firstVisibleItem + visibleItemCount - 1));
                // For example, playNumNow 4 is list position 7: with firstVisibleItem 8 the row is
                // above the screen, and with rows 0 to 6 visible it is below the screen, so it
                // stops either way.
                if (playNumNow >= 0 && playNumNow + 3 < firstVisibleItem){
                    if (mAdapter != null) {
                        mAdapter.stopCurVideoView();
                        playNumNow = -1;
                    }
                }else if (playNumNow >= 0 && playNumNow + 3 > (firstVisibleItem + visibleItemCount - 1)) {
                    if (mAdapter != null) {
                        mAdapter.stopCurVideoView();
                        playNumNow = -1;
                    }
                }
            }


            // 设置向上滑定位标志
            lastItem = firstVisibleItem + visibleItemCount - 3;
            // 设置向下滑定位标志
            firstItem = firstVisibleItem;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Loads the next page when scrolling stops with the last item row on screen; for
            // example, firstVisibleItem 18 and 5 visible rows give lastItem 20, which meets count
            // 20.
            super.onScrollStateChanged(view, scrollState);
            // 如果到了最底部,并且是停止状态
            if (lastItem >= count && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (MyNetUtils.isConnected(getActivity())) {
                    if (!is_native && NewsInfos.size() > 0) {
                        // For the non-native sources, the oldest loaded item's time is sent as
                        // history_timestamp with the next page.
                        mhistory_time = "" + GetSubsidiaryUtils.getStringToDate(NewsInfos.get(NewsInfos.size() - 1).getTime());
                    }
                    MyLog.i("下拉");
                    GetNewsInfo(mChannelID, "" + mPagerNum, "page_down");
                } else {
                    Toast.makeText(getActivity(), "网络未连接", Toast.LENGTH_SHORT).show();
                }

                // The footer is closed after two seconds whether or not the request has finished
                // or was started at all.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onLoad();
                    }
                }, 2000);
            }

        }
    }


    public void init_data(String channel, String user_id, String appid, String version, String net, String history_count, String page_num) {
        // The timestamp is the current date converted to milliseconds, and the same value is used
        // both in the signature and as a parameter.
        String timestamp = "" + GetSubsidiaryUtils.getStringToDate(GetSubsidiaryUtils.getCurDate());//毫秒
        String nonce = GetSubsidiaryUtils.getRandomGUID();
        // The signature is the SHA of the MD5 of the key followed by the nonce and the timestamp,
        // so it changes with every request.
        String secretkey = GetSubsidiaryUtils.encryptToSHA(MD5util.md5(app_key) + nonce + timestamp);
        String plat = "android";
        MyLog.i("clientInfo" + clientInfo);
        // With no history time yet, the first request uses the request time itself.
        if (TextUtils.isEmpty(mhistory_time)) {
            mhistory_time = timestamp;
        }
        String s = "";
        // Without a logged-in user id, the MD5 of the device IMEI is sent as the user id instead.
        if (TextUtils.isEmpty(user_id)) {
            s = MD5util.md5(GetSubsidiaryUtils.getImei(getActivity()));
        } else {
            s = user_id;
        }

        // The request mode and the "refresh" value are fixed strings here; paging differs only in
        // page_num, history_count and history_timestamp.
        xutilsPost(uploadurl, appid, timestamp, nonce, secretkey, s, "refresh", "1", channel, "22", history_count, mhistory_time, version, net, plat, page_num, clientInfo);// 异步方式
    }


    //获取新闻可视化数据
    public void GetCMSInfo(final String TemplateKey, Context context, final XListView_KSH_news mListView) {
        MyLog.i("新闻可视化对应的key:" + TemplateKey);
        // Without a template key, a list or a context nothing is requested, and the cached layout
        // from onCreateView stays.
        if (!TextUtils.isEmpty(TemplateKey) && mListView != null && context != null) {
            String url = SharedUtils.getCMSIP(context) + "/MIS/visualization/app/column?channelid=" + TemplateKey;
            MyLog.i("获取新闻可视化数据接口：" + url);
            HttpUtils httpUtils = new HttpUtils();
            // Answers are cached by the library for 5000 ms and requests time out after 10000 ms.
            httpUtils.configDefaultHttpCacheExpiry(5000);
            httpUtils.configTimeout(10000);
            httpUtils.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String s = responseInfo.result;
                    // The refresh header is closed in both outcomes, because onRefresh also
                    // reaches here through GetNewsInfo.
                    onLoad();
                    MyLog.i("新闻可视化数据获取成功:" + s);
                    // The answer may arrive after the fragment has been detached, and then
                    // getActivity is null and nothing is drawn.
                    if (getActivity() == null) {
                        return;
                    }
                    preferences = getActivity().getSharedPreferences("news_data", Context.MODE_PRIVATE);
                    String Info_data = preferences.getString("info_data" + TemplateKey, "");
                    // An answer identical to the cached layout skips both the rebuild and the
                    // write.
                    if (Info_data.equals(s)) {
                        MyLog.i(TemplateKey + "节点的数据未变");
                    } else {
                        try {
                            ArrayList<shouyebean> cmsbeans = MyFirstUIParse.GetFirtPageData(s);
                            // Only a layout that parses into at least one entry is drawn and
                            // cached, so an empty answer keeps the old cache.
                            if (cmsbeans != null && cmsbeans.size() > 0) {
                                mListView.setCMS_View(getActivity(), cmsbeans, screenWidth);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("info_data" + TemplateKey, responseInfo.result);
                                editor.apply();
                            }
                        } catch (JSONException e) {
                            MyLog.i("首页数据解析异常");
                        }
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    MyLog.i("新闻可视化数据获取失败:" + msg);
                    onLoad();
                    if (getActivity() == null) {
                        return;
                    }
                    // On failure the cached layout is drawn again; a parse error here is ignored
                    // and leaves the header as it is.
                    preferences = getActivity().getSharedPreferences("news_data", Context.MODE_PRIVATE);
                    String Info_data = preferences.getString("info_data" + TemplateKey, "");
                    //失败时使用缓存的可视化数据
                    if (!TextUtils.isEmpty(Info_data)) {
                        try {
                            ArrayList<shouyebean> cmsbeans = MyFirstUIParse.GetFirtPageData(Info_data);
                            if (cmsbeans != null && cmsbeans.size() > 0) {
                                mListView.setCMS_View(getActivity(), cmsbeans, screenWidth);
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
            });
        }
    }


    String PV_num = "";//访问量

    /**
     * Fetches the total visit count; the value is cached in the "user" preferences as "pv" and
     * read back when the request fails.
     */
    public void GetSeeNum() {
        HttpUtils http = new HttpUtils();
        String url = SharedUtils.getCMSIP(getActivity()) + "/Interface/Recodrd/visitCount";
        MyLog.i("访问量接口地址：" + SharedUtils.getCMSIP(getActivity()) + "/Interface/Recodrd/visitCount");
        http.send(HttpRequest.HttpMethod.POST,
                url,
                new RequestCallBack<String>() {

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        System.out.println(current + "/" + total);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On failure the cached count is shown; only tab 0 shows it, and an empty
                        // value hides the banner.
                        if (getActivity() != null) {
                            SharedPreferences preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                            PV_num = preferences.getString("pv", "");
                            all_sees = PV_num;

                            if (mPosition == 0) {
                                text_seenum.setText("总访问量：" + PV_num);
                                if (TextUtils.isEmpty(PV_num)) {
                                    layout_seenum.setVisibility(View.GONE);
                                } else {
                                    mHandler.sendEmptyMessage(1001);
                                    if (mListView != null) {
                                        mListView.setSeeNum("总访问量：" + PV_num);
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The body is parsed before the detach check, and the value is stored
                        // before the banner is updated.
                        Pvbean pvbean = com.valmelia.qczl.baotou.Common.Utils.MyParse.parse_pv(responseInfo.result);
                        if (getActivity() == null) {
                            return;
                        }
                        SharedPreferences preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                        String pv = pvbean.getData();
                        all_sees = pv;
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("pv", pv);
                        editor.apply();
                        MyLog.i("访问量获取成功：" + pv);
                        // The floating banner is triggered only when news rows exist, but the
                        // list's own header always gets the text.
                        if (mPosition == 0) {
                            text_seenum.setText("总访问量：" + pv);
                            if (TextUtils.isEmpty(pv)) {
                                layout_seenum.setVisibility(View.GONE);
                            } else {
                                if (NewsInfos != null && NewsInfos.size() > 0) {
                                    mHandler.sendEmptyMessage(1001);
                                }
                                if (mListView != null) {
                                    mListView.setSeeNum("总访问量：" + pv);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Message 1001 shows the visit banner on tab 0; it runs on the thread that created the
     * fragment, so view changes are allowed here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                if (mPosition == 0) {
                    if (NewsInfos != null && NewsInfos.size()!= 0) {
                        // With rows present the count is shown in the floating banner; with no
                        // rows the list is told to show it itself.
                        mListView.setIsShowSeeNum(false);
                        if (TextUtils.isEmpty(all_sees)) {
                            return;
                        }
                        // A repeated request while the banner is visible resets the countdown
                        // instead of starting a second timer.
                        if (isShowing) {
                            myNum = 0;
                        } else {
                            isShowing = true;
                            layout_seenum.setVisibility(View.VISIBLE);
                            layout_seenum.startAnimation(mShowAction);
                            // Ticks once per second and hides the banner on the fourth tick, so it
                            // stays about 4 seconds after the last request, for example 1 s plus 4
                            // s when a reset comes on tick 1.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    myNum++;
                                    MyLog.i("计时2：" + myNum);
                                    if (myNum >= 4) {
                                        isShowing = false;
                                        myNum = 0;
                                        layout_seenum.startAnimation(mHiddenAction);
                                        layout_seenum.setVisibility(View.GONE);
                                    } else {
                                        mHandler.postDelayed(this, 1000);
                                    }
                                }
                            }, 1000);
                        }
                    } else {
                        mListView.setIsShowSeeNum(true);
                    }
                }
            } else if (msg.what == 1002) {


            }
        }
    };

    /**
     * Latest visit count from GetSeeNum; an empty value makes message 1001 return without showing
     * anything.
     */
    private String all_sees = "";//总访问量
    private boolean isInit=false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving this page of the pager releases every video player, so playback does not
        // continue off screen.
        if (!isVisibleToUser) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    public void openShare(String name, String listTitle, String listUrl, String listImages, String taskHelp, String targurl, String content) {
        // The Sina share is refused with a toast when its client package is not installed; the
        // other targets go straight to go_share.
        if (name.equals("Sina")) {
            if (!checkInstall("com.sina.weibo")) {
                Toast.makeText(getActivity(), "您还未安装新浪微博客户端", Toast.LENGTH_SHORT).show();
                return;
            }
            go_share(SinaWeibo.NAME, listTitle, listUrl, listImages, taskHelp, targurl, content);
        } else if (name.equals("QQ")) {
            go_share(QQ.NAME, listTitle, listUrl, listImages, taskHelp, targurl, content);
        } else if (name.equals("QZone")) {
            go_share(QZone.NAME, listTitle, listUrl, listImages, taskHelp, targurl, content);
        } else if (name.equals("WX")) {
            // Records that a WeChat share was started; the share callbacks in go_share set the
            // other flags.
            wx_share = true;//点击分享了
            go_share(Wechat.NAME, listTitle, listUrl, listImages, taskHelp, targurl, content);
        } else if (name.equals("WXCircle")) {
            go_share(WechatMoments.NAME, listTitle, listUrl, listImages, taskHelp, targurl, content);
        }
        // Video playback is paused while the share runs, and each callback in go_share resumes it.
        JZVideoPlayer.goOnPlayOnPause();
    }

    public void go_share(String name, String listTitle, String listUrl, String listImages, String taskHelp, String targurl, String content) {
        //分享
        file_img = saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mylogo));
        // The logo is written to a local file first, and that path is used as the image whenever a
        // branch has no image URL.
        Platform.ShareParams sp = new Platform.ShareParams();
        // Sina gets a single text line of title and link, or content and target link when there is
        // no title, with the remote image only when a title exists.
        if (name.equals(SinaWeibo.NAME)) {//新浪微博
            if (!TextUtils.isEmpty(listTitle)) {
                sp.setText(listTitle+" "+listUrl);
                MyLog.w("微博分享标题：" + listTitle +" "+listUrl);
            }else{
                sp.setText(content+" "+targurl);
                MyLog.w("微博分享标题：" + content +" "+targurl);
            }
            if (!TextUtils.isEmpty(listTitle)) {
                sp.setShareType(4);
                sp.setImageUrl(listImages);
                MyLog.w("微博分享图标：" + listImages);
            } else {
                sp.setImagePath(file_img);
                MyLog.w("微博分享图标：" + file_img);
            }
        } else if (name.equals(QQ.NAME) ||
                name.equals(QZone.NAME)) {
            // QQ and QZone prefer the content for the text and the title for the title, each
            // falling back to the other; a space is appended in both cases.
            if (!TextUtils.isEmpty(content)){
                sp.setText(content + " ");
                MyLog.w("QQ分享内容：" + content + " ");
            }else{
                sp.setText(listTitle + " ");
                MyLog.w("QQ分享内容：" + listTitle + " ");
            }

            if (!TextUtils.isEmpty(listTitle)) {
                sp.setTitle(listTitle + " ");
                MyLog.w("QQ分享标题：" + listTitle + " ");
            }else{
                sp.setTitle(content + " ");
                MyLog.w("QQ分享标题：" + content + " ");
            }

            // The link and image each fall back independently: targurl replaces an empty listUrl,
            // and the local logo replaces an empty image URL.
            if (!TextUtils.isEmpty(listUrl)) {
                sp.setTitleUrl(listUrl);
                MyLog.w("QQ分享URL：" + listUrl);
            }else{
                sp.setTitleUrl(targurl);
                MyLog.w("QQ分享URL：" + targurl);
            }
            if (!TextUtils.isEmpty(listImages)) {
                sp.setShareType(4);
                sp.setImageUrl(listImages);
                MyLog.w("QQ分享图标：" + listImages);
            } else {
                sp.setImagePath(file_img);
                MyLog.w("QQ分享图标：" + file_img);
            }
        } else {
            // The WeChat targets choose the link and the image by whether listTitle is empty, not
            // by whether listUrl or listImages themselves are empty.
            sp.setShareType(4);
            if (!TextUtils.isEmpty(listTitle)){
                sp.setTitle(listTitle + " ");
                MyLog.w("微信分享标题：" + listTitle + " ");
            }else{
                sp.setTitle(content + " ");
                MyLog.w("微信分享标题：" + content + " ");
            }
            if (!TextUtils.isEmpty(content)){
                sp.setText(content + " ");
                MyLog.w("微信分享内容：" + content + " ");
            }else{
                sp.setText(listTitle + " ");
                MyLog.w("微信分享内容：" + listTitle + " ");
            }

            if (!TextUtils.isEmpty(listTitle)) {
                sp.setUrl(listUrl);
                MyLog.w("微信分享URL：" + listUrl);
            }else{
                sp.setUrl(targurl);
                MyLog.w("微信分享URL：" + targurl);
            }

            if (!TextUtils.isEmpty(listTitle)) {
                sp.setImageUrl(listImages);
                MyLog.w("微信分享图标：" + listImages);
            } else {
                sp.setImagePath(file_img);
                MyLog.w("微信分享图标：" + file_img);
            }
        }

        // The listener is set before share is called so that every outcome resumes paused video
        // playback.
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(new PlatformActionListener() {


            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // 分享失败的回调
                Log.v("ceshi", "onError");
                MyLog.i("platform:" + platform);
                MyLog.i("action:" + action);
                MyLog.i("throwable:" + throwable);
                JZVideoPlayer.goOnPlayOnResume();
            }


            // A completed share sets wx_succese for every platform, not only WeChat.
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // 分享成功的回调
                wx_succese = true;
                Log.v("ceshi", "onComplete");

                MyLog.i("分享成功：返回回调1002");
                JZVideoPlayer.goOnPlayOnResume();
            }


            @Override
            public void onCancel(Platform platform, int action) {
                Log.v("ceshi", "onCancel");
                // A cancelled share sets wx_error.
                wx_error = true;
                JZVideoPlayer.goOnPlayOnResume();
            }
        }); // 设置分享事件回调
        platform.share(sp);
    }

    public boolean checkInstall(String packageStr) {
        // Compares the exact package name against every installed package; a null list counts as
        // not installed.
        PackageManager packageManager = getActivity().getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageStr))
                    return true;
            }
        }
        return false;
    }

    //图片本地保存
    public String saveBitmap(Bitmap bm) {
        // The directory is created if it is missing, and the file name comes from the
        // R.string.pack resource.
        File destDir = new File("/sdcard/GuiMi/image/");

        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        File f = new File("/sdcard/GuiMi/image/", getResources().getText(R.string.pack).toString() + ".png");
        // The PNG is written only once; later calls reuse the existing file and skip the decode
        // work.
        if (!f.exists()) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                bm.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The same path is returned even when the write failed, so callers may get a path to a
        // missing file.
        return "/sdcard/GuiMi/image/" + getResources().getText(R.string.pack).toString() + ".png";
    }

    /**
     * Share state flags set by openShare and the share callbacks, and kept public so other classes
     * can read them.
     */
    public boolean wx_share = false;
    public boolean wx_cancel = false;
    public boolean wx_succese = false;
    public boolean wx_error = false;

    public void xutilsPost
            (String url, String appid, String timestamp,
             String nonce, String secretkey, String rd_userid,
             final String action, final String refresh, String channel, final String mcount, String history_count,
             String history_timestamp, String version, String net, final String plat, final String page_num, final String clientInfo) {

        MyLog.i("url：" + url);
        MyLog.i("appid：" + appid);
        MyLog.i("timestamp：" + timestamp);
        MyLog.i("nonce：" + nonce);
        MyLog.i("3rd_userid：" + rd_userid);
        MyLog.i("action：" + action);
        MyLog.i("refresh：" + refresh);
        MyLog.i("channel：" + channel);
        MyLog.i("count：" + mcount);
        MyLog.i("history_count：" + history_count);
        MyLog.i("history_timestamp：" + history_timestamp);
        MyLog.i("version：" + version);
        MyLog.i("net：" + net);
        MyLog.i("platform：" + plat);
        MyLog.i("clientInfo：" + clientInfo);

        // The parameters are sent as a query string even though the request is a POST.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("appid", appid);
        params.addQueryStringParameter("timestamp", timestamp);
        params.addQueryStringParameter("nonce", nonce);
        params.addQueryStringParameter("secretkey", secretkey);
        params.addQueryStringParameter("3rd_userid", rd_userid);
        params.addQueryStringParameter("action", action);
        params.addQueryStringParameter("refresh", refresh);
        params.addQueryStringParameter("channel", channel);
        params.addQueryStringParameter("count", mcount);
        params.addQueryStringParameter("history_count", history_count);
        params.addQueryStringParameter("history_timestamp", history_timestamp);
        params.addQueryStringParameter("version", version);
        params.addQueryStringParameter("net", net);
        params.addQueryStringParameter("platform", plat);
        params.addQueryStringParameter("clientInfo", clientInfo);

        // Each call uses a new client, so requests do not share the fragment's httpUtils instance.
        HttpUtils mHttpUtils = new HttpUtils();
        mHttpUtils.send(HttpRequest.HttpMethod.POST, url,
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }


                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Unlike the native path, the first comparison skips parsing; a matching
                        // page 1 during paging only releases the lock.
                        mPublicDialog.setVisibility(View.GONE);
                        //如果第二页的数据和原老数据一样就不加载数据
                        if (mPagerNum != 1 && page_num.equals("1") && responseInfo.result.equals(Info_data)) {
                            isLoading = false;
                        } else {
                            // Parsed before the branches below, so addNewsInfos always holds this
                            // answer's items, possibly none.
                            parse_yidianzixun(responseInfo.result,action);

                            //第一次请求
                            if (mPagerNum == 1 && page_num.equals("1") && responseInfo.result.equals(Info_data)) {

                                // Page 1 equal to the cache on a first load: an empty result shows
                                // the retry view, otherwise the page counter advances because the
                                // cached rows are already on screen.
                                if (addNewsInfos.size()==0||(addNewsInfos == null & NewsInfos.size() == 0)){
                                    //清空咨询显示
                                    mListView.setAdapter(null);
                                    mListView.setPullLoadEnable(false);
                                    mNoNewsText.setVisibility(View.VISIBLE);
                                }else {
                                    if (addNewsInfos != null && NewsInfos.size() > 0) {
                                        mPagerNum++;
                                    }
                                }
                                isLoading = false;
                            } else {
                                if (getActivity() != null) {
                                    // A fresh first page is cached and becomes Info_data, in the
                                    // same way as in GetNewsInfo.
                                    if (page_num.equals("1") && (addNewsInfos != null & NewsInfos != null)) {
                                        SharedPreferences preferences = getActivity().getSharedPreferences("news_data", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("info_data" + mChannelID, responseInfo.result);
                                        editor.commit();
                                        Info_data = responseInfo.result;
                                    }
                                    // An unparsed result keeps the existing rows; with no rows the
                                    // retry view is shown.
                                    if (addNewsInfos == null && NewsInfos.size() > 0) {
                                        mNoNewsText.setVisibility(View.GONE);
                                    } else if (addNewsInfos == null && NewsInfos.size() == 0) {
                                        MyLog.i("没有数据");
                                        //清空咨询显示
                                        mListView.setAdapter(null);
                                        mListView.setPullLoadEnable(false);
                                        mNoNewsText.setVisibility(View.VISIBLE);
                                    } else {
                                        if (page_num.equals("1")) {
                                            //去掉重复的infos
                                            if (NewsInfos.size() != 0 && addNewsInfos.size() != 0) {
                                                // Old items whose id matches a new item are dropped,
                                                // and the remaining old items follow the new ones;
                                                // for example, old A,B,C and new D,B give D,B,A,C.
                                                for (int i = 0; i < addNewsInfos.size(); i++) {
                                                    for (int j = 0; j < NewsInfos.size(); j++) {
                                                        if (addNewsInfos.get(i).getId().equals(NewsInfos.get(j).getId())) {

                                                            NewsInfos.remove(j);
                                                        }
                                                    }
                                                }
                                                for (int m = 0; m < NewsInfos.size(); m++) {
                                                    addNewsInfos.add(NewsInfos.get(m));
                                                }
                                            }
                                            // The old list is cleared here because its remaining
                                            // items were already copied into addNewsInfos above.
                                            NewsInfos.clear();
                                        }
                                        NewsInfos.addAll(addNewsInfos);
                                        // count is taken after the merge, so it reflects all rows
                                        // and feeds the next history_count and paging threshold.
                                        count = NewsInfos.size();
                                        if (count < 10) {
                                            mListView.setPullLoadEnable(false);
                                        }
                                    }

                                    // A first page rebuilds the animated adapter only when it has
                                    // items; a later page is appended to the adapter that already
                                    // exists.
                                    if (page_num.equals("1")) {
                                        if (addNewsInfos.size() != 0 && addNewsInfos != null) {
                                            String mIp;
                                            if (NewListMainFragment.mUrlIp.equals("")) {
                                                mIp = preferences.getString("UrlIp", "");
                                            } else {
                                                mIp = NewListMainFragment.mUrlIp;
                                            }
                                            mNoNewsText.setVisibility(View.GONE);
                                            mAdapter = new NewsListAdapter_qn(getActivity(), addNewsInfos, mIp, is_native, screenWidth,title);
                                            SetAdapterOnclick(mAdapter);
                                            ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(mAdapter, 0.0f);
                                            scaleInAnimationAdapter.setAbsListView(mListView);
                                            mListView.setAdapter(scaleInAnimationAdapter);

                                            mPagerNum = 1;
                                        }
                                    } else {
                                        if (mAdapter != null) {
                                            mAdapter.addData(addNewsInfos);
                                        }
                                    }
                                    // Incremented on every handled answer here, including an empty
                                    // page 1, where the adapter was not rebuilt.
                                    mPagerNum++;

                                    isLoading = false;
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A failure with no cached page leaves an empty list and the retry view;
                        // otherwise the cached rows stay.
                        mPublicDialog.setVisibility(View.GONE);
                        if (Info_data.equals("")) {
                            //清空咨询显示
                            mListView.setAdapter(null);
                            mListView.setPullLoadEnable(false);
                            mNoNewsText.setVisibility(View.VISIBLE);
                        }
                        isLoading = false;
                    }
                });
    }

    public void parse_yidianzixun(String s,String action) {
        // The JSON is mapped onto GetResultInfo; addNewsInfos is then reset to an empty list, so
        // any status other than "success" yields no items instead of null.
        GetResultInfo resultInfo = JsonUtils.jsonObject(GetResultInfo.class, s);

        List<GetResultInfo.ResultBean> result = resultInfo.result;
        addNewsInfos=new ArrayList<NewsInfo>();
        // Each result maps docid to id, date to time, url to jump URL and source to author, with
        // traffic "0" and empty video, theme and record type.
        if (resultInfo.status != null && resultInfo.status.equals("success")) {
            for (int i = 0; i < result.size(); i++) {
                // Outside "refresh" mode the first two results, indices 0 and 1, are skipped; for
                // example, 10 results give 8 items.
                if (!action.equals("refresh")) {
                    if (i > 1) {
                        NewsInfo newsInfo = new NewsInfo();
                        newsInfo.setTitle(result.get(i).title);
                        newsInfo.setId(result.get(i).docid);
                        newsInfo.setTraffic("0");
                        newsInfo.setTime(result.get(i).date);
                        newsInfo.setRecordJumpUrl(result.get(i).url);
                        newsInfo.setAuthor(result.get(i).source);
                        newsInfo.setVideoUrl("");
                        newsInfo.setRdthem("");
                        newsInfo.setRecordType("");
                        ArrayList<String> imglist = new ArrayList<String>();
                        // The image list is used when it is non-empty; otherwise a single image is
                        // used if present, and with neither the images are left unset.
                        if (result.get(i).imageUrls==null || result.get(i).imageUrls.size() <=0){
                            if (!TextUtils.isEmpty(result.get(i).image)){
                                imglist.add(result.get(i).image);
                                newsInfo.setImages(imglist);
                            }
                        }else{
                            for (String imageUrl : result.get(i).imageUrls) {
                                imglist.add(imageUrl);
                            }
                            newsInfo.setImages(imglist);
                        }
                        addNewsInfos.add(newsInfo);
                    }
                } else {
                    NewsInfo newsInfo = new NewsInfo();
                    newsInfo.setTitle(result.get(i).title);
                    newsInfo.setId(result.get(i).docid);
                    newsInfo.setTraffic("0");
                    newsInfo.setTime(result.get(i).date);
                    newsInfo.setRecordJumpUrl(result.get(i).url);
                    newsInfo.setAuthor(result.get(i).source);
                    newsInfo.setVideoUrl("");
                    newsInfo.setRdthem("");
                    newsInfo.setRecordType("");
                    ArrayList<String> imglist = new ArrayList<String>();
                    if (result.get(i).imageUrls==null || result.get(i).imageUrls.size() <=0){
                        if (!TextUtils.isEmpty(result.get(i).image)){
                            imglist.add(result.get(i).image);
                            newsInfo.setImages(imglist);
                        }
                    }else{
                        for (String imageUrl : result.get(i).imageUrls) {
                            imglist.add(imageUrl);
                        }
                        newsInfo.setImages(imglist);
                    }
                    addNewsInfos.add(newsInfo);
                }
            }
        }
    }

    /**
     * Wires the row buttons: the overloads that take the other adapter type do nothing, sharing
     * opens a dialog, and play records the playing index.
     */
    private void SetAdapterOnclick(NewsListAdapter_qn adapter) {
        if (adapter != null) {
            adapter.setMyOnClickListener(new MyNewsClickListener() {
                @Override
                public void onLayoutShareBtn(NewsListAdapter adapter, View view, int position) {

                }

                @Override
                public void onLayoutPlayBtn(final NewsListAdapter adapter, View view, final int position) {

                }

                @Override
                public void onLayoutShareBtn(final NewsListAdapter_qn adapter, View view, final int position) {

                    Bundle bundle=new Bundle();
                    // A new dialog is built with an empty Bundle each time, and all share data is
                    // taken from the adapter row at the time of the click.
                    ShareDialog shareDialog = ShareDialog.getInstance(getActivity(), bundle);

                    shareDialog.setOnShareClickLitener(new ShareDialog.OnShareClickLitener() {
                        @Override
                        public void onShareToQQ() {
                            // The row's title, jump URL, image and context text are passed on, and
                            // the task help and target URL are left empty, so fallbacks in
                            // go_share use the context text.
                            openShare("QQ",adapter.getData().get(position).getTitle(),adapter.getData().get(position).getRecordJumpUrl(),adapter.getData().get(position).getImg(),"","",""+adapter.getData().get(position).getContext());
                            JZVideoPlayer.goOnPlayOnPause();
                        }

                        @Override
                        public void onShareToQZone() {
                            openShare("QZone",adapter.getData().get(position).getTitle(),adapter.getData().get(position).getRecordJumpUrl(),adapter.getData().get(position).getImg(),"","",""+adapter.getData().get(position).getContext());
                            JZVideoPlayer.goOnPlayOnPause();
                        }

                        @Override
                        public void onShareToWX() {
                            openShare("WX",adapter.getData().get(position).getTitle(),adapter.getData().get(position).getRecordJumpUrl(),adapter.getData().get(position).getImg(),"","",""+adapter.getData().get(position).getContext());
                            JZVideoPlayer.goOnPlayOnPause();
                        }

                        @Override
                        public void onShareToWXCircle() {
                            openShare("WXCircle",adapter.getData().get(position).getTitle(),adapter.getData().get(position).getRecordJumpUrl(),adapter.getData().get(position).getImg(),"","",""+adapter.getData().get(position).getContext());
                            JZVideoPlayer.goOnPlayOnPause();
                        }

                        @Override
                        public void onShareToSina() {
                            openShare("Sina",adapter.getData().get(position).getTitle(),adapter.getData().get(position).getRecordJumpUrl(),adapter.getData().get(position).getImg(),"","",""+adapter.getData().get(position).getContext());
                            JZVideoPlayer.goOnPlayOnPause();
                        }
                    });
                        // Shown through the child fragment manager, so the dialog belongs to this
                        // fragment rather than to the activity.
                        shareDialog.show(getChildFragmentManager(), "Share");
                }

                @Override
                public void onLayoutPlayBtn(NewsListAdapter_qn adapter, View view, int position) {
                    // The adapter index of the playing video, read by ListScrollListener.
                    playNumNow = position;
                    MyLog.i("获取到索引："+playNumNow);
                }
            });
        }
    }

    /**
     * Adapter index of the video playing on tab 2, or -1 when none is known; the scroll listener
     * resets it after stopping playback.
     */
    public int playNumNow = -1;

}
