/*
 * Shows a web page and a call button whose address and phone number both come from one server
 * lookup keyed by the "PoliceKey" intent extra. onCreate styles the window, tints the background,
 * binds the views, configures the web view and only then starts the lookup. The callback parses
 * the JSON into Bean, keeps the phone number in iphoneNumber and loads the page address if it is
 * http or https. The call button reads iphoneNumber, so until a lookup succeeds with a non-empty
 * number a tap only shows a toast. When a number is present, a confirmation dialog dials it.
 */
package com.valmelia.qczl.baotou.Community.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valmelia.qczl.baotou.Common.Utils.JsonUtils;
import com.valmelia.qczl.baotou.Common.Utils.JumpInterfaceUtil;
import com.valmelia.qczl.baotou.Common.Utils.MyLog;
import com.valmelia.qczl.baotou.Common.View.ProgressWebView;
import com.valmelia.qczl.baotou.Common.activity.BaseActivity;
import com.valmelia.qczl.baotou.Community.bean.PoliceKeyBean;
import com.valmelia.qczl.baotou.R;
import com.valmelia.qczl.baotou.Service.CommunityService;
import com.valmelia.qczl.baotou.Service.RequestCallBack;
import com.valmelia.qczl.baotou.Common.Utils.ColorStrToIntUtil;
import com.valmelia.util.SharedUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class TwentyFourHoursActivity extends BaseActivity {

    @ViewInject(R.id.web_x5)
    private ProgressWebView webView;

    @ViewInject(R.id.tv_police_back)
    private TextView tvBack;

    private WebSettings webSettings;

    /**
     * PoliceKey is read once from the intent in onCreate, and iphoneNumber stays null until
     * callBackGetPoliceKey accepts a response.
     */
    private String PoliceKey,iphoneNumber;

    private String jumpUrl="http://news.example:8010/syncott/Modile/newsServlet?uniqueID=42da9e95a9d041829ebd1a07eda92031&xgyd=QLCOSQMWSJ&createTime=2019-02-25";

    /**
     * Bound to both views by ViewUtils.inject, so clicks reach this handler only after onCreate
     * has run inject.
     */
    @OnClick({R.id.ll_police_call, R.id.tv_police_back})
    private void Onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_police_back:
                finish();
                break;
            case R.id.ll_police_call:
                if (!TextUtils.isEmpty(iphoneNumber)) {
                    setDialogs(iphoneNumber);
                }else {
                    ToastShow(this,"暂无手机号");
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 19–20 this block alone makes the bars translucent. On API 21 and later the next
        // block clears those flags again and instead lays content out under a status bar painted
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_twentyfourhours);
        // The root background takes the app's main color, read from shared preferences and
        // converted to an int color.
        View main_bg = findViewById(R.id.layout_main_bg);
        String mainColor = SharedUtils.GetMainColor(TwentyFourHoursActivity.this);
        int color = ColorStrToIntUtil.mainColorStr2Int(mainColor);
        ColorStrToIntUtil.mainColorStr2Int("80" + mainColor);
        main_bg.setBackgroundColor(color);

        // inject must come after setContentView, since it resolves the @ViewInject fields and
        // @OnClick targets in the inflated layout.
        ViewUtils.inject(this);
        PoliceKey = getIntent().getStringExtra("PoliceKey");

        initData();
        // initView must run after inject so webView is not null. It must also run before
        // getPolice so the clients and settings are in place when the callback loads the URL.
        initView();
        getPolice(PoliceKey);
    }

    private void initData() {
    }

    /**
     * The request is asynchronous. The page and phone number appear only later, in
     * callBackGetPoliceKey.onSuccess.
     */
    public void getPolice(String PoliceKey) {
        CommunityService.getInstance().GetPoliceKey(PoliceKey, callBackGetPoliceKey);
    }

    /**
     * Created as a field initializer, so it exists before onCreate calls getPolice. The activity
     * is passed to the base callback.
     */
    private RequestCallBack<String> callBackGetPoliceKey = new RequestCallBack<String>(this) {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            super.onSuccess(responseInfo);
            Bean bean = JsonUtils.jsonObject(Bean.class, responseInfo.result);
            // Only a response with exactly one record is used. A parse result of null, a missing
            // list, an empty list or, say, two records leaves the page blank and iphoneNumber
            // unset.
            if (bean != null && bean.getData()!=null && bean.getData().size()==1){
                String url=bean.getData().get(0).getRecordJumpUrl();
                iphoneNumber=bean.getData().get(0).getIphone();
                // Non-web addresses are skipped. For example, a blank value or one with a "tel:"
                // scheme loads nothing, although the phone number has already been stored.
                if (isWebUrl(url)) {
                    webView.loadUrl(url);
                }
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            super.onFailure(error, msg);
        }
    };

    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
    /**
     * Mirrors the lookup response JSON. Only data is read in this class; returnCode and returnMsg
     * are parsed but never checked.
     */
    class Bean{
        private String returnCode ;
        private String returnMsg ;
        private List<PoliceKeyBean> data ;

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

        public List<PoliceKeyBean> getData() {
            return data;
        }

        public void setData(List<PoliceKeyBean> data) {
            this.data = data;
        }
    }

    /**
     * Where a setting is written more than once below, the last call is the one in effect. Cache
     * mode ends as LOAD_DEFAULT, app cache ends enabled, overview mode ends true and file access
     * stays off.
     */
    private void initView() {
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setDrawingCacheEnabled(true);
        webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSaveFormData(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webView.requestFocus();
        webView.setFocusable(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Hide the first view showing the "QQ浏览器" label whenever the layout changes
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                    // The listener runs on every layout pass of the window, so a matching view is
                    // hidden again if it reappears. Only the first match is hidden.
                    ArrayList<View> listAll = new ArrayList<View>();

                    getWindow().getDecorView().findViewsWithText(listAll, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT);

                    if (listAll.size() > 0) {
                        View view2 = listAll.get(0);
                        view2.setVisibility(View.GONE);
                    }

                }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String urls, Bitmap favicon) {
                super.onPageStarted(view, urls, favicon);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urls) {
                MyLog.i("监听到地址："+urls);
                return JumpInterfaceUtil.setData(TwentyFourHoursActivity.this, urls, null, view);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                view.loadUrl("www.dsadasd");
                // Once a load error occurs the web view is hidden, and nothing in this class makes
                // it visible again.
                if (webView !=null){
                    webView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Holds the dialog that is currently shown. DismissDialogs sets it back to null, so a later
     * setDialogs builds a fresh one.
     */
    AlertDialog callDialog;
    public void setDialogs(String Number) {

        try {
            callDialog = new AlertDialog.Builder(TwentyFourHoursActivity.this).create();
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_dialog_call, null);
            callDialog.setView(layout);
            callDialog.show();
            // Set as not cancelable, so back presses and outside taps do not close it; only the
            // two buttons do.
            callDialog.setCancelable(false);
            TextView tvContext = (TextView) layout.findViewById(R.id.tv_police_callNumber);
            tvContext.setText(Number);
            TextView tvOk = (TextView) layout.findViewById(R.id.tv_police_true);
            TextView tvCancel = (TextView) layout.findViewById(R.id.tv_police_cancel);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DismissDialogs();
                }
            });
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This listener runs later on click, outside the surrounding try. ACTION_CALL
                    // dials "tel:" plus the number straight away rather than opening the dialer,
                    // which needs the CALL_PHONE permission.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + Number);
                    intent.setData(data);
                    startActivity(intent);
                    DismissDialogs();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing unless a dialog is showing, so calling it twice, or before any dialog exists,
     * is harmless.
     */
    private void DismissDialogs() {
        if (callDialog != null && callDialog.isShowing()) {
            callDialog.dismiss();
            callDialog = null;
        }
    }
}
