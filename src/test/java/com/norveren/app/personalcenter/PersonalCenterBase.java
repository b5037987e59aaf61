package com.norveren.app.personalcenter;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.norveren.app.JobTest;
import com.norveren.app.MainActivity;
import com.norveren.app.R;
import com.norveren.app.center.view.ChoosePhotoDIalogActivity;
import com.norveren.app.center.view.DialogActivity;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the My-tab job tests: the tab from the login screen, dialogs, rows, server posts. */
abstract class PersonalCenterBase extends JobTest {
  /**
   * The only account for which myTab passes true as login's third argument; every other account
   * string, compared case-sensitively, gets false.
   */
  static final String TEACHER = "zhanglaoshi";

  /** Logs in (a parent by phone, a teacher by account) and opens the My tab; the controller drives the main screen's lifecycle. */
  static ActivityController<MainActivity> myTab(String account, String password) {
    ActivityController<MainActivity> main = login(account, password, account.equals(TEACHER));
    click(main.get(), R.id.ll_my);
    return main;
  }

  /**
   * Casts whatever the id finds to TextView, so an absent id gives a NullPointerException and a
   * view of another kind gives a ClassCastException; EditText and Button views pass, since they
   * extend TextView.
   */
  static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /**
   * Searches from the decor view, so it also finds views outside the content layout.
   */
  static String text(Activity activity, int id) {
    return text(activity.getWindow().getDecorView(), id);
  }

  /** The content of the dialog shown last, once it shows and holds the view {@code id}. */
  static View dialog(int id) {
    // The wait checks the id as well as isShowing, because until the app builds the expected
    // dialog the latest one may be an older dialog, or a new one without that view.
    waitFor("a dialog", () -> {
      Dialog dialog = ShadowDialog.getLatestDialog();
      return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
    });
    // Looked up again after the wait rather than captured in the lambda, so a dialog opened in
    // between would be returned instead.
    return ShadowDialog.getLatestDialog().getWindow().getDecorView();
  }

  /** Row {@code pos} of the RecyclerView, scrolled to and laid out. */
  static View row(RecyclerView list, int pos) {
    // scrollToPosition only requests a layout, and the holder exists only after the next layout
    // pass, so the lookup is polled rather than done once.
    list.scrollToPosition(pos);
    waitFor("row " + pos, () -> list.findViewHolderForAdapterPosition(pos) != null);
    return list.findViewHolderForAdapterPosition(pos).itemView;
  }

  /** Hands the child screen's result back to the caller that started it for a result. */
  static void returnResult(Activity caller, Intent started, Activity child) {
    // Robolectric does not carry results between activities by itself. receiveResult finds the
    // request code by matching the intent that was started for a result, so this must be that same
    // intent, and the child's recorded code and data go to the caller's onActivityResult.
    shadowOf(caller).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    // Runs what the caller does with the result before the test looks at it.
    idle();
  }

