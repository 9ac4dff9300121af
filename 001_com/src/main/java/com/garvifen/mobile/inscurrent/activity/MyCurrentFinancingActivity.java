/*
 * Shows the user's insurance current-account screen: a summary header with yesterday's interest,
 * total interest and total assets, followed by a tabbed, paged list of earnings, hold transfers or
 * sell transfers. The tab bar appears twice: one copy is a list header that scrolls away, and the
 * other is a fixed bar in the activity layout; scroll callbacks swap which copy is visible. Each
 * tab switch or pull-down calls reloadList, which reloads the summary and builds a fresh
 * PagingHelper2 for the chosen tab's adapter. Page responses from an older pager are dropped by
 * comparing it with the pager field. The clearOnLoad flag makes the first page of a new pager
 * replace the old rows instead of appending to them.
 */
package com.garvifen.mobile.inscurrent.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.common.paging.CommonAdapter;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.common.paging.ViewHolder;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.CreditAssignConfirmed_;
import com.garvifen.mobile.act.impl.TipActivity;
import com.garvifen.mobile.center.viewmodel.TextPair;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.inscurrent.manager.InsCurrentDataManager;
import com.garvifen.mobile.inscurrent.viewmodel.VMInscurrentEarningItem;
import com.garvifen.mobile.inscurrent.viewmodel.VMInscurrentTrasferItem;
import com.garvifen.mobile.inscurrent.viewmodel.VMRInsCurrentInfo;
import com.garvifen.mobile.inscurrent.viewmodel.VMRInscurrentEarning;
import com.garvifen.mobile.inscurrent.viewmodel.VMRInscurrentTransfer;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的活期理财
 */

