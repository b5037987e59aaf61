/*
 * Receives a TempBean result, plus a separate hook carrying a message string.
 */
package com.norveren.app.news.contract;

import com.norveren.app.news.bean.TempBean;

public interface TempCallback {
    void onTempLoaded(TempBean temp);

    void onMessage(String msg);
}
