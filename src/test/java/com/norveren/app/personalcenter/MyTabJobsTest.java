/*
 * Tests the My tab for parents and teachers: the header and role-dependent sections, editing and
 * adding students, sign-in points, renaming, the avatar upload and the menu pages that open with
 * the user's token. Screens that the tab starts for a result are launched from the started intent
 * and their result is returned by hand, with the main activity paused and resumed around it so
 * that it reloads. Persistence is checked against the server's stored users and points, and for
 * the name and the avatar also by clearing the UserSession singleton and reading the user again.
 */
package com.norveren.app.personalcenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import com.norveren.app.MainActivity;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.view.AddBabyMaterialActivity;
import com.norveren.app.center.view.ChoosePhotoDIalogActivity;
import com.norveren.app.center.view.SelectedHobbyActivity;
import com.norveren.app.personalcenter.view.CouponsActivity;
import com.norveren.app.personalcenter.view.HomeAndSchoolActivity;
import com.norveren.app.personalcenter.view.MyClassActivity;
import com.norveren.app.personalcenter.view.MyOrderActivity;
import com.norveren.app.personalcenter.view.StudentEditeActivity;
import java.lang.reflect.Field;
import java.net.URL;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.AppServer;

/** The My tab: header and role, students, sign-in, rename and avatar, the token pages. */
public class MyTabJobsTest extends PersonalCenterBase {

  @Test
  public void headerShowsTheUserAndTheViewFollowsTheRole() throws Exception {
    MainActivity parent = myTab(PARENT, PASSWORD).get();
    assertEquals("王妈妈", text(parent, R.id.tvUserName));
    assertEquals(PARENT, text(parent, R.id.tvPhone));
    assertEquals("http://files.example:8080/img/e91e63-96x96.png", shown(parent.findViewById(R.id.ivUserImg)));
    // A parent sees the student list but not the teacher column.
    assertEquals(View.VISIBLE, parent.findViewById(R.id.tlStudent).getVisibility());
    assertEquals(View.GONE, parent.findViewById(R.id.rlTeacherColumn).getVisibility());

    MainActivity teacher = myTab(TEACHER, PASSWORD).get();
    assertEquals("张老师", text(teacher, R.id.tvUserName));
    assertEquals(View.VISIBLE, teacher.findViewById(R.id.rlTeacherColumn).getVisibility());
    // A teacher sees the reverse: the teacher column, no students and no sign-in.
    assertEquals(View.GONE, teacher.findViewById(R.id.svStudent).getVisibility());
    assertEquals(View.GONE, teacher.findViewById(R.id.tvSingIn).getVisibility());
  }

