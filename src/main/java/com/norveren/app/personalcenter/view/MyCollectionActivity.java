/*
 * Lists the user's saved news items, with pull-to-refresh, loading more at the bottom of the list,
 * and an edit mode for selecting and deleting items. A CollectionPresenter loads pages and answers
 * through showCollectionPage; confirmDelete answers through onCollectionsDeleted. collectionList
 * is the single list shared by the adapter, the click handlers and the presenter, so it is always
 * changed in place and the adapter is notified afterwards. pageNo moves forward only when an
 * appended page actually arrives, and edit mode blocks refreshes until it is left.
 */
package com.norveren.app.personalcenter.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.common.util.UiUtils;
import com.norveren.app.information.view.NewsDetailActivity;
import com.norveren.app.personalcenter.adapter.MyCollectionAdapter;
import com.norveren.app.personalcenter.contract.CollectionView;
import com.norveren.app.personalcenter.model.MyCollectionModel;
import com.norveren.app.personalcenter.presenter.CollectionPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends PersonalCenterBaseActivity implements CollectionView {
    private MyCollectionAdapter adapter;
    private CollectionPresenter presenter;
    /**
     * Passed by reference to the adapter, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<MyCollectionModel.ReturnMapBean.ListBean> collectionList;

    @Bind(R.id.srFresh)
    SwipeRefreshLayout srFresh;
    @Bind(R.id.rvCollection)
    RecyclerView rvCollection;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Bind(R.id.tvEdite)
    TextView tvEdite;
    @Bind(R.id.ivBack)
    ImageView ivBack;

    private boolean editMode = false;
    /**
     * Last page shown: it goes back to 1 on refresh and is raised only by showCollectionPage.
     */
    private int pageNo = 1;
    private boolean hasNextPage = true;
    /**
     * Refreshed on every scroll from the layout manager and compared with the adapter's count to
     * detect the bottom.
     */
    private int lastVisiblePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        initViews();
        setListeners();

        // The first page is requested as a refresh, so showCollectionPage clears the list instead
        // of raising pageNo.
        presenter.loadCollectionItem(pageNo, true);
    }

    private void setListeners() {
        srFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh would replace the items and lose the current selection, so it is
                // refused in edit mode and the spinner is stopped by hand.
                if(editMode) {
                    showToast("请先退出编辑");
                    srFresh.setRefreshing(false);
                } else {
                    pageNo = 1;
                    presenter.loadCollectionItem(pageNo, true);
                }
            }
        });
        adapter.setOnItemClickListener(new MyCollectionAdapter.MyCollectionItemListener() {
            @Override
            public void onItemClick(View v, int position, boolean editMode) {
                MyCollectionModel.ReturnMapBean.ListBean bean = collectionList.get(position);
                // In edit mode a tap flips the item's choose flag and its checkbox directly,
                // without rebinding; otherwise it opens NewsDetailActivity with the item's
                // informationId under "id".
                if(editMode) {
                    CheckBox checkBox = (CheckBox) v.findViewById(R.id.cbChoose);
                    checkBox.setChecked(!bean.isChoose());
                    bean.setChoose(!bean.isChoose());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", collectionList.get(position).getInformationId());
                    startActivityWithBundle(NewsDetailActivity.class, bundle);
                }

            }
        });
        rvCollection.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: if the adapter reports 11 items and the last visible position is 10
                // when scrolling stops, the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 ==
                        adapter.getItemCount()) {
                    // pageNo moves on when the page arrives, so a failed page is asked for again
                    if (!hasNextPage || presenter.loading) return;
                    presenter.loadCollectionItem(pageNo + 1, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisiblePosition = manager.findLastVisibleItemPosition();
            }
        });
    }

    private void initViews() {
        ButterKnife.bind(this);
        bindBackButton(R.id.ivBack);
        presenter = new CollectionPresenter(this, this);

        setupRecyclerViews(rvCollection);

        collectionList = new ArrayList<>();
        adapter = new MyCollectionAdapter(collectionList, this);
        rvCollection.setAdapter(adapter);
        srFresh.setColorSchemeColors(UiUtils.getColor(R.color.color_26d6cc));
    }

    ///////////////////////////回调方法////////////////////////////////////////
    @Override
    public void showCollectionPage(MyCollectionModel.ReturnMapBean bean, boolean pullToRefresh) {
        // The spinner is stopped before the null check, so it never stays spinning on an empty
        // answer.
        srFresh.setRefreshing(false);
        if(adapter == null || bean == null) return;
        // A refresh clears the list and leaves pageNo as the caller set it; an appended page
        // raises pageNo, for example from 1 to 2.
        if (pullToRefresh) {
            collectionList.clear();
        } else {
            pageNo++;
        }
        collectionList.addAll(bean.getList());
        hasNextPage = bean.isHasNextPage();
        // Footer state 1001 is used while more pages remain and 1004 once none do; the adapter
        // decides what each code shows.
        if(hasNextPage) {
            adapter.setFooterState(1001);
        }else {
            adapter.setFooterState(1004);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCollectionsDeleted(List<MyCollectionModel.ReturnMapBean.ListBean> removeList) {
        showToast("删除成功");
        tvEdite.setText("编辑");
        tvCancel.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        // removeAll matches by equals against the returned beans, then the remaining items lose
        // their selection before edit mode is switched off.
        collectionList.removeAll(removeList);
        clearSelection();
        editMode = false;
        adapter.setEditMode(false);
        if(adapter != null)
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets the choose flag on every item, so selections never carry over between edit sessions
     * or past a deletion.
     */
    private void clearSelection() {
        int count = collectionList.size();
        for (int i = 0; i < count; i++) {
            collectionList.get(i).setChoose(false);
        }
    }

    @OnClick({R.id.tvCancel,R.id.tvEdite})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                // Hands the whole list to the presenter, which picks what to delete; the result
                // comes back through onCollectionsDeleted.
                presenter.confirmDelete(collectionList);
                break;
            case R.id.tvEdite:
                // Edit mode cannot be entered with an empty list.
                if(collectionList ==null || collectionList.size()<=0){
                    ToastUtils.showToast("没有数据无法编辑");
                    return;
                }
                clearSelection();
                //切换编辑模式
                if(editMode) {
                    tvCancel.setVisibility(View.GONE);
                    ivBack.setVisibility(View.VISIBLE);
                    tvEdite.setText("编辑");
                    adapter.setEditMode(false);
                    editMode = false;
                } else {
                    tvCancel.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.GONE);
                    tvEdite.setText("取消");
                    editMode = true;
                    adapter.setEditMode(true);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
