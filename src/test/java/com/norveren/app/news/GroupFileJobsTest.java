/*
 * Exercises the group file features end to end: from the My tab's file manager into one group's
 * files, uploads picked through a content chooser, and downloads that land in external storage and
 * are opened with a view intent. Every screen is built by screen from the intent the previous one
 * started and kept in screens, so closeScreens can destroy them after each test and back can
 * resume the one below. Transfers outlive their screens, so removeTransfers clears them before
 * each test, and results are checked on screen, in toasts, in AppServer's state and in the bytes
 * on disk.
 */
package com.norveren.app.news;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.a.a.f.g;
import com.a.a.f.i;
import com.norveren.app.JobTest;
import com.norveren.app.MainActivity;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.common.api.ApiClient;
import com.norveren.app.news.okdownload.DownloadActivity;
import com.norveren.app.news.okdownload.DownloadSingleActivity;
import com.norveren.app.news.okupload.UpLoadFileActivity;
import com.norveren.app.news.okupload.UpSingleFileActivity;
import com.norveren.app.news.view.FileManagerActivity;
import com.norveren.app.news.view.GroupFilesActivity;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.AppServer;

/** The group files: the file manager, a group's files, uploads and downloads. */
public class GroupFileJobsTest extends JobTest {
  /**
   * The text of the group's seeded notice file, compared with the downloaded bytes.
   */
  private static final String NOTICE = "本周五下午三点在三年级二班教室召开家长会。";
  /**
   * Controllers in creation order; a test that destroys one itself removes it first so teardown
   * does not destroy it twice.
   */
  private final List<ActivityController<?>> screens = new ArrayList<>();

  /** The OkGo/OkServer stand-ins keep their tasks in static singletons: each test starts with none. */
  @Before
  public void removeTransfers() {
    for (com.a.c.c.b_2<?> task : com.a.c.c_2.a(i.g().h())) task.d();
    // These values are copied into a list first so the loop does not walk the live collection
    // while calling on its tasks.
    for (com.a.c.c.b_2<?> task : new ArrayList<>(com.a.c.c_2.a().f().values())) task.d();
    for (com.a.c.a.b_2 task : com.a.c.b_2.a(g.g().h())) task.a(true);
    for (com.a.c.a.b_2 task : new ArrayList<>(com.a.c.b_2.a().g().values())) task.a(true);
  }

  @After
  public void closeScreens() {
    // Queued main-looper work runs first, while its screens still exist.
    idle();
    // Each screen gets the full pause, stop and destroy sequence in the order it was opened.
    for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
  }

  @Test
  public void fileManagerListsMyGroupsFilteredAndOpensTheirFiles() {
    FileManagerActivity manager = fileManager();
    ListView groups = manager.findViewById(R.id.lv_files);
    assertEquals("三年级二班家长群", rowText(groups, 0, R.id.tv_name));
    type(manager.getWindow().getDecorView(), R.id.et, "二班");
    waitFor("filtered in", () -> groups.getAdapter().getCount() == 1);
    type(manager.getWindow().getDecorView(), R.id.et, "物理");
    waitFor("filtered out", () -> groups.getAdapter().getCount() == 0);
    // A filter of only a space counts as no filter and shows every group.
    type(manager.getWindow().getDecorView(), R.id.et, " ");
    waitFor("blank shows all", () -> groups.getAdapter().getCount() == 1);
    clickRow(groups, 0);
    Intent files = started(GroupFilesActivity.class);
    assertEquals("100001", files.getStringExtra("groupId"));
    assertEquals("三年级二班家长群", files.getStringExtra("groupname"));
  }

