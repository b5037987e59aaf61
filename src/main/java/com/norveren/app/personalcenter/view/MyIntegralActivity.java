/*
 * Shows a paged list of integral records under a total. onCreate binds the views and builds the
 * presenter and the adapter over one shared list, then asks for the first page as a refresh.
 * Pull-to-refresh resets to the first page and reloads it. Stopping a scroll on the last item asks
 * for the next page. The presenter answers through showIntegralPage, which either replaces the
 * list or appends to it, moves page forward only for appended loads, and sets the footer from
 * whether the page was full.
 */
package com.norveren.app.personalcenter.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.common.util.UiUtils;
import com.norveren.app.information.widget.WithEmptyViewRecycleView;
import com.norveren.app.personalcenter.adapter.IntegralAdapter;
import com.norveren.app.personalcenter.contract.IntegralView;
import com.norveren.app.personalcenter.model.MyIntegralModel;
import com.norveren.app.personalcenter.presenter.IntegralPresenter;
import com.norveren.app.personalcenter.wedget.DividerItemDecoration2;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralActivity extends PersonalCenterBaseActivity implements IntegralView {

    /**
     * The last page that was actually shown; only showIntegralPage advances it, and only for
     * non-refresh results.
     */
    private int page = 1;
    private int firstPage = 1;
    /**
     * True when the last page that arrived had at least 10 rows; the scroll listener loads more
     * only while it is set.
     */
    private boolean hasMore = false;
    private IntegralPresenter presenter;
    private IntegralAdapter adapter;
    /**
     * This is the same list instance the adapter holds, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private List<MyIntegralModel.ReturnMapBean.DataBean> integralList;
    /**
     * Updated on every scroll and read when scrolling stops, to tell whether the last row is
     * visible.
     */
    private int lastVisiblePosition;
    @Bind(R.id.tvTotalIntegral)
    TextView mTvTotalIntegral;
    @Bind(R.id.rvIntegralList)
    WithEmptyViewRecycleView rvIntegralList;
    @Bind(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;
    @Bind(R.id.emptyView)
    TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        // initViews must run before initListeners and the first load, because it creates the
        // presenter and adapter that the listeners use.
        initViews();
        initListeners();
        presenter.loadIntegral(page, true);
    }

    private void initListeners() {
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resets page so that the next load-more asks for page 2; for example, after pages
                // 1 to 3 page is 3, a refresh sets it to 1, and the next scroll end requests 2.
                page = firstPage;
                presenter.loadIntegral(page, true);
            }
        });
        rvIntegralList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //如果停止滑动且最后的view为加载view
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // page moves on when the page arrives, so a failed page is asked for again
                    if (!hasMore || presenter.loading) return;
                    // Passing false marks this load as an append, so showIntegralPage keeps the
                    // existing rows and only then moves page forward.
                    presenter.loadIntegral(page + 1, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because initViews sets a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void initViews() {
        // Binding comes first, because every call below uses the bound views.
        ButterKnife.bind(this);
        presenter = new IntegralPresenter(this, this);
        rvIntegralList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvIntegralList.addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL, true));
        bindBackButton(R.id.ivBack);
        integralList = new ArrayList<>();
        rvIntegralList.setEmptyView(emptyView);
        // The adapter gets integralList itself, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        adapter = new IntegralAdapter(integralList, this);
        rvIntegralList.setAdapter(adapter);
        srlRefresh.setColorSchemeColors(UiUtils.getColor(R.color.color_26d6cc));
    }

    @OnClick({R.id.tvRule})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRule:
                startActivityByClass(IntegralRuleActivity.class);
                break;
        }
    }

    @Override
    public void showIntegralPage(MyIntegralModel.ReturnMapBean model, boolean isRefresh) {
        // If either is null the whole update is skipped, including stopping the refresh spinner.
        if (srlRefresh != null && integralList != null) {
            srlRefresh.setRefreshing(false);
            // A null model stops the spinner but leaves the list, page and footer unchanged.
            if (adapter != null && model != null) {
                if (isRefresh) {
                    integralList.clear();
                } else {
                    page++;
                }
                integralList.addAll(model.getData());
                // A page with 10 or more rows turns on load-more and gives footer state 1001; for
                // example, 7 rows set hasMore false and give footer state 1004.
                hasMore = model.getData().size() >= 10;
                if (hasMore) {
                    adapter.setFooterState(1001);
                } else {
                    adapter.setFooterState(1004);
                }
                mTvTotalIntegral.setText(model.getTotalJifen());
                // A full redraw covers both the cleared-and-refilled case and the appended case.
                adapter.notifyDataSetChanged();
            }
        }
    }

}
