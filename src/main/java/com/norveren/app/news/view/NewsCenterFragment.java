/*
 * initView adds NewsFragment to fl_content through the child fragment manager. The tab listeners
 * then call switchTab, which flips the tabs' enabled state, hides the current fragment, and shows
 * or adds the target. currentFragment is the state that initView and switchTab share. switchTab
 * hides it without a null check, so initView must run before any tap. Becoming visible again, or
 * an outside call to refreshConversations, makes NewsFragment reload its conversations.
 */
package com.norveren.app.news.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.norveren.app.R;
import com.norveren.app.center.view.BaseFragment;

/**
 * Fragment form of the news screen. Its two tabs swap NewsFragment and AddressListFragment in its
 * child fragment manager.
 */
public class NewsCenterFragment extends BaseFragment {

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
    Fragment currentFragment;
    private NewsFragment newsFragment;
    private AddressListFragment addressListFragment;


    @Override
    protected void initView() {
        // Fresh instances are made each time initView runs; the old child fragments are not looked
        // up.
        newsFragment = new NewsFragment();
        addressListFragment = new AddressListFragment();
        // The child manager keeps these fragments tied to this fragment's lifecycle, not the
        // activity's.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.add(R.id.fl_content, newsFragment).commit();
        // currentFragment is set right after commit. The transaction runs later, but switchTab
        // only reads the field.
        currentFragment = newsFragment;
        // Only the news tab is disabled here; the address tab keeps whatever enabled state the
        // layout gives it.
        mRlNews.setEnabled(false);
        mTvNews.setEnabled(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mRlNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a disabled tab never reaches this listener, so switchTab is never asked
                // to show the fragment already shown.
                switchTab(newsFragment);
            }
        });
        mRlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(addressListFragment);
            }
        });
    }

    /**
     * Shows the conversations or the contacts in fl_content. The shown tab is disabled, so it
     * takes no taps; fragments are added once and afterwards only hidden and shown.
     */
    private void switchTab(Fragment to) {
        // One flag sets both pairs. For example, with to = addressListFragment, news is false, so
        // the news views become enabled and the address views become disabled.
        boolean news = to == newsFragment;
        mRlNews.setEnabled(!news);
        mTvNews.setEnabled(!news);
        mRlAddress.setEnabled(news);
        mTvAddress.setEnabled(news);
        // The outgoing fragment is hidden, not removed, so it keeps its state for the next switch.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction().hide(currentFragment);
        // isAdded is true for each fragment once its first add has run, so later switches only
        // show it.
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(R.id.fl_content, to);
        }
        transaction.commit();
        // This is updated after the commit is queued, so the next switch hides the fragment just
        // shown.
        currentFragment = to;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The refresh happens only when this fragment becomes visible, and it is skipped if
        // initView has not created newsFragment yet.
        if(!hidden&&newsFragment!=null){
            newsFragment.refreshConversations();
        }
    }

    @Override
    protected int getLayoutId() {
        // BaseFragment inflates this layout, and the ids bound above come from it.
        return R.layout.fragment_news_center;
    }


    /**
     * This is a public entry point for refreshing the conversation list; it does nothing until
     * initView has run.
     */
    public void refreshConversations(){
        if(newsFragment!=null){

            newsFragment.refreshConversations();
        }
    }
}
