/*
 * Handles parent and teacher logins and SMS code requests through the inherited api, passing each
 * result to the UserActionCallback set with setView. Each login reads the device's push
 * registration id from PushAgent and sends it with the credentials, substituting an empty string
 * when it is null, so the request always carries a non-null id. Every success handler calls the
 * view without a check, and each login kind reports through its own view method with the returned
 * User.
 */
package com.norveren.app.center.presenter;

import android.content.Context;

import com.norveren.app.center.callback.UserActionCallback;
import com.norveren.app.center.model.User;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.umeng.message.PushAgent;

/**
 * 推送用户 presenter.
 */

public class PushUserPresenter extends BasePresenter {

    /**
     * Package-private and null until setView.
     */
    UserActionCallback view;

    public PushUserPresenter(Context context) {
        super(context);
    }

    public void setView(UserActionCallback view) {
        this.view = view;
    }

    /**
     * 发送验证码.
     *
     * @param mobile 手机号码
     */
    public void sendCode(String mobile) {
        // The code type is the fixed string "1002"; onCodeSent gets no payload.
        api.sendSmsCode(mobile, "1002").subscribe(new ApiSubscriber<Object>(context) {
            @Override
            public void onSuccess(Object result) {
                view.onCodeSent();
            }
        });
    }

    /**
     * 通过验证码方式登录.
     *
     * @param mobile 手机号码
     * @param code   验证码
     */
    public void loginByCode(String mobile, String code) {
        String regId = PushAgent.getInstance(context).getRegistrationId();
        // A null registration id becomes "", so loginByParent never receives null and the login is
        // still sent.
        if (regId == null) regId = "";
        api.loginByParent(mobile, code, regId).subscribe(new ApiSubscriber<User>(context) {
            @Override
            public void onSuccess(User result) {
                view.onCodeLogin(result);
            }
        });
    }

    /**
     * 根据账号密码进行登录.
     *
     * @param account  帐号
     * @param password 密码
     */
    public void loginByPassword(String account, String password) {
        // Same null-to-empty handling of the registration id as in loginByCode.
        String regId = PushAgent.getInstance(context).getRegistrationId();
        if (regId == null) regId = "";
        // Password login reports through onPasswordLogin, apart from onCodeLogin, so the view can
        // tell which path succeeded.
        api.loginByPassword(account, password, regId).subscribe(new ApiSubscriber<User>(context) {
            @Override
            public void onSuccess(User result) {
                view.onPasswordLogin(result);
            }
        });
    }

    /**
     * 教师登录.
     *
     * @param account  帐号
     * @param password 密码
     */
    public void loginTeacher(String account, String password) {
        // Same null-to-empty handling of the registration id as in loginByCode.
        String regId = PushAgent.getInstance(context).getRegistrationId();
        if (regId == null) regId = "";
        // Teacher accounts use their own endpoint and their own view callback, onTeacherLogin.
        api.loginTeacher(account, password, regId).subscribe(new ApiSubscriber<User>(context) {
            @Override
            public void onSuccess(User result) {
                view.onTeacherLogin(result);
            }
        });
    }
}
