package com.norveren.app.information.callback;

import com.norveren.app.information.bean.SearchNewsBean;
import com.norveren.app.information.model.NewsListModel;

import java.util.List;

/**
 * Search flow: start, stored history, results, and the history cleared or its picks deleted.
 */
public interface NewsSearchView {

    void onSearchStart();

    void showSearchHistory(List<SearchNewsBean> historyList);

    void showNewsResults(NewsListModel.ReturnMapBean newsList);

    void onHistoryCleared();

    void onHistoryDeleted();

}
