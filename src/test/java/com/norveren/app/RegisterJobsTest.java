/*
 * Checks registration from the login screen: asking for an SMS code, submitting the form and then
 * logging in with the new account. It also covers each refusal in the order the form checks them
 * and the agreement page loaded from AppServer. toRegister reaches the form through the splash and
 * login, like a real start.
 */
package com.norveren.app;

import static com.norveren.app.StartJobsTest.toLogin;
import static com.norveren.app.StartJobsTest.toastOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.norveren.app.center.view.AddBabyMaterialActivity;
import com.norveren.app.center.view.LoginActivity;
import com.norveren.app.center.view.RegisterActivity;
import com.norveren.app.center.view.RegisterProtocolActivity;
import org.junit.Test;
import standin.AppServer;

/** Register from the login screen, its checks, and the registration agreement. */
public class RegisterJobsTest extends JobTest {
  /**
   * A number AppServer has no account for, unlike PARENT, which the last refusal uses because it
   * is already registered.
   */
  static final String NEW_PHONE = "13900000009";

  static RegisterActivity toRegister() {
    LoginActivity login = toLogin();
    click(login, R.id.tv_register);
    return follow(RegisterActivity.class);
  }

  @Test
  public void aNewParentRegistersThenLogsInWithTheNewAccount() {
    RegisterActivity register = toRegister();
    View root = register.getWindow().getDecorView();
    type(root, R.id.et_phone, NEW_PHONE);
    assertEquals("发送验证码成功", toastOf(() -> click(register, R.id.tv_get_code)));
    TextView getCode = register.findViewById(R.id.tv_get_code);
    assertFalse(getCode.isEnabled());
    // Only the suffix is checked, since the countdown may have ticked by the time the label is
    // read.
    assertTrue(getCode.getText().toString().endsWith("秒后重发"));
    type(root, R.id.et_code, AppServer.lastSmsCode(NEW_PHONE));
    type(root, R.id.et_password, "abc123");
    assertEquals("注册成功", toastOf(() -> click(register, R.id.bt_register)));
    // Registration finishes its own screen and starts login, which the next line follows.
    assertTrue(register.isFinishing());

    LoginActivity login = follow(LoginActivity.class);
    click(login, R.id.tv_stu_account_login);
    LoginJobsTest.loginWith(login, R.id.et_stu_account, NEW_PHONE, R.id.et_stu_password, "abc123");
    // The new account has no child yet, so its first login goes on to the child's form.
    started(AddBabyMaterialActivity.class);
    assertEquals(NEW_PHONE, UserSession.getInstance().getUser().phone);
  }

  @Test
  public void missingOrShortInputAnUntickedAgreementAndServerRefusalsStopTheRegistration() {
    RegisterActivity register = launch(RegisterActivity.class);
    View root = register.getWindow().getDecorView();
    assertEquals("请输入手机号", toastOf(() -> click(register, R.id.tv_get_code)));
    assertEquals("请输入手机号", toastOf(() -> click(register, R.id.bt_register)));
    type(root, R.id.et_phone, NEW_PHONE);
    assertEquals("请输入验证码", toastOf(() -> click(register, R.id.bt_register)));
    type(root, R.id.et_code, "123456");
    assertEquals("请输入密码", toastOf(() -> click(register, R.id.bt_register)));
    type(root, R.id.et_password, "12345");
    // The agreement box starts ticked: this click unticks it, and the next one ticks it again.
    click(register, R.id.cb_agree);
    assertEquals("没有同意协议", toastOf(() -> click(register, R.id.bt_register)));
    click(register, R.id.cb_agree);
    // The agreement is checked before the password length, so the five-character password is
    // refused only after the box is ticked again.
    assertEquals("密码长度至少6位以上", toastOf(() -> click(register, R.id.bt_register)));
    type(root, R.id.et_password, "123456");
    // A complete form is still refused until a code has been requested for the phone.
    assertEquals("请先获取验证码", toastOf(() -> click(register, R.id.bt_register)));

    type(root, R.id.et_phone, PARENT);
    // An already registered number is refused at the code request itself.
    assertEquals("该手机号已注册", toastOf(() -> click(register, R.id.tv_get_code)));
    // The button staying enabled shows that no countdown was started for the refused request.
    assertTrue(register.findViewById(R.id.tv_get_code).isEnabled());
    assertFalse(register.isFinishing());
  }

  @Test
  public void theRegistrationAgreementShowsTheServersText() {
    RegisterActivity register = toRegister();
    click(register, R.id.ll_agree);
    RegisterProtocolActivity agreement = follow(RegisterProtocolActivity.class);
    assertEquals("注册协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
    TextView text = agreement.findViewById(R.id.tv);
    // The agreement text arrives from AppServer after the screen opens, so the test waits before
    // reading it.
    waitFor("the agreement", () -> text.getText().length() > 0);
    assertTrue(text.getText().toString(), text.getText().toString().startsWith("家校通用户注册协议"));
    assertTrue(text.getText().toString().contains("2. 请妥善保管账号和密码。"));
    click(agreement, R.id.iv_back);
    assertTrue(agreement.isFinishing());
  }
}
