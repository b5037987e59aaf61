/*
 * Callback that receives one page of points data, plus a refresh flag.
 */
package com.norveren.app.personalcenter.contract;

import com.norveren.app.personalcenter.model.MyIntegralModel;

public interface IntegralView {
    void showIntegralPage(MyIntegralModel.ReturnMapBean bean, boolean refresh);
}
