/*
 * Validates a change-password form and submits it for the signed-in user. validateChangeInput
 * reads the three EditTexts and toasts the first problem it finds. changePassword reads the same
 * fields again without checking them, so the caller validates first and calls changePassword only
 * on true. A successful response goes to the LoadingListener given to the constructor.
 */
package com.norveren.app.personalcenter.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.norveren.app.UserSession;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.personalcenter.api.PersonalCenterClient;
import com.norveren.app.personalcenter.contract.LoadingListener;

public class ChangePasswordPresenter extends BasePresenter {
    LoadingListener view;

    public ChangePasswordPresenter(Context context, LoadingListener onLoadSuccessListener) {
        super(context);
        this.view = onLoadSuccessListener;
    }

    /**
     * The checks run in a fixed order and stop at the first failure: old, new and confirm must be
     * non-empty, new must equal confirm, and then the length must be at least 6. Because length is
     * tested after the match, only one string needs checking, so "abc" typed twice fails on
     * length.
     */
    public boolean validateChangeInput(EditText editOldPwd, EditText changeNew, EditText changeConfirm) {
        String old = editOldPwd.getText().toString();
        if (TextUtils.isEmpty(old)) {
            ToastUtils.showToast("请先输入旧密码");
            return false;
        }
        String newPwd = changeNew.getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showToast("请先输入新密码");
            return false;
        }

        String confirmPwd = changeConfirm.getText().toString();
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtils.showToast("请先确认新密码");
            return false;
        }

        if (!newPwd.equals(confirmPwd)) {
            ToastUtils.showToast("两次输入的密码不一致！");
            // On a mismatch or a short password only the two new-password fields are cleared; the
            // old password stays.
            changeNew.setText("");
            changeConfirm.setText("");
            return false;
        }

        if (newPwd.length() < 6) {
            ToastUtils.showToast("密码长度必须大于等于6位");
            changeNew.setText("");
            changeConfirm.setText("");
            return false;
        }
        return true;
    }

    public void changePassword(EditText editOldPwd, EditText changeNew, EditText changeConfirm) {
        String old = editOldPwd.getText().toString();
        String newPwd = changeNew.getText().toString();
        String confirmPwd = changeConfirm.getText().toString();
        // The confirm value is sent as well, and the user id is read from the shared UserSession
        // at call time.
        PersonalCenterClient.getInstance().changePassword(UserSession.getInstance().getUserId(), old, newPwd, confirmPwd)
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    public void onSuccess(Object o) {
                        view.onPasswordChanged();
                    }
                });
    }
}
