package com.norveren.app.news.contract;

/**
 * Extends the member-list callback with cancel, confirm, delete and start-select hooks.
 */
public interface MemberManageCallback extends GroupMemberCallback {
    void onCancel();
    void onConfirm();
    void onDelete();

    void onStartSelect();
}
