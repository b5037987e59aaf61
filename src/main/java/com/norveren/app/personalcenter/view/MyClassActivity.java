/*
 * Opens a class page in a web view, using the address from the "url" intent extra once a token has
 * been obtained. initView binds the views, keeps the address and starts a MyClassPresenter with
 * this activity as its SuccessListener. When the presenter calls onPageToken, the user id and
 * token are added to the address as query parameters, and the page is loaded with clients for
 * phone and mail links and load progress. Back navigates the web view's history while it has any.
 * onDestroy wipes cookies and destroys the web view.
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
import com.norveren.app.personalcenter.contract.SuccessListener;
import com.norveren.app.personalcenter.presenter.MyClassPresenter;

public class MyClassActivity extends PersonalCenterBaseActivity implements SuccessListener {
    @Bind(R.id.wvMyClass)
    WebView wvMyClass;
    @Bind(R.id.pbProgress)
    ProgressBar pbProgress;

    /**
     * Holds the extra's address until onPageToken extends it with userid and token and loads it.
     */
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        bindBackButton(R.id.ivBack);

        // Assigned before loadMyClass runs, since the token callback builds on this value.
        url = getIntent().getStringExtra("url");

        MyClassPresenter presenter = new MyClassPresenter(this, this);
        presenter.loadMyClass();

        // Enables JavaScript and disables caching, so pages always come from the network; zoom
        // gestures are allowed but zoom buttons are not drawn.
        WebSettings webSettings = wvMyClass.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);          //支持缩放
        webSettings.setBuiltInZoomControls(true);//设置出现缩放工具
        webSettings.setDisplayZoomControls(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page in the web view if there is one; otherwise the default
        // handling finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (wvMyClass.canGoBack()) {
                wvMyClass.goBack(); //goBack()表示返回webView的上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageToken(String token) {
        // Example: "c?k=v" gains "&userid=U&token=T", while "c" gains "?userid=U&token=T", so the
        // result always has a single "?".
        if(url.contains("?")){
            url = url + "&userid=" +
                    UserSession.getInstance().getUserId() +
                    "&token=" + token;
        }else{
            url = url + "?userid=" +
                    UserSession.getInstance().getUserId() +
                    "&token=" + token;
        }
        wvMyClass.loadUrl(url);
        wvMyClass.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String link = request.getUrl().toString();
                // Phone and mail schemes are handed to an outside app and marked handled, even if
                // no app exists, so the web view shows no error page for them.
                if (link.startsWith("tel:") || link.startsWith("mailto:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(link));
                        MyClassActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException ignore) {
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        wvMyClass.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100; at 100 the bar is hidden, and nothing here shows it
                // again.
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

        // Clearing the clients before destroy keeps callbacks from reaching this activity after it
        // is gone.
        wvMyClass.setWebChromeClient(null);
        wvMyClass.setWebViewClient(null);
        wvMyClass.getSettings().setJavaScriptEnabled(false);
        wvMyClass.clearCache(true);
        wvMyClass.destroy();
    }
}
