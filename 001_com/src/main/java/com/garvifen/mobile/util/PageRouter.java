/*
 * Turns a route URL into an Android navigation. PageRouteParser reduces the URL to a RouteInfo.
 * Its PageType is looked up in two static tables: one holds in-app activity classes and the other
 * holds class names inside installable plugin packages. buildIntent copies the query parameters
 * and per-type extras into an Intent. startPage or openUrl then decides whether to launch that
 * Intent, divert to login or gesture screens first, or switch a tab on Main_. The router reads and
 * writes state shared with the rest of the app: login and gesture status on App, tab marks in App
 * prefs, and plugin install flags in SecurePrefs.
 */
package com.garvifen.mobile.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.garvifen.framework.router.UrlRouter;
import com.garvifen.mobile.App;
import com.garvifen.mobile.act.impl.About_;
import com.garvifen.mobile.act.impl.AllFunctionActivity_;
import com.garvifen.mobile.act.impl.AmountCalendar_;
import com.garvifen.mobile.act.impl.AssetsCalendarActivity_;
import com.garvifen.mobile.act.impl.BindPaymentAccount_;
import com.garvifen.mobile.act.impl.Feedback_;
import com.garvifen.mobile.act.impl.Gesture_;
import com.garvifen.mobile.act.impl.IncFinanceDetailInvestRecord_;
import com.garvifen.mobile.act.impl.InvestRecordDetailActivity_;
import com.garvifen.mobile.act.impl.InvestRecord_;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.act.impl.Main;
import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.act.impl.NewUserGuide_;
import com.garvifen.mobile.act.impl.NewsList_;
import com.garvifen.mobile.act.impl.PublicationInfo_;
import com.garvifen.mobile.act.impl.QRCodeActivity_;
import com.garvifen.mobile.act.impl.RedPackageListActivity_;
import com.garvifen.mobile.act.impl.Register_;
import com.garvifen.mobile.act.impl.RepaymentDetailActivity_;
import com.garvifen.mobile.act.impl.RepaymentPlan_;
import com.garvifen.mobile.act.impl.ReturnMoneyQuery_;
import com.garvifen.mobile.act.impl.ServiceHotLineActivity_;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.act.impl.WebsiteNotification_;
import com.garvifen.mobile.act.workflows.RechargeFlowManager;
import com.garvifen.mobile.bankcard.activity.BankCardActivity_;
import com.garvifen.mobile.center.activity.AccountDetailActivity_;
import com.garvifen.mobile.center.activity.AccountTotalDetailActivity;
import com.garvifen.mobile.center.activity.IncFinanceInvestRecord_;
import com.garvifen.mobile.center.activity.MyInvestRecord_;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.common.SecurePrefs;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.container.ReactContainerActivity;
import com.garvifen.mobile.frag.impl.LiLiCaiFrag;
import com.garvifen.mobile.fund.activity.FundCashActivity;
import com.garvifen.mobile.fund.activity.FundChannelActivity;
import com.garvifen.mobile.fund.activity.FundDetailActivity;
import com.garvifen.mobile.fund.activity.FundDetailActivity_;
import com.garvifen.mobile.fund.activity.FundFixedInvestmentActivity;
import com.garvifen.mobile.fund.activity.FundIntelligentActivity;
import com.garvifen.mobile.fund.activity.FundListTopTwentyActivity;
import com.garvifen.mobile.fund.activity.FundNewsActivity;
import com.garvifen.mobile.fund.activity.FundPerfRankActivity;
import com.garvifen.mobile.fund.activity.FundPledgeListActivity;
import com.garvifen.mobile.fund.activity.FundSearchAct;
import com.garvifen.mobile.fund.activity.FundStrategyDetailActivity;
import com.garvifen.mobile.fund.activity.MyFundCenterActivity_;
import com.garvifen.mobile.fund.activity.StateResultActivity;
import com.garvifen.mobile.guar_insu.GuaInsActivity;
import com.garvifen.mobile.guar_insu.GuaInsIdeaActivity;
import com.garvifen.mobile.guar_insu.view.GuaInsKnowMoreActivity;
import com.garvifen.mobile.inscurrent.activity.InsCurrentDetailActivity_;
import com.garvifen.mobile.inscurrent.activity.MyCurrentFinancingActivity_;
import com.garvifen.mobile.insurance.activity.InsuranceBuyActivity_;
import com.garvifen.mobile.insurance.activity.InsuranceDetailActivity_;
import com.garvifen.mobile.act.view.MsgCenterActivity;
import com.garvifen.mobile.p2p.constant.LoanConstants;
import com.garvifen.mobile.p2p.view.GarvifenIncFinanceDetailActivity;
import com.garvifen.mobile.p2p.view.GarvifenIncFinanceListActivity;
import com.garvifen.mobile.p2p.view.GarvifenLoanDetailPageActivity;
import com.garvifen.mobile.p2p.view.GarvifenLoanListActivity;
import com.garvifen.mobile.p2p.view.LoanBuyActivity;
import com.garvifen.mobile.p2p.view.TransferLoanBuyActivity;
import com.garvifen.mobile.util.PageRouteParser.PageType;
import com.garvifen.mobile.util.PageRouteParser.RouteInfo;
import com.garvifen.mobile.view.slideback.SlideBackStack;
import com.garvifen.model.Banner;
import com.melratec.fairy.manager.PluginManagerHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static; the only class-level state is the two lookup tables, which are filled
 * once in the static initializer and only read by buildIntent afterwards.
 */
public class PageRouter {

