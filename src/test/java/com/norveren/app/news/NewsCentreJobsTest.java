/*
 * Covers the Messages tab's header and the two lists it leads to, the system notices and the
 * recent activities. Each test logs in as the parent, may reshape the server's data first, opens
 * the tab and waits for the header before opening a list. The notice test builds seven notices to
 * show the paging: a first page of the newest, older pages pulled in above, and a detail that
 * renders the notice's HTML. The activity test checks that a row opens the web page at its link.
 */
package com.norveren.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.norveren.app.MainActivity;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.util.DateUtils;
import com.norveren.app.center.view.HomeWebActivity;
import com.norveren.app.news.view.NearlyActivity;
import com.norveren.app.news.view.SystemNoticeActivity;
import com.norveren.app.news.view.SystemNoticeListActivity;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import standin.AppServer;

/** Messages tab header: the latest notice and activity, the nickname; notices and activities. */
public class NewsCentreJobsTest extends MessagesJobTest {

  @Test
  public void headerShowsLatestNoticeAndActivityAndSavesTheNickname() throws Exception {
    MainActivity main = loginAs(PARENT, PASSWORD);
    // the nickname was changed on another phone
    new OkHttpClient().newCall(new Request.Builder().url("http://app.school.example:8080/user/updateUserInformation.do")
        .post(new FormBody.Builder().add("userId", "1").add("nickName", "小明妈妈").build()).build()).execute().close();
    messagesTab(main);
    waitFor("the header", () -> text(main, R.id.tv_system_des).length() > 0);
    assertEquals("秋季运动会报名", text(main, R.id.tv_system_des));
    // The expected time comes from the app's own formatter on the same stamp, so the check does
    // not depend on a fixed format or time zone.
    assertEquals(DateUtils.formatTime(1727913600000L), text(main, R.id.tv_system_time));
    assertEquals("海淀亲子读书会", text(main, R.id.tv_activity_des));
    assertEquals("2024/09/20", text(main, R.id.tv_activity_time));
    // The new nickname has to reach both the session's user and the IM user data that the chat
    // screens read.
    assertEquals("小明妈妈", UserSession.getInstance().getUser().group_nick);
    assertEquals("小明妈妈", EaseUserUtils.getUserNick(PARENT));
  }

  @Test
  public void systemNoticesPageBackAndOpenTheirDetail() {
    StringBuilder notices = new StringBuilder("[");
    for (int i = 1; i <= 7; i++) {
      // Notice i gets id i, title 通知i, HTML content and a stamp of i days after a base time
      // (86400000 ms is one day), so 通知7 is the newest.
      notices.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"title\":\"通知").append(i)
          .append("\",\"content\":\"<p>内容").append(i).append("</p>\",\"imgPath\":\"\",\"create_time_stamp\":")
          .append(1727000000000L + i * 86400000L).append('}');
    }
    AppServer.set("notices", notices.append(']').toString());
    MainActivity main = messagesTab(loginAs(PARENT, PASSWORD));
    waitFor("the header", () -> text(main, R.id.tv_system_des).equals("通知7"));
    click(main, R.id.rl_sysytem);
    SystemNoticeListActivity list = follow(SystemNoticeListActivity.class);
    RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv);
    // a welcome row, then the newest page, oldest first
    waitFor("the first page", () -> rows.getAdapter().getItemCount() == 6);
    assertEquals("通知3", text(item(rows, 1), R.id.tv_theme));
    assertEquals("通知7", text(item(rows, 5), R.id.tv_theme));
    SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.findViewById(R.id.refreshLayout);
    pull(refresh);
    // A pull adds the two older notices above, giving eight rows, with 通知1 at position 1 just
    // after the welcome row.
    waitFor("the older page above", () -> rows.getAdapter().getItemCount() == 8);
    assertEquals("通知1", text(item(rows, 1), R.id.tv_theme));
    assertFalse(refresh.isRefreshing());
    pull(refresh);
    // A pull with nothing older left shows a toast, and the spinner must still stop.
    assertEquals("没有更多通知", lastToast());
    assertFalse(refresh.isRefreshing());

    // After the older page, position i holds 通知i, so row 6 is 通知6.
    item(rows, 6).findViewById(R.id.ll_item).performClick();
    SystemNoticeActivity detail = follow(SystemNoticeActivity.class);
    assertEquals("通知6", text(detail, R.id.tv_title));
    WebView web = (WebView) detail.findViewById(R.id.web);
    // The detail renders the notice's HTML through loadDataWithBaseURL, which is checked through
    // the WebView's shadow.
    assertEquals("<p>内容6</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
  }

  @Test
  public void recentActivitiesListAndOpenTheirPage() {
    MainActivity main = messagesTab(loginAs(PARENT, PASSWORD));
    waitFor("the header", () -> text(main, R.id.tv_activity_des).length() > 0);
    click(main, R.id.rl_activity);
    NearlyActivity nearly = follow(NearlyActivity.class);
    RecyclerView rows = (RecyclerView) nearly.findViewById(R.id.rv_activity);
    waitFor("the activities", () -> rows.getAdapter().getItemCount() == 2);
    assertEquals("秋季研学营", text(item(rows, 0), R.id.tv_title));
    assertEquals("海淀亲子读书会", text(item(rows, 1), R.id.tv_title));
    item(rows, 1).findViewById(R.id.ll_item).performClick();
    // An activity row opens HomeWebActivity with the activity's link as "jumpUrl".
    Intent page = started(HomeWebActivity.class);
    assertEquals("http://app.school.example:8080/page/reading", page.getStringExtra("jumpUrl"));
  }
}
