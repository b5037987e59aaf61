package com.norveren.app.personalcenter.contract;

public interface SuccessListener {
    void onSuccess(String message);
}
