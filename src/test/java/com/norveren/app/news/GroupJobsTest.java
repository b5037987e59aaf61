/*
 * Drives the Messages tab's group screens end to end on Robolectric, once as a parent member and
 * once as the owning teacher. Each test logs in, reaches the group's details through helpers
 * shared with the other Messages tests, then acts on a screen and checks both the views and the
 * server records kept by AppServer. Member tests cover the group list, chat, details, notice,
 * do-not-disturb and the member list. Owner tests cover removing members, renaming, editing the
 * notice and muting. Screens that are opened for a result are launched by hand, and their result
 * is fed back to the screen that asked for it.
 */
package com.norveren.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import com.norveren.app.MainActivity;
import com.norveren.app.R;
import com.norveren.app.center.model.GroupMember;
import com.norveren.app.chatuidemo.ui.ChatActivity;
import com.norveren.app.news.store.RecentGroupStore;
import com.norveren.app.news.view.ChangeGroupNameActivity;
import com.norveren.app.news.view.ChangeNoticeGroupActivity;
import com.norveren.app.news.view.GroupChatListsActivity;
import com.norveren.app.news.view.GroupDeleteMemberActivity;
import com.norveren.app.news.view.GroupInfoActivity;
import com.norveren.app.news.view.GroupMembersActivity;
import com.norveren.app.news.view.GroupMuteActivity;
import com.norveren.app.news.view.GroupNoticeDetailActivity;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import standin.AppServer;

/** Messages tab, contacts, "群聊": my groups, their chat, details, members and the manager's work. */
public class GroupJobsTest extends MessagesJobTest {

  @Test
  public void myGroupOpensItsChatWhereTextIsSentAndTheDetails() {
    MainActivity main = loginAs(PARENT, PASSWORD);
    // Row 0 of the contacts list is its header row, and its rl_group entry is what opens the list
    // of the user's groups.
    row(contacts(main), 0).findViewById(R.id.rl_group).performClick();
    ListView groups = (ListView) follow(GroupChatListsActivity.class).findViewById(R.id.lv);
    // The group list fills only after its data arrives, so the test waits until exactly the
    // parent's one group is shown.
    waitFor("the groups", () -> groups.getCount() == 1);
    assertEquals("三年级二班家长群", text(row(groups, 0), R.id.tv_name));
    tap(groups, 0);
    // Tapping the group only queues the chat's intent; chat() builds the screen from it, so the
    // texts below are read from a live, resumed chat.
    ActivityController<ChatActivity> chat = chat();
    assertEquals("三年级二班家长群", text(chat.get(), R.id.tv_title));
    send(chat.get(), "大家好");
    // Sent as the teacher's account to the group id, so the message reaches this chat as a group
    // message and not as a one-to-one one.
    incoming(TEACHER, GROUP, "明天见");
    // shown() ends every message with a newline, so the sent text and the reply in this order give
    // exactly "大家好\n明天见\n".
    waitFor("the group's reply", () -> shown(chat.get()).equals("大家好\n明天见\n"));
    click(chat.get(), R.id.tv_right);
    // The chat's right button opens the details, and it has to pass the group id on as "groupId".
    assertEquals(GROUP, started(GroupInfoActivity.class).getStringExtra("groupId"));
  }

