/*
 * Shows system notices in pages of five, with pull-to-refresh fetching the next page. onCreate
 * requests page 1 from SystemNoticePresenter. Each reply arrives in onNoticeLoaded, which records
 * the page, advances nextPage and puts the page's items, reversed, at the front of the shared
 * list. onRefreshEnd stops the spinner, and tapping a notice opens SystemNoticeActivity with that
 * notice.
 */
package com.norveren.app.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.model.HomeNoticeBean;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.common.util.UiUtils;
import com.norveren.app.news.adapter.SystemNoticeAdapter;
import com.norveren.app.news.bean.SystemNoticePage;
import com.norveren.app.news.contract.SystemNoticeCallback;
import com.norveren.app.news.presenter.SystemNoticePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SystemNoticeListActivity extends BaseActivity implements SystemNoticeCallback {
    /**
     * Holds the last page received and is null until the first reply. Its hasNextPage flag decides
     * whether a pull fetches more.
     */
    SystemNoticePage noticePage;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    private SystemNoticeAdapter adapter;
    private SystemNoticePresenter presenter;

    /**
     * Page number for the next request; it starts at 1 and becomes the last received pageNum plus
     * one.
     */
    int nextPage = 1;
    int pageSize = 5;
    /**
     * All notices shown so far, accumulated across pages; the adapter is handed this same list
     * after every page.
     */
    List<HomeNoticeBean> notices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notice_list);
        ButterKnife.bind(this);
        mTvTitle.setText("系统通知");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new SystemNoticeAdapter();
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);

        presenter = new SystemNoticePresenter(this);
        presenter.setView(this);
        // The last argument is true for this first load and false for the pull-to-refresh loads
        // below.
        presenter.loadSystemNotices(UserSession.getInstance().getUserId(), nextPage, pageSize, true);

        adapter.setListener(new SystemNoticeAdapter.NoticeClickListener() {
            @Override
            public void onNoticeClick(HomeNoticeBean notice) {
                Intent intent = new Intent(SystemNoticeListActivity.this.context, SystemNoticeActivity.class);
                intent.putExtra(SystemNoticeActivity.NOTICE_KEY, notice);
                startActivity(intent);
            }
        });

        mRefreshLayout.setColorSchemeColors(UiUtils.getColor(R.color.color_26d6cc));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // 请求网络数据
            @Override
            public void onRefresh() {
                // Before the first page arrives a pull sends no request. When the last page
                // reported no next page, a toast is shown and the spinner is stopped here, since
                // no request is sent.
                if (noticePage != null) {
                    if (!noticePage.hasNextPage) {
                        ToastUtils.showToast("没有更多通知");
                        mRefreshLayout.setRefreshing(false);
                    } else {
                        presenter.loadSystemNotices(UserSession.getInstance().getUserId(), nextPage, pageSize, false);
                    }
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back arrow is routed here, and only its id finishes the screen; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNoticeLoaded(SystemNoticePage notices) {
        noticePage = notices;
        nextPage = noticePage.pageNum + 1;
        // Each page is reversed and inserted at index 0. Page 1 [A,B,C,D,E] gives E,D,C,B,A, and
        // page 2 [F,G,H,I,J] then gives J,I,H,G,F,E,D,C,B,A, so later pages end up above earlier
        // ones. Collections.reverse changes the received list itself.
        if (notices != null && notices.list != null && notices.list.size() > 0) {
            Collections.reverse(notices.list);
            this.notices.addAll(0, notices.list);
            adapter.setNotices(this.notices);
            // Only after the first page does the list jump to its last item; later pages are not
            // scrolled here.
            if (noticePage.pageNum == 1)
                mRv.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onRefreshEnd() {
        // Stops the pull-to-refresh spinner, which onRefresh leaves running while a request is in
        // flight.
        mRefreshLayout.setRefreshing(false);
    }
}
