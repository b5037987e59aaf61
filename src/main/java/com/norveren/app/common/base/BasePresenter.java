/*
 * Base of the presenters: each one gets the caller's context, the ApiClient from
 * ApiClient.getInstance(), and a page size that subclasses can change.
 */
package com.norveren.app.common.base;

import android.content.Context;

import com.norveren.app.common.api.ApiClient;

public class BasePresenter {
    protected Context context;
    protected ApiClient api = ApiClient.getInstance();
    /** Rows per page of the paged lists. */
    protected int pageSize = 10;

    public BasePresenter(Context context) {
        this.context = context;
    }

    /** Hook for presenters that hold resources (SearchHistoryPresenter overrides it). */
    public void release() {
    }
}
