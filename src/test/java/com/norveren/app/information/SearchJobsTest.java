/*
 * Drives the news search screen end to end and checks both what the main screen's lists show and
 * what the app writes to its search-record database. Each search is made on SearchNewsActivity,
 * and the test then waits for the keyword to become the newest row that saved() reads back,
 * because the app stores it on its own thread. The history list is compared as one string of
 * keywords newest first, while saved() returns them oldest first by row id, so the two orders run
 * opposite ways.
 */
package com.norveren.app.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.information.database.constants.SearchNewsDbConstants;
import com.norveren.app.information.view.SearchNewsActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SearchJobsTest extends NewsJobTest {

  @Test
  public void searchFiltersTheListsKeepsHistoryAndEditsIt() {
    openNewsTab();
    // Each pass opens a fresh search screen from the main screen and returns to it, so the
    // keywords are saved in this order, oldest to newest.
    for (String keyword : new String[] {"安全", "北京", "流感", "阅读"}) {
      SearchNewsActivity search = openSearch();
      type(search.getWindow().getDecorView(), R.id.svSearchNews, keyword);
      click(search, R.id.tvSearchButton);
      backToMain(search);
      waitForSaved(keyword);
    }
    assertEquals("阅读", text(ask.getView(), R.id.etSearch));
    waitFor("the lists filtered by title", () -> readingFirst(list(0)) && readingFirst(list(1)));
    assertTrue(text(row(list(0), 0)).startsWith("如何培养孩子的阅读习惯"));

    // the history, newest first; a tap on a row searches it again
    SearchNewsActivity search = openSearch();
    RecyclerView history = search.findViewById(R.id.rvSearchRecord);
    waitFor("the history", () -> history(history).equals("阅读 流感 北京 安全 "));
    // Row 2 of the newest-first history is 北京; tapping it searches that keyword again, which moves
    // it to the front of the history rather than adding a second copy, as the next history wait
    // shows.
    row(history, 2).performClick();
    backToMain(search);
    waitFor("the lists filtered by 北京", () -> text(row(list(0), 0)).startsWith("北京市小升初政策解读"));
    assertEquals(1, rows(list(0)));

    // edit mode: deleting with none chosen is refused; chosen rows go
    SearchNewsActivity edit = openSearch();
    RecyclerView records = edit.findViewById(R.id.rvSearchRecord);
    waitFor("the history", () -> history(records).equals("北京 阅读 流感 安全 "));
    click(edit, R.id.ivDelete);
    assertEquals(View.VISIBLE, edit.findViewById(R.id.llEdit).getVisibility());
    click(edit, R.id.tvDelete);
    assertToast("请选择之后再删除");
    // Rows 0 and 3 are 北京 and 安全, leaving 阅读 and 流感, which the database keeps oldest first by id.
    row(records, 0).performClick();
    row(records, 3).performClick();
    click(edit, R.id.tvDelete);
    waitFor("the deletion", () -> "删除成功".equals(lastToast()));
    assertEquals("阅读 流感 ", history(records));
    assertEquals("[流感, 阅读]", saved().toString());

    // clearing the text shows the history again; searching nothing lists everything
    assertEquals("北京", text(edit.getWindow().getDecorView(), R.id.svSearchNews));
    click(edit, R.id.ivClose);
    assertEquals("", text(edit.getWindow().getDecorView(), R.id.svSearchNews));
    assertEquals(View.INVISIBLE, edit.findViewById(R.id.ivClose).getVisibility());
    assertEquals(View.VISIBLE, edit.findViewById(R.id.llSearchLayout).getVisibility());
    // Searching with an empty box drops the filter, so the first list shows all four rows again.
    click(edit, R.id.tvSearchButton);
    backToMain(edit);
    waitFor("the whole list", () -> rows(list(0)) == 4);
  }

  @Test
  public void searchHistoryKeepsEachUsersLastFourKeywords() {
    UserSession.getInstance().getUser().id = "1";
    // Worked through: after 一 to 五 the oldest, 一, has been dropped to keep four, giving 二 三 四 五;
    // searching 三 again moves it to the newest place, giving 二 四 五 三 oldest first, which the
    // history then shows newest first.
    for (String keyword : new String[] {"一", "二", "三", "四", "五", "三"}) searchAlone(keyword);
    assertEquals("[四, 五, 三]", saved().subList(1, 4).toString());
    assertEquals(4, saved().size());
    SearchNewsActivity search = launch(SearchNewsActivity.class);
    waitFor("user 1's history", () -> history(search.findViewById(R.id.rvSearchRecord)).equals("三 五 四 二 "));

    // The saved rows are filtered by the signed-in user's id, so user 2 sees only its own keyword.
    UserSession.getInstance().getUser().id = "2";
    searchAlone("六");
    SearchNewsActivity other = launch(SearchNewsActivity.class);
    waitFor("user 2's history", () -> history(other.findViewById(R.id.rvSearchRecord)).equals("六 "));
  }

  private SearchNewsActivity openSearch() {
    click(ask.getView(), R.id.llSearch);
    return openFromMain(SearchNewsActivity.class);
  }

  private static void searchAlone(String keyword) {
    SearchNewsActivity search = launch(SearchNewsActivity.class);
    type(search.getWindow().getDecorView(), R.id.svSearchNews, keyword);
    click(search, R.id.tvSearchButton);
    waitForSaved(keyword);
  }

  /** One row, the 阅读 article; the previous search's lists hold one other row. */
  private static boolean readingFirst(RecyclerView list) {
    return rows(list) == 1 && text(row(list, 0)).startsWith("如何培养孩子的阅读习惯");
  }

  private static String history(RecyclerView records) {
    StringBuilder b = new StringBuilder();
    // Each keyword is followed by a space, so expected strings end with one and an empty history
    // gives the empty string.
    for (int i = 0; i < records.getAdapter().getItemCount(); i++) b.append(text(row(records, i), R.id.tvRecord)).append(' ');
    return b.toString();
  }

  private static void waitForSaved(String keyword) {
    waitFor("the saved keyword " + keyword, () -> {
      List<String> all = saved();
      // The last row by id is the newest insert; the empty check comes first so get is never
      // called with -1.
      return !all.isEmpty() && all.get(all.size() - 1).equals(keyword);
    });
  }

  /**
   * The signed-in user's saved keywords, oldest first. Read-only, so the test never creates the
   * table itself while the app's thread does.
   */
  private static List<String> saved() {
    List<String> keywords = new ArrayList<>();
    File db = RuntimeEnvironment.getApplication().getDatabasePath(SearchNewsDbConstants.DATABASE_NAME);
    // Returning early avoids opening a file that is not there yet; a read-only open does not
    // create it.
    if (!db.exists()) return keywords;
    // Only the current user's rows are read, ordered by _id so insertion order is kept.
    try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = d.rawQuery("select keyword from searchnewsrecord where userID=? order by _id", new String[] {UserSession.getInstance().getUserId()})) {
      while (c.moveToNext()) keywords.add(c.getString(0));
    } catch (SQLiteException notMadeYet) {
      // the app has not created its table yet
    }
    return keywords;
  }
}
