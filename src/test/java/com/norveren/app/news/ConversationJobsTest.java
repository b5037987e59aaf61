/*
 * Covers the conversation list on the messages tab of MainActivity as the IM client and the base
 * class's incoming helper feed it messages. Conversations come into being by sending from a chat
 * opened on the home grid or by receiving a message, and the tests then read each row's name, last
 * message, time, avatar and unread count, open it, delete it from its context menu, refuse a chat
 * with oneself, and follow the connection bar as EMClient.setConnected switches the link. The
 * delete helper lays out the window before asking for the context menu so the list has a child row
 * to press.
 */
package com.norveren.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.norveren.app.MainActivity;
import com.norveren.app.R;
import com.norveren.app.chatuidemo.ui.ChatActivity;
import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Messages tab: the conversation list, opening and deleting a conversation, the connection bar. */
public class ConversationJobsTest extends MessagesJobTest {

  @Test
  public void customerServiceChatFromHomeShowsInTheConversationList() {
    MainActivity main = loginAs(PARENT, PASSWORD);
    // The IM login finishes asynchronously, so the test waits for it before using the home grid.
    waitFor("IM login", () -> EMClient.getInstance().getCurrentUser() != null);
    GridView modules = (GridView) main.findViewById(R.id.mgv_nine);
    waitFor("home modules", () -> modules.getCount() > 0);
    // The first home module opens a chat with the customer-service account.
    tap(modules, 0);
    ActivityController<ChatActivity> chat = chat();
    assertEquals("示例客服", text(chat.get(), R.id.tv_title));
    send(chat.get(), "请问怎么请假");
    assertEquals("请问怎么请假\n", shown(chat.get()));
    // Destroying the chat leaves the main screen on top again before its messages tab is opened.
    chat.pause().stop().destroy();

    ListView list = (ListView) messagesTab(main).findViewById(R.id.lv);
    waitFor("the chat in the list", () -> list.getCount() == 1);
    View row = row(list, 0);
    assertEquals("示例客服", text(row, R.id.name));
    assertEquals("请问怎么请假", text(row, R.id.message));
    assertFalse(text(row, R.id.time).isEmpty());
    assertEquals(R.mipmap.icon_nine_kefu,
        shadowOf(((ImageView) row.findViewById(R.id.avatar)).getDrawable()).getCreatedFromResId());
    // The only message so far is the user's own, so no unread count is shown.
    assertEquals(View.INVISIBLE, row.findViewById(R.id.unread_msg_number).getVisibility());

    incoming(KEFU, PARENT, "请在班级群里提交请假条");
    waitFor("the reply in the list", () -> text(row(list, 0), R.id.message).equals("请在班级群里提交请假条"));
    // The reply has not been read, so the count shows 1.
    assertEquals("1", text(row(list, 0), R.id.unread_msg_number));
    // the list keeps the customer-service chat alone
    incoming(TEACHER, PARENT, "明天家长会");
    // A row that should not appear gives nothing to wait for, so the looper runs a fixed second
    // before the count is checked.
    idleFor(1000);
    assertEquals(1, list.getCount());
  }

  @Test
  public void conversationOpensAndIsDeletedFromItsMenu() {
    MainActivity main = messagesTab(loginAs(PARENT, PASSWORD));
    ListView list = (ListView) main.findViewById(R.id.lv);
    incoming(KEFU, PARENT, "您好");
    waitFor("the chat in the list", () -> list.getCount() == 1);
    tap(list, 0);
    Intent opened = started(ChatActivity.class);
    assertEquals(KEFU, opened.getStringExtra("userId"));
    ChatActivity chat = launch(ChatActivity.class, opened);
    assertEquals("示例客服", text(chat, R.id.tv_title));
    assertEquals("您好\n", shown(chat));
    assertEquals("示例客服", text(row((ListView) chat.findViewById(R.id.lv), 0), android.R.id.text1));

    // Deleting just the conversation removes the row; a new message from the same account brings
    // it back.
    delete(main, list, "删除会话");
    assertEquals(0, list.getCount());
    incoming(KEFU, PARENT, "还有问题吗");
    waitFor("the chat back in the list", () -> list.getCount() == 1);
    delete(main, list, "删除会话和消息");
    assertEquals(0, list.getCount());
    // Deleting with its messages also removes the conversation from the IM client's chat manager.
    assertNull(EMClient.getInstance().chatManager().getConversation(KEFU));
  }

  /** Long-presses the first row and picks the menu item with this title. */
  private static void delete(MainActivity main, ListView list, String item) {
    // Laying out the window at 480 by 800 gives the list a child row, without which getChildAt(0)
    // would be null.
    main.getWindow().getDecorView().layout(0, 0, 480, 800);
    list.showContextMenuForChild(list.getChildAt(0));
    idle();
    // The context menu is shown as an AlertDialog; its items are matched by their text, and if
    // none matches nothing is tapped and the caller's count check fails.
    ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    for (int i = 0; i < menu.getCount(); i++) {
      if (String.valueOf(menu.getAdapter().getItem(i)).equals(item)) {
        tap(menu, i);
      }
    }
  }

  @Test
  public void conversationWithOneselfIsRefused() {
    MainActivity main = messagesTab(loginAs(PARENT, PASSWORD));
    // the customer-service account signs in to IM on this phone and notes something to itself
    EMClient.getInstance().login(KEFU, DigestUtils.md5Hex(KEFU).toUpperCase(), new EMCallBack() {
      public void onSuccess() {
      }

      public void onError(int code, String message) {
      }

      public void onProgress(int progress, String status) {
      }
    });
    waitFor("the IM login", () -> KEFU.equals(EMClient.getInstance().getCurrentUser()));
    // A message from the account to itself creates a conversation with itself.
    incoming(KEFU, KEFU, "备忘");
    // Switching to home and back to the messages tab makes the list load again with that
    // conversation.
    click(main, R.id.ll_home);
    click(main, R.id.ll_news);
    ListView list = (ListView) main.findViewById(R.id.lv);
    waitFor("the chat in the list", () -> list.getCount() == 1);
    drain();
    // Tapping it shows the refusal toast and starts no screen, as the two asserts check.
    tap(list, 0);
    assertEquals("不能和自己聊天", lastToast());
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  @Test
  public void connectionBarShowsWhileTheImConnectionIsDown() {
    MainActivity main = messagesTab(loginAs(PARENT, PASSWORD));
    View bar = main.findViewById(R.id.ll_no_status);
    assertEquals(View.GONE, bar.getVisibility());
    // setConnected switches the IM client's connection state so the bar can be seen following it
    // both ways.
    EMClient.setConnected(false);
    waitFor("the bar", () -> bar.getVisibility() == View.VISIBLE);
    EMClient.setConnected(true);
    waitFor("the bar gone", () -> bar.getVisibility() == View.GONE);
  }
}
