/*
 * Follows a home news item from its page through the share board's in-app friend choice into a
 * group chat. The chooser lists friends and groups and filters them by typed text, a confirm
 * dialog names the link and the target, and confirming opens the chat with the shared link. A
 * second, separate success dialog then shows while the server records the share's points; about
 * two seconds later it closes and the chooser finishes.
 */
package com.norveren.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import com.norveren.app.MainActivity;
import com.norveren.app.R;
import com.norveren.app.chatuidemo.ui.ChatActivity;
import com.norveren.app.information.view.NewsDetailActivity;
import com.norveren.app.news.view.SelectedShareActivity;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import standin.AppServer;

/** A news item shared into a chat from its page's share board ("站内好友"). */
public class ShareIntoChatJobsTest extends MessagesJobTest {

  @Test
  public void newsSharedIntoAGroupChatAddsPointsAndShowsSuccess() {
    MainActivity main = loginAs(PARENT, PASSWORD);
    ListView news = (ListView) main.findViewById(R.id.lv_ask);
    waitFor("the home news", () -> news.getCount() > 0);
    tap(news, 0);
    NewsDetailActivity detail = follow(NewsDetailActivity.class);
    click(detail, R.id.ivShareRightUp);
    // The share board is a dialog that may show before its content is in place, so the wait also
    // requires the in-app share entry to exist.
    waitFor("the share board", () -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.tvShareChat) != null);
    ShadowDialog.getLatestDialog().findViewById(R.id.tvShareChat).performClick();
    idle();
    SelectedShareActivity choose = follow(SelectedShareActivity.class);
    ListView targets = (ListView) choose.findViewById(R.id.lv_files);
    // Two targets, one friend and the group, are listed before the search text narrows them.
    waitFor("the friends and groups", () -> targets.getCount() == 2);
    type(choose.getWindow().getDecorView(), R.id.et, "三年级");
    waitFor("the filter", () -> targets.getCount() == 1);
    assertEquals("三年级二班家长群", text(row(targets, 0), R.id.tv_name));
    tap(targets, 0);
    Dialog confirm = ShadowDialog.getLatestDialog();
    // The confirm dialog titles the shared item with 【链接】 and the news title, and shows the chosen
    // target.
    assertEquals("【链接】  新学期开学安全须知", text(confirm.getWindow().getDecorView(), R.id.tvTitle));
    assertEquals("三年级二班家长群", text(confirm.getWindow().getDecorView(), R.id.tvGrade));
    confirm.findViewById(R.id.tvSure).performClick();

    ActivityController<ChatActivity> chat = chat();
    // The chat is opened on the group's id, and its only message is the news title, labelled 校园资讯
    // as its source.
    assertEquals(GROUP, chat.get().getIntent().getStringExtra("userId"));
    assertEquals("新学期开学安全须知\n", shown(chat.get()));
    ListView messages = (ListView) chat.get().findViewById(R.id.lv);
    assertEquals("校园资讯", text(row(messages, 0), R.id.tv_des));
    Dialog success = ShadowDialog.getLatestDialog();
    assertNotSame(confirm, success);
    assertTrue(success.isShowing());
    // Sharing adds points on the server, recorded with type "15" and the reason 转发.
    waitFor("the points", () -> AppServer.state("points").contains("\"type\":\"15\",\"JiFenReason\":\"转发\""));
    // The chooser stays open while the success dialog shows, and only after about two seconds does
    // the dialog close and the chooser finish.
    assertFalse(choose.isFinishing());
    idleFor(2000);
    assertFalse(success.isShowing());
    assertTrue(choose.isFinishing());
  }
}
