/*
 * Shows the home screen for the user's city. A presenter fetches a HomePageBean, and
 * onHomePageLoaded stores it and has showHomePage fill the city label, banner carousel, module
 * grid and the school, activity, notice and information lists, hiding each section whose list is
 * empty. The stored homePage is shared state that every click handler reads, and cityIndex picks
 * which city's module list feeds the grid. The city comes from the user session, or from a
 * location lookup when the session has none, and updateCity matches it against the loaded city
 * list. Choosing a city in the popup saves it to the session and reloads the page. Pages load once
 * on first creation, again on each later resume, and on pull-to-refresh; the refreshing flag skips
 * the resume reload while a refresh is still pending.
 */
package com.norveren.app.center.view;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norveren.app.MainActivity;
import com.norveren.app.MyApplication;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.adapter.BannerAdapter;
import com.norveren.app.center.adapter.HomeActivityAdapter;
import com.norveren.app.center.adapter.HomeAskAdapter;
import com.norveren.app.center.adapter.HomeCityAdapter;
import com.norveren.app.center.adapter.HomeNineAdapter;
import com.norveren.app.center.adapter.HomeNoticeAdapter;
import com.norveren.app.center.adapter.HomeSchoolAdapter;
import com.norveren.app.center.callback.HomePageCallback;
import com.norveren.app.center.model.CityBean;
import com.norveren.app.center.model.HomeAskBean;
import com.norveren.app.center.model.HomeBannerBean;
import com.norveren.app.center.model.HomePageBean;
import com.norveren.app.center.presenter.HomePagePresenter;
import com.norveren.app.chatuidemo.ui.ChatActivity;
import com.norveren.app.common.base.BaseFragment;
import com.norveren.app.common.util.PrefsUtils;
import com.norveren.app.common.util.UiUtils;
import com.norveren.app.common.widget.DividerListView;
import com.norveren.app.common.widget.MyGridView;
import com.norveren.app.information.view.NewsDetailActivity;
import com.norveren.app.news.view.NearlyActivity;
import com.norveren.app.news.view.SystemNoticeActivity;
import com.norveren.app.news.view.SystemNoticeListActivity;
import com.zxun.rollviewpager.RollPagerView;
import com.zxun.rollviewpager.c_2;
import com.zxun.rollviewpager.hintview.ShapeHintView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomePageCallback {
    /**
     * Preference key under which updateCity stores the city name shown in the label.
     */
    public static final String KEY_CHOOSE_CITY = "key_chooscity";
    public static final String ACTION_CITY_CHANGE = "citychange_action";
    /**
     * City name currently in use. It starts from the session user and can be replaced by the
     * located city or a popup choice, and updateCity changes it to the matching list entry's name.
     */
    public String city;
    /**
     * True from the start of a pull-to-refresh until onHomePageRequestEnd. While it is set, the
     * collapsed app bar leaves the swipe layout enabled and onResume skips its reload.
     */
    boolean refreshing;
    /**
     * Last page delivered by the presenter. It is null until the first load completes, and the
     * city label click does nothing while it is null.
     */
    private HomePageBean homePage;
    private HomePagePresenter presenter;
    @Bind(R.id.mgv_nine)
    MyGridView mMgvNine;
    private HomeNineAdapter nineAdapter;
    @Bind(R.id.lv_school)
    DividerListView mLvSchool;
    private HomeSchoolAdapter schoolAdapter;
    @Bind(R.id.lv_activity)
    DividerListView mLvActivity;
    private HomeActivityAdapter activityAdapter;
    @Bind(R.id.ll_school)
    LinearLayout mLlSchool;
    @Bind(R.id.ll_activity)
    LinearLayout mLlActivity;
    @Bind(R.id.ll_notice)
    LinearLayout mLlNotice;
    @Bind(R.id.ll_ask)
    LinearLayout mLlAsk;
    @Bind(R.id.lv_notice)
    DividerListView mLvNotice;
    private HomeNoticeAdapter noticeAdapter;
    @Bind(R.id.rl_ask_more)
    RelativeLayout mRlAskMore;
    @Bind(R.id.lv_ask)
    ListView mlvAsk;
    private HomeAskAdapter askAdapter;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBar;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.tv_city)
    TextView mTvCity;
    private PopupWindow cityPopup;
    private HomeCityAdapter cityAdapter;
    public LocationClient locationClient = null;
    private CityLocationListener cityLocationListener = new CityLocationListener();
    MainActivity mainActivity;
    /**
     * Separates the first resume, whose load onActivityCreated has already started, from later
     * resumes that must start a reload themselves.
     */
    boolean firstResume = true;
    @Bind(R.id.roll_view)
    RollPagerView mRollView;
    private List<HomeBannerBean> bannerList;
    private BannerAdapter bannerAdapter;
    /**
     * Index into homePage.indexCityMoudle of the city shown. The grid click handler reads the
     * module list at this index, so it must match the items last given to nineAdapter.
     */
    private int cityIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter reports back through this fragment's HomePageCallback methods, so setView
        // must run before any loadHomePage call.
        presenter = new HomePagePresenter(this.getActivity());
        presenter.setView(this);
        // The saved city decides in onActivityCreated whether a location lookup is started.
        city = UserSession.getInstance().getUser().city;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills the @Bind fields through the generated binder. Everything onActivityCreated does
        // with views depends on this having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Location is requested only when no city is stored. The listener fills city and calls
        // updateCity when a result arrives.
        if (TextUtils.isEmpty(city)) {
            locationClient = new LocationClient(MyApplication.getInstance());
            locationClient.registerLocationListener(cityLocationListener);
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
            locationClient.start();
        }

        // Under any other host activity mainActivity stays null, and the ask-more click then does
        // nothing.
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example with a total scroll range of 400: an offset of -400 means fully
                // collapsed. The title shows, the city label stops taking taps, and swiping is
                // turned off unless a refresh is already running.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    //折叠
                    mTvTitle.setVisibility(View.VISIBLE);
                    mTvCity.setEnabled(false);
                    if (!refreshing) {
                        mSwipeLayout.setEnabled(false);
                    }
                } else {
                    // With a range of 400 the title hides only once the absolute offset is below
                    // 100 (integer division). Between 100 and 399 it keeps whatever visibility it
                    // had.
                    if (Math.abs(verticalOffset) < Math.abs(appBarLayout.getTotalScrollRange() / 4)) {
                        //展开
                        mTvTitle.setVisibility(View.GONE);
                    }
                    mTvCity.setEnabled(true);
                    // Swiping is enabled again only at offset 0, which is fully expanded, so a
                    // pull-to-refresh can start only from the top.
                    if (verticalOffset == 0) {
                        mSwipeLayout.setEnabled(true);
                    }

                }
            }
        });
        mSwipeLayout.setColorSchemeColors(UiUtils.getColor(R.color.color_26d6cc));
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before the request so that onResume and the offset listener see the refresh
                // until onHomePageRequestEnd clears it.
                refreshing = true;
                // Uses the session's cityId, which updateCity or the city popup may have changed
                // since the last load. The last argument is false here, while the first load and a
                // city change pass true.
                presenter.loadHomePage(UserSession.getInstance().getUserId(), UserSession.getInstance().getUserFlag(), UserSession.getInstance().getUser().cityId, false);
            }
        });
        mSwipeLayout.setProgressViewEndTarget(true, UiUtils.getDimensionPixelSize(R.dimen.swipe_refresh_margin_top));

        // This is the list the BannerAdapter shows. showHomePage refills it in place and notifies
        // the adapter, so this same instance must be kept.
        bannerList = new ArrayList<HomeBannerBean>();
        bannerAdapter = new BannerAdapter(context, bannerList, mRollView);
        mRollView.setAdapter(bannerAdapter);
        mRollView.setOnItemClickListener(new c_2() {
            @Override
            public void a(int position) {
                // position indexes homePage.banner, which showHomePage copies into bannerList, so
                // after a load with banners both hold the same items.
                if (homePage == null || homePage.banner == null) return;
                HomeBannerBean bean = homePage.banner.get(position);
                if (bean == null) return;
                presenter.recordVisit(bean.id);
                // Type 1 opens jumpUrl in the web screen and type 3 opens the news detail for
                // informationId. Any other type only records the visit.
                if (bean.type == 1) {//url
                    openWebUrl(bean.jumpUrl);
                } else if (bean.type == 3) {
                    Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "资讯");
                    bundle.putInt("id", bean.informationId);
                    intent.putExtra("key_bundle_intent", bundle);
                    startActivity(intent);
                }
            }
        });
        mRollView.getViewPager().setPageTransformer(false, null);
        // 5000 ms between automatic banner page turns.
        mRollView.setPlayDelay(5000);
        // The two overrides return the point_s and point_n drawables used for the page hint dots.
        mRollView.setHintView(new ShapeHintView(getActivity()) {
            @Override
            public Drawable a() {
                return UiUtils.getDrawable(R.mipmap.point_s);
            }

            @Override
            public Drawable b() {
                return UiUtils.getDrawable(R.mipmap.point_n);
            }
        });

        //上部九宫格
        initNineGrid();
        //上部 今日 佳校区
        initSchoolList();
        //活动
        initActivityList();
        //系统消息
        initNoticeList();
        //问答
        initAskList();
        // firstResume is still true only on the first creation, so this initial load runs once.
        // When the view is created again, onResume does the reload instead.
        if (firstResume) {
            presenter.loadHomePage(UserSession.getInstance().getUserId(), UserSession.getInstance().getUserFlag(), UserSession.getInstance().getUser().cityId, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes right after the load started in onActivityCreated, so it only
        // clears the flag. Later resumes reload unless a pull-to-refresh is still pending.
        if (firstResume) {
            firstResume = false;
        } else if (!refreshing) {
            presenter.loadHomePage(UserSession.getInstance().getUserId(), UserSession.getInstance().getUserFlag(), UserSession.getInstance().getUser().cityId, false);
        }
    }

    @OnClick({R.id.tv_school, R.id.tv_activity, R.id.tv_notice, R.id.rl_ask_more, R.id.tv_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_school: {
                // Opens the todaySchool link only when a page is loaded and the link is non-empty;
                // otherwise the tap does nothing.
                if (homePage != null && !TextUtils.isEmpty(homePage.todaySchool)) {
                    openWebUrl(homePage.todaySchool);
                }
            }
            break;
            case R.id.tv_activity: {
                openActivity(NearlyActivity.class);
            }
            break;
            case R.id.tv_notice: {
                openActivity(SystemNoticeListActivity.class);
            }
            break;
            case R.id.rl_ask_more: {
                if (mainActivity != null) {
                    mainActivity.showAskTab();
                }
            }
            break;
            case R.id.tv_city: {
                // No cities to choose from until the home page has loaded.
                if (homePage == null) {
                    break;
                }
                showCityPopup();
            }
            break;
        }
    }

    /**
     * Builds a new drop-down under the city label from homePage.indexCityMoudle on each call, so
     * callers must make sure homePage is non-null, as onViewClicked does. Picking row i makes that
     * entry the current city in the fragment field, the saved session, the grid and the label. It
     * then starts a reload and sends a "citychange" broadcast.
     */
    public void showCityPopup() {
        View view = View.inflate(getActivity(), R.layout.pop_home_city, null);
        ListView cityListView = (ListView) view.findViewById(R.id.lv_add);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (cityPopup != null) {
                    cityPopup.dismiss();
                }
                // cityIndex is set before the grid items change, so later grid clicks read the
                // chosen city's module list.
                cityIndex = i;
                HomeFragment.this.city = homePage.indexCityMoudle.get(i).cityName;
                UserSession.getInstance().getUser().city = homePage.indexCityMoudle.get(i).cityName;
                UserSession.getInstance().getUser().cityId = homePage.indexCityMoudle.get(i).cityId;
                UserSession.getInstance().save();
                nineAdapter.setItems(homePage.indexCityMoudle.get(i).moduleList);
                mTvCity.setText(homePage.indexCityMoudle.get(i).cityName);
                // Reloads for the newly saved cityId. When the page arrives, updateCity matches
                // city by name and normally lands on the same index.
                presenter.loadHomePage(UserSession.getInstance().getUserId(), UserSession.getInstance().getUserFlag(), UserSession.getInstance().getUser().cityId, true);
                Intent intent = new Intent("citychange");
                getActivity().sendBroadcast(intent);
            }
        });
        // The adapter is kept across popups and only its city list is reset each time.
        if (cityAdapter == null) {
            cityAdapter = new HomeCityAdapter();
        }
        cityListView.setAdapter(cityAdapter);
        cityAdapter.setCities(homePage.indexCityMoudle);
        cityPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cityPopup.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable and focusable, so a tap
        // outside the popup or the back key dismisses it.
        cityPopup.setBackgroundDrawable(new BitmapDrawable());
        cityPopup.setFocusable(true);
        cityPopup.showAsDropDown(mTvCity);
    }

    public void initNineGrid() {
        nineAdapter = new HomeNineAdapter();
        mMgvNine.setAdapter(nineAdapter);
        mMgvNine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Module type 1 starts the chat screen with a fixed user id and the kefu flag, and
                // every other type opens its jumpUrl. The item is looked up in homePage through
                // cityIndex, not through the adapter.
                if (homePage.indexCityMoudle.get(cityIndex).moduleList.get(position).type == 1) {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("userId", "kefuchannelimid_062576");
                    intent.putExtra("kefu", true);
                    startActivity(intent);
                } else {
                    String jumpUrl = homePage.indexCityMoudle.get(cityIndex).moduleList.get(position).jumpUrl;
                    openWebUrl(jumpUrl);
                }
            }
        });
    }

    public void initSchoolList() {
        schoolAdapter = new HomeSchoolAdapter();
        mLvSchool.setAdapter(schoolAdapter);
        mLvSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null or empty list means there is nothing to open. Otherwise position picks
                // the message whose JumUrl is opened.
                if (homePage.msgList == null || homePage.msgList.size() == 0) return;
                openWebUrl(homePage.msgList.get(position).JumUrl);
            }
        });
    }

    public void initActivityList() {
        activityAdapter = new HomeActivityAdapter();
        mLvActivity.setAdapter(activityAdapter);
        mLvActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (homePage.activtyList == null || homePage.activtyList.size() == 0) return;
                openWebUrl(homePage.activtyList.get(position).JumUrl);
            }
        });
    }

    public void initNoticeList() {
        noticeAdapter = new HomeNoticeAdapter();
        mLvNotice.setAdapter(noticeAdapter);
        mLvNotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole notice bean is passed to SystemNoticeActivity under "HomeNoticeBean".
                // The intent is built before the list check and goes unused when the list is
                // empty.
                Intent intent = new Intent(getActivity(),SystemNoticeActivity.class);
                if (homePage.systemNoticeList == null||homePage.systemNoticeList.size() == 0){
                    return;
                }
                intent.putExtra("HomeNoticeBean", homePage.systemNoticeList.get(position));
                startActivity(intent);
            }
        });
    }

    public void initAskList() {
        askAdapter = new HomeAskAdapter();
        mlvAsk.setAdapter(askAdapter);
        mlvAsk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same bundle layout as the banner's type 3 path: a title and an information id
                // wrapped under "key_bundle_intent".
                if (homePage.informationList == null || homePage.informationList.size() == 0) return;
                Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "资讯");
                bundle.putInt("id", homePage.informationList.get(position).information_id);
                intent.putExtra("key_bundle_intent", bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Takes a location only while no city is known, so a session city or popup choice is never
     * replaced. Results without a city name are ignored. updateCity then matches the located name
     * against the loaded cities, or just hides the label if no page has loaded yet, and the next
     * page load runs updateCity again.
     */
    public class CityLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            String localCity = bdLocation.getCity();
            if (!TextUtils.isEmpty(localCity)) {
                if (!TextUtils.isEmpty(city)) return;
                else {
                    city = localCity;
                    updateCity();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the binder's unbind, so callbacks that arrive after this
        // see null views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onHomePageLoaded(HomePageBean homePage) {
        // Stored before showing, because the click handlers and updateCity read this field rather
        // than the argument.
        this.homePage = homePage;
        showHomePage(this.homePage);
    }

    @Override
    public void onHomePageRequestEnd() {
        // Runs when a request finishes, ending the refresh spinner and clearing refreshing.
        stopRefreshing();
    }

    // Matches the current city against the loaded city list, falling back to the first entry
    public void updateCity() {
        if (homePage != null && homePage.indexCityMoudle != null && homePage.indexCityMoudle.size() != 0) {
            mTvCity.setVisibility(View.VISIBLE);
            // With no city known, entry 0 is used and written to the label, preferences and the
            // saved session.
            if (TextUtils.isEmpty(city)) {
                mTvCity.setText(homePage.indexCityMoudle.get(0).cityName);
                PrefsUtils.putString(KEY_CHOOSE_CITY, mTvCity.getText().toString());
                nineAdapter.setItems(homePage.indexCityMoudle.get(0).moduleList);
                cityIndex = 0;
                UserSession.getInstance().getUser().city = homePage.indexCityMoudle.get(0).cityName;
                UserSession.getInstance().getUser().cityId = homePage.indexCityMoudle.get(0).cityId;
                UserSession.getInstance().save();
            } else {
                boolean found = false;
                for (int i = 0; i < homePage.indexCityMoudle.size(); i++) {
                    // Matches when either name contains the other. Example: located "Foo City"
                    // against the list ["Bar", "Foo"] matches entry 1, because "Foo City" contains
                    // "Foo". city then becomes "Foo" and cityIndex becomes 1.
                    if (city.contains(homePage.indexCityMoudle.get(i).cityName)
                            || homePage.indexCityMoudle.get(i).cityName.contains(city)) {
                        city = homePage.indexCityMoudle.get(i).cityName;
                        found = true;
                        mTvCity.setText(homePage.indexCityMoudle.get(i).cityName);
                        PrefsUtils.putString(KEY_CHOOSE_CITY, mTvCity.getText().toString());
                        nineAdapter.setItems(homePage.indexCityMoudle.get(i).moduleList);
                        cityIndex = i;
                        UserSession.getInstance().getUser().city = homePage.indexCityMoudle.get(i).cityName;
                        UserSession.getInstance().getUser().cityId = homePage.indexCityMoudle.get(i).cityId;
                        UserSession.getInstance().save();
                        break;
                    }
                }
                // When no entry matches either way, entry 0 is shown and saved to the session, but
                // city keeps its unmatched value.
                if (!found) {
                    mTvCity.setText(homePage.indexCityMoudle.get(0).cityName);
                    cityIndex = 0;
                    PrefsUtils.putString(KEY_CHOOSE_CITY, mTvCity.getText().toString());
                    nineAdapter.setItems(homePage.indexCityMoudle.get(0).moduleList);
                    UserSession.getInstance().getUser().city = homePage.indexCityMoudle.get(0).cityName;
                    UserSession.getInstance().getUser().cityId = homePage.indexCityMoudle.get(0).cityId;
                    UserSession.getInstance().save();
                }
            }
        } else {
            // The label is hidden when no page is loaded or the page has no cities.
            mTvCity.setVisibility(View.GONE);
        }
    }

    public void showHomePage(final HomePageBean homePage) {
        if (homePage.indexCityMoudle != null && homePage.indexCityMoudle.size() != 0) {
            //1.城市
            updateCity();
        } else {
            mTvCity.setVisibility(View.GONE);
        }
        //2.轮播
        if (homePage.banner != null && homePage.banner.size() != 0) {
            bannerList.clear();
            bannerList.addAll(homePage.banner);
            bannerAdapter.notifyDataSetChanged();
        }
        //3.今日&最佳校园
        if (homePage.msgList != null && homePage.msgList.size() != 0) {
            mLlSchool.setVisibility(View.VISIBLE);
            schoolAdapter.setMessages(homePage.msgList);
        } else {
            mLlSchool.setVisibility(View.GONE);
        }
        //4.近期活动
        if (homePage.activtyList != null && homePage.activtyList.size() != 0) {
            mLlActivity.setVisibility(View.VISIBLE);
            activityAdapter.setItems(homePage.activtyList);
        } else {
            mLlActivity.setVisibility(View.GONE);
        }
        //5.系统消息
        if (homePage.systemNoticeList != null && homePage.systemNoticeList.size() != 0) {
            mLlNotice.setVisibility(View.VISIBLE);
            noticeAdapter.setNotices(homePage.systemNoticeList);
        } else {
            mLlNotice.setVisibility(View.GONE);
        }
        //6.资讯
        if (homePage.informationList != null && homePage.informationList.size() != 0) {
            mLlAsk.setVisibility(View.VISIBLE);
            askAdapter.setItems(homePage.informationList);
        } else {
            mLlAsk.setVisibility(View.GONE);
        }
        //7.弹出通知
        if (homePage.imageMap != null && UserSession.getInstance().getUser().popTimeStamp < homePage.imageMap.createTimeStamp) {
            if (!MyApplication.pushEnabled){
                Intent intent = new Intent(context, DialogActivity.class);
                intent.putExtra("HomePopBean", homePage.imageMap);
                context.startActivity(intent);
            }
        }
        // Runs after the school step, so a positive flag hides that section even when msgList has
        // entries.
        if (UserSession.getInstance().getUser().flag > 0) {
            mLlSchool.setVisibility(View.GONE);
        }
    }

    public void stopRefreshing() {
        refreshing = false;
        // The field is null after unbind, because a request can end after the view has been
        // destroyed.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    public void openWebUrl(String jumpUrl) {
        // Every web link on this screen goes through this method. HomeWebActivity receives the url
        // under the "jumpUrl" extra.
        Intent intent = new Intent(getContext(), HomeWebActivity.class);
        intent.putExtra("jumpUrl", jumpUrl);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onCitiesLoaded(List<CityBean> cityBeen) {

    }

    @Override
    public void onAsksLoaded(List<HomeAskBean> askBeen) {

    }

    @Override
    public void onBannersLoaded(List<HomeBannerBean> bannerBeen) {

    }
}
