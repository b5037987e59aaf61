package com.norveren.app.personalcenter.contract;

public interface WarningListener {
    void onWarning(String message);
}
