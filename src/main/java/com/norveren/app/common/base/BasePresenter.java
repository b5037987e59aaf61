package com.norveren.app.common.base;

import android.content.Context;

import com.norveren.app.common.api.ApiClient;

public class BasePresenter {
    protected Context context;
    protected ApiClient api = ApiClient.getInstance();

    public BasePresenter(Context context) {
        this.context = context;
    }
}