  @Test
  public void groupDetailsOpenItsFilesWithTitleUploaderAndTimeFilteredByTitle() {
    click(MessagesJobTest.groupDetails(loginAs(PARENT, PASSWORD)), R.id.tv_files);
    GroupFilesActivity files = screen(GroupFilesActivity.class);
    ListView list = files.findViewById(R.id.lv_files);
    waitFor("group files", () -> list.getAdapter().getCount() > 0);
    assertEquals("家长会通知.txt", rowText(list, 0, R.id.tv_title));
    // tv_size shows the uploader's name, not a size.
    assertEquals("张老师", rowText(list, 0, R.id.tv_size));
    assertEquals("2024/09/11", rowText(list, 0, R.id.tv_time));
    ImageView icon = list.getAdapter().getView(0, null, list).findViewById(R.id.iv_icon);
    // The type icon is set asynchronously, so the test waits for a drawable.
    waitFor("the file's type icon", () -> icon.getDrawable() != null);
    type(files.getWindow().getDecorView(), R.id.et, "作业");
    waitFor("filtered out", () -> list.getAdapter().getCount() == 0);
    type(files.getWindow().getDecorView(), R.id.et, "通知");
    waitFor("filtered in", () -> list.getAdapter().getCount() == 1);
  }

  @Test
  public void uploadedFileIsRecordedListedAndDownloadsWithTheSameBytes() throws Exception {
    // A fixed seed makes the 300,000 bytes the same on every run, so any byte lost or changed in
    // transfer shows in the final comparison.
    byte[] bytes = new byte[300_000];
    new Random(14).nextBytes(bytes);
    GroupFilesActivity files = groupFiles();
    UpSingleFileActivity upload = upload(files, "成绩单.xls", bytes, true);
    waitForToast("上传成功---成绩单.xls");
    assertEquals("成绩单.xls", text(upload, R.id.tv_file_title));
    assertEquals("完成", text(upload, R.id.tv_status));
    // A finished upload fills the bar to 10000.
    assertEquals(10000, ((ProgressBar) upload.findViewById(R.id.pb)).getProgress());
    // Returning to the files screen reloads its list, which now has the upload first.
    back(files);
    ListView list = files.findViewById(R.id.lv_files);
    waitFor("the new file listed", () -> list.getAdapter().getCount() == 2);
    assertEquals("成绩单.xls", rowText(list, 0, R.id.tv_title));
    // The uploader shown is the signed-in user, so the download goes to the folder named by that
    // user's id.
    assertEquals("王妈妈", rowText(list, 0, R.id.tv_size));
    clickRow(list, 0);
    DownloadSingleActivity download = screen(DownloadSingleActivity.class);
    waitFor("download done", () -> "完成".equals(text(download, R.id.tv_status)));
    File[] got = downloadFolder(UserSession.getInstance().getUserId()).listFiles();
    // Exactly one file in that folder means the download wrote nothing else there.
    assertEquals(1, got.length);
    assertArrayEquals(bytes, Files.readAllBytes(got[0].toPath()));
  }