  @Test
  public void groupDetailsShowMembersNameNoticeAndKeepDoNotDisturb() {
    GroupInfoActivity info = groupDetails(loginAs(PARENT, PASSWORD));
    // The title appends the member count in brackets: four members give "聊天信息(4)".
    assertEquals("聊天信息(4)", text(info, R.id.tv_title));
    GridView grid = (GridView) info.findViewById(R.id.gv_member);
    assertEquals(4, grid.getCount());
    assertEquals("张老师", text(row(grid, 0), R.id.tv_name));
    assertEquals("三年级二班家长群", text(info, R.id.tv_group_nick));
    // The notice is waited for on its own because it can arrive after the members and the name are
    // already on screen.
    waitFor("the notice", () -> text(info, R.id.tv_notice).equals("本周五下午三点召开家长会，请准时参加。"));
    // a member is no manager
    assertEquals(View.GONE, info.findViewById(R.id.tv_forbid).getVisibility());
    assertFalse(info.findViewById(R.id.rl_group_nick).isEnabled());
    click(info, R.id.ll_notice);
    GroupNoticeDetailActivity notice = follow(GroupNoticeDetailActivity.class);
    assertEquals("本周五下午三点召开家长会，请准时参加。", text(notice, R.id.tv_content));
    // The notice's edit button stays hidden for a member; the owner's test below uses it.
    assertEquals(View.GONE, notice.findViewById(R.id.tv_right).getVisibility());

    click(info, R.id.iv_news_disturb);
    // Turning do-not-disturb on records the group id in RecentGroupStore, and the store's first id
    // must be this group.
    assertEquals(GROUP, RecentGroupStore.getGroupIds().get(0));
    // the group has grown to twelve: the grid shows the first ten
    StringBuilder members = new StringBuilder("{\"user_name\":\"zhanglaoshi1001\"},{\"user_name\":\"13800000001\"}");
    for (int i = 3; i <= 12; i++) {
      members.append(",{\"user_name\":\"1390000000").append(i).append("\",\"group_nick\":\"家长").append(i).append("\"}");
    }
    // The server's group data is replaced by this one group, so the next load of the details sees
    // twelve members.
    AppServer.set("groups", "[{\"groupId\":\"100001\",\"groupName\":\"三年级二班家长群\",\"members\":[" + members + "]}]");
    // Relaunching with the same intent makes the details load again from the server.
    GroupInfoActivity again = launch(GroupInfoActivity.class, info.getIntent());
    waitFor("the members", () -> text(again, R.id.tv_title).equals("聊天信息(12)"));
    // Twelve members, but the grid shows only ten.
    assertEquals(10, ((GridView) again.findViewById(R.id.gv_member)).getCount());
    // Do-not-disturb survives the relaunch because the store still holds the id; a second tap
    // takes the id out again and leaves the store empty.
    assertTrue(again.findViewById(R.id.iv_news_disturb).isSelected());
    click(again, R.id.iv_news_disturb);
    assertTrue(RecentGroupStore.getGroupIds().isEmpty());
  }

  @Test
  public void allMembersShowRolesAndAFriendRequestOrAChatWithATeacher() {
    GroupInfoActivity info = groupDetails(loginAs(PARENT, PASSWORD));
    click(info, R.id.tv_all_member);
    GroupMembersActivity members = follow(GroupMembersActivity.class);
    ListView list = (ListView) members.findViewById(R.id.lv);
    waitFor("the members", () -> list.getCount() == 4);
    assertEquals("群成员(4)", text(members, R.id.tv_title));
    // Each row gives the expected name, tag and status text, with "" meaning the view is hidden:
    // the owner is already a friend, the other teacher can be added, the parent's own row is
    // tagged 自己, and another parent has neither a tag nor a status.
    String[][] rows = {{"张老师", "群主", "已添加"}, {"李老师", "老师", "添加"}, {"王小明妈妈", "自己", ""}, {"李小红爸爸", "", ""}};
    for (int i = 0; i < rows.length; i++) {
      View row = row(list, i);
      assertEquals(rows[i][0], text(row, R.id.tv_name));
      assertEquals(rows[i][1], row.findViewById(R.id.tv_tag).getVisibility() == View.VISIBLE ? text(row, R.id.tv_tag) : "");
      assertEquals(rows[i][2], row.findViewById(R.id.tv_status).getVisibility() == View.VISIBLE ? text(row, R.id.tv_status) : "");
      // Only the teacher who is not yet a friend has a tappable status.
      assertEquals(i == 1, row.findViewById(R.id.tv_status).isEnabled());
    }
    row(list, 1).findViewById(R.id.tv_status).performClick();
    waitFor("the request sent", () -> text(row(list, 1), R.id.tv_status).equals("待确认"));
    // The request is stored as a pending record (accept_state 0) from the parent's phone number to
    // the teacher's IM account.
    assertTrue(AppServer.state("friends").contains("{\"user_name\":\"13800000001\",\"friend_name\":\"lilaoshi1001\",\"accept_state\":0}"));

    ShadowActivity screens = shadowOf(members);
    // Earlier screens, such as the home pop-up, are passed over so that the queue checked below
    // holds only what these taps start.
    drain();
    tap(list, 3);
    // Tapping another parent must start nothing at all.
    assertNull("a parent chats with no parent", screens.getNextStartedActivity());
    tap(list, 1);
    Intent chat = screens.getNextStartedActivity();
    assertEquals("lilaoshi1001", chat.getStringExtra("userId"));
    // The chat with a teacher gets the teacher's IM account and the member record, whose
    // group_nick is the name shown in the group.
    assertEquals("李老师", ((GroupMember) chat.getSerializableExtra("GroupMember")).group_nick);
  }

