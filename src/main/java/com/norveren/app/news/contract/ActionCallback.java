/*
 * Declares one no-argument hook, onAction, for notifying an implementer.
 */
package com.norveren.app.news.contract;

public interface ActionCallback {
    void onAction();
}
