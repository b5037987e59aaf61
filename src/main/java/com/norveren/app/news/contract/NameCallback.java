package com.norveren.app.news.contract;

/**
 * Extends the member-list callback with a selected name.
 */
public interface NameCallback extends GroupMemberCallback {
    void onNameSelected(String name);
}
