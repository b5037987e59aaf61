/*
 * Drives the login screen the way a user would and checks the toast, the next started screen and
 * UserSession after each step. Most tests reach the screen through the splash with toLogin. The
 * refusal test launches LoginActivity directly. The helpers text, checked and loginWith read and
 * fill the three forms by view id, and other test classes reuse loginWith to get past login. State
 * that must outlive one screen, such as the remember boxes and a reset password, is checked by
 * launching LoginActivity a second time within the same test.
 */
package com.norveren.app;

import static com.norveren.app.StartJobsTest.toLogin;
import static com.norveren.app.StartJobsTest.toastOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.norveren.app.center.view.ForgetPasswordActivity;
import com.norveren.app.center.view.LoginActivity;
import org.junit.Test;
import standin.AppServer;

/** Login by password, by SMS code and as a teacher, the form switches and the forgotten password. */
public class LoginJobsTest extends JobTest {

  /**
   * The cast means id must name a TextView or a subclass such as EditText. An id that is absent
   * from the screen fails with a NullPointerException at getText.
   */
  static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  static boolean checked(Activity a, int id) {
    return ((CheckBox) a.findViewById(id)).isChecked();
  }

  /**
   * The same bt_login serves all three forms, so the caller first selects the form that owns
   * accountId and passwordId. The phone form needs no click because it shows on entry.
   */
  static void loginWith(LoginActivity login, int accountId, String account, int passwordId, String password) {
    type(login.getWindow().getDecorView(), accountId, account);
    type(login.getWindow().getDecorView(), passwordId, password);
    click(login, R.id.bt_login);
  }

  @Test
  public void parentLogsInWithPhoneAndPasswordAndTheRememberBoxFillsTheFormNextTime() {
    LoginActivity login = toLogin();
    // The phone and SMS code form shows first (see assertForm in the switching test), so the
    // account form has to be chosen before its fields are used.
    click(login, R.id.tv_stu_account_login);
    // The box must be ticked before logging in, because the relaunch below expects the form to
    // come back filled.
    click(login, R.id.cb_stu_mark);
    loginWith(login, R.id.et_stu_account, PARENT, R.id.et_stu_password, PASSWORD);
    started(MainActivity.class);
    assertTrue(UserSession.getInstance().isLoggedIn());
    assertEquals("王妈妈", UserSession.getInstance().getUser().name);

    // A new LoginActivity has to read the remembered values back, which shows they outlive the
    // screen that stored them.
    login = launch(LoginActivity.class);
    click(login, R.id.tv_stu_account_login);
    assertTrue(checked(login, R.id.cb_stu_mark));
    assertEquals(PARENT, text(login, R.id.et_stu_account));
    assertEquals(PASSWORD, text(login, R.id.et_stu_password));
    // unticked, the form is forgotten
    click(login, R.id.cb_stu_mark);
    // The fields still hold the remembered account and password, so clicking login without typing
    // logs in with them.
    click(login, R.id.bt_login);
    started(MainActivity.class);
    login = launch(LoginActivity.class);
    click(login, R.id.tv_stu_account_login);
    assertFalse(checked(login, R.id.cb_stu_mark));
    assertEquals("", text(login, R.id.et_stu_password));
  }

  @Test
  public void parentLogsInWithAnSmsCodeAndAWrongCodeIsRefusedWithTheServersMessage() {
    LoginActivity login = toLogin();
    type(login.getWindow().getDecorView(), R.id.et_stu_phone, PARENT);
    // toastOf clears earlier toasts first, so this text comes from the send click and not from an
    // older message.
    assertEquals("发送验证码成功", toastOf(() -> click(login, R.id.tv_stud_get_code)));
    TextView getCode = login.findViewById(R.id.tv_stud_get_code);
    assertFalse(getCode.isEnabled());
    // Both 60 and 59 are accepted because the countdown may already have ticked once by the time
    // the label is read.
    assertTrue(getCode.getText().toString().matches("(60|59)秒后重发"));
    // Moving the clock on by the whole 60 s lets the countdown run out, after which the button is
    // enabled and shows its first label again.
    idleFor(60000);
    assertTrue(getCode.isEnabled());
    assertEquals("获取验证码", getCode.getText().toString());

    String code = AppServer.lastSmsCode(PARENT);
    // Whatever code AppServer generated, this types one that differs from it: "111111" if the code
    // was "000000", otherwise "000000". The wrong-code refusal is therefore always reached.
    type(login.getWindow().getDecorView(), R.id.et_stu_code, code.equals("000000") ? "111111" : "000000");
    assertEquals("验证码错误", toastOf(() -> click(login, R.id.bt_login)));
    type(login.getWindow().getDecorView(), R.id.et_stu_code, code);
    click(login, R.id.bt_login);
    started(MainActivity.class);
    assertEquals("手机验证码登录成功", lastToast());
    assertEquals(PARENT, UserSession.getInstance().getUser().phone);
  }

