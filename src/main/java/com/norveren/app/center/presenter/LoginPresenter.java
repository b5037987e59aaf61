package com.norveren.app.center.presenter;

import android.content.Context;

import com.norveren.app.center.callback.UserLoadCallback;
import com.norveren.app.center.model.User;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;

/**
 * 登录
 */

public class LoginPresenter extends BasePresenter {

    /**
     * Null until setView. register tolerates that; sendCode does not.
     */
    private UserLoadCallback view;

    public LoginPresenter(Context context) {
        super(context);
    }

    public void setView(UserLoadCallback view) {
        this.view = view;
    }

    /**
     * 注册
     *
     * @param mobile   手机
     * @param password 密码
     * @param code     验证码
     */
    public void register(String mobile, String password, String code) {
        api.registerUser(mobile, password, code).subscribe(new ApiSubscriber<User>(context) {
            @Override
            public void onSuccess(User result) {
                // A result that arrives with no view attached is dropped instead of throwing.
                if (view != null)
                    view.onRegistered(result);
            }
        });
    }

    /**
     * 发送验证码.
     *
     * @param mobile 手机号码
     */
    public void sendCode(String mobile) {
        // Uses code type "1001"; the other presenters that call sendCode pass "1002".
        api.sendSmsCode(mobile, "1001").subscribe(new ApiSubscriber<Object>(context) {
            @Override
            public void onSuccess(Object result) {
                view.onCodeSent();
            }
        });
    }
}