  @Test
  public void failedUploadShowsItsStatusRestartUploadsAndDeleteDropsTheTask() throws Exception {
    GroupFilesActivity files = groupFiles();
    // Passing false leaves the picked file missing, so the upload fails.
    UpSingleFileActivity upload = upload(files, "作业.doc", "第一题".getBytes(UTF_8), false);
    waitFor("upload error", () -> "上传出错".equals(text(upload, R.id.tv_status)));
    assertFalse(AppServer.state("groupFiles").contains("作业.doc"));
    // Writing the file afterwards lets a restart of the same task succeed.
    Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "作业.doc").toPath(), "第一题".getBytes(UTF_8));
    tapForToast(upload.findViewById(R.id.tv_again), "上传成功---作业.doc");
    assertTrue(AppServer.state("groupFiles").contains("作业.doc"));
    click(upload, R.id.tv_delete);
    assertEquals(View.GONE, upload.findViewById(R.id.rl_item).getVisibility());
    // Deleting the task empties both task collections that removeTransfers clears.
    assertTrue(com.a.c.c_2.a().f().isEmpty());
    assertTrue(i.g().h().isEmpty());
  }

  @Test
  public void uploadListShowsEveryTaskRestartsDeletesAndTellsWhenAllEnd() throws Exception {
    GroupFilesActivity files = groupFiles();
    upload(files, "a.txt", "甲".getBytes(UTF_8), true);
    waitForToast("上传成功---a.txt");
    upload(files, "b.txt", "乙乙".getBytes(UTF_8), true);
    waitForToast("上传成功---b.txt");
    // The upload list shows the tasks of both uploads in the order they were made.
    click(files, R.id.tv_upload);
    UpLoadFileActivity uploads = screen(UpLoadFileActivity.class);
    RecyclerView rows = uploads.findViewById(R.id.rv_file);
    assertEquals(2, rows.getAdapter().getItemCount());
    View first = row(rows, 0);
    assertEquals("a.txt", text(first, R.id.tv_title));
    assertEquals("完成", text(first, R.id.tv_status));
    assertEquals(10000, ((ProgressBar) first.findViewById(R.id.pb)).getProgress());
    assertEquals("b.txt", text(row(rows, 1), R.id.tv_title));
    // Restarting the finished task uploads it again; once no task is running the list announces
    // that all uploads ended.
    tapForToast(first.findViewById(R.id.tv_again), "所有上传任务已结束");
    // Splitting on the name gives 3 pieces when it occurs twice, once for each upload of a.txt.
    waitFor("a.txt recorded twice", () -> AppServer.state("groupFiles").split("a.txt").length == 3);
    click(row(rows, 1), R.id.tv_delete);
    assertEquals(1, rows.getAdapter().getItemCount());
    assertEquals("a.txt", text(row(rows, 0), R.id.tv_title));
  }

  @Test
  public void uploadListRowsFollowTheirTasksOnceTheUploadScreensAreLeft() throws Exception {
    GroupFilesActivity files = groupFiles();
    for (String name : new String[] {"a.txt", "b.txt"}) {
      upload(files, name, "甲".getBytes(UTF_8), true);
      waitForToast("上传成功---" + name);
      // Each upload screen is destroyed right away and taken out of screens so teardown leaves it
      // alone.
      ActivityController<?> upload = screens.remove(screens.size() - 1);
      upload.pause().stop().destroy();
    }
    click(files, R.id.tv_upload);
    RecyclerView rows = screen(UpLoadFileActivity.class).findViewById(R.id.rv_file);
    click(row(rows, 1), R.id.tv_delete); // the list is built again: row 0 is bound anew
    // Removing a.txt's local file makes its restart fail, so the error shown can only come from
    // the task the rebound row 0 follows.
    new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.txt").delete();
    row(rows, 0).findViewById(R.id.tv_again).performClick();
    waitFor("the row's error", () -> "上传出错".equals(text(row(rows, 0), R.id.tv_status)));
  }

  @Test
  public void aReadyMadeFilePartUploadsThroughTheApi() throws Exception {
    // A one-element array holds the result because the lambda can capture only an effectively
    // final variable.
    Object[] url = new Object[1];
    ApiClient.getInstance().uploadMultipart(MultipartBody.Part.createFormData("file", "a.txt", RequestBody.create(MediaType.parse("text/plain"), "甲".getBytes(UTF_8))))
        .subscribe(u -> url[0] = u);
    waitFor("the stored file", () -> url[0] != null);
    // The returned URL serves the stored bytes, which must equal the part's content.
    try (java.io.InputStream in = new URL((String) url[0]).openStream()) {
      assertArrayEquals("甲".getBytes(UTF_8), in.readAllBytes());
    }
  }

  @Test
  public void downloadedFileOpensThenOpensAtOnceAndDeleteAndRestartDownloadAgain() throws Exception {
    GroupFilesActivity files = groupFiles();
    ListView list = files.findViewById(R.id.lv_files);
    clickRow(list, 0);
    DownloadSingleActivity download = screen(DownloadSingleActivity.class);
    waitFor("download done", () -> "完成".equals(text(download, R.id.tv_status)));
    // The file is stored under uploader id 11 and under a name of its own, not the listed title.
    File file = new File(downloadFolder("11"), "notice.txt");
    assertEquals(NOTICE, new String(Files.readAllBytes(file.toPath()), UTF_8));
    // Tapping a finished item asks another app to view the file.
    click(download, R.id.rl_item);
    assertEquals(Uri.fromFile(file), opened().getData());
    clickRow(list, 0);
    // Choosing a file already downloaded opens it at once, and the new download screen finishes
    // itself.
    DownloadSingleActivity again = screen(DownloadSingleActivity.class);
    assertEquals(Uri.fromFile(file), opened().getData());
    assertTrue(again.isFinishing());
    // Restarting downloads again into the same file and reports its path in a toast.
    tapForToast(download.findViewById(R.id.tv_again), "下载完成:  " + file.getAbsolutePath());
    assertEquals(NOTICE, new String(Files.readAllBytes(file.toPath()), UTF_8));
    click(download, R.id.tv_delete);
    assertEquals(View.GONE, download.findViewById(R.id.rl_item).getVisibility());
    // The download task map is empty now, so the next tap starts a real download whose screen
    // stays open.
    assertTrue(com.a.c.b_2.a().g().isEmpty());
    clickRow(list, 0);
    DownloadSingleActivity anew = screen(DownloadSingleActivity.class);
    assertFalse(anew.isFinishing());
    waitFor("downloaded anew", () -> "完成".equals(text(anew, R.id.tv_status)));
  }

  @Test
  public void failedDownloadShowsItsStatusAndOpensNothing() {
    // The server lists one file whose location does not exist, so its download fails.
    AppServer.set("groupFiles", "[{\"groupId\": \"100001\", \"fileTitle\": \"旧通知.txt\", \"createId\": \"11\","
        + " \"fileLocation\": \"http://files.example:8080/files/gone.txt\", \"createTime\": \"1726020000000\"}]");
    GroupFilesActivity files = groupFiles();
    clickRow(files.findViewById(R.id.lv_files), 0);
    DownloadSingleActivity download = screen(DownloadSingleActivity.class);
    waitFor("download error", () -> "下载出错".equals(text(download, R.id.tv_status)));
    click(download, R.id.rl_item);
    // An unfinished download answers a tap with a toast and starts no viewer.
    assertEquals("请等待文件下载完成", lastToast());
    assertNull(opened());
  }

  @Test
  public void downloadListShowsEveryTaskOpensRestartsDeletesAndTellsWhenAllEnd() throws Exception {
    GroupFilesActivity files = groupFiles();
    clickRow(files.findViewById(R.id.lv_files), 0);
    DownloadSingleActivity download = screen(DownloadSingleActivity.class);
    waitFor("download done", () -> "完成".equals(text(download, R.id.tv_status)));
    click(files, R.id.tv_download);
    DownloadActivity downloads = screen(DownloadActivity.class);
    RecyclerView rows = downloads.findViewById(R.id.rv_file);
    assertEquals(1, rows.getAdapter().getItemCount());
    assertEquals("家长会通知.txt", text(row(rows, 0), R.id.tv_title));
    assertTrue(text(row(rows, 0), R.id.tv_size).endsWith("来自张老师"));
    assertEquals("完成", text(row(rows, 0), R.id.tv_status));
    File file = new File(downloadFolder("11"), "notice.txt");
    click(row(rows, 0), R.id.ll_root);
    assertEquals(Uri.fromFile(file), opened().getData());
    tapForToast(row(rows, 0).findViewById(R.id.tv_again), "所有下载任务已结束");
    assertEquals(NOTICE, new String(Files.readAllBytes(file.toPath()), UTF_8));
    click(row(rows, 0), R.id.tv_delete);
    assertEquals(0, rows.getAdapter().getItemCount());
    // Deleting from the list also removes the downloaded file from disk.
    assertFalse(file.exists());
  }

  private FileManagerActivity fileManager() {
    // Reaches the file manager from the My tab and returns once the groups have loaded, so callers
    // can tap row 0 at once.
    MainActivity main = loginAs(PARENT, PASSWORD);
    click(main, R.id.ll_my);
    click(main, R.id.tvStuFile);
    FileManagerActivity manager = screen(FileManagerActivity.class);
    ListView groups = manager.findViewById(R.id.lv_files);
    waitFor("my groups", () -> groups.getAdapter().getCount() > 0);
    return manager;
  }

  private GroupFilesActivity groupFiles() {
    // Opens the first group and returns once its files have loaded.
    clickRow(fileManager().findViewById(R.id.lv_files), 0);
    GroupFilesActivity files = screen(GroupFilesActivity.class);
    ListView list = files.findViewById(R.id.lv_files);
    waitFor("group files", () -> list.getAdapter().getCount() > 0);
    return files;
  }

  /** Picks a new local file with these bytes on the group's files screen: the upload screen. */
  private UpSingleFileActivity upload(GroupFilesActivity files, String name, byte[] bytes, boolean there)
      throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    // When there is false the file is never written, which is how failed uploads are staged.
    if (there) Files.write(file.toPath(), bytes);
    click(files, R.id.tv_right);
    // The app asks for a file with ACTION_GET_CONTENT; the test answers with the file's URI as if
    // a picker had chosen it.
    ShadowActivity.IntentForResult pick = shadowOf(files).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
    shadowOf(files).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    return screen(UpSingleFileActivity.class);
  }

  /** The app's download folder for the files of this uploader in group 100001. */
  private static File downloadFolder(String createId) {
    // For example uploader 11 gives Download/com.norveren.app/11/100001 under external storage.
    return new File(Environment.getExternalStorageDirectory(), "Download/com.norveren.app/" + createId + "/100001");
  }

  /** The next file the app asked another app to open (other started screens passed over), or null. */
  private static Intent opened() {
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // Each call takes one started intent off the queue; non-view intents are dropped and the
    // search goes on, so the queue is consumed up to the first view intent or its end.
    return next == null || Intent.ACTION_VIEW.equals(next.getAction()) ? next : opened();
  }

  /** Taps the view and waits for this toast. */
  private static void tapForToast(View view, String text) throws InterruptedException {
    // Clearing earlier toasts keeps an equal older one from satisfying the wait.
    ShadowToast.reset();
    view.performClick();
    waitForToast(text);
  }

  /** Runs the main looper task by task until this toast shows (a later one may replace it). */
  private static void waitForToast(String text) throws InterruptedException {
    // The looper runs one task at a time and stops as soon as the toast matches; between rounds
    // the thread sleeps 20 ms so background transfers can post their results, for up to 20
    // seconds, and the final assert then fails showing the last toast seen.
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
      while (!text.equals(lastToast()) && !looper.isIdle()) looper.runOneTask();
      if (text.equals(lastToast())) return;
    }
    assertEquals(text, lastToast());
  }

  private static View row(RecyclerView rows, int position) {
    // Idling first lets the RecyclerView lay out and bind, since findViewHolderForAdapterPosition
    // has no holder for an unbound position.
    idle();
    return rows.findViewHolderForAdapterPosition(position).itemView;
  }

  /** Brings up the started screen of this class, closed after the test. */
  private <T extends Activity> T screen(Class<T> cls) {
    // The activity is built from the intent the app started for this class and brought through
    // create, start and resume.
    ActivityController<T> controller = Robolectric.buildActivity(cls, started(cls)).setup();
    screens.add(controller);
    idle();
    return controller.get();
  }

  /** Back on this screen from the one above it. */
  private void back(Activity activity) {
    for (ActivityController<?> screen : screens) {
      // Pausing and resuming the matching screen plays out the return to it; its resume work then
      // runs on idle.
      if (screen.get() == activity) screen.pause().resume();
    }
    idle();
  }

  private static void clickRow(ListView list, int position) {
    // A fresh row view from the adapter is used, so no layout is needed; the id passed is the
    // position.
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    idle();
  }

  private static String rowText(ListView list, int position, int id) {
    // A fresh row view is built, so rows beyond the visible ones can be read too.
    return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
  }

  private static String text(Activity activity, int id) {
    return text(activity.getWindow().getDecorView(), id);
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }
}