  @Test
  public void teacherLogsInWithAccountAndPasswordAndItsOwnRememberBox() {
    LoginActivity login = toLogin();
    click(login, R.id.tv_stu_tea_login);
    click(login, R.id.cb_teacher_mark);
    loginWith(login, R.id.et_teacher_account, "zhanglaoshi", R.id.et_teacher_password, PASSWORD);
    started(MainActivity.class);
    // The session's user name is not the typed account: "zhanglaoshi" comes back as
    // "zhanglaoshi1001", and a teacher login sets userFlag to 1.
    assertEquals("zhanglaoshi1001", UserSession.getInstance().getUser().getUserName());
    assertEquals(1, UserSession.getInstance().getUserFlag());

    login = launch(LoginActivity.class);
    click(login, R.id.tv_stu_account_login);
    // The parent's account field stays empty, so ticking the teacher's box remembered only the
    // teacher form.
    assertEquals("", text(login, R.id.et_stu_account));
    click(login, R.id.tv_stu_tea_login);
    assertTrue(checked(login, R.id.cb_teacher_mark));
    assertEquals("zhanglaoshi", text(login, R.id.et_teacher_account));
    assertEquals(PASSWORD, text(login, R.id.et_teacher_password));
  }

  /** Asserts which of the three forms shows and what the student/teacher switch offers. */
  static void assertForm(LoginActivity login, int form, String switchText, int switchIcon) {
    // Checks that exactly one of the three layouts is VISIBLE, the one passed as form. The other
    // two must be anything but VISIBLE.
    for (int id : new int[] {R.id.ll_stu_phone_login, R.id.ll_stu_account_login, R.id.ll_teacher_account_login}) {
      assertEquals(id == form, login.findViewById(id).getVisibility() == View.VISIBLE);
    }
    TextView sw = login.findViewById(R.id.tv_stu_tea_login);
    assertEquals(switchText, sw.getText().toString());
    // Index 0 of getCompoundDrawables is the left drawable. Its shadow gives the resource id it
    // was inflated from, which is compared with switchIcon.
    assertEquals(switchIcon, shadowOf(sw.getCompoundDrawables()[0]).getCreatedFromResId());
  }

  @Test
  public void theLoginScreenSwitchesBetweenStudentAndTeacherAndBetweenCodeAndPassword() {
    LoginActivity login = toLogin();
    assertForm(login, R.id.ll_stu_phone_login, "教师登录", R.mipmap.icon_teacher_login);
    click(login, R.id.tv_stu_account_login);
    assertForm(login, R.id.ll_stu_account_login, "教师登录", R.mipmap.icon_teacher_login);
    click(login, R.id.tv_stu_phone_login);
    assertForm(login, R.id.ll_stu_phone_login, "教师登录", R.mipmap.icon_teacher_login);
    click(login, R.id.tv_stu_tea_login);
    assertForm(login, R.id.ll_teacher_account_login, "学员登录", R.mipmap.icon_stu);
    // The forgotten-password and register row is hidden while the teacher form shows.
    assertEquals(View.GONE, login.findViewById(R.id.ll_forget_register).getVisibility());
    // Switching back from the teacher form lands on the account form, not on the phone form the
    // screen opened with.
    click(login, R.id.tv_stu_tea_login);
    assertForm(login, R.id.ll_stu_account_login, "教师登录", R.mipmap.icon_teacher_login);
    click(login, R.id.tv_stu_tea_login);
    assertForm(login, R.id.ll_teacher_account_login, "学员登录", R.mipmap.icon_stu);
  }