    /**
     * PageType to in-app activity class; several page types share one class and are told apart by
     * the extras buildIntent adds for them.
     */
    private static Map<PageType, Class<?>> ROUTE_ACTIVITY_MAP = new HashMap<PageType, Class<?>>();
    /**
     * PageType to the fully qualified name of an activity living in a plugin package; these are
     * strings because the classes are resolved only at launch through setClassName.
     */
    private static Map<PageType, String> ROUTE_PLUGIN_MAP = new HashMap<PageType, String>();
    /**
     * The four package prefixes are matched with contains against the plugin class names in
     * buildIntent to pick which install flag gates the launch.
     */
    public static final String GBLFICC_PACKAGE = "com.garvifen.mobile.gblficc";
    public static final String CROWDFUNDING_PACKAGE = "com.garvifen.mobile.crowdfunding";
    public static final String MALL_PACKAGE = "com.garvifen.mobile.mall";
    public static final String PHOENIX_PACKAGE = "com.garvifen.phoenix";

    static {
        /** 支持通用的url 路由 **/
        ROUTE_ACTIVITY_MAP.put(PageType.ABOUT, About_.class);
        // If a PageType were present in both tables the activity table would win, because
        // buildIntent checks it first; a type in neither table makes buildIntent return null.
        ROUTE_ACTIVITY_MAP.put(PageType.LOAN, GarvifenLoanListActivity.class);
        // Page types mapped to Main_ are not launched as plain activities: startPage and openUrl
        // see the Main_ component and hand off to navigateToTab, which selects a tab instead.
        ROUTE_ACTIVITY_MAP.put(PageType.CHANNEL, Main_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.CHANNEL_CURRENT, GarvifenLoanListActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.LLC, Main_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.MY_ACCOUNT_TAB_PAGE, Main_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.MAIN, Main_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.CMS, PublicationInfo_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.CMS_TAB_LIST, NewsList_.class);
        // SPECIAL_TOPIC and SPECIAL_TOPIC_NO_TOKEN open the same web screen and differ only in the
        // page type code buildIntent stores under KEY_WEBINFO_TYPE.
        ROUTE_ACTIVITY_MAP.put(PageType.SPECIAL_TOPIC, WebInfo_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.SPECIAL_TOPIC_NO_TOKEN, WebInfo_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.SPECIAL_INVITE_FRIENDS, Main_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.FEEDBACK_PAGE, Feedback_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.BARCODE_PAGE, QRCodeActivity_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.MY_BANK_CARD_PAGE, BankCardActivity_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.CASH_FLOW_PAGE, ReturnMoneyQuery_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.GUIDE_PAGE, NewUserGuide_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.TRANSFER_PAGE, AmountCalendar_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.SAFEY_PAGE, WebInfo_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.FUND_ACCOUNT_PAGE, BindPaymentAccount_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.REPAYMENT_PAGE, RepaymentPlan_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.INVESTMENT_PAGE, MyInvestRecord_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.LLC_DETAIL_PAGE, GarvifenLoanDetailPageActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.LLC_SUPPOET_PEOPLE_PAGE, InvestRecord_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.ALL_FUNCTIONS, AllFunctionActivity_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.USER_COUPON, RedPackageListActivity_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.MY_MESSAGE, WebsiteNotification_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.MY_MESSAGE_CENTER, MsgCenterActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.INVEST_MANAGE, MyInvestRecord_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.BACK_APP_HOME, Main_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.GUEST_SERVICE, ServiceHotLineActivity_.class);

        ROUTE_ACTIVITY_MAP.put(PageType.RECHARGE_PAGE, RechargeFlowManager.class);
        ROUTE_ACTIVITY_MAP.put(PageType.MY_INVESTMENT_DETAIL, InvestRecordDetailActivity_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.FUND_CALENDAR, AssetsCalendarActivity_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.INSURANCE_DETAIL, InsuranceDetailActivity_.class);
        // LOAN, CHANNEL_CURRENT, INSURANCE_LIST and LOAN_RECOMMOND share the list screen; only
        // CHANNEL_CURRENT and INSURANCE_LIST get a KEY_PRODUCT_TYPE extra in buildIntent.
        ROUTE_ACTIVITY_MAP.put(PageType.INSURANCE_LIST, GarvifenLoanListActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.FUND_FRAG, FundChannelActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.MY_INS_CURRENT, MyCurrentFinancingActivity_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.FUND_LIST, FundPerfRankActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.FUND_SPECIAL, FundListTopTwentyActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.FUND_DETAIL, FundDetailActivity_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.FUND_CENTER, MyFundCenterActivity_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.FUND_NEWS_LIST, FundNewsActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.FUND_SEARCH, FundSearchAct.class);
        ROUTE_ACTIVITY_MAP.put(PageType.APP_REGISTER, Register_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.APP_ACCOUNT, AccountDetailActivity_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.APP_AUTHENTICATION, BindPaymentAccount_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.APP_FUND_MY_PLAN_LIST, FundFixedInvestmentActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.APP_BZX_ADVICE_LIST, GuaInsIdeaActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.APP_BZX_ANSWER_LIST, GuaInsKnowMoreActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.APP_CURRENT_DETAIL, InsCurrentDetailActivity_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.APP_BZX_HOME, GuaInsActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.APP_INSURANCE_BUY, InsuranceBuyActivity_.class);
        // This detail screen also serves LLC_DETAIL_PAGE and GARVIFEN_WD_CONVERY_FINANCE_DETAIL;
        // buildIntent tells them apart through LOAN_TYPE_KEY (TYPE_ONE, TYPE_TWO or
        // WD_CREDIT_KEY).
        ROUTE_ACTIVITY_MAP.put(PageType.APP_CONVEY_DETIAL, GarvifenLoanDetailPageActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.LOAN_RECOMMOND, GarvifenLoanListActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.GARVIFEN_WD_PEPAYMENT_PLAN, RepaymentPlan_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.GARVIFEN_FD_CASH_DETAIL, FundCashActivity.class);

        // All stock entries start with PHOENIX_PACKAGE, so buildIntent gates them on the
        // stock_installed flag and copies every query parameter into the Intent.
        ROUTE_PLUGIN_MAP.put(PageType.APP_STOCK_HOME, "com.garvifen.phoenix.views.activities.MainActivity_");
        ROUTE_PLUGIN_MAP.put(PageType.APP_STOCK_MARKET_MORE, "com.garvifen.phoenix.views.activities.StockMoreActivity_");
        ROUTE_PLUGIN_MAP.put(PageType.APP_STOCK_ETF_TOPIC, "com.garvifen.phoenix.views.activities.market.EtfTopicActivity_");
        ROUTE_PLUGIN_MAP.put(PageType.APP_STOCK_MARKET_DETAIL, "com.garvifen.phoenix.views.activities.market.StockMarketActivity_");
        ROUTE_PLUGIN_MAP.put(PageType.APP_STOCK_SEARCH, "com.garvifen.phoenix.views.activities.market.SearchActivity_");
        ROUTE_PLUGIN_MAP.put(PageType.APP_STOCK_OPTIONAL, "com.garvifen.phoenix.views.activities.market.OptionalActivity_");
        ROUTE_PLUGIN_MAP.put(PageType.APP_STOCK_SIM_TRADE, "com.garvifen.phoenix.views.activities.trade.SimStockTradeActivity_");
        ROUTE_PLUGIN_MAP.put(PageType.APP_STOCK_TRADE, "com.garvifen.phoenix.views.activities.trade.StockTradeActivity_");

        ROUTE_ACTIVITY_MAP.put(PageType.REPAYMENT_DETAIL, RepaymentDetailActivity_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.STATIC_INVETST, LoanBuyActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.STATIC_CONVEYINVEST, TransferLoanBuyActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.APP_FUND_PLAN_AVA_LIST, FundPledgeListActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.APP_ADD_FUND_RANKING, FundIntelligentActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.APP_COUPON_CENTER, RedPackageListActivity_.class);
        ROUTE_ACTIVITY_MAP.put(PageType.APP_FUND_TRANSACTION, StateResultActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.GARVIFEN_WD_INVEST_LIST, IncFinanceInvestRecord_.class);

        // 环球固定收益
        ROUTE_PLUGIN_MAP.put(PageType.FBLFICC_FIXED_INCOME_LIST, "com.garvifen.mobile.gblficc.content.ManageListActivity");
        // These names contain GBLFICC_PACKAGE and are gated on gblficc_installed; only DETAIL and
        // TRADE receive an extra, the "sid" parameter.
        ROUTE_PLUGIN_MAP.put(PageType.FBLFICC_FIXED_INCOME_DETAIL, "com.garvifen.mobile.gblficc.content.ManageDetailActivity");
        ROUTE_PLUGIN_MAP.put(PageType.FBLFICC_FIXED_INCOME_PERSONAL_CENTER, "com.garvifen.mobile.gblficc.finance.OverseasFinanceActivity");
        ROUTE_PLUGIN_MAP.put(PageType.FBLFICC_FIXED_INCOME_TRADE, "com.garvifen.mobile.gblficc.trade.ManageTradeActivity");
        ROUTE_PLUGIN_MAP.put(PageType.FBLFICC_FIXED_INCOME_ACCOUNT, "com.garvifen.mobile.gblficc.account.RegisterActivity");
        ROUTE_ACTIVITY_MAP.put(PageType.APP_FUND_STRATEGY_DETAIL, FundStrategyDetailActivity.class);

        ROUTE_ACTIVITY_MAP.put(PageType.GARVIFEN_INFINANCE_LIST, GarvifenIncFinanceListActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.GARVIFEN_INCFINANCE_DETAIL, GarvifenIncFinanceDetailActivity.class);
        /* 投资记录 */
        ROUTE_ACTIVITY_MAP.put(PageType.GARVIFEN_INC_FINANCE_INVEST_RECORD, IncFinanceDetailInvestRecord_.class);
        /* 债权转让产品详情页 */
        ROUTE_ACTIVITY_MAP.put(PageType.GARVIFEN_WD_CONVERY_FINANCE_DETAIL, GarvifenLoanDetailPageActivity.class);

        // 众筹、商城
        ROUTE_PLUGIN_MAP.put(PageType.ZC_DETAIL, "com.garvifen.mobile.crowdfunding.view.impl.activity.ProjectSummary");
        // Crowdfunding entries are gated on crowdfunding_installed; the two project pages receive
        // "projectid" and MY_ZC_PAGE receives "type".
        ROUTE_PLUGIN_MAP.put(PageType.ZC_PROJECT_DETAIL, "com.garvifen.mobile.crowdfunding.view.impl.activity.ProjectDescription");
        ROUTE_PLUGIN_MAP.put(PageType.MY_ZC_PAGE, "com.garvifen.mobile.crowdfunding.view.impl.activity.FundingRecordNew");
        ROUTE_PLUGIN_MAP.put(PageType.PROJECT, "com.garvifen.mobile.crowdfunding.view.impl.activity.ProjectListActivity");
        // Mall entries share the crowdfunding_installed flag, because buildIntent tests the mall
        // and crowdfunding prefixes in one condition.
        ROUTE_PLUGIN_MAP.put(PageType.MALL_HOME, "com.garvifen.mobile.mall.view.impl.activity.MallShopHomeActivity");
        ROUTE_PLUGIN_MAP.put(PageType.MALL_PERSONAL, "com.garvifen.mobile.mall.view.impl.activity.MyMallPointActivity");
        // Both mall product types open the same class; buildIntent sets pType to "feng" or "boon"
        // and passes the cid1 parameter as pId.
        ROUTE_PLUGIN_MAP.put(PageType.MALL_FENG_GIFT_SHOP, "com.garvifen.mobile.mall.view.impl.activity.GarvifenMallProductListActivity");
        ROUTE_PLUGIN_MAP.put(PageType.MALL_FENG_BOON, "com.garvifen.mobile.mall.view.impl.activity.GarvifenMallProductListActivity");

        //ReactNative
        ROUTE_ACTIVITY_MAP.put(PageType.REACT_CONTAINER, ReactContainerActivity.class);
        // Every React page opens the same container; buildIntent sets different "module"/"route"
        // extras, which select what the container shows.
        ROUTE_ACTIVITY_MAP.put(PageType.FINANCES_ABROAD_HOME, ReactContainerActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.CONSUMER_CREDIT_LIST, ReactContainerActivity.class);
        ROUTE_ACTIVITY_MAP.put(PageType.CONSUMER_CREDIT_DETAIL, ReactContainerActivity.class);
        // This class name starts with CROWDFUNDING_PACKAGE, so APP_DRAWER_HOME is gated on
        // crowdfunding_installed and gets no extras beyond the class name.
        ROUTE_PLUGIN_MAP.put(PageType.APP_DRAWER_HOME, "com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity.XhjChanelActivity");

    }

