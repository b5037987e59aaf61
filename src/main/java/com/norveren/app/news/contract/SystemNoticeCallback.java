package com.norveren.app.news.contract;

import com.norveren.app.news.bean.SystemNoticePage;

/**
 * Receives a notice page; onRefresh2 is a separate no-argument hook.
 */
public interface SystemNoticeCallback {
    void onNoticeLoaded(SystemNoticePage systemNotice);
    void onRefresh2();
}
