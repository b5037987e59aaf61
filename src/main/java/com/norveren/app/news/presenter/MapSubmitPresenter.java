/*
 * Posts a map of parameters through alterGroupMessages and, once it succeeds, calls onAction on
 * the ActionCallback stored by setView.
 */
package com.norveren.app.news.presenter;

import android.content.Context;

import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.news.contract.ActionCallback;

import java.util.Map;

public class MapSubmitPresenter extends BasePresenter {

    ActionCallback view;

    public MapSubmitPresenter(Context context) {
        super(context);
    }

    public void setView(ActionCallback view) {
        this.view = view;
    }

    public void submit(Map<String, String> params) {
        // The map is sent as given; the caller chooses its keys and values, and nothing here
        // checks them.
        api.alterGroupMessages(params)
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    public void onSuccess(Object bean) {
                        view.onAction();
                    }
                });
    }
}
