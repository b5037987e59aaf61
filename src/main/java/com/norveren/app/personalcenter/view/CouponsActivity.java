/*
 * Shows the user's coupons page in a WebView once a token is available. initView reads the page
 * address from the launching intent and asks CouponsPresenter for a token, which arrives in
 * onPageToken. onPageToken appends the user id and token to that address, loads it, and installs
 * clients that send tel: and mailto: links to other apps and drive the progress bar. The back key
 * steps through WebView history before leaving, and onDestroy clears cookies and tears the WebView
 * down.
 */
package com.norveren.app.personalcenter.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.norveren.app.UserSession;
import com.norveren.app.personalcenter.contract.MessageListener;
import com.norveren.app.personalcenter.presenter.CouponsPresenter;

/**
 * 我的优惠券
 */
public class CouponsActivity extends PersonalCenterBaseActivity implements MessageListener {
    @Bind(R.id.pbProgress) ProgressBar pbProgress;
    @Bind(R.id.wvMyClass) WebView wvMyClass;
    /**
     * Starts as the intent's url extra and gets the query parameters appended in onPageToken; each
     * call appends again to the already extended value.
     */
    private String url;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        bindBackButton(R.id.ivBack);

        Intent intent = getIntent();
        // The extra must be present, because onPageToken calls url.contains on it.
        url = intent.getStringExtra("url");

        // Nothing is loaded here; the page waits until the presenter delivers a token through
        // onPageToken.
        new CouponsPresenter(this, this).loadAuthorizedPage();

        WebSettings settings = wvMyClass.getSettings();
        settings.setJavaScriptEnabled(true);//打开js支持
        //缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        //隐藏缩放按钮
        settings.setDisplayZoomControls(false);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through pages visited inside the WebView; only when there is no history
        // does the key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvMyClass.canGoBack()) {
            wvMyClass.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onPageToken(String token) {
        // The separator keeps the query valid: with user id 7 and token abc, "page" becomes
        // "page?userid=7&token=abc", while "page?a=1" becomes "page?a=1&userid=7&token=abc".
        if (!url.contains("?")) {
            url += "?userid=" + UserSession.getInstance().getUserId() + "&token=" + token;
        } else {
            url += "&userid=" + UserSession.getInstance().getUserId() + "&token=" + token;
        }
        wvMyClass.loadUrl(url);
        wvMyClass.setWebViewClient(new WebViewClient() {
            @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String requestUrl = request.getUrl().toString();
                // Phone and mail links go to another app through ACTION_VIEW and are always
                // reported as handled, so the WebView never tries to load them; if no app can open
                // them the exception is swallowed and nothing happens.
                if (requestUrl.startsWith("tel:") || requestUrl.startsWith("mailto:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl));
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                    }
                    return true;
                }
                // Every other URL falls through to the default, which lets the WebView load it
                // itself.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        wvMyClass.setWebChromeClient(new WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int newProgress) {
                pbProgress.setProgress(newProgress);
                // The bar is hidden once loading reaches 100, and nothing here makes it visible
                // again for later navigation.
                if (newProgress >= 100) {
                    pbProgress.setVisibility(View.INVISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Removes every stored WebView cookie, including any session the page set up, then flushes
        // the change.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();

        wvMyClass.setWebChromeClient(null);
        wvMyClass.setWebViewClient(null);
        wvMyClass.getSettings().setJavaScriptEnabled(false);
        wvMyClass.clearCache(true);
        wvMyClass.destroy();
    }
}
