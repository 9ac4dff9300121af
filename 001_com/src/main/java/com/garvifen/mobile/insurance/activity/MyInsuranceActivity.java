/*
 * Shows a user's insurance summary above one of three paged lists (held, assigned and in-process
 * policies) inside a single pull-to-refresh list. reloadList is the central step. It clears every
 * adapter and refreshes the summary figures. It then builds a fresh PagingHelper2 for the current
 * tab and attaches a scroll listener to it. Each list's response callback drops its result unless
 * its own paginator is still the current one, so a late reply from a previous tab or reload never
 * fills the list. Two copies of the tab bar exist: one scrolls inside the list as a header, and
 * one is pinned at the top. Scroll position decides which of the two is visible.
 */
package com.garvifen.mobile.insurance.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.insurance.adapter.InsuranceAssignListAdapter;
import com.garvifen.mobile.insurance.adapter.InsuranceHandleListAdapter;
import com.garvifen.mobile.insurance.adapter.InsuranceHoldListAdapter;
import com.garvifen.mobile.insurance.manager.InsuranceManager;
import com.garvifen.mobile.insurance.viewmodel.VMInsuranceAssignList;
import com.garvifen.mobile.insurance.viewmodel.VMInsuranceHandleList;
import com.garvifen.mobile.insurance.viewmodel.VMInsuranceHoldList;
import com.garvifen.mobile.insurance.viewmodel.VMMyInsurance;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.GarvifenInRefreshViewPager;
import com.garvifen.mobile.view.PagerIndexView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_my_insurance)
public class MyInsuranceActivity extends Base implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Inflated in initViews and added as the first list header; holds the banner and the four
     * summary figures filled by loadSummary.
     */
    private LinearLayout            summaryHeader;
    private GarvifenInRefreshViewPager viewPager;
    private TextView                totalLabel, transferLabel, totalValue, redeemValue, titleText, subtitleText, yesterdayInterestValue,
            totalInterestValue;
    private LinearLayout            topOprView;
    private View                    leftView;
    /**
     * Replaced with a new instance each time a list is set up, so callbacks compare against this
     * field to tell whether they still belong to the active list.
     */
    private PagingHelper2           paginator;
    private ListView                listView;
    private InsuranceHoldListAdapter     holdAdapter;
    private InsuranceAssignListAdapter   assignAdapter;
    private InsuranceHandleListAdapter   handleAdapter;
    private InsuranceManager        insuranceApi;
    /**
     * One parameter object shared by all three lists; each setup method resets it and sets its own
     * page size before binding it to the new paginator.
     */
    private PagingParams            pageParams = PagingParams.create();

    /**
     * Tab ids compared against currentTab by the click handlers, reloadList and both style
     * methods; any other value makes reloadList set up no list.
     */
    private final static int        TAB_HOLD   = 0;
    private final static int        TAB_ASSIGN = 1;
    private final static int        TAB_HANDLE = 2;
    final int                       defaultTab = TAB_HANDLE;

    /**
     * Starts on the held list, so the first reloadList from afterViews loads that tab.
     */
    private int                     currentTab = TAB_HOLD;

    /**
     * True only while onPullDownToRefresh runs reloadList, which then skips the full-screen
     * loading view because the pull header already shows progress.
     */
    private boolean                 isPullingDown = false;

    private View                    bannerView;

    View                            loadingView;
    PullToRefreshListView           refreshListView;
    PagerIndexView                  pagerIndexView;
    View                            emptyView;
    View                            holdTabLine, assignTabLine, handleTabLine;
    TextView                        holdLabel, assignLabel, handleLabel;
    View                            holdContentView, assignContentView, handleContentView;

    /**
     * These views and their tab lines and labels make up the pinned tab bar at the top of the
     * screen; clicks on them go through selectTopTab.
     */
    @ViewById(R.id.holdContent)
    View                            holdContent;
    @ViewById(R.id.assignContent)
    View                            assignContent;

    @ViewById(R.id.handleContent)
    View                            handleContent;

    /**
     * Container of the pinned tab bar; its visibility is always set opposite to topOprView, so
     * only one tab bar shows at a time.
     */
    @ViewById(R.id.fixed_header_bar_top)
    View                            fixedHeaderBarTop;

    @ViewById(R.id.tabLine_hold)
    View                            topHoldTabLine;
    @ViewById(R.id.tabLine_assign)
    View                            topAssignTabLine;
    @ViewById(R.id.label_hold)
    TextView                        topHoldLabel;
    @ViewById(R.id.label_assign)
    TextView                        topAssignLabel;

    @ViewById(R.id.tabLine_handle)
    View                            topHandleTabLine;

    @ViewById(R.id.label_handle)
    TextView                        topHandleLabel;

    FengjrNormalLoadingFooterLayout footerLayout;

    /**
     * Runs once the injected views are bound; initViews must finish before reloadList, because
     * reloadList uses the footer, empty view, loading view and adapters created there.
     */
    @AfterViews
    void afterViews() {

        // 标题栏
        TitleBarConfig titleBarConfig = TitleBarConfig.create();
        // White title and back icon on a dark orange action bar, plus a right-hand text entry; the
        // shadow is turned off just below.
        titleBarConfig.setTitle(R.string.string_title_insurance).setShowBack(true).setTitleColor(R.color.common_bg_white).setBackIcon(R.drawable.ic_back_white_selector)
                .setRightText(R.string.title_nav_current_trade_list);
        resetActionbar(titleBarConfig).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);

        initViews();
        reloadList();

    }

    /**
     * 布局数据初始化
     */
    private void initViews() {
        loadingView = this.findViewById(R.id.loading);
        refreshListView = (PullToRefreshListView) findViewById(R.id.refreshView);
        // BOTH lets the user pull down to reload from the first page and pull up to fetch the next
        // page; the two gestures arrive at onPullDownToRefresh and onPullUpToRefresh.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(this);
        footerLayout = (FengjrNormalLoadingFooterLayout) refreshListView.getFooterLayout();
        // The footer starts in its normal state; onPullUpToRefresh switches it to no-more-data
        // once the last page is reached.
        footerLayout.setNoMoreData(false);
        listView = refreshListView.getRefreshableView();
        listView.setDivider(null);
		// The summary header reuses a shared layout; the lines below relabel its left and right
		// fields and hide its left view for the insurance figures.
		summaryHeader = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.header_my_info, null);

        bannerView = summaryHeader.findViewById(R.id.banner);
        // Tapping the banner opens an account detail page and logs a click event.
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openAccountDetailFourth((Context) MyInsuranceActivity.this);
                StatisticsManager.recordEvent(MyInsuranceActivity.this, "my_bx_bxzc_btn");
            }
        });
        // topOprView is the tab bar that scrolls with the list; it also contains the empty
        // placeholder looked up further down.
        topOprView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.header_my_insurance_opr, null);
        summaryHeader.findViewById(R.id.headerWhiteContent).setVisibility(View.VISIBLE);
        totalLabel = (TextView) summaryHeader.findViewById(R.id.leftLabel);
        transferLabel = (TextView) summaryHeader.findViewById(R.id.rightLabel);
        totalLabel.setText(getString(R.string.insurance_total_label));
        transferLabel.setText(getString(R.string.insurance_zhuanchu_label));
        leftView = summaryHeader.findViewById(R.id.left_view);
        leftView.setVisibility(View.GONE);

        titleText = (TextView) summaryHeader.findViewById(R.id.content);
        subtitleText = (TextView) summaryHeader.findViewById(R.id.content2);
        totalValue = (TextView) summaryHeader.findViewById(R.id.leftValue);
        totalValue.setTypeface(ClientInfo.getInstance().getLightTypeface());
        redeemValue = (TextView) summaryHeader.findViewById(R.id.rightValue);
        // banner
        titleText.setText(getString(R.string.user_center_banner_title_3));
        subtitleText.setText(getString(R.string.account_insurance_right_title));

        yesterdayInterestValue = (TextView) summaryHeader.findViewById(R.id.value);
        yesterdayInterestValue.setTypeface(ClientInfo.getInstance().getLightTypeface());
        totalInterestValue = (TextView) summaryHeader.findViewById(R.id.value2);
        holdAdapter = new InsuranceHoldListAdapter(this);
        assignAdapter = new InsuranceAssignListAdapter(this);
        handleAdapter = new InsuranceHandleListAdapter(this);
        // The held adapter is attached first to match the starting tab; each setup method later
        // binds its own adapter through the paginator.
        listView.setAdapter(holdAdapter);
        // The summary header goes in before the tab bar, so the tab bar is the second header; the
        // scroll listener in reloadList relies on this order when it checks list positions against
        // 2.
        listView.addHeaderView(summaryHeader);
        listView.addHeaderView(topOprView);
        holdTabLine = topOprView.findViewById(R.id.tabLine_hold);
        assignTabLine = topOprView.findViewById(R.id.tabLine_assign);
        handleTabLine = topOprView.findViewById(R.id.tabLine_handle);

        holdLabel = (TextView) topOprView.findViewById(R.id.label_hold);
        assignLabel = (TextView) topOprView.findViewById(R.id.label_assign);
        handleLabel = (TextView) topOprView.findViewById(R.id.label_handle);

        holdContentView = topOprView.findViewById(R.id.holdContent);
        assignContentView = topOprView.findViewById(R.id.assignContent);
        handleContentView = topOprView.findViewById(R.id.handleContent);

        // The in-list tab buttons only change the tab, because that bar is already the one on
        // screen.
        holdContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(TAB_HOLD);

                StatisticsManager.recordEvent(MyInsuranceActivity.this, "my_bx_holding_btn");
            }
        });
        assignContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(TAB_ASSIGN);

                StatisticsManager.recordEvent(MyInsuranceActivity.this, "my_bx_sold_btn");

            }
        });
        handleContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(TAB_HANDLE);

                StatisticsManager.recordEvent(MyInsuranceActivity.this, "my_bx_processing_btn");

            }
        });

        // The pinned tab buttons go through selectTopTab, which also brings the in-list bar back
        // and hides the pinned one.
        holdContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTopTab(TAB_HOLD);

                StatisticsManager.recordEvent(MyInsuranceActivity.this, "my_bx_holding_btn");
            }
        });
        assignContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTopTab(TAB_ASSIGN);
                StatisticsManager.recordEvent(MyInsuranceActivity.this, "my_bx_sold_btn");

            }
        });
        handleContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTopTab(TAB_HANDLE);

                StatisticsManager.recordEvent(MyInsuranceActivity.this, "my_bx_processing_btn");

            }
        });

        insuranceApi = new InsuranceManager();
        // Clicks on the empty placeholder reach onClick below through this activity as listener.
        emptyView = topOprView.findViewById(R.id.emptyContent);
        emptyView.setOnClickListener(this);
    }

    /**
     * Records the tab, restyles the in-list bar and reloads both the summary and the list from the
     * first page.
     */
    private void selectTab(int tab) {
        currentTab = tab;
        updateMiddleTabStyle();
        reloadList();
    }

    /**
     * Restyles only the in-list bar, since the pinned bar is hidden right after; updateTopTabStyle
     * restyles the pinned bar again whenever a scroll shows it.
     */
    private void selectTopTab(int tab) {
        currentTab = tab;
        updateMiddleTabStyle();
        reloadList();

        topOprView.setVisibility(View.VISIBLE);
        fixedHeaderBarTop.setVisibility(View.GONE);

    }

    /**
     * For the current tab, shows its underline and gives its label the orange colour; the other
     * two tabs get hidden underlines and the title colour, and INVISIBLE keeps their space so the
     * bar does not shift.
     */
    private void updateMiddleTabStyle() {
        if (currentTab == TAB_HOLD) {
            holdTabLine.setVisibility(View.VISIBLE);
            holdLabel.setTextColor(getResources().getColor(R.color.invest_record_header_orange));

            assignTabLine.setVisibility(View.INVISIBLE);
            handleTabLine.setVisibility(View.INVISIBLE);

            assignLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));
            handleLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));

        } else if (currentTab == TAB_ASSIGN) {
            assignTabLine.setVisibility(View.VISIBLE);
            assignLabel.setTextColor(getResources().getColor(R.color.invest_record_header_orange));

            holdTabLine.setVisibility(View.INVISIBLE);
            handleTabLine.setVisibility(View.INVISIBLE);
            holdLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));
            handleLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));
        } else if (currentTab == TAB_HANDLE) {
            handleTabLine.setVisibility(View.VISIBLE);
            handleLabel.setTextColor(getResources().getColor(R.color.invest_record_header_orange));
            holdTabLine.setVisibility(View.INVISIBLE);
            holdLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));
            assignTabLine.setVisibility(View.INVISIBLE);
            assignLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));

        }
    }

    /**
     * Applies the same rule as updateMiddleTabStyle to the pinned bar's views.
     */
    private void updateTopTabStyle() {
        if (currentTab == TAB_HOLD) {
            topHoldTabLine.setVisibility(View.VISIBLE);
            topHoldLabel.setTextColor(getResources().getColor(R.color.invest_record_header_orange));

            topAssignTabLine.setVisibility(View.INVISIBLE);
            topAssignLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));

            topHandleTabLine.setVisibility(View.INVISIBLE);
            topHandleLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));

        } else if (TAB_ASSIGN == currentTab) {
            topAssignTabLine.setVisibility(View.VISIBLE);
            topAssignLabel.setTextColor(getResources().getColor(R.color.invest_record_header_orange));

            topHoldTabLine.setVisibility(View.INVISIBLE);
            topHoldLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));
            topHandleTabLine.setVisibility(View.INVISIBLE);
            topHandleLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));
        } else if (TAB_HANDLE == currentTab) {
            topHandleTabLine.setVisibility(View.VISIBLE);
            topHandleLabel.setTextColor(getResources().getColor(R.color.invest_record_header_orange));

            topHoldTabLine.setVisibility(View.INVISIBLE);
            topHoldLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));
            topAssignTabLine.setVisibility(View.INVISIBLE);
            topAssignLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));
        }
    }

    /**
     * Empties all three adapters, not just the current one, so a tab switch never shows rows left
     * from another tab.
     */
    private void clearAdapters() {
        holdAdapter.clearData();
        assignAdapter.clearData();
        handleAdapter.clearData();
    }

    /**
     * Resets the footer and empty view, optionally shows the loading view, clears the adapters,
     * then sets up the summary and the current tab's list. The scroll listener must be attached
     * afterwards because the setup step has just replaced paginator.
     */
    private void reloadList() {

        footerLayout.setNoMoreData(false);
        emptyView.setVisibility(View.GONE);
        if (!isPullingDown) {
            loadingView.setVisibility(View.VISIBLE);
        }
        clearAdapters();
        // Each branch also refreshes the summary, so the header figures reload on every tab change
        // and pull-down.
        if (currentTab == TAB_HOLD) {
            loadSummary();
            setupHoldList();
        } else if (TAB_ASSIGN == currentTab) {
            loadSummary();
            setupAssignList();
        } else if (TAB_HANDLE == currentTab) {
            loadSummary();
            setupHandleList();
        }

        // On the new paginator, not on the list, so it replaces whatever the previous paginator
        // had.
        paginator.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                AppLog.debug("ins", "onScrollStateChanged(),firstVisibleItem : " + view.getFirstVisiblePosition() + "lastFirstVisibleItem: "
                        + lastFirstVisibleItem);

                // When scrolling stops, position decides the bar: for example, a first visible
                // position of 3 means the in-list bar has scrolled out, so the pinned bar is
                // shown; at 0 to 2 the in-list bar is shown instead.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (view.getFirstVisiblePosition() > 2) {
                        topOprView.setVisibility(View.GONE);
                        fixedHeaderBarTop.setVisibility(View.VISIBLE);
                        updateTopTabStyle();
                    } else {
                        topOprView.setVisibility(View.VISIBLE);
                        fixedHeaderBarTop.setVisibility(View.GONE);
                        updateMiddleTabStyle();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While scrolling, the bars swap only as the list passes position 2, and the
                // direction comes from the previous first position.
                if (firstVisibleItem == 2) {
                    AppLog.debug("ins", "onScroll(),firstVisibleItem : " + firstVisibleItem + "lastFirstVisibleItem: " + lastFirstVisibleItem);
                    toggleMiddleTopOprView(firstVisibleItem);

                }
                // Saved after the check, so the next onScroll compares with this frame's value.
                lastFirstVisibleItem = firstVisibleItem;
            }
        });


    }

    /**
     * Starts at 1, so the first time the list reaches position 2 counts as a downward scroll and
     * shows the pinned bar.
     */
    int lastFirstVisibleItem=1;

    // Swaps the in-list tab bar and the fixed top tab bar depending on the scroll direction
    private void toggleMiddleTopOprView(int firstVisibleItem) {
        // When the two positions are equal neither branch runs and the bars stay as they are.
        AppLog.debug("ins", "toggleMiddleTopOprView(),firstVisibleItem : " + firstVisibleItem + "lastFirstVisibleItem: " + lastFirstVisibleItem);
        // Example: moving from 1 to 2 means scrolling down, so the in-list bar is hidden and the
        // pinned bar shown; the visibility check skips the work if that is already done.
        if (firstVisibleItem > lastFirstVisibleItem) {
            if (topOprView.getVisibility() != View.GONE) {
                AppLog.debug("ins","firstVisibleItem > lastFirstVisibleItem " +
                        "showTop opr ");

                topOprView.setVisibility(View.GONE);
                fixedHeaderBarTop.setVisibility(View.VISIBLE);
                updateTopTabStyle();
            }
        } else if (firstVisibleItem < lastFirstVisibleItem) {
            // Example: moving from 3 back to 2 means scrolling up, so the in-list bar returns and
            // the pinned bar is hidden.
            AppLog.debug("ins", "firstVisibleItem > lastFirstVisibleItem " +
                    "hideTop opr");
            if (topOprView.getVisibility() != View.VISIBLE) {
                topOprView.setVisibility(View.VISIBLE);
                fixedHeaderBarTop.setVisibility(View.GONE);
                updateMiddleTabStyle();
            }
        }
    }


    /**
     * Sets up paging for the held list: it resets the shared params, binds a new paginator to the
     * list and held adapter, and installs a request that asks InsuranceManager for each page.
     */
    private void setupHoldList() {
        pageParams.reset();
        pageParams.setPageNoKey("pageNo");
        // The held list fetches 5 items per page; the other two lists fetch 10.
        pageParams.setPageSize(5);
        paginator = PagingHelper2.create();
        paginator.setPullEnabled(true);
        paginator.bind(listView, holdAdapter, pageParams, null);
        // Captured so the callback can tell whether this paginator is still current when the
        // response arrives.
        final PagingHelper2 holdPaginator = paginator;
        paginator.setRequest(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                insuranceApi.loadHoldList(MyInsuranceActivity.this, new ViewModelResponseListener() {

                    @Override
                    public void onSuccess(IViewModel viewModel, boolean isTheSame) {
                        onHoldLoaded((VMInsuranceHoldList) viewModel, isTheSame);
                    }

                    public void onHoldLoaded(VMInsuranceHoldList viewModel, boolean isTheSame) {
                        // The base listener runs first, even for a response that the check below
                        // will discard.
                        super.onSuccess(viewModel, isTheSame);
                        // A newer reloadList or tab switch has replaced paginator, so this reply
                        // belongs to a list no longer shown and is dropped.
                        if (paginator != holdPaginator) {
                            return;
                        }
                        loadingView.setVisibility(View.GONE);

                        AppLog.debug("ref", "onSuccess Hold,before onRefreshComplete ,refreshView isRefreshing: " + refreshListView.isRefreshing());

                        // Ends the pull-to-refresh state 50 ms later instead of at once; the
                        // failure path ends it right away.
                        refreshListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshListView.onRefreshComplete();
                            }
                        }, 50);
                        // Gives the paginator the server's total count, which isLastPage in
                        // onPullUpToRefresh depends on.
                        paginator.setTotalSize(viewModel.getTotalSize());
                        if (isPullingDown) {
                            holdAdapter.clearData();
                        }
                        // Appends this page to the adapter's rows, so successive pages build on
                        // each other; the clear just above runs only while isPullingDown is true.
                        holdAdapter.addMoreData(viewModel.getItems());
                        holdAdapter.notifyDataSetChanged();
                        // Shows the empty placeholder whenever the returned page has no items or a
                        // null list, and hides it otherwise.
                        if (viewModel.getItems() != null && viewModel.getItems().size() > 0) {
                            emptyView.setVisibility(View.GONE);

                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }

                        AppLog.debug("ref", "onSuccess Hold,after refreshComplete ,refreshView isRefreshing: " + refreshListView.isRefreshing());

                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {

                        // On failure the loading view is hidden and the refresh ends immediately;
                        // the paginator is then told the load failed before the base listener
                        // handles the error.
                        loadingView.setVisibility(View.GONE);

                        refreshListView.onRefreshComplete();
                        paginator.loadFailed();
                        return super.onFailure(errorModel);
                    }
                }, pageParams);
            }
        }, true);
    }

    /**
     * Same flow as setupHoldList, with the assigned adapter, 10 items per page and loadAssignList
     * as the request.
     */
    private void setupAssignList() {
        pageParams.reset();
        pageParams.setPageNoKey("pageNo");
        pageParams.setPageSize(10);
        paginator = PagingHelper2.create();
        paginator.setPullEnabled(true);
        paginator.bind(listView, assignAdapter, pageParams, null);
        final PagingHelper2 assignPaginator = paginator;
        paginator.setRequest(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                insuranceApi.loadAssignList(MyInsuranceActivity.this, new ViewModelResponseListener() {

                    @Override
                    public void onSuccess(IViewModel viewModel, boolean isTheSame) {
                        onAssignLoaded((VMInsuranceAssignList) viewModel, isTheSame);
                    }

                    public void onAssignLoaded(VMInsuranceAssignList viewModel, boolean isTheSame) {
                        super.onSuccess(viewModel, isTheSame);
                        // Drops the reply if paginator has been replaced since this list was set
                        // up.
                        if (paginator != assignPaginator) {
                            return;
                        }
                        loadingView.setVisibility(View.GONE);

                        AppLog.debug("ref", "onSuccess Assign,before refreshComplete ,refreshView isRefreshing: " + refreshListView.isRefreshing());
                        refreshListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshListView.onRefreshComplete();
                            }
                        }, 50);
                        paginator.setTotalSize(viewModel.getTotalSize());
                        if (isPullingDown) {
                            assignAdapter.clearData();
                        }
                        assignAdapter.addMoreData(viewModel.getItems());
                        assignAdapter.notifyDataSetChanged();
                        if (viewModel.getItems() != null && viewModel.getItems().size() > 0) {
                            emptyView.setVisibility(View.GONE);

                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        AppLog.debug("ref", "onSuccess Assign,after refreshComplete ," + "refreshView isRefreshing: " + refreshListView.isRefreshing());
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                        // Hides the loading view and ends the refresh before the base listener
                        // handles the error.
                        loadingView.setVisibility(View.GONE);

                        refreshListView.onRefreshComplete();
                        return super.onFailure(errorModel);
                    }
                }, pageParams);
            }
        }, true);
    }

    /**
     * Same flow as setupAssignList, with the in-process adapter and loadHandleList; its view model
     * exposes rows through getResults instead of getItems.
     */
    private void setupHandleList() {
        pageParams.reset();
        pageParams.setPageNoKey("pageNo");
        pageParams.setPageSize(10);
        paginator = PagingHelper2.create();
        paginator.setPullEnabled(true);
        paginator.bind(listView, handleAdapter, pageParams, null);
        final PagingHelper2 handlePaginator = paginator;
        paginator.setRequest(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                insuranceApi.loadHandleList(MyInsuranceActivity.this, new ViewModelResponseListener() {

                    @Override
                    public void onSuccess(IViewModel viewModel, boolean isTheSame) {
                        onHandleLoaded((VMInsuranceHandleList) viewModel, isTheSame);
                    }

                    public void onHandleLoaded(VMInsuranceHandleList viewModel, boolean isTheSame) {
                        super.onSuccess(viewModel, isTheSame);
                        // Drops the reply if paginator has been replaced since this list was set
                        // up.
                        if (paginator != handlePaginator) {
                            return;
                        }
                        loadingView.setVisibility(View.GONE);

                        AppLog.debug("ref", "onSuccess Assign,before refreshComplete ,refreshView isRefreshing: " + refreshListView.isRefreshing());
                        refreshListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshListView.onRefreshComplete();
                            }
                        }, 50);
                        paginator.setTotalSize(viewModel.getTotalSize());
                        if (isPullingDown) {
                            handleAdapter.clearData();
                        }
                        // Rows come from getResults here; the empty check below reads the same
                        // list.
                        handleAdapter.addMoreData(viewModel.getResults());
                        handleAdapter.notifyDataSetChanged();
                        if (viewModel.getResults() != null && viewModel.getResults().size() > 0) {
                            emptyView.setVisibility(View.GONE);

                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        AppLog.debug("ref", "onSuccess Assign,after refreshComplete ," + "refreshView isRefreshing: " + refreshListView.isRefreshing());
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                        // Hides the loading view and ends the refresh before the base listener
                        // handles the error.
                        loadingView.setVisibility(View.GONE);

                        refreshListView.onRefreshComplete();
                        return super.onFailure(errorModel);
                    }
                }, pageParams);
            }
        }, true);
    }

    /**
     * Requests the summary on its own, outside the paginator, so its response never affects list
     * paging; it is requested again on each reloadList.
     */
    private void loadSummary() {
        insuranceApi.loadMyInsurance(this, new ViewModelResponseListener() {

            @Override
            public void onSuccess(IViewModel viewModel, boolean isTheSame) {
                onSummaryLoaded((VMMyInsurance) viewModel, isTheSame);
            }

            public void onSummaryLoaded(VMMyInsurance viewModel, boolean isTheSame) {
                // The base listener runs before the four summary fields are filled.
                super.onSuccess(viewModel, isTheSame);

                // Each figure is set from the view model exactly as returned, with no formatting
                // here.
                totalValue.setText(viewModel.getTotalInvestAmount());
                redeemValue.setText(viewModel.getAmountRedeemTotal());
                yesterdayInterestValue.setText(viewModel.getInterestYesterday());
                totalInterestValue.setText(viewModel.getInterestSumTotal());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                return super.onFailure(errorModel);
            }
        });
    }

    /**
     * Reloads from the first page and refreshes the summary, keeping the full-screen loading view
     * hidden because the pull header already shows progress.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        footerLayout.setNoMoreData(false);
        isPullingDown = true;
        reloadList();
        // Cleared as soon as reloadList returns, so only work that reloadList does synchronously
        // sees the flag as true.
        isPullingDown = false;
    }

    /**
     * Loads the next page unless the paginator reports the last page; in that case the footer
     * switches to no-more-data and the refresh ends after 50 ms.
     */
    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        isPullingDown = false;
        // Before any list is set up, paginator is null and the pull-up does nothing.
        if (paginator != null) {
            if (paginator.isLastPage()) {
                footerLayout.setNoMoreData(true);
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.onRefreshComplete();
                    }
                }, 50);
            } else {
                // Fetches the next page through the request installed by the current tab's setup
                // method; its callback appends the rows.
                paginator.loadNextPage();
            }
        }
    }

    /**
     * The base class's handling runs first; this switch then adds actions for two view ids and
     * ignores the rest.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.amount:
                // Opens the amount calendar with the argument 4.
                AppNavigator.openAmountCalendar(this, 4);
                break;
            case R.id.emptyContent:
                // Tapping the empty placeholder routes to a web page listing insurance products.
                PageRouter.routePage(this, "https://m.insure-portal.example/re/annuity/list?eriskType=H",false);
                break;
            default:
                break;
        }
    }

    /**
     * Records a page-view event each time the screen comes to the foreground, not only when it is
     * first created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatisticsManager.recordEvent(MyInsuranceActivity.this, "page_my_bx");//进入我的保险，进行统计

    }
}