  /** The next screen started since the last look, passing over the home pop-up; null when none was. */
  static Intent nextStarted() {
    // Each call takes intents off Robolectric's started-activity queue, so skipped DialogActivity
    // intents are gone for later checks. An implicit intent, which has no component, is returned
    // as it is.
    for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
      if (next.getComponent() == null || !next.getComponent().getClassName().equals(DialogActivity.class.getName())) {
        return next;
      }
    }
    return null;
  }

  /** The image address the view was last asked to show (Glide keeps its request in the view's tag). */
  static Object shown(ImageView view) throws Exception {
    // getDeclaredField sees only the fields of the tag's own class, not its superclasses. A null
    // tag throws NullPointerException, and a tag of another class throws NoSuchFieldException,
    // instead of returning.
    Object request = view.getTag();
    Field model = request.getClass().getDeclaredField("model");
    model.setAccessible(true);
    return model.get(request);
  }

  /**
   * Answers the photo chooser that {@code request} opens: takes a photo with the camera or picks one
   * from the album; returns the chooser once it has finished with its result.
   */
  static ChoosePhotoDIalogActivity choosePhoto(Intent request, boolean take) throws Exception {
    // Launched with the app's own request, so the chooser sees the extras the app sent.
    ChoosePhotoDIalogActivity choose = launch(ChoosePhotoDIalogActivity.class, request);
    // The choices sit in a PopupWindow, taken as the application's latest popup, so no other popup
    // may open in between.
    View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    if (take) {
      // Registered before the tap under the authority media, so the camera path's scan request
      // reaches MediaScanner.
      ProviderInfo media = new ProviderInfo();
      media.authority = "media";
      Robolectric.buildContentProvider(MediaScanner.class).create(media);
    }
    popup.findViewById(take ? R.id.tvTake : R.id.tvAbuml).performClick();
    idle();
    // Throws NullPointerException if the tap started nothing for a result.
    Intent asked = shadowOf(choose).getNextStartedActivityForResult().intent;
    Intent answer = null;
    if (take) {
      assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
      // Plays the camera: it writes the photo to the path of the EXTRA_OUTPUT uri. Only the uri's
      // path is used, so it must be a local file uri.
      Files.write(Paths.get(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), photo());
    } else {
      assertEquals(Intent.ACTION_PICK, asked.getAction());
      // nanoTime keeps each uri distinct. A registered ByteArrayInputStream can be read through
      // only once, so a repeated pick, such as the three in the feedback test, must not reuse one.
      Uri picked = Uri.parse("content://media/external/images/media/" + System.nanoTime());
      shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo()));
      // Only the album answer carries data; the camera answer stays null because the photo is
      // already at EXTRA_OUTPUT.
      answer = new Intent().setData(picked);
    }
    shadowOf(choose).receiveResult(asked, Activity.RESULT_OK, answer);
    // The chooser finishes only after it sets its result, so finishing marks the compressed file
    // as ready.
    waitFor("the compressed photo", choose::isFinishing);
    return choose;
  }

  /** The bytes of the compressed photo the chooser handed back, which the app sends. */
  static byte[] compressed(ChoosePhotoDIalogActivity choose) throws Exception {
    // The keyfilepath extra holds a filesystem path; without it Paths.get receives null and
    // throws.
    return Files.readAllBytes(Paths.get(shadowOf(choose).getResultIntent().getStringExtra("keyfilepath")));
  }

  /**
   * The media scanner, which Robolectric lacks: a camera request for a file (target below 30) has it
   * scan the file first; this one keeps the file's uri.
   */
  public static class MediaScanner extends ContentProvider {
    /**
     * Whatever the method, the reply carries EXTRA_STREAM as a file uri built from the second
     * argument, which is used as the file's path.
     */
    @Override public Bundle call(String method, String path, Bundle extras) {
      Bundle scanned = new Bundle();
      scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
      return scanned;
    }

    @Override public boolean onCreate() {
      return true;
    }

    /**
     * The other operations are empty: query, getType and insert give null, and delete and update
     * report zero rows.
     */
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      return null;
    }

    @Override public String getType(Uri uri) {
      return null;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  /** A form POST straight to the server stand-in (test data made through its own rules); returns the reply. */
  static String post(String path, String... kv) throws Exception {
    // kv alternates keys and values and must have an even length, or kv[i + 1] throws. Keys go in
    // raw and only values are URL-encoded, so "userId","1","informationId","1" gives
    // userId=1&informationId=1, and a value "a b" becomes a+b.
    StringBuilder body = new StringBuilder();
    for (int i = 0; i < kv.length; i += 2) {
      body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
    }
    HttpURLConnection c = (HttpURLConnection) new URL("http://app.learning-app.example:8080/user/" + path).openConnection();
    // With output enabled, writing the body turns HttpURLConnection's request into a POST.
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    try (OutputStream out = c.getOutputStream()) {
      out.write(body.toString().getBytes(UTF_8));
    }
    // getInputStream throws IOException on an error status, so such replies fail the test before
    // the assertion runs.
    try (InputStream in = c.getInputStream()) {
      String reply = new String(in.readAllBytes(), UTF_8);
      // Every reply must contain "type":"1" with the value as a string; a numeric 1 fails too. The
      // path and the whole reply form the failure message.
      assertEquals(path + ": " + reply, true, reply.contains("\"type\":\"1\""));
      return reply;
    }
  }

  /** A small PNG from the server stand-in, as a photo. */
  static byte[] photo() throws Exception {
    // Fetched anew on every call, so each pick in choosePhoto gets its own copy of the bytes.
    try (InputStream in = new URL("http://files.example:8080/img/ff9800-240x180.png").openStream()) {
      return in.readAllBytes();
    }
  }
}
