package com.norveren.app.personalcenter.contract;

public interface LoadingView {
    void showLoading();
    void hideLoading();
}
