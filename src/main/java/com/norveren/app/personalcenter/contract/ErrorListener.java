package com.norveren.app.personalcenter.contract;

public interface ErrorListener {
    void onFailure(String message);
}
