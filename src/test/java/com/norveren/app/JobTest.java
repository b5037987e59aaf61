/*
 * Shared base for Robolectric tests of whole user flows. Before each test it resets AppServer and
 * EMClient and nulls static singletons, so no session, chat helper or toast carries over; after
 * each test it drains the main looper. The helpers drive screens as a person would. launch builds
 * an activity, and click and type act on views. started and follow pick up the next screen the app
 * starts, waitFor polls until replies from other threads land, and login goes through
 * LoginActivity to the main screen.
 */
package com.norveren.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import com.hyphenate.chat.EMClient;
import com.norveren.app.center.view.LoginActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import standin.AppServer;

/**
 * Base of the job tests: a fresh server stand-in, IM cloud and app state for each test, and the
 * waits that let replies from the network threads reach the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
  /**
   * Shared test credentials, passed to loginAs and login.
   */
  public static final String PARENT = "13800000001";
  public static final String NEW_PARENT = "13800000002";
  public static final String PASSWORD = "123456";

  @Before
  public void resetWorld() throws Exception {
    AppServer.reset();
    EMClient.reset();
    // The fields are cleared by name through reflection; if one is renamed, getDeclaredField
    // throws NoSuchFieldException and every test fails in setup.
    clearStatic(UserSession.class, "instance");
    clearStatic(com.norveren.app.chatuidemo.ChatHelper.class, "instance");
    clearStatic(com.norveren.app.chatuidemo.ui.ChatUiHelper.class, "instance");
    clearStatic(com.norveren.app.common.util.ToastUtils.class, "toast");
  }

  /**
   * Runs what a test's last taps posted: ButterKnife re-enables clicks in a posted task, and its
   * flag is static, so a test that ended right after a click would leave the next one deaf.
   */
  @After
  public void settle() {
    idle();
  }

  private static void clearStatic(Class<?> cls, String name) throws Exception {
    Field f = cls.getDeclaredField(name);
    // setAccessible lets reflection write the field whatever its access modifier, and a null
    // target means the field is static.
    f.setAccessible(true);
    f.set(null, null);
  }

  /** Runs what is due on the main looper now. */
  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Lets the main looper's clock run on, e.g. through a countdown. */
  public static void idleFor(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** Idles the main looper until the condition holds (replies come from other threads). */
  public static void waitFor(String what, BooleanSupplier condition) {
    // Polls for up to 20 seconds. Each round runs the due main-looper tasks, checks the condition,
    // then sleeps 20 ms so other threads can post. On time-out the test fails with the description
    // given.
    long end = System.currentTimeMillis() + 20000;
    while (System.currentTimeMillis() < end) {
      idle();
      if (condition.getAsBoolean()) {
        return;
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
    fail("timed out waiting for " + what);
  }

  public static <T extends Activity> T launch(Class<T> cls) {
    return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
  }

  public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
    // setup() takes the activity through create, start, post-create, resume and visible; idle then
    // runs whatever those steps posted.
    T activity = Robolectric.buildActivity(cls, intent).setup().get();
    idle();
    return activity;
  }

  /**
   * Waits until a screen of class {@code expected} is started (screens started meanwhile of other
   * classes, such as the home pop-up, are passed over), and brings it up.
   */
  public static <T extends Activity> T follow(Class<T> expected) {
    return launch(expected, started(expected));
  }

  /** Waits until a screen of class {@code expected} is started and returns its intent. */
  public static Intent started(Class<? extends Activity> expected) {
    // A one-element array lets the lambda hand the found intent out, since a captured local must
    // be effectively final.
    Intent[] found = new Intent[1];
    waitFor("a started " + expected.getSimpleName(), () -> {
      Intent next;
      // Each started intent leaves the queue as it is read, so intents for other classes are
      // dropped for good and a later call won't see them.
      while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
        if (next.getComponent() != null && expected.getName().equals(next.getComponent().getClassName())) {
          found[0] = next;
          return true;
        }
      }
      return false;
    });
    return found[0];
  }

  public static void type(View root, int id, String text) {
    ((EditText) root.findViewById(id)).setText(text);
  }

  public static void click(View root, int id) {
    View v = root.findViewById(id);
    // A missing view fails with its id instead of a NullPointerException.
    assertNotNull("no view " + id, v);
    v.performClick();
    idle();
  }

  public static void click(Activity activity, int id) {
    click(activity.getWindow().getDecorView(), id);
  }

  public static String lastToast() {
    return ShadowToast.getTextOfLatestToast();
  }

  /** Logs in with phone and password through the login screen, as a person does. */
  public static MainActivity loginAs(String phone, String password) {
    // Uses the parent form; get() returns the main screen already set up.
    return login(phone, password, false).get();
  }

  /**
   * Logs in through the login screen: a parent with phone and password, a teacher through the
   * teacher form. The controller drives the main screen's lifecycle.
   */
  public static ActivityController<MainActivity> login(String account, String password, boolean teacher) {
    LoginActivity login = launch(LoginActivity.class);
    View root = login.getWindow().getDecorView();
    // The first tap selects the teacher or the parent form, which decides which fields receive the
    // account and password.
    click(login, teacher ? R.id.tv_stu_tea_login : R.id.tv_stu_account_login);
    type(root, teacher ? R.id.et_teacher_account : R.id.et_stu_account, account);
    type(root, teacher ? R.id.et_teacher_password : R.id.et_stu_password, password);
    click(login, R.id.bt_login);
    // The main screen is built from the intent the login screen itself started, so it gets the
    // extras the app set.
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
    idle();
    return main;
  }

  /**
   * A pull to refresh: the layout shows its spinner and tells its listener (which it does at the
   * end of the spinner's animation, which runs only when drawn, so it is told here).
   */
  public static void pull(SwipeRefreshLayout layout) {
    layout.setRefreshing(true);
    try {
      // The listener is read from the support library's field mListener by reflection; if that
      // field is renamed, this helper fails with an AssertionError.
      Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
      listener.setAccessible(true);
      ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    idle();
  }
}
