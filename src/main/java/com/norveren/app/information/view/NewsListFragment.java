/*
 * Shows a paged, pull-to-refresh list of news for one channel page inside a parent AskFragment,
 * and opens a detail screen when an item is tapped. Every load goes through NewsListPresenter,
 * whose callback hands results to showNews, which replaces or extends newsList, the list the
 * adapter shows. pageIndex, totalPage and searchKeyword are shared by the start, broadcast,
 * refresh and scroll paths. onStart and a "citychange" broadcast reload page 1, at once if this
 * page is the parent's current one, otherwise after a delay staggered by position. After a detail
 * screen closes, the tapped item's counters are updated in place instead of reloading.
 */
package com.norveren.app.information.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.view.AskFragment;
import com.norveren.app.common.util.UiUtils;
import com.norveren.app.information.adapter.NewsListAdapter;
import com.norveren.app.information.callback.NewsListView;
import com.norveren.app.information.callback.OnPositionClickListener;
import com.norveren.app.information.model.MyTypes;
import com.norveren.app.information.model.NewsListModel;
import com.norveren.app.information.presenter.NewsListPresenter;
import com.norveren.app.information.widget.WithEmptyViewRecycleView;
import com.norveren.app.personalcenter.wedget.DividerItemDecoration2;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends InformationBaseFragment implements OnPositionClickListener {

    @Bind(R.id.rvNewRecycleView)
    WithEmptyViewRecycleView mRvNewRecycleView;
    @Bind(R.id.emptyView)
    View emptyView;
    @Bind(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;

    private NewsListAdapter adapter;

    private NewsListPresenter presenter;

    /**
     * Owned here and handed to the adapter by reference, so changing this list and then notifying
     * the adapter is how the screen updates.
     */
    private List<NewsListModel.ReturnMapBean.ListBean> newsList = null;

    /**
     * Last page number reported by the server; together with pageIndex it stops loading at the end
     * and picks the footer state.
     */
    private int totalPage = 1;

    public static final String BEAN_KEY = "bean";

    private MyTypes.ReturnMapBean.InterestedlistBean channelBean;

    /**
     * Index of the item last opened, read back in onActivityResult to update that same item.
     */
    private int clickedPosition = -1;

    private String searchKeyword = "";
    private String channelName;
    /**
     * This page's index among the parent's pages, compared with the parent's currentPage to decide
     * between loading at once and loading after a delay.
     */
    private int position;
    /**
     * A tap sets this to false so that the onStart after the detail screen skips one reload and
     * keeps clickedPosition pointing at the same item.
     */
    private boolean skipNextRefresh = true;

    //响应滑动到底部
    private int lastVisiblePosition;

    public static final String LIST_BEAN_KEY = "listbean";

    @Override
    protected void initViews() {
        // The arguments must hold a channel under BEAN_KEY; position defaults to 0.
        channelBean = getArguments().getParcelable(BEAN_KEY);
        position = getArguments().getInt("position", 0);
        channelName = channelBean.getChannelName();
        presenter = new NewsListPresenter(getActivity(), dataCallback);
        mRvNewRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvNewRecycleView.addItemDecoration(new DividerItemDecoration2(
                getActivity(), LinearLayoutManager.VERTICAL, true));
        newsList = new ArrayList<>();
        adapter = new NewsListAdapter(newsList, getActivity());
        // The empty view is handed to the list widget together with the adapter, so the widget can
        // show it while the list has no items.
        mRvNewRecycleView.setEmptyView(emptyView);
        mRvNewRecycleView.setAdapter(adapter);

        srlRefresh.setColorSchemeColors(UiUtils.getColor(R.color.color_26d6cc));

    }

    /**
     * Reloads page 1 of this channel when a "citychange" broadcast arrives, following the same
     * timing rules as onStart.
     */
    private class CityChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Nothing to reload while the page's view is destroyed; onStart loads it again.
            if (intent == null || presenter == null) {
                return;
            }
            String action = intent.getAction();
            if ("citychange".equals(action)) {
                Log.e("broad", "收到广播了--" + position);
                AskFragment fragment = (AskFragment) getParentFragment();
                // A city change restarts paging; the reload reuses the current searchKeyword and
                // replaces the list.
                pageIndex = 1;
                // Only the page the parent currently shows loads at once; the others are spread
                // out in time by the delay below.
                if (fragment.currentPage == position) {
                    presenter.loadNewsList(channelBean.getChannel_id(), UserSession.getInstance().getUserId(),
                            searchKeyword, pageSize, pageIndex, true);
                } else {
                    int currentPage = fragment.currentPage;
                    // Example: with current page 0 and position 2 the delay is 200 ms; with
                    // current page 3 and position 2, pos is 3 and the delay is 300 ms.
                    int pos = currentPage == 0 ? position : (position + 1);
                    int delay = pos * 100;
                    Log.e("live", delay + "");
                    mRvNewRecycleView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (presenter != null) {
                                presenter.loadNewsList(channelBean.getChannel_id(), UserSession.getInstance().getUserId(),
                                        searchKeyword, pageSize, pageIndex, true);
                            }
                        }
                    }, delay);
                }

            }
        }
    }

    private CityChangeReceiver cityChangeReceiver;

    @Override
    protected void initData() {
        cityChangeReceiver = new CityChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("citychange");
        // The receiver is registered with the activity, not the view, so it stays active after
        // onDestroyView until onDestroy unregisters it; this is why onReceive checks presenter.
        getActivity().registerReceiver(cityChangeReceiver, intentFilter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && cityChangeReceiver != null)
            getActivity().unregisterReceiver(cityChangeReceiver);
    }

    @Override
    protected void initListeners() {
        adapter.setItemClickListener(this, 0);
        mRvNewRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The last visible item being the final adapter item means the end of the list,
                // where the footer sits, has come into view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // Example: with totalPage 3 and pageIndex 3 no further request is made.
                    if (pageIndex >= totalPage) {
                        return;
                    }
                    pageIndex++;

                    // The footer sits at position newsList.size(), just after the last news item,
                    // so only that row is redrawn with the new state.
                    adapter.setFooterState(1001);
                    adapter.notifyItemChanged(newsList.size());

                    // reset is false here, so showNews appends this page to the items already
                    // shown.
                    presenter.loadNewsList(channelBean.getChannel_id(), UserSession.getInstance().getUserId(),
                            searchKeyword, pageSize, pageIndex, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept up to date on every scroll so that the idle check above can compare it with
                // the adapter's item count.
                lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While the presenter reports a load in progress, a pull refresh is dropped and
                // its spinner stopped instead of starting a second request.
                if (presenter.loading) {
                    srlRefresh.setRefreshing(false);
                    return;
                }
                pageIndex = 1;
                presenter.loadNewsList(channelBean.getChannel_id(), UserSession.getInstance().getUserId(),
                        searchKeyword, pageSize, pageIndex, true);

            }
        });

    }


    /**
     * Presenter callbacks: results go to showNews, and onRefreshFinished stops the spinner unless
     * the view has already been released.
     */
    private NewsListView dataCallback = new NewsListView() {

        @Override
        public void showNewsList(NewsListModel.ReturnMapBean results, boolean reset) {
            Log.e("c", position + "");
            showNews(results, reset);
        }

        @Override
        public void onRefreshFinished() {
            if (srlRefresh != null) {
                srlRefresh.setRefreshing(false);
            }
        }
    };

    private int retryCount = 0;

    public void showNews(NewsListModel.ReturnMapBean results, boolean reset) {
        // Results that arrive after onDestroyView has cleared these fields are ignored.
        if (srlRefresh == null || newsList == null || adapter == null) {
            return;
        }
        srlRefresh.setRefreshing(false);
        totalPage = results.getTotalPage();
        // reset is true for page-1 loads, which replace the list, and false for next-page loads,
        // which append to it.
        if (reset) {
            newsList.clear();
        }
        newsList.addAll(results.getList());

        // Footer state 1004 is set once the last page is reached, and 1001 while more pages
        // remain.
        if (pageIndex >= totalPage) {
            adapter.setFooterState(1004);
        } else {
            adapter.setFooterState(1001);
        }
        Log.e("request", channelBean.getChannel_id() + "----" + newsList.size() + ("mode=" + results.getList().size()) + "--" + "hashcode=" + this.hashCode());

        adapter.setRecalcSettop(true);
        adapter.notifyDataSetChanged();
        // Clearing the flag lets the next pull refresh go through.
        presenter.loading = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newslist;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields is what the delayed loads, the receiver and showNews check to tell
        // that the view is gone.
        presenter = null;
        adapter = null;
        newsList = null;
    }

    @Override
    public void onPositionClicked(View view, int position, int type) {
        skipNextRefresh = false;
        Bundle bundle = new Bundle();
        clickedPosition = position;


        bundle.putString("title", channelName);
        // position indexes newsList directly, so it must refer to a news row and not to the
        // footer.
        bundle.putInt("id", newsList.get(position).getId());
        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);

        intent.putExtra("key_bundle_intent", bundle);

        startActivityForResult(intent, 1234);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must match the one used in startActivityForResult.
        if (requestCode == 1234 && data != null && resultCode == Activity.RESULT_OK) {
            // The extra holds the number of comments added on the detail screen, or 0 when absent.
            int addedComments = data.getIntExtra(LIST_BEAN_KEY, 0);

            NewsListModel.ReturnMapBean.ListBean listBean = newsList.get(clickedPosition);
            // Example: an item with 10 views and 3 comments, back with 2 added, becomes 11 views
            // and 5 comments, and only that row is redrawn.
            listBean.setBrowsenum(listBean.getBrowsenum() + 1L);
            listBean.setCommentnum(listBean.getCommentnum() + addedComments);
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only the first onStart after a tap is skipped; resetting the flag lets later starts
        // reload as usual.
        if (!skipNextRefresh) {
            skipNextRefresh = true;
            return;
        }
        AskFragment fragment = (AskFragment) getParentFragment();

        // A non-empty search key from the parent is searched for and loads immediately.
        if (fragment != null && !"".equals(fragment.searchKey)) {
            pageIndex = 1;
            searchKeyword = fragment.searchKey;
            presenter.loadNewsList(channelBean.getChannel_id(), UserSession.getInstance().getUserId(),
                    searchKeyword, pageSize, pageIndex, true);
        } else {
            pageIndex = 1;
            // Both branches load from page 1 using the parent's current search key as
            // searchKeyword.
            searchKeyword = fragment.searchKey;
            //当前选中就是我？
            if (fragment.currentPage == position) {
                presenter.loadNewsList(channelBean.getChannel_id(), UserSession.getInstance().getUserId(),
                        searchKeyword, pageSize, pageIndex, true);

            } else {
                int currentPage = fragment.currentPage;
                // Same staggering as in the broadcast receiver: the delay grows with this page's
                // position, in steps of 100 ms.
                int pos = currentPage == 0 ? position : (position + 1);
                int delay = pos * 100;
                Log.e("live", delay + "");
                mRvNewRecycleView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page's view may be gone by now.
                        if (presenter != null) {
                            presenter.loadNewsList(channelBean.getChannel_id(), UserSession.getInstance().getUserId(),
                                    searchKeyword, pageSize, pageIndex, true);
                        }
                    }
                }, delay);
            }
        }
    }
}
