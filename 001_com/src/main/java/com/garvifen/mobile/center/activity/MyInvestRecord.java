/*
 * Shows the Dingqi account screen: a summary header filled by DingqiManager.loadHeader, a tab bar
 * with hold, assign and done tabs, and a pull-to-refresh list whose adapter and request depend on
 * the selected tab. initPage builds the views through initViews and then calls reloadList, and
 * every later tab change goes through selectedTab, the two tab-style updaters and reloadList.
 * reloadList creates a new PagingHelper2 for the chosen tab and then attaches a scroll listener
 * that swaps the in-list tab bar for a fixed copy pinned at the top. The loaders share
 * selectedTab, the refreshing flag, the reused pagingConfig and the current pagingHelper. The
 * screen also handles recharge, withdraw, tip popups and a bank-card check that starts
 * CardFlowManager flows.
 */
package com.garvifen.mobile.center.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.data.datamodel.DMRuserBank;
import com.garvifen.data.datamodel.DMuserBank;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.CreditAssignConfirmed_;
import com.garvifen.mobile.act.impl.TipActivity;
import com.garvifen.mobile.adapter.MyInvestRecrodHeaderAdapter;
import com.garvifen.mobile.bank.CardFlowFactory;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.adapter.AssignDingqiAdapter;
import com.garvifen.mobile.center.adapter.HoldDingqiAdapter;
import com.garvifen.mobile.center.datamodel.DMRAutoReturnMoney;
import com.garvifen.mobile.center.request2.DingqiManager;
import com.garvifen.mobile.center.viewmodel.TextPair;
import com.garvifen.mobile.center.viewmodel.VMRAssignDingqiList;
import com.garvifen.mobile.center.viewmodel.VMRDingqiHeader;
import com.garvifen.mobile.center.viewmodel.VMRHoldDingqiList;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.view.GarvifenInRefreshViewPager;
import com.garvifen.mobile.view.PagerIndexView;
import com.garvifen.model.Agreement;
import com.garvifen.ui.widget.GarvifenDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * This activity is for Dingqi page
 * 
 * 定期账户
 */
