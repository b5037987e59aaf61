package com.norveren.app.news.presenter;

import android.content.Context;

import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.news.bean.NewCenterBean;
import com.norveren.app.news.contract.NewCenterCallback;

/**
 * Loads one page of the news center for a user into NewCenterCallback.
 */
public class NewCenterPresenter extends BasePresenter {

    NewCenterCallback view;

    public NewCenterPresenter(Context context) {
        super(context);
    }

    public void setView(NewCenterCallback view) {
        this.view = view;
    }

    /**
     * page is a String here, while SharePresenter and SystemNoticePresenter take int pages.
     */
    public void loadNewCenter(String userId, String page) {
        api.getNewCenter(userId, page)
                .subscribe(new ApiSubscriber<NewCenterBean>(context) {
                    @Override
                    public void onSuccess(NewCenterBean bean) {
                        view.onNewCenterLoaded(bean);
                    }
                });
    }

}
