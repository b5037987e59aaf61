/*
 * Drives the code-based password reset. The phone shown comes from the session user and is reread
 * from the label for each request. A successful send starts a 60-second countdown that locks the
 * get-code button. A valid submit asks the presenter to reset the password. Success clears stored
 * passwords and opens login; onDestroy cancels the countdown.
 */
package com.norveren.app.personalcenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.view.LoginActivity;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.personalcenter.contract.DoubleByteTextWatcher;
import com.norveren.app.personalcenter.contract.LoadingView;
import com.norveren.app.personalcenter.presenter.ForgetPasswordPresenter;

/**
 * Resets the password with a code sent to the session user's phone. LoadingView carries the
 * results: the code was sent, and the reset succeeded.
 */
public class UpdatePasswordForPhoneActivity extends PersonalCenterBaseActivity implements LoadingView {
    @Bind(R.id.tvGetCode)
    TextView tvGetCode;
    /**
     * Created in initView with this activity as its LoadingView, so its results come back through
     * onCodeSent and onPasswordReset.
     */
    private ForgetPasswordPresenter presenter;
    @Bind(R.id.etInputCode)
    EditText etInputCode;
    @Bind(R.id.etNewPassword)
    EditText etNewPassword;
    @Bind(R.id.tvPhone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password_for_phone);
        initView();
        initListeners();
    }

    private void initListeners() {
        // Same 30-character cap as the old-password screen: longer input goes back to the last
        // accepted text, with the cursor at the end.
        etNewPassword.addTextChangedListener(new DoubleByteTextWatcher(){
            String lastText = "";
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString();
                if(!TextUtils.isEmpty(text) && text.length() > 30){
                    ToastUtils.showToast("密码长度不能大于30位");
                    etNewPassword.setText(lastText);
                    etNewPassword.setSelection(lastText.length());
                }else{
                    lastText = text;
                }
            }
        });
    }

    private void initView() {
        ButterKnife.bind(this);
        // Assumes the session has a user. An empty phone here blocks both get-code and submit in
        // onClick.
        tvPhone.setText(UserSession.getInstance().getUser().phone);
        presenter = new ForgetPasswordPresenter(this, this);
        bindBackButton(R.id.ivBack);
    }

    @OnClick({R.id.btSubmit, R.id.tvGetCode, R.id.tvOld})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btSubmit:
                // Reads the label rather than the session, so the checked number is exactly the
                // one shown.
                String phone = tvPhone.getText().toString();
                if (TextUtils.isEmpty(phone)){
                    showToast("获取不到手机号码，请退出后重试");
                    return;
                }
                // resetPassword runs only when the presenter accepts the code and new password.
                if (presenter.validateResetInput(etInputCode, etNewPassword)) {
                    presenter.resetPassword(phone, etInputCode, etNewPassword);
                }
                break;
            case R.id.tvGetCode:
                phone = tvPhone.getText().toString();
                if (TextUtils.isEmpty(phone)){
                    showToast("获取不到手机号码，请退出后重试");
                    return;
                }
                // The countdown doesn't start here; it waits for onCodeSent, so a failed send
                // leaves the button enabled.
                presenter.sendVerifyCode(phone);
                break;
            case R.id.tvOld:
                startActivityByClass(UpdatePassworForOldActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onCodeSent() {
        // Restarting the one shared timer locks tvGetCode for the next 60 seconds.
        countDownTimer.start();
        ToastUtils.showToast("发送验证码成功");
    }

    @Override
    public void onPasswordReset() {
        UserSession.getInstance().clearPasswords();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected void onDestroy() {
        // Cancelled before teardown so later ticks don't write to the views of a destroyed
        // activity.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * One timer of 60000 ms total with 1000 ms ticks, created with the activity and reused on each
     * start.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {


        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division drops the fraction; for example, 42,700 ms left shows 42.
            int seconds = (int) (millisUntilFinished / 1000);
            tvGetCode.setText(seconds + "秒后重发");
            // Re-disabled on every tick, which keeps the button locked for the whole countdown.
            tvGetCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the original label returns and taps work again.
            tvGetCode.setText("获取验证码");
            tvGetCode.setEnabled(true);
        }
    };
}
