/*
 * Drives the article detail screen and its reply list through the News tab, checking what each
 * screen shows and what each tap leaves in AppServer's state. Each test first seeds AppServer with
 * set where it needs more data than the default. It then logs in, opens an article with
 * openArticle, taps views, and waits with waitFor for results that arrive on the looper. Intents
 * passed between screens go through marshalled, so extras cross as parcels just as they would
 * between real activities, and results go back to the opener through receiveResult. The reading
 * tests size the WebView with articleHeight and advance time with idleFor, so the stay is measured
 * on the looper's clock.
 */
package com.norveren.app.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import com.norveren.app.R;
import com.norveren.app.information.bean.ShareInfoBean;
import com.norveren.app.information.view.NewsDetailActivity;
import com.norveren.app.information.view.PersonReplyListActivity;
import com.norveren.app.news.view.SelectedShareActivity;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import standin.AppServer;

/**
 * Article 1 (pinned, first in 推荐) has one comment by parent 1, and that comment one reply. The
 * detail screen's package is instrumented so that its stay clock is the looper's.
 */
@Config(instrumentedPackages = "com.norveren.app.information.view")
public class NewsDetailJobsTest extends NewsJobTest {

  @Test
  public void articleShowsItsPageCountsAuthorCollectStateAndCommentsMoreOnScroll() {
    // A collect record for user 1 on article 1 makes the collect icon open in its collected state.
    AppServer.set("collects", "[{\"userId\":\"1\",\"informationId\":\"1\",\"time\":1}]");
    StringBuilder comments = new StringBuilder("[");
    // Twelve comments with ids 1 to 12 on article 1: a first page of ten leaves two for the second
    // page. The separator is added only before entries after the first, so the array gets no stray
    // comma.
    for (int i = 1; i <= 12; i++) {
      comments.append(i > 1 ? "," : "").append(String.format("{\"id\":%d,\"information_id\":1,\"userId\":11,\"isSettop\":0,"
          + "\"comment\":\"评论%d\",\"comment_time\":\"2024-09-02 08:00:00\",\"likenum\":0}", i, i));
    }
    AppServer.set("comments", comments + "]");
    openNewsTab();
    NewsDetailActivity detail = openArticle(0, 0);
    assertEquals("http://app.news.example:8080/news/1.html", shadowOf((WebView) detail.findViewById(R.id.wvDetail)).getLastLoadedUrl());
    // text(View) adds a space after each visible TextView, so the title and the title strip's
    // children join into one string that ends in a space.
    assertEquals("新学期开学安全须知 校园资讯 2024/09/01 浏览 121 ", text(detail.findViewById(R.id.tvNewTitle)) + text(detail.findViewById(R.id.llTitle)));
    assertEquals("8", text(detail, R.id.tvLikeNum));
    ImageView collect = detail.findViewById(R.id.ivCollection);
    assertEquals(R.mipmap.colectioned_bottom, shadowOf(collect.getDrawable()).getCreatedFromResId());
    RecyclerView list = detail.findViewById(R.id.rvComment);
    // rows() leaves out the footer, so 10 is a full first page. Row 0 shows 评论12, so the comment
    // with the highest id comes first.
    assertEquals(10, rows(list));
    assertTrue(text(row(list, 0)).startsWith("张老师 0 评论12 "));
    // scrolling to the end of the page loads the next comments
    NestedScrollView page = detail.findViewById(R.id.svNewsDetail);
    // 100000 is far past any content height, and NestedScrollView clamps the scroll at the bottom
    // of its content.
    page.scrollTo(0, 100000);
    waitFor("the next comments", () -> rows(list) == 12);
    // After 12 rows, index 12 is the footer, and the slogan there marks the last page.
    assertEquals("匠心精神，演绎不平凡", text(row(list, 12), R.id.tvLoading));
  }

  @Test
  public void postingACommentChecksItsTextAndShowsIt() {
    openNewsTab();
    NewsDetailActivity detail = openArticle(0, 0);
    View input = detail.findViewById(R.id.etWriteComment);
    input.requestFocus();
    // Focusing the input is what makes the release button visible.
    assertEquals(View.VISIBLE, detail.findViewById(R.id.tvRelease).getVisibility());
    // Each pair is an input and the toast it gets: empty text, text with a leading space, and a
    // single character are all refused.
    String[][] refused = {{"", "请先输入评论内容"}, {" 好文章", "请先输入评论内容"}, {"好", "2个字以上才能评论哦"}};
    for (String[] c : refused) {
      type(input, R.id.etWriteComment, c[0]);
      click(detail, R.id.tvRelease);
      assertToast(c[1]);
    }
    type(input, R.id.etWriteComment, "好文章");
    click(detail, R.id.tvRelease);
    RecyclerView list = detail.findViewById(R.id.rvComment);
    // The article already had one comment, so a second row means the new comment was added at
    // index 1.
    waitFor("the new comment", () -> rows(list) == 2);
    assertTrue(text(row(list, 1)).startsWith("王妈妈 0 好文章 "));
    assertEquals("", text(input, R.id.etWriteComment));
    // count finds each "information_id" key in the stored JSON, so 2 means two comment records.
    assertEquals(2, count(AppServer.state("comments"), "information_id"));
  }

