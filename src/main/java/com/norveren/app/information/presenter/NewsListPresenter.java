/*
 * Loads one page of news for a channel and passes it to NewsListView, with isRefresh telling the
 * view whether the page replaces the list or extends it. A blank channel id is sent as "0". The
 * public loading flag is set when a request starts; onError clears it and ends the view's refresh.
 */
package com.norveren.app.information.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.information.callback.NewsListView;
import com.norveren.app.information.https.NewsApi;
import com.norveren.app.information.model.NewsListModel;

public class NewsListPresenter extends BasePresenter {

    /**
     * 网络加载中
     */
    public boolean loading = false;

    private NewsListView newsView;

    public NewsListPresenter(Context context, NewsListView view) {
        super(context);
        newsView = view;
    }

    public void loadNewsList(String channelId, String userId, final String title,
                             final int pageSize, final int pageNum, final boolean isRefresh) {
        loading = true;
        // Null or empty becomes "0". For example, null is sent as "0", while "12" is sent
        // unchanged.
        channelId = TextUtils.isEmpty(channelId) ? "0" : channelId;
        NewsApi.getInstance().fetchNewsList(channelId, userId, title, pageSize, pageNum)
                .subscribe(new ApiSubscriber<NewsListModel.ReturnMapBean>(context, false) {
                    @Override
                    public void onNext(NewsListModel.ReturnMapBean returnMapBean) {
                        newsView.showNewsList(returnMapBean, isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        newsView.onRefreshFinished();
                        loading = false;
                    }
                });
    }
}
