/*
 * Reads the phone on every click and either sends a code or submits the reset through
 * ForgetPasswordPresenter. Its LoadingView callbacks drive the rest: a sent code starts a
 * 60-second lockout of the resend button, and a reset clears the remembered passwords and closes
 * the screen.
 */
package com.norveren.app.center.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.personalcenter.contract.LoadingView;
import com.norveren.app.personalcenter.presenter.ForgetPasswordPresenter;

/**
 * Resets the password of a phone number with an SMS code. As in UpdatePasswordForPhoneActivity,
 * the presenter reports the sent code and the reset password through LoadingView.
 */
public class ForgetPasswordActivity extends BaseActivity implements LoadingView {
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private TextView getCodeView;
    private ForgetPasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ((TextView) findViewById(R.id.tv_title)).setText("忘记密码");
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_code);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        getCodeView = (TextView) findViewById(R.id.tv_get_code);
        presenter = new ForgetPasswordPresenter(this, this);
        // One listener serves back, get-code and submit. The empty-phone check sits after back, so
        // back works with no phone while the other two buttons need one.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEdit.getText().toString().trim();
                if (v.getId() == R.id.iv_back) {
                    finish();
                } else if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                } else if (v.getId() == R.id.tv_get_code) {
                    presenter.sendVerifyCode(phone);
                } else if (presenter.validateResetInput(codeEdit, passwordEdit)) {
                    presenter.resetPassword(phone, codeEdit, passwordEdit);
                }
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(listener);
        getCodeView.setOnClickListener(listener);
        findViewById(R.id.bt_submit).setOnClickListener(listener);
    }

    @Override
    public void onCodeSent() {
        // The button stays enabled until onCodeSent, because only this callback starts the
        // countdown.
        countDownTimer.start();
        showToast("发送验证码成功");
    }

    @Override
    public void onPasswordReset() {
        // The remembered password is the old one now.
        UserSession.getInstance().clearPasswords();
        showToast("密码重置成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before destroy so no tick touches the views of a finished activity.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Runs 60000 ms in 1000 ms steps. The label shows whole seconds by integer division, e.g.
     * 59500 ms left shows 59, and onFinish restores the label.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeView.setText(millisUntilFinished / 1000 + "秒后重发");
            // Disabled on every tick, so taps during the countdown cannot request another code.
            getCodeView.setEnabled(false);
        }

        @Override
        public void onFinish() {
            getCodeView.setText("获取验证码");
            getCodeView.setEnabled(true);
        }
    };
}
