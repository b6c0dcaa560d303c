/*
 * Extends the X5 WebView with a 6 px horizontal progress bar at the top that tracks page loading
 * and hides when loading completes. The constructor installs a default client through the
 * overridden setWebChromeClient, so progress is tracked even when the caller never sets a client.
 * A client the caller sets is wrapped rather than replaced.
 */
package com.valmelia.qczl.baotou.Common.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 网页控件，顶部一条细进度条跟随页面加载进度，加载完成后隐藏
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 6));
        setWebChromeClient(new WebChromeClient());
    }

    /**
     * 调用方的 WebChromeClient 照常收到进度和标题，同时更新进度条
     */
    @Override
    public void setWebChromeClient(final WebChromeClient client) {
        // Only the progress and title callbacks are forwarded to the caller's client; any other
        // callback it overrides is not reached through this wrapper.
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                setProgress(newProgress);
                if (client != null) {
                    client.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (client != null) {
                    client.onReceivedTitle(view, title);
                }
            }
        });
    }

    /**
     * 进度 0–100；100 时进度条隐藏
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // At 100 the bar is GONE. Any lower value shows it again, so a new page load brings it
        // back.
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }
}
