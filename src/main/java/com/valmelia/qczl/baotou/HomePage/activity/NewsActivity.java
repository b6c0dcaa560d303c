/*
 * Shows a news list screen. On creation it tints the window, reads the cached home-page menu JSON
 * from the "user" preferences, picks the menu entry whose load type is "xinwen", and hands that
 * entry's addresses to a NewListMainFragment placed in fragment_container. initData fills
 * next_array, newsIndex, newsData and newsIPAdress, and initView only reads them, so the two must
 * run in that order after ViewUtils.inject. When no usable address pair comes out of parsing, a
 * 暂无数据 toast is shown instead of the fragment.
 */
package com.valmelia.qczl.baotou.HomePage.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valmelia.newslist.view.NewListMainFragment;
import com.valmelia.newslist.view.NewListMainFragment;
import com.valmelia.qczl.baotou.Common.Utils.MyLog;
import com.valmelia.qczl.baotou.Common.Utils.MyParse;
import com.valmelia.qczl.baotou.Common.activity.BaseActivity;
import com.valmelia.qczl.baotou.HomePage.MainInfo;
import com.valmelia.qczl.baotou.R;
import com.valmelia.qczl.baotou.Common.Utils.ColorStrToIntUtil;
import com.valmelia.util.SharedUtils;

import java.util.ArrayList;

import org.json.JSONException;

public class NewsActivity extends BaseActivity {

    /**
     * Every entry parsed from the cached JSON, before filtering on V1.
     */
    private ArrayList<MainInfo> arrayList;
    /**
     * Copies of only the entries whose V1 is "0", carrying the fields from Mdico through V4 except
     * V1; newsIndex points into this list.
     */
    private ArrayList<MainInfo> next_array;
    private ArrayList<MainInfo> img_array;

    @ViewInject(R.id.fragment_container)
    private FrameLayout frameLayout;

    @ViewInject(R.id.tv_news_black)
    private TextView tvCancel;

    private NewListMainFragment fragment;

    /**
     * Result of splitting the chosen entry's V2 on ";", with [0] the banner address and [1] the
     * channel address; reset to null when extraction throws.
     */
    private String[] newsData;
    /**
     * Position in next_array of the last entry with load type "xinwen"; with no such entry it
     * keeps its starting value 1.
     */
    private int newsIndex =1;
    /**
     * Set true as soon as V2 is split, and set back to false if anything after the split throws.
     */
    private boolean isNewsZJ;
    private String newsIPAdress;

    /**
     * Bound by ViewUtils.inject in onCreate; tapping the back text closes the activity.
     */
    @OnClick({ R.id.tv_news_black})
    private void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_news_black:
                finish();
                break;
                default:
                    break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //让应用主题内容占用系统状态栏的空间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //KITKAT表示Android4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //21表示Android5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // The content view must be set before findViewById and ViewUtils.inject, or their view
        // lookups find nothing.
        setContentView(R.layout.activity_news);


        View main_bg = findViewById(R.id.layout_main_bg);

        // The stored main color string is converted to an int and painted as the background of
        // layout_main_bg.
        String mainColor = SharedUtils.GetMainColor(this);
        int color = ColorStrToIntUtil.mainColorStr2Int(mainColor);
        ColorStrToIntUtil.mainColorStr2Int("80"+mainColor);
        main_bg.setBackgroundColor(color);

        // Injection binds frameLayout, tvCancel and the click handler before the data is loaded
        // and the fragment is added.
        ViewUtils.inject(this);
        initData();
        initView();
    }


    /**
     * An empty or missing cached value leaves next_array null, and a JSONException thrown by the
     * parser is only logged, which also leaves next_array null, so the block below is skipped.
     */
    private void initData() {
        try {
            SharedPreferences manageUserInfo = getSharedPreferences("user", Context.MODE_PRIVATE);
            String result = manageUserInfo.getString("content", "");
            if (!TextUtils.isEmpty(result)) {
                arrayList = MyParse.Parser(result);
                img_array = new ArrayList<MainInfo>();
                next_array = new ArrayList<MainInfo>();
                for (int i = 0; i < arrayList.size(); i++) {
                    // Only entries whose V1 is exactly "0" reach next_array; "1" and every other
                    // value are skipped.
                    if (!(arrayList.get(i).getV1().equals("1"))) {
                        if (arrayList.get(i).getV1().equals("0")) {
                            MainInfo next_info = new MainInfo();
                            next_info.setMdico(arrayList.get(i).getMdico());
                            next_info.setlOADTYPE(arrayList.get(i).getlOADTYPE());
                            next_info.setlOADORDERNUM(arrayList.get(i).getlOADORDERNUM());
                            next_info.setcMDTPYE(arrayList.get(i).getcMDTPYE());
                            next_info.setMdtpyename(arrayList.get(i).getMdtpyename());
                            next_info.setuRLADR(arrayList.get(i).getuRLADR());
                            next_info.setRemark(arrayList.get(i).getRemark());
                            next_info.setV2(arrayList.get(i).getV2());
                            next_info.setV3(arrayList.get(i).getV3());
                            next_info.setV4(arrayList.get(i).getV4());
                            next_array.add(next_info);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            MyLog.i("获取成功，解析过程异常");
        }

        if (next_array != null) {
            for (int i = 0; i < next_array.size(); i++) {
                // Later matches overwrite earlier ones, so the last "xinwen" entry is the one
                // used.
                if ("xinwen".equals(next_array.get(i).getlOADTYPE())) {
                    newsIndex=i;
                }
            }
            //V2 格式：轮播地址;频道地址
            if(newsIndex < next_array.size() && !TextUtils.isEmpty(next_array.get(newsIndex).getV2())){
                if(next_array.get(newsIndex).getV2().contains(";")) {
                    try {
                        // split drops trailing empty parts, so "a;" gives one element. newsData[1]
                        // then throws, and the catch drops newsData.
                        newsData = next_array.get(newsIndex).getV2().split(";");
                        isNewsZJ = true;

                        // indexOf returns -1 when "/Interface" is absent, and substring(0, -1)
                        // then throws, which also ends in the catch below.
                        newsIPAdress = newsData[1].substring(0, newsData[1].indexOf("/Interface"));

                        MyLog.i("获取新闻轮播地址：" + newsData[0]);
                        MyLog.i("获取新闻频道地址：" + newsData[1]);

                    } catch (Exception e) {
                        // Without a channel address there is no fragment to build: initView
                        // shows 暂无数据.
                        newsData = null;
                        isNewsZJ = false;
                    }
                }
            }
        }
    }
    /**
     * Passes banner address, channel address, host prefix and the chosen entry's V3 and V4 to the
     * fragment, or shows a toast when no address pair was parsed.
     */
    private void initView(){
        // newsData is null for a V2 like "a;" that split into one part. newsIndex is in range
        // here, because newsData is only set after the bounds check.
        if (newsData!=null &&newsData.length >=2){
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, NewListMainFragment.newInstance(newsData[0], newsData[1],newsIPAdress,next_array.get(newsIndex).getV3(),next_array.get(newsIndex).getV4())).commit();

        }
        else {
            ToastShow(this,"暂无数据");
        }
    }


}