@EActivity(R.layout.act_current_financing)
public class MyCurrentFinancingActivity extends TipActivity implements
    PullToRefreshBase.OnRefreshListener2<ListView> {

  /**
   * Tab ids checked by updateHeaderTabs, updateStickyTabs and reloadList; any other value leaves
   * the tabs unstyled and loads no list.
   */
  private static final int TAB_INTEREST = 0;
  private static final int TAB_HOLD = 1;
  private static final int TAB_SELL = 2;

  @ViewById(R.id.bannerTip)
  TextView bannerTipView;

  View headerWhiteContentView;
  ImageView infoIcon;
  VMRInsCurrentInfo currentInfo;

  FengjrNormalLoadingFooterLayout footerLayout;
  private ListView listView;

  private CommonAdapter<VMInscurrentEarningItem> earningAdapter;
  private CommonAdapter transferInAdapter;
  private CommonAdapter transferOutAdapter;

  private LinearLayout headerView;
  private View bannerView;
  private TextView yesterdayLabel;
  private TextView yesterdayValue;

  private TextView rightLabel;
  private TextView rightValue;
  private TextView currentLabel;
  private TextView currentValue;
  private LinearLayout tabHeaderView;
  private PagingHelper2 pager;

  PullToRefreshListView refreshView;
  private InsCurrentDataManager infoLoader;

  View loadingView;

  @ViewById
  ViewGroup popParent;

  View emptyView;

  View headerInterestLine;
  View headerHoldLine;
  View headerSellLine;
  TextView headerHoldLabel;
  TextView headerInterestLabel;
  TextView headerSellLabel;
  View holdContent;
  View interestContent;
  View sellContent;

  @ViewById(R.id.fixed_header_bar_top)
  View fixedHeaderBar;

  @ViewById(R.id.tabLine_interest)
  View stickyInterestLine;

  @ViewById(R.id.tabLine_hold)
  View stickyHoldLine;

  @ViewById(R.id.tabLine_sell)
  View stickySellLine;

  @ViewById(R.id.label_hold)
  TextView stickyHoldLabel;

  @ViewById(R.id.label_interest)
  TextView stickyInterestLabel;

  @ViewById(R.id.label_sell)
  TextView stickySellLabel;

  @ViewById(R.id.interestContent)
  View stickyInterestContent;

  @ViewById(R.id.holdContent)
  View stickyHoldContent;

  @ViewById(R.id.sellContent)
  View stickySellContent;


  @ViewById(R.id.zhuanchu)
  TextView transferOutButton;

  @ViewById(R.id.zhuanru)
  TextView transferInButton;

  @ViewById(R.id.bannerContent)
  View bannerContent;


  /**
   * Lets onResume skip the summary reload on the first resume, because initPage has already loaded
   * it through reloadList.
   */
  private boolean firstResume = true;
  /**
   * Paging parameters shared by all three tabs; each load*Page method resets them and sets the
   * keys and page size before binding a new pager.
   */
  private PagingParams pageParams = PagingParams.create();

  private int currentTab = TAB_INTEREST;

  /**
   * True only during onPullDownToRefresh's synchronous call to reloadList, so the full-screen
   * loading view is not shown while the pull-to-refresh indicator is already spinning.
   */
  private boolean refreshing = false;
  /**
   * Set by reloadList; the first successful page of the new pager clears the adapter before adding.
   */
  private boolean clearOnLoad = false;
  final int initialTab = TAB_SELL;


  @AfterViews
  void initPage() {
    // Logs the page-view event, sets up an orange title bar with a back icon and right text,
    // builds the views, and then loads the default tab. initViews must run before reloadList,
    // which uses footerLayout, emptyView, loadingView and infoLoader.
    statisticsEvent(this, "page_asset_detail_hqzc");
    TitleBarConfig titleConfig = TitleBarConfig.create();
    titleConfig.setTitleRes(R.string.string_title_insurance_current)
        .setShowBack(true).setBackIcon(R.drawable.ic_back_white_selector)
        .setRightTextRes(R.string.title_nav_current_trade_list)
        .setRightTextColor(R.color.common_bg_white);
    resetActionbar(titleConfig).configActionBar(R.color.common_dark_orange)
        .setShowActionbarShadow(false);
    statisticsEvent(this, "page_my_dq");
    initViews();
    reloadList();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The first resume follows initPage, which already requested the summary, so only later
    // resumes (for example, returning from a buy or sell screen) refresh it.
    if (!firstResume) {
      loadCurrentInfo();
    }
    firstResume = false;
  }

  private void initViews() {
    loadingView = findViewById(R.id.loading);
    refreshView = (PullToRefreshListView) findViewById(R.id.refreshView);
    // BOTH mode enables pull-down (full reload) and pull-up (next page) handling through the
    // OnRefreshListener2 callbacks.
    refreshView.setMode(PullToRefreshBase.Mode.BOTH);
    refreshView.setOnRefreshListener(this);
    footerLayout = (FengjrNormalLoadingFooterLayout) refreshView.getFooterLayout();
    // Clears any "no more data" footer state; reloadList and onPullDownToRefresh reset it the same
    // way, and onPullUpToRefresh sets it once the pager reports the last page.
    footerLayout.setNoMoreData(false);


    listView = refreshView.getRefreshableView();
    // Reuses a generic "my info" header layout and hides its white content block and gap, keeping
    // only the three value slots relabelled below.
    headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.header_my_info, null);
    headerWhiteContentView = headerView.findViewById(R.id.headerWhiteContent);
    headerWhiteContentView.setVisibility(View.GONE);

    headerView.findViewById(R.id.headerGap).setVisibility(View.GONE);

    yesterdayLabel = (TextView) headerView.findViewById(R.id.content);
    yesterdayValue = (TextView) headerView.findViewById(R.id.value);
    yesterdayValue.setTypeface(ClientInfo.getInstance().getLightTypeface());
    infoIcon = (ImageView) headerView.findViewById(R.id.info);
    infoIcon.setVisibility(View.VISIBLE);
    // Tapping the info icon reaches onClick's R.id.info case, which pops up the joined tips from
    // the loaded summary.
    infoIcon.setOnClickListener(this);

    rightLabel = (TextView) headerView.findViewById(R.id.content3);
    rightValue = (TextView) headerView.findViewById(R.id.value3);
    rightValue.setTypeface(ClientInfo.getInstance().getLightTypeface());

    currentLabel = (TextView) headerView.findViewById(R.id.content2);
    currentValue = (TextView) headerView.findViewById(R.id.value2);
    currentValue.setTypeface(ClientInfo.getInstance().getLightTypeface());

    yesterdayLabel.setText(getString(R.string.home_lable_incomme_yestoday));
    rightLabel.setText(getString(R.string.account_insurance_right_title));
    currentLabel.setText(getString(R.string.user_center_current));

    // Inline copy of the tab bar, added as the list's second header. Its views share ids with the
    // fixed bar, so both are found by the same R.id values, each from its own parent.
    tabHeaderView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.header_my_current_opr, null);
    emptyView = tabHeaderView.findViewById(R.id.emptyContent);
    // The empty-state block sits inside the tab header, so it scrolls with the list. Load
    // callbacks show it when the active adapter has no rows.
    emptyView.setOnClickListener(this);

    // Earnings rows: interest, name and deal time. The row that is last in the current data shows
    // its gap view; every other row hides it, so recycled views don't keep a stale gap.
    earningAdapter = new CommonAdapter<VMInscurrentEarningItem>(this, null,
        R.layout.wt_finance_everyday_income_item) {
      @Override
      public void convert(ViewHolder holder, VMInscurrentEarningItem t, int position) {
        bindEarningItem(holder, t, position);
      }

      public void bindEarningItem(ViewHolder holder, VMInscurrentEarningItem model,
                                  int position) {
        holder.setText(R.id.txt_income, model.getInterest());
        holder.setText(R.id.txt_title, model.getName());
        holder.setText(R.id.txt_date, model.getDealTime());
        if (getData() != null && position == getData().size() - 1) {
          holder.setVisibility(R.id.gap, View.VISIBLE);
        } else {
          holder.setVisibility(R.id.gap, View.GONE);
        }


      }
    };
    // Adapter for the hold tab (loadHoldPage); rows show the deal amount, time, name, status label
    // and the card-number abbreviation after a fixed prefix.
    transferOutAdapter = new CommonAdapter<VMInscurrentTrasferItem>(this, null,
        R.layout.wt_finance_into_out_item) {
      @Override
      public void convert(ViewHolder holder, VMInscurrentTrasferItem t, int position) {
        bindTransferItem(holder, t, position);
      }

      public void bindTransferItem(ViewHolder holder, VMInscurrentTrasferItem model,
                                   int position) {
        holder.setText(R.id.txt_income, model.getDealAmount());
        holder.setText(R.id.txt_date, model.getDealTime());
        holder.setText(R.id.txt_title, model.getName());

        holder.setText(R.id.txt_state, model.getStatusLabel());
        holder.setText(R.id.txt_type, "支付银行卡尾号" + model.getCardNoAbbr());
        if (getData() != null && position == getData().size() - 1) {
          holder.setVisibility(R.id.gap, View.VISIBLE);
        } else {
          holder.setVisibility(R.id.gap, View.GONE);
        }
      }
    };
    // Adapter for the sell tab (loadSellPage). It uses the same row layout as the hold adapter but
    // a different card prefix and its own amount and time captions, which it sets on every bind.
    transferInAdapter = new CommonAdapter<VMInscurrentTrasferItem>(this, null, R.layout.wt_finance_into_out_item) {
      @Override
      public void convert(ViewHolder holder, VMInscurrentTrasferItem t, int position) {
        bindTransferItem(holder, t, position);
      }


      public void bindTransferItem(ViewHolder holder, VMInscurrentTrasferItem model, int position) {
        holder.setText(R.id.txt_income, model.getDealAmount());
        holder.setText(R.id.txt_date, model.getDealTime());
        holder.setText(R.id.txt_title, model.getName());
        holder.setText(R.id.txt_state, model.getStatusLabel());
        holder.setText(R.id.txt_type, "转至银行卡尾号" + model.getCardNoAbbr());
        holder.setText(R.id.txt_tip_income, "领取金额(元)");
        holder.setText(R.id.txt_tip_time, "领取时间");
        if (getData() != null && position == getData().size() - 1) {
          holder.setVisibility(R.id.gap, View.VISIBLE);
        } else {
          holder.setVisibility(R.id.gap, View.GONE);
        }
      }
    };

    listView.setAdapter(earningAdapter);
    listView.addHeaderView(headerView);
    listView.addHeaderView(tabHeaderView);
    listView.setDivider(null);
    listView.setFadingEdgeLength(0);
    listView.setCacheColorHint(0);
    // An empty BitmapDrawable as the selector means no pressed or selected highlight is drawn on
    // rows.
    listView.setSelector(new BitmapDrawable());

    headerInterestLine = tabHeaderView.findViewById(R.id.tabLine_interest);
    headerHoldLine = tabHeaderView.findViewById(R.id.tabLine_hold);
    headerSellLine = tabHeaderView.findViewById(R.id.tabLine_sell);
    headerInterestLabel = (TextView) tabHeaderView.findViewById(R.id.label_interest);
    headerHoldLabel = (TextView) tabHeaderView.findViewById(R.id.label_hold);
    headerSellLabel = (TextView) tabHeaderView.findViewById(R.id.label_sell);
    interestContent = tabHeaderView.findViewById(R.id.interestContent);
    holdContent = tabHeaderView.findViewById(R.id.holdContent);
    sellContent = tabHeaderView.findViewById(R.id.sellContent);

    // Inline-bar taps only switch tabs; the inline bar stays visible because the user is at the
    // top of the list.
    interestContent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        statisticsEvent(MyCurrentFinancingActivity.this, "my_hq_yesterday_earning_info_click");
        switchTab(TAB_INTEREST);
      }
    });

    holdContent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        statisticsEvent(MyCurrentFinancingActivity.this, "my_hq_purchases_tab_click");
        switchTab(TAB_HOLD);
      }
    });
    sellContent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        statisticsEvent(MyCurrentFinancingActivity.this, "my_hq_sold_tab_click");
        switchTab(TAB_SELL);
      }
    });

    // Fixed-bar taps switch tabs and also swap back to the inline bar, since reloading the tab
    // refills the list from its first page.
    stickyInterestContent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        StatisticsManager.recordEvent(MyCurrentFinancingActivity.this, "my_hq_earnings_tab_click");
        statisticsEvent(MyCurrentFinancingActivity.this, "my_dq_holding_btn");
        switchTabWithTopBar(TAB_INTEREST);
      }
    });
    stickyHoldContent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        StatisticsManager.recordEvent(MyCurrentFinancingActivity.this, "my_hq_purchases_tab_click");
        statisticsEvent(MyCurrentFinancingActivity.this, "my_dq_transferred_btn");
        switchTabWithTopBar(TAB_HOLD);
      }
    });
    stickySellContent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        StatisticsManager.recordEvent(MyCurrentFinancingActivity.this, "my_hq_sold_tab_click");
        statisticsEvent(MyCurrentFinancingActivity.this, "my_dq_transferred_btn");
        switchTabWithTopBar(TAB_SELL);
      }
    });

    bannerContent.setOnClickListener(this);
    transferInButton.setOnClickListener(this);
    transferOutButton.setOnClickListener(this);
    // Created last in initViews; loadCurrentInfo and the page loaders all go through this single
    // instance.
    infoLoader = new InsCurrentDataManager();

    setupBanner(createBannerItems());
  }


  /**
   * Builds two label/value pairs with placeholder values. setupBanner does not read them; it only
   * wires the banner click.
   */
  private List<TextPair> createBannerItems() {
    List<TextPair> data = new ArrayList<>();
    TextPair item1 = new TextPair();
    item1.setFirst(getString(R.string.current_account_banner_content_current));

    item1.setSecond("- -");
    TextPair item2 = new TextPair();

    item2.setFirst(getString(R.string.current_account_banner_content_total));
    item2.setSecond("- -");
    data.add(item1);
    data.add(item2);
    return data;
  }


  private void setupBanner(List<TextPair> items) {
    bannerView = headerView.findViewById(R.id.banner);
    // Tapping the banner reaches onClick's R.id.banner case.
    bannerView.setOnClickListener(this);
  }


  /**
   * Used by the inline tab bar: records the tab, restyles the inline bar, then reloads the summary
   * and the tab's list.
   */
  private void switchTab(int tab) {
    currentTab = tab;
    updateHeaderTabs();
    reloadList();
  }

  /**
   * Same as switchTab but also hides the fixed bar and shows the inline one, used from the fixed
   * bar.
   */
  private void switchTabWithTopBar(int tab) {
    currentTab = tab;
    updateHeaderTabs();
    reloadList();
    tabHeaderView.setVisibility(View.VISIBLE);
    fixedHeaderBar.setVisibility(View.GONE);
  }

  /**
   * Styles the inline tab bar: the active tab shows its underline and the orange label colour, the
   * other two hide their underline but keep its space (INVISIBLE) and use the title colour.
   */
  private void updateHeaderTabs() {

    if (currentTab == TAB_INTEREST) {
      headerInterestLine.setVisibility(View.VISIBLE);
      headerHoldLine.setVisibility(View.INVISIBLE);
      headerSellLine.setVisibility(View.INVISIBLE);

      headerInterestLabel.setTextColor(getResources().getColor(R.color.invest_record_header_orange));
      headerHoldLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));
      headerSellLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));

    } else if (currentTab == TAB_HOLD) {
      headerHoldLine.setVisibility(View.VISIBLE);
      headerInterestLine.setVisibility(View.INVISIBLE);
      headerSellLine.setVisibility(View.INVISIBLE);

      headerHoldLabel.setTextColor(getResources().getColor(R.color.invest_record_header_orange));
      headerInterestLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));
      headerSellLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));

    } else if (currentTab == TAB_SELL) {
      headerHoldLine.setVisibility(View.INVISIBLE);
      headerInterestLine.setVisibility(View.INVISIBLE);
      headerSellLine.setVisibility(View.VISIBLE);

      headerHoldLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));
      headerInterestLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));
      headerSellLabel.setTextColor(getResources().getColor(R.color.invest_record_header_orange));
    }
  }

  /**
   * Same styling as updateHeaderTabs, applied to the fixed bar's views, which are separate objects
   * with the same ids.
   */
  private void updateStickyTabs() {

    if (currentTab == TAB_INTEREST) {
      stickyInterestLine.setVisibility(View.VISIBLE);
      stickyInterestLabel.setTextColor(getResources().getColor(R.color.invest_record_header_orange));
      stickyHoldLine.setVisibility(View.INVISIBLE);
      stickyHoldLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));
      stickySellLine.setVisibility(View.INVISIBLE);
      stickySellLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));
    } else if (TAB_HOLD == currentTab) {
      stickyInterestLine.setVisibility(View.INVISIBLE);
      stickyInterestLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));
      stickyHoldLine.setVisibility(View.VISIBLE);
      stickyHoldLabel.setTextColor(getResources().getColor(R.color.invest_record_header_orange));
      stickySellLine.setVisibility(View.INVISIBLE);
      stickySellLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));

    } else if (TAB_SELL == currentTab) {
      stickyInterestLine.setVisibility(View.INVISIBLE);
      stickyInterestLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));
      stickyHoldLine.setVisibility(View.INVISIBLE);
      stickyHoldLabel.setTextColor(getResources().getColor(R.color.invest_record_header_title));
      stickySellLine.setVisibility(View.VISIBLE);
      stickySellLabel.setTextColor(getResources().getColor(R.color.invest_record_header_orange));

    }
  }

  /**
   * Previous first visible position reported by onScroll. It starts at 1 so that the first
   * onScroll at position 2 counts as scrolling down.
   */
  int lastFirstVisibleItem = 1;

  /**
   * Called from onScroll only when the first visible item is 2. Moving down (for example from 1 to
   * 2, 2 > 1) hides the inline bar and shows the fixed bar; moving up (from 3 to 2, 2 < 3) does
   * the reverse. The early returns skip restyling when the bar is already in the wanted state.
   */
  private void toggleMiddleTopOprView(int firstVisibleItem) {
    AppLog.debug("ins","toggleMiddleTopOprView(),firstVisibleItem : " + firstVisibleItem + "lastFirstVisibleItem: " + lastFirstVisibleItem);

    if (firstVisibleItem > lastFirstVisibleItem) {
      if (tabHeaderView.getVisibility() == View.GONE) return;
      AppLog.debug("ins","firstVisibleItem > lastFirstVisibleItem showTop opr ");
      tabHeaderView.setVisibility(View.GONE);
      fixedHeaderBar.setVisibility(View.VISIBLE);
      updateStickyTabs();
    } else if (firstVisibleItem < lastFirstVisibleItem) {
      AppLog.debug("ins","firstVisibleItem > lastFirstVisibleItem hideTop opr");
      if (tabHeaderView.getVisibility() == View.VISIBLE) return;
      tabHeaderView.setVisibility(View.VISIBLE);
      fixedHeaderBar.setVisibility(View.GONE);
      updateHeaderTabs();
    }
  }


  private void reloadList() {
    // Every reload starts a new pager from its first page, so the footer's end state is reset and
    // the next successful page must replace the old rows.
    footerLayout.setNoMoreData(false);
    clearOnLoad = true;
    emptyView.setVisibility(View.GONE);
    if (!refreshing) {
      loadingView.setVisibility(View.VISIBLE);
    }
    // Each branch reloads the summary and then assigns a new pager, which the scroll listener
    // below is attached to. The listener is set on every reload because each call replaces the
    // pager.
    if (currentTab == TAB_INTEREST) {
      loadCurrentInfo();
      loadEarningPage();
    } else if (TAB_HOLD == currentTab) {
      loadCurrentInfo();
      loadHoldPage();

    } else if (TAB_SELL == currentTab) {
      loadCurrentInfo();
      loadSellPage();

    }
    pager.setOnScrollListener(new AbsListView.OnScrollListener() {

      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        AppLog.debug("ins","onScrollStateChanged(),firstVisibleItem : " + view.getFirstVisiblePosition() + "lastFirstVisibleItem: " + lastFirstVisibleItem);
        // Once scrolling stops, the final position decides which bar shows: a first visible
        // position above 2 (for example 3) means the inline bar has scrolled off, so the fixed bar
        // takes over; 0 to 2 shows the inline bar.
        if (scrollState == SCROLL_STATE_IDLE) {
          if (view.getFirstVisiblePosition() > 2) {
            tabHeaderView.setVisibility(View.GONE);
            fixedHeaderBar.setVisibility(View.VISIBLE);
            updateStickyTabs();
          } else {
            tabHeaderView.setVisibility(View.VISIBLE);
            fixedHeaderBar.setVisibility(View.GONE);
            updateHeaderTabs();
          }
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                           int totalItemCount) {
        // Swaps bars on the fly only as the list passes position 2, then always records the
        // position so the next call can tell the direction.
        if (firstVisibleItem == 2) {
          AppLog.debug("ins","onScroll(),firstVisibleItem : " + firstVisibleItem + "lastFirstVisibleItem: " + lastFirstVisibleItem);
          toggleMiddleTopOprView(firstVisibleItem);
        }
        lastFirstVisibleItem = firstVisibleItem;
      }
    });
  }


  /**
   * Fresh pager for the earnings tab, page size 10 with "page"/"size" keys. Capturing it in
   * earningPager lets its callbacks tell whether a newer reload has replaced it.
   */
  private void loadEarningPage() {
    pageParams.reset();
    pageParams.setPageKey("page");
    pageParams.setSizeKey("size");
    pageParams.setPageSize(10);
    final PagingHelper2 earningPager = PagingHelper2.create();
    pager = earningPager;
    pager.setAutoLoad(true);
    pager.bind(listView, earningAdapter, pageParams, null);
    pager.setPageRequest(new SimplePageRequest() {
      @Override
      public void sendRequest() {
        infoLoader.loadEarnings(new ViewModelResponseListener() {
          @Override
          public void onSuccess(IViewModel result, boolean expectedResult) {

            // Casts the generic result to the earnings model; the listener is assumed to receive
            // that type from loadEarnings.
            handleEarning((VMRInscurrentEarning) result, expectedResult);
          }

          public void handleEarning(VMRInscurrentEarning result, boolean expectedResult) {

            super.onSuccess(result, expectedResult);
            loadingView.setVisibility(View.GONE);
            // The refresh indicator is finished after 50 ms on the view's queue rather than
            // directly, whereas the failure path finishes it immediately.
            refreshView.postDelayed(new Runnable() {
              @Override
              public void run() {
                refreshView.onRefreshComplete();
              }
            }, 50);
            // A response for a pager that a later tab switch or refresh replaced is dropped before
            // it can touch clearOnLoad or the adapter. The loading view and refresh indicator are
            // still cleared above.
            if (earningPager != pager) {
              return;
            }
            pager.setTotalSize(result.getTotalSize());

            // The first accepted page after reloadList empties the adapter and appends; later
            // pages for the same pager only append.
            if (clearOnLoad) {
              clearOnLoad = false;
              earningAdapter.clearData();
            }

            earningAdapter.addMoreData(result.getItems());
            earningAdapter.notifyDataSetChanged();
            // The empty state reflects the rows accumulated in the adapter, not just this page, so
            // an empty later page keeps it hidden.
            if (earningAdapter.getCount() > 0) {
              emptyView.setVisibility(View.GONE);
            } else {
              emptyView.setVisibility(View.VISIBLE);
            }

          }

          @Override
          public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {

            loadingView.setVisibility(View.GONE);
            refreshView.onRefreshComplete();
            // Lets the pager recover from a failed page; loading and refresh indicators are
            // cleared first so the screen doesn't stay busy.
            pager.onLoadFailed();
            return super.onFailure(errorModel);
          }
        }, pageParams);
      }
    }, true);
  }

  /**
   * Hold tab: same flow as loadEarningPage, but it loads transfers with "hold" into
   * transferOutAdapter.
   */
  private void loadHoldPage() {
    pageParams.reset();
    pageParams.setPageKey("page");
    pageParams.setSizeKey("size");
    pageParams.setPageSize(10);
    final PagingHelper2 holdPager = PagingHelper2.create();
    pager = holdPager;
    pager.setAutoLoad(true);
    pager.bind(listView, transferOutAdapter, pageParams, null);
    pager.setPageRequest(new SimplePageRequest() {
      @Override
      public void sendRequest() {
        infoLoader.loadTransfers(new ViewModelResponseListener() {
          @Override
          public void onSuccess(IViewModel result, boolean expectedResult) {
            handleTransfer((VMRInscurrentTransfer) result, expectedResult);
          }

          public void handleTransfer(VMRInscurrentTransfer result, boolean expectedResult) {
            super.onSuccess(result, expectedResult);
            loadingView.setVisibility(View.GONE);
            refreshView.postDelayed(new Runnable() {
              @Override
              public void run() {
                refreshView.onRefreshComplete();
              }
            }, 50);
            if (holdPager != pager) {
              return;
            }
            pager.setTotalSize(result.getTotalSize());
            if (clearOnLoad) {
              clearOnLoad = false;
              transferOutAdapter.clearData();
            }
            transferOutAdapter.addMoreData(result.getItems());
            transferOutAdapter.notifyDataSetChanged();
            if (transferOutAdapter.getCount() > 0) {
              emptyView.setVisibility(View.GONE);
            } else {
              emptyView.setVisibility(View.VISIBLE);
            }

          }

          @Override
          public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
            loadingView.setVisibility(View.GONE);
            refreshView.onRefreshComplete();

            pager.onLoadFailed();
            return super.onFailure(errorModel);
          }
        }, "hold", pageParams);

      }
    }, true);
  }

  /**
   * Sell tab: same flow again, loading transfers with "sell" into transferInAdapter.
   */
  private void loadSellPage() {
    pageParams.reset();
    pageParams.setPageKey("page");
    pageParams.setSizeKey("size");
    pageParams.setPageSize(10);
    final PagingHelper2 sellPager = PagingHelper2.create();
    pager = sellPager;
    pager.setAutoLoad(true);
    pager.bind(listView, transferInAdapter, pageParams, null);
    pager.setPageRequest(new SimplePageRequest() {
      @Override
      public void sendRequest() {
        infoLoader.loadTransfers(new ViewModelResponseListener() {
          @Override
          public void onSuccess(IViewModel result, boolean expectedResult) {
            handleTransfer((VMRInscurrentTransfer) result, expectedResult);
          }

          public void handleTransfer(VMRInscurrentTransfer result, boolean expectedResult) {
            super.onSuccess(result, expectedResult);
            loadingView.setVisibility(View.GONE);
            refreshView.postDelayed(new Runnable() {
              @Override
              public void run() {
                refreshView.onRefreshComplete();
              }
            }, 50);
            if (sellPager != pager) {
              return;
            }
            pager.setTotalSize(result.getTotalSize());

            if (clearOnLoad) {
              clearOnLoad = false;
              transferInAdapter.clearData();
            }
            transferInAdapter.addMoreData(result.getItems());
            transferInAdapter.notifyDataSetChanged();
            if (transferInAdapter.getCount() > 0) {
              emptyView.setVisibility(View.GONE);
            } else {
              emptyView.setVisibility(View.VISIBLE);
            }

          }

          @Override
          public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {


            loadingView.setVisibility(View.GONE);
            refreshView.onRefreshComplete();

            pager.onLoadFailed();
            return super.onFailure(errorModel);
          }
        }, "sell", pageParams);

      }
    }, true);
  }


  /**
   * Loads the summary shown in the header and keeps it in currentInfo, which onClick later reads
   * for the tips and banner link.
   */
  private void loadCurrentInfo() {
    infoLoader.loadCurrentInfo(new ViewModelResponseListener() {
      @Override
      public void onSuccess(IViewModel result, boolean expectedResult) {
        handleInfo((VMRInsCurrentInfo) result, expectedResult);
      }

      public void handleInfo(VMRInsCurrentInfo result, boolean expectedResult) {
        super.onSuccess(result, expectedResult);
        currentInfo = result;
        // The tip banner is shown only when the response carries a non-empty tip; otherwise the
        // whole banner block is hidden.
        if (TextUtils.isEmpty(currentInfo.getBannerTip())) {
          bannerContent.setVisibility(View.GONE);
        } else {
          bannerContent.setVisibility(View.VISIBLE);
          bannerTipView.setText(currentInfo.getBannerTip());
        }
        yesterdayValue.setText(result.getYesterdayInterest());

        rightValue.setText(result.getTotalInterest());
        // Total assets go through string concatenation and Formatter's two-decimal formatting; the
        // two interest values are shown as returned.
        currentValue.setText(Formatter.formatTwoDecimalsString("" + result.getTotalAsset()));


      }

      @Override
      public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
        return super.onFailure(errorModel);
      }
    });
  }


  @Override
  public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
    // Sets refreshing so reloadList skips the loading overlay, then clears it at once because
    // reloadList only starts requests and returns.
    footerLayout.setNoMoreData(false);
    refreshing = true;
    reloadList();
    refreshing = false;
  }

  @Override
  public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
    // Pull-up either marks the footer as having no more data and ends the indicator after 50 ms
    // when the pager is on its last page, or requests the next page, whose callback finishes the
    // indicator.
    refreshing = false;
    if (pager != null) {
      if (pager.isLastPage()) {
        footerLayout.setNoMoreData(true);
        refreshView.postDelayed(new Runnable() {
          @Override
          public void run() {
            refreshView.onRefreshComplete();
          }
        }, 50);
      } else {
        pager.loadNextPage();
      }
    }
  }


  @Override
  public void showTipView(int x, int y, String data) {
    ((TextView) (showTipView.getChildAt(0))).setText(data);
    // Shows the dimming overlay behind a focusable popup; dismissing the popup hides the overlay
    // and drops pending handler messages with what 0.
    mengban.setVisibility(View.VISIBLE);
    pop = new PopupWindow(showTipView, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    pop.setBackgroundDrawable(new ColorDrawable(0));
    pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        mengban.setVisibility(View.GONE);
        handler.removeMessages(0);

      }
    });
    pop.setAnimationStyle(R.style.popwin_anim_style);
    tipIconWidth = (int) getResources().getDimension(R.dimen.tip_icon_width);
    tipIconHeight = (int) getResources().getDimension(R.dimen.tip_icon_height);
    // Centres the popup horizontally on the icon and puts its bottom at the icon's vertical
    // middle. For example, x=300, tipViewWidth=200, tipIconWidth=40 gives 300-100+20=220; y=500,
    // tipViewHeight=120, tipIconHeight=40 gives 500-120+20=400.
    int popX = x - tipViewWidth / 2 + tipIconWidth / 2;
    int popY = y - tipViewHeight + tipIconHeight / 2;
    pop.showAtLocation(popParent,
        Gravity.LEFT | Gravity.TOP, popX, popY);
    popCanceled = false;
  }


  @Override
  public RelativeLayout getMeasureTipView() {
    return (RelativeLayout) findViewById(R.id.tip_rl);
  }

  @Override
  public View getMengbanView() {
    return findViewById(R.id.mengban);
  }

  @Override
  public ViewGroup getPopUpParentView() {
    return popParent;
  }


  /**
   * Opens the credit-assign confirmation screen for the given investment id and waits for its
   * result under request code 200.
   */
  public void startConfirmAssignActivity(String investId) {
    Intent intent = new Intent(this, CreditAssignConfirmed_.class);
    intent.putExtra(CreditAssignConfirmed_.KEY_INVEST_ID, investId);
    startActivityForResult(intent, 200);
  }


  @Override
  public void onClick(View v) {
    // The superclass handles its own clicks first, then this switch routes by view id; ids not
    // listed fall through to default and do nothing here.
    super.onClick(v);
    switch (v.getId()) {
      case R.id.banner:
        AppNavigator.openAccountDetailThird(this);
        StatisticsManager.recordEvent(this, "my_hq_hqzc_click");
        break;
      case R.id.amount:
        AppNavigator.openAmountCalendar(this, 3);
        break;
      case R.id.info:
        // Anchors the tip at the info icon's screen position, shifted right by half the tip
        // margin. Nothing pops up until the summary has loaded with tips, but the click is still
        // logged.
        int[] infoLocation = new int[2];
        infoIcon.getLocationOnScreen(infoLocation);
        int infoX = infoLocation[0];
        int infoY = infoLocation[1];
        if (currentInfo != null && currentInfo.getTips() != null) {
          showContetTipView(infoX + (int) (getResources().getDimension(R.dimen.current_tip_margin) / 2), infoY, joinTips(currentInfo.getTips()));
        }
        StatisticsManager.recordEvent(this, "my_hq_yesterday_earning_info_click");
        break;

      case R.id.emptyContent:
        // The empty-state tap opens a fixed product-list address through PageRouter.
        PageRouter.routePage(this, "https://m.finance.example/re/annuity/list?eriskType=H", false);

        break;
      case R.id.bannerContent:
        // bannerContent is made visible by handleInfo only after a summary with a tip has loaded,
        // so the link comes from that same response.
        PageRouter.routePage(this, currentInfo.getBannerLink(), false);
        StatisticsManager.recordEvent(this, "my_hq_red_packet_reminder_click");
        break;
      case R.id.zhuanru:
        StatisticsManager.recordEvent(this, "my_hq_buy_click");
        AppNavigator.openInsProductList(this, "key_buy");
        break;
      case R.id.zhuanchu:
        AppNavigator.openInsProductList(this, "key_sell");
        StatisticsManager.recordEvent(this, "my_hq_sell_click");
        break;
      default:
        break;
    }

  }


  /**
   * Joins the tips with line breaks and drops the trailing one. For example, ["a","b"] builds
   * "a\nb\n" and returns "a\nb". An empty array or null returns "".
   */
  private String joinTips(String[] tips) {
    String tip = "";
    if (tips != null) {
      StringBuilder tipBuilder = new StringBuilder();
      for (String item : tips) {
        tipBuilder.append(item).append("\n");
      }

      // drop the trailing line break
      if (tipBuilder.length() > 0) {
        tipBuilder.delete(tipBuilder.length() - 1, tipBuilder.length());
      }
      tip = tipBuilder.toString();
    }
    return tip;
  }

  /**
   * True only after the summary has loaded with a non-empty product id.
   */
  private boolean hasProductId() {
    return currentInfo != null && !TextUtils.isEmpty(currentInfo.getProductId());
  }


}
