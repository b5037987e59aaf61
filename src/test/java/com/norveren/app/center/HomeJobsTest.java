/*
 * Checks the Home tab of the main screen after a real login. That covers loading and reloading its
 * lists, locating and choosing a city, and the banner, module grid, school, activity, notice and
 * news rows with the pages they open. There is also the pop-up notice. home logs in and waits for
 * the notice list, which the tests take as the sign the page has loaded. The small helpers read
 * lists through their adapters and find shown text by walking the view tree. Expected counts and
 * titles come from AppServer's data, and some tests change that data through AppServer or
 * LocationClient.testCity.
 */
package com.norveren.app.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.location.LocationClient;
import com.norveren.app.JobTest;
import com.norveren.app.MainActivity;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.adapter.BannerAdapter;
import com.norveren.app.center.model.User;
import com.norveren.app.center.view.DialogActivity;
import com.norveren.app.center.view.HomeWebActivity;
import com.norveren.app.chatuidemo.ui.ChatActivity;
import com.norveren.app.information.view.NewsDetailActivity;
import com.norveren.app.news.view.NearlyActivity;
import com.norveren.app.news.view.SystemNoticeActivity;
import com.norveren.app.news.view.SystemNoticeListActivity;
import com.zxun.rollviewpager.RollPagerView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.AppServer;

/** The Home tab's jobs (issue 11), from the login screen on. */
public class HomeJobsTest extends JobTest {
  /**
   * Common prefix of the page URLs the web screen is expected to load. Each test appends a page
   * name.
   */
  private static final String PAGES = "http://app.school.example:8080/page/";

  /** Logs in through the login screen (teacher: the teacher form) and brings up the main screen with its home page loaded. */
  private static ActivityController<MainActivity> home(String account, boolean teacher) {
    // teacher selects the teacher form. The rows in lv_notice are the sign that the page has
    // loaded, since later checks read the other lists.
    ActivityController<MainActivity> main = login(account, PASSWORD, teacher);
    waitFor("the home page", () -> rows(main.get(), R.id.lv_notice) > 0);
    return main;
  }

  private static ActivityController<MainActivity> home() {
    return home(PARENT, false);
  }

  private static int rows(Activity a, int list) {
    // Casting to AdapterView covers both the ListViews and the grid.
    return ((AdapterView<?>) a.findViewById(list)).getAdapter().getCount();
  }

  /** Taps row pos of a list or grid on the screen. */
  private static void tapRow(Activity a, int id, int pos) {
    AdapterView<?> list = a.findViewById(id);
    // The row view comes from the adapter with no recycled view. idle then runs the work the click
    // posted, such as starting a screen.
    list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    idle();
  }

  /** The text of a list's row pos in view id. */
  private static String rowText(Activity a, int list, int pos, int id) {
    AdapterView<?> l = a.findViewById(list);
    // Builds the row from the adapter rather than from laid-out children, so a row that is off
    // screen can be read as well.
    return ((TextView) l.getAdapter().getView(pos, null, l).findViewById(id)).getText().toString();
  }