@EActivity(R.layout.act_my_invest_record_comp)
public class MyInvestRecord extends TipActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public static final int REQUEST_CODE_VIEW_CONTRACT = 1001;
    /**
     * Tab indices stored in selectedTab. updateTopTabStyle, updateFixedTabStyle and reloadList
     * each branch on exactly these three values, so a new tab needs a branch in all three or it is
     * silently ignored.
     */
    private static final int TAB_HOLD = 0;
    private static final int TAB_ASSIGN = 1;
    private static final int TAB_DONE = 2;
    /**
     * Status values that loadListByStatus passes to DingqiManager.loadHoldList: the hold tab sends
     * HOLD_TYPE and the done tab sends CLEARED_TYPE, and both show their rows through holdAdapter.
     */
    private static final String HOLD_TYPE = "hold";
    private static final String CLEARED_TYPE = "cleared";
    /**
     * Guide popup created by showAutoReturnGuide; it is kept in a field so that the image's own
     * click handler can check it and dismiss it.
     */
    PopupWindow autoReturnTipPopup;
    private ListView listView;
    private MyInvestRecrodHeaderAdapter headerAdapter;
    /**
     * holdAdapter serves both the hold and the done tab, and assignAdapter serves only the assign
     * tab; whichever one the current PagingHelper2 is bound to receives the loaded pages.
     */
    private HoldDingqiAdapter holdAdapter;
    private AssignDingqiAdapter assignAdapter;
    private LinearLayout headerLayout;
    /**
     * Inflated in initViews; a click opens the auto-return page, and loadAutoReturnStatus writes
     * the status into autoReturnStatusText.
     */
    private View autoReturnMoneyHeader;
    private TextView autoReturnStatusText;
    private GarvifenInRefreshViewPager refreshViewPager;

    private View bannerView;

    private TextView headerTitleText;
    private TextView headerValueText; // 定期总金额
    private TextView headerValue3Text; // 利息
    private TextView headerContent3Text;
    private TextView headerValue2Text; // 预计利息
    private TextView headerContent2Text;

    private TextView rightValueText; // 本月应付
    private TextView leftValueText; // 本月已付
    private TextView leftLabelText;
    private TextView rightLabelText;

    /**
     * Wraps listView. Its mode is BOTH, so a pull-down calls onPullDownToRefresh and a pull-up
     * calls onPullUpToRefresh on this activity.
     */
    PullToRefreshListView pullToRefreshList;

    /**
     * Tab bar added as the second list header, so it scrolls with the list. Each time the code
     * switches bars it shows one of this and fixedHeaderBarTop and hides the other.
     */
    private LinearLayout topOprLayout;

    /**
     * Replaced by a fresh instance on every list load, so onPullUpToRefresh, the scroll listener
     * setup and the response handlers always act on the helper of the current tab.
     */
    private PagingHelper2 pagingHelper;

    private TextView rechargeButton;
    private TextView withdrawButton;

    /**
     * Created at the end of initViews; header and list loads use it, so they must not run before
     * initViews.
     */
    private DingqiManager dataRequester;
    private String currentListType;
    private ImageView infoIcon;
    private Dialog loadingDialog;
    View loadingView;
    PagerIndexView pagerIndex;
    /**
     * Parent that showTipView uses to place tip popups; it is also returned by getPopUpParentView.
     */
    @ViewById
    ViewGroup popUpParentView;
    View emptyContentView;

    View holdTabLineTop;
    View assignTabLineTop;
    View doneTabLineTop;
    TextView holdLabelTop;
    TextView assignLabelTop;
    TextView doneLabelTop;

    View holdMiddleContent;
    View assignMiddleContent;
    View doneMiddleContent;

    /**
     * Copy of the tab bar pinned above the list. It is shown when the in-list bar has scrolled
     * away, and its underlines and labels are the fixed* views below, which updateFixedTabStyle
     * styles.
     */
    @ViewById(R.id.fixed_header_bar_top)
    View fixedHeaderBarTop;

    @ViewById(R.id.tabLine_hold)
    View fixedTabLineHold;
    @ViewById(R.id.tabLine_assign)
    View fixedTabLineAssign;
    @ViewById(R.id.tabLine_done)
    View fixedTabLineDone;

    @ViewById(R.id.label_hold)
    TextView fixedLabelHold;
    @ViewById(R.id.label_assign)
    TextView fixedLabelAssign;
    @ViewById(R.id.label_done)
    TextView fixedLabelDone;

    /**
     * Click areas inside the fixed bar; initViews wires them to selectTabFromHeader rather than
     * selectTab.
     */
    @ViewById(R.id.tabHoldTopContent)
    View holdTopContent;

    @ViewById(R.id.tabAssignTopContent)
    View assignTopContent;

    @ViewById(R.id.tabDoneTopContent)
    View doneTopContent;
    
    /**
     * Footer of the pull-to-refresh list. Its no-more-data state is cleared on every reload and
     * set only when a pull-up finds that the helper is on its last page.
     */
    FengjrNormalLoadingFooterLayout footerLayout;
    
    View leftHeaderView;

    /**
     * One paging config shared by both list loaders. Each loader resets it and then sets the page
     * key and a page size of 10 before binding a new helper to it.
     */
    private PagingParams pagingConfig = PagingParams.create();
    /**
     * Starts on the hold tab, which is the tab initPage loads and the one whose adapter initViews
     * first attaches to the list.
     */
    private int selectedTab = TAB_HOLD; // 标记tab的选中状态
    /**
     * 是否在刷新
     */
    private boolean refreshing = false;


    /**
     * First visible position seen in the previous onScroll call. It starts at 1, so the first time
     * the list reaches position 2 this counts as scrolling down.
     */
    int lastFirstVisibleItem = 1;

    final int tabCount = 2;
    /**
     * True from initPage until the first onResume, which clears it instead of reloading; every
     * onResume after that reloads the header and the current tab.
     */
    private boolean pageInitialized = false;


    /**
     * Runs once the injected layout is available, which is before the first onResume. It sets up
     * the title bar, logs the page event, builds the views, loads the default tab, and then sets
     * pageInitialized so that onResume skips a duplicate load.
     */
    @AfterViews
    void initPage() {
        TitleBarConfig titleBarConfig = TitleBarConfig.create();
        titleBarConfig.setTitleRes(R.string.dingqi_title)
                .setShowDivider(true)
                .setBackIcon(R.drawable.ic_back_white_selector)
                .setRightTextRes(R.string.title_nav_current_trade_list)
                .setBackgroundColor(R.color.common_bg_white);
        resetActionbar(titleBarConfig).configActionBar(com.garvifen.mobile.R.color.common_dark_orange).setShowActionbarShadow(false);

        statisticsEvent(this, "page_my_dq");
        initViews();
        reloadList();
        pageInitialized = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * initPage calls this before reloadList because reloadList needs footerLayout,
     * emptyContentView and loadingView, and the loaders need dataRequester.
     */
    private void initViews() {

        loadingView = (View) findViewById(R.id.loading);
        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.refreshView);
        // BOTH turns on pull-down refresh and pull-up load-more. The footer starts without the
        // no-more-data state.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshList.setOnRefreshListener(this);
        footerLayout = (FengjrNormalLoadingFooterLayout)pullToRefreshList.getFooterLayout();
        footerLayout.setNoMoreData(false);
        listView = pullToRefreshList.getRefreshableView();
        // Header view
        headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.header_my_info, null);
        // View that showAutoReturnGuide uses to anchor its full-screen popup.
        leftHeaderView = headerLayout.findViewById(R.id.left_view);
        // 头部操作项，交易中，已转让，已回款
        topOprLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.header_my_opr, null);
        // Empty-state view inside the tab header. The response handlers show it when the adapter
        // has no rows, and its click goes to onClick, which opens the invest list.
        emptyContentView = topOprLayout.findViewById(R.id.emptyContent);
        autoReturnMoneyHeader = LayoutInflater.from(this).inflate(R.layout.wt_header_auto_return_money, null);
        autoReturnStatusText = (TextView) autoReturnMoneyHeader.findViewById(R.id.header_auto_return_title);
        emptyContentView.setOnClickListener(this);

        holdAdapter = new HoldDingqiAdapter(this);
        assignAdapter = new AssignDingqiAdapter(this);

        // The hold adapter is attached first, and headerLayout is added before topOprLayout, so
        // the summary sits above the tab bar in the list.
        listView.setAdapter(holdAdapter);
        listView.addHeaderView(headerLayout);
        listView.addHeaderView(topOprLayout);
        listView.setDivider(null);

        holdTabLineTop = topOprLayout.findViewById(R.id.tabLine_hold);
        assignTabLineTop = topOprLayout.findViewById(R.id.tabLine_assign);
        doneTabLineTop = topOprLayout.findViewById(R.id.tabLine_done);
        holdLabelTop = (TextView) topOprLayout.findViewById(R.id.label_hold);
        assignLabelTop = (TextView) topOprLayout.findViewById(R.id.label_assign);
        doneLabelTop = (TextView) topOprLayout.findViewById(R.id.label_done);

        holdMiddleContent = topOprLayout.findViewById(R.id.holdMiddelContent);
        assignMiddleContent = topOprLayout.findViewById(R.id.assignMiddleContent);
        doneMiddleContent = topOprLayout.findViewById(R.id.doneMiddleContent);

        // Clicks on the in-list tabs restyle the bar and reload the data. The hold and assign tabs
        // also log a statistics event; the done tab does not.
        holdMiddleContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statisticsEvent(MyInvestRecord.this, "my_dq_holding_btn");
                selectTab(TAB_HOLD);
            }
        });
        assignMiddleContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statisticsEvent(MyInvestRecord.this, "my_dq_transferred_btn");
                selectTab(TAB_ASSIGN);
            }
        });
        doneMiddleContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(TAB_DONE);
            }
        });

        // Clicks on the fixed bar go through selectTabFromHeader, which also shows the in-list bar
        // again and hides the fixed bar after the reload starts.
        holdTopContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statisticsEvent(MyInvestRecord.this, "my_dq_holding_btn");
                selectTabFromHeader(TAB_HOLD);
            }
        });
        doneTopContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTabFromHeader(TAB_DONE);
            }
        });
        assignTopContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statisticsEvent(MyInvestRecord.this, "my_dq_transferred_btn");
                selectTabFromHeader(TAB_ASSIGN);
            }
        });

        autoReturnMoneyHeader.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.toAutoReturnMoney(MyInvestRecord.this);
            }
        });

        dataRequester = new DingqiManager();



        // 添加按钮
        rechargeButton = (TextView) findViewById(R.id.chongzhi);
        withdrawButton = (TextView) findViewById(R.id.tixian);
        rechargeButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);

        // Binds the header views with placeholder banner items; the real amounts arrive later from
        // loadSummaryHeader.
        bindHeader(buildBannerItems());
    }


    // 该板块组装数据
    private List<TextPair> buildBannerItems() {
        // Builds two label/value pairs, current and total, each with the placeholder value "- -"
        // until real data is loaded.
        List<TextPair> items = new ArrayList<TextPair>();
        TextPair item = new TextPair();
        item.setFirst(getString(R.string.current_account_banner_content_current));
        item.setSecond("- -");

        TextPair item2 = new TextPair();
        item2.setFirst(getString(R.string.current_account_banner_content_total));
        item2.setSecond("- -");

        items.add(item);
        items.add(item2);

        return items;
    }

    // 绑定该板块数据
    private void bindHeader(List<TextPair> data) {
        // Looks up the summary header views, stores them in fields and sets their fixed labels.
        // The numeric values stay empty until the response in loadSummaryHeader writes them.
        // Clicks on the banner and on the info icon go to onClick.
        bannerView = headerLayout.findViewById(R.id.banner);
        bannerView.setOnClickListener(this);

        headerTitleText = (TextView) headerLayout.findViewById(R.id.content);
        headerTitleText.setText(getString(R.string.dingqi_header_title_one_total));

        headerValueText = (TextView) headerLayout.findViewById(R.id.value);
        // The main amount and the left payment value both use the light typeface from ClientInfo.
        headerValueText.setTypeface(ClientInfo.getInstance().getLightTypeface());

        headerValue3Text = (TextView) headerLayout.findViewById(R.id.value3);
        headerValue2Text = (TextView) headerLayout.findViewById(R.id.value2);

        infoIcon = (ImageView) headerLayout.findViewById(R.id.info);
        infoIcon.setOnClickListener(this);

        headerContent2Text = (TextView) headerLayout.findViewById(R.id.content2);
        headerContent3Text = (TextView) headerLayout.findViewById(R.id.content3);

        headerContent3Text.setText(getString(R.string.dingqi_header_title_two));
        headerContent2Text.setText(getString(R.string.amount_available_yuan));

        leftValueText = (TextView) headerLayout.findViewById(R.id.leftValue);
        rightValueText = (TextView) headerLayout.findViewById(R.id.rightValue);

        leftValueText.setTypeface(ClientInfo.getInstance().getLightTypeface());

        headerLayout.findViewById(R.id.headerWhiteContent).setVisibility(View.VISIBLE);

        leftLabelText = (TextView) headerLayout.findViewById(R.id.leftLabel);
        leftLabelText.setText(getString(R.string.month_total_payment_paied));
        rightLabelText = (TextView) headerLayout.findViewById(R.id.rightLabel);
        rightLabelText.setText(getString(R.string.total_month_payment));
    }

    /**
     * Used by the in-list tab bar: it stores the tab, restyles the in-list bar and reloads both
     * the header and the list for that tab.
     */
    private void selectTab(int tab) {
        selectedTab = tab;
        updateTopTabStyle();
        reloadList();
    }

    /**
     * Same as selectTab, and afterwards it forces the in-list bar visible and the fixed bar gone,
     * because the fixed bar is only shown while the list is scrolled down.
     */
    private void selectTabFromHeader(int tab) {
        selectedTab = tab;
        updateTopTabStyle();
        reloadList();
        // 显示列表中的操作栏，隐藏顶部固定栏
        topOprLayout.setVisibility(View.VISIBLE);
        fixedHeaderBarTop.setVisibility(View.GONE);
    }

    private void loadAutoReturnStatus() {
        // Requests the auto-return status. A status equal to "open" shows the opened text in the
        // dark color; any other value shows the prompt to open it in the accent color.
        FundManager.getInstance().getAutoReturnStatus(new AopResponseListener() {
            @Override
            public void onSuccess( IDataModel dmRAutoReturnMoney, boolean errorDetected) {
                handleAutoReturnResponse((DMRAutoReturnMoney)dmRAutoReturnMoney, errorDetected);
            }

            public void handleAutoReturnResponse(DMRAutoReturnMoney dmRAutoReturnMoney, boolean errorDetected) {
                // The parent handler runs first, before the status text is updated.
                super.onSuccess(dmRAutoReturnMoney, errorDetected);

                // 处理是否开通
                if (dmRAutoReturnMoney.getData().getStatus().equals("open")) {
                    autoReturnStatusText.setTextColor(getResources().getColor(R.color.ui_base_color_black_light));
                    autoReturnStatusText.setText("已开通");
                } else {
                    autoReturnStatusText.setTextColor(getResources().getColor(R.color.fund_intellgent));
                    autoReturnStatusText.setText("去开通");
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorDetection) {
                // Only business errors are shown as a toast with the server's message; every
                // failure then goes on to the parent's default handling.
                if (errorDetection.isBusinessError()) {
                    ToastUtils.showToast(errorDetection.getError().getMessage());
                }
                return super.onFailure(errorDetection);
            }
        });

    }

    // 显示首次引导
    private void showAutoReturnGuide() {
        // Clears the first-open flag before the popup is shown, so the guide counts as seen even
        // if it is never tapped.
        App.getInstance().prefs.putBoolean("is_first_open_auto_return_money", false);


        // Full-screen image that fills the popup; a tap on it dismisses the popup if that popup is
        // still showing.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.ic_auto_return_money_pop);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoReturnTipPopup != null && autoReturnTipPopup.isShowing()) {
                    autoReturnTipPopup.dismiss();
                }
            }
        });

        // A focusable popup the size of the window. Clipping is turned off so the popup may extend
        // past the screen bounds, and it is shifted down by the status bar height so the image
        // starts below the status bar.
        autoReturnTipPopup = new PopupWindow(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        autoReturnTipPopup.setClippingEnabled(false);

        autoReturnTipPopup.showAtLocation(leftHeaderView, Gravity.NO_GRAVITY, 0, getStatusBarHeight(this));

    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        // 可见区域的顶部即状态栏的高度
        Rect frame = new Rect();
        // The top of the window's visible display frame is taken as the status bar height; for
        // example, a frame of (0, 63, 1080, 1920) gives 63.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * Marks the selected tab in the in-list bar: only its underline is visible and only its label
     * is orange, while the other two labels get the title color. A value that matches none of the
     * constants leaves the bar unchanged.
     */
    private void updateTopTabStyle() {
        if (selectedTab == TAB_HOLD) {
            holdTabLineTop.setVisibility(View.VISIBLE);
            assignTabLineTop.setVisibility(View.INVISIBLE);
            doneTabLineTop.setVisibility(View.INVISIBLE);

            holdLabelTop.setTextColor(getResources().getColor(R.color.invest_record_header_orange));
            assignLabelTop.setTextColor(getResources().getColor(R.color.invest_record_header_title));
            doneLabelTop.setTextColor(ContextCompat.getColor(this, R.color.invest_record_header_title));
        } else if (selectedTab == TAB_ASSIGN) {
            holdTabLineTop.setVisibility(View.INVISIBLE);
            assignTabLineTop.setVisibility(View.VISIBLE);
            doneTabLineTop.setVisibility(View.INVISIBLE);

            holdLabelTop.setTextColor(getResources().getColor(R.color.invest_record_header_title));
            assignLabelTop.setTextColor(getResources().getColor(R.color.invest_record_header_orange));
            doneLabelTop.setTextColor(ContextCompat.getColor(this, R.color.invest_record_header_title));
        } else if (selectedTab == TAB_DONE) {
            holdTabLineTop.setVisibility(View.INVISIBLE);
            assignTabLineTop.setVisibility(View.INVISIBLE);
            doneTabLineTop.setVisibility(View.VISIBLE);

            holdLabelTop.setTextColor(getResources().getColor(R.color.invest_record_header_title));
            assignLabelTop.setTextColor(getResources().getColor(R.color.invest_record_header_title));
            doneLabelTop.setTextColor(ContextCompat.getColor(this, R.color.invest_record_header_orange));
        }
    }

    /**
     * Applies the same selection rules to the fixed bar, so that swapping between the two bars
     * always shows the same tab as selected.
     */
    private void updateFixedTabStyle() {
        if (selectedTab == TAB_HOLD) {
            fixedTabLineHold.setVisibility(View.VISIBLE);
            fixedTabLineAssign.setVisibility(View.INVISIBLE);
            fixedTabLineDone.setVisibility(View.INVISIBLE);

            fixedLabelHold.setTextColor(getResources().getColor(R.color.invest_record_header_orange));
            fixedLabelAssign.setTextColor(getResources().getColor(R.color.invest_record_header_title));
            fixedLabelDone.setTextColor(ContextCompat.getColor(this, R.color.invest_record_header_title));
        } else if (TAB_ASSIGN == selectedTab) {
            fixedTabLineHold.setVisibility(View.INVISIBLE);
            fixedTabLineAssign.setVisibility(View.VISIBLE);
            fixedTabLineDone.setVisibility(View.INVISIBLE);

            fixedLabelHold.setTextColor(getResources().getColor(R.color.invest_record_header_title));
            fixedLabelAssign.setTextColor(getResources().getColor(R.color.invest_record_header_orange));
            fixedLabelDone.setTextColor(ContextCompat.getColor(this, R.color.invest_record_header_title));
        } else if (TAB_DONE == selectedTab) {
            fixedTabLineHold.setVisibility(View.INVISIBLE);
            fixedTabLineAssign.setVisibility(View.INVISIBLE);
            fixedTabLineDone.setVisibility(View.VISIBLE);

            fixedLabelHold.setTextColor(getResources().getColor(R.color.invest_record_header_title));
            fixedLabelAssign.setTextColor(getResources().getColor(R.color.invest_record_header_title));
            fixedLabelDone.setTextColor(ContextCompat.getColor(this, R.color.invest_record_header_orange));
        }
    }

    /**
     * Compares the current first visible position with the previous one. A larger value means the
     * list moved down past the bar, so the fixed bar replaces it; a smaller value means the user
     * scrolled back up, so the in-list bar returns. Each branch acts only if the bar is not
     * already in its target state, and equal positions do nothing.
     */
    private void toggleTopOprView(int firstVisibleItem) {
        AppLog.debug("ins","toggleMiddleTopOprView(),firstVisibleItem : "+firstVisibleItem + "lastFirstVisibleItem: "+ lastFirstVisibleItem);
        if(firstVisibleItem > lastFirstVisibleItem){
            //向下滑动
            if(topOprLayout.getVisibility() != View.GONE){
                AppLog.debug("ins","firstVisibleItem > lastFirstVisibleItem showTop opr ");
                topOprLayout.setVisibility(View.GONE);
                fixedHeaderBarTop.setVisibility(View.VISIBLE);
                updateFixedTabStyle();
            }

        }else if(firstVisibleItem < lastFirstVisibleItem){
            //向上滑动
            AppLog.debug("ins","firstVisibleItem > lastFirstVisibleItem hideTop opr");
            if(topOprLayout.getVisibility()!=View.VISIBLE){
                topOprLayout.setVisibility(View.VISIBLE);
                fixedHeaderBarTop.setVisibility(View.GONE);
                updateTopTabStyle();
            }

        }
    }

    /**
     * 根据当前选择的列表重新载入
     */
    private void reloadList() {
        // 更新底部加载更多
        footerLayout.setNoMoreData(false);
        // 隐藏空白提示
        emptyContentView.setVisibility(View.GONE);

        // reloadList clears the footer and the empty view, then loads the header and the list for
        // selectedTab. During a pull-down refresh the refreshing flag is set, so the full loading
        // view stays hidden and only the pull indicator shows.
        if (!refreshing) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // Every tab reloads the summary header. Hold and done share loadListByStatus with
        // different status strings, and assign uses its own loader.
        if (selectedTab == TAB_HOLD) {
            loadSummaryHeader();
            loadListByStatus(HOLD_TYPE);
        } else if (TAB_ASSIGN == selectedTab) {
            loadSummaryHeader();
            loadAssignList();
        } else if (TAB_DONE == selectedTab) {
            loadSummaryHeader();
            loadListByStatus(CLEARED_TYPE);
        }

        // Attached after the branch because each loader replaces pagingHelper; setting the
        // listener earlier would put it on the helper that is about to be discarded.
        pagingHelper.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                AppLog.debug("ins", "onScrollStateChanged(),firstVisibleItem : " + view.getFirstVisiblePosition() +
                        "lastFirstVisibleItem: " + lastFirstVisibleItem);
                // When scrolling stops, the final position decides which bar is shown: above 2
                // shows the fixed bar, and 2 or less shows the in-list bar. This covers flings
                // that jump past position 2, where the check in onScroll never fires.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if(view.getFirstVisiblePosition() > 2){
                        topOprLayout.setVisibility(View.GONE);
                        fixedHeaderBarTop.setVisibility(View.VISIBLE);
                        updateFixedTabStyle();
                    }else{
                        topOprLayout.setVisibility(View.VISIBLE);
                        fixedHeaderBarTop.setVisibility(View.GONE);
                        updateTopTabStyle();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The bar is toggled only at position 2, and the direction comes from
                // lastFirstVisibleItem: moving from 1 to 2 hides the in-list bar, and moving from
                // 3 to 2 brings it back.
                if (firstVisibleItem == 2) {
                    AppLog.debug("ins", "onScroll(),firstVisibleItem : " + firstVisibleItem +
                            "lastFirstVisibleItem: " + lastFirstVisibleItem);
                    toggleTopOprView(firstVisibleItem);

                }
                // Updated on every scroll callback, not only at position 2, so the direction test
                // always compares two consecutive positions.
                lastFirstVisibleItem = firstVisibleItem;
            }
        });

    }

    /**
     * Loads transaction list api
     * 
     * @param status
     */
    private void loadListByStatus(final String status) {
        // Builds a new PagingHelper2 that binds holdAdapter to the list with page key "page" and
        // 10 rows per page, then starts it. Each page request calls loadHoldList with the shared
        // pagingConfig and the given status.
        pagingConfig.reset();
        pagingConfig.setPageKey("page");
        pagingConfig.setPageSize(10);

        pagingHelper = PagingHelper2.create();
        pagingHelper.setLoadMoreEnabled(true);
        pagingHelper.bind(listView, holdAdapter, pagingConfig, null);

        pagingHelper.start(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                dataRequester.loadHoldList(new ViewModelResponseListener() {
                    @Override
                    public void onSuccess( IViewModel vmrHoldDingqiList, boolean isCache) {
                        handleHoldResponse((VMRHoldDingqiList) vmrHoldDingqiList, isCache);
                    }

                    public void handleHoldResponse( VMRHoldDingqiList vmrHoldDingqiList,  boolean isCache) {
                        super.onSuccess(vmrHoldDingqiList, isCache);
                        // Hides the full loading view at once, and ends the pull indicator 50 ms
                        // later through a posted call rather than a direct one.
                        loadingView.setVisibility(View.GONE);
                        // 更新表格
                        // 删除旧的项目
                        AppLog.debug("ref", "onSuccess Hold,before onRefreshComplete ,refreshView isRefreshing: " + pullToRefreshList.isRefreshing());
                        pullToRefreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pullToRefreshList.onRefreshComplete();
                            }
                        }, 50);
                        // 更新page
                        pagingHelper.setTotalSize(vmrHoldDingqiList.getData().getTotalSize());

                        // While the refreshing flag is set, the old rows are removed so the
                        // reloaded page replaces them; otherwise the results are appended as the
                        // next page.
                        if (refreshing) {
                            holdAdapter.clearData();
                        }
                        holdAdapter.addMoreData(vmrHoldDingqiList.getData().getResults());
                        holdAdapter.notifyDataSetChanged();

                        // The empty-state view follows the adapter's total row count after the
                        // merge, so an empty later page does not bring it back once rows exist.
                        if (holdAdapter.getCount() > 0) {
                            emptyContentView.setVisibility(View.GONE);
                        } else {
                            emptyContentView.setVisibility(View.VISIBLE);
                        }
                        AppLog.debug("ref", "onSuccess Hold,after refreshComplete ,refreshView isRefreshing: " + pullToRefreshList.isRefreshing());
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorDetection) {
                        // On failure the pull indicator ends at once, the helper is told the load
                        // failed, and the loading view is hidden.
                        pullToRefreshList.onRefreshComplete();
                        pagingHelper.onLoadFailed();
                        loadingView.setVisibility(View.GONE);
                        return super.onFailure(errorDetection);
                    }
                }, pagingConfig, status);
            }
        }, true);

    }

    private void loadAssignList() {
        // Same flow as loadListByStatus, but it binds assignAdapter and calls loadAssignList with
        // no status. On failure it only ends the pull indicator and hides the loading view.
        pagingConfig.reset();
        pagingConfig.setPageKey("page");
        pagingConfig.setPageSize(10);

        pagingHelper = PagingHelper2.create();
        pagingHelper.setLoadMoreEnabled(true);
        pagingHelper.bind(listView, assignAdapter, pagingConfig, null);

        pagingHelper.start(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                dataRequester.loadAssignList(new ViewModelResponseListener() {
                    @Override
                    public void onSuccess( IViewModel vmrAssignDingqiList, boolean isCache) {
                        handleAssignResponse((VMRAssignDingqiList) vmrAssignDingqiList, isCache);
                    }

                    public void handleAssignResponse( VMRAssignDingqiList vmrHoldDingqiList,  boolean isCache) {
                        super.onSuccess(vmrHoldDingqiList, isCache);
                        loadingView.setVisibility(View.GONE);
                        // 更新表格
                        // 删除旧的项目
                        AppLog.debug("ref", "onSuccess Assign,before refreshComplete ,refreshView isRefreshing: " + pullToRefreshList.isRefreshing());
                        pullToRefreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pullToRefreshList.onRefreshComplete();
                            }
                        }, 50);
                        // 更新page
                        pagingHelper.setTotalSize(vmrHoldDingqiList.getData().getTotalSize());

                        if (refreshing) {
                            assignAdapter.clearData();
                        }
                        assignAdapter.addMoreData(vmrHoldDingqiList.getData().getResults());
                        assignAdapter.notifyDataSetChanged();

                        if (assignAdapter.getCount() > 0) {
                            emptyContentView.setVisibility(View.GONE);
                        } else {
                            emptyContentView.setVisibility(View.VISIBLE);
                        }
                        AppLog.debug("ref", "onSuccess Assign,after refreshComplete ,refreshView isRefreshing: " + pullToRefreshList.isRefreshing());

                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorDetection) {
                        pullToRefreshList.onRefreshComplete();
                        loadingView.setVisibility(View.GONE);
                        return super.onFailure(errorDetection);
                    }
                }, pagingConfig);
            }
        }, true);
    }

    /**
     * Fetches the summary and writes five values: the total amount, paid interest, unpaid
     * interest, this month's paid amount and this month's total payment. A failure leaves the
     * previous texts in place.
     */
    private void loadSummaryHeader() {
        dataRequester.loadHeader(new ViewModelResponseListener() {
            @Override
            public void onSuccess( IViewModel vmrDingqiHeader, boolean isCache) {
                handleHeaderResponse((VMRDingqiHeader) vmrDingqiHeader, isCache);
            }

            public void handleHeaderResponse( VMRDingqiHeader vmrDingqiHeader,  boolean isCache) {
                super.onSuccess(vmrDingqiHeader, isCache);
                headerValueText.setText(vmrDingqiHeader.getRegularAmount());
                headerValue3Text.setText(vmrDingqiHeader.getPaidInterest());
                headerValue2Text.setText(vmrDingqiHeader.getUnpaidInterest());
                // 左边是本月已付
                leftValueText.setText(vmrDingqiHeader.getPaidPayment());
                // 右边是本月应付
                rightValueText.setText(vmrDingqiHeader.getTotalPayment());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorDetection) {
                return super.onFailure(errorDetection);
            }
        });
    }



    // PTR reload
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // refreshing is true only while reloadList runs, because that is where the choice between
        // the loading view and the pull indicator reads it.
        footerLayout.setNoMoreData(false);// 更新底部加载更多
        refreshing = true;
        reloadList();
        refreshing = false;
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // A pull-up means load more. Nothing happens before a helper exists. On the last page the
        // footer shows no-more-data and the indicator ends after 50 ms; otherwise the helper
        // requests the next page.
        refreshing = false;
        if (pagingHelper != null) {
            if(pagingHelper.isLastPage()){
            	footerLayout.setNoMoreData(true);// 更新底部加载更多
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.onRefreshComplete();
                    }
                }, 50);
            }else{
                pagingHelper.loadNextPage();
            }
        }
    }


    /**
     * Shows a tip popup near a point. For example, with x=300, a tip width of 200 and an icon
     * width of 40, offsetX = 300 - 100 + 20 = 220, which centers the popup over the icon. With
     * y=500, a tip height of 120 and an icon height of 40, offsetY = 500 - 120 + 20 = 400, so the
     * popup's bottom edge lands at the icon's middle.
     */
    @Override
    public void showTipView(int x, int y, String tipContent) {
        ((TextView) showTipView.getChildAt(0)).setText(tipContent);
        mengban.setVisibility(View.VISIBLE);
        // The dim overlay shown just above is hidden again in onDismiss, which also drops any
        // pending handler messages with what 0.
        pop = new PopupWindow(showTipView, -2, -2, true);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mengban.setVisibility(View.GONE);
                handler.removeMessages(0);
            }
        });
        // 设置显示隐藏动画
        pop.setAnimationStyle(R.style.popwin_anim_style);
        // Icon sizes come from dimension resources each time, so the offsets follow the current
        // density.
        tipIconWidth = (int) getResources().getDimension(R.dimen.tip_icon_width);
        tipIconHeight = (int) getResources().getDimension(R.dimen.tip_icon_height);
        int offsetX = x - tipViewWidth / 2 + tipIconWidth / 2;
        int offsetY = y - tipViewHeight + tipIconHeight / 2;
        pop.showAtLocation(popUpParentView, Gravity.LEFT | Gravity.TOP, offsetX, offsetY);
        popCanceled = false;
    }

    /**
     * Returns the tip layout used for measuring; getMengbanView and getPopUpParentView below
     * supply the dim overlay and the parent for the popup.
     */
    @Override
    public RelativeLayout getMeasureTipView() {
        return (RelativeLayout)findViewById(R.id.tip_rl);
    }
    @Override
    public View getMengbanView() {
        return findViewById(R.id.mengban);
    }

    @Override
    public ViewGroup getPopUpParentView() {
        return popUpParentView;
    }

    /**
     * Starts the assignment confirmation screen for one investment, passing its id as an extra and
     * using request code 200.
     */
    public void startConfirmAssignActivity( String investId) {
        // 发起转让
        Intent intent = new Intent(this, CreditAssignConfirmed_.class);
        intent.putExtra(CreditAssignConfirmed_.KEY_INVEST_ID, investId);
        startActivityForResult(intent, 200);
    }

    /**
     * Calls the parent handler first, then routes the click by view id; ids that are not listed
     * fall through to the default case and do nothing here.
     */
    @Override
    public void onClick( View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The withdraw button goes straight to the withdraw page through AppNavigator.
            case R.id.tixian:
                // 提现
                AppNavigator.toWithdraw(this);

                break;
            // Reads the info icon's position on screen and opens a tip there with the Dingqi help
            // text.
            case R.id.info:
                // 弹出信息框
                int[] tip = new int[2];
                infoIcon.getLocationOnScreen(tip);
                showContetTipView(tip[0], tip[1], getString(R.string.dingqi_tip));
                break;
            case R.id.amount:
                AppNavigator.toAmountDetail( this, 0);
                break;
            // Clears the recharge-with-amount preference before opening the recharge page with no
            // intent.
            case R.id.chongzhi:
                // 充值
                App.getInstance().prefs.putBoolean("key_recharge_with_amount", false);
                AppNavigator.toRecharge((Base) this, (Intent) null);
                break;
            // Tapping the balance banner logs an event and opens AccountDetailActivity_ with index
            // 1.
            case R.id.banner:
                // 点击定期账户余额
                statisticsEvent(this, "my_dq_dqzc_btn");
                Intent bannerIntent = new Intent(this, AccountDetailActivity_.class);
                bannerIntent.putExtra("index", 1);
                startActivity(bannerIntent);
                break;
            case R.id.emptyContent:
                AppNavigator.toInvestList(this);
                break;
            default:
                break;
        }

    }

    // 打开充值页面
    private void openRecharge() {
        // Opens the recharge page without first changing the recharge-with-amount preference.
        AppNavigator.toRecharge((Base) this, (Intent) null);
    }

    // 检查银行卡...
    private void startWithdraw() {
        // Shows a loading dialog, then fetches the user's bank data. The dialog is hidden on both
        // success and failure, and only a non-null response with non-null data goes on to
        // handleBankInfo.
        statisticsEvent(this, "btn_withdraw");
        showLoadingDialog(R.string.loading);
        FundManager.getInstance().getUserBank(new AopResponseListener() {
            @Override
            public void onSuccess( IDataModel result, boolean errorDetected) {
                handleBankResponse((DMRuserBank) result, errorDetected);
            }

            public void handleBankResponse( DMRuserBank result, boolean errorDetected) {
                super.onSuccess(result, errorDetected);
                hideLoadingDialog();
                if (result != null && result.getData() != null) {
                    handleBankInfo(result.getData());
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorDetection) {
                hideLoadingDialog();
                return super.onFailure(errorDetection);
            }
        });
    }

    /**
     * Fetches the payment agreement for the current user. When its invest flag is false the user
     * is sent into the escrow bind-card flow; otherwise a dialog is shown that leads into the
     * regular bind-card flow.
     */
    private void checkWithdrawAgreement() {
        showLoadingDialog(R.string.loading);
        FundManager.getInstance().sendRequest(new UpaymentAgreementRequest(this).ext(user()), new AopResponseListener() {
            @Override
            public void onSuccess( IDataModel result, boolean errorDetected) {
                handleAgreementResponse((Agreement) result, errorDetected);
            }

            public void handleAgreementResponse( Agreement result,  boolean errorDetected) {
                super.onSuccess(result, errorDetected);
                hideLoadingDialog();
                if (!result.invest) {
                    // 前往绑卡页面
                    goToBindBankForEscrow();
                } else {
                    showBindBankDialog("重要提示", "请先绑定银行卡");
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorDetection) {
                hideLoadingDialog();
                return super.onFailure(errorDetection);
            }
        });
    }

    /**
     * 跳转到绑卡页面
     */
    private void goToBindBankForEscrow() {
        // Starts the escrow withdraw bind-card flow and then proceeds with an empty bundle; start
        // must come before proceed.
        statisticsEvent(this, "page_from_withdraw_to_escrow");
        CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_WITHDRAW);
        CardFlowManager.getInstance(this).proceed(new Bundle()); // bind card
    }

    /**
     * 弹出绑卡提示框，确定后前往绑卡流程
     *
     * @param title
     * @param subTitle
     */
    private void showBindBankDialog(String title, String subTitle) {
        // Single-button dialog with the negative button hidden. The OK button dismisses the dialog
        // and starts the bind-card flow, and the cancel callback does nothing.
        GarvifenDialog dialog = new GarvifenDialog.DialogBuilder(this).setTitleText(title).setSubTitleText(subTitle).setPositiveText("确定")
                .setHideNegativeButton(true).create();
        dialog.setButtonClickListener(new GarvifenDialog.ButtonClickListener() {
            @Override
            public void onOKButtonClick( GarvifenDialog dialog) {
                dialog.dismiss();
                goToBindBankCard();
            }

            @Override
            public void onCancelButtonClick( GarvifenDialog dialog) {

            }
        });
        dialog.show();
    }

    /**
     * 去绑卡
     */
    private void goToBindBankCard() {
        // Starts the regular withdraw bind-card flow, then proceeds with an empty bundle.
        statisticsEvent(this, "page_from_withdraw_to_bankCard");
        CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_BIND_WITHDRAW);
        CardFlowManager.getInstance(this).proceed(new Bundle()); // bind card
    }

    /**
     * A non-empty account starts the withdraw flow with "from" set to "withdraw". An empty or null
     * account goes to checkWithdrawAgreement, which decides which bind-card flow comes next.
     */
    private void handleBankInfo(DMuserBank bankInfo) {
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(bankInfo.getAccount())) {
            CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_WITHDRAW);
            args.putString("from", "withdraw");
            CardFlowManager.getInstance(this).proceed(args); // withdraw
        } else {
            checkWithdrawAgreement();
        }
    }


    /**
     * The first resume after initPage only clears pageInitialized; every later resume reloads the
     * header and re-selects the current tab. That tab reload refreshes the header again and resets
     * the tab bars to their unscrolled state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!pageInitialized) {
            loadSummaryHeader();
            selectTabFromHeader(selectedTab);
        }else{
            pageInitialized = false;
        }
    }

}
