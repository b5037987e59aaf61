/*
 * Reports a statistic of the given type through the inherited api's updateNoticeReadNum call, with
 * progress off, no view and the response ignored.
 */
package com.norveren.app.center.presenter;

import android.content.Context;

import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;

/**
 * 统计
 */

public class StatisticsPresenter extends BasePresenter {

    public StatisticsPresenter(Context context) {
        super(context);
    }

    /**
     * 根据类型进行数据统计操作.
     *
     * @param type 统计类型
     */
    public void reportStatistic(int type) {
        // The type is sent unchanged; onSuccess is empty, so nothing follows a successful report.
        api.updateNoticeReadNum(type).subscribe(new ApiSubscriber<Object>(context, false) {
            @Override
            public void onSuccess(Object result) {

            }
        });
    }
}
