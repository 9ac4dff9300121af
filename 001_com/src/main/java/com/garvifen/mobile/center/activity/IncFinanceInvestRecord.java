/*
 * Shows an account summary header and a paged, pull-to-refresh list of investment records split
 * into three tabs: held records, the assign list and cleared records. After views are injected,
 * setupActionBar builds the title bar, wires up the views and loads data. Every tab switch and
 * every pull-down goes through reloadList, which fetches the header again, builds a new
 * PagingHelper2 bound to that tab's adapter and puts a scroll listener on it. Pull-up asks the
 * current helper for the next page. Two tab bars share currentTab, one inside the list header and
 * one fixed at the top, and scroll callbacks swap which one is visible. onResume repeats the
 * reload, except once right after the first setup.
 */
package com.garvifen.mobile.center.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.TipActivity;
import com.garvifen.mobile.act.impl.WDcreditAssignConfimed_;
import com.garvifen.mobile.adapter.MyInvestRecrodHeaderAdapter;
import com.garvifen.mobile.center.adapter.AssignDingqiAdapter;
import com.garvifen.mobile.center.adapter.HoldIncFinanceAdapter;
import com.garvifen.mobile.center.request2.IncFinanceManager;
import com.garvifen.mobile.center.viewmodel.TextPair;
import com.garvifen.mobile.center.viewmodel.VMRAssignDingqiList;
import com.garvifen.mobile.center.viewmodel.VMRDingqiHeader;
import com.garvifen.mobile.center.viewmodel.VMRHoldDingqiList;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.view.GarvifenInRefreshViewPager;
import com.garvifen.mobile.view.PagerIndexView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Implements OnRefreshListener2, so the pull-to-refresh list calls back here for pull-down (full
 * reload) and pull-up (next page). The activity is also the click listener for the recharge and
 * withdraw buttons, the banner, the info icon and the empty view, all routed through onClick.
 */
