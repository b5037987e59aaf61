/*
 * One-method callback that receives the loaded rule as a URL string.
 */
package com.norveren.app.personalcenter.contract;

public interface FailureListener {
    void onRuleLoaded(String url);
}
