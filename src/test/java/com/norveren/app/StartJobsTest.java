/*
 * Checks the app's start. The splash counts down, loads the start image chosen for the screen
 * size, and then opens the intro, login or the main screen. The choice depends on the version
 * stored under FIRST_START_KEY and on the session. The static helpers runSplash, nextScreen,
 * splashOpens, toLogin and toastOf are shared with the other test classes through static imports.
 * Storing VERSION first is what lets a run skip the intro.
 */
package com.norveren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.bumptech.glide.request.GenericRequest;
import com.norveren.app.center.view.LoginActivity;
import com.norveren.app.common.util.PrefsUtils;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the app's start: the splash, the intro, and the way on to login or the main screen. */
public class StartJobsTest extends JobTest {
  /**
   * The splash is center.view.StartActivity. The intro that the intro test follows is the other
   * StartActivity, in this package.
   */
  static final Class<com.norveren.app.center.view.StartActivity> SPLASH = com.norveren.app.center.view.StartActivity.class;
  static final String FIRST_START_KEY = com.norveren.app.center.view.StartActivity.FIRST_START_KEY;
  /** The manifest's versionCode. */
  static final int VERSION = 1;

  /** Runs the launcher screen to its end; returns the countdown texts it showed. */
  static List<String> runSplash(Activity[] splash) {
    // The one-element array hands the launched splash back to the caller next to the returned
    // list.
    splash[0] = launch(SPLASH);
    TextView jump = splash[0].findViewById(R.id.tvJump);
    waitFor("the countdown", () -> jump.getText().length() > 0);
    List<String> shown = new ArrayList<>();
    // Samples the label every 100 ms for 3.5 s, 35 samples in all, and records a text only when it
    // differs from the last one recorded. The list therefore holds each distinct value once, in
    // order.
    for (int ms = 0; ms < 3500; ms += 100) {
      if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(jump.getText().toString())) {
        shown.add(jump.getText().toString());
      }
      // The countdown label must stay disabled at every sample.
      assertFalse("the countdown is no button", jump.isEnabled());
      idleFor(100);
    }
    return shown;
  }

  /** Waits for the next screen started and returns its class name. */
  static String nextScreen() {
    Intent[] next = new Intent[1];
    // The lambda stores the intent in the array so it can be read after waitFor returns. Each
    // getNextStartedActivity call consumes one started intent.
    waitFor("a started screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    return next[0].getComponent().getClassName();
  }

  /** The launcher screen run to its end, past the intro; returns the class of the screen it opens. */
  static String splashOpens() {
    // Storing the current version marks the intro as seen, so the splash goes straight on to login
    // or the main screen.
    PrefsUtils.putInt(FIRST_START_KEY, VERSION);
    runSplash(new Activity[1]);
    return nextScreen();
  }

  /** From the app's start to the login screen (not the first run, nobody logged in). */
  static LoginActivity toLogin() {
    PrefsUtils.putInt(FIRST_START_KEY, VERSION);
    runSplash(new Activity[1]);
    return follow(LoginActivity.class);
  }

  /** Does the action and waits for the toast it shows. */
  static String toastOf(Runnable action) {
    // Clearing toasts first keeps a toast from an earlier step from being returned.
    ShadowToast.reset();
    action.run();
    waitFor("a toast", () -> lastToast() != null);
    return lastToast();
  }

  /** Three seconds counted down (the first second shows 3, or 2 once a moment has passed). */
  static void assertCountsDown(List<String> shown) {
    assertEquals(shown.toString(), 3, shown.size());
    // Three values are needed, either "3","2","1" or "2","1","0", depending on whether the first
    // sample came before or after the first tick.
    assertTrue(shown.toString(), shown.equals(Arrays.asList("3", "2", "1")) || shown.equals(Arrays.asList("2", "1", "0")));
  }

  @Test
  @Config(qualifiers = "w400dp-h700dp-xxhdpi")
  public void splashShowsTheBestFittingStartPageCountsDownAndGoesOnWithOrWithoutNetwork() throws Exception {
    PrefsUtils.putInt(FIRST_START_KEY, VERSION);
    Activity[] splash = new Activity[1];
    assertCountsDown(runSplash(splash));
    // a 1200x2100 screen: of 720*1280 and 1080*1920 the second fits best
    ImageView image = splash[0].findViewById(R.id.ivImage);
    // The expected image is checked on the Glide request stored as the view's tag, by reading that
    // request's private model field through reflection.
    Field model = GenericRequest.class.getDeclaredField("model");
    model.setAccessible(true);
    assertEquals("http://files.example:8080/img/26d6cc-1080x1920.png", model.get(image.getTag()));
    assertTrue(splash[0].isFinishing());
    assertEquals(LoginActivity.class.getName(), nextScreen());

    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // Without an active network the splash shows its no-network toast and still goes on to login.
    shadowOf(cm).setActiveNetworkInfo(null);
    assertCountsDown(runSplash(splash));
    assertEquals("没有网络", lastToast());
    assertEquals(LoginActivity.class.getName(), nextScreen());
  }

  @Test
  public void introShowsItsFourPagesOnFirstRunAndAfterAnUpgradeThenLogin() {
    // A stored value of -1 means nothing was stored and the key is left unset, which is a first
    // run. VERSION - 1 stands for an older install. Both must show the intro, and both must store
    // VERSION afterwards.
    for (int stored : new int[] {-1, VERSION - 1}) {
      if (stored != -1) {
        PrefsUtils.putInt(FIRST_START_KEY, stored);
      }
      runSplash(new Activity[1]);
      StartActivity intro = follow(StartActivity.class);
      assertEquals(VERSION, PrefsUtils.getInt(FIRST_START_KEY, -1));
      ViewPager pager = intro.findViewById(R.id.vp_guide);
      assertEquals(4, pager.getAdapter().getCount());
      View enter = null;
      for (int page = 0; page < 4; page++) {
        pager.setCurrentItem(page);
        idle();
        for (Fragment f : intro.getSupportFragmentManager().getFragments()) {
          // Each page fragment carries its index under "id". Only page 3, the last of four, shows
          // the enter button.
          boolean last = f.getArguments().getInt("id") == 3;
          assertEquals(last, f.getView().findViewById(R.id.bt_enter).getVisibility() == View.VISIBLE);
          // Keeps the last page's button; the other pages leave enter unchanged.
          enter = last ? f.getView().findViewById(R.id.bt_enter) : enter;
        }
      }
      enter.performClick();
      idle();
      assertTrue(intro.isFinishing());
      assertEquals(LoginActivity.class.getName(), nextScreen());
    }
  }

  @Test
  public void aLoggedInUserWithAChildOrATeacherGoesFromTheSplashStraightToTheMainScreen() {
    // Logging in directly stores the session that the following splash run finds.
    LoginActivity login = launch(LoginActivity.class);
    click(login, R.id.tv_stu_account_login);
    type(login.getWindow().getDecorView(), R.id.et_stu_account, PARENT);
    type(login.getWindow().getDecorView(), R.id.et_stu_password, PASSWORD);
    click(login, R.id.bt_login);
    started(MainActivity.class);
    assertEquals(MainActivity.class.getName(), splashOpens());

    login = launch(LoginActivity.class);
    click(login, R.id.tv_stu_tea_login);
    type(login.getWindow().getDecorView(), R.id.et_teacher_account, "zhanglaoshi");
    type(login.getWindow().getDecorView(), R.id.et_teacher_password, PASSWORD);
    click(login, R.id.bt_login);
    started(MainActivity.class);
    assertEquals(MainActivity.class.getName(), splashOpens());

    // a parent without a child is sent back to login (then on to add one)
    login = launch(LoginActivity.class);
    click(login, R.id.tv_stu_account_login);
    type(login.getWindow().getDecorView(), R.id.et_stu_account, NEW_PARENT);
    type(login.getWindow().getDecorView(), R.id.et_stu_password, PASSWORD);
    click(login, R.id.bt_login);
    started(com.norveren.app.center.view.AddBabyMaterialActivity.class);
    assertEquals(LoginActivity.class.getName(), splashOpens());
  }
}