    /**
     * Entry point for code that already holds an Activity; there is no banner and no push
     * handling.
     */
    public static boolean openPage(Activity context, String url) {
        return openUrl(context, url, null);

    }

    // 赚钱入口的URL需要标记首页tab
    private static void markMakeMoneyTab(String url) {
        // A null or empty url is skipped; a url containing "appMakeMoneyEntrance" stores 2 under
        // key_main_tab_mark in App prefs.
        if (!TextUtils.isEmpty(url) && url.contains("appMakeMoneyEntrance")) {
            App.getInstance().prefs.putInt("key_main_tab_mark", 2);
        }
    }

    /**
     * 直接跳转app各界面的方法, 支持Token校验等功能
     */
    public static boolean routePage(Context context, String url, boolean ifFromPush) {
        // The mark is stored before any routing, so it is kept even when UrlRouter or the web
        // fallback handles the URL.
        markMakeMoneyTab(url);

        // UrlRouter gets the first chance; when its route returns true, nothing else in this
        // method runs.
        if (UrlRouter.getInstance(context).route(url)) {

            Log.d("router", "route to page : " + url + ",through UrlRouter. ");
        } else {


            // ifFromPush becomes startPage's onTop; with true, startPage substitutes a web page
            // for an unmatched URL and so always reports a match, leaving the fallback below only
            // for non-push calls.
            boolean isPageMatch = startPage(context, url, null, ifFromPush);

            Log.d("router", "route to page : " + url + ",through GarvifenPageRouterManager. ");

            if (!isPageMatch) {

                WebUrlHandler.handleUrl(context, url, null);
            }
        }

        // Returns true on every path, so callers cannot tell which handler took the URL.
        return true;
    }

