/*
 * Follows a parent with no child from login through the child's form and the interests grid to the
 * main screen. It also checks the form's refusals. pick opens one of the form's picker popups and
 * chooses a row, and every grade, city and area value in these tests comes through it. After each
 * step the tests check the stored user in AppServer's state as well as the screen.
 */
package com.norveren.app;

import static com.norveren.app.StartJobsTest.toLogin;
import static com.norveren.app.StartJobsTest.toastOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.norveren.app.center.view.AddBabyMaterialActivity;
import com.norveren.app.center.view.LoginActivity;
import com.norveren.app.center.view.SelectedHobbyActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import standin.AppServer;

/** A new user's first login: add a child, choose interests, then the main screen. */
public class NewUserJobsTest extends JobTest {

  /** Taps a picker field and picks the row at {@code position} of the list it pops up. */
  static void pick(AddBabyMaterialActivity add, int field, int position) {
    // The popup is shown after the click, so the test waits until the application's latest popup
    // window exists and is showing before using it.
    click(add, field);
    waitFor("the picker", () -> {
      PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
      return popup != null && popup.isShowing();
    });
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    ListView list = popup.getContentView().findViewById(R.id.lv_add);
    // The row view is built by the adapter with no recycled view, and the position is also passed
    // as the item id.
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    idle();
    // A pick must close the popup, otherwise the next pick would find the same window still open.
    assertFalse(popup.isShowing());
  }

  static String text(AddBabyMaterialActivity add, int id) {
    return ((TextView) add.findViewById(id)).getText().toString();
  }

  /**
   * NEW_PARENT has no child, so a successful login leads to the child's form instead of the main
   * screen.
   */
  static AddBabyMaterialActivity newParentLogsIn() {
    LoginActivity login = toLogin();
    click(login, R.id.tv_stu_account_login);
    LoginJobsTest.loginWith(login, R.id.et_stu_account, NEW_PARENT, R.id.et_stu_password, PASSWORD);
    return follow(AddBabyMaterialActivity.class);
  }

  @Test
  public void aNewParentAddsAChildAndChoosesInterestsThenReachesTheMainScreen() {
    AddBabyMaterialActivity add = newParentLogsIn();
    type(add.getWindow().getDecorView(), R.id.et_baby_name, "小红");
    pick(add, R.id.tv_grade, 2);
    assertEquals("三年级", text(add, R.id.tv_grade));
    pick(add, R.id.tv_city, 1);
    assertEquals("上海市", text(add, R.id.tv_city));
    pick(add, R.id.tv_area, 0);
    assertEquals("浦东新区", text(add, R.id.tv_area));
    click(add, R.id.rb_dad);
    click(add, R.id.rb_girl);
    click(add, R.id.bt_next);
    SelectedHobbyActivity hobbies = follow(SelectedHobbyActivity.class);
    // The "(?s)" flag lets "." match line breaks in the stored JSON. With the clicks above,
    // rb_girl gives "Sex":"2", rb_dad gives "Parent":"1", and Shanghai's first area gives
    // "AreaID":"201".
    assertTrue(AppServer.state("users"), AppServer.state("users").matches(
        "(?s).*\"StuName\":\"小红\",\"Phone\":\"13800000002\",\"Grade\":\"三年级\",\"Sex\":\"2\",\"Parent\":\"1\",\"AreaID\":\"201\".*"));
    // Once the child is saved, the session user's stuInfo reads 1.
    assertEquals(1, UserSession.getInstance().getUser().stuInfo);

    GridView grid = hobbies.findViewById(R.id.gv);
    waitFor("the interests", () -> grid.getAdapter().getCount() == 4);
    // Confirming with nothing chosen is refused.
    assertEquals("请选择兴趣标签", toastOf(() -> click(hobbies, R.id.tv_right)));
    // Grid positions 1 and 3 end up stored as hobbies "2" and "4" below, one more than each
    // position in this data.
    for (int position : new int[] {1, 3}) {
      grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }
    idle();
    // A chosen tile shows its name view in the selected state.
    assertTrue(grid.getChildAt(1).findViewById(R.id.tv_name).isSelected());
    click(hobbies, R.id.tv_right);
    MainActivity main = follow(MainActivity.class);
    assertTrue(hobbies.isFinishing());
    assertTrue(AppServer.state("users"), AppServer.state("users").contains("\"hobbies\":[\"2\",\"4\"]"));
    waitFor("the home page", () -> ((ListView) main.findViewById(R.id.lv_notice)).getCount() > 0);
    assertFalse(main.findViewById(R.id.ll_school).isShown());
  }

  @Test
  public void theChildsFormRefusesMissingPicksAndEmojiAndANewCityClearsTheArea() {
    // Launched without a login, because only the form's own checks are under test.
    AddBabyMaterialActivity add = launch(AddBabyMaterialActivity.class);
    assertEquals("请输入孩子名字", toastOf(() -> click(add, R.id.bt_next)));
    type(add.getWindow().getDecorView(), R.id.et_baby_name, "小红");
    // Typing an emoji after the name leaves the field as it was, so the emoji is filtered out of
    // the input.
    type(add.getWindow().getDecorView(), R.id.et_baby_name, "小红\uD83D\uDE00");
    assertEquals("小红", text(add, R.id.et_baby_name));
    assertEquals("请选择年级", toastOf(() -> click(add, R.id.bt_next)));
    pick(add, R.id.tv_grade, 0);
    assertEquals("请选择城市", toastOf(() -> click(add, R.id.bt_next)));
    // The area picker refuses to open until a city is chosen.
    assertEquals("请先选择城市", toastOf(() -> click(add, R.id.tv_area)));
    pick(add, R.id.tv_city, 1);
    assertEquals("请选择地区", toastOf(() -> click(add, R.id.bt_next)));
    pick(add, R.id.tv_area, 1);
    assertEquals("徐汇区", text(add, R.id.tv_area));
    // Choosing another city clears the area already picked, so the form cannot keep an area that
    // belongs to the old city.
    pick(add, R.id.tv_city, 0);
    assertEquals("", text(add, R.id.tv_area));
    assertEquals("请选择地区", toastOf(() -> click(add, R.id.bt_next)));
    pick(add, R.id.tv_area, 0);
    // The area list now belongs to the new city, so row 0 gives a different area than before.
    assertEquals("海淀区", text(add, R.id.tv_area));
  }
}
