/*
 * Extends BasePresenter and keeps a SelectCallback given through setView, next to a submitFeedback
 * entry point that takes the feedback content and the contact details.
 */
package com.norveren.app.center.presenter;

import android.content.Context;

import com.norveren.app.center.callback.SelectCallback;
import com.norveren.app.common.base.BasePresenter;

/**
 * 意见反馈 presenter.
 */

public class FeedbackPresenter extends BasePresenter {

    private SelectCallback view;

    public FeedbackPresenter(Context context) {
        super(context);
    }

    public void setView(SelectCallback view) {
        this.view = view;
    }

    /**
     * 提交意见反馈内容.
     *
     * @param content  内容
     * @param contact  联系方式
     */
    public void submitFeedback(String content, String contact) {

    }
}