    /* 优先交给UrlRouter处理, 否则按页面类型跳转 */
    public static boolean routePageOrUrl(Context context, String url, boolean ifFromPush) {

        if (UrlRouter.getInstance(context).route(url)) {

            return true;

        } else {

            // url is dereferenced here, so callers pass a non-null url; the statistics event is
            // recorded before startPage runs, even if no page then matches.
            if (ifFromPush && url.contains("/financing")) {
                StatisticsManager.recordEvent(context, "page_from_push_to_escrow");
            }

            // The result is startPage's match flag, so an unmatched non-push URL returns false
            // here with no web fallback, unlike routePage.
            return startPage(context, url, null, ifFromPush);
        }


    }

    /**
     * onTop marks a launch from outside the app's screens, e.g. a push. Every started Intent then
     * gets FLAG_ACTIVITY_NEW_TASK, and a non-Main target is wrapped in a Main_ launch.
     */
    private static boolean startPage(Context context, String url, Banner banner, boolean onTop) {
        boolean isPageMatch;

        // buildIntent may return null when the page type is unknown or the needed plugin is not
        // installed; in the latter case it has already sent the loading broadcast.
        RouteInfo ri = PageRouteParser.parseRoute(url);
        Intent intent = buildIntent(context, ri, banner);

        if (onTop) {

            // With onTop, a URL that built no Intent is shown as a normal web page of the original
            // URL, so from here on intent is never null for a push.
            if (intent == null) {
                // When the slide-back stack holds no activities, Main_ is started first, so the
                // web page is not opened alone.
                if (SlideBackStack.getActivities() == null || SlideBackStack.getActivities().size() == 0) {
                    Intent intentMain = new Intent(context, Main_.class);
                    intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentMain);
                }
                intent = new Intent(context, WebInfo_.class);
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
                intent.putExtra("webview_inofo_url", url);
            }

            // setFlags replaces any flags set earlier, and the int "from" of 5 overwrites any
            // "from" extra copied from the query or set by buildIntent, such as
            // FUND_ACCOUNT_PAGE's "setting".
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("from", 5);

        }

