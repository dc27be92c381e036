/*
 * Shows a bundled HTML agreement page in an SDK WebView under a localized title. initData sets up
 * the view and loads the asset. The nested client keeps followed links inside the same view and
 * hides the view when loading fails. mWebView is assigned by the matching view binding, so it must
 * be bound before initData runs, or every call there hits null.
 */
package com.galrato.basemodule.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.galrato.basemodule.R;
import com.galrato.basemodule.base.BaseActivity;
import com.tencent.smtt.sdk.WebView;

import com.tencent.smtt.sdk.WebViewClient;

public class AgreementActivity extends BaseActivity {
    public WebView mWebView;

    @Override public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.login_agreement_title));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setWebViewClient(new AgreementWebClient());
        // Transparent so the activity's own background shows behind the page instead of the
        // WebView's default fill.
        mWebView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mWebView.setVisibility(View.VISIBLE);
        mWebView.loadUrl("file:///android_asset/userAgreement.html");
    }

    public class AgreementWebClient extends WebViewClient {

        //链接都在当前WebView中打开
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true marks the URL as handled here; the loadUrl call has already opened it
            // in this same view.
            view.loadUrl(url);
            return true;
        }

        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        //加载出错时隐藏页面
        @Override public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // Hides the activity's field rather than the webView parameter; here they are the same
            // view, since only mWebView uses this client.
            mWebView.setVisibility(View.GONE);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }
}
