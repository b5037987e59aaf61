package com.norveren.app.news.contract;

import com.norveren.app.news.bean.SystemNoticePage;

/**
 * Receives a notice page; onRefreshEnd follows each request made without the progress dialog.
 */
public interface SystemNoticeCallback {
    void onNoticeLoaded(SystemNoticePage systemNotice);
    void onRefreshEnd();
}