  @Test
  public void studentEditedWithThePickersIsSavedAndShownOnReturn() {
    ActivityController<MainActivity> main = myTab(PARENT, PASSWORD);
    RecyclerView students = main.get().findViewById(R.id.rvStudent);
    assertEquals("三年级", text(row(students, 0), R.id.tvGrad));
    row(students, 0).findViewById(R.id.tvEdite).performClick();
    Intent request = started(StudentEditeActivity.class);
    StudentEditeActivity edit = launch(StudentEditeActivity.class, request);
    // The district and city names arrive after the screen opens, so the district is waited for
    // before reading either.
    waitFor("the district names", () -> text(edit, R.id.tvStudentQu).equals("海淀区"));
    assertEquals("北京市", text(edit, R.id.tvStudentCity));

    click(edit, R.id.llCity);
    // The city, district and grade pickers all use a dialog with the rvCity list: city row 1 is
    // 上海市, district row 0 is the new city's first district, and grade row 3 is 四年级.
    row(dialog(R.id.rvCity).findViewById(R.id.rvCity), 1).performClick();
    assertEquals("上海市", text(edit, R.id.tvStudentCity));
    click(edit, R.id.llQu);
    row(dialog(R.id.rvCity).findViewById(R.id.rvCity), 0).performClick();
    click(edit, R.id.llGrade);
    row(dialog(R.id.rvCity).findViewById(R.id.rvCity), 3).performClick();
    click(edit, R.id.llLayout5);
    // Free-text fields open an input dialog, with etInput for the text and tvSure to confirm, here
    // used for the school and then the name.
    type(dialog(R.id.tvTitle), R.id.etInput, "浦东实验小学");
    click(dialog(R.id.tvTitle), R.id.tvSure);
    click(edit, R.id.llLayout2);
    type(dialog(R.id.tvTitle), R.id.etInput, "王小红");
    click(dialog(R.id.tvTitle), R.id.tvSure);
    // These two buttons are the girl and father choices, stored as Sex "2" and Parent "1".
    click(edit, R.id.rbGril);
    click(edit, R.id.rbFather);
    click(edit, R.id.tvGetCode);
    waitFor("the code sent", () -> "发送验证码成功".equals(lastToast()));
    idleFor(1000);
    // After a second of the countdown the code button is still disabled.
    assertFalse(edit.findViewById(R.id.tvGetCode).isEnabled());
    // The verification code is the last one the server sent to the parent's phone.
    type(edit.getWindow().getDecorView(), R.id.etInputCode, AppServer.lastSmsCode(PARENT));
    click(edit, R.id.tvEdite);
    waitFor("saved", edit::isFinishing);
    assertEquals("修改成功", lastToast());

    main.pause();
    // The main screen is paused, given the edit screen's result and resumed, which makes the
    // student list reload and show the new grade.
    returnResult(main.get(), request, edit);
    main.resume();
    waitFor("the list again", () -> "四年级".equals(text(row(students, 0), R.id.tvGrad)));
    String saved = AppServer.state("users");
    assertTrue(saved, saved.contains("\"StuName\":\"王小红\""));
    // The saved record must carry every picked and typed value, and AreaID "201" is the district
    // picked in 上海市.
    assertTrue(saved, saved.contains("\"Sex\":\"2\",\"Parent\":\"1\",\"Grade\":\"四年级\",\"School\":\"浦东实验小学\",\"Phone\":\"13800000001\",\"AreaID\":\"201\""));
  }

  @Test
  public void aNewCityWantsItsDistrictBeforeTheStudentIsSaved() {
    MainActivity main = myTab(PARENT, PASSWORD).get();
    row(main.findViewById(R.id.rvStudent), 0).findViewById(R.id.tvEdite).performClick();
    StudentEditeActivity edit = follow(StudentEditeActivity.class);
    click(edit, R.id.llCity);
    row(dialog(R.id.rvCity).findViewById(R.id.rvCity), 1).performClick();
    // A new city resets the district to the 选择区 prompt.
    assertEquals("选择区", text(edit, R.id.tvStudentQu));
    click(edit, R.id.tvEdite);
    // Saving without a district is refused with a toast, and the screen stays open.
    assertEquals("请选择区域", lastToast());
    assertFalse(edit.isFinishing());
  }

  @Test
  public void addedStudentShowsInTheListOnReturn() throws Exception {
    ActivityController<MainActivity> main = myTab(PARENT, PASSWORD);
    RecyclerView students = main.get().findViewById(R.id.rvStudent);
    row(students, 0);
    click(main.get(), R.id.ivAddStudent);
    Intent request = started(AddBabyMaterialActivity.class);
    // The add screen is told the parent's relation, 妈妈, and so hides its own parent choice.
    assertEquals("妈妈", request.getStringExtra("parent"));
    AddBabyMaterialActivity add = launch(AddBabyMaterialActivity.class, request);
    assertEquals(View.GONE, add.findViewById(R.id.llParent).getVisibility());
    type(add.getWindow().getDecorView(), R.id.et_baby_name, "王小红");
    // Grade row 0 is 一年级, which the new student shows in the list afterwards.
    pick(add, R.id.tv_grade, 0);
    pick(add, R.id.tv_city, 0);
    pick(add, R.id.tv_area, 1);
    click(add, R.id.rb_girl);
    main.pause();
    // The main screen is paused across the next step, and resuming it reloads the list.
    click(add, R.id.bt_next);
    started(SelectedHobbyActivity.class);
    main.resume();
    waitFor("two students", () -> students.getAdapter().getItemCount() == 2);
    assertEquals("王小红", text(row(students, 1), R.id.tvStudentName));
    assertEquals("一年级", text(row(students, 1), R.id.tvGrad));
  }

