/*
 * Tests the News tab's channel tabs, its list paging, pull-to-refresh and city filter, and the
 * channel chooser with the tabs that rebuild after it. Each test opens the tab with openNewsTab,
 * reads lists through row and text, drives paging with scrollToEnd, and checks saved choices in
 * AppServer's state. article builds one news JSON record for seeding, and names flattens a channel
 * grid into one string.
 */
package com.norveren.app.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import com.norveren.app.R;
import com.norveren.app.information.view.ChooseNewsTypeActivity;
import com.norveren.app.information.view.NewsDetailActivity;
import com.norveren.app.information.view.SearchNewsActivity;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import standin.AppServer;

public class NewsListJobsTest extends NewsJobTest {

  @Test
  public void channelTabsShowRecommendedFirstThenMyChannelsEachWithItsNews() {
    openNewsTab();
    assertEquals(Arrays.asList("推荐", "教育", "亲子"), tabs());
    // The 亲子 page has zero adapter items, not even a footer, while 教育 has two rows.
    waitFor("every channel's news", () -> rows(list(1)) == 2 && list(2).getAdapter().getItemCount() == 0);
    // 推荐: every channel's news of 北京市 and of no city, pinned first, then the newest
    assertEquals(4, rows(list(0)));
    assertTrue(text(row(list(0), 1)).startsWith("如何培养孩子的阅读习惯"));
    assertTrue(text(row(list(0), 2)).startsWith("秋季儿童流感预防指南"));
    // 教育: its two; 亲子's one is of 上海市, so the page shows its empty view
    assertTrue(text(row(list(1), 1)).startsWith("如何培养孩子的阅读习惯"));
    // The empty view sits two parents up from the list.
    View page2 = (View) list(2).getParent().getParent();
    assertEquals(View.VISIBLE, page2.findViewById(R.id.emptyView).getVisibility());
  }

  @Test
  public void newsListPagesRefreshesFollowsTheCityAndOpensARow() throws Exception {
    StringBuilder news = new StringBuilder("[");
    // Eleven articles in city 0, with days 11 to 21, each followed by a comma; the twelfth, 上海资讯,
    // is in city 2.
    for (int i = 1; i <= 11; i++) news.append(article(i, 0, "资讯" + i, 10 + i)).append(',');
    news.append(article(12, 2, "上海资讯", 25));
    AppServer.set("news", news + "]");
    openNewsTab();
    RecyclerView list = list(0);
    assertEquals(10, rows(list));
    // The newest comes first: 资讯11 has the latest day of the city-0 articles.
    assertEquals("资讯11", text(row(list, 0), R.id.tvTitle));
    // While more pages remain, footer row 10 shows the loading text.
    assertEquals("正在加载", text(row(list, 10), R.id.tvLoading));

    // pull to refresh shows an article the server added meanwhile
    AppServer.set("news", news + "," + article(13, 0, "新资讯", 24) + "]");
    pull((SwipeRefreshLayout) list.getParent());
    waitFor("the refreshed list", () -> text(row(list, 0), R.id.tvTitle).equals("新资讯"));
    // A refresh reloads only the first page, so the list still holds 10 rows.
    assertEquals(10, rows(list));

    // scrolling to the end loads page 2, the last: its footer shows the slogan and no more loads
    scrollToEnd(list);
    // Twelve city-0 articles make a page of 10 and a last page of 2.
    waitFor("page 2", () -> rows(list) == 12);
    assertEquals("匠心精神，演绎不平凡", text(row(list, 12), R.id.tvLoading));
    // A second scroll at the last page loads nothing more, and the footer keeps its slogan.
    scrollToEnd(list);
    assertEquals("匠心精神，演绎不平凡", text(row(list, 12), R.id.tvLoading));

    // choosing 上海市 on the home page reloads the list for that city
    click(main, R.id.ll_home);
    click(main, R.id.tv_city);
    ListView cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_add);
    // Item 1 of the popup's city list is tapped, with position 1 and id 1.
    cities.performItemClick(cities.getAdapter().getView(1, null, cities), 1, 1);
    click(main, R.id.ll_order);
    waitFor("上海市's news", () -> text(row(list, 0), R.id.tvTitle).equals("上海资讯"));
    // With 上海资讯 added, 13 articles are available, so the first page is full again.
    assertEquals(10, rows(list));

