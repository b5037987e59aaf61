package com.norveren.app.news.contract;

/**
 * Extends the member-list callback with the results of muting and unmuting a member or all.
 */
public interface MemberManageCallback extends GroupMemberCallback {
    void onMemberMuted();
    void onAllMuted();
    void onAllUnmuted();

    void onMemberUnmuted();
}
