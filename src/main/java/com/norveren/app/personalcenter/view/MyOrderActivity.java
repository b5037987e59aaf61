/*
 * Shows an order web page after getting an access token. initViews reads the target url from the
 * "url" intent extra, applies WebView settings and starts OrderAuthPresenter.authorize. The token
 * comes back through onPageToken, which appends userid and token parameters, loads the page, and
 * installs clients for phone or mail links and for the progress bar. The back key walks the
 * WebView's history before it leaves the activity. onDestroy clears cookies and cache and destroys
 * the WebView.
 */
package com.norveren.app.personalcenter.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import com.norveren.app.personalcenter.contract.WarningListener;
import com.norveren.app.personalcenter.presenter.OrderAuthPresenter;

public class MyOrderActivity extends PersonalCenterBaseActivity implements WarningListener {

    private String url;
    @Bind(R.id.wvMyClass)
    WebView wvMyClass;
    @Bind(R.id.pbProgress)
    ProgressBar pbProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this);
        bindBackButton(R.id.ivBack);
        // onPageToken calls url.contains, so this extra must be present.
        url = getIntent().getStringExtra("url");
        OrderAuthPresenter presenter = new OrderAuthPresenter(this, this);
        presenter.authorize();
        // The settings are applied here, before the token arrives, so the first loadUrl already
        // runs with JavaScript on and caching off.
        WebSettings settings = wvMyClass.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Goes back a page in the WebView first; the activity only handles back once the WebView
        // has no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvMyClass.canGoBack()) {
            wvMyClass.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageToken(String token) {
        // logged without the appended user id and token
        String baseUrl = url;
        // Picks the separator from the existing query; for example, "page" becomes
        // "page?userid=...&token=..." while "page?a=1" becomes "page?a=1&userid=...".
        if (!url.contains("?")) {
            url += "?userid=" + UserSession.getInstance().getUserId() + "&token=" + token;
        } else {
            url += "&userid=" + UserSession.getInstance().getUserId() + "&token=" + token;
        }
        Log.e("http", "外链url=" + baseUrl);
        wvMyClass.loadUrl(url);
        wvMyClass.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String requestUrl = request.getUrl().toString();
                try {
                    // tel and mailto links go to the system through ACTION_VIEW, and returning
                    // true stops the WebView from trying to load them itself.
                    if (requestUrl.startsWith("tel:") || requestUrl.startsWith("mailto:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(requestUrl));
                        startActivity(intent);
                        return true;
                    }
                } catch (ActivityNotFoundException e) {
                    // When no app can handle the link, it is still consumed, so nothing happens.
                    return true;
                }
                // Every other URL gets the default handling; this overload takes a
                // WebResourceRequest, so the platform calls it only on API 24 and later.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        wvMyClass.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbProgress.setProgress(newProgress);
                // The bar is hidden once loading reaches 100, and nothing in this class makes it
                // visible again.
                if (newProgress >= 100) {
                    pbProgress.setVisibility(View.INVISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes all cookies, including the session ones set by the loaded page, each time this
        // screen closes.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        wvMyClass.setWebChromeClient(null);
        wvMyClass.setWebViewClient(null);
        wvMyClass.getSettings().setJavaScriptEnabled(false);
        wvMyClass.clearCache(true);
        // The clients are detached and JavaScript is turned off before destroy, so no callback
        // reaches this finished activity.
        wvMyClass.destroy();
    }
}
