/*
 * Generic one-method callback that receives a single string result.
 */
package com.norveren.app.personalcenter.contract;

public interface TextResultListener {
    void onResult(String result);
}
