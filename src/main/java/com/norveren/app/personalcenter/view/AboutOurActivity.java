/*
 * Shows an about page whose HTML comes from a presenter. initView binds views and the back button,
 * then asks AboutUsPresenter to load the content, which comes back through onResult. onResult
 * configures the WebView and loads the HTML string itself, and onDestroy clears cookies and tears
 * the WebView down.
 */
package com.norveren.app.personalcenter.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norveren.app.R;
import com.norveren.app.personalcenter.contract.TextResultListener;
import com.norveren.app.personalcenter.presenter.AboutUsPresenter;

public class AboutOurActivity extends PersonalCenterBaseActivity implements TextResultListener {
  @Bind(R.id.wvAbout) WebView wvAbout;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about_our);
    initView();
  }

  private void initView() {
    ButterKnife.bind(this);
    bindBackButton(R.id.ivBack);

    // The activity fills both constructor arguments; as the TextResultListener it receives the
    // loaded HTML in onResult.
    new AboutUsPresenter(this, this).loadAboutUs();
  }

  @Override public void onResult(String html) {
    WebSettings settings = wvAbout.getSettings();
    settings.setJavaScriptEnabled(true);//打开js支持
    //缓存模式
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    //支持缩放
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(true);
    //隐藏缩放按钮
    settings.setDisplayZoomControls(false);

    // Loads the string directly as a UTF-8 text/html document instead of fetching a URL.
    wvAbout.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    wvAbout.setWebViewClient(new WebViewClient() {
      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // After the page finishes, the WebView is measured again with unspecified width and height
        // so its size follows the rendered content.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        wvAbout.measure(w, h);
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Clears every stored WebView cookie, not only this page's, then flushes the change.
    CookieManager.getInstance().removeAllCookie();
    CookieSyncManager.getInstance().sync();

    // Clients are detached and JavaScript is turned off before destroy so no callback reaches the
    // finished activity.
    wvAbout.setWebChromeClient(null);
    wvAbout.setWebViewClient(null);
    wvAbout.getSettings().setJavaScriptEnabled(false);
    wvAbout.clearCache(true);
    wvAbout.destroy();
  }
}
