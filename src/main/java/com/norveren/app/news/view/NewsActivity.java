/*
 * Hosts two tabs in fl_content, a NewsFragment and an AddressListFragment, under a translucent
 * status bar, with buttons that close the screen or open MainActivity. showNewsTab and
 * showAddressTab disable the chosen tab's views, enable the other tab's, and call switchFragment.
 * switchFragment adds a fragment the first time it is shown and afterwards only hides the previous
 * one and shows it again. currentFragment records what is showing, so switching to it again does
 * nothing. onCreate builds new fragment instances on every creation, so it first removes any
 * fragments the framework restored into fl_content, then shows the news tab.
 */
package com.norveren.app.news.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.MainActivity;
import com.norveren.app.R;

public class NewsActivity extends AppCompatActivity {

    /**
     * Both tab fragments are created fresh in onCreate and kept for the activity's lifetime.
     */
    private NewsFragment newsFragment;
    private AddressListFragment addressListFragment;
    @Bind(R.id.iv_my)
    ImageView mIvMy;
    @Bind(R.id.tv_news)
    TextView mTvNews;
    @Bind(R.id.rl_news)
    RelativeLayout mRlNews;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.rl_address)
    RelativeLayout mRlAddress;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    /**
     * This starts null, so the first showNewsTab call always goes ahead.
     */
    Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag is set before setContentView, while the window is being set up.
        setTranslucentStatusBar();
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        newsFragment = new NewsFragment();
        addressListFragment = new AddressListFragment();
        // Tabs the system restored after a recreation go, so only the new ones fill fl_content.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_content) {
                restored.remove(fragment);
            }
        }
        // commit runs later on the main thread, but transactions run in commit order, so this
        // removal comes before the add made by showNewsTab.
        restored.commit();
        // Here currentFragment is null and newsFragment is not added yet, so switchFragment takes
        // the add branch.
        showNewsTab();
    }

    private void switchFragment(Fragment from, Fragment to) {
        // Switching to the fragment already shown returns early, so it is never added twice.
        if (currentFragment != to) {
            currentFragment = to;
            if (to != null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                if (!to.isAdded()) {
                    if (from != null) {
                        // hide keeps the outgoing fragment attached with its state, so switching
                        // back only needs show.
                        transaction.hide(from);
                    }
                    // The add branch runs the first time each tab is chosen; after that, the
                    // fragment counts as added.
                    transaction.add(R.id.fl_content, to).commit();
                } else {
                    if (from != null) {
                        transaction.hide(from);
                    }
                    transaction.show(to).commit();
                }

            }
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_my, R.id.rl_address, R.id.rl_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // finish closes only this activity; the tab fragments go with it.
                finish();
                break;
            case R.id.iv_my:
                // MainActivity opens on top, and this activity stays in the back stack.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_address:
                showAddressTab();
                break;
            case R.id.rl_news:
                showNewsTab();
                break;
            default:
                break;
        }
    }

    public void showNewsTab() {
        // The shown tab's container and text are disabled, so they ignore taps and can render a
        // selected look.
        mRlNews.setEnabled(false);
        mTvNews.setEnabled(false);
        mRlAddress.setEnabled(true);
        mTvAddress.setEnabled(true);
        // addressListFragment is passed as from even before it was ever added; switchFragment
        // hides it only if it is not null.
        switchFragment(addressListFragment, newsFragment);
    }

    public void showAddressTab() {
        mRlNews.setEnabled(true);
        mTvNews.setEnabled(true);
        mRlAddress.setEnabled(false);
        mTvAddress.setEnabled(false);
        // The address tab is the reverse of showNewsTab: news views are enabled, address views are
        // disabled, and the fragments swap.
        switchFragment(newsFragment, addressListFragment);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatusBar() {
        // Only KitKat (API 19) and later get the flag; older versions keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
