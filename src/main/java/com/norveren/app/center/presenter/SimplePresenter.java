/*
 * A concrete BasePresenter with no members of its own, for callers that need only the inherited
 * ones.
 */
package com.norveren.app.center.presenter;

import android.content.Context;

import com.norveren.app.common.base.BasePresenter;

/**
 * 通用 presenter.
 */

public class SimplePresenter extends BasePresenter {

    public SimplePresenter(Context context) {
        super(context);
    }
}
