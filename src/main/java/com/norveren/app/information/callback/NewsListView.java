/*
 * Receives a page of news with a setOrAdd flag, and hears when a refresh has finished.
 */
package com.norveren.app.information.callback;

import com.norveren.app.information.model.NewsListModel;

public interface NewsListView {

    void showNewsList(NewsListModel.ReturnMapBean newsListBean, boolean setOrAdd);

    void onRefreshFinished();

}
