/*
 * Builds a home page screen inside a pull-to-refresh container from a JSON layout description: the
 * last accepted response, kept in the "user" preferences, is drawn first, then a fresh copy is
 * requested from the server. Each successful parse stores its entries in arrayList and posts
 * message 1. The handler then calls setView, which clears the channel container and adds one block
 * per entry according to its control id, leaving the drawing to ValmeliaBaseView_old and
 * ValmeliaNavigation_old. A new response replaces the cache and the page only when it differs from
 * the cached text and parses to at least one entry. When the request fails, the stored visit count
 * is shown through message 3.
 */
package com.valmelia.qczl.baotou.HomePage.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valmelia.qczl.baotou.Common.Utils.JumpInterfaceUtil;
import com.valmelia.qczl.baotou.Common.Utils.MyLog;
import com.valmelia.qczl.baotou.Common.Utils.ValmeliaBaseView_old;
import com.valmelia.qczl.baotou.Common.fragment.BaseFragment;
import com.valmelia.qczl.baotou.HomePage.MyFirstUIParse;
import com.valmelia.qczl.baotou.HomePage.ValmeliaNavigation_old;
import com.valmelia.qczl.baotou.HomePage.shouyebean;
import com.valmelia.qczl.baotou.HomePage.shouyeitembean;
import com.valmelia.qczl.baotou.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

@SuppressLint({"ResourceAsColor", "NewApi", "HandlerLeak"})

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressWarnings("deprecation")
public class ShouyeFragment extends BaseFragment {

    // Server base address taken from the arguments in onCreate, given a default when missing and
    // stripped of spaces; every request URL built in request_content starts with it.
    public String str_interface;
    // Channel id; when it is empty request_content uses the older fixed endpoint, otherwise the id
    // is appended to INTERFACE_SHOUYE_NEW.
    public String v3_key;
    // Argument keys written by newInstance and read back in onCreate, so both sides must use the
    // same strings.
    private static final String INTERFACE = "interface";
    private static final String V3_KEY = "V3_KEY";

    LinearLayout LinearLayout1;
    LinearLayout lin;
    // Optional text view for the total visit count; the handler checks it for null before writing
    // to it.
    TextView PV_RelaText;

    // Its spinner is turned on in onCreateView and turned off by either request callback, or at
    // once by a refresh that has no address to call.
    private SwipeRefreshLayout swipeLayout;


    // Entries of the last parsed layout; init_data writes it and setView reads it when message 1
    // is handled, so the page drawn is whatever was parsed most recently at that moment.
    ArrayList<shouyebean> arrayList;

    // Set in onCreateView; the request callbacks use it to reach the preferences, so
    // request_content must not run before onCreateView has set it.
    Context mcontext;

    private BitmapUtils bitmapUtils;

    private SharedPreferences preferences;
    private String my_id;
    // Key under which the raw JSON text of the last accepted response is kept in the "user"
    // preferences; each new response is compared against this text.
    private final String SAVESTRING = "shouye";

    // Display width in pixels, read in onCreateView and passed to the block builders in setView.
    int screenWidth;

    // Margins in pixels used by this class's create_title_bar; setView passes the
    // ValmeliaBaseView_old margins instead.
    int height_jiange = 25;
    int width_jiange = 25;
    private LinearLayout group;
    private ImageView[] ivPoints;
    private ViewPager viewPager;
    private List<View> viewPagerList;
    private ArrayList<View> views;
    // A quarter of screenWidth, plus a gap chosen from width tiers in onCreateView.
    int width_four_img;
    int width_four_img_jian;

    int time = 4000;

    // Path of the fixed endpoint, used when v3_key is empty.
    String INTERFACE_SHOUYE = "/MIS/visualization/android";
    // Ends in a query parameter, so the channel id is concatenated directly after it.
    String INTERFACE_SHOUYE_NEW = "/MIS/visualization/app/column?channelid=";
    String INTERFACE_PV = "/Interface/Recodrd/Save_vivit.do?uniqeID=";

    // Width read in onCreate; only the article list builder receives it.
    private int wind;

