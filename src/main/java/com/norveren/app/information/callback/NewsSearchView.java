package com.norveren.app.information.callback;

import com.norveren.app.information.bean.SearchNewsBean;
import com.norveren.app.information.model.NewsListModel;

import java.util.List;

/**
 * Search flow: start, stored history, results, then either finished or failed.
 */
public interface NewsSearchView {

    void onSearchStart();

    void showSearchHistory(List<SearchNewsBean> historyList);

    void showNewsResults(NewsListModel.ReturnMapBean newsList);

    void onSearchFinished();

    void onSearchFailed();

}
