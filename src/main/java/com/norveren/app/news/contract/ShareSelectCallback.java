/*
 * Receives a list of SelecteShareBean items and, through a separate hook, per-id check changes.
 */
package com.norveren.app.news.contract;

import com.norveren.app.news.bean.SelecteShareBean;

import java.util.List;

public interface ShareSelectCallback {
    void onSharesLoaded(List<SelecteShareBean> module);

    void onShareSelected(String id, boolean isCheck);
}
