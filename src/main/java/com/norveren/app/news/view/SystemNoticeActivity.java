/*
 * Shows a single system notice: onCreate takes the HomeNoticeBean passed under NOTICE_KEY, and
 * showNotice puts its title in the header and renders its content as HTML in the WebView.
 */
package com.norveren.app.news.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.center.model.HomeNoticeBean;
import com.norveren.app.common.base.BaseActivity;

public class SystemNoticeActivity extends BaseActivity {


    /**
     * SystemNoticeListActivity puts the tapped notice under this same key, so both sides must keep
     * it in step.
     */
    public static final String NOTICE_KEY = "HomeNoticeBean";
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.web)
    WebView mWebView;
    private HomeNoticeBean notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notice);
        ButterKnife.bind(this);
        notice = (HomeNoticeBean) getIntent().getSerializableExtra(NOTICE_KEY);
        showNotice();

    }

    public void showNotice() {
        // With no notice in the intent both views stay empty. The content is loaded as a UTF-8
        // HTML string with no base URL rather than fetched from an address.
        if (notice != null) {
            mTvTitle.setText(notice.title);
            mWebView.loadDataWithBaseURL(null, notice.content, "text/html", "utf-8", null);

        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
