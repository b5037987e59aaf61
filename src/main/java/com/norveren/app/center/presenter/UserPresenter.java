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
     * login tolerates an unset view, but updatePassword requires setView to have been called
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
     * 根据验证码进行登录操作.
     *
     * @param cityId 城市ID
     * @param mobile 手机号
     * @param code   验证码
     */
    public void login(String cityId, String mobile, String code) {
        api.registerUser(cityId, mobile, code).subscribe(new ApiSubscriber<User>(context) {
            @Override
            public void onSuccess(User result) {
                // A login result that arrives when no view is attached is dropped instead of
                // throwing.
                if (view != null)
                    view.onSaveSuccess(result);
            }
        });
    }

    public void updatePassword(String values) {
        // values is sent as the first argument, with the code type fixed at "1002".
        api.sendSmsCode(values, "1002").subscribe(new ApiSubscriber<Object>(context) {
            @Override
            public void onSuccess(Object result) {
                view.onSaveFailed();
            }
        });
    }
}