        if (intent != null) {
            isPageMatch = true;
            // This account-opening path is checked before the token rules: a user who is not
            // logged in is sent to Login_ with from 125. No targetIntent is attached, so this code
            // does not carry the built page through the login.
            if (url.contains("/appfsk/fixedopenacount")) {
                if (!App.getInstance().isLogin()) {
                    Intent openAccountIntent = new Intent(context, Login_.class);
                    openAccountIntent.putExtra("from", 125);
                    context.startActivity(openAccountIntent);
                } else {

                    context.startActivity(intent);

                }
            } else if (requiresToken(url) /* 需要token且未登录 */ && !App.getInstance().isLogin()) {

                AppLog.debug("url", "specialTopicPage url: " + url);
                // For a requireToken URL and no login, Login_ gets from 15 and the built Intent as
                // targetIntent, stamped with tab index extras by setTabIndex.
                Intent loginIntent = new Intent(context, Login_.class);
                loginIntent.putExtra("from", 15);
                loginIntent.putExtra("targetIntent", setTabIndex(context, ri, intent));
                if (onTop) {
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(loginIntent);

            } else if (requiresToken(url) /* 需要token已经登录,但未验证手势密码 */ && !App.getInstance().isGestureOk()) {
                // Reached only when the URL requires a token, the user is logged in, and App
                // reports the gesture check as not passed; the destination is handed to Gesture_
                // the same way as to Login_.
                Intent gestureIntent = new Intent(context, Gesture_.class);
                gestureIntent.putExtra("from", 15);
                gestureIntent.putExtra("targetIntent", setTabIndex(context, ri, intent));
                if (onTop) {
                    gestureIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(gestureIntent);
            } else if (intent.getComponent().getClassName().equals(Main_.class.getName())) {
                // A Main_ target means a tab switch, which navigateToTab handles using the route's
                // page type and "type" parameter.
                navigateToTab(context, ri, intent);
                AppLog.debug("route", "toMainViewSpecialTab");

            } else {
                if (onTop) {
                    // A push-launched page is not started directly: Main_ is started in a new task
                    // with the page as its targetIntent extra.
                    Intent mainIntent = new Intent(context, Main_.class);
                    mainIntent.putExtra("targetIntent", intent);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                    AppLog.debug("route", "to some Activity");
                } else {
                    context.startActivity(intent);
                }
            }
        } else {
            // No Intent was built, which only happens when onTop is false; the caller decides the
            // fallback.
            isPageMatch = false;
        }

        return isPageMatch;
    }

    /**
     * banner is dereferenced, so it must not be null; its url is routed exactly like openPage.
     */
    public static boolean openBanner(Activity context, Banner banner) {
        return openUrl(context, banner.url, banner);
    }

    private static boolean requiresToken(String url) {
        // A null url gives false; otherwise it is a plain substring test on the trimmed URL, e.g.
        // "x?id=3&requireToken=1" gives true.
        return url != null && url.trim().contains("requireToken=1");
    }

    /**
     * Runs inside an Activity, so no NEW_TASK flag is set. Unlike startPage there is no gesture
     * check, no account-opening rule and no web fallback: an unknown page returns false.
     */
    private static boolean openUrl(Activity context, String url, Banner banner) {

        boolean isPageMatch;
        RouteInfo ri = PageRouteParser.parseRoute(url);
        Intent intent = buildIntent(context, ri, banner);
        if (intent != null) {
            isPageMatch = true;
            if (requiresToken(url) /* 是否需要Token */ && !App.getInstance().isLogin()) {
                AppLog.debug("url", "specialTopicPage url: " + url);
                Intent loginIntent = new Intent(context, Login_.class);
                loginIntent.putExtra("from", 15);
                loginIntent.putExtra("targetIntent", setTabIndex(context, ri, intent));
                // The login screen receives the destination as targetIntent, just as startPage
                // passes it.
                context.startActivity(loginIntent);
            } else if (intent.getComponent().getClassName().equals(Main_.class.getName())) {
                navigateToTab(context, ri, intent);
            } else {
                context.startActivity(intent);
            }
        } else {
            isPageMatch = false;
        }
        return isPageMatch;
    }

    public static boolean openLink(Context context, String url) {

        // url is dereferenced, so it must not be null; only "tel:" links are treated as calls and
        // any other link opens the web screen.
        if (url.startsWith("tel:")) {
            try {
                // ACTION_CALL places the call directly rather than opening the dialer. Any
                // exception from the launch, such as a SecurityException without call permission,
                // makes the method return false.
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(callIntent);

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // NEW_TASK is set because context may not be an Activity.
            Intent intent = new Intent(context, WebInfo_.class);
            intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
            intent.putExtra("webview_inofo_url", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
        // Reached after either the call or the web page was started.
        return true;
    }

    /**
     * Returns null when the page type maps to nothing, when the plugin package prefix is not one
     * of the known ones, or when the needed plugin is not installed. The banner argument is not
     * read in the body shown.
     */
    private static Intent buildIntent(Context context, RouteInfo ri, Banner banner) {

        Intent intent;
        Class<?> activity = ROUTE_ACTIVITY_MAP.get(ri.getPageType());
        String hostPluginActivity = ROUTE_PLUGIN_MAP.get(ri.getPageType());
        // The activity table is consulted first; the plugin table is used only when the activity
        // lookup gives null.
        if (activity != null) {
            intent = new Intent();
            intent.setClass(context, activity);

            // uri 参数
            for (Map.Entry<String, String> e : ri.getExternalInfo().entrySet()) {
                // Every query parameter is copied first, so the per-type branches below overwrite
                // any extra with the same key; e.g. a "from=x" parameter becomes "setting" for
                // FUND_ACCOUNT_PAGE.
                intent.putExtra(e.getKey(), e.getValue());
            }

            if (PageType.FUND_ACCOUNT_PAGE == ri.getPageType()) {
                intent.putExtra("from", "setting");
            } else if (PageType.CONSUMER_CREDIT_LIST == ri.getPageType()) {
                intent.putExtra("module", "financesAbroad");
                intent.putExtra("route", "creditList");
                //业务扩展参数
                Bundle mBundle = new Bundle();
                try {
                    // A missing or non-numeric "type" throws NumberFormatException, which is
                    // swallowed, so props is then sent without a "type" entry.
                    mBundle.putInt("type", Integer.parseInt(ri.getExternalInfoValue("type")));
                } catch (NumberFormatException e) {
                }
                // The React container reads its page parameters from the "props" Bundle; module
                // and route select the page.
                intent.putExtra("props", mBundle);
            } else if (PageType.CONSUMER_CREDIT_DETAIL == ri.getPageType()) {
                intent.putExtra("module", "financesAbroad");
                intent.putExtra("route", "financeAbroadDetailPage");
                Bundle mBundle = new Bundle();
                // The detailId parameter is renamed to "sid" inside props.
                mBundle.putString("sid", ri.getExternalInfoValue("detailId"));
                intent.putExtra("props", mBundle);
            } else if (PageType.FINANCES_ABROAD_HOME == ri.getPageType()) {
                intent.putExtra("module", "financesAbroad");
                intent.putExtra("route", "financesList");
            } else if (PageType.REACT_CONTAINER == ri.getPageType()) {
                intent.putExtra("module", "crowd");
                intent.putExtra("route", "crowdList");
            } else if (PageType.SAFEY_PAGE == ri.getPageType()) {
                // SAFEY_PAGE opens the generic web screen; only this page type code marks it.
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_AQBZ.getCode());
            } else if (PageType.SPECIAL_TOPIC == ri.getPageType()) {
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_SPECIAL_WEBPAGE.getCode());

                // The page URL comes from the realUrl query parameter; if absent, a null string
                // extra is stored.
                intent.putExtra("webview_inofo_url", ri.getExternalInfoValue("realUrl"));

            } else if (PageType.SPECIAL_TOPIC_NO_TOKEN == ri.getPageType()) {
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_SPECIAL_TOPIC_NO_TOKEN_WEBPAGE.getCode());
                intent.putExtra("webview_inofo_url", ri.getExternalInfoValue("realUrl"));
            } else if (PageType.CMS == ri.getPageType()) {
                intent.putExtra("cms_id", ri.getExternalInfoValue("cms_id"));
            } else if (PageType.SPECIAL_INVITE_FRIENDS == ri.getPageType()) {
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_INVITE_FRIENDS.getCode());
                String requireUpayStr = ri.getExternalInfoValue("requireUpay");
                // requireUpay is forwarded only when present, so a missing parameter leaves no
                // extra rather than a null one.
                if (requireUpayStr != null) {

                    intent.putExtra("requireUpay", requireUpayStr);
                }
                intent.putExtra("webview_inofo_url", ri.getExternalInfoValue("realUrl"));
            } else if (PageType.APP_ACCOUNT == ri.getPageType()) {
                String type = ri.getExternalInfoValue("type");
                if ("FJR_YestadayEarnings".equals(type)) {
                    // For APP_ACCOUNT the Intent is replaced, so the copied query extras are
                    // dropped. E.g. type=FJR_TotleEarnings gives AccountTotalDetailActivity with
                    // index 2, and any other or missing type gives index 0.
                    intent = buildAccountIntent(context, 1 /* 昨日收益 */);
                } else if ("FJR_TotleEarnings".equals(type)) {
                    intent = buildAccountIntent(context, 2 /* tab=2 累计收益 */);
                } else {
                    intent = buildAccountIntent(context, 0 /* tab=0 */);
                }
            } else if (PageType.APP_AUTHENTICATION == ri.getPageType()) {
                intent.putExtra("from", "home");
            } else if (PageType.APP_CURRENT_DETAIL.equals(ri.getPageType())) {
                // The product key is passed on as given, or as null when the parameter is absent.
                intent.putExtra("PRODUCT_DATA_KEY", ri.getExternalInfoValue("PRODUCT_DATA_KEY"));
            } else if (PageType.CHANNEL_CURRENT.equals(ri.getPageType())) {
                // 活期理财产品列表
                intent.putExtra(GarvifenLoanListActivity.KEY_PRODUCT_TYPE, "FENG_INS");
            } else if (PageType.INSURANCE_LIST.equals(ri.getPageType())) {
                // Same product type as CHANNEL_CURRENT; the two page types build identical Intents
                // here and differ only in tabIndexFor.
                intent.putExtra(GarvifenLoanListActivity.KEY_PRODUCT_TYPE, "FENG_INS");
            } else if (PageType.LLC_DETAIL_PAGE.equals(ri.getPageType())) {
                String loanId = ri.getExternalInfoValue(LoanConstants.LOAN_ID_KEY);
                intent.putExtra(LoanConstants.LOAN_ID_KEY, loanId);
                // TYPE_ONE marks an ordinary loan for the shared detail screen; APP_CONVEY_DETIAL
                // below passes its transferId under the same LOAN_ID_KEY with TYPE_TWO.
                intent.putExtra(LoanConstants.LOAN_TYPE_KEY, LoanConstants.TYPE_ONE);
            } else if (PageType.APP_CONVEY_DETIAL.equals(ri.getPageType())) {
                // 债权详情页
                String transferId = ri.getExternalInfoValue("transferId");
                intent.putExtra(LoanConstants.LOAN_ID_KEY, transferId);
                intent.putExtra(LoanConstants.LOAN_TYPE_KEY, LoanConstants.TYPE_TWO);
            } else if (PageType.APP_INSURANCE_BUY.equals(ri.getPageType())) {
                // 保险购买页
                String insuranceProductId = ri.getExternalInfoValue("INSURANCE_PRODUCT_ID");
                intent.putExtra("INSURANCE_PRODUCT_ID", insuranceProductId);
            } else if (PageType.REPAYMENT_DETAIL.equals(ri.getPageType())) {
                intent.putExtra("transferId", ri.getExternalInfoValue("transferId"));
            }  else if (PageType.STATIC_INVETST.equals(ri.getPageType())) {
                // the buy screens read the loan id under the name the detail screen hands it on with
                String loanId = ri.getExternalInfoValue(LoanConstants.LOAN_ID_KEY);
                intent.putExtra("lastPathValue", loanId);
            } else if (PageType.STATIC_CONVEYINVEST.equals(ri.getPageType())) {
                String loanId = ri.getExternalInfoValue(LoanConstants.LOAN_ID_KEY);
                // Same renaming as STATIC_INVETST, for the transfer purchase screen.
                intent.putExtra("lastPathValue", loanId);
            }  else if (PageType.APP_BZX_HOME.equals(ri.getPageType())) {
                String productID = ri.getExternalInfoValue("productID");
                intent.putExtra("productID", productID);
            } else if (PageType.FUND_LIST == ri.getPageType()) {
                String categoryCode = ri.getExternalInfoValue("categoryCode");
                // The categoryCode parameter is passed on under the key "fundCode".
                intent.putExtra("fundCode", categoryCode);
            } else if (PageType.FUND_SPECIAL == ri.getPageType()) {
                String type = ri.getExternalInfoValue("type");
                intent.putExtra("type", type);
            } else if (PageType.APP_FUND_MY_PLAN_LIST == ri.getPageType()) {
                String categoryId = ri.getExternalInfoValue("categoryID");
                intent.putExtra("categoryID", categoryId);
            } else if (PageType.FUND_DETAIL == ri.getPageType()) {
                String detailId = ri.getExternalInfoValue("detailId");
                intent.putExtra(FundDetailActivity.KEY_INTENT_DATA, detailId);
            } else if (PageType.APP_STOCK_MARKET_DETAIL == ri.getPageType()) {
                int type = 0;
                try {
                    type = Integer.parseInt(ri.getExternalInfoValue("type"));
                } catch (Exception e) {
                }
                intent.putExtra("type", type);
            } else if (PageType.APP_ADD_FUND_RANKING == ri.getPageType()) {
                String category = ri.getExternalInfoValue(FundIntelligentActivity.CATEGORY);
                intent.putExtra(FundIntelligentActivity.CATEGORY, category);
            } else if (PageType.APP_COUPON_CENTER == ri.getPageType()) {
                String category = ri.getExternalInfoValue("webview_inofo_url");
                // The rebate coupons URL is the default, so a missing or unknown category, or
                // "hb", opens it.
                String url = H5Urls.getInstance().getRebateCouponsUrl();
                // The category comes from the webview_inofo_url parameter, which is then
                // overwritten with a full URL; e.g. "jxq" becomes the interest coupons URL.
                if ("hb".equals(category)) {
                    url = H5Urls.getInstance().getRebateCouponsUrl();
                } else if ("jxq".equals(category)) {
                    url = H5Urls.getInstance().getInterestCouponsUrl();
                } else if ("xjq".equals(category)) {
                    url = H5Urls.getInstance().getCurrentCouponsUrl();
                } else if ("f".equals(category)) {
                    url = H5Urls.getInstance().getAmuletCouponsUrl();
                }
                intent.putExtra("webview_inofo_url", url);
            }else if (PageType.APP_FUND_TRANSACTION == ri.getPageType()) {
                String type =  ri.getExternalInfoValue("trading_detail_type");
                String tradeId = ri.getExternalInfoValue("trade_id");
                intent.putExtra("trading_detail_type", type);
                // The same value is stored under both trading_detail_type and trade_type.
                intent.putExtra("trade_type", type);
                intent.putExtra("trade_id", tradeId);
            }else if (PageType.APP_FUND_STRATEGY_DETAIL == ri.getPageType()) {
                intent.putExtra("key_fund_strategy_code", ri.getExternalInfoValue("key_fund_strategy_code"));
            } else if (PageType.APP_DRAWER_HOME == ri.getPageType()) {
                // 无额外参数
            } else if (PageType.GARVIFEN_INFINANCE_LIST == ri.getPageType()) {
                // The key_tab_type parameter is passed on under key_show_loading.
                intent.putExtra("key_show_loading", ri.getExternalInfoValue("key_tab_type"));
            }  else if (PageType.GARVIFEN_INCFINANCE_DETAIL == ri.getPageType()) {
                intent.putExtra(LoanConstants.LOAN_ID_KEY, ri.getExternalInfoValue(LoanConstants.LOAN_ID_KEY));
                intent.putExtra(LoanConstants.LOAN_TYPE_KEY, LoanConstants.TYPE_ONE);
            } else if (PageType.GARVIFEN_INC_FINANCE_INVEST_RECORD == ri.getPageType()) {
                intent.putExtra("loanId", ri.getExternalInfoValue("loanId"));
            } else if (PageType.GARVIFEN_WD_CONVERY_FINANCE_DETAIL.equals(ri.getPageType())) {
                String loanId = ri.getExternalInfoValue(LoanConstants.LOAN_ID_KEY);
                intent.putExtra(LoanConstants.LOAN_ID_KEY, loanId);
                // WD_CREDIT_KEY is the third loan type value used with the shared detail screen.
                intent.putExtra(LoanConstants.LOAN_TYPE_KEY, LoanConstants.WD_CREDIT_KEY);
            }
        } else if (!TextUtils.isEmpty(hostPluginActivity)) {
            // 插件Activity: 已安装时按类名启动, 未安装时广播显示加载
            if (hostPluginActivity.contains(GBLFICC_PACKAGE)) {
                PluginManagerHelper.getPluginDescriptorByPluginId(GBLFICC_PACKAGE);
                // The class is launched only once the gblficc_installed flag in SecurePrefs is
                // true; the flag defaults to false.
                if (SecurePrefs.getInstance(context).getBoolean("gblficc_installed", false)) {
                    intent = new Intent();
                    // setClassName with a Context resolves the name within the host app's package.
                    intent.setClassName(context, hostPluginActivity);
                    if (PageType.FBLFICC_FIXED_INCOME_DETAIL == ri.getPageType()) {
                        intent.putExtra("sid", ri.getExternalInfoValue("sid"));
                    } else if (PageType.FBLFICC_FIXED_INCOME_TRADE.equals(ri.getPageType())) {
                        intent.putExtra("sid", ri.getExternalInfoValue("sid"));
                    }
                } else {

                    // A missing plugin sends the loading broadcast and yields null: startPage on a
                    // push then shows the original URL as a web page, and openUrl returns false.
                    showLoadingBroadcast(context);
                    intent = null;
                }
            } else if (hostPluginActivity.contains(CROWDFUNDING_PACKAGE) || hostPluginActivity.contains(MALL_PACKAGE)) {

                // One flag covers crowdfunding, mall and APP_DRAWER_HOME, whose class name also
                // carries the crowdfunding prefix.
                if (SecurePrefs.getInstance(context).getBoolean("crowdfunding_installed", false)) {
                    intent = new Intent();
                    intent.setClassName(context, hostPluginActivity);
                    if (PageType.ZC_DETAIL == ri.getPageType()) {
                        intent.putExtra("projectid", ri.getExternalInfoValue("projectid"));
                    } else if (PageType.ZC_PROJECT_DETAIL == ri.getPageType()) {
                        intent.putExtra("projectid", ri.getExternalInfoValue("projectid"));
                    } else if(PageType.MALL_FENG_GIFT_SHOP == ri.getPageType()){
                        intent.putExtra("pType", "feng");
                        intent.putExtra("pId", ri.getExternalInfoValue("cid1"));
                    } else if(PageType.MALL_FENG_BOON == ri.getPageType()){
                        intent.putExtra("pType", "boon");
                        intent.putExtra("pId", ri.getExternalInfoValue("cid1"));
                    } else if (PageType.MY_ZC_PAGE == ri.getPageType()) {
                        intent.putExtra("type", ri.getExternalInfoValue("type"));
                    }
                } else {
                    showLoadingBroadcast(context);
                    intent = null;
                }
            } else if (hostPluginActivity.contains(PHOENIX_PACKAGE)) {
                // Stock pages need stock_installed. Unlike the other plugin branches, this one
                // copies every query parameter itself, because the loop above ran only for in-app
                // activities.
                if (SecurePrefs.getInstance(context).getBoolean("stock_installed", false)) {
                    intent = new Intent();
                    for (Map.Entry<String, String> e : ri.getExternalInfo().entrySet()) {
                        intent.putExtra(e.getKey(), e.getValue());
                    }
                    if (PageType.APP_STOCK_MARKET_DETAIL == ri.getPageType()) {
                        int type = 0;
                        try {
                            // A missing or non-numeric "type" leaves 0, so the market detail page
                            // always gets an int "type" extra.
                            type = Integer.parseInt(ri.getExternalInfoValue("type"));
                        } catch (Exception e) {
                        }
                        intent.putExtra("type", type);
                    }
                    // NEW_TASK is added here even for callers that are Activities; startPage's
                    // push path later replaces it with the same flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName(context, hostPluginActivity);
                } else {
                    showLoadingBroadcast(context);
                    intent = null;
                }
            } else {
                // A plugin class name that matches none of the known package prefixes builds
                // nothing.
                intent = null;
            }
        } else
            intent = null;
        return intent;

    }

