/*
 * Displays the bundled policy HTML page in an SDK WebView under a localized title. It uses the
 * same setup as the agreement screen: JavaScript on, overlay scrollbars and a transparent
 * background. Its nested client loads followed links in the same view and hides the view on a load
 * error. mWebView comes from the view binding and must be set before initData.
 */
package com.galrato.basemodule.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.galrato.basemodule.R;
import com.galrato.basemodule.base.BaseActivity;
import com.tencent.smtt.sdk.WebView;

import com.tencent.smtt.sdk.WebViewClient;

public class UserPolicyActivity extends BaseActivity {
    public WebView mWebView;

    @Override public int getLayoutId() {
        return R.layout.activity_user_policy;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.login_policy_title));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setWebViewClient(new UserPolicyWebClient());
        // Transparent so the activity background shows through rather than the WebView's own fill.
        mWebView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mWebView.setVisibility(View.VISIBLE);
        mWebView.loadUrl("file:///android_asset/policy.html");
    }

    public class UserPolicyWebClient extends WebViewClient {

        //链接都在当前WebView中打开
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading here and returning true keeps navigation in this view and tells the WebView
            // the URL is handled.
            view.loadUrl(url);
            return true;
        }

        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        //加载出错时隐藏页面
        @Override public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // Hides mWebView itself, the only view using this client, so no error page stays on
            // screen.
            mWebView.setVisibility(View.GONE);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }
}
