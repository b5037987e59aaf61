/*
 * Combines the member-list hook with a separate no-argument onAction notification.
 */
package com.norveren.app.news.contract;

public interface MemberActionCallback extends GroupMemberCallback {
    void onAction();
}