  @Test
  public void managerRemovesMembersAndTheDetailsReload() {
    GroupInfoActivity info = groupDetails(loginTeacher("zhanglaoshi"));
    GridView grid = (GridView) info.findViewById(R.id.gv_member);
    // The owner sees the four members plus a remove tile at the end, so the tile is position 4.
    assertEquals("the owner's grid ends with the remove tile", 5, grid.getCount());
    row(grid, 4).performClick();
    GroupDeleteMemberActivity remove = follow(GroupDeleteMemberActivity.class);
    RecyclerView rows = (RecyclerView) remove.findViewById(R.id.rv);
    waitFor("the members", () -> rows.getAdapter().getItemCount() == 4);
    click(remove, R.id.tv_right);
    // Confirming with nothing selected is refused with a toast and removes no one.
    assertEquals("请选择要删除的成员", lastToast());
    // Row 0 is the owner, whose row cannot be selected.
    assertFalse("the owner can't remove himself", item(rows, 0).isEnabled());
    // Row 3 is the member with the phone number 13800000002, which must disappear from the
    // server's groups afterwards.
    item(rows, 3).performClick();
    click(remove, R.id.tv_right);
    waitFor("the member removed", () -> rows.getAdapter().getItemCount() == 3);
    assertEquals("删除成功", lastToast());
    assertFalse(AppServer.state("groups").contains("13800000002"));
    // The details screen reloads on its own after the removal: its title drops to 3, and the grid
    // shows three members plus the tile.
    waitFor("the details reloaded", () -> text(info, R.id.tv_title).equals("聊天信息(3)"));
    assertEquals(4, grid.getCount());
  }