  /** Opens the add screen's picker with a tap on {@code id} and picks row {@code pos}. */
  private static void pick(Activity add, int id, int pos) {
    click(add, id);
    waitFor("the picker", () -> {
      PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
      // Waits until the latest popup is showing and its list has more than pos rows, so the pick
      // never lands on a row that is not there yet.
      return popup != null && popup.isShowing() && ((ListView) popup.getContentView().findViewById(R.id.lv_add)).getCount() > pos;
    });
    ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_add);
    list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    idle();
  }

  @Test
  public void aFifthStudentIsRefused() throws Exception {
    for (String name : new String[] {"二宝", "三宝", "四宝"}) {
      // Three more students are posted straight to the server for user 1, with stuId "0", so the
      // parent has four when the tab opens.
      post("editStuInformation.do", "userId", "1", "stuId", "0", "stuName", name, "grade", "一年级", "areaId", "101", "sex", "1", "parent", "2");
    }
    MainActivity main = myTab(PARENT, PASSWORD).get();
    waitFor("four students", () -> ((RecyclerView) main.findViewById(R.id.rvStudent)).getAdapter().getItemCount() == 4);
    click(main, R.id.ivAddStudent);
    // A fifth student is refused with a toast, and no add screen is started.
    assertEquals("每个用户最多绑定四个学员", lastToast());
    assertNull(nextStarted());
  }

  @Test
  public void signingInAddsPointsOnceAndShowsTheDialog() {
    MainActivity main = myTab(PARENT, PASSWORD).get();
    assertEquals("签到", text(main, R.id.tvSingIn));
    click(main, R.id.tvSingIn);
    // Signing in shows a dialog with the points gained, "+5", and the server records 5 points.
    assertEquals("+5", text(dialog(R.id.tvIntegral), R.id.tvIntegral));
    assertEquals("已签到", text(main, R.id.tvSingIn));
    assertFalse(main.findViewById(R.id.tvSingIn).isEnabled());
    assertTrue(AppServer.state("points").contains("\"JiFenValue\":5"));

    MainActivity again = myTab(PARENT, PASSWORD).get();
    // A fresh My tab has to read today's sign-in from the server, and the button stays disabled.
    waitFor("today's state", () -> "已签到".equals(text(again, R.id.tvSingIn)));
    assertFalse(again.findViewById(R.id.tvSingIn).isEnabled());
  }

  @Test
  public void renameRefusesEmojiAndKeepsTheNewName() throws Exception {
    MainActivity main = myTab(PARENT, PASSWORD).get();
    click(main, R.id.ivUserName);
    View dialog = dialog(R.id.etInput);
    type(dialog, R.id.etInput, "王\uD83D\uDE00");
    // Text with an emoji is refused, and the field is left empty.
    assertEquals("", text(dialog, R.id.etInput));
    type(dialog, R.id.etInput, "王女士");
    click(dialog, R.id.tvSure);
    waitFor("the new name", () -> "王女士".equals(text(main, R.id.tvUserName)));
    assertEquals("用户名修改成功", lastToast());
    assertTrue(AppServer.state("users").contains("\"name\":\"王女士\""));
    // Clearing the private static instance makes getInstance start over, so the name must come
    // from what was stored and not from the live object.
    Field session = UserSession.class.getDeclaredField("instance");
    session.setAccessible(true);
    session.set(null, null);
    assertEquals("王女士", UserSession.getInstance().getUser().name);
  }

  @Test
  public void avatarTakenWithTheCameraIsUploadedShownAndKept() throws Exception {
    MainActivity main = myTab(PARENT, PASSWORD).get();
    click(main, R.id.ivUserImg);
    Intent request = started(ChoosePhotoDIalogActivity.class);
    ChoosePhotoDIalogActivity choose = choosePhoto(request, true);
    // The compressed bytes of the chosen photo are what the upload has to store, and they are
    // compared with the download below.
    byte[] sent = compressed(choose);
    returnResult(main, request, choose);

    // The avatar counts as uploaded once the session's URL points at the file server.
    waitFor("the uploaded avatar", () -> UserSession.getInstance().getUser().avatar.startsWith("http://files.example:8080/files/"));
    String url = UserSession.getInstance().getUser().avatar;
    assertTrue(AppServer.state("users").contains("\"avatar\":\"" + url + "\""));
    assertEquals(url, shown(main.findViewById(R.id.ivUserImg)));
    // Downloading the stored URL has to give back exactly the bytes that were sent.
    assertArrayEquals(sent, new URL(url).openStream().readAllBytes());
    Field session = UserSession.class.getDeclaredField("instance");
    session.setAccessible(true);
    session.set(null, null);
    assertEquals(url, UserSession.getInstance().getUser().avatar);
  }

  @Test
  public void menuPagesOpenWithAPageToken() {
    MainActivity main = myTab(PARENT, PASSWORD).get();
    // Each entry is the menu view's id, the screen it must open and the page path expected in its
    // URL.
    Object[][] pages = {
        {R.id.tvOrder, MyOrderActivity.class, "order"}, {R.id.tvMyClass, MyClassActivity.class, "class"},
        {R.id.tvCoupons, CouponsActivity.class, "coupons"}, {R.id.tvHomeAndSchoolStu, HomeAndSchoolActivity.class, "homeschool"}};
    for (Object[] page : pages) {
      Intent opened = openMenu(main, (Integer) page[0]);
      assertEquals(((Class<?>) page[1]).getName(), opened.getComponent().getClassName());
      @SuppressWarnings("unchecked")
      Activity screen = launch((Class<Activity>) page[1], opened);
      WebView web = screen.findViewById(R.id.wvMyClass);
      waitFor("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
      // Takes the token of the user with "id":1 from the stored users: (?s) lets the pattern span
      // lines, and the comma after 1 keeps an id such as 10 from matching.
      String token = AppServer.state("users").replaceAll("(?s).*?\"id\":1,.*?\"token\":\"(\\w+)\".*", "$1");
      // Each page loads its link with the city id, the user id and the user's token appended as
      // query parameters.
      assertEquals("http://app.learning-app.example:8080/page/" + page[2] + "?cityid=1&userid=1&token=" + token, shadowOf(web).getLastLoadedUrl());
    }
  }

  @Test
  public void aMenuItemWithoutALinkIsUnderMaintenance() {
    // Only the order page gets a link, so the class menu has none.
    AppServer.set("outUrls", "[{\"id\": 1, \"jump_url\": \"http://app.learning-app.example:8080/page/order\"}]");
    MainActivity main = myTab(PARENT, PASSWORD).get();
    // Opening the order page first proves that the links have loaded, so the class tap below is
    // refused for its missing link and not for timing.
    openMenu(main, R.id.tvOrder);
    click(main, R.id.tvMyClass);
    assertEquals("维护中", lastToast());
    assertNull(nextStarted());
  }

  /** Taps a menu item once the links have come (a tap before they have only says 维护中); returns what it opens. */
  private static Intent openMenu(MainActivity main, int id) {
    // A one-element array carries the intent out of the lambda, which cannot assign a local
    // variable.
    Intent[] opened = new Intent[1];
    waitFor("the menu links", () -> {
      // The tap is repeated on every check because taps made before the links arrive start
      // nothing.
      click(main, id);
      return (opened[0] = nextStarted()) != null;
    });
    return opened[0];
  }
}
