/*
 * Shows a web page in the X5 ProgressWebView, reading the URL and header title from the launching
 * intent and tinting the header with the saved main colour. Every link the page tries to open is
 * handed to JumpInterfaceUtil.setData with the title and the web view. Its boolean result decides
 * whether the web view skips loading that URL itself.
 */
package com.valmelia.qczl.baotou.Common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valmelia.qczl.baotou.Common.Utils.ColorStrToIntUtil;
import com.valmelia.qczl.baotou.Common.Utils.JumpInterfaceUtil;
import com.valmelia.qczl.baotou.Common.View.ProgressWebView;
import com.valmelia.qczl.baotou.R;
import com.valmelia.util.SharedUtils;

/**
 * 网页：extras "url" 地址、"type" 标题、"share_img" 分享图片、"news_tag" 栏目名称
 */
public class WebActivity extends BaseActivity {
    /**
     * 网页调用的方法名，没有网页方法在等待登录时为 null
     */
    public static String method_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.layout_main_bg).setBackgroundColor(ColorStrToIntUtil.mainColorStr2Int(SharedUtils.GetMainColor(this)));
        // Final so the link handler can pass it on; a missing extra gives a null title.
        final String title = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tv_web_title)).setText(title);
        findViewById(R.id.tv_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ProgressWebView webView = (ProgressWebView) findViewById(R.id.web_x5);
        // JavaScript and DOM storage are switched on before loadUrl, so the first page already has
        // them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return JumpInterfaceUtil.setData(WebActivity.this, url, title, view);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
