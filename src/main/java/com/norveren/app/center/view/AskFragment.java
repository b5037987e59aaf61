/*
 * Shows news channels as pager pages with a matching tab strip. It starts with one "推荐" channel.
 * Channels the presenter delivers through showChannelChoices are appended, and a result from the
 * channel chooser rebuilds the list with "推荐" first, then lets the presenter work out titles
 * before showChannelSelection redraws the tabs. channelList and channelTitles are kept in the same
 * order. currentPage tracks the visible tab, so search opens for that tab's channel and its
 * returned key fills the search box.
 */
package com.norveren.app.center.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.information.adapter.ChannelPagerAdapter;
import com.norveren.app.information.callback.ChooseTypeDisplay;
import com.norveren.app.information.model.MyTypes;
import com.norveren.app.information.presenter.ChannelChoicePresenter;
import com.norveren.app.information.view.ChooseNewsTypeActivity;
import com.norveren.app.information.view.NewsListFragment;
import com.norveren.app.information.view.SearchNewsActivity;
import com.norveren.app.information.widget.MyLineaner;
import com.norveren.app.information.widget.SlidingTabLayout;
import com.norveren.app.UserSession;

import java.util.ArrayList;
import java.util.List;

public class AskFragment extends BaseFragment implements ChooseTypeDisplay {
    /**
     * Request code for the channel chooser; search uses the literal 123, and onActivityResult
     * tells the two apart by these values.
     */
    public static final int REQUEST_CHOOSE_TYPE = 10001;
    @Bind(R.id.stlTopColumns)
    SlidingTabLayout stlTopColumns;
    @Bind(R.id.vpNews)
    ViewPager vpNews;
    @Bind(R.id.llSearch)
    MyLineaner llSearch;
    @Bind(R.id.etSearch)
    EditText etSearch;

    private ChannelPagerAdapter pagerAdapter;
    /**
     * Tab titles by position, matching channelList; the presenter supplies new arrays after each
     * channel change.
     */
    private String[] channelTitles = null;
    private List<NewsListFragment> channelFragments = new ArrayList<>();
    private ChannelChoicePresenter presenter;
    /**
     * Position 0 is the "推荐" placeholder in each shown path: initView adds it first, and
     * onActivityResult re-adds it before the chosen channels.
     */
    private List<MyTypes.ReturnMapBean.InterestedlistBean> channelList = new ArrayList<>();
    /**
     * Index into channelList of the visible page; the search click reads its channel id from here.
     */
    public int currentPage = 0;
    public String searchKey = "";
    public String cachedKey = "";

