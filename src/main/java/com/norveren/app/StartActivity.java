/*
 * Hosts the intro pager, whose pages come from CenterPagerAdapter. The intro is left only through
 * enterApp, which the last GuideFragment page calls, and the stored session decides where it
 * leads.
 */
package com.norveren.app;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.norveren.app.center.adapter.CenterPagerAdapter;
import com.norveren.app.center.model.User;
import com.norveren.app.center.view.LoginActivity;
import com.norveren.app.common.base.BaseActivity;

/**
 * Intro shown on the first run and after an upgrade (opened by the splash,
 * center.view.StartActivity): the four guide pages, then on to login or the main screen.
 */
public class StartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_guide);
        pager.setAdapter(new CenterPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Leaves the intro the way the splash routes: a logged-in user with a child (or a teacher)
     * goes to the main screen, everyone else to login.
     */
    public void enterApp() {
        User user = UserSession.getInstance().getUser();
        // getUser never returns null, so a logged-out session still reaches this test with an
        // empty User and goes to login. A stuInfo or flag above 0 is what admits a user to the
        // main screen.
        if (UserSession.getInstance().isLoggedIn() && (user.stuInfo > 0 || user.flag > 0)) {
            openActivity(MainActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
        // Finishing takes the intro off the back stack, so Back from the next screen does not
        // return to it.
        finish();
    }
}
