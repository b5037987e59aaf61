package com.norveren.app.news.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.norveren.app.R;
import com.norveren.app.center.view.BaseFragment;

/**
 * Fragment form of the news screen. It holds only NewsFragment, in its child fragment manager.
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
        newsFragment = new NewsFragment();
        // The child manager ties NewsFragment to this fragment's lifecycle rather than the
        // activity's.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.add(R.id.fl_content, newsFragment).commit();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes conversations each time this fragment is shown again. Before initView,
        // newsFragment is null and nothing happens.
        if(!hidden&&newsFragment!=null){
            newsFragment.refreshConversations();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_center;
    }


    /**
     * Only refreshes the conversation list. It does nothing until initView has created
     * newsFragment.
     */
    public void initStatusBar(){
        if(newsFragment!=null){

            newsFragment.refreshConversations();
        }
    }
}
