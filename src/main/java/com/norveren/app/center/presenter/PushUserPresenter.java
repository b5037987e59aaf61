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
     * Package-private, unlike the other presenters' view fields. Each success handler calls it
     * without a null check, so it must be set before any request.
     */
    UserActionCallback view;

    public PushUserPresenter(Context context) {
        super(context);
    }

    public void setView(UserActionCallback view) {
        this.view = view;
    }

    /**
     * 绑定手机.
     *
     * @param mobile 手机号码
     */
    public void changeMobile(String mobile) {
        // This only requests a code, with type "1002"; it does not send the number for binding.
        api.sendSmsCode(mobile, "1002").subscribe(new ApiSubscriber<Object>(context) {
            @Override
            public void onSuccess(Object result) {
                view.onFailed();
            }
        });
    }

    /**
     * 注册用户.
     *
     * @param mobile 手机号码
     * @param code   验证码
     */
    public void register(String mobile, String code) {
        // A null push registration id is replaced with an empty string, so the request always
        // carries a non-null id.
        String regId = PushAgent.getInstance(context).getRegistrationId();
        if (regId == null) regId = "";
        api.loginByParent(mobile, code, regId).subscribe(new ApiSubscriber<User>(context) {
            @Override
            public void onSuccess(User result) {
                view.onLoaded(result);
            }
        });
    }

    /**
     * 根据账号密码进行登录.
     *
     * @param account  帐号
     * @param password 密码
     */
    public void loginUser(String account, String password) {
        // Same null-to-empty handling of the registration id as in register.
        String regId = PushAgent.getInstance(context).getRegistrationId();
        if (regId == null) regId = "";
        api.loginByPassword(account, password, regId).subscribe(new ApiSubscriber<User>(context) {
            @Override
            public void onSuccess(User result) {
                view.onFollow(result);
            }
        });
    }

    /**
     * 第三方登录.
     *
     * @param uid        uid
     * @param unionIdMd5 md5
     */
    public void loginThirdParty(String uid, String unionIdMd5) {
        // Same null-to-empty handling of the registration id as in register.
        String regId = PushAgent.getInstance(context).getRegistrationId();
        if (regId == null) regId = "";
        api.loginTeacher(uid, unionIdMd5, regId).subscribe(new ApiSubscriber<User>(context) {
            @Override
            public void onSuccess(User result) {
                view.onUnfollow(result);
            }
        });
    }
}
