/*
 * Loads the system text for a configuration code through the inherited api and passes the returned
 * string to the TextCallback set with setView. onSuccess calls the view without a null check, so
 * setView must come before loadConfig's response.
 */
package com.norveren.app.center.presenter;

import android.content.Context;

import com.norveren.app.center.callback.TextCallback;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;

/**
 * 配置信息 presenter.
 */

public class ConfigPresenter extends BasePresenter {

    private TextCallback view;

    public ConfigPresenter(Context context) {
        super(context);
    }

    public void setView(TextCallback view) {
        this.view = view;
    }

    /**
     * 加载配置信息
     *
     * @param code 配置code
     */
    public void loadConfig(String code) {
        api.getSystemContent(code).subscribe(new ApiSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                view.onText(result);
            }
        });
    }
}
