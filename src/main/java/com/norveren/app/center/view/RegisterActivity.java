/*
 * Collects a phone number, SMS code and password, checks them locally and hands them to
 * LoginPresenter, whose answers come back here as callbacks. Requesting a code calls
 * presenter.sendCode. A confirmed send starts a 60-second countdown that disables the get-code
 * text until it ends, and onDestroy cancels that countdown. A confirmed registration opens
 * LoginActivity and closes this screen. The agreement checkbox is mirrored in agreed, which
 * register checks before sending.
 */
package com.norveren.app.center.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.center.callback.UserLoadCallback;
import com.norveren.app.center.model.User;
import com.norveren.app.center.presenter.LoginPresenter;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.common.util.StringUtils;
import com.norveren.app.common.util.ToastUtils;

/**
 * Registration screen. It is also the UserLoadCallback passed to LoginPresenter, so that
 * presenter's results arrive in onRegistered and onCodeSent.
 */
public class RegisterActivity extends BaseActivity implements UserLoadCallback {

    @Bind(R.id.iv_icon)
    ImageView mIvIcon;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_get_code)
    TextView mTvGetCode;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.cb_agree)
    CheckBox mCbAgree;
    @Bind(R.id.ll_login)
    LinearLayout mLlLogin;
    @Bind(R.id.bt_register)
    Button mBtRegister;

    //presenter
    private LoginPresenter presenter;
    /**
     * Starts true so the box opens ticked. initViews copies it into the box before attaching the
     * listener, so that first setChecked does not flip it.
     */
    private boolean agreed = true;
    private String pendingPhone;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        presenter = new LoginPresenter(this);
        presenter.setView(this);

        mCbAgree.setChecked(agreed);
        mCbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // agreed flips on each change instead of reading isChecked. setChecked then asks
                // for the state the box already has, and CompoundButton does not notify for an
                // unchanged state, so this does not loop and agreed stays equal to the box.
                agreed = !agreed;
                mCbAgree.setChecked(agreed);
            }
        });
    }

    @OnClick({R.id.ll_login, R.id.bt_register, R.id.ll_agree, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_login:
                openActivity(LoginActivity.class);
                break;
            case R.id.bt_register:
                register();
                break;
            case R.id.ll_agree:
                openActivity(RegisterProtocolActivity.class);
                break;
            case R.id.tv_get_code:
                requestCode();
                break;
        }
    }

    private void register() {
        // All three inputs are trimmed, so a field of spaces counts as empty. The checks run in
        // the order phone, code, password, agreement, length, and stop at the first one that fails
        // with its toast.
        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        if (!agreed) {
            showToast("没有同意协议");
            return;
        }
        // Length is counted after trimming: "12345 " becomes 5 characters and is rejected, while
        // "123456" passes.
        if (password.length() < 6) {
            showToast("密码长度至少6位以上");
            return;
        }
        presenter.register(phone, password,code);
    }

    private void requestCode() {
        String phone = mEtPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        presenter.sendCode(phone);
    }

    @Override
    public void onRegistered(User user) {
        ToastUtils.showToast("注册成功");
        openActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void onCodeSent() {
        // The countdown starts only on a confirmed send, so a send that never reports success
        // leaves the text clickable for another try.
        codeTimer.start();
        ToastUtils.showToast("发送验证码成功");
    }



    /**
     * Runs 60 s with a tick each second, and the text stays disabled from the first tick until
     * onFinish restores it. Example: 45500 ms left gives 45500 / 1000 = 45, shown as "45秒后重发".
     */
    CountDownTimer codeTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int seconds = (int) (millisUntilFinished / 1000);
            mTvGetCode.setText(seconds + "秒后重发");
            mTvGetCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            mTvGetCode.setText("获取验证码");
            mTvGetCode.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise write to mTvGetCode after the screen is
        // destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