  /** Whether a shown TextView under root has this text. */
  private static boolean shows(View root, String text) {
    // isShown also requires every ancestor to be visible, so text in a hidden section does not
    // count. The search goes depth first through every ViewGroup.
    if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return true;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
      }
    }
    return false;
  }

  /** Waits for a started web page screen and returns the URL it loads. */
  private static String webPageOpened() {
    HomeWebActivity web = follow(HomeWebActivity.class);
    return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
  }

  /**
   * Returns null once no started intents are left; each call consumes one.
   */
  private static Intent nextStarted() {
    idle();
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  @Test
  public void homePageLoadsForTheParentAndReloadsOnPullAndReturn() {
    ActivityController<MainActivity> c = home();
    MainActivity main = c.get();
    assertEquals(3, rows(main, R.id.mgv_nine));
    // The banner adapter's a() must report 2 for this data.
    assertEquals(2, ((BannerAdapter) banner(main).getAdapter()).a());
    assertTrue(main.findViewById(R.id.ll_school).isShown());
    assertEquals(2, rows(main, R.id.lv_school));
    assertEquals(2, rows(main, R.id.lv_activity));
    assertEquals(3, rows(main, R.id.lv_notice));
    assertEquals("新学期开学安全须知", rowText(main, R.id.lv_ask, 0, R.id.tv_title));
    // 120 is the news entry's view count before the read below.
    assertEquals("120", rowText(main, R.id.lv_ask, 0, R.id.tv_watch));
    // someone reads the news entry: a pull refreshes the count
    read(1);
    SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_layout);
    pull(swipe);
    // After one read and a pull to refresh, the count goes from 120 to 121.
    waitFor("refreshed count", () -> rowText(main, R.id.lv_ask, 0, R.id.tv_watch).equals("121"));
    waitFor("refresh ends", () -> !swipe.isRefreshing());
    // read again, then back on the home page: it reloads
    c.pause().stop();
    read(1);
    c.restart().start().resume();
    waitFor("reloaded count", () -> rowText(main, R.id.lv_ask, 0, R.id.tv_watch).equals("122"));
  }

  /** Someone reads news entry id in the app. */
  private static void read(int id) {
    Bundle b = new Bundle();
    b.putInt("id", id);
    // The entry id travels in a Bundle under "key_bundle_intent"; opening the entry is what counts
    // as a read.
    NewsDetailActivity d = launch(NewsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("key_bundle_intent", b));
    // Waits for the title, so the read has reached AppServer before the test goes on.
    waitFor("the news entry", () -> ((TextView) d.findViewById(R.id.tvNewTitle)).length() > 0);
  }

  @Test
  public void teacherHomeHasNoSchoolMessages() {
    MainActivity main = home("zhanglaoshi", true).get();
    assertFalse(main.findViewById(R.id.ll_school).isShown());
    assertTrue(main.findViewById(R.id.ll_notice).isShown());
  }

  @Test
  public void cityIsLocatedWhenTheSessionHasNone() {
    // A static field shared by every test, so the finally block resets it even when an assertion
    // fails.
    LocationClient.testCity = "上海";
    try {
      MainActivity main = home().get();
      // The located "上海" is shown as "上海市" and stored with cityId 2.
      waitFor("located city", () -> "上海市".equals(((TextView) main.findViewById(R.id.tv_city)).getText().toString()));
      assertEquals("上海市", UserSession.getInstance().getUser().city);
      assertEquals(2, UserSession.getInstance().getUser().cityId);
    } finally {
      LocationClient.testCity = null;
    }
  }

  @Test
  public void theCityLabelOffersNoChoiceBeforeTheHomePageLoads() {
    // An empty city list makes the home page load fail with a toast, which the test waits for.
    AppServer.set("cities", "{}");
    MainActivity main = login(PARENT, PASSWORD, false).get();
    waitFor("the failed home page", () -> lastToast() != null);
    click(main, R.id.tv_city);
    // Clicking the city label creates no popup window at all in this test.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
  }

  @Test
  public void choosingACitySavesItAndReloadsHomeAndNews() {
    MainActivity main = home().get();
    click(main, R.id.ll_order);
    waitFor("news list", () -> shows(main.findViewById(R.id.vpNews), "如何培养孩子的阅读习惯"));
    click(main, R.id.ll_home);
    waitFor("city label", () -> main.findViewById(R.id.tv_city).isShown());
    click(main, R.id.tv_city);
    // Row 1 of the city list is Shanghai, the city the checks below expect.
    ListView cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_add);
    cities.performItemClick(cities.getAdapter().getView(1, null, cities), 1, 1);
    idle();
    // The city change is sent as a broadcast with the action "citychange", and it must be the
    // first broadcast of the test.
    assertEquals("citychange", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    waitFor("Shanghai's home", () -> rows(main, R.id.lv_activity) == 1);
    assertTrue(shows(main.findViewById(R.id.lv_ask), "上海周末亲子活动推荐"));
    assertEquals("上海市", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
    click(main, R.id.ll_order);
    waitFor("Shanghai's news", () -> {
      // Moving the clock on inside the condition lets the news tab's delayed reload run while the
      // test polls.
      idleFor(200);
      return shows(main.findViewById(R.id.vpNews), "上海周末亲子活动推荐") && !shows(main.findViewById(R.id.vpNews), "如何培养孩子的阅读习惯");
    });
    // savedUser reads the user back, so these checks show the choice was stored and not only held
    // in memory.
    assertEquals(2, savedUser().cityId);
    assertEquals("上海市", savedUser().city);
  }

  /** The session user as the app reads it back from its preferences. */
  private static User savedUser() {
    try {
      // Clears the private static instance so the next getInstance call does not return the object
      // held so far. If reflection fails, the test fails with an AssertionError.
      Field f = UserSession.class.getDeclaredField("instance");
      f.setAccessible(true);
      f.set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    return UserSession.getInstance().getUser();
  }

  private static ViewPager banner(Activity a) {
    return ((RollPagerView) a.findViewById(R.id.roll_view)).getViewPager();
  }

  /** Taps the banner page on show (the pager's adapter makes its view, as the pager does). */
  private static void tapBanner(ViewPager pager) {
    ((View) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).performClick();
    idle();
  }

  @Test
  public void bannerPlaysLoopsAndATapRecordsTheVisitThenOpensIt() {
    MainActivity main = home().get();
    ViewPager pager = banner(main);
    int first = pager.getCurrentItem();
    tapBanner(pager);
    assertEquals(PAGES + "openday", webPageOpened());
    // The tap counts the visit on AppServer, stored on the banner as browseNum 1.
    waitFor("the visit recorded", () -> AppServer.state("banners").contains("\"browseNum\":1"));
    idleFor(5000);
    // Five seconds move the banner on by one page.
    assertEquals(first + 1, pager.getCurrentItem());
    tapBanner(pager);
    NewsDetailActivity news = follow(NewsDetailActivity.class);
    waitFor("the banner's news", () -> shows(news.findViewById(R.id.tvNewTitle), "北京市小升初政策解读"));
    idleFor(5000);
    tapBanner(pager);
    // With two banners, the page after the second shows the first banner again, so the loop brings
    // back the first page.
    assertEquals(PAGES + "openday", webPageOpened());
  }

  @Test
  public void moduleGridOpensCustomerServiceChatOrTheModulePage() {
    MainActivity main = home().get();
    tapRow(main, R.id.mgv_nine, 0);
    Intent chat = started(ChatActivity.class);
    // The first grid item opens a chat started with "kefu" set to true.
    assertTrue(chat.getBooleanExtra("kefu", false));
    // The chat screen is launched with the captured intent.
    launch(ChatActivity.class, chat);
    tapRow(main, R.id.mgv_nine, 1);
    assertEquals(PAGES + "schedule", webPageOpened());
  }

  @Test
  public void schoolMessageRowAndHeaderOpenTheirPages() {
    MainActivity main = home().get();
    tapRow(main, R.id.lv_school, 1);
    assertEquals(PAGES + "star", webPageOpened());
    click(main, R.id.tv_school);
    assertEquals(PAGES + "today", webPageOpened());
  }

  @Test
  public void activityRowOpensItsPageAndHeaderTheRecentActivities() {
    MainActivity main = home().get();
    tapRow(main, R.id.lv_activity, 0);
    assertEquals(PAGES + "reading", webPageOpened());
    click(main, R.id.tv_activity);
    NearlyActivity nearly = follow(NearlyActivity.class);
    RecyclerView rv = nearly.findViewById(R.id.rv_activity);
    waitFor("recent activities", () -> rv.getAdapter().getItemCount() == 2);
    idle();
    // The click goes to ll_item inside the first row's view holder, so the holder has to be bound,
    // which the idle above ensures.
    rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
    assertEquals(PAGES + "camp", webPageOpened());
  }

  @Test
  public void noticeRowOpensTheNoticeAndHeaderTheNoticeList() {
    MainActivity main = home().get();
    tapRow(main, R.id.lv_notice, 0);
    SystemNoticeActivity notice = follow(SystemNoticeActivity.class);
    assertTrue(shows(notice.findViewById(R.id.tv_title), "秋季运动会报名"));
    // The header is clicked on the main screen, which stays usable in the test while the notice
    // screen is on top.
    click(main, R.id.tv_notice);
    SystemNoticeListActivity list = follow(SystemNoticeListActivity.class);
    waitFor("the notices", () -> ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount() >= 3);
  }

  @Test
  public void newsRowOpensTheNewsAndMoreTheNewsTab() {
    MainActivity main = home().get();
    tapRow(main, R.id.lv_ask, 0);
    NewsDetailActivity news = follow(NewsDetailActivity.class);
    waitFor("the news entry", () -> shows(news.findViewById(R.id.tvNewTitle), "新学期开学安全须知"));
    click(main, R.id.rl_ask_more);
    assertTrue(main.findViewById(R.id.vpNews).isShown());
    assertFalse(main.findViewById(R.id.lv_ask).isShown());
    // the news tab's channels and first list arrive before the test ends, not in the next one
    ViewPager pager = main.findViewById(R.id.vpNews);
    waitFor("the news tab", () -> pager.getAdapter().getCount() == 3 && shows(pager, "如何培养孩子的阅读习惯"));
  }

  @Test
  public void popUpNoticeShowsOnceAndItsTapOpensItsPage() {
    MainActivity main = home().get();
    // The pop-up notice opens by itself once the home page has loaded.
    DialogActivity pop = follow(DialogActivity.class);
    click(pop, R.id.iv_image);
    assertEquals(PAGES + "openday", webPageOpened());
    assertTrue(pop.isFinishing());
    SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_layout);
    pull(swipe);
    waitFor("the reload", () -> !swipe.isRefreshing());
    // Drains every screen started after the reload. None of them may be the pop-up again, which
    // shows it appears only once.
    for (Intent i; (i = nextStarted()) != null; ) {
      assertFalse(i.getComponent().getClassName().endsWith("DialogActivity"));
    }
  }
}
