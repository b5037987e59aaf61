/*
 * Shows the registration agreement. onCreate sets the title and asks TokenPresenter for the text,
 * and onResult renders the returned HTML into the text view. The back image only closes the
 * screen.
 */
package com.norveren.app.center.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.center.callback.ResultCallback;
import com.norveren.app.center.presenter.TokenPresenter;

/**
 * Shows the registration agreement. The text arrives through ResultCallback.onResult after
 * TokenPresenter.loadAgreement.
 */
public class RegisterProtocolActivity extends AppCompatActivity implements ResultCallback{

    @Bind(R.id.tv)
    TextView mTv;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;

    private TokenPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_protocol);
        ButterKnife.bind(this);
        mTvTitle.setText("注册协议");
        presenter = new TokenPresenter(this);
        presenter.setView(this);
        // Called last, after binding and setView, so mTv and the callback receiver are in place
        // when onResult runs.
        presenter.loadAgreement();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResult(String result) {
        // Html.fromHtml turns the markup into styled text, so tags in the agreement show as
        // formatting rather than raw characters.
        mTv.setText(Html.fromHtml(result));
    }
}