  @Test
  public void likeACommentAndTheArticleCollectItAndJumpToTheComments() {
    openNewsTab();
    NewsDetailActivity detail = openArticle(0, 0);
    RecyclerView list = detail.findViewById(R.id.rvComment);
    // The like is read from a row bound fresh from the adapter right after the click, with no
    // wait. Comment 1 goes from 2 likes to 3.
    row(list, 0).findViewById(R.id.tvFabulous).performClick();
    assertEquals("3", text(row(list, 0), R.id.tvFabulous));
    click(detail, R.id.ivLike);
    waitFor("the article's like", () -> text(detail, R.id.tvLikeNum).equals("9"));
    // Each like is stored as a kind, an id and a user joined by colons: here comment 1 and article
    // 1, both liked by user 1.
    assertEquals("[\"comment:1:1\",\"news:1:1\"]", AppServer.state("likes"));
    // Once the article is liked, the dislike is refused and its count stays 0.
    tapForToast(detail, R.id.ivNotLike, "您已经赞过啦");
    assertEquals("0", text(detail, R.id.tvUnlikeNum));

    // No collect record is seeded in this test, so the first tap collects and the second only
    // reports that the article is already collected.
    tapForToast(detail, R.id.ivCollection, "收藏成功");
    ImageView collect = detail.findViewById(R.id.ivCollection);
    assertEquals(R.mipmap.colectioned_bottom, shadowOf(collect.getDrawable()).getCreatedFromResId());
    assertTrue(AppServer.state("collects").contains("\"informationId\":\"1\""));
    tapForToast(detail, R.id.ivCollection, "文章已经收藏");

    // Tapping the comment icon scrolls the page down toward the comments.
    click(detail, R.id.ivComment);
    assertTrue(((View) detail.findViewById(R.id.svNewsDetail)).getScrollY() > 0);
  }

  @Test
  public void anArticleTakesOneVoteOfEachUser() {
    openNewsTab();
    // Row 1 of 推荐. Its like count of 17 is unchanged at the end, so the refused like changed
    // nothing.
    NewsDetailActivity detail = openArticle(0, 1);
    tapForToast(detail, R.id.ivNotLike, "不喜欢成功");
    assertEquals("1", text(detail, R.id.tvUnlikeNum));
    tapForToast(detail, R.id.ivLike, "您已经踩过啦");
    tapForToast(detail, R.id.ivNotLike, "您已经踩过啦");
    assertEquals("17 1", text(detail, R.id.tvLikeNum) + " " + text(detail, R.id.tvUnlikeNum));
  }

  @Test
  public void sharingAnArticleAddsPointsOrGoesToTheChatShare() {
    // The share path needs write-storage permission, which is granted on the application.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    openNewsTab();
    NewsDetailActivity detail = openArticle(0, 0);
    click(detail, R.id.ivShare);
    shareTo(R.id.tvShareWeixin);
    // the share stand-in reports success: 3 points and the success dialog for 2 s
    waitForPoints("13", 1);
    Dialog done = ShadowDialog.getLatestDialog();
    assertTrue(done.isShowing());
    assertEquals("分享成功 ", text(done.getWindow().getDecorView()));
    // Advancing the looper 2000 ms lets the dialog's own timer dismiss it.
    idleFor(2000);
    assertFalse(done.isShowing());
    // 站内好友 opens the share-into-chat screen with the article
    click(detail, R.id.ivShareRightUp);
    shareTo(R.id.tvShareChat);
    // The chat-share screen gets the article as the Serializable extra "id". marshalled turns it
    // into a copy that is read back with the test's class loader.
    ShareInfoBean.ReturnMapBean shared = (ShareInfoBean.ReturnMapBean) marshalled(started(SelectedShareActivity.class)).getSerializableExtra("id");
    assertEquals("1 新学期开学安全须知", shared.getInformation().id + " " + shared.getInformation().getTitle());
  }