    /**
     * Sends an implicit broadcast with action "com.garvifen.mobile.loading" and key_show_loading
     * true; whoever registered for that action reacts to it.
     */
    private static void showLoadingBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.garvifen.mobile.loading");
        intent.putExtra("key_show_loading", true);
        context.sendBroadcast(intent);
    }

    /**
     * pager becomes the "index" extra, e.g. 1 for yesterday's earnings.
     */
    private static Intent buildAccountIntent(Context context, int pager) {
        Intent intent = new Intent(context, AccountTotalDetailActivity.class);
        intent.putExtra("index", pager);
        return intent;
    }

    /**
     * Mutates and returns the same Intent, writing one tab index under both
     * Main.TAB_SELECTED_INDEX and "pageIndex". Because tabIndexFor runs here, channel tab prefs
     * are written even when only the login or gesture screen is shown.
     */
    private static Intent setTabIndex(Context context, RouteInfo ri, Intent intent) {
        int tabIndex = tabIndexFor(ri.getPageType());
        intent.putExtra(Main.TAB_SELECTED_INDEX, tabIndex);
        intent.putExtra("pageIndex", tabIndex);
        return intent;
    }

    private static int tabIndexFor(PageType pageType) {
        // Results: LOAN, LLC and the four channel types give 1, MY_ACCOUNT_TAB_PAGE gives 3, and
        // every other type gives 0.
        int tabIndex = 1;

        if (PageType.LOAN == pageType || PageType.LLC == pageType) {
            tabIndex = 1;
        } else if (PageType.MY_ACCOUNT_TAB_PAGE == pageType) {
            tabIndex = 3;
        } else if (PageType.CHANNEL == pageType) {

            // Besides returning the default 1, channel types store the sub-tab in App prefs; e.g.
            // FUND_FRAG returns 1 and stores 4 under CHANNEL_TAB_INDEX.
            App.getInstance().prefs.putInt(LiLiCaiFrag.CHANNEL_TAB_INDEX, 0);
        } else if (PageType.CHANNEL_CURRENT == pageType) {
            App.getInstance().prefs.putInt(LiLiCaiFrag.CHANNEL_TAB_INDEX, 1);
        } else if (PageType.INSURANCE_LIST == pageType) {
            App.getInstance().prefs.putInt(LiLiCaiFrag.CHANNEL_TAB_INDEX, 2);
        } else if (PageType.FUND_FRAG == pageType) {
            App.getInstance().prefs.putInt(LiLiCaiFrag.CHANNEL_TAB_INDEX, 4);
        } else {
            tabIndex = 0;
        }

        return tabIndex;
    }

    private static void navigateToTab(Context context, RouteInfo ri, Intent intent) {
        // The "type" parameter is passed to Main as external info; it may be null.
        PageType pageType = ri.getPageType();
        int tabIndex = tabIndexFor(pageType);
        String externalInfo = ri.getExternalInfoValue("type");
        // The invite page keeps its built Intent, with web type and URL extras, and is started on
        // Main_ as is; the computed tab index is not used.
        if (pageType == PageType.SPECIAL_INVITE_FRIENDS) {
            intent.setComponent(new ComponentName(context, Main_.class));
            context.startActivity(intent);
        } else {
            // When already inside Main the tab is switched in place, with no new activity started.
            if (context instanceof Main) {
                ((Main) context).toSpecialTab(tabIndex, externalInfo);
            } else {
                Intent TabIntent = new Intent(context, Main_.class);
                TabIntent.putExtra("key_external_info", externalInfo);
                TabIntent.putExtra(Main.TAB_SELECTED_INDEX, tabIndex);
                // setFlags clears earlier flags before the two addFlags. SINGLE_TOP with CLEAR_TOP
                // reuses an existing Main_ and closes the screens above it, and NEW_TASK allows a
                // non-Activity context.
                TabIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                TabIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                TabIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(TabIntent);
            }
        }
    }
}
