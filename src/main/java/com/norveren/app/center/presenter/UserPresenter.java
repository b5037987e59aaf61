package com.norveren.app.center.presenter;

import android.content.Context;

import com.norveren.app.center.callback.UserSaveCallback;
import com.norveren.app.center.model.User;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;

/**
 * 用户presenter.
 */

public class UserPresenter extends BasePresenter {

    /**
     * register tolerates an unset view, but sendCode requires setView to have been called
     * first.
     */
    private UserSaveCallback view;

    public UserPresenter(Context context) {
        super(context);
    }

    public void setView(UserSaveCallback view) {
        this.view = view;
    }

    /**
     * 注册.
     *
     * @param mobile   手机号
     * @param password 密码
     * @param code     验证码
     */
    public void register(String mobile, String password, String code) {
        api.registerUser(mobile, password, code).subscribe(new ApiSubscriber<User>(context) {
            @Override
            public void onSuccess(User result) {
                // A result that arrives when no view is attached is dropped instead of throwing.
                if (view != null)
                    view.onRegistered(result);
            }
        });
    }

    public void sendCode(String mobile) {
        // The code type is fixed at "1002".
        api.sendSmsCode(mobile, "1002").subscribe(new ApiSubscriber<Object>(context) {
            @Override
            public void onSuccess(Object result) {
                view.onCodeSent();
            }
        });
    }
}