  @Test
  public void aForgottenPasswordIsResetBySmsCodeThenTheNewOneLogsIn() {
    LoginActivity login = toLogin();
    click(login, R.id.tv_forget);
    ForgetPasswordActivity forget = follow(ForgetPasswordActivity.class);
    View root = forget.getWindow().getDecorView();
    type(root, R.id.et_phone, PARENT);
    assertEquals("发送验证码成功", toastOf(() -> click(forget, R.id.tv_get_code)));
    type(root, R.id.et_code, AppServer.lastSmsCode(PARENT));
    type(root, R.id.et_password, "654321");
    assertEquals("密码重置成功", toastOf(() -> click(forget, R.id.bt_submit)));
    // On success the reset screen finishes itself and returns to login.
    assertTrue(forget.isFinishing());

    LoginActivity again = launch(LoginActivity.class);
    click(again, R.id.tv_stu_account_login);
    // The old password is refused after the reset, so the new password has replaced it on
    // AppServer.
    assertEquals("密码错误", toastOf(() -> loginWith(again, R.id.et_stu_account, PARENT, R.id.et_stu_password, PASSWORD)));
    loginWith(again, R.id.et_stu_account, PARENT, R.id.et_stu_password, "654321");
    started(MainActivity.class);
  }

  @Test
  public void missingInputIsRefusedWithTheCodesMessageAndAServerRefusalWithItsOwn() {
    LoginActivity login = launch(LoginActivity.class);
    assertEquals("请输入手机号", toastOf(() -> click(login, R.id.tv_stud_get_code)));
    assertEquals("请输入手机号", toastOf(() -> click(login, R.id.bt_login)));
    type(login.getWindow().getDecorView(), R.id.et_stu_phone, PARENT);
    assertEquals("请输入验证码", toastOf(() -> click(login, R.id.bt_login)));
    // A code typed without one having been requested is refused before it is checked against
    // anything.
    assertEquals("请先获取验证码", toastOf(() -> loginWith(login, R.id.et_stu_phone, PARENT, R.id.et_stu_code, "123456")));

    click(login, R.id.tv_stu_account_login);
    assertEquals("请输入手机号", toastOf(() -> click(login, R.id.bt_login)));
    assertEquals("请输入密码", toastOf(() -> loginWith(login, R.id.et_stu_account, PARENT, R.id.et_stu_password, "")));
    // Both fields are filled here, so this refusal comes from AppServer, for a number it has no
    // account for.
    assertEquals("该手机号未注册", toastOf(() -> loginWith(login, R.id.et_stu_account, "13900000000", R.id.et_stu_password, PASSWORD)));

    click(login, R.id.tv_stu_tea_login);
    assertEquals("请输入账号", toastOf(() -> click(login, R.id.bt_login)));
    assertEquals("请输入密码", toastOf(() -> loginWith(login, R.id.et_teacher_account, "zhanglaoshi", R.id.et_teacher_password, "")));
    assertEquals("密码错误", toastOf(() -> loginWith(login, R.id.et_teacher_account, "zhanglaoshi", R.id.et_teacher_password, "654321")));
    // None of the refusals above left a logged-in session behind.
    assertFalse(UserSession.getInstance().isLoggedIn());

    ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class);
    View root = forget.getWindow().getDecorView();
    // With no phone typed, asking for a code is refused at once.
    assertEquals("请输入手机号", toastOf(() -> click(forget, R.id.tv_get_code)));
    type(root, R.id.et_phone, PARENT);
    assertEquals("请先输入验证码", toastOf(() -> click(forget, R.id.bt_submit)));
    type(root, R.id.et_code, "123456");
    assertEquals("请先输入新密码", toastOf(() -> click(forget, R.id.bt_submit)));
    type(root, R.id.et_password, "12345");
    // Five characters fail the minimum of six. The checks run in this order: code present, new
    // password present, length, then whether a code was requested.
    assertEquals("密码长度必须大于等于6位", toastOf(() -> click(forget, R.id.bt_submit)));
    type(root, R.id.et_password, "654321");
    assertEquals("请先获取验证码", toastOf(() -> click(forget, R.id.bt_submit)));
  }
}
