/*
 * One-method callback invoked after a password change succeeds.
 */
package com.norveren.app.personalcenter.contract;

public interface LoadingListener {
    void onPasswordChanged();
}
