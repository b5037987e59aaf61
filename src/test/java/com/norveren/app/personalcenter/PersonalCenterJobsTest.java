/*
 * Robolectric tests that log in, open screens from the My tab and drive them with taps, typing,
 * swipes and pull-to-refresh. They then check the views, toasts and the state held by AppServer.
 * Server data is shaped either by setting an AppServer state directly as JSON or by posting
 * through post, which applies the server's own rules. Tests wait with waitFor for the asynchronous
 * replies to show. Screens are chained by picking up the activity a tap started, and results go
 * back to the caller by hand through returnResult.
 */
package com.norveren.app.personalcenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import com.norveren.app.MainActivity;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.view.ChoosePhotoDIalogActivity;
import com.norveren.app.center.view.LoginActivity;
import com.norveren.app.information.view.NewsDetailActivity;
import com.norveren.app.personalcenter.view.AboutOurActivity;
import com.norveren.app.personalcenter.view.FeedBackActivity;
import com.norveren.app.personalcenter.view.IntegralRuleActivity;
import com.norveren.app.personalcenter.view.MyCollectionActivity;
import com.norveren.app.personalcenter.view.MyIntegralActivity;
import com.norveren.app.personalcenter.view.SystemSettingActivity;
import com.norveren.app.personalcenter.view.UpdatePassworForOldActivity;
import com.norveren.app.personalcenter.view.UpdatePasswordForPhoneActivity;
import java.io.File;
import java.net.URL;
import org.junit.Test;
import standin.AppServer;

/** The screens the My tab opens: collections, points, settings, feedback, password changes. */
public class PersonalCenterJobsTest extends PersonalCenterBase {

  /** Opens a screen from the My tab with a tap on {@code id}. */
  private static <T extends Activity> T open(String account, int id, Class<T> cls) {
    // Every open starts with a fresh login as the given account.
    MainActivity main = myTab(account, PASSWORD).get();
    click(main, id);
    return follow(cls);
  }

