/*
 * Loads one page of system notices and passes it to the SystemNoticeCallback stored by setView.
 * The flag given to ApiSubscriber also decides which calls end with onRefreshEnd.
 */
package com.norveren.app.news.presenter;

import android.content.Context;

import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.news.bean.SystemNoticePage;
import com.norveren.app.news.contract.SystemNoticeCallback;

public class SystemNoticePresenter extends BasePresenter {

    SystemNoticeCallback view;

    public SystemNoticePresenter(Context context) {
        super(context);
    }

    public void setView(SystemNoticeCallback view) {
        this.view = view;
    }

    /**
     * showProgress is passed to ApiSubscriber and also decides whether onRefreshEnd is called.
     */
    public void loadSystemNotices(String userId, final int page, int pageSize, final boolean showProgress) {
        // page and pageSize go to the server unchanged, and no offset is computed here; page 2
        // with pageSize 20 is sent as exactly those two values.
        api.getSystemNoticeList(userId, page, pageSize)
                .subscribe(new ApiSubscriber<SystemNoticePage>(context, showProgress) {
                    @Override
                    public void onSuccess(SystemNoticePage bean) {
                        view.onNoticeLoaded(bean);
                    }

                    @Override
                    public void onRequestEnd() {
                        // super runs first, so ApiSubscriber's own end-of-request work is done
                        // before the view is told.
                        super.onRequestEnd();
                        // onRefreshEnd fires only for calls made with showProgress false.
                        if (!showProgress) {
                            view.onRefreshEnd();
                        }
                    }
                });
    }

}
