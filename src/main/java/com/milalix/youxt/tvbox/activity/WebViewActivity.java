/*
 * Shows the web page whose address comes in the activityLink extra, with JavaScript turned on and
 * back-key handling that steps through the page history.
 */
package com.milalix.youxt.tvbox.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.milalix.youxt.tvbox.R;

/**
 * 网页：广告、热门活动和支付页面，地址在"activityLink"中
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = (WebView) findViewById(R.id.wv_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, link clicks would leave this view and open in an external
        // browser.
        webView.setWebViewClient(new WebViewClient());
        String link = getIntent().getStringExtra("activityLink");
        if (link != null) {
            webView.loadUrl(link);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while history exists, and only closes the activity on the
        // first page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
