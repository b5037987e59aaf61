package com.norveren.app.personalcenter.contract;

public interface MessageListener {
    void onMessage(String message);
}
