/*
 * Runs one Robolectric test from main, prints each failure's trace, and exits with 0 on success or
 * 1 on any failure. The test starts at StartActivity and steps the main looper in 200 ms slices.
 * It follows each activity the current screen starts, until it reaches LoginActivity or 100 steps
 * pass. On the way it saves splash and intro screenshots; at the end it saves a final screenshot
 * and prints a text dump of the visible view tree.
 */
package com.norveren.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.AppServer;

/**
 * The start command (see README): starts the server stand-in, launches the manifest's launcher
 * activity under Robolectric and lets the app run its own start-up, tapping through the first-run
 * intro as a person would. Prints each screen it reaches and writes screenshots to target/start/.
 */
public class Launcher {

  public static void main(String[] args) {
    Result result = new JUnitCore().run(Screens.class);
    for (Failure f : result.getFailures()) {
      System.err.println(f.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  /** Not a surefire test (nested, name does not end in Test); run only through main(). */
  @RunWith(RobolectricTestRunner.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Config(qualifiers = "w360dp-h640dp-xhdpi")
  public static class Screens {
    /**
     * The output folder comes from the system property start.out, with target/start as the
     * default.
     */
    private final File outDir = new File(System.getProperty("start.out", "target/start"));

    @Test
    public void start() throws Exception {
      outDir.mkdirs();
      AppServer.start();
      Activity activity = Robolectric.buildActivity(com.norveren.app.center.view.StartActivity.class).setup().get();
      boolean splashShown = false;
      // At most 100 steps of 200 ms of looper time, about 20 seconds of app time; after that,
      // whatever screen is current gets recorded.
      for (int step = 0; step < 100 && !(activity instanceof com.norveren.app.center.view.LoginActivity); step++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The real sleep gives other threads, such as those carrying server replies, time to post
        // to the main looper.
        Thread.sleep(20);
        TextView countdown = activity.findViewById(R.id.tvJump);
        // The splash is captured once, at the first step where its countdown text is non-empty.
        if (!splashShown && countdown != null && countdown.getText().length() > 0) {
          show(activity, "splash");
          splashShown = true;
        }
        if (activity instanceof StartActivity) {
          ViewPager pager = activity.findViewById(R.id.vp_guide);
          // On a StartActivity, jumps to the pager's last page and then taps bt_enter, as a user
          // who swiped through would.
          pager.setCurrentItem(pager.getAdapter().getCount() - 1);
          shadowOf(Looper.getMainLooper()).idle();
          show(activity, "intro");
          activity.findViewById(R.id.bt_enter).performClick();
        }
        // Only intents started by the current activity are followed; the next screen is built from
        // the class named in the intent's component.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
          @SuppressWarnings("unchecked")
          Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
          activity = Robolectric.buildActivity(cls, next).setup().get();
          shadowOf(Looper.getMainLooper()).idle();
        }
      }
      show(activity, "reached");
      dump(activity.getWindow().getDecorView(), 0);
    }

    private void show(Activity activity, String name) throws Exception {
      View root = activity.getWindow().getDecorView();
      File file = new File(outDir, name + ".png");
      // The bitmap takes the decor view's laid-out size, which the fixed qualifiers give a real
      // width and height; the NATIVE graphics mode lets draw produce actual pixels.
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      try (OutputStream out = new FileOutputStream(file)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("screen: " + activity.getClass().getName() + " -> " + file);
    }

    private static void dump(View v, int depth) {
      // Invisible and gone views are skipped along with all their children.
      if (v.getVisibility() != View.VISIBLE) {
        return;
      }
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < depth; i++) sb.append("  ");
      sb.append(v.getClass().getSimpleName());
      if (v.getId() != View.NO_ID) {
        try {
          // getResourceEntryName throws for an id with no resource name, such as one made at run
          // time; the view is then printed without a name.
          sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
        } catch (RuntimeException ignored) {
          // an id without a name
        }
      }
      if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
      System.out.println(sb);
      if (v instanceof ViewGroup) {
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
      }
    }
  }
}
