package com.norveren.app.personalcenter.contract;

import com.norveren.app.personalcenter.model.CheckVersionBean;

public interface VersionCheckView {
    void showLoading();

    void showVersion(CheckVersionBean.ReturnMapBean bean);

    void onVersionFailed(String message, int errorCode);
}
