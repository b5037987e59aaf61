/*
 * Shared helpers for the Messages-tab tests: reaching the tab, its contacts page and a group's
 * details, driving a chat, and reading texts and rows from screens. groupDetails builds on
 * contacts, which builds on messagesTab, so every path waits for the IM login before tapping
 * anything. The row, tap and item helpers are how the tests read and click list entries without a
 * real screen layout.
 */
package com.norveren.app.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.norveren.app.JobTest;
import com.norveren.app.MainActivity;
import com.norveren.app.R;
import com.norveren.app.chatuidemo.ui.ChatActivity;
import com.norveren.app.news.view.AddressListFragment;
import com.norveren.app.news.view.GroupChatListsActivity;
import com.norveren.app.news.view.GroupInfoActivity;
import com.norveren.app.news.view.NewsCenterFragment;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Helpers of the Messages-tab job tests: the tab, contacts, a group's chat and details, chats. */
public abstract class MessagesJobTest extends JobTest {
  static final String KEFU = "kefuchannelimid_062576";
  /**
   * The teacher's IM account, used as the sender of incoming messages.
   */
  static final String TEACHER = "zhanglaoshi1001";
  /**
   * The parent group's id, as the server and the chat screens know it.
   */
  static final String GROUP = "100001";

  /** Logs in through the teacher form of the login screen. */
  static MainActivity loginTeacher(String account) {
    // The true flag selects the teacher form, and the returned activity is the MainActivity
    // reached after login.
    return login(account, PASSWORD, true).get();
  }

  /** Waits for the IM login MainActivity starts, then opens the Messages tab. */
  static MainActivity messagesTab(MainActivity main) {
    // MainActivity starts the IM login itself, and the tab needs a current IM user, so the helper
    // waits for one before it clicks.
    waitFor("IM login", () -> EMClient.getInstance().getCurrentUser() != null);
    click(main, R.id.ll_news);
    return main;
  }

  /** The Messages tab's contacts page: its list (header row first). */
  static ListView contacts(MainActivity main) {
    messagesTab(main);
    click(main, R.id.rl_address);
    // The contacts page is a child fragment of NewsCenterFragment, so the search goes through the
    // activity's fragments and then that tab's child fragments.
    for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
      if (tab instanceof NewsCenterFragment) {
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
          if (page instanceof AddressListFragment) {
            return (ListView) page.getView().findViewById(R.id.lv);
          }
        }
      }
    }
    // An AssertionError makes a missing page fail the test instead of returning null.
    throw new AssertionError("no contacts page");
  }

  /** Contacts, "群聊", the group, its chat's "群信息": the group's details. */
  static GroupInfoActivity groupDetails(MainActivity main) {
    row(contacts(main), 0).findViewById(R.id.rl_group).performClick();
    GroupChatListsActivity groups = follow(GroupChatListsActivity.class);
    ListView list = (ListView) groups.findViewById(R.id.lv);
    waitFor("groups", () -> list.getCount() > 0);
    tap(list, 0);
    click(follow(ChatActivity.class), R.id.tv_right);
    GroupInfoActivity info = follow(GroupInfoActivity.class);
    // The title gains "(n)" only once the members have loaded, so waiting for "(" means the
    // details are complete.
    waitFor("members", () -> text(info, R.id.tv_title).contains("("));
    return info;
  }

  /** A started chat screen, kept as a controller so that leaving it pauses it. */
  static ActivityController<ChatActivity> chat() {
    ActivityController<ChatActivity> chat =
        Robolectric.buildActivity(ChatActivity.class, started(ChatActivity.class)).setup();
    idle();
    return chat;
  }

  /** Passes over the screens started so far (such as the home pop-up). */
  static void drain() {
    // Each started intent is taken off the application's queue until it is empty, idling between
    // them.
    while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
      idle();
    }
  }

  static void send(Activity chat, String text) {
    type(chat.getWindow().getDecorView(), R.id.et, text);
    click(chat, R.id.tv_send);
  }

  /** The texts a chat screen shows, one per message. */
  static String shown(Activity chat) {
    ListView list = (ListView) chat.findViewById(R.id.lv);
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < list.getCount(); i++) {
      View row = row(list, i);
      TextView text = (TextView) row.findViewById(android.R.id.text2);
      // Rows that have android.R.id.text2 show their text there, and the others use tv_title;
      // every row is followed by '\n', including the last.
      out.append(text != null ? text.getText() : ((TextView) row.findViewById(R.id.tv_title)).getText()).append('\n');
    }
    return out.toString();
  }

  /** A text message from another account arrives (to a group when {@code to} is a group id). */
  static void incoming(String from, String to, String text) {
    // The message is built as one sent to "to" and then marked as coming from "from", so the
    // client treats it as another account's message.
    EMMessage message = EMMessage.createTxtSendMessage(text, to);
    message.setFrom(from);
    // Only the group id is marked as a group chat, so any other recipient is handled as a
    // one-to-one chat.
    if (to.equals(GROUP)) {
      message.setChatType(EMMessage.ChatType.GroupChat);
    }
    EMClient.getInstance().chatManager().sendMessage(message);
  }

  static String text(View root, int id) {
    return String.valueOf(((TextView) root.findViewById(id)).getText());
  }

  static String text(Activity activity, int id) {
    return text(activity.getWindow().getDecorView(), id);
  }

  static View row(AdapterView<?> list, int position) {
    // A null convert view makes the adapter build a fresh row for every call, so it shows current
    // data but is not the row attached to the list.
    return list.getAdapter().getView(position, null, list);
  }

  static void tap(AdapterView<?> list, int position) {
    // Passes the position as the id too, and idles so that whatever the click starts has run
    // before the caller checks.
    list.performItemClick(row(list, position), position, position);
    idle();
  }

  /** The laid-out row views of a recycler list. */
  static View item(RecyclerView list, int position) {
    // Measuring and laying out inside 480 by 4000 pixels makes the RecyclerView create its rows.
    // getChildAt matches an adapter position only while the list is unscrolled and every row fits
    // in that height.
    list.measure(0, 0);
    list.layout(0, 0, 480, 4000);
    return list.getChildAt(position);
  }
}
