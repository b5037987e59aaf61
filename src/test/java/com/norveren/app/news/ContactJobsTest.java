/*
 * Logs in as the parent account and drives the contacts screen of the messages tab through the
 * base class's helpers: listing friends, tapping one into ChatActivity, sending and receiving text
 * there, and answering friend requests. Incoming messages are injected with incoming, and the
 * outcome of accepting a request is checked both on screen and in AppServer's recorded state.
 */
package com.norveren.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import com.norveren.app.MainActivity;
import com.norveren.app.R;
import com.norveren.app.chatuidemo.ui.ChatActivity;
import com.norveren.app.news.view.NewsFriendActivity;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import standin.AppServer;

/** Messages tab, contacts: the friends, a chat with one, the friend requests. */
public class ContactJobsTest extends MessagesJobTest {

  @Test
  public void friendOpensAChatWhereTextIsSent() {
    ListView contacts = contacts(loginAs(PARENT, PASSWORD));
    waitFor("the friends", () -> contacts.getCount() == 2);
    assertEquals("张老师", text(row(contacts, 1), R.id.tv_name));
    tap(contacts, 1);
    ActivityController<ChatActivity> chat = chat();
    assertEquals(TEACHER, chat.get().getIntent().getStringExtra("userId"));
    assertEquals("张老师", text(chat.get(), R.id.tv_title));
    send(chat.get(), "老师好");
    // A blank message is sent too; the shown text afterwards proves it was not added.
    send(chat.get(), "  ");
    assertEquals("老师好\n", shown(chat.get()));
    incoming(TEACHER, PARENT, "你好");
    waitFor("the reply", () -> shown(chat.get()).equals("老师好\n你好\n"));
    ListView messages = (ListView) chat.get().findViewById(R.id.lv);
    // Row 1 of the message list is the reply, labelled with the sender's display name.
    assertEquals("张老师", text(row(messages, 1), android.R.id.text1));
  }

  @Test
  public void friendRequestsShowTheirStateAndOneIsAccepted() {
    ActivityController<MainActivity> main = login(PARENT, PASSWORD, false);
    ListView contacts = contacts(main.get());
    // Row 0 carries the rl_friend view that opens the friend requests screen.
    row(contacts, 0).findViewById(R.id.rl_friend).performClick();
    NewsFriendActivity requests = follow(NewsFriendActivity.class);
    ListView list = (ListView) requests.findViewById(R.id.lv);
    waitFor("the requests", () -> list.getCount() == 2);
    View sent = row(list, 0).findViewById(R.id.tv_status);
    assertEquals("张老师", text(row(list, 0), R.id.tv_name));
    assertEquals("对方同意", text(row(list, 0), R.id.tv_status));
    // A request the other side has already accepted is shown disabled, while a received one can
    // still be tapped.
    assertFalse(sent.isEnabled());
    View received = row(list, 1).findViewById(R.id.tv_status);
    assertEquals("李爸爸", text(row(list, 1), R.id.tv_name));
    assertEquals("同意", text(row(list, 1), R.id.tv_status));
    assertTrue(received.isEnabled());
    received.performClick();
    waitFor("accepted", () -> text(row(list, 1), R.id.tv_status).equals("已接受"));
    assertFalse(row(list, 1).findViewById(R.id.tv_status).isEnabled());
    assertTrue(AppServer.state("friends").contains(
        "{\"user_name\":\"13800000002\",\"friend_name\":\"13800000001\",\"accept_state\":1}"));
    // Pausing and resuming the main screen makes it load the contacts again, which now include the
    // accepted friend at row 2.
    main.pause().resume();
    waitFor("the new friend in the contacts", () -> contacts.getCount() == 3);
    assertEquals("李爸爸", text(row(contacts, 2), R.id.tv_name));
  }
}