  @Test
  public void readingAnArticleToItsEndForOver15sAddsPointsAndTheListLearnsTheCounts() {
    openNewsTab();
    NewsDetailActivity detail = openArticle(0, 0);
    // At 2000 px the article is taller than the screen, so it only counts as read once it is
    // scrolled to the end.
    articleHeight(detail, 2000);
    ((View) detail.findViewById(R.id.svNewsDetail)).scrollTo(0, 100000);
    // A 16 s stay passes the 15 s the reading task needs.
    idleFor(16000);
    click(detail, R.id.ivBack);
    // Type 11 is the reading reward, recorded once.
    waitForPoints("11", 1);
    backToMain(detail);
    // The browse count 121 comes back to the list through the detail screen's result.
    assertEquals("121", text(row(list(0), 0), R.id.rbLook));
  }

  @Test
  public void readingTaskNeedsOver15sAndTheArticlesEnd() {
    openNewsTab();
    // First visit: a long stay, but the page is never scrolled, and the visit ends with the back
    // key.
    NewsDetailActivity notToTheEnd = openArticle(0, 0);
    articleHeight(notToTheEnd, 2000);
    idleFor(16000);
    notToTheEnd.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    backToMain(notToTheEnd);
    // Second visit: scrolled to the end, but only 14 s long.
    NewsDetailActivity tooSoon = openArticle(0, 0);
    articleHeight(tooSoon, 2000);
    ((View) tooSoon.findViewById(R.id.svNewsDetail)).scrollTo(0, 100000);
    idleFor(14000);
    click(tooSoon, R.id.ivBack);
    backToMain(tooSoon);
    // an article shorter than the screen is read once it is shown
    NewsDetailActivity shortOne = openArticle(0, 0);
    articleHeight(shortOne, 100);
    idleFor(16000);
    click(shortOne, R.id.ivBack);
    waitForPoints("11", 1);
    // Only the third visit earned points, so exactly one points record, with one "userId" key,
    // exists.
    assertEquals(1, count(AppServer.state("points"), "\"userId\""));
  }

  @Test
  public void repliesOfACommentLoadPostLikeShareAndReturnTheComment() {
    openNewsTab();
    NewsDetailActivity detail = openArticle(0, 0);
    RecyclerView comments = detail.findViewById(R.id.rvComment);
    // Tapping comment 1's reply area starts the reply screen. The test launches that screen itself
    // from a marshalled copy of the started intent.
    row(comments, 0).findViewById(R.id.llReply).performClick();
    Intent request = started(PersonReplyListActivity.class);
    PersonReplyListActivity replies = launch(PersonReplyListActivity.class, marshalled(request));
    View root = replies.getWindow().getDecorView();
    RecyclerView list = replies.findViewById(R.id.rvComment);
    waitFor("the replies", () -> rows(list) == 1);
    // The header shows the reply count, the commenter, the comment's text and its like count of 2.
    assertEquals("1条回复 王妈妈 谢谢学校的提醒！ 2", text(root, R.id.tvTitle) + " " + text(root, R.id.tvUserName) + " "
        + text(root, R.id.tvContent) + " " + text(root, R.id.rbThumbs));
    assertTrue(text(row(list, 0)).startsWith("0 张老师 不客气，一起守护孩子安全。 "));

    row(list, 0).findViewById(R.id.rbThumbs).performClick();
    click(replies, R.id.tvCommentThumbs);
    // ":1:1" matches both "reply:1:1" and "comment:1:1", so the wait holds until both likes are
    // stored and the header shows 3.
    waitFor("both likes", () -> count(AppServer.state("likes"), ":1:1") == 2 && text(root, R.id.rbThumbs).equals("3"));
    assertTrue(AppServer.state("likes").contains("reply:1:1"));
    assertEquals("1 3", text(row(list, 0), R.id.rbThumbs) + " " + text(root, R.id.tvCommentThumbs));

    // The reply screen refuses empty and single-character input with its own wording.
    String[][] refused = {{"", "请先输入评论内容"}, {"好", "2个字以上才能回复哦"}};
    for (String[] c : refused) {
      type(root, R.id.etComment, c[0]);
      click(replies, R.id.tvRelease);
      assertToast(c[1]);
    }
    type(root, R.id.etComment, "同意");
    click(replies, R.id.tvRelease);
    waitFor("the new reply", () -> rows(list) == 2);
    assertTrue(text(row(list, 1)).startsWith("0 王妈妈 同意 "));
    // The title's reply count goes up with the posted reply.
    assertEquals("2条回复", text(root, R.id.tvTitle));

    click(replies, R.id.ivShare);
    shareTo(R.id.tvShareQQ);
    // Sharing from the reply screen also gives one points record of type 13.
    waitForPoints("13", 1);

    click(replies, R.id.ivBack);
    // The reply screen's result goes back to the detail screen as if the user had returned.
    // Comment 1's row then shows 3 likes and 2 replies.
    shadowOf(detail).receiveResult(request, shadowOf(replies).getResultCode(), marshalled(shadowOf(replies).getResultIntent()));
    assertEquals("3 2", text(row(comments, 0), R.id.tvFabulous) + " " + text(row(comments, 0), R.id.tvReply));
  }

