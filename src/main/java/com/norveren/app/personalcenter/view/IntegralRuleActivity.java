/*
 * Shows a rules page in a web view; the address comes from a ContentPresenter rather than from the
 * intent. initView binds the views and asks the presenter for details, passing this activity as
 * its FailureListener. The presenter calls onRuleLoaded with the address, which configures the web
 * view, loads the page and installs the link and progress clients. The back key is not routed to
 * the web view's history. onDestroy clears cookies and releases the web view.
 */
package com.norveren.app.personalcenter.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norveren.app.R;
import com.norveren.app.personalcenter.contract.FailureListener;
import com.norveren.app.personalcenter.presenter.ContentPresenter;

public class IntegralRuleActivity extends PersonalCenterBaseActivity implements FailureListener {
    @Bind(R.id.wvRule)
    WebView wvRule;
    @Bind(R.id.pbProgress)
    ProgressBar pbProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_rule);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        bindBackButton(R.id.ivBack);
        ContentPresenter presenter = new ContentPresenter(this, this);
        presenter.loadDetails();
    }

    @Override
    public void onRuleLoaded(String url) {
        // Settings are applied here, just before the first loadUrl, so JavaScript, no-cache and
        // zoom are in force for that first load.
        WebSettings webSettings = this.wvRule.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);          //支持缩放
        webSettings.setBuiltInZoomControls(true);//设置出现缩放工具
        webSettings.setDisplayZoomControls(false);
        wvRule.loadUrl(url);
        wvRule.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String link = request.getUrl().toString();
                // Phone and mail links open through ACTION_VIEW and are always consumed; if no app
                // can handle them, the failure is swallowed and nothing happens.
                if (link.startsWith("tel:") || link.startsWith("mailto:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(link));
                        IntegralRuleActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException ignore) {
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        wvRule.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Mirrors load progress from 0 to 100 on the bar and hides it at 100; it stays
                // hidden afterwards.
                pbProgress.setProgress(newProgress);
                if (newProgress >= 100) {
                    pbProgress.setVisibility(View.INVISIBLE);//加载完网页进度条消失
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除cookies
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();

        // Detach the clients first so destroy cannot trigger callbacks into this activity.
        wvRule.setWebChromeClient(null);
        wvRule.setWebViewClient(null);
        wvRule.getSettings().setJavaScriptEnabled(false);
        wvRule.clearCache(true);
        wvRule.destroy();
    }
}