@EActivity(R.layout.act_inc_finance_invest_record)
public class IncFinanceInvestRecord extends TipActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Status values sent with the list request: hold for tab 0 and cleared for tab 2. Tab 1 uses a
     * separate request that takes no status.
     */
    private final static String STATUS_HOLD = "hold";
    private final static String STATUS_CLEARED = "cleared";
    public static final int REQUEST_CODE_VIEW_CONTRACT = 1001;
    /**
     * Full-screen loading indicator. reloadList shows it unless a pull-down is in progress, and it
     * is hidden when a list request succeeds or fails; the header request never touches it.
     */
    View loadingView;
    View leftView;
    PullToRefreshListView pullToRefreshList;
    private ListView listView;
    /**
     * holdAdapter serves both the hold and the cleared tab, and assignAdapter serves the assign
     * tab. Each reload binds one of them to the list through a new PagingHelper2.
     */
    private HoldIncFinanceAdapter holdAdapter;
    private AssignDingqiAdapter assignAdapter;
    private MyInvestRecrodHeaderAdapter headerAdapter;
    private LinearLayout infoHeader;
    private View autoReturnHeader;
    private TextView autoReturnTitle;
    private GarvifenInRefreshViewPager garvifenInRefreshViewPager;
    PagerIndexView pagerIndexView;
    private ImageView infoIcon;
    @ViewById
    ViewGroup popUpParent;
    /**
     * Footer of the pull-to-refresh list. onPullUpToRefresh sets it to no-more-data on the last
     * page, and every reload clears that state.
     */
    FengjrNormalLoadingFooterLayout footerLayout;
    /**
     * Lives inside oprHeader, so the tab bar stays visible above it. It is shown when an adapter
     * is still empty after a successful load, and it links to the product list when clicked.
     */
    View emptyView;
    /* Header */
    private View banner;
    private TextView headerContent, headerContent2, headerContent3;
    private TextView headerValue, headerValue2, headerValue3;
    private TextView leftValue, rightValue;
    private TextView leftLabel, rightLabel;
    private Dialog dialog;
    private String status;
    /* middle header tap opr */
    private LinearLayout oprHeader;
    View tabLineHold;
    View tabLineAssign;
    View tabLineDone;
    TextView labelHold;
    TextView labelAssign;
    TextView labelDone;
    View holdMiddleContent;
    View assignMiddleContent;
    View doneMiddleContent;
    /* bottom button */
    private TextView rechargeButton;
    private TextView withdrawButton;

    /**
     * Values stored in currentTab. The click handlers and both color methods use the literals 0, 1
     * and 2, so these constants must keep those values.
     */
    private static final int TAB_HOLD = 0;
    private static final int TAB_ASSIGN = 1;
    private static final int TAB_DONE = 2;

    /**
     * Shared by both list loaders. Each load resets it and sets page key "page" and 10 items per
     * page before binding it to a fresh helper.
     */
    private PagingParams pagingParams = PagingParams.create();
    /**
     * Replaced on every reloadList, so pull-up and the scroll listener always act on the helper of
     * the tab loaded last. It is null until the first reload.
     */
    private PagingHelper2 pagingController;
    /**
     * Selected tab, shared by both tab bars and by reloadList. It survives onResume, which reloads
     * the same tab.
     */
    private int currentTab = 0;
    private IncFinanceManager investRequester;
    /**
     * Set only while onPullDownToRefresh runs reloadList, where it keeps the loading overlay
     * hidden. The success handlers read it again when a page arrives, and clear the adapter before
     * appending only if it is true at that moment.
     */
    private boolean refreshing = false;

    /* (non-Javadoc)
     * @see com.garvifen.mobile.act.impl.TipActivity#showTipView(int, int, java.lang.String)
     */
    @Override
    public void showTipView(int x, int y, String text) {
        ((TextView) showTipView.getChildAt(0)).setText(text);
        // Puts the text into the inherited tip view, shows the mengban view and opens the tip in a
        // focusable popup. Dismissing the popup hides mengban again and removes pending messages
        // with what 0 from the inherited handler.
        mengban.setVisibility(View.VISIBLE);
        pop = new PopupWindow(showTipView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        // ARGB 0 is fully transparent, so only the tip view itself is drawn.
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
        // Centers the tip horizontally over the icon and lifts it by the tip's own height.
        // Example: x=100, tipViewWidth=200, tipIconWidth=20 gives px=100-100+10=10; y=500,
        // tipViewHeight=80, tipIconHeight=20 gives py=500-80+10=430.
        int px = x - tipViewWidth / 2 + tipIconWidth / 2;
        int py = y - tipViewHeight + tipIconHeight / 2;
		// Uses LEFT|TOP gravity, so px and py are offsets from the top-left of popUpParent's
		// window.
		pop.showAtLocation(popUpParent, Gravity.LEFT | Gravity.TOP, px, py);
        // Resets the inherited popCanceled flag now that a new popup is showing.
        popCanceled = false;
    }

    @Override
    public RelativeLayout getMeasureTipView() {
        // Gives TipActivity the view with id tip_rl from this screen's layout.
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.tip_rl);
        return rl;
    }

    @Override
    public View getMengbanView() {
        // Gives TipActivity the overlay view that showTipView shows and hides.
        return findViewById(R.id.mengban);
    }

    @Override
    public ViewGroup getPopUpParentView() {
        // Its window anchors the tip popup; the view is injected by id popUpParent.
        return popUpParent;
    }

    @AfterViews
    void setupActionBar() {
        // Runs after AndroidAnnotations has injected the @ViewById fields. initViews depends on
        // that, because it attaches listeners to the injected top tab bar views.
        final TitleBarConfig config = TitleBarConfig.create();
        config
                .setTitle(R.string.inc_finance_invest_record_title)
                .setShowBack(true)
                .setBackIcon(R.drawable.ic_back_white_selector)
                .setRightText(R.string.title_nav_current_trade_list)
                .setRightTextColor(R.color.common_bg_white);
        // Orange action bar with no shadow under it.
        resetActionbar(config).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);
        statisticsEvent(this,"page_my_dq");
        initViews();
        // Loads the header and the first page of tab 0 here. skipNextResume then stops the
        // onResume that follows from loading the same data a second time.
        reloadList();
        skipNextResume = true;
    }

    /**
     * Set by setupActionBar and cleared by the next onResume. Every later resume reloads the
     * header and the current tab.
     */
    private boolean skipNextResume = false;


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void initViews() {
        // Must run before reloadList, because it creates footerLayout, emptyView, loadingView,
        // both adapters and investRequester, which every load uses.
        loadingView = findViewById(R.id.loading);
        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.refreshView);
        // BOTH turns on pull-down, which reloads, and pull-up, which loads the next page.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshList.setOnRefreshListener(this);
        footerLayout = (FengjrNormalLoadingFooterLayout)pullToRefreshList.getFooterLayout();
        footerLayout.setNoMoreData(false);

        listView = pullToRefreshList.getRefreshableView();

        // Inflated with a null parent, so the root's layout parameters are only resolved once the
        // ListView adds it as a header.
        infoHeader = (LinearLayout) LayoutInflater.from(IncFinanceInvestRecord.this).inflate(R.layout.header_my_info, null);
        leftView = infoHeader.findViewById(R.id.left_view);

        oprHeader = (LinearLayout) LayoutInflater.from(IncFinanceInvestRecord.this).inflate(R.layout.header_my_opr, null);
        emptyView = oprHeader.findViewById(R.id.emptyContent);
        autoReturnHeader = LayoutInflater.from(this).inflate(R.layout.wt_header_auto_return_money, null);
        autoReturnTitle = (TextView) autoReturnHeader.findViewById(R.id.header_auto_return_title);
        emptyView.setOnClickListener(this);
        holdAdapter = new HoldIncFinanceAdapter(this);
        assignAdapter = new AssignDingqiAdapter(this);
        assignAdapter.setMode(1);

        // The list starts on holdAdapter, which matches currentTab 0. Headers sit above the rows
        // in the order they are added: the summary first, then the tab bar.
        listView.setAdapter(holdAdapter);
        listView.addHeaderView(infoHeader);
        listView.addHeaderView(oprHeader);
        listView.setDivider(null);

        // These in-list tab bar views are found inside oprHeader. The fixed top bar uses the same
        // ids, but its views are injected from the activity layout.
        tabLineHold = oprHeader.findViewById(R.id.tabLine_hold);
        tabLineAssign = oprHeader.findViewById(R.id.tabLine_assign);
        tabLineDone = oprHeader.findViewById(R.id.tabLine_done);

        labelHold = (TextView) oprHeader.findViewById(R.id.label_hold);
        labelAssign = (TextView) oprHeader.findViewById(R.id.label_assign);
        labelDone = (TextView) oprHeader.findViewById(R.id.label_done);

        // set Tap Listener
        holdMiddleContent = oprHeader.findViewById(R.id.holdMiddelContent);
        assignMiddleContent = oprHeader.findViewById(R.id.assignMiddleContent);
        doneMiddleContent = oprHeader.findViewById(R.id.doneMiddleContent);
        assignMiddleContentDup = oprHeader.findViewById(R.id.assignMiddleContent);
        // Clicks on the in-list bar only reselect and reload, so the bar stays where it is.
        // Clicking the current tab still reloads it.
        holdMiddleContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });

        assignMiddleContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });

        doneMiddleContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });

        /* Top fixed Tap Listener */
        topHoldContent.setOnClickListener(new View.OnClickListener() {
            // Clicks on the top bar go through selectTopTab, which also swaps back to the in-list
            // bar.
            @Override
            public void onClick(View v) {
                selectTopTab(0);
            }
        });

        topDoneContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTopTab(2);
            }
        });

        topAssignContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTopTab(1);
            }
        });
        autoReturnHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppNavigator.startAutoReturnMoney(IncFinanceInvestRecord.this);
            }
        });
        // One request object shared by the header, hold and assign loads.
        investRequester = new IncFinanceManager();
        rechargeButton = (TextView) findViewById(R.id.chongzhi);
        withdrawButton = (TextView) findViewById(R.id.tixian);
        rechargeButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);

        bindBannerItems(createBannerItems());
    }

    /**
     * Builds two label/value pairs that hold "- -" as a placeholder value.
     */
    private List<TextPair> createBannerItems() {
        List<TextPair> items = new ArrayList<TextPair>();
        TextPair current = new TextPair();
        current.setFirst(getString(R.string.current_account_banner_content_current));
        current.setSecond("- -");

        TextPair total = new TextPair();
        total.setFirst(getString(R.string.current_account_banner_content_total));
        total.setSecond("- -");

        items.add(current);
        items.add(total);
        return items;
    }

    private void bindBannerItems(List<TextPair> items) {
        // Looks up the summary header's views, sets the fixed label texts, and gives the main
        // value and leftValue the number typeface. The values themselves are filled later by
        // loadHeader's success handler.
        banner = infoHeader.findViewById(R.id.banner);
        banner.setOnClickListener(this);
        headerContent = (TextView) infoHeader.findViewById(R.id.content);
        headerContent.setText(getString(R.string.inc_finance_header_title_one_total));
        headerValue = (TextView) infoHeader.findViewById(R.id.value);
        headerValue.setTypeface(ClientInfo.getInstance().getNumberTypeface());

        /* Header for income value  */
        headerValue3 = (TextView) infoHeader.findViewById(R.id.value3);
        // loadHeader fills headerValue3 with paid interest and headerValue2 with unpaid interest.
        headerValue2 = (TextView) infoHeader.findViewById(R.id.value2);

        infoIcon = (ImageView) infoHeader.findViewById(R.id.info);
        // The info icon starts hidden, so its tip case in onClick is reachable only if the icon is
        // made visible.
        infoIcon.setVisibility(View.GONE);
        infoIcon.setOnClickListener(this);

        headerContent2 = (TextView) infoHeader.findViewById(R.id.content2);
        headerContent3 = (TextView) infoHeader.findViewById(R.id.content3);
        headerContent3.setText(getString(R.string.inc_finance_interest));
        headerContent2.setText(getString(R.string.amount_available_yuan));

        leftValue = (TextView) infoHeader.findViewById(R.id.leftValue);
        rightValue = (TextView) infoHeader.findViewById(R.id.rightValue);
        leftValue.setTypeface(ClientInfo.getInstance().getNumberTypeface());
        // Forces the white row that holds the left and right payment values to show.
        infoHeader.findViewById(R.id.headerWhiteContent).setVisibility(View.VISIBLE);
        leftLabel = (TextView) infoHeader.findViewById(R.id.leftLabel);
        leftLabel.setText(getString(R.string.month_total_payment_paied));
        rightLabel = (TextView) infoHeader.findViewById(R.id.rightLabel);
        rightLabel.setText(getString(R.string.total_month_payment));

    }

    /**
     * Called by the in-list tab bar: records the tab, recolors that bar and reloads the header and
     * the list.
     */
    private void selectTab(int tab) {
        currentTab = tab;
        updateTabColors();
        reloadList();
    }

    private void selectTopTab(int hold) {
        // Same as selectTab, then shows the in-list bar and hides the fixed one. Only the in-list
        // colors are updated here; the fixed bar is recolored when the scroll logic next shows it.
        // onResume also calls this.
        currentTab = hold;
        updateTabColors();
        reloadList();
        oprHeader.setVisibility(View.VISIBLE);
        fixedHeaderBarTop.setVisibility(View.GONE);
    }

    public static int getStatusBarHeight(Activity activity) {
        // Uses the top of the decor view's visible display frame as the status bar height.
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        return statusBarHeight;
    }

    // Switches between the in-list tab bar and the fixed top tab bar depending on scroll direction
    private void toggleMiddleTopOprView2(int firstVisibleItem) {
        // onScroll calls this only when the first visible item is 2. Example: moving from 1 to 2
        // means scrolling down, so the in-list bar is hidden and the fixed top bar is shown with
        // refreshed colors. Moving from 3 to 2 means scrolling up, which restores the in-list bar.
        // Equal values change nothing, and the visibility checks skip recoloring a bar that is
        // already shown.
        AppLog.debug("ins", "toggleMiddleTopOprView(),firstVisibleItem : " + firstVisibleItem + "lastFirstVisibleItem: " + lastFirstVisibleItem);
        if (firstVisibleItem > lastFirstVisibleItem) {
            if(oprHeader.getVisibility() != View.GONE) {
                AppLog.debug("ins", "firstVisibleItem > lastFirstVisibleItem showTop opr ");
                oprHeader.setVisibility(View.GONE);
                fixedHeaderBarTop.setVisibility(View.VISIBLE);
                updateTopTabColors();
            }
        } else if (firstVisibleItem < lastFirstVisibleItem) {
            AppLog.debug("ins", "firstVisibleItem > lastFirstVisibleItem hideTop opr");
            if (oprHeader.getVisibility() != View.VISIBLE) {
                oprHeader.setVisibility(View.VISIBLE);
                fixedHeaderBarTop.setVisibility(View.GONE);
                updateTabColors();
            }
        }
    }

    /**
     * First visible position from the previous onScroll callback. It starts at 1, so the first
     * arrival at position 2 counts as scrolling down.
     */
    int lastFirstVisibleItem = 1;


    private void updateTabColors() {
        // Underlines the selected label in the in-list bar and colors it orange, and gives the
        // other two labels the title color. A value outside 0-2 leaves the bar unchanged.
        if (currentTab == 0) {
            // INVISIBLE keeps the underline's space, so the labels do not shift when the selection
            // moves.
            tabLineHold.setVisibility(View.VISIBLE);
            tabLineAssign.setVisibility(View.INVISIBLE);
            tabLineDone.setVisibility(View.INVISIBLE);
            labelHold.setTextColor(getResources().getColor(
                    R.color.invest_record_header_orange));
            labelAssign.setTextColor(getResources().getColor(
                    R.color.invest_record_header_title));
            labelDone.setTextColor(ContextCompat.getColor(this,
                    R.color.invest_record_header_title));
        } else if (currentTab == 1) {
            tabLineHold.setVisibility(View.INVISIBLE);
            tabLineAssign.setVisibility(View.VISIBLE);
            tabLineDone.setVisibility(View.INVISIBLE);
            labelHold.setTextColor(getResources().getColor(
                    R.color.invest_record_header_title));
            labelAssign.setTextColor(getResources().getColor(
                    R.color.invest_record_header_orange));
            labelDone.setTextColor(ContextCompat.getColor(this,
                    R.color.invest_record_header_title));
        } else if (currentTab == 2) {
            tabLineHold.setVisibility(View.INVISIBLE);
            tabLineAssign.setVisibility(View.INVISIBLE);
            tabLineDone.setVisibility(View.VISIBLE);
            labelHold.setTextColor(getResources().getColor(
                    R.color.invest_record_header_title));
            labelAssign.setTextColor(getResources().getColor(
                    R.color.invest_record_header_title));
            labelDone.setTextColor(ContextCompat.getColor(this,
                    R.color.invest_record_header_orange));
        }
    }

    /**
     * Fixed top tab bar and its parts, looked up in the activity layout. Their ids match the
     * in-list bar, whose views are taken from oprHeader instead.
     */
    @ViewById(R.id.fixed_header_bar_top)
    View fixedHeaderBarTop;
    @ViewById(R.id.tabLine_hold)
    View topTabLineHold;
    @ViewById(R.id.tabLine_assign)
    View topTabLineAssign;
    @ViewById(R.id.tabLine_done)
    View topTabLineDone;
    @ViewById(R.id.label_hold)
    TextView topLabelHold;
    @ViewById(R.id.label_assign)
    TextView topLabelAssign;
    @ViewById(R.id.label_done)
    TextView topLabelDone;
    @ViewById(R.id.tabHoldTopContent)
    View topHoldContent;
    @ViewById(R.id.tabAssignTopContent)
    View topAssignContent;
    @ViewById(R.id.tabDoneTopContent)
    View topDoneContent;

    private void updateTopTabColors() {
        // Mirrors updateTabColors for the fixed top bar. It is called each time the scroll logic
        // makes that bar visible.
        if (currentTab == 0) {
            topTabLineHold.setVisibility(View.VISIBLE);
            topTabLineAssign.setVisibility(View.INVISIBLE);
            topTabLineDone.setVisibility(View.INVISIBLE);
            topLabelHold.setTextColor(getResources().getColor(
                    R.color.invest_record_header_orange));
            topLabelAssign.setTextColor(getResources().getColor(
                    R.color.invest_record_header_title));
            topLabelDone.setTextColor(ContextCompat.getColor(this,
                    R.color.invest_record_header_title));
        } else if (1 == currentTab) {
            topTabLineHold.setVisibility(View.INVISIBLE);
            topTabLineAssign.setVisibility(View.VISIBLE);
            topTabLineDone.setVisibility(View.INVISIBLE);
            topLabelHold.setTextColor(getResources().getColor(
                    R.color.invest_record_header_title));
            topLabelAssign.setTextColor(getResources().getColor(
                    R.color.invest_record_header_orange));
            topLabelDone.setTextColor(ContextCompat.getColor(this,
                    R.color.invest_record_header_title));
        } else if (2 == currentTab) {
            topTabLineHold.setVisibility(View.INVISIBLE);
            topTabLineAssign.setVisibility(View.INVISIBLE);
            topTabLineDone.setVisibility(View.VISIBLE);
            topLabelHold.setTextColor(getResources().getColor(
                    R.color.invest_record_header_title));
            topLabelAssign.setTextColor(getResources().getColor(
                    R.color.invest_record_header_title));
            topLabelDone.setTextColor(ContextCompat.getColor(this,
                    R.color.invest_record_header_orange));
        }
    }

    /**
     * First visible position at which onScroll checks the scroll direction.
     */
    final int scrollThreshold = 2;
    View assignMiddleContentDup;
    /**
     * Shown only when the header response carries non-empty prompt text.
     */
    @ViewById
    View promptContainer;
    @ViewById
    TextView promptText;
    private void reloadList() {
        // Resets the footer and the empty view, then loads the header and the first page for
        // currentTab. The scroll listener below relies on currentTab being 0, 1 or 2, so that one
        // branch has just created pagingController.
        footerLayout.setNoMoreData(false);
        emptyView.setVisibility(View.GONE);
        // During a pull-down the list's own indicator shows progress, so the overlay stays hidden.
        if (!refreshing) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (currentTab == 0) {
            // The header is fetched again on every tab switch, not only on refresh.
            loadHeader();
            loadHoldList(STATUS_HOLD);
        } else if (TAB_ASSIGN == currentTab) {
            loadHeader();
            loadAssignList();
        } else if (TAB_DONE == currentTab) {
            loadHeader();
            loadHoldList(STATUS_CLEARED);
        }
        // Attached through the freshly bound helper, after binding. Each reload puts a new
        // listener on the new helper.
        pagingController.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                AppLog.debug("ins", "onScrollStateChanged(),firstVisibleItem : " + view.getFirstVisiblePosition() + "lastFirstVisibleItem: " + lastFirstVisibleItem);
                // When scrolling stops, the position alone decides the bar. Example: stopping at
                // position 3 shows the fixed bar, and stopping at 2 or less restores the in-list
                // bar.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // show the fixed top tab bar once the in-list tab bar has scrolled away
                    if (view.getFirstVisiblePosition() > 2) {
                        oprHeader.setVisibility(View.GONE);
                        fixedHeaderBarTop.setVisibility(View.VISIBLE);
                        updateTopTabColors();
                    } else {
                        // restore
                        oprHeader.setVisibility(View.VISIBLE);
                        fixedHeaderBarTop.setVisibility(View.GONE);
                        updateTabColors();
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The direction check runs only at the threshold position. onScrollStateChanged
                // settles the bar again when scrolling stops.
                if (firstVisibleItem == scrollThreshold) {
                    AppLog.debug("ins", "onScroll(),firstVisibleItem : " + firstVisibleItem + "lastFirstVisibleItem: " + lastFirstVisibleItem);
                    toggleMiddleTopOprView2(firstVisibleItem);
                }
                // Stored after the check, so toggleMiddleTopOprView2 compares against the previous
                // callback's position.
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
    }

    private void loadHoldList(final String status) {
        // Serves tabs 0 and 2, which differ only in status. It rebinds the list to holdAdapter
        // with a new helper whose page request calls investRequester.loadHoldList with the shared
        // pagingParams.
        pagingParams.reset();
        pagingParams.setPageKey("page");
        pagingParams.setPageSize(10);
        pagingController = PagingHelper2.create();
        pagingController.setLoadMoreEnabled(true);
        pagingController.bind(listView, holdAdapter, pagingParams, null);
        pagingController.setPageRequest(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                investRequester.loadHoldList(new ViewModelResponseListener() {

                            @Override
                            public void onSuccess(IViewModel viewModel,
                                                  boolean hasDummy) {
                                handleHoldSuccess((VMRHoldDingqiList)viewModel,hasDummy);
                            }

                            public void handleHoldSuccess(VMRHoldDingqiList list, boolean hasDummy) {
                                // The base listener handles the response first; the views are
                                // updated after that.
                                super.onSuccess(list, hasDummy);
                                loadingView.setVisibility(View.GONE);
                                AppLog.debug("ref", "onSuccess Hold,before onRefreshComplete ,refreshView isRefreshing: " + pullToRefreshList.isRefreshing());
                                // On success, refresh completion is posted 50 ms later rather than
                                // called here. The failure path completes it at once.
                                pullToRefreshList.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        pullToRefreshList.onRefreshComplete();
                                    }
                                }, 50);

                                // The total size is what lets the helper report the last page,
                                // which onPullUpToRefresh checks.
                                pagingController.setTotalSize(list.getData()
                                        .getTotalSize());
                                // Pages are appended. The adapter is cleared first only when
                                // refreshing is true at this point.
                                if (refreshing) {
                                    holdAdapter.clearData();
                                }
                                holdAdapter.addMoreData(list.getData()
                                        .getResults());
                                holdAdapter.notifyDataSetChanged();
                                // The empty view appears only when the adapter holds nothing after
                                // appending, for example after a first page with zero results.
                                if (holdAdapter.getCount() > 0) {
                                    emptyView.setVisibility(View.GONE);
                                } else {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                                AppLog.debug("ref", "onSuccess Hold,after refreshComplete ,refreshView isRefreshing: "
                                        + pullToRefreshList.isRefreshing());
                            }

                            @Override
                            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                                // Completes the refresh at once, tells the helper the page failed
                                // and hides the overlay. It then returns whatever the base
                                // listener's failure handling returns.
                                pullToRefreshList.onRefreshComplete();
                                pagingController.onLoadFailed();
                                loadingView.setVisibility(View.GONE);
                                return super.onFailure(model);
                            }
                        }, pagingParams, status);
            }
        }, true);
    }

    private void loadAssignList() {
        // Same flow as loadHoldList, but for tab 1: bound to assignAdapter and requested without a
        // status.
        pagingParams.reset();
        pagingParams.setPageKey("page");
        pagingParams.setPageSize(10);
        pagingController = PagingHelper2.create();
        pagingController.setLoadMoreEnabled(true);
        pagingController.bind(listView, assignAdapter, pagingParams, null);
        pagingController.setPageRequest(new SimplePageRequest() {

            @Override
            public void sendRequest() {
                investRequester
                        .loadAssignList(new ViewModelResponseListener() {

                                    @Override
                                    public void onSuccess(
                                            IViewModel viewModel, boolean hasDummy) {
                                        handleAssignSuccess((VMRAssignDingqiList)viewModel,hasDummy);
                                    }

                                    public void handleAssignSuccess(VMRAssignDingqiList list, boolean hasDummy) {
                                        super.onSuccess(list, hasDummy);
                                        loadingView.setVisibility(View.GONE);
                                        AppLog.debug("ref", "onSuccess Assign,before refreshComplete ,refreshView isRefreshing: " + pullToRefreshList.isRefreshing());
                                        pullToRefreshList.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pullToRefreshList.onRefreshComplete();
                                            }
                                        }, 50);
                                        // The total size lets the helper report the last page for
                                        // onPullUpToRefresh.
                                        pagingController.setTotalSize(list.getData().getTotalSize());
                                        // Results are appended; the adapter is cleared first only
                                        // if refreshing is true when the response arrives.
                                        if (refreshing) {
                                            assignAdapter.clearData();
                                        }
                                        assignAdapter.addMoreData(list.getData().getResults());
                                        assignAdapter.notifyDataSetChanged();
                                        if (assignAdapter.getCount() > 0) {
                                            emptyView.setVisibility(View.GONE);
                                        } else {
                                            emptyView.setVisibility(View.VISIBLE);
                                        }
                                        AppLog.debug("ref", "onSuccess Assign,after refreshComplete ,refreshView isRefreshing: "
                                                + pullToRefreshList.isRefreshing());
                                    }

                                    @Override
                                    public ObjectErrorDetectableModel onFailure(
                                            ObjectErrorDetectableModel model) {
                                        // Completes the refresh at once and hides the overlay
                                        // before handing over to the base listener.
                                        pullToRefreshList.onRefreshComplete();
                                        loadingView.setVisibility(View.GONE);
                                        return super.onFailure(model);
                                    }
                                }, pagingParams);
            }

        }, true);
    }

    private void loadHeader() {
        // Fetches the summary numbers and fills the header. It runs independently of the list
        // request, so either one may finish first. On failure only the base handling runs, and the
        // header keeps its previous values.
        investRequester.loadHeader(new ViewModelResponseListener() {

            @Override
            public void onSuccess(IViewModel viewModel, boolean hasDummy) {
                handleHeaderSuccess((VMRDingqiHeader)viewModel , hasDummy);
            }

            public void handleHeaderSuccess(VMRDingqiHeader model, boolean hasDummy) {
                super.onSuccess(model, hasDummy);
                // Values are shown exactly as the model returns them.
                headerValue.setText(model.getRegularAmount());
                /* update for income value */
                headerValue3.setText(model.getPaidInterest());
                headerValue2.setText(model.getUnpaidInterest());
                leftValue.setText(model.getPaidPayment());
                rightValue.setText(model.getTotalPayment());
                // TextUtils.isEmpty treats null and "" the same way, so either one hides the
                // prompt container.
                if (!TextUtils.isEmpty(model.getPromptText())) {
                    promptContainer.setVisibility(View.VISIBLE);
                    promptText.setText(model.getPromptText());
                } else {
                    promptContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                return super.onFailure(model);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> coreListView) {
        // refreshing is true only while reloadList runs and is reset as soon as it returns.
        footerLayout.setNoMoreData(false);
        refreshing = true;
        reloadList();
        refreshing = false;
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // Pull-up only ever loads more and never clears. On the last page the footer switches to
        // no-more-data and the indicator closes after 50 ms. Otherwise the helper loads the next
        // page, and that page's success handler completes the refresh. With no helper yet, nothing
        // happens.
        refreshing = false;
        if (pagingController != null) {
            if (pagingController.isLastPage()) {
                footerLayout.setNoMoreData(true);
                refreshView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        refreshView.onRefreshComplete();
                    }
                }, 50);
            } else {
                pagingController.loadNextPage();
            }
        }
    }

    public void startConfirmAssignActivity(String investId){
        // Opens the confirm screen for one investment with request code 200. onActivityResult only
        // delegates to the superclass; the list is refreshed by onResume when this screen returns.
        Intent intent  = new Intent(this , WDcreditAssignConfimed_.class);
        intent.putExtra(WDcreditAssignConfimed_.KEY_INVEST_ID,investId);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; then the view id picks the destination.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tixian:
                AppNavigator.startWithdraw(this);
                break;
            case R.id.info:
                // The info icon's screen position anchors the tip.
                int[] location = new int[2];
                infoIcon.getLocationOnScreen(location);
                showContetTipView(location[0], location[1], getString(R.string.dingqi_tip));
                break;
            case R.id.amount:
                AppNavigator.startAmountDetail(this , 2);
                break;
            case R.id.chongzhi:
                // Stores false under key_recharge_with_amount before opening recharge without an
                // extra intent.
                App.getInstance().prefs.putBoolean("key_recharge_with_amount", false);
                AppNavigator.startRecharge(this , (Intent) null);
                break;
            case R.id.banner:
                Intent intent = new Intent( this, AccountDetailActivity_.class);
                // Opens account detail with index 2 as an extra.
                intent.putExtra("index", 2);
                startActivity(intent);
                break;
            case R.id.emptyContent:
                // The empty view leads to the product list with the FENG_CUSTOM argument.
                AppNavigator.startProductList(this, "FENG_CUSTOM");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        // The first resume after setupActionBar is skipped. Every later resume reloads the header
        // and, through selectTopTab, the current tab's list, and also switches back to the in-list
        // tab bar. reloadList fetches the header as well, so it is requested twice per resume.
        super.onResume();
        if(!skipNextResume){
            loadHeader();
            selectTopTab(currentTab);
        }else{
            skipNextResume = false;
        }

    }
}