  @Test
  public void repliesLoadTenAPageUnderTheCommentsTotalEachRowWithItsTime() {
    StringBuilder replies = new StringBuilder("[");
    for (int i = 1; i <= 12; i++) {
      // Replies 1 to 11 are by user 11 and reply 12 is by user 1, so the last row binds for
      // another user.
      replies.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"comment_id\":1,\"userId\":").append(i == 12 ? 1 : 11)
          .append(",\"comment\":\"回复").append(i).append("\",\"reply_time\":\"2024-09-01 13:00:00\",\"likenum\":0}");
    }
    AppServer.set("replies", replies.append(']').toString());
    openNewsTab();
    NewsDetailActivity detail = openArticle(0, 0);
    row(detail.findViewById(R.id.rvComment), 0).findViewById(R.id.llReply).performClick();
    PersonReplyListActivity screen = launch(PersonReplyListActivity.class, marshalled(started(PersonReplyListActivity.class)));
    RecyclerView list = screen.findViewById(R.id.rvComment);
    waitFor("the first page", () -> rows(list) == 10);
    // The title shows the total of 12 even while only the first page of 10 is loaded.
    assertEquals("12条回复", text(screen, R.id.tvTitle));
    NewsListJobsTest.scrollToEnd(list);
    waitFor("the second page", () -> rows(list) == 12);
    assertEquals("12条回复", text(screen, R.id.tvTitle));
    // the rows on screen, bound again as they scrolled (the last one to another user), load their
    // avatars and show their times
    NewsListJobsTest.scrollToEnd(list);
    // The last child is the footer, so the loop stops one short of it.
    for (int i = 0; i < list.getChildCount() - 1; i++) {
      assertEquals("09/01 13:00", text(list.getChildAt(i), R.id.tvTimeView));
    }

    // An intent whose bundle carries no comment makes the screen finish as soon as it is launched.
    Intent noComment = new Intent(RuntimeEnvironment.getApplication(), PersonReplyListActivity.class).putExtra("key_bundle_intent", new Bundle());
    assertTrue(launch(PersonReplyListActivity.class, noComment).isFinishing());
  }

  /** The intent as Android hands it to the other screen: marshalled, so extras arrive as copies. */
  private static Intent marshalled(Intent intent) {
    Parcel parcel = Parcel.obtain();
    intent.writeToParcel(parcel, 0);
    // Rewinding to position 0 makes createFromParcel read from the start of what was written, not
    // from after it.
    parcel.setDataPosition(0);
    Intent copy = Intent.CREATOR.createFromParcel(parcel);
    // The copy is already built, so the parcel can go back to the pool.
    parcel.recycle();
    // Extras that hold app classes need the test's class loader to be unmarshalled when they are
    // read.
    copy.setExtrasClassLoader(NewsDetailJobsTest.class.getClassLoader());
    return copy;
  }

  /** Waits for the share board and taps a target on it. */
  private static void shareTo(int target) {
    // The board is a dialog. The wait needs the latest dialog to hold the target view, so an
    // earlier dialog that is still the latest one does not pass.
    waitFor("the share board", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(target) != null);
    tapInDialog(target);
  }

  /** Taps a view and waits for a new toast with this text. */
  private static void tapForToast(Activity screen, int id, String toast) {
    // The count is taken before the tap, so an earlier toast with the same text cannot satisfy the
    // wait.
    int shown = ShadowToast.shownToastCount();
    click(screen, id);
    waitFor("the toast " + toast, () -> ShadowToast.shownToastCount() > shown && toast.equals(lastToast()));
  }

  /**
   * The article page as the WebView engine lays it out, this many pixels high (Robolectric's
   * WebView engine keeps no frame, so its height is set as the engine would set it).
   */
  private static void articleHeight(Activity detail, int height) {
    View web = detail.findViewById(R.id.wvDetail);
    // The new layout height takes effect only after requestLayout and an idle pass.
    web.getLayoutParams().height = height;
    web.requestLayout();
    idle();
    // getHeight is mBottom minus mTop, so setting mBottom to top plus height makes the view report
    // exactly that height.
    ReflectionHelpers.setField(web, "mBottom", web.getTop() + height);
  }
}
