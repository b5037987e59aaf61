package com.norveren.app.personalcenter.contract;

public interface FailureListener {
    void onError(String error);
}