  @Test
  public void managerRenamesTheGroupAndEditsItsNotice() {
    GroupInfoActivity info = groupDetails(loginTeacher("zhanglaoshi"));
    click(info, R.id.rl_group_nick);
    ChangeGroupNameActivity rename = follow(ChangeGroupNameActivity.class);
    assertEquals("三年级二班家长群", text(rename, R.id.et));
    type(rename.getWindow().getDecorView(), R.id.et, "");
    click(rename, R.id.tv_right);
    // An empty name is refused with a toast before anything is sent.
    assertEquals("请输入群名称", lastToast());
    type(rename.getWindow().getDecorView(), R.id.et, "三年级二班");
    click(rename, R.id.tv_right);
    waitFor("renamed", rename::isFinishing);
    // Runs the pending main-thread work so that the toast and the details screen reflect the
    // rename.
    idle();
    assertEquals("修改群名称成功", lastToast());
    assertEquals("三年级二班", text(info, R.id.tv_group_nick));
    assertTrue(AppServer.state("groups").contains("\"groupName\":\"三年级二班\""));

    // The notice must have loaded before it is opened, or the notice screen would have nothing to
    // show or edit.
    waitFor("the notice", () -> !text(info, R.id.tv_notice).isEmpty());
    click(info, R.id.ll_notice);
    GroupNoticeDetailActivity notice = follow(GroupNoticeDetailActivity.class);
    click(notice, R.id.tv_right);
    // The editor is started for a result, which Robolectric only records, so the test launches the
    // editor from that intent itself.
    ShadowActivity.IntentForResult edit = shadowOf(notice).getNextStartedActivityForResult();
    ChangeNoticeGroupActivity editor = launch(ChangeNoticeGroupActivity.class, edit.intent);
    assertEquals("本周五下午三点召开家长会，请准时参加。", text(editor, R.id.et_content));
    type(editor.getWindow().getDecorView(), R.id.et_content, "");
    click(editor, R.id.tv_right);
    // An empty notice is refused with a toast, like an empty name.
    assertEquals("请输入群公告内容", lastToast());
    type(editor.getWindow().getDecorView(), R.id.et_content, "家长会改到周六上午");
    click(editor, R.id.tv_right);
    waitFor("saved", editor::isFinishing);
    // Hands the editor's result code and data back to the notice screen, which is how the new text
    // gets from the editor to the notice and to the details.
    shadowOf(notice).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    idle();
    assertEquals("修改群公告成功", lastToast());
    assertEquals("家长会改到周六上午", text(notice, R.id.tv_content));
    assertEquals("家长会改到周六上午", text(info, R.id.tv_notice));
    assertTrue(AppServer.state("groups").contains("\"description\":\"家长会改到周六上午\""));
  }

  @Test
  public void managerMutesAndUnmutesOneAndAll() {
    GroupInfoActivity info = groupDetails(loginTeacher("zhanglaoshi"));
    assertEquals(View.VISIBLE, info.findViewById(R.id.tv_forbid).getVisibility());
    click(info, R.id.tv_forbid);
    RecyclerView rows = (RecyclerView) follow(GroupMuteActivity.class).findViewById(R.id.rv_mute);
    // Five rows: the "全员禁言" row for everyone, then the four members.
    waitFor("the members", () -> rows.getAdapter().getItemCount() == 5);
    assertEquals("全员禁言", text(item(rows, 0), R.id.tv_name));
    assertEquals("the owner has no mute button", View.GONE, item(rows, 1).findViewById(R.id.tv_status).getVisibility());
    // The button names the next action, so a muted member reads "取消禁言"; row 2 is 李老师, and the
    // server then stores mute_state 1 for that member.
    toggle(rows, 2, "取消禁言");
    assertTrue(AppServer.state("groups").contains("\"user_name\":\"lilaoshi1001\",\"group_nick\":\"李老师\",\"mute_state\":1"));
    toggle(rows, 2, "禁言");
    assertTrue(AppServer.state("groups").contains("\"group_nick\":\"李老师\",\"mute_state\":0"));
    // Muting everyone turns every member's button to "取消禁言", shown here by the last row, and
    // leaves no member with mute_state 0 on the server.
    toggle(rows, 0, "取消禁言");
    assertEquals("取消禁言", text(item(rows, 4), R.id.tv_status));
    assertFalse(AppServer.state("groups").contains("\"mute_state\":0"));
    // Unmuting everyone clears every mute_state 1.
    toggle(rows, 0, "禁言");
    assertEquals("禁言", text(item(rows, 3), R.id.tv_status));
    assertFalse(AppServer.state("groups").contains("\"mute_state\":1"));
  }

  /** Taps the row's mute button and waits for it to read {@code then}. */
  private static void toggle(RecyclerView rows, int position, String then) {
    // item() lays the list out first, so the row is the attached view and its click reaches the
    // adapter's listener.
    item(rows, position).findViewById(R.id.tv_status).performClick();
    waitFor(then, () -> text(item(rows, position), R.id.tv_status).equals(then));
  }
}
