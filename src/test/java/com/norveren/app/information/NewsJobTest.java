/*
 * Shared steps for the News tab tests, built on JobTest's login, click, waitFor, idle, started and
 * launch. openNewsTab must run first, because it sets mainScreen, main and ask, which tabs, list,
 * openFromMain and openArticle read. openFromMain keeps the started intent in request, and
 * backToMain uses it to deliver the result, so backToMain answers the most recent openFromMain.
 * The list helpers read rows by binding fresh view holders and flattening their visible texts.
 */
package com.norveren.app.information;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.norveren.app.JobTest;
import com.norveren.app.MainActivity;
import com.norveren.app.R;
import com.norveren.app.center.view.AskFragment;
import com.norveren.app.information.view.NewsDetailActivity;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import standin.AppServer;

/**
 * The steps through the News tab that the news job tests share. Parent 1 lives in 北京市 and has
 * chosen the channels 教育 and 亲子.
 */
public abstract class NewsJobTest extends JobTest {
  protected ActivityController<MainActivity> mainScreen;
  protected MainActivity main;
  protected AskFragment ask;
  /** The intent of the last screen opened from the main screen. */
  protected Intent request;

  /** Logs in as parent 1 and taps the News tab; waits for the channel tabs and 推荐's news. */
  protected void openNewsTab() {
    mainScreen = login(PARENT, PASSWORD, false);
    main = mainScreen.get();
    idle();
    // ll_order is the tab whose page holds the AskFragment.
    click(main, R.id.ll_order);
    // The AskFragment is searched for among main's fragments, and the last match wins.
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof AskFragment) ask = (AskFragment) f;
    }
    waitFor("the channel tabs and news", () -> tabs().size() > 1 && rows(list(0)) > 0);
    idleFor(300); // the other channels load 100 ms apart
  }

  /** The started screen of this class, with the main screen stopped behind it. */
  protected <T extends Activity> T openFromMain(Class<T> cls) {
    request = started(cls);
    // Main is paused and stopped, as it would be when a new screen covers it.
    mainScreen.pause().stop();
    return launch(cls, request);
  }

  /** Back to the main screen: the screen's result first, then the main screen starts again. */
  protected void backToMain(Activity screen) {
    shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    mainScreen.restart().resume();
    idleFor(300);
  }

  /** Tab titles of the channel strip. */
  protected List<String> tabs() {
    // The strip's first child holds one TextView per tab.
    ViewGroup strip = (ViewGroup) ((ViewGroup) ask.getView().findViewById(R.id.stlTopColumns)).getChildAt(0);
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < strip.getChildCount(); i++) titles.add(((TextView) strip.getChildAt(i)).getText().toString());
    return titles;
  }

  /** The news list of the channel page at this index. */
  protected RecyclerView list(int page) {
    for (Fragment f : ask.getChildFragmentManager().getFragments()) {
      // Channel pages are child fragments of ask. Only added ones with a view are considered,
      // matched on their "position" argument, and an AssertionError follows when none matches.
      if (f.isAdded() && f.getView() != null && f.getArguments().getInt("position") == page) {
        return f.getView().findViewById(R.id.rvNewRecycleView);
      }
    }
    throw new AssertionError("no channel page " + page);
  }

  /** Rows of a list that ends in a footer row. */
  protected static int rows(RecyclerView list) {
    // This subtracts the footer. The max keeps an empty adapter at 0 instead of -1.
    return Math.max(0, list.getAdapter().getItemCount() - 1);
  }

  /** Row pos of a list as its adapter binds it. */
  protected static View row(RecyclerView list, int pos) {
    RecyclerView.Adapter adapter = list.getAdapter();
    // A fresh holder is bound, not the on-screen child, so any position can be read even when it
    // is scrolled away. Clicks on it reach the listeners the adapter sets while binding.
    RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
    adapter.bindViewHolder(holder, pos);
    return holder.itemView;
  }

  /** The texts a view shows, visible ones only. */
  protected static String text(View v) {
    // Hidden views add nothing. Each visible TextView adds its text and a space, and groups join
    // their children depth first, so two TextViews "a" and "b" give "a b ".
    if (v.getVisibility() != View.VISIBLE) return "";
    if (v instanceof TextView) return ((TextView) v).getText() + " ";
    StringBuilder b = new StringBuilder();
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
    return b.toString();
  }

  protected static String text(Activity screen, int id) {
    return text(screen.getWindow().getDecorView(), id);
  }

  protected static String text(View root, int id) {
    // Unlike text(View), this reads one TextView with no visibility check and no trailing space.
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** Taps row pos of the channel page and waits for the article: its page loaded in full. */
  protected NewsDetailActivity openArticle(int page, int pos) {
    row(list(page), pos).performClick();
    NewsDetailActivity detail = openFromMain(NewsDetailActivity.class);
    // The title filling in means the article data has arrived.
    waitFor("the article", () -> text(detail, R.id.tvNewTitle).length() > 0);
    WebView web = detail.findViewById(R.id.wvDetail);
    // Progress 100 is reported to the screen's chrome client, as a finished page load would report
    // it.
    shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
    idle();
    return detail;
  }

  /** Taps a view of the last dialog shown. */
  protected static void tapInDialog(int id) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(id).performClick();
    idle();
  }

  /** Waits until the server stand-in has given the user points of this type. */
  protected static void waitForPoints(String type, int count) {
    waitFor(count + " points of type " + type, () -> count(AppServer.state("points"), "\"type\":\"" + type + "\"") == count);
  }

  protected static int count(String text, String part) {
    // Quoting makes part literal, and limit -1 keeps trailing empty pieces, so pieces minus one
    // equals the matches: "a:1:1b" split on ":1:1" gives two pieces, so one match.
    return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
  }

  protected static void assertToast(String expected) {
    assertEquals(expected, lastToast());
  }
}
