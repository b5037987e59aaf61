/*
 * Callbacks for the reset flow: the code was sent, then the password was reset.
 */
package com.norveren.app.personalcenter.contract;

public interface LoadingView {
    void onCodeSent();
    void onPasswordReset();
}
