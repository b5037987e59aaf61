/*
 * Lists recent activities in a vertical RecyclerView and opens a tapped one's JumUrl in
 * HomeWebActivity. ActivityPresenter does the loading and reports back through onActivitiesLoaded
 * with the list and onActivitiesRequestEnd when a request ends. onCreate starts the first load
 * with true, and pull-to-refresh reloads with false. The list is reversed before display and, on
 * the first load only, scrolled to its last row, so the first item as delivered ends up at the
 * bottom and in view. The two callbacks share firstLoad, which the end callback clears.
 */
package com.norveren.app.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.center.callback.ActivityCallback;
import com.norveren.app.center.presenter.ActivityPresenter;
import com.norveren.app.center.model.ActivityBean;
import com.norveren.app.center.view.HomeWebActivity;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.common.util.UiUtils;
import com.norveren.app.news.adapter.NearlyAdapter;

import java.util.Collections;
import java.util.List;

public class NearlyActivity extends BaseActivity implements ActivityCallback {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mIvTitle;
    @Bind(R.id.rv_activity)
    RecyclerView mRvActivity;
    @Bind(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    private NearlyAdapter adapter;
    private ActivityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearly);
        // Bind before any bound field is used below.
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mIvTitle.setText("近期活动");
        mRvActivity.setLayoutManager(manager);
        adapter = new NearlyAdapter(this);
        // The listener is set before the adapter is attached, so every row is clickable from the
        // start.
        adapter.setListener(new NearlyAdapter.OnActivityClickListener() {

            @Override
            public void onActivityClick(ActivityBean bean) {
                openActivityUrl(bean.JumUrl);
            }
        });
        mRvActivity.setAdapter(adapter);
        presenter = new ActivityPresenter(this);
        // Registering this activity as the view routes the presenter's callbacks to the two
        // methods below.
        presenter.setView(this);
        // The first load passes true, while a pull-to-refresh passes false.
        presenter.loadActivities(true);
        mRefresh.setColorSchemeColors(UiUtils.getColor(R.color.color_26d6cc));
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                presenter.loadActivities(false);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onActivitiesLoaded(List<ActivityBean> beans) {
        // A null or empty result leaves the previous list on screen.
        if(beans!=null&&beans.size()>0){
            // The list is reversed in place, so the caller's list object changes too. For example,
            // [A, B, C] becomes [C, B, A] and A lands at position 2.
            Collections.reverse(beans);
            adapter.setActivities(beans);
            if(firstLoad){
                // With three items this scrolls to position 2, which holds the first delivered
                // item.
                mRvActivity.scrollToPosition(adapter.getItemCount()-1);
            }
        }
    }

    @Override
    public void onActivitiesRequestEnd() {
        // After the first request firstLoad is cleared, so later loads keep the scroll position.
        // The refresh spinner is stopped either way.
        if (firstLoad) {
            firstLoad = false;
        }
        // This stops the spinner after the first load as well as after a refresh.
        mRefresh.setRefreshing(false);
    }

    /**
     * The initializer runs before onCreate, so the first onActivitiesLoaded call sees true.
     */
    boolean firstLoad = true;



    /**
     * The URL goes to HomeWebActivity under the extra key "jumpUrl", unchanged and unchecked.
     */
    public void openActivityUrl(String url) {
        Intent intent = new Intent(this, HomeWebActivity.class);
        intent.putExtra("jumpUrl", url);
        startActivity(intent);
    }
}