    @Override
    protected void initView() {
        presenter = new ChannelChoicePresenter(getActivity(), this);
        channelTitles = new String[1];
        // channelTitles has length 1, so this loop creates exactly one placeholder channel.
        for (int i = 0; i < channelTitles.length; i++) {
            MyTypes.ReturnMapBean.InterestedlistBean interestedlistBean = new MyTypes.ReturnMapBean.InterestedlistBean();
            interestedlistBean.setChannelName("推荐");
            channelList.add(interestedlistBean);
            channelTitles[i] = interestedlistBean.getChannelName();
        }
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), channelList);
        vpNews.setAdapter(pagerAdapter);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        stlTopColumns.setupWithViewPager(vpNews, channelTitles);
        //滑块的颜色
        stlTopColumns.setDividerColor(0);
        stlTopColumns.setTextSelectColor(Color.parseColor("#26d6cc"));
        stlTopColumns.setIndicatorColor(Color.parseColor("#26d6cc"));
        stlTopColumns.setBackgroundColor(Color.WHITE);
        stlTopColumns.setTextsize(14);
        stlTopColumns.setTextUnselectColor(Color.parseColor("#333333"));
        etSearch.clearFocus();
        // Keeps up to 10 pages on each side of the current one alive, so switching between nearby
        // tabs does not recreate their lists.
        vpNews.setOffscreenPageLimit(10);
    }

    @Override
    protected void initData() {
        // Starts the presenter's first load for the signed-in user.
        presenter.loadNewsList("", UserSession.getInstance().getUserId(), "", 10, 1);
    }

    @Override
    protected void initListener() {
        // 记录当前选中的频道页
        vpNews.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the selected position is tracked; scroll events are ignored.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
    }

    @OnClick({R.id.ivChooseType, R.id.llSearch})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivChooseType:
                startActivityForResult(new Intent(getActivity(), ChooseNewsTypeActivity.class), REQUEST_CHOOSE_TYPE);
                break;
            case R.id.llSearch:
                Intent intent = new Intent(getActivity(), SearchNewsActivity.class);
                // Passes the visible channel's id and the current key, so the search screen opens
                // scoped to that tab with the previous query.
                intent.putExtra("key_id", channelList.get(currentPage).getChannel_id());
                intent.putExtra("key", searchKey);
                startActivityForResult(intent, 123);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view returned by the base class, so it runs after super.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled screen that set none, changes nothing for
        // either request.
        if (data == null) return;
        if (REQUEST_CHOOSE_TYPE == requestCode) {
            String oldSelection = data.getStringExtra("name");
            ArrayList<MyTypes.ReturnMapBean.InterestedlistBean> mySelection = data.getParcelableArrayListExtra("list");
            // Both the chooser's "name" value and its list are required; if either is missing, the
            // current channels stay as they are.
            if (TextUtils.isEmpty(oldSelection) || mySelection == null) return;
            channelList.clear();

            MyTypes.ReturnMapBean.InterestedlistBean interestedlistBean = new MyTypes.ReturnMapBean.InterestedlistBean();
            interestedlistBean.setChannelName("推荐");
            channelList.add(interestedlistBean);
            channelList.addAll(mySelection);
            presenter.prepareChannelSelection(oldSelection, channelList, channelTitles);

        } else if (data != null && requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                // Only an OK result updates the key, and a missing or empty key becomes "" so
                // searchKey is never null.
                searchKey = data.getStringExtra("key");
                if (TextUtils.isEmpty(searchKey)) {
                    searchKey = "";
                }
                etSearch.setText(searchKey);
            }

        }
    }

    /**
     * 显示频道选择结果
     */
    @Override
    public void showChannelSelection(String[] titles, List<String> finalCat, int tabCount, boolean isOldSelection, List<Integer> removedPositions) {
        channelTitles = titles;
        Log.e("http", channelTitles.length + "");
        // When the selection counts as old, the existing adapter is refreshed in place. Otherwise
        // pages at the removed positions are taken out and a new adapter is built from
        // channelList. In both cases the tab strip is rebuilt from the new titles before the pager
        // moves to tabCount.
        if (isOldSelection) {
            pagerAdapter.notifyDataSetChanged();
            stlTopColumns.setupWithViewPager(vpNews, channelTitles);

            stlTopColumns.updateTabs();
        } else {
            int length = removedPositions.size();
            for (int i = 0; i < length; i++) {
                if (vpNews.getChildCount() >= removedPositions.get(i) && vpNews.getChildAt(removedPositions.get(i)) != null) {
                    vpNews.removeViewAt(removedPositions.get(i));
                }
            }
            pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), channelList);
            vpNews.setAdapter(pagerAdapter);
            stlTopColumns.setupWithViewPager(vpNews, channelTitles);
        }
        vpNews.setCurrentItem(tabCount);
        // A new adapter resets the pager without telling onPageSelected, so the page is read back.
        currentPage = vpNews.getCurrentItem();
    }

    /**
     * 显示频道选择
     */
    @Override
    public void showChannelChoices(List<MyTypes.ReturnMapBean.InterestedlistBean> myCatChannels, String[] titles) {
        // Titles are always replaced, but channels are appended only once the adapter exists (it
        // is created in initView). Appending keeps the "推荐" placeholder at position 0.
        this.channelTitles = titles;
        if (pagerAdapter != null) {
            this.channelList.addAll(myCatChannels);
            pagerAdapter.notifyDataSetChanged();
            stlTopColumns.setupWithViewPager(vpNews, channelTitles);
        }
    }

    public void showFirstChannel() {
        // vpNews is null until the view is bound, so a call arriving earlier does nothing.
        if (vpNews != null) {
            vpNews.setCurrentItem(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