    // a row opens its article; back from it, the row counts the visit and the comment posted
    NewsDetailActivity detail = openArticle(0, 0);
    type(detail.getWindow().getDecorView(), R.id.etWriteComment, "好文章");
    click(detail, R.id.tvRelease);
    waitFor("the comment", () -> rows(detail.findViewById(R.id.rvComment)) == 1);
    click(detail, R.id.ivBack);
    backToMain(detail);
    // Back on the list, row 0 shows 1 visit and 1 comment.
    assertEquals("1", text(row(list, 0), R.id.rbLook));
    assertEquals("1", text(row(list, 0), R.id.rbComment));
  }

  @Test
  public void channelChooserMovesChannelsSavesAndTheTabsRebuild() {
    openNewsTab();
    click(ask.getView(), R.id.ivChooseType);
    ChooseNewsTypeActivity chooser = openFromMain(ChooseNewsTypeActivity.class);
    RecyclerView mine = chooser.findViewById(R.id.rvMyChannels);
    RecyclerView others = chooser.findViewById(R.id.rvOtherChannels);
    waitFor("the channels", () -> mine.getAdapter().getItemCount() == 2);
    // Items in the other grid show a "+" before their name.
    assertEquals("教育 亲子 |+升学 +健康 ", names(mine) + "|" + names(others));
    // in edit mode a tap on one of mine moves it down; a tap on another channel moves it up
    click(chooser, R.id.tvEdit);
    // In edit mode, row 1 of mine (亲子) moves down, and row 1 of the others (健康) moves up.
    row(mine, 1).performClick();
    row(others, 1).performClick();
    assertEquals("教育 健康 |+升学 +亲子 ", names(mine) + "|" + names(others));
    click(chooser, R.id.ivBack);
    waitFor("the saved choice", chooser::isFinishing);
    // Leaving the chooser saves the choice as the user's hobbies array.
    assertTrue(AppServer.state("users").contains("\"hobbies\":[\"1\",\"4\"]"));
    backToMain(chooser);
    assertEquals(Arrays.asList("推荐", "教育", "健康"), tabs());
    waitFor("健康's news", () -> rows(list(2)) == 1);
    assertTrue(text(row(list(2), 0)).startsWith("秋季儿童流感预防指南"));

    // out of edit mode a tap on one of mine saves and opens its tab
    click(ask.getView(), R.id.ivChooseType);
    ChooseNewsTypeActivity again = openFromMain(ChooseNewsTypeActivity.class);
    waitFor("the channels", () -> names(again.findViewById(R.id.rvMyChannels)).equals("教育 健康 "));
    row(again.findViewById(R.id.rvMyChannels), 1).performClick();
    waitFor("the saved choice", again::isFinishing);
    backToMain(again);
    // Item 2 is 健康's tab, since position 0 is always 推荐.
    assertEquals(2, ((ViewPager) ask.getView().findViewById(R.id.vpNews)).getCurrentItem());

    // fewer channels: the tabs rebuild on 推荐, and search starts from that channel
    click(ask.getView(), R.id.ivChooseType);
    ChooseNewsTypeActivity fewer = openFromMain(ChooseNewsTypeActivity.class);
    waitFor("the channels", () -> names(fewer.findViewById(R.id.rvMyChannels)).equals("教育 健康 "));
    click(fewer, R.id.tvEdit);
    // Removing 健康 leaves 教育 as the only chosen channel.
    row(fewer.findViewById(R.id.rvMyChannels), 1).performClick();
    click(fewer, R.id.ivBack);
    waitFor("the saved choice", fewer::isFinishing);
    backToMain(fewer);
    assertEquals(Arrays.asList("推荐", "教育"), tabs());
    click(ask.getView(), R.id.llSearch);
    started(SearchNewsActivity.class);
  }

  static String names(RecyclerView grid) {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < grid.getAdapter().getItemCount(); i++) b.append(text(row(grid, i)));
    return b.toString();
  }

  /**
   * Builds one record on channel 1: not pinned, no images, zero browse and like counts, and the
   * title wrapped in a paragraph as content. day fills the day of the month, so a higher day sorts
   * as newer.
   */
  static String article(int id, int city, String title, int day) {
    return String.format("{\"id\":%d,\"channel_id\":1,\"cityId\":%d,\"isSettop\":0,\"title\":\"%s\",\"author\":\"校园资讯\","
        + "\"create_time\":\"2024-09-%d 08:00:00\",\"imgPaths\":\"\",\"browsenum\":0,\"likenum\":0,\"content\":\"<p>%s</p>\"}", id, city, title, day, title);
  }

  /** Scrolls the list to its last row, then a short drag there that comes to rest. */
  static void scrollToEnd(RecyclerView list) {
    // Jumping to the last item does not move the list through a drag.
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    idle();
    long t = SystemClock.uptimeMillis();
    // A 50 px drag up, then an UP that comes 900 ms after the last move, so no fling follows and
    // the list comes to rest at the end.
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 150, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 150, 0));
    idle();
  }
}