    private boolean isFirstLoad = true;//是否是第一次进入

    private ArrayList<View> listViews;
    private int totalPage;
    private int mPageSize = 8;
    private int number = 0;
    private List<String> listDatas;
    String strfangwenliang_state = "";
    // Visit count text, filled from the "pv" preference when the home request fails and shown by
    // message 3.
    String PV_num = "";


    // Bound to the looper of the thread that created the fragment; message 1 rebuilds the page
    // from arrayList and message 3 shows the visit count. Posting through it means init_data can
    // be called from onCreateView and from the request callback alike.
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Reads lin, arrayList and screenWidth when the message is handled, not when it
                // was posted.
                setView(getActivity(), lin, arrayList, screenWidth);

            } else if (msg.what == 3) {//访问量接口
                // Nothing is written when no count was stored, so the label keeps its layout text.
                if (!TextUtils.isEmpty(PV_num)) {
                    if (PV_RelaText != null) {
                        PV_RelaText.setText("总访问量：" + PV_num);
                    }
                }
            }

        }
    };

    // Reset to true by each init_data call.
    private boolean isCanOne = true;
    private boolean isCanTwo = true;
    private boolean isCanThree = true;
    private boolean isRunning = true;
    private boolean isRunning2 = true;
    private boolean isRunning3 = true;

    /**
     * @param Interface :传递的接口参数
     */
    public static ShouyeFragment newInstance(String Interface, String V3_key) {
        // V3_key may be null; onCreate then leaves v3_key null and request_content uses the older
        // endpoint.
        final ShouyeFragment f = new ShouyeFragment();
        final Bundle b = new Bundle();
        b.putString(INTERFACE, Interface);
        b.putString(V3_KEY, V3_key);
        f.setArguments(b);
        return f;
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        str_interface = getArguments().getString(INTERFACE);
        // A missing argument gets a fixed default address, so str_interface is not null after this
        // line.
        if (str_interface == null) str_interface = "http://api.example:8010";
        v3_key = getArguments().getString(V3_KEY);
        // Every space is removed, not only leading or trailing ones; an argument of a single space
        // therefore becomes empty, and the refresh listener then sends no request.
        if (str_interface.contains(" ")) {
            str_interface = str_interface.replace(" ", "");
        }

        isFirstLoad = true;

        // The same "user" preferences file also holds the cached page and the visit count.
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        my_id = preferences.getString("id", "");


        bitmapUtils = new BitmapUtils(getActivity());
        WindowManager wm = getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        // Measured here, before any view exists; setView later hands it to the article list
        // builder.
        wind = display.getWidth();


    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before anything that reaches the preferences or starts a request.
        mcontext = ShouyeFragment.this.getActivity();
        View view = inflater.inflate(R.layout.views_fragment_shouye, null);
        ScrollView view1 = (ScrollView) view.findViewById(R.id.sv_channel);
        lin = (LinearLayout) view.findViewById(R.id.ll_channel_list);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        PV_RelaText = (TextView) view.findViewById(R.id.tv_shouye_pv);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With an empty address nothing would ever stop the spinner, so it is switched off
                // right away instead of sending a request.
                if (!TextUtils.isEmpty(str_interface)) {
                    isFirstLoad = true;
                    request_content();
                } else {
                    swipeLayout.setRefreshing(false);
                }
            }
        });


        WindowManager wm = getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        // Example: a 1440-pixel display gives a quarter width of 360 and falls in the 1080 to 1535
        // tier, so the gap is 70; a width of 800 gives 50, 1600 gives 100 and 480 gives 30.
        width_four_img = screenWidth / 4;
        if (screenWidth >= 1080 && screenWidth < 1536) {
            width_four_img_jian = 70;
        } else if (screenWidth >= 720 && screenWidth < 1080) {
            width_four_img_jian = 50;
        } else if (screenWidth >= 1536) {
            width_four_img_jian = 100;
        } else {
            width_four_img_jian = 30;
        }

        String shouye = mcontext.getSharedPreferences("user", Context.MODE_PRIVATE).getString(SAVESTRING, "");
        // The spinner stays on until request_content reports success or failure.
        if (!swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(true);
        }
        // The cached layout is parsed first so the page can be drawn while the request is in
        // flight; the rebuild itself runs only when the handler processes message 1, after this
        // method returns.
        if (!TextUtils.isEmpty(shouye)) {
            init_data(shouye);
        }
        // Requested even when a cache exists; onSuccess skips the rebuild when the text is
        // unchanged.
        request_content();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    // Appends a horizontal row to lineLayout, with width_jiange side margins and a height_jiange
    // top margin. The row holds a 10-pixel-wide decorative bar followed by the title text in 16sp
    // dark grey with a 40-pixel left gap.
    public void create_title_bar(LinearLayout lineLayout, String str) {

        LinearLayout mLinearLayout = new LinearLayout(mcontext);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        lp.setMargins(width_jiange, height_jiange, width_jiange, 0);
        mLinearLayout.setLayoutParams(lp);
        mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        lineLayout.addView(mLinearLayout);

        ImageView imageView = new ImageView(mcontext);
        imageView.setBackgroundColor(0x953C45);
        imageView.setBackgroundResource(R.drawable.shouyeimage_bg);
        imageView.setPadding(0, 0, 0, 0);
        // The bar fills the row's height, and the text beside it sets that height.
        LayoutParams lp1 = new LayoutParams(10, LayoutParams.MATCH_PARENT);
        lp1.setMargins(2, 8, 0, 8);
        mLinearLayout.addView(imageView, lp1);

        //title
        TextView RelaText = new TextView(mcontext);
        RelaText.setTextColor(0xFF333333);
        RelaText.setTextSize(16);
        RelaText.setText(str);
        LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp2.setMargins(40, 0, 0, 0);
        mLinearLayout.addView(RelaText, lp2);
    }


    // Clears lin_cms_view, then adds one block per entry in list order, chosen by the entry's
    // control id; entries with an empty id are skipped. Each entry runs inside its own try block,
    // so an entry that throws is logged and the loop continues with the next one.
    public void setView(Context context, LinearLayout lin_cms_view,
                        ArrayList<shouyebean> arrayList, int screenWidth) {
        if (lin_cms_view != null) {
            lin_cms_view.removeAllViews();//清除数据源数据
            if (arrayList != null && arrayList.size() != 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    // Copy of the index handed to the builders, which take the whole list and look
                    // the entry up by position.
                    int id = i;
                    if (!TextUtils.isEmpty(arrayList.get(i).getControlId())) {
                        try {

                            if (arrayList.get(i).getControlId().equals("slider")) {//轮播广告

                                // A slider with no items adds nothing.
                                if (arrayList.get(i).getShouyeitembeans() != null
                                        && arrayList.get(i).getShouyeitembeans().size() >= 1) {
                                    // When remarks are present, the remark bean supplies the
                                    // slider's look; otherwise the fixed defaults below are used.
                                    if (!TextUtils.isEmpty(arrayList.get(i).getIremarks())) {

                                        String pathimg = arrayList.get(i).getShouyeiremarkbean().getBackgroundImage();
                                        String fontColor = arrayList.get(i).getShouyeiremarkbean().getFontColor();
                                        boolean isFirstBanner = arrayList.get(i).getShouyeiremarkbean().isFirstBanner();
                                        boolean isRadius = arrayList.get(i).getShouyeiremarkbean().isRadius();
                                        int style = arrayList.get(i).getShouyeiremarkbean().getStyle();
                                        double scale = arrayList.get(i).getShouyeiremarkbean().getScale();
                                        double horizontalScale = arrayList.get(i).getShouyeiremarkbean().getHorizontalScale();
                                        int horizontalSpacing = arrayList.get(i).getShouyeiremarkbean().getHorizontalSpacing();
                                        String isShowTextStr = arrayList.get(i).getShouyeiremarkbean().getShowTitle();
                                        double showTitleBgOpacity = arrayList.get(i).getShouyeiremarkbean().getShowTitleBgOpacity();

                                        ValmeliaBaseView_old.CreateSlider_all(lin_cms_view, context, arrayList.get(id), screenWidth, ValmeliaBaseView_old.width_jiange, ValmeliaBaseView_old.height_jiange
                                                , style, scale, horizontalScale, horizontalSpacing, isRadius, isShowTextStr, showTitleBgOpacity, fontColor);

                                    } else {
                                        // Defaults: white font, square corners, style 0, height
                                        // scale 0.5, no horizontal scale or spacing, and titles
                                        // shown ("1") over a background with opacity 0.3.
                                        String fontColor = "FFFFFF";
                                        boolean isRadius = false;
                                        int style = 0;
                                        double scale = 0.5;
                                        double horizontalScale = 0;
                                        int horizontalSpacing = 0;
                                        String isShowTextStr = "1";
                                        double showTitleBgOpacity = 0.3;

                                        ValmeliaBaseView_old.CreateSlider_all(lin_cms_view, context, arrayList.get(id), screenWidth, ValmeliaBaseView_old.width_jiange, ValmeliaBaseView_old.height_jiange
                                                , style, scale, horizontalScale, horizontalSpacing, isRadius, isShowTextStr, showTitleBgOpacity, fontColor);

                                    }
                                }
                            } else if (arrayList.get(i).getControlId().equals("hot")) {//热点数据

                                if (arrayList.get(i).getShouyeitembeans() != null
                                        && arrayList.get(i).getShouyeitembeans().size() >= 1) {
                                    // With remarks, the scale becomes the rate, and the title type
                                    // and title content fields supply the height and picture
                                    // strings.
                                    if (!TextUtils.isEmpty(arrayList.get(id).getIremarks())) {
                                        float rate = arrayList.get(id).getShouyeiremarkbean().getScale();
                                        String heightStr = arrayList.get(id).getShouyeiremarkbean().getTitleType();
                                        String picUrlStr = arrayList.get(id).getShouyeiremarkbean().getTitleCont();
                                        ValmeliaBaseView_old.CreateHot_3D_1(rate, heightStr, picUrlStr, lin_cms_view, context, arrayList.get(id), screenWidth, ValmeliaBaseView_old.width_jiange, ValmeliaBaseView_old.height_jiange, 0, new BitmapUtils(context));

                                    } else {
                                        // Without remarks, the rate is 1 and both strings are
                                        // empty.
                                        float rate = 1;
                                        String heightStr = "";
                                        String picUrlStr = "";
                                        ValmeliaBaseView_old.CreateHot_3D_1(rate, heightStr, picUrlStr, lin_cms_view, context, arrayList.get(id), screenWidth, ValmeliaBaseView_old.width_jiange, ValmeliaBaseView_old.height_jiange, 0, new BitmapUtils(context));
                                    }
                                }
                            } else if (arrayList.get(i).getControlId().equals("navIcon")) {
                                // The first item's URL chooses the navigation layout; a missing or
                                // empty item list makes this lookup throw, which is caught here
                                // and treated as no URL.
                                String firItemStr = "";
                                try {
                                    firItemStr = arrayList.get(i).getShouyeitembeans().get(0).getURL();
                                } catch (Exception e) {
                                    firItemStr = "";
                                }

                                // With no URL, with showStyle=0 or with an unrecognised style,
                                // five or fewer items use create_menu_vp_gd and six or more use
                                // the paged menu. For example, an empty URL and four items call
                                // create_menu_vp_gd. If the item list is null, the size call
                                // throws and the outer catch skips this entry.
                                if (TextUtils.isEmpty(firItemStr)) {
                                    if (arrayList.get(i).getShouyeitembeans().size() <= 5) {
                                        ValmeliaBaseView_old.create_menu_vp_gd(lin_cms_view, arrayList, id, ValmeliaBaseView_old.width_jiange, context);

                                    } else {
                                        ValmeliaBaseView_old.create_menu_viewpager(lin_cms_view, arrayList, id, ValmeliaBaseView_old.width_jiange, context);

                                    }

                                } else if (firItemStr.contains("showStyle=0")) {
                                    if (arrayList.get(i).getShouyeitembeans().size() <= 5) {
                                        ValmeliaBaseView_old.create_menu_vp_gd(lin_cms_view, arrayList, id, ValmeliaBaseView_old.width_jiange, context);

                                    } else {
                                        ValmeliaBaseView_old.create_menu_viewpager(lin_cms_view, arrayList, id, ValmeliaBaseView_old.width_jiange, context);

                                    }
                                } else if (firItemStr.contains("showStyle=1")) {
                                    ValmeliaNavigation_old.CreateNav_viewpager_34(lin_cms_view, id, context, arrayList, screenWidth, ValmeliaBaseView_old.width_jiange, ValmeliaBaseView_old.height_jiange, 1, new BitmapUtils(context));
                                } else if (firItemStr.contains("showStyle=2")) {
                                    ValmeliaNavigation_old.CreateNav_viewpager_25(lin_cms_view, id, context, arrayList, screenWidth, ValmeliaBaseView_old.width_jiange, ValmeliaBaseView_old.height_jiange, 1, new BitmapUtils(context));
                                } else if (firItemStr.contains("showStyle=3")) {
                                    ValmeliaNavigation_old.CreateNav_viewpager_35(lin_cms_view, id, context, arrayList, screenWidth, ValmeliaBaseView_old.width_jiange, ValmeliaBaseView_old.height_jiange, 1, new BitmapUtils(context));
                                } else if (firItemStr.contains("showStyle=4")) {
                                    ValmeliaNavigation_old.CreateNav_viewpager_4line_nopager(lin_cms_view, id, context, arrayList, screenWidth, ValmeliaBaseView_old.width_jiange, ValmeliaBaseView_old.height_jiange, 1, new BitmapUtils(context));
                                } else if (firItemStr.contains("showStyle=5")) {
                                    ValmeliaNavigation_old.CreateNav_viewpager_5line_nopager(lin_cms_view, id, context, arrayList, screenWidth, ValmeliaBaseView_old.width_jiange, ValmeliaBaseView_old.height_jiange, 1, new BitmapUtils(context));

                                } else {

                                    if (arrayList.get(i).getShouyeitembeans().size() <= 5) {
                                        ValmeliaBaseView_old.create_menu_vp_gd(lin_cms_view, arrayList, id, ValmeliaBaseView_old.width_jiange, context);

                                    } else {
                                        ValmeliaBaseView_old.create_menu_viewpager(lin_cms_view, arrayList, id, ValmeliaBaseView_old.width_jiange, context);

                                    }

                                }

                            } else if (arrayList.get(i).getControlId().equals("space")) {
                                // Space entries and line entries both produce the same spacer.
                                ValmeliaBaseView_old.create_space(lin_cms_view, id, context);
                            } else if (arrayList.get(i).getControlId().equals("line")) {
                                ValmeliaBaseView_old.create_space(lin_cms_view, id, context);


                            } else if (arrayList.get(i).getControlId().equals("title")) {
                                // The title text comes from the first item; an entry with no items
                                // throws and the catch below skips it. This uses the
                                // ValmeliaBaseView_old title bar, not this class's
                                // create_title_bar.
                                ValmeliaBaseView_old.create_title_bar(lin_cms_view, arrayList.get(i).getShouyeitembeans().get(0).getTITLE(), context);
                            } else if (arrayList.get(i).getControlId().equals("articleList")) {//新闻列表
                                if (arrayList.get(i).getShouyeitembeans() != null
                                        && arrayList.get(i).getShouyeitembeans()
                                        .size() >= 1) {
                                    // Receives wind from onCreate rather than screenWidth.
                                    ValmeliaBaseView_old.create_list_news(lin_cms_view, arrayList, id, context, wind);
                                }
                            } else if (arrayList.get(i).getControlId().equals("threeColumnAd")) {//三列广告
                                if (arrayList.get(i).getShouyeitembeans() != null
                                        && arrayList.get(i).getShouyeitembeans()
                                        .size() > 0) {

                                    if (!TextUtils.isEmpty(arrayList.get(i).getIremarks())) {

                                        String pathimg = arrayList.get(i).getShouyeiremarkbean().getBackgroundImage();
                                        String fontColor = arrayList.get(i).getShouyeiremarkbean().getFontColor();
                                        boolean isFirstBanner = arrayList.get(i).getShouyeiremarkbean().isFirstBanner();
                                        boolean isRadius = arrayList.get(i).getShouyeiremarkbean().isRadius();
                                        int style = arrayList.get(i).getShouyeiremarkbean().getStyle();
                                        double scale = arrayList.get(i).getShouyeiremarkbean().getScale();
                                        double horizontalScale = arrayList.get(i).getShouyeiremarkbean().getHorizontalScale();
                                        int horizontalSpacing = arrayList.get(i).getShouyeiremarkbean().getHorizontalSpacing();
                                        String isShowTextStr = arrayList.get(i).getShouyeiremarkbean().getShowTitle();
                                        double showTitleBgOpacity = arrayList.get(i).getShouyeiremarkbean().getShowTitleBgOpacity();

                                        // Style 11 shows the three ads as a slider, with the
                                        // remark settings unchanged.
                                        if (style == 11) {
                                            ValmeliaBaseView_old.CreateSlider_all(lin_cms_view, context, arrayList.get(id), screenWidth, ValmeliaBaseView_old.width_jiange, ValmeliaBaseView_old.height_jiange
                                                    , style, scale, horizontalScale, horizontalSpacing, isRadius, isShowTextStr, showTitleBgOpacity, fontColor);

                                        } else if (style == 12) {
                                            // Style 12 also becomes a slider, but with style 0, no
                                            // title background and a white font. A scale of zero
                                            // or below becomes 0.5, so a scale of 0 draws at 0.5
                                            // while 0.75 is kept.
                                            style = 0;
                                            scale = scale <= 0 ? 0.5 : scale;
                                            showTitleBgOpacity = 0;

                                            fontColor = "#ffffff";
                                            ValmeliaBaseView_old.CreateSlider_all(lin_cms_view, context, arrayList.get(id), screenWidth, ValmeliaBaseView_old.width_jiange, ValmeliaBaseView_old.height_jiange
                                                    , style, scale, horizontalScale, horizontalSpacing, isRadius, isShowTextStr, showTitleBgOpacity, fontColor);

                                        } else {
                                            // Any other style falls back to the three-column grid,
                                            // which shows titles only when the first item has one.
                                            if (TextUtils.isEmpty(arrayList.get(i).getShouyeitembeans().get(0).getTITLE())) {
                                                ValmeliaBaseView_old.create_gd(lin_cms_view, arrayList, id, 3, context);

                                            } else {
                                                ValmeliaBaseView_old.create_gd_addTitle(lin_cms_view, arrayList, id, 3, context);

                                            }

                                        }

                                    } else {
                                        // Without remarks, the same three-column choice applies.
                                        if (TextUtils.isEmpty(arrayList.get(i).getShouyeitembeans().get(0).getTITLE())) {
                                            ValmeliaBaseView_old.create_gd(lin_cms_view, arrayList, id, 3, context);

                                        } else {
                                            ValmeliaBaseView_old.create_gd_addTitle(lin_cms_view, arrayList, id, 3, context);

                                        }

                                    }
                                }
                            } else if (arrayList.get(i).getControlId().equals("oneColumnAd")) {//单列广告
                                ValmeliaBaseView_old.create_img(lin_cms_view, arrayList, id, context);
                            } else if (arrayList.get(i).getControlId().equals("twoColumnAd")) {//两列广告
                                // There is no item-count check here: an entry with no items throws
                                // and the catch skips it. The first item's title decides between
                                // the plain and the titled two-column grid.
                                if (TextUtils.isEmpty(arrayList.get(i).getShouyeitembeans().get(0).getTITLE())) {
                                    ValmeliaBaseView_old.create_gd(lin_cms_view, arrayList, id, 2, context);

                                } else {
                                    ValmeliaBaseView_old.create_gd_addTitle(lin_cms_view, arrayList, id, 2, context);

                                }

                            }

                        } catch (Exception e) {
                            // The exception is logged and otherwise ignored, so the remaining
                            // entries are still built.
                            MyLog.i("新闻首页数据装载异常");
                        }

                    }
                }
            }
        }
    }

    /**
     * 请求首页内容
     */
    public void request_content() {
        // With base B and an empty channel id the address is B/MIS/visualization/android; with
        // channel id 7 it is B/MIS/visualization/app/column?channelid=7.
        String url = "";
        if (TextUtils.isEmpty(v3_key)) {
            url = str_interface + INTERFACE_SHOUYE;
        } else {
            url = str_interface + INTERFACE_SHOUYE_NEW + v3_key;
        }

        MyLog.i("首页数据地址：" + url);
        HttpUtils http = new HttpUtils();
        // Sent as a POST with no body or parameters; the result reaches the page only through the
        // callbacks below.
        http.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current,
                                  boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The spinner is stopped for every response, including empty or unchanged ones.
                swipeLayout.setRefreshing(false);
                SharedPreferences preferences = mcontext.getSharedPreferences("user", Context.MODE_PRIVATE);
                // The cached text is reread here, so the comparison uses what was last stored
                // rather than what was parsed at start-up.
                String shouye = preferences.getString(SAVESTRING, "");

                // An empty body leaves both the page and the cache untouched.
                if (!TextUtils.isEmpty(responseInfo.result)) {

                    // This is plain string equality: identical text means the page already drawn
                    // from the cache is current, so no parse or rebuild happens, and a
                    // pull-to-refresh with unchanged data redraws nothing.
                    if (shouye.equals(responseInfo.result)) {
                        MyLog.i("首页数据一样");
                    } else {
                        MyLog.i("首页数据不一样");
                        // Only a response that parses to some entry is stored and replaces the
                        // page; any other leaves both the cache and the views as they are.
                        if (init_data(responseInfo.result)) {
                            //清除原有本地存储的数据，存放最新从接口获取到的数据
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString(SAVESTRING, responseInfo.result);
                            // commit writes synchronously before the next step.
                            editor.commit();
                            // Clears the current blocks now; the rebuild posted by init_data
                            // reaches setView only when the handler processes it, and setView
                            // clears the container again before adding blocks.
                            lin.removeAllViews();
                        }

                    }
                }

            }

            @Override
            public void onFailure(HttpException exception, String message) {
                // On failure, the page keeps whatever was drawn from the cache.
                MyLog.i("原生首页获取失败");
                swipeLayout.setRefreshing(false);
                SharedPreferences preferences = mcontext.getSharedPreferences("user", Context.MODE_PRIVATE);
                // The visit count comes from the "pv" preference; an empty value means message 3
                // shows nothing.
                PV_num = preferences.getString("pv", "");
                handler.sendEmptyMessage(3);
            }
        });

    }

    // Resets the three flags, parses s and posts message 1 only when it gives at least one entry
    // (the parser drops what it cannot read). Otherwise no rebuild is posted and false is returned.
    public boolean init_data(String s) {
        isCanOne = true;
        isCanTwo = true;
        isCanThree = true;
        // If parsing throws, arrayList stays this new empty list instead of keeping the previous
        // entries.
        arrayList = new ArrayList<shouyebean>();
        try {
            arrayList = MyFirstUIParse.GetFirtPageData(s);
            if (arrayList.isEmpty()) {
                return false;
            }
            // The rebuild is queued rather than done here, so callers can use this method from
            // onCreateView before the view is returned.
            handler.sendEmptyMessage(1);
            return true;
        } catch (JSONException e) {
            MyLog.i("首页数据解析异常");
            return false;
        }


    }


    // Passes url to JumpInterfaceUtil.setDate2 together with the activity and the label "首页", with
    // null for the two middle arguments.
    public void to_intent_web(String url) {
        JumpInterfaceUtil.setDate2(getActivity(), url, null, null, "首页");
    }


    /**
     * 推广渠道访问
     */
    public void lookNum() {
        // Sends a GET to a fixed analytics script address; both callbacks are empty, so the
        // response and any failure are ignored.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, "https://hm.baidu.com/hm.js?YOUR_SITE_ID", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

}
