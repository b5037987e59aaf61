/*
 * Checks the main screen after a parent login. The four bottom tabs each swap their icon, text
 * colour and visible fragment. A second back press within four seconds leaves the screen. After a
 * recreate only a fresh home tab remains. IM login starts, and an incoming message fills the
 * messages list. assertTab is the shared check: it reads the TABS and FRAGMENTS tables at the same
 * index. loginAsTeacher lets the IM test repeat the login as a teacher.
 */
package com.norveren.app;

import static com.norveren.app.StartJobsTest.toastOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.norveren.app.center.view.AskFragment;
import com.norveren.app.center.view.HomeFragment;
import com.norveren.app.center.view.LoginActivity;
import com.norveren.app.center.view.MyFragment;
import com.norveren.app.news.view.NewsCenterFragment;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The main screen: its four tabs, leaving it by back, and its IM login and message refresh. */
public class MainScreenTest extends JobTest {
  /**
   * Opaque ARGB text colours of the selected and unselected tab labels.
   */
  static final int SELECTED = 0xff26d6cc;
  static final int NORMAL = 0xff999999;
  /**
   * Row i must describe the same tab as FRAGMENTS[i], because assertTab indexes both tables with
   * one counter.
   */
  static final int[][] TABS = { // tab, icon, text, selected icon, normal icon
      {R.id.ll_home, R.id.iv_home, R.id.tv_home, R.mipmap.teb_home_s, R.mipmap.teb_home_n},
      {R.id.ll_order, R.id.iv_order, R.id.tv_order, R.mipmap.teb_ask_s, R.mipmap.teb_ask_n},
      {R.id.ll_news, R.id.iv_news, R.id.tv_news, R.mipmap.teb_news_s, R.mipmap.teb_news_n},
      {R.id.ll_my, R.id.iv_my, R.id.tv_my, R.mipmap.teb_my_s, R.mipmap.teb_my_n}};
  static final Class<?>[] FRAGMENTS = {HomeFragment.class, AskFragment.class, NewsCenterFragment.class, MyFragment.class};

  static void assertTab(MainActivity main, int shown) {
    for (int i = 0; i < 4; i++) {
      View tab = main.findViewById(TABS[i][0]);
      ImageView icon = tab.findViewById(TABS[i][1]);
      // Column 3 holds the selected icon and column 4 the normal one. Only the row equal to shown
      // expects column 3.
      assertEquals(TABS[i][i == shown ? 3 : 4], shadowOf(icon.getDrawable()).getCreatedFromResId());
      assertEquals(i == shown ? SELECTED : NORMAL, ((TextView) tab.findViewById(TABS[i][2])).getCurrentTextColor());
    }
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      // Fragments of other classes are ignored. Each tab fragment must be hidden exactly when it
      // is not FRAGMENTS[shown], and the failure message names its class.
      if (Arrays.asList(FRAGMENTS).contains(f.getClass())) assertEquals(f.getClass().getSimpleName(), f.getClass() != FRAGMENTS[shown], f.isHidden());
    }
  }

  @Test
  public void theFourTabsSwitchWithTheirIconsAndColoursAndBackTwiceWithinFourSecondsLeaves() {
    MainActivity main = loginAs(PARENT, PASSWORD);
    assertTab(main, 0);
    // The order revisits tabs 0 and 2, so switching back to a fragment that already exists is
    // covered as well as first showing it.
    for (int tab : new int[] {1, 2, 3, 0, 2}) {
      click(main, TABS[tab][0]);
      assertTab(main, tab);
    }

    idleFor(4100); // a device's uptime clock is far past the 4 s window
    assertEquals("再次点击退出", toastOf(main::onBackPressed));
    // Another 4.1 s pause puts the second press outside the window, so it only shows the toast
    // again.
    idleFor(4100);
    assertEquals("再次点击退出", toastOf(main::onBackPressed));
    assertFalse(main.isFinishing());
    // Three seconds is inside the four-second window, so this press finishes the screen.
    idleFor(3000);
    main.onBackPressed();
    assertTrue(main.isFinishing());
  }

  @Test
  public void aRecreatedMainScreenHoldsOnlyItsNewHomeTab() {
    // A controller is needed here rather than an activity, because only the controller can
    // recreate the screen.
    ActivityController<MainActivity> controller = login(PARENT, PASSWORD, false);
    click(controller.get(), TABS[3][0]);
    MainActivity main = controller.recreate().get();
    idle();
    // After a recreate the container holds exactly one fragment, not restored fragments stacked
    // under new ones. The tab also resets to home even though the "my" tab was selected.
    assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.flContent).count());
    assertTab(main, 0);
  }

  @Test
  public void theMainScreenLogsInToImAndIncomingMessagesRefreshTheMessagesTab() {
    MainActivity main = loginAs(PARENT, PASSWORD);
    waitFor("the IM login", () -> PARENT.equals(EMClient.getInstance().getCurrentUser()) && ChatClient.getInstance().isLoggedInBefore());
    click(main, R.id.ll_news);
    ListView conversations = main.findViewById(R.id.lv);
    assertEquals(0, conversations.getAdapter().getCount());
    EMMessage m = EMMessage.createTxtSendMessage("您好，有什么可以帮您？", PARENT);
    // Setting a sender on a message sent to PARENT makes it arrive as one from that sender.
    m.setFrom("kefuchannelimid_062576");
    EMClient.getInstance().chatManager().sendMessage(m);
    waitFor("the message in the Messages tab", () -> conversations.getAdapter().getCount() == 1);

    // a teacher's IM account is its account and school id
    EMClient.reset();
    loginAsTeacher();
    waitFor("the teacher's IM login", () -> "zhanglaoshi1001".equals(EMClient.getInstance().getCurrentUser()));
  }

  /**
   * Launches LoginActivity directly, switches to the teacher form and returns the main screen that
   * the login starts.
   */
  static MainActivity loginAsTeacher() {
    LoginActivity login = launch(LoginActivity.class);
    click(login, R.id.tv_stu_tea_login);
    LoginJobsTest.loginWith(login, R.id.et_teacher_account, "zhanglaoshi", R.id.et_teacher_password, PASSWORD);
    return follow(MainActivity.class);
  }
}
