/*
 * Drives a forgotten-password flow. sendVerifyCode requests an SMS code for a phone number,
 * validateResetInput checks the typed code and new password, and resetPassword submits number,
 * code and password. Each successful request is reported to the LoadingView passed in, as
 * onCodeSent or onPasswordReset. resetPassword does no checks of its own.
 */
package com.norveren.app.personalcenter.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.personalcenter.api.PersonalCenterClient;
import com.norveren.app.personalcenter.contract.LoadingView;

public class ForgetPasswordPresenter extends BasePresenter {
    LoadingView view;

    public ForgetPasswordPresenter(Context context, LoadingView loadingView) {
        super(context);
        this.view = loadingView;
    }

    /**
     * Unlike the change-password check, nothing is cleared on failure. Only an empty code and a
     * password shorter than 6 are rejected, so "12345" fails and "123456" passes.
     */
    public boolean validateResetInput(EditText editAuthcode, EditText editNewPwd) {
        String code = editAuthcode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请先输入验证码");
            return false;
        }
        String pwd = editNewPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast("请先输入新密码");
            return false;
        }

        if (pwd.length() < 6) {
            ToastUtils.showToast("密码长度必须大于等于6位");
            return false;
        }
        return true;
    }

    public void sendVerifyCode(String mobile) {
        // The SMS request goes through the inherited api field rather than PersonalCenterClient.
        api.sendSmsCode(mobile,
                "1002")
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    public void onSuccess(Object o) {
                        view.onCodeSent();
                    }
                });

    }

    public void resetPassword(String mobile, EditText editAuthcode, EditText editNewPwd) {
        String authcode = editAuthcode.getText().toString();
        String newPassword = editNewPwd.getText().toString();
        PersonalCenterClient.getInstance().resetPassword(mobile, authcode, newPassword)
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    public void onSuccess(Object o) {
                        view.onPasswordReset();
                    }
                });
    }
}
