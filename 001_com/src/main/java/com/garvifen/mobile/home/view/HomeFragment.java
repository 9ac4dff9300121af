/*
 * Runs the home page: it binds the HomeViewModel owned by a HomeManager to the act_home layout,
 * lists its rows in a pull-to-refresh list with a footer of three promotional links, and asks the
 * manager for data. onCreateView must run before onViewCreated, which builds the adapter, wires
 * the list, footer and empty view, registers an app-wide observer and starts the first refresh.
 * Responses arrive in the listener set up by loadHomeData, which swaps the rows into the adapter.
 * Later refreshes come from a pull, a tap on the empty view, a true setOnResume or a login action.
 * Row and footer clicks route to pages and record statistics events.
 */
package com.garvifen.mobile.home.view;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.databinding.ActHomeBinding;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.home.manager.HomeManager;
import com.garvifen.mobile.home.model2.HomeModuleType;
import com.garvifen.mobile.home.viewmodel.HomeViewModel;
import com.garvifen.mobile.home.viewmodel.RowItemViewModel;
import com.garvifen.mobile.home.viewmodel.RowViewModel;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeFragment extends BaseFrag implements PullToRefreshBase.OnRefreshListener {

    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Used by refreshHomeData when rows are already on screen: the current model is redrawn and
     * requested again one second after the trigger, not at once.
     */
    public static final long REFRESH_DELAY_MILLIS = 1000;

    private HomeViewModel homeViewModel;
    private PullToRefreshListView pullToRefreshListView;
    private HomeListAdapter listAdapter;
    private ListView listView;

    private View footerView;
    private View powerView;
    private View safetyView;
    private View achievementView;
    private View emptyView;
    private View loadingView;

    /**
     * Singleton client info; its token state decides whether statistics events carry the user's
     * second token or the literal "-1" for a guest.
     */
    private ClientInfo userManager = ClientInfo.getInstance();

    private HomeManager homeManager;

    View rootView;
    /**
     * 是否首次加载
     */
    private AtomicBoolean firstLoad = new AtomicBoolean(true);

    public HomeFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUmsPageKey("home_page");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The binding gets the view model and this fragment as its event handler, so the layout's
        // click bindings can call public methods here.
        ActHomeBinding actHomeBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.act_home, container, false);
        // A new HomeManager is created on each view creation and supplies the view model;
        // onViewCreated and every refresh path depend on both fields being set here.
        homeManager = HomeManager.newInstance(getActivity());
        homeViewModel = homeManager.getHomeViewModel();
        actHomeBinding.setHome(homeViewModel);
        actHomeBinding.setEventHandler(this);
        rootView=  actHomeBinding.getRoot();
        //主页
        statisticsEvent(getActivity(), "page_homePage");
        return actHomeBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.empty_view);
        // A tap on the empty view goes to onClick, which shows the loading view and retries the
        // load.
        emptyView.setOnClickListener(this);
        loadingView = view.findViewById(R.id.loading);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pullToRefreshListView);
        // The adapter starts on the view model's current items and is registered with the manager
        // before any request is made.
        listAdapter = new HomeListAdapter(this, homeViewModel.getItems());

        homeManager.setHomeListAdapter(listAdapter);
        //将listAdapter作为空的初始次数设置
        pullToRefreshListView.setAdapter(listAdapter);

        listView = pullToRefreshListView.getRefreshableView();
        // Footer with the three promotional links; it is inflated without a parent and stays GONE
        // until the first successful response makes it visible.
        footerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.home_list_footer,
                null);
        powerView = footerView.findViewById(R.id.home_list_footer_power);
        powerView.setOnClickListener(this);

        safetyView = footerView.findViewById(R.id.home_list_footer_safety);
        safetyView.setOnClickListener(this);

        achievementView = footerView.findViewById(R.id.home_list_footer_achievement);
        achievementView.setOnClickListener(this);

        // The ListView shows emptyView whenever the adapter reports no rows, for example after a
        // failed first load.
        listView.setEmptyView(emptyView);
        //disable OverScroll
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);

        //设置无分界线
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);

        // Only a pull from the top triggers onRefresh; no load happens from the bottom.
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // Registered here and removed in onDestroy; the actions it receives are handled by
        // globalObserver.
        App.getInstance().getGlobalObservable().addObserver(globalObserver);

        setLoadingVisible(true);
        // If no callback has hidden the loading view after GsonModelRequest.timeoutMs, it is
        // hidden anyway so it does not stay on screen.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //如果超过GsonModelRequest.timeoutMs时间依然加载中,取消掉加载动画
                setLoadingVisible(false);
            }
        }, GsonModelRequest.timeoutMs);
        // First load: a new view's model normally has no rows yet, so refreshHomeData takes its
        // direct loadHomeData(true) path.
        refreshHomeData();
    }

    /**
     * Requests home data through the manager; showRefresh is passed on unchanged, and callers pass
     * true when the list is empty. Both success overloads lead to onHomeResponse, and every
     * outcome ends the pull gesture and hides the loading view.
     */
    private void loadHomeData(boolean showRefresh) {
        if (homeManager != null) {
            homeManager.requestHomeData(showRefresh, null, new ViewModelResponseListener() {
                @Override
                public void onResponse(IViewModel iViewModel) {
                    onHomeResponse((HomeViewModel) iViewModel);
                }

                @Override
                public void onResponse(Object o) {
                    onHomeResponse((HomeViewModel) o);
                }

                // The order matters for the UI. First the pull gesture closes and loading is
                // hidden. Then the adapter gets the new rows: setRows returns the adapter, which
                // is set on the list again. Next the footer appears, and action_home_response is
                // broadcast only when the rows are non-empty. The parameter shadows the field of
                // the same name.
                public void onHomeResponse(HomeViewModel homeViewModel) {
                    super.onResponse(homeViewModel);
                    firstLoad.set(false);
                    pullToRefreshListView.onRefreshComplete();
                    setLoadingVisible(false);
                    AppLog.debug(TAG, "request returned " + "HomeViewModel");
                    pullToRefreshListView.setAdapter(listAdapter.setRows(homeViewModel.getItems()));
                    footerView.setVisibility(View.VISIBLE);
                    if (homeViewModel != null && homeViewModel.getItems() != null && !homeViewModel.getItems().isEmpty()) {
                        App.getInstance().getGlobalObservable().notifyAction("action_home_response");
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the rows and footer stay as they were and only the loading view
                    // and the pull gesture are cleared, so an empty list falls back to showing the
                    // empty view.
                    super.onErrorResponse(error);
                    firstLoad.set(false);
                    setLoadingVisible(false);
                    pullToRefreshListView.onRefreshComplete();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("res", "HomeFragment onResume()");
    }

    /**
     * A true flag triggers a refresh; false only passes through to the base class.
     */
    @Override
    public void setOnResume(boolean flag) {
        super.setOnResume(flag);
        if (flag) {
            refreshHomeData();
        }
    }

    /**
     * Chooses one of two paths. If the list view exists and the model already has rows, it waits
     * REFRESH_DELAY_MILLIS, then has the manager redraw the current model and fetch fresh data.
     * Otherwise it calls loadHomeData(true) at once, for example before onViewCreated sets
     * listView or while the model is empty. The model's item list must be non-null, and
     * homeManager is checked again inside the runnable because that code runs a second later.
     */
    private void refreshHomeData() {
        if (listView != null && homeViewModel != null && !homeViewModel.getItems().isEmpty()) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (homeManager != null) {
                        AppLog.debug(TAG, "requestNewDataAndUpdateHomeViewModel");
                        homeManager.updateUI();
                        homeManager.requestHomeDataWhenOnResume();
                    }
                }
            }, REFRESH_DELAY_MILLIS);
        } else {
            AppLog.debug(TAG, "request(true)");
            loadHomeData(true);
        }
    }

    /**
     * Pushes the manager's insurance list model into the adapter; does nothing until the adapter,
     * the manager and that model all exist.
     */
    public void updateInsuranceList() {
        if (listAdapter != null && homeManager != null && homeManager.getInsuranceListViewModel() != null) {
            listAdapter.updateInsurances(homeManager.getInsuranceListViewModel());
        }
    }

    /**
     * A missing adapter counts as empty; the result becomes the showRefresh flag of loadHomeData.
     */
    private boolean isListEmpty() {
        if (listAdapter == null) {
            return true;
        }
        if (listAdapter.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        setLoadingVisible(false);
        loadHomeData(isListEmpty());
    }

    /**
     * Reacts only to String actions from the app-wide observable, compared without regard to case.
     * Logout only asks the manager to redraw, with no request from here. Login runs a full
     * refreshHomeData, and the insurance recommendation action updates the insurance rows in the
     * adapter. Any other action, including action_home_response sent by this fragment, is only
     * logged.
     */
    private Observer globalObserver = new Observer() {
        @Override
        public void update(Observable observable, Object action) {

            if (action instanceof String) {
                String actionStr = action.toString();
                AppLog.debug(TAG, actionStr);
                if ("action_user_logout".equalsIgnoreCase(actionStr)) {
                    if (homeManager != null) {
                        homeManager.updateUI();
                    }
                } else if ("action_user_login".equalsIgnoreCase(actionStr)) {

                    refreshHomeData();

                } else if ("action_update_home_insurance_recomand_list".equalsIgnoreCase(actionStr)) {
                    updateInsuranceList();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Base handling runs first, then the ids below; an id not listed does nothing here.
        super.onClick(v);

        switch (v.getId()) {

            // Retry from the empty view: shows the loading view and reloads, passing whether the
            // list is still empty.
            case R.id.empty_view:
                setLoadingVisible(true);
                loadHomeData(isListEmpty());
                break;

            // Each footer link opens its page, then records its event labelled with the user's
            // second token when logged in, or "-1" otherwise.
            case R.id.home_list_footer_power:

                // 底部宣传栏
                AppNavigator.openAboutWebInfo(getActivity());
                if (userManager.hasToken()) {
                    //进入宣传专区的行为
                    statisticsEvent(getActivity(), "homePage_propogandaZone_introduction", "", 0, userManager.getToken2());
                } else {
                    statisticsEvent(getActivity(), "homePage_propogandaZone_introduction", "", 0, "-1");
                }

                break;
            case R.id.home_list_footer_safety:

                AppNavigator.openSecurityWebInfo(getActivity());
                if (userManager.hasToken()) {
                    //进入宣传专区的行为
                    statisticsEvent(getActivity(), "homePage_propogandaZone_security", "", 0, userManager.getToken2());
                } else {
                    statisticsEvent(getActivity(), "homePage_propogandaZone_security", "", 0, "-1");
                }
                break;

            case R.id.home_list_footer_achievement:

                AppNavigator.openWelcome(getActivity());
                if (userManager.hasToken()) {
                    //进入宣传专区的行为
                    statisticsEvent(getActivity(), "homePage_propogandaZone_results", "", 0, userManager.getToken2());
                } else {
                    statisticsEvent(getActivity(), "homePage_propogandaZone_results", "", 0, "-1");
                }

                break;
        }
    }

    /**
     * Handles clicks from row views, chosen by view id. Every case except the login area reads a
     * RowViewModel from the view tag, and a missing tag makes that click do nothing.
     */
    public void onRowViewClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.title_area:
            case R.id.title_more_url_area:
                AppLog.debug(TAG, "more url area clicked.");
                RowViewModel tag = (RowViewModel) view.getTag();
                if (tag != null) {
                    AppLog.debug(TAG, "title_more_url_area clicked. moreUrl = " + tag.getMoreurl());
                    PageRouter.routePage(getActivity(), tag.getMoreurl(), false);
                    if (userManager.hasToken()) {
                        //点击更多按钮
                        statisticsEvent(getActivity(), "homePage_allModuleAreaMoreBtn", tag.getTitle(), 0, userManager.getToken2());
                    } else {
                        statisticsEvent(getActivity(), "homePage_allModuleAreaMoreBtn", tag.getTitle(), 0, "-1");
                    }
                    // Adds a module-specific event after the more-button event; a row name not
                    // listed records only the more-button event.
                    switch (tag.getRowName()) {
                        case LOAN_RECO:
                            statisticsEvent(getActivity(), "page_from_homePage_to_escrow");
                            break;
                        case NEW_RECO:
                            statisticsEvent(getActivity(), "page_from_homePage_to_novicer");
                            break;
                        case PUBLICATION://最新动态
                            if (userManager.hasToken()) {
                                //最新动态更多按钮
                                statisticsEvent(getActivity(), "homePage_latestNewsZone_moreBtn", "", 0, userManager.getToken2());
                            } else {
                                statisticsEvent(getActivity(), "homePage_latestNewsZone_moreBtn", "", 0, "-1");
                            }
                            break;
                        case INSURANCE://保险理财
                            statisticsEvent(getActivity(), "homepage_bxlc_more_btn");
                            break;
                        case INSURANCE_CURRENT:
                            StatisticsManager.recordEvent(getActivity(), "homepage_hqlc_go_to_hqlc_detail_link_click");
                            break;
                    }
                }
                break;
            // A logged-in user opens the account total detail at index 0. A guest gets the login
            // screen with a from flag marking the request as coming from home, and two events are
            // recorded.
            case R.id.layout_user_login_area://登陆用户信息栏
                if (loginAlready()) {
                    AppNavigator.openAccountTotalDetail(getActivity(), 0);
                    statisticsEvent(getActivity(), "homePage_loginStateZone_icon");
                } else {
                    Intent intent = new Intent(getActivity(), Login_.class);
                    intent.putExtra("from", Base.FLAG_LOGIN_REQUEST_FROM_HOME);
                    startActivity(intent);
                    statisticsEvent(getActivity(), "homePage_loginStateZone_btn");
                    statisticsEvent(getActivity(), "page_from_homePage_to_logIn");
                }
                break;
            case R.id.ins_current_content:
            case R.id.ins_current_content_scond:
                RowViewModel rawModel = (RowViewModel) view.getTag();
                // A logged-in user with a positive current amount goes to their own holdings;
                // otherwise the row's product URL opens if present. The bar-click event is
                // recorded in every case, even when nothing opens.
                if (ClientInfo.getInstance().hasToken() && homeManager.getUserInsuranceCurrentAmount() > 0) {
                    //我的保险
                    AppNavigator.openMyCurrentFinancing(getActivity());
                } else if (rawModel != null && rawModel.getCurrent() != null) {
                    //保险理财
                    PageRouter.routePage(getActivity(), rawModel.getCurrent().getOpenUrl(), false);
                }
                StatisticsManager.recordEvent(getActivity(), "homepage_hqlc_go_to_hqlc_detail_bar_click");
                break;
            case R.id.new_today_content: {
                RowViewModel data = (RowViewModel) view.getTag();
                if (data != null && data.getLoan() != null) {
                    PageRouter.routePage(getActivity(), data.getLoan().getOpenurl(), false);
                    // The today's-button event is used only for a NEW_RECO row whose name value is
                    // non-empty; any other row records the item event with its title and "-1",
                    // even for a logged-in user.
                    if (!TextUtils.isEmpty(data.getRowName()
                            .getValue())
                            && data.getRowName()
                            .equals(HomeModuleType.NEW_RECO)) {
                        statisticsEvent(getActivity(), "homePage_todays_btn");
                    } else {
                        statisticsEvent(getActivity(), "homePage_LLCAreaItem", data.getTitle(), 0, "-1");
                    }
                }

            }
            break;
            // Button n opens item n-1 of the row, so the size check guards the index: with three
            // items, button four does nothing. An item with the fixed mall title also records the
            // mall event.
            case R.id.func_button_content_1: {
                RowViewModel rowData = (RowViewModel) view.getTag();
                if (rowData != null && rowData.getItems() != null && rowData.getItems()
                        .size() > 0) {
                    openRowItem(rowData.getItems()
                            .get(0));
                    if (rowData.getItems()
                            .get(0)
                            .getTitle()
                            .equals("积分商城")) {
                        statisticsEvent(getActivity(), "homePage_mall_btn");
                    }
                }
                break;
            }
            case R.id.func_button_content_2: {
                RowViewModel rowData = (RowViewModel) view.getTag();
                if (rowData != null && rowData.getItems() != null && rowData.getItems()
                        .size() > 1) {
                    openRowItem(rowData.getItems()
                            .get(1));
                    if (rowData.getItems()
                            .get(1)
                            .getTitle()
                            .equals("积分商城")) {
                        statisticsEvent(getActivity(), "homePage_mall_btn");
                    }
                }
                break;
            }
            case R.id.func_button_content_3: {
                RowViewModel rowData = (RowViewModel) view.getTag();
                if (rowData != null && rowData.getItems() != null && rowData.getItems()
                        .size() > 2) {
                    openRowItem(rowData.getItems()
                            .get(2));
                    if (rowData.getItems()
                            .get(2)
                            .getTitle()
                            .equals("积分商城")) {
                        statisticsEvent(getActivity(), "homePage_mall_btn");
                    }
                }
                break;
            }
            case R.id.func_button_content_4: {
                RowViewModel rowData = (RowViewModel) view.getTag();
                if (rowData != null && rowData.getItems() != null && rowData.getItems()
                        .size() > 3) {
                    openRowItem(rowData.getItems()
                            .get(3));
                    if (rowData.getItems()
                            .get(3)
                            .getTitle()
                            .equals("积分商城")) {
                        statisticsEvent(getActivity(), "homePage_mall_btn");
                    }
                }
                break;
            }
            // Only the first item is used, and only if its URL is non-blank after trimming;
            // otherwise the tap does nothing.
            case R.id.notification_text: {
                RowViewModel rowData = (RowViewModel) view.getTag();
                if (rowData != null) {
                    List<RowItemViewModel> items = rowData.getItems();
                    if (items != null && !items.isEmpty()) {
                        RowItemViewModel rowItemViewModel = items.get(0);
                        if (rowItemViewModel != null && !TextUtils.isEmpty(rowItemViewModel.getOpenurl()) && !TextUtils.isEmpty(rowItemViewModel.getOpenurl()
                                .trim())) {
                            PageRouter.routePage(getActivity(), rowItemViewModel.getOpenurl(), false);
                        }
                    }
                }
                break;
            }
            // Same loan routing as the new-today area, but with a single fixed event.
            case R.id.current_content: {
                RowViewModel data = (RowViewModel) view.getTag();
                if (data != null && data.getLoan() != null) {
                    PageRouter.routePage(getActivity(), data.getLoan()
                            .getOpenurl(), false);

                    statisticsEvent(getActivity(), "home_page_fhy_btn");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shared by the four function buttons. It routes to the item's URL, then records events only
     * when the title is non-empty. The new-user package title, read from string resources, adds a
     * page event before the functions event.
     */
    private void openRowItem(RowItemViewModel item) {
        if (item != null) {
            Log.d("funcI", "func item url: " + item.getOpenurl() + "title:" + item.getTitle());

            PageRouter.routePage(getActivity(), item.getOpenurl(), false);
            if (!TextUtils.isEmpty(item.getTitle())) {
                if (item.getTitle()
                        .equals(getString(R.string.new_user_package))) {
                    statisticsEvent(getActivity(), "page_redPackage");//新人大礼包

                }

                if (userManager.hasToken()) {
                    statisticsEvent(getActivity(), "homePage_functions", item.getTitle(), 0, userManager.getToken2());
                } else {
                    statisticsEvent(getActivity(), "homePage_functions", item.getTitle(), 0, "-1");
                }
            }
        }
    }

    /**
     * Null-checked because the timeout runnable and the request callbacks may run while
     * loadingView has not been found yet; in that case it does nothing.
     */
    private void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            if (visible) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    private void setEmptyVisible(boolean visible) {
        if (emptyView != null) {
            if (visible) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the observer stops login, logout and insurance actions from reaching a
        // destroyed fragment.
        App.getInstance().getGlobalObservable().deleteObserver(globalObserver);
    }
}