  /** A drag upwards over the list, as a finger scrolls it to its end. */
  private static void swipeUp(RecyclerView list) {
    // The drag starts 10 px above the bottom edge and moves up 30 px in each of ten steps 16 ms
    // apart, then lifts at 400 ms. The finger travels 300 px, so on a list 800 px high it goes
    // from y=790 to y=490, enough for a scroll listener at the end to ask for the next page.
    long t = SystemClock.uptimeMillis();
    float x = list.getWidth() / 2f, y = list.getHeight() - 10;
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
    }
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y - 300, 0));
    // Gives three seconds of clock time for the scroll to settle and for any delayed load to run.
    idleFor(3000);
  }

  /** 2024-09-26 12:30 on this machine's clock. */
  private static final long NOON = java.time.LocalDateTime.of(2024, 9, 26, 12, 30).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();

  /**
   * The adapter holds one row more than the items shown, as the expected numbers bear out: ten
   * items give 11, twelve give 13, eight give 9, and one gives 2.
   */
  private static int count(RecyclerView list) {
    return list.getAdapter().getItemCount();
  }

  @Test
  public void collectionsPageRefreshOpenAndDeleteChosen() throws Exception {
    // Twelve news items, each with a collection entry. Entry 1 gets NOON, and each later entry is
    // one minute older than the one before, so with the newest first the list reads 资讯1 to 资讯12 in
    // order.
    StringBuilder news = new StringBuilder("["), collects = new StringBuilder("[");
    for (int i = 1; i <= 12; i++) {
      news.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"channel_id\":1,\"cityId\":0,\"title\":\"资讯").append(i)
          .append("\",\"imgPaths\":\"\",\"create_time\":\"2024-09-01 08:00:00\",\"content\":\"<p>").append(i).append("</p>\"}");
      collects.append(i > 1 ? "," : "").append("{\"userId\":\"1\",\"informationId\":\"").append(i).append("\",\"time\":").append(i == 1 ? NOON : 1727308800000L - i * 60000).append('}');
    }
    AppServer.set("news", news.append(']').toString());
    AppServer.set("collects", collects.append(']').toString());
    MyCollectionActivity screen = open(PARENT, R.id.tvMyCollection, MyCollectionActivity.class);
    RecyclerView list = screen.findViewById(R.id.rvCollection);
    // The first page holds ten of the twelve items, plus the extra row, which makes 11.
    waitFor("the first page", () -> count(list) == 11);
    assertEquals("资讯1", text(row(list, 0), R.id.tvTitle));
    // A collection time is shown as a day only, as year/month/day.
    assertEquals("2024/09/26", text(row(list, 0), R.id.tvTime));
    // a page that failed is asked for again by the next swipe
    AppServer.set("news", "[]");
    swipeUp(list);
    waitFor("the failed page", () -> "资讯不存在".equals(lastToast()));
    AppServer.set("news", news.toString());
    swipeUp(list);
    waitFor("the second page", () -> count(list) == 13);
    assertEquals("资讯12", text(row(list, 11), R.id.tvTitle));
    // Refreshing reloads from page one and drops the second page, so the count falls back to 11.
    pull(screen.findViewById(R.id.srFresh));
    waitFor("the first page again", () -> count(list) == 11);

    // Row 2 is 资讯3, so the detail screen must receive id 3 in its bundle.
    row(list, 2).performClick();
    assertEquals(3, follow(NewsDetailActivity.class).getIntent().getBundleExtra("key_bundle_intent").getInt("id"));

    click(screen, R.id.tvEdite);
    assertEquals("取消", text(screen, R.id.tvEdite));
    // In edit mode a tap on a row and a tap on its check box both choose it, so items 1 and 2 are
    // chosen.
    row(list, 0).performClick();
    row(list, 1).findViewById(R.id.cbChoose).performClick();
    // tvCancel starts the deletion of the chosen items behind a confirmation dialog.
    click(screen, R.id.tvCancel);
    click(dialog(R.id.tvSure), R.id.tvSure);
    // Ten loaded items minus the two chosen leaves 8, plus the extra row.
    waitFor("deleted", () -> count(list) == 9);
    assertEquals("删除成功", lastToast());
    assertEquals("编辑", text(screen, R.id.tvEdite));
    assertEquals("资讯3", text(row(list, 0), R.id.tvTitle));
    // Checks the server's state to show that the deletion reached the server, not just the list.
    assertFalse(AppServer.state("collects").contains("\"informationId\":\"2\""));
  }

  @Test
  public void deletingWithNothingChosenIsRefused() throws Exception {
    // Made through the server's rules, giving one item plus the extra row.
    post("addUserCollect.do", "userId", "1", "informationId", "1");
    MyCollectionActivity screen = open(PARENT, R.id.tvMyCollection, MyCollectionActivity.class);
    RecyclerView list = screen.findViewById(R.id.rvCollection);
    waitFor("the list", () -> count(list) == 2);
    click(screen, R.id.tvEdite);
    click(screen, R.id.tvCancel);
    // With nothing chosen, the confirmation still shows, but the delete is then refused and
    // nothing is removed.
    click(dialog(R.id.tvSure), R.id.tvSure);
    assertEquals("请先选择要删除的项", lastToast());
    assertEquals(2, count(list));
  }

  @Test
  public void pointsTotalHistoryPagesAndRules() throws Exception {
    // Eleven reading entries and one sharing entry. The rows show +2 for a read and +3 for a
    // share, so the total is 11 × 2 + 3 = 25, and the share, posted last, is first.
    for (int i = 0; i < 11; i++) {
      post("addJiFen.do", "userId", "1", "type", "11", "category", "阅读", "Reason", "阅读资讯");
    }
    post("addJiFen.do", "userId", "1", "type", "13", "category", "分享", "Reason", "分享资讯");
    MyIntegralActivity screen = open(PARENT, R.id.tvMyIntegral, MyIntegralActivity.class);
    RecyclerView list = screen.findViewById(R.id.rvIntegralList);
    waitFor("the first page", () -> count(list) == 11);
    assertEquals("25", text(screen, R.id.tvTotalIntegral));
    assertEquals("+3", text(row(list, 0), R.id.tvIntegral));
    assertEquals("分享资讯", text(row(list, 0), R.id.tvType));
    // The exact time depends on when the entries were posted, so only its month/day hour:minute
    // shape is checked.
    assertTrue(text(row(list, 0), R.id.tvTime).matches("\\d\\d/\\d\\d \\d\\d:\\d\\d"));
    swipeUp(list);
    waitFor("the second page", () -> count(list) == 13);
    // Row 11 is the twelfth entry, an older read worth +2.
    assertEquals("+2", text(row(list, 11), R.id.tvIntegral));

    click(screen, R.id.tvRule);
    WebView rules = follow(IntegralRuleActivity.class).findViewById(R.id.wvRule);
    waitFor("the rules page", () -> "http://app.learning-app.example:8080/page/jifenRule".equals(shadowOf(rules).getLastLoadedUrl()));

    // an entry of the twelve o'clock hour keeps its day and hour
    AppServer.set("points", "[{\"userId\":\"1\",\"type\":\"11\",\"JiFenReason\":\"阅读资讯\",\"JiFenValue\":2,\"time\":" + NOON + "}]");
    pull(screen.findViewById(R.id.srlRefresh));
    waitFor("the one entry", () -> count(list) == 2);
    assertEquals("09/26 12:30", text(row(list, 0), R.id.tvTime));
  }

  @Test
  public void settingsSwitchVersionCacheAboutAndLogout() throws Exception {
    SystemSettingActivity settings = open(PARENT, R.id.tvSystemSet, SystemSettingActivity.class);
    assertEquals("1.0版", text(settings, R.id.tvVersion));
    CompoundButton messages = settings.findViewById(R.id.cbMessage);
    assertTrue(messages.isChecked());
    messages.performClick();
    // A freshly launched settings screen reads the switch back as off, so the choice outlives the
    // activity that made it.
    assertFalse(((CompoundButton) launch(SystemSettingActivity.class).findViewById(R.id.cbMessage)).isChecked());

    File cached = new File(settings.getCacheDir(), "page.cache");
    // Three hundred KB of zeros in the cache dir. The size appears only on a newly launched
    // screen, so settings is launched again.
    java.nio.file.Files.write(cached.toPath(), new byte[300 * 1024]);
    settings = launch(SystemSettingActivity.class);
    // The lambda needs an effectively final variable, and settings has been reassigned.
    SystemSettingActivity shown = settings;
    waitFor("the cache size", () -> text(shown, R.id.tvCache).endsWith("KB"));
    click(settings, R.id.llClearCache);
    click(dialog(R.id.tvSure), R.id.tvSure);
    waitFor("cleared", () -> "清除成功".equals(lastToast()));
    assertFalse(cached.exists());

    click(settings, R.id.llAboutOur);
    WebView about = follow(AboutOurActivity.class).findViewById(R.id.wvAbout);
    // The about page is loaded as data with a base URL, not from a URL, so its HTML is checked for
    // 关于我们.
    waitFor("about us", () -> shadowOf(about).getLastLoadDataWithBaseURL() != null);
    assertTrue(shadowOf(about).getLastLoadDataWithBaseURL().data.contains("关于我们"));

    click(settings, R.id.bt_out);
    Intent login = started(LoginActivity.class);
    // The mask ignores any other flags. Both flags must be set so that the login screen replaces
    // the whole task.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    assertFalse(UserSession.getInstance().isLoggedIn());
    assertTrue(settings.isFinishing());
  }

  @Test
  public void updateIsDownloadedAndCheckedOrTheAppIsUpToDate() throws Exception {
    SystemSettingActivity settings = open(PARENT, R.id.tvSystemSet, SystemSettingActivity.class);
    click(settings, R.id.llCheckVersion);
    // The default version state offers an update whose notes are shown in the dialog.
    View offer = dialog(R.id.tvDown);
    assertEquals("1. 优化首页加载速度\n2. 修复已知问题", text(offer, R.id.tvContent));
    click(offer, R.id.tvDown);
    waitFor("the downloaded package checked", () -> "安装包校验失败".equals(lastToast()));
    // After the check fails, no installer screen may start; nextStarted skips the home pop-up.
    assertEquals(null, nextStarted());

    // A version_num of 1, against the 1.0 shown in settings, counts as up to date.
    AppServer.set("version", "{\"version_num\": \"1\", \"update_tip\": \"\", \"download_address\": \"\"}");
    click(settings, R.id.llCheckVersion);
    waitFor("up to date", () -> "已经是最新版本啦".equals(lastToast()));
  }

  @Test
  public void aDownloadAddressThatIsGoneIsReported() {
    AppServer.set("version", "{\"version_num\": \"2\", \"update_tip\": \"新版本\", \"download_address\": \"http://files.example:8080/files/gone.apk\"}");
    SystemSettingActivity settings = open(PARENT, R.id.tvSystemSet, SystemSettingActivity.class);
    click(settings, R.id.llCheckVersion);
    click(dialog(R.id.tvDown), R.id.tvDown);
    waitFor("the failure", () -> "下载地址失效".equals(lastToast()));
    click(settings, R.id.llCheckVersion);
    // After a failed download, a new check must not report a download still running.
    assertNotEquals("正在下载...", lastToast());
  }

  @Test
  public void feedbackWithTypeTextImagesAndContactIsSubmitted() throws Exception {
    MainActivity main = myTab(PARENT, PASSWORD).get();
    click(main, R.id.tvSystemSet);
    click(follow(SystemSettingActivity.class), R.id.llAdvice);
    Intent opened = started(FeedBackActivity.class);
    // Launched with the intent that settings started, so the screen gets whatever extras settings
    // passed.
    FeedBackActivity feedback = launch(FeedBackActivity.class, opened);
    RecyclerView types = feedback.findViewById(R.id.rvFeedType);
    waitFor("the question types", () -> count(types) == 4);
    // Row 1 becomes csProblemId 2 in the sent feedback. Choosing it unchecks row 0, so only one
    // type can be chosen.
    row(types, 1).findViewById(R.id.rbType).performClick();
    idle();
    assertTrue(((CompoundButton) row(types, 1).findViewById(R.id.rbType)).isChecked());
    assertFalse(((CompoundButton) row(types, 0).findViewById(R.id.rbType)).isChecked());
    type(feedback.getWindow().getDecorView(), R.id.etContent, "首页加载有点慢");
    // The seven characters of 首页加载有点慢 give 7/500.
    assertEquals("7/500", text(feedback, R.id.tvContentNumber));
    // The phone field is filled in from the logged-in account.
    assertEquals(PARENT, text(feedback, R.id.etPhone));
    type(feedback.getWindow().getDecorView(), R.id.etEmail, "wang@example.com");
    int[] choosers = {R.id.ivChooseImg1, R.id.ivChooseImg2, R.id.ivChooseImg3};
    int[] previews = {R.id.ivImg1, R.id.ivImg2, R.id.ivImg3};
    byte[][] images = new byte[3][];
    for (int i = 0; i < 3; i++) {
      click(feedback, choosers[i]);
      // Each image box starts the chooser for a result; that intent is needed both to answer the
      // chooser and to return its result.
      Intent request = shadowOf(feedback).getNextStartedActivityForResult().intent;
      ChoosePhotoDIalogActivity choose = choosePhoto(request, false);
      images[i] = compressed(choose);
      returnResult(feedback, request, choose);
      int preview = previews[i];
      // The preview shows once the chosen image has been handled, and the next pick waits for it.
      waitFor("the uploaded image", () -> feedback.findViewById(preview).getVisibility() == View.VISIBLE);
    }
    click(feedback, R.id.btSubmit);
    waitFor("submitted", feedback::isFinishing);
    assertEquals("感谢您的建议", lastToast());
    String sent = AppServer.state("feedback");
    assertTrue(sent, sent.matches("(?s).*\"csProblemId\":\"2\".*"));
    assertTrue(sent, sent.contains("\"csProblem\":\"首页加载有点慢\""));
    assertTrue(sent, sent.contains("\"linkmanPhone\":\"13800000001\""));
    assertTrue(sent, sent.contains("\"email\":\"wang@example.com\""));
    // Three file URLs joined by commas, in the order they were picked.
    assertTrue(sent, sent.matches("(?s).*\"image\":\"(http://files.example:8080/files/\\d+\\.jpg,){2}http://files.example:8080/files/\\d+\\.jpg\".*"));
    // Takes the value of the image field, splits it on commas, and compares each stored file byte
    // for byte with the compressed file picked for that box.
    String[] stored = sent.replaceAll("(?s).*\"image\":\"([^\"]*)\".*", "$1").split(",");
    for (int i = 0; i < 3; i++) {
      assertArrayEquals(images[i], new URL(stored[i]).openStream().readAllBytes());
    }
  }

  @Test
  public void feedbackTextIsFilteredAndRequired() {
    myTab(PARENT, PASSWORD);
    FeedBackActivity feedback = launch(FeedBackActivity.class);
    View root = feedback.getWindow().getDecorView();
    type(root, R.id.etContent, "很好");
    // A surrogate pair and, next, © are both refused, so the text stays 很好.
    type(root, R.id.etContent, "很好\uD83D\uDE00");
    assertEquals("很好", text(root, R.id.etContent));
    type(root, R.id.etContent, "很好\u00A9");
    assertEquals("很好", text(root, R.id.etContent));
    // A new char[501] is 501 NUL characters, each replaced by a; one over the 500 limit, so it is
    // refused with a toast and the text is unchanged.
    type(root, R.id.etContent, new String(new char[501]).replace('\0', 'a'));
    assertEquals("字数达到上限", lastToast());
    assertEquals("很好", text(root, R.id.etContent));
    type(root, R.id.etContent, "");
    assertEquals("0/500", text(root, R.id.tvContentNumber));
    // An empty text is refused before anything is sent, and the screen stays open.
    click(feedback, R.id.btSubmit);
    assertEquals("请先填写您的意见", lastToast());
    assertFalse(feedback.isFinishing());
  }

  /** The password screen by SMS code, opened from the settings. */
  private static UpdatePasswordForPhoneActivity passwordBySms() {
    // The settings item opens the SMS-code variant; the old-password variant is reached from it
    // through tvOld.
    click(open(PARENT, R.id.tvSystemSet, SystemSettingActivity.class), R.id.llPassword);
    return follow(UpdatePasswordForPhoneActivity.class);
  }

  /** Types a password and taps login on a fresh login screen. */
  private static LoginActivity tryLogin(String password) {
    LoginActivity login = launch(LoginActivity.class);
    // Switches to account login before typing. The method returns without waiting for the reply,
    // so the caller waits for the toast.
    click(login, R.id.tv_stu_account_login);
    type(login.getWindow().getDecorView(), R.id.et_stu_account, PARENT);
    type(login.getWindow().getDecorView(), R.id.et_stu_password, password);
    click(login, R.id.bt_login);
    return login;
  }

  @Test
  public void passwordChangedBySmsCodeLogsInWithTheNewOne() {
    UpdatePasswordForPhoneActivity change = passwordBySms();
    assertEquals(PARENT, text(change, R.id.tvPhone));
    click(change, R.id.tvGetCode);
    waitFor("the code sent", () -> "发送验证码成功".equals(lastToast()));
    View root = change.getWindow().getDecorView();
    type(root, R.id.etInputCode, AppServer.lastSmsCode(PARENT));
    type(root, R.id.etNewPassword, "654321");
    click(change, R.id.btSubmit);
    // Success leads back to the login screen, and the new password then logs in.
    started(LoginActivity.class);
    assertTrue(change.isFinishing());
    loginAs(PARENT, "654321");
  }

  @Test
  public void passwordChangedWithTheOldOneLogsInWithTheNewOne() {
    UpdatePasswordForPhoneActivity bySms = passwordBySms();
    click(bySms, R.id.tvOld);
    UpdatePassworForOldActivity change = follow(UpdatePassworForOldActivity.class);
    View root = change.getWindow().getDecorView();
    type(root, R.id.etOldPassword, PASSWORD);
    type(root, R.id.etNewPassword, "654321");
    type(root, R.id.etSurePassword, "654321");
    click(change, R.id.btSubmit);
    started(LoginActivity.class);
    assertTrue(change.isFinishing());
    // The old password must now be refused.
    tryLogin(PASSWORD);
    waitFor("the old password refused", () -> "密码错误".equals(lastToast()));
    loginAs(PARENT, "654321");
  }

  @Test
  public void passwordChangesRefuseBadInputAndShowTheServersRefusal() {
    UpdatePasswordForPhoneActivity bySms = passwordBySms();
    View sms = bySms.getWindow().getDecorView();
    type(sms, R.id.etNewPassword, "654321");
    // A missing code is refused on the screen itself.
    click(bySms, R.id.btSubmit);
    assertEquals("请先输入验证码", lastToast());
    // A code typed before one was asked for passes the screen's check, but the server refuses it.
    type(sms, R.id.etInputCode, "000000");
    click(bySms, R.id.btSubmit);
    waitFor("the server's refusal", () -> "请先获取验证码".equals(lastToast()));
    assertFalse(bySms.isFinishing());

    // Launched directly, not through bySms.
    UpdatePassworForOldActivity change = launch(UpdatePassworForOldActivity.class);
    View root = change.getWindow().getDecorView();
    type(root, R.id.etOldPassword, PASSWORD);
    type(root, R.id.etNewPassword, "654321");
    type(root, R.id.etSurePassword, "654322");
    click(change, R.id.btSubmit);
    assertEquals("两次输入的密码不一致！", lastToast());
    // A mismatch clears the confirmation field.
    assertEquals("", text(root, R.id.etSurePassword));
    // Five characters, one short of the six required.
    type(root, R.id.etNewPassword, "65432");
    type(root, R.id.etSurePassword, "65432");
    click(change, R.id.btSubmit);
    assertEquals("密码长度必须大于等于6位", lastToast());
    // A wrong old password passes every check on the screen, and only the server refuses it.
    type(root, R.id.etOldPassword, "111111");
    type(root, R.id.etNewPassword, "654321");
    type(root, R.id.etSurePassword, "654321");
    click(change, R.id.btSubmit);
    waitFor("the server's refusal", () -> "原密码错误".equals(lastToast()));
    assertFalse(change.isFinishing());
  }
}
