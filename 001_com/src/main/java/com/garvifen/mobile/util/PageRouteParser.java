/*
 * Maps a route string, such as a deep link, to a RouteInfo that holds one PageType and a map of
 * string extras for the target screen. parseRoute parses the route with android.net.Uri and skips
 * empty paths and paths that isH5Path accepts. It then tests the path against the path constants
 * in one long if/else chain in which the first matching branch wins, so branch order decides which
 * page a path reaches. Branches that need ids read them from the last path segment, from fixed
 * segment positions or from query parameters, and two branches call buildSpecialTopicUrl and
 * getMyZcType to work out extra values from the full route. No state is shared between calls, and
 * each call builds and returns a fresh RouteInfo.
 */
package com.garvifen.mobile.util;

import android.net.Uri;
import android.text.TextUtils;

import com.garvifen.mobile.fund.activity.FundIntelligentActivity;
import com.garvifen.mobile.p2p.constant.LoanConstants;
import com.garvifen.mobile.crowdfunding.model.enums.BaseEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members and nested types, so callers use parseRoute and isH5Path directly
 * without creating an instance.
 */
public class PageRouteParser {
    /**
     * Mutable result of parseRoute. The page type starts as UNKNOWN and the extras map starts
     * empty, so a route that matches no branch comes back as exactly that pair.
     */
    public static class RouteInfo {
        private PageType pageType = PageType.UNKNOWN;
        /**
         * Values may be null, because branches store query parameters and path segments without
         * checking them, and HashMap accepts null values.
         */
        private Map<String, String> externalInfo = new HashMap<String, String>();

        public PageType getPageType() {
            return pageType;
        }

        public void setPageType(PageType pageType) {
            this.pageType =  pageType;
        }

        /**
         * Returns the map held in the field itself, not a copy, so changes a caller makes to it
         * show up in later reads from this RouteInfo.
         */
        public Map<String, String> getExternalInfo() {
            return externalInfo;
        }

        /**
         * A second put with the same key replaces the earlier value. Null keys and values are
         * accepted, as HashMap allows both.
         */
        public void putExternalInfo(String key, String value) {
            externalInfo.put(key, value);
        }

        /**
         * Returns null both when the key was never stored and when it was stored with a null
         * value, so callers cannot tell those cases apart through this method.
         */
        public String getExternalInfoValue(String key) {
            return externalInfo.get(key);
        }

        @Override
        public String toString() {
            // PageType does not override toString, so this prints the constant name, such as LOAN,
            // rather than its key string.
            return "RouteInfo{" +
                    "routerTypePage=" + pageType +
                    ", externalInfo=" + externalInfo +
                    '}';
        }
    }

    /**
     * Path prefixes and exact paths tested by parseRoute. Most tests use startsWith, so a constant
     * also matches every longer path that begins with it. Constants that end in a slash match only
     * when the path continues past that segment name.
     */
    private static final String ABOUT_PATH = "/aboutus/jianjie";
    /**
     * Because the test is startsWith, this also catches "/aboutus/..." and any other path that
     * begins with "/about", since the about branch is the first one in the chain.
     */
    private static final String ABOUT_NEW_PATH = "/about";
    private static final String LOAN_PATH = "/loan";
    private static final String LLC_PATH = "/llc/";
    private static final String TIPS_LLC_PATH = "/tips_llc/";
    private static final String REMINDER_LLC_PATH = "/reminder_llc/";
    private static final String TIPS_ZC_PATH = "/tips_zc/";
    private static final String REMINDER_ZC_PATH = "/reminder_zc/";
    private static final String SPECIAL_RETURN_LLC_PATH = "/specialreturn_llc/";
    private static final String FEEDBACK_PATH = "/feedback";
    private static final String FUND_ACCOUNT_PATH = "/fundaccount";
    private static final String GUIDE_LLC_PATH = "/guide/llc";
    private static final String MY_ZC_PATH = "/myZc";
    /**
     * The trailing slash keeps this apart from MY_ZC_PATH: "/myZc" alone does not start with
     * "/myZc/", which is the difference getMyZcType relies on.
     */
    private static final String MY_ZC_DETAIL_PATH = "/myZc/";// 我的众筹
    private static final String ACCOUNT_ZC_PATH = "/account/zc";
    public static final String MALL_PATH = "/mall";
    private static final String BARCODE_PATH = "/barcode";
    private static final String BANKCARD_PATH = "/bankcard";
    private static final String ACCOUNT_BANKCARD_PATH = "/account/bankcard";
    private static final String CASH_FLOW_PATH = "/cashflow";
    private static final String INVESTMENT_PATH = "/investment";
    private static final String ACCOUNT_INVEST_PATH = "/account/invest";
    private static final String INVESTMENT_DETAIL_PATH = "/investment/";
    /**
     * Holds the same string as ACCOUNT_INVEST_PATH, so both tests in the investment branch match
     * exactly the same paths.
     */
    private static final String ACCOUNT_INVEST_ALT_PATH = "/account/invest";
    /**
     * The slash keeps "/loanChannel" from matching here, so that path falls through to the
     * LOAN_CHANNEL_PATH branch further down.
     */
    private static final String LOAN_DETAIL_PATH = "/loan/";
    private static final String LOAN_CHANNEL_PATH = "/loanChannel";
    private static final String FINANCING_PATH = "/financing";
    private static final String FHY_LOAN_CHANNEL_PATH = "/fhyLoanChannel";
    /**
     * Used by two branches: the investors branch, which also requires "invests" in the path, and
     * the loan detail branch after it. The investors branch must stay first, or every investors
     * link would open the detail page.
     */
    private static final String LLC_PATH_ALT = "/financing/loan/";
    private static final String FINANCING_INVESTORS_PATH = "/financing/investors/";
    private static final String LOAN_PATH_ALT = "/financing/list";// 借款列表
    public static final String ROUTER_LOCAL_EVENT_PATH = "/routerLocalEvent";
    private static final String FINANCING_PATH_ALT = "/financing/zqlist";
    private static final String CMS_PREFIX_PATH = "/cms/";
    private static final String CMS_NEW_PATH = "/cms/new";
    private static final String CMS_MEDIA_PATH = "/cms/media";
    private static final String MAIN_PATH = "/main";
    private static final String ZC_PATH = "/zc";
    private static final String PROJECT_PATH = "/project";
    private static final String PROJECT_TAG_PATH = "/project/tag/";
    private static final String ZC_TAG_PATH = "/zc/tag/";
    private static final String PROJECT_DETAIL_PATH = "/project/";
    private static final String ZC_DETAIL_PATH = "/zc/";
    /**
     * Must be tested before ZC_DETAIL_PATH "/zc/", which is also a prefix of every
     * "/zc/details/..." path.
     */
    private static final String ZC_DETAILS_PATH = "/zc/details/";
    private static final String REPAYMENT_PATH = "/repayment/";
    private static final String ACCOUNT_DETAIL_PATH = "/account/detail";
    private static final String SAFETY_PATH = "/safety";
    private static final String SERVICE_JR_PATH = "/service/jr";
    private static final String SERVICE_PATH = "/service/";
    private static final String SEARCH_PATH = "/search";
    private static final String SPECIAL_TOPIC_PATH = "/specialTopic/";
    private static final String SPECIAL_TOPIC_NO_TOKEN_PATH = "/specialTopicNoToken/";
    private static final String TRANSFER_PATH = "/transfer";
    /**
     * Handled by the transfer branch, which sits ahead of the generic "/account" branch that would
     * otherwise claim it.
     */
    private static final String ACCOUNT_FUNDS_PATH = "/account/funds";

    // 所有功能跳转
    private static final String ALL_FUNCTIONS_PATH = "/allFunctions";
    private static final String COUPON_PATH = "/coupon";
    private static final String CPZC_PATH = "/cpzc";
    private static final String RECHARGE_PATH = "/account/recharge";
    private static final String WITHDRAW_PATH = "/account/withdraw";
    public static final String APP_REGISTER_PATH = "/AppRegister";
    public static final String APP_STOCK_SIM_TRADING_PATH = "/appfsk/stocksimulatetrading";
    public static final String FIXED_INCOME_LIST_PATH = "/appfsk/fixedIncomeList";
    public static final String FINANCES_ABROAD_HOME_PATH = "/apprn/financesAbroadHome";
    public static final String REAL_ESTATE_CREDIT_LIST_PATH= "/apprn/realEstateAndCreditList";
    public static final String REAL_ESTATE_CREDIT_DETAIL_PATH = "/apprn/realEstateAndCreditDetail";

    public static final String FIXED_INCOME_DETAIL_PATH = "/appfsk/fixedIncomeDetail";
    public static final String FIXED_INCOME_PERSONAL_CENTER_PATH = "/appfsk/fixedIncomePersonalCenter";//固收个人中心
    public static final String PAYMENT_ABROAD_FINANCES_PATH = "/appfsk/paymentAbroadFinances";
    public static final String FIXED_OPEN_ACCOUNT_PATH = "/appfsk/fixedopenacount";

    public static final String APP_FUND_PRODUCT_DETAIL_PATH = "/appFundProductDetail";
    public static final String APP_DRAWER_HOME_PATH = "/AppDrawerHome";
    public static final String WD_FINANCING_LIST_PATH = "/wdfinancing/list";
    public static final String WD_FINANCING_LOAN_PATH = "/wdfinancing/loan/";
    public static final String APP_ASSET_DETAILS_PATH = "/AppAssetDetails";
    public static final String WD_HAS_INVESTED_LIST_PATH = "/wdHasInvestedList";
    public static final String WD_FINANCING_INVESTORS_PATH = "/wdfinancing/investors";
    public static final String WD_CONVEY_FINANCING_LOAN_PATH = "/wdconveyfinancing/loan/";
    public static final String WD_REPAYMENT_DETAIL_PATH = "/wdrepaymentDetail/";
    public static final String FD_CASH_DETAIL_PATH = "/FDCashDetail";


    /**
     * Paths under this prefix are rejected by isH5Path, so parseRoute leaves them as UNKNOWN with
     * no extras.
     */
    private static final String H5_PATH = "/h5/";
    private static final String NEW_USER_TASK_SUCCESS_PATH="/re/account/new-user-task/success/";

    /**
     * Only these two exact values of the requireUpay query parameter are copied into the extras;
     * any other value, or a missing one, is dropped.
     */
    private static final String TRUE_FLAG = "1";
    private static final String FALSE_FLAG = "0";

    private static final String MY_ACCOUNT_PATH = "/myAccount";
    private static final String ACCOUNT_PATH = "/account";
//  我的消息、投资管理
    private static final String MY_MESSAGE_PATH = "/myMessage";
    private static final String MY_MESSAGE_CENTER_PATH = "/myMessageCenter";
    private static final String INVEST_MANAGE_PATH = "/investManage";
    private static final String INVESTMENT_PAGE_PATH = "/staticInvest";
    private static final String TRANSFER_PAGE_PATH = "/staticConveyInvest";
    /**
     * Without the slash that REPAYMENT_PATH ends with, "/repaymentDetail" is not matched by the
     * repayment branch and reaches its own branch later in the chain.
     */
    private static final String REPAYMENT_DETAIL_PATH = "/repaymentDetail";
    private static final String MALL_GIFT_SHOP_PATH = "/mall/fengGiftShop/";
    private static final String MALL_BOON_PATH = "/mall/fengBoon/";
    private static final String FHY_DETAIL_PATH = "/fhy/detail";
    public static final String MALL_PERSONAL_PATH = "/mall/personal";
    private static final String INVITE_FRIENDS_PATH = "/inviteFriends";
    private static final String MAIN_DOMAIN = "main.example";
    private static final String PARTNER_DOMAIN = "partner.example";
    private static final String INTERNAL_DOMAIN = "internal.example";

    private static final String BACK_APP_HOME_PATH = "/backAppHome";
    private static final String GUEST_SERVICE_PATH = "/guestService";
    private static final String MY_INVESTMENT_DETAIL_PATH = "/myInvestDetail/";
    private static final String FUND_CALENDAR_PATH = "/fundCalendar";
    private static final String INSURANCE_DETAIL_PATH = "/insuranceDetail/";
    private static final String INSURANCE_LIST_PATH = "/insuranceList";
    private static final String APP_FUND_CHANNEL_PATH = "/appFundChannel";// 基金频道
    private static final String MY_CURRENT_PATH = "/myCurrent";// 我的活期

    private static final String APP_FUND_LIST_PATH = "/appFundList";
    private static final String APP_FUND_SPECIAL_PATH = "/appFundSpecial";
    private static final String APP_FUND_DETAIL_PATH = "/appFundDetail";// 基金详情页
    private static final String APP_FUND_PERSONAL_PATH = "/appFundPersonal";// 基金中心
    private static final String APP_FUND_NEWS_LIST_PATH = "/appFundNewsList";// 基金新闻列表
    private static final String APP_FUND_SEARCH_PATH = "/appFundSearch";// 基金搜索结果页
    private static final String APP_AUTHENTICATION_PATH = "/AppAuthentication";// 身份认证页
    private static final String APP_ACCOUNT_ASSET_OVER_PATH = "/appAccountAssetOver";// 概括页面跳转
    private static final String APP_BZX_ADVICE_LIST_PATH = "/AppBzxAdviceList";
    private static final String APP_BZX_ANSWER_LIST_PATH = "/AppBzxAnswerList";
    private static final String APP_CURRENT_DETAIL_PATH = "/AppCurrentDetail";// 活期详情页
    private static final String APP_BZX_HOME_PATH = "/AppBzxHome";
    private static final String APP_DRAWER_LIST_PATH = "/AppDrawerList";
    private static final String APP_CONVEY_DETAIL_PATH = "/AppConveyDetail";// 转让标的
    private static final String APP_FUND_MY_PLAN_LIST_PATH = "/appFundMyPlanList";
    private static final String APP_INSURANCE_BUY_PATH = "/AppInsuranceBuy";// 保险立即购买
    private static final String APP_FUND_PLAN_AVA_LIST_PATH = "/AppFundPlanAvaList";
    private static final String APP_FUND_RANKING_PATH = "/AppFundRanking"; //基金排行
    private static final String APP_COUPON_CENTER_PATH = "/AppCouponCenter"; // 券中心
    private static final String APP_FUND_TRANSACTION_DETAIL_PATH = "/AppFundTransactionDetail"; //基金交易详情

    private static final String APP_STOCK_HOME_PATH = "/appfsk/stockhome";
    private static final String APP_STOCK_MARKET_MORE_PATH = "/appfsk/marketmore";
    private static final String APP_STOCK_ETF_TOPIC_PATH = "/appfsk/etftopic";
    private static final String APP_STOCK_MARKET_DETAIL_PATH = "/appfsk/marketdetail";
    private static final String APP_STOCK_SEARCH_PATH = "/appfsk/stocksearch";
    private static final String APP_STOCK_OPTIONAL_PATH = "/appfsk/optionalstock";
    private static final String APP_STOCK_TRADING_PATH = "/appfsk/stocktrading";
    private static final String APP_STOCK_CENTER_DETAIL_PATH = "/appfsk/personalcenterstockdetail";
    private static final String APP_STOCK_PLACE_ORDER_PATH = "/appfsk/placeorder";

    /**
     * Precondition: path is non-null. parseRoute calls this only after TextUtils.isEmpty has ruled
     * out null and empty paths. Returns true for "/h5/..." and for the new-user-task success
     * prefix.
     */
    public static boolean isH5Path(String path) {
        return path.startsWith(H5_PATH) || path.startsWith(NEW_USER_TASK_SUCCESS_PATH);
    }

    /**
     * Never returns null. A null or empty route, a route whose path is empty, or an H5 path all
     * return the default RouteInfo with type UNKNOWN and no extras.
     */
    public static RouteInfo parseRoute(String route) {
        RouteInfo info = new RouteInfo();
        if (!TextUtils.isEmpty(route)) {
            // Uri.parse does not validate its input. For a string with no scheme, such as
            // "/loan/zq?type=x", getPath returns "/loan/zq", with the query and any fragment split
            // off.
            Uri uri = Uri.parse(route);
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path) && !isH5Path(path)) {
                // An alias, not a copy. Every branch writes through parse, and the same object is
                // returned as info.
                RouteInfo parse = info;
                // Scratch locals shared by the branches; each branch that reads one assigns it
                // first.
                String type;
                String id;
                List<String> items;
                // Each test is a prefix or exact test and the first true one wins. Before moving
                // or adding a branch, check that no earlier, shorter prefix already catches its
                // paths.
                if (path.startsWith(ABOUT_PATH) || path.startsWith(ABOUT_NEW_PATH)) {
                    parse.setPageType(PageType.ABOUT);
                } else if (path.startsWith(PROJECT_TAG_PATH) || path.startsWith(ZC_TAG_PATH)) {
                    parse.setPageType(PageType.ZC_TAB_TAG);
                } else if (path.startsWith(ZC_DETAILS_PATH)) {
                    parse.setPageType(PageType.ZC_PROJECT_DETAIL);
                    // For "/zc/details/88" the last segment is "88", which is stored as projectid.
                    parse.putExternalInfo("projectid",uri.getLastPathSegment());
                } else if (path.startsWith(PROJECT_DETAIL_PATH) || path.startsWith(ZC_DETAIL_PATH)) {
                    parse.setPageType(PageType.ZC_DETAIL);
                    parse.putExternalInfo("projectid",uri.getLastPathSegment());
                } else if (path.startsWith(PROJECT_PATH) || path.equals(ZC_PATH)) {
                    parse.setPageType(PageType.PROJECT);
                }else if (path.startsWith("/apprn/realEstateAndCreditList")) {
                    String type1=uri.getQueryParameter("type");
                    String title=uri.getQueryParameter("title");
                    parse.setPageType(PageType.CONSUMER_CREDIT_LIST);
                    parse.putExternalInfo("type", type1);
                    parse.putExternalInfo("title", title);
                }else if (path.startsWith("/apprn/realEstateAndCreditDetail")) {
                    String detailId=uri.getQueryParameter("detailId");
                    parse.setPageType(PageType.CONSUMER_CREDIT_DETAIL);
                    parse.putExternalInfo("detailId", detailId);
                }else if (path.startsWith(FINANCES_ABROAD_HOME_PATH)) {
                    parse.setPageType(PageType.FINANCES_ABROAD_HOME);
                }  else if (path.startsWith(CPZC_PATH)) {
                    parse.setPageType(PageType.REACT_CONTAINER);
                } else if (path.startsWith(CMS_PREFIX_PATH)) {
                    // Exact comparisons, so only "/cms/new" and "/cms/media" open the tab list.
                    // Any other path under "/cms/" is a single item whose id is the last segment;
                    // for example, "/cms/123" gives cms_id "123".
                    if (CMS_NEW_PATH.equals(path)) {
                        parse.setPageType(PageType.CMS_TAB_LIST);
                        parse.putExternalInfo("type", "new");
                    } else if (CMS_MEDIA_PATH.equals(path)) {
                        parse.setPageType(PageType.CMS_TAB_LIST);
                        parse.putExternalInfo("type", "media");
                    } else {
                        parse.setPageType(PageType.CMS);
                        parse.putExternalInfo("cms_id", uri.getLastPathSegment());
                    }
                } else if (path.startsWith(TIPS_LLC_PATH)) {
                    parse.setPageType(PageType.TIPS_LLC);
                } else if (path.startsWith(TIPS_ZC_PATH)) {
                    parse.setPageType(PageType.TIPS_ZC);
                } else if (path.startsWith(REMINDER_LLC_PATH)) {
                    parse.setPageType(PageType.REMINDER_LLC);
                } else if (path.startsWith(REMINDER_ZC_PATH)) {
                    parse.setPageType(PageType.REMINDER_ZC);
                } else if (path.startsWith(SPECIAL_RETURN_LLC_PATH)) {
                    parse.setPageType(PageType.SPECIAL_RETURN_LLC);
                    // The ids are read from the end of the path. For "/specialreturn_llc/L1/M/E"
                    // the segments are specialreturn_llc, L1, M and E, so len is 4, loanId is
                    // index 1 "L1", mainReturn "M" and the externaReturn key gets "E".
                    List<String> paths = uri.getPathSegments();
                    int len = paths.size();
                    // With three or fewer segments nothing is stored, and only the page type is
                    // set.
                    if (len > 3) {
                        int externalReturnIndex = len - 1;
                        int mainReturnIndex = len - 2;
                        int loanIdIndex = len - 3;
                        String loanId = paths.get(loanIdIndex);
                        String mainReturn = paths.get(mainReturnIndex);
                        String externalReturn = paths.get(externalReturnIndex);
                        parse.putExternalInfo("loanId",loanId);
                        parse.putExternalInfo("mainReturn",mainReturn);
                        parse.putExternalInfo("externaReturn",externalReturn);
                    }
                } else if (path.startsWith(FINANCING_INVESTORS_PATH) || (path.startsWith(LLC_PATH_ALT) && path.contains("invests"))) {
                    String loanId = "";
                    if (path.startsWith(FINANCING_INVESTORS_PATH)) {
                        loanId = uri.getLastPathSegment();
                    } else {
                        // The id is taken by position. "/financing/loan/123/invests" has the
                        // segments financing, loan, 123 and invests, so index 2 is "123". With
                        // three or fewer segments loanId stays "", not null.
                        List<String> pathsInvest = uri.getPathSegments();
                        if (pathsInvest.size() > 3) {
                            loanId = pathsInvest.get(2);
                        }
                    }
                    parse.setPageType(PageType.LLC_SUPPOET_PEOPLE_PAGE);
                    parse.putExternalInfo("loanId",loanId);
                } else if (path.startsWith(LLC_PATH) || path.startsWith(LLC_PATH_ALT)) {
                    parse.setPageType(PageType.LLC_DETAIL_PAGE);
                    String loanId = uri.getLastPathSegment();
                    parse.putExternalInfo(LoanConstants.LOAN_ID_KEY,loanId);
                } else if (path.equals(LOAN_PATH) || path.startsWith(LOAN_DETAIL_PATH) || path.startsWith(LOAN_PATH_ALT)) {
                    parse.setPageType(PageType.LOAN);
                    // For "/loan/zq" the segments are loan and zq, so the type is "zq".
                    // "/financing/list?type=x" gives "x", or "cx" when the parameter is missing or
                    // empty. Any other path that reaches here gets "cx".
                    if (path.startsWith(LOAN_DETAIL_PATH) && uri.getPathSegments().size() > 1) {
                        type = uri.getLastPathSegment();
                    } else if (path.startsWith(LOAN_PATH_ALT)) {
                        type = uri.getQueryParameter("type");
                        if (TextUtils.isEmpty(type)) {
                            type = "cx";
                        }
                    } else {
                        type = "cx";
                    }
                    parse.putExternalInfo("type",type);
                } else if ("/financing/zqlist".equals(path)) {
                    parse.setPageType(PageType.LOAN);
                    parse.putExternalInfo("type", "FENG_ZQ");
                } else if (LOAN_CHANNEL_PATH.equals(path) || path.equals(FINANCING_PATH)) {
                    parse.setPageType(PageType.LOAN_RECOMMOND);
                }else if (FHY_LOAN_CHANNEL_PATH.equals(path)) {
                    parse.setPageType(PageType.CHANNEL_CURRENT);
                } else if (path.startsWith(FEEDBACK_PATH)) {
                    parse.setPageType(PageType.FEEDBACK_PAGE);
                } else if (path.startsWith(BARCODE_PATH)) {
                    parse.setPageType(PageType.BARCODE_PAGE);
                } else if (path.startsWith(BANKCARD_PATH) || path.startsWith(ACCOUNT_BANKCARD_PATH)) {
                    parse.setPageType(PageType.MY_BANK_CARD_PAGE);
                } else if (path.startsWith(CASH_FLOW_PATH)) {
                    parse.setPageType(PageType.CASH_FLOW_PAGE);
                } else if (path.startsWith(GUIDE_LLC_PATH)) {
                    parse.setPageType(PageType.GUIDE_PAGE);
                } else if (path.startsWith(SEARCH_PATH)) {
                    parse.setPageType(PageType.SEARCH_PAGE);
                } else if (path.startsWith(TRANSFER_PATH) || path.startsWith(ACCOUNT_FUNDS_PATH)) {
                    // The type parameter is stored even when absent, as null.
                    type = uri.getQueryParameter("type");
                    parse.putExternalInfo("type", type);
                    parse.setPageType(PageType.TRANSFER_PAGE);
                } else if (path.startsWith(SAFETY_PATH)) {
                    parse.setPageType(PageType.SAFEY_PAGE);
                } else if (path.startsWith(FUND_ACCOUNT_PATH)) {
                    parse.setPageType(PageType.FUND_ACCOUNT_PAGE);
                } else if (path.startsWith(REPAYMENT_PATH) || path.startsWith(ACCOUNT_DETAIL_PATH)) {
                    parse.setPageType(PageType.REPAYMENT_PAGE);
                    // A two-slot array, so that both path forms fill the same loanId and investId
                    // keys. A slot that stays unset is stored as null.
                    String[] ids = new String[2];
                    if (path.startsWith(REPAYMENT_PATH)) {
                        // "/repayment/L9/I7" has the segments repayment, L9 and I7, so loanId is
                        // "L9" and investId is "I7". With two or fewer segments both stay null.
                        items = uri.getPathSegments();
                        if (items.size() > 2) {
                            ids[0] = items.get(1);
                            ids[1] = items.get(2);
                        }
                    } else if (path.startsWith(ACCOUNT_DETAIL_PATH)) {
                        id = uri.getQueryParameter("loanId");
                        if (id != null) {
                            // The query value carries both ids joined by a slash, so loanId=L9/I7
                            // gives "L9" and "I7". Without a slash only loanId is set. An absent
                            // parameter leaves both null.
                            String[] parts = id.split("/");
                            ids[0] = parts[0];
                            if (parts.length > 1) {
                                ids[1] = parts[1];
                            }
                        }
                    }
                    parse.putExternalInfo("loanId",ids[0]);
                    parse.putExternalInfo("investId",ids[1]);
                    // "0" marks this source. The "/wdrepaymentDetail/" branch stores "1" under the
                    // same key for its own repayment page.
                    parse.putExternalInfo("key_type","0");
                } else if (path.startsWith(INVESTMENT_PATH) || path.startsWith(ACCOUNT_INVEST_PATH) || path.startsWith(INVESTMENT_DETAIL_PATH) || path.startsWith(ACCOUNT_INVEST_ALT_PATH)) {
                    // The default type is "cx". "/investment/abc" takes "abc" from the last
                    // segment, and "/account/invest" takes the type parameter, falling back to
                    // "cx" when it is empty. Plain "/investment" keeps "cx".
                    type = "cx";
                    parse.setPageType(PageType.INVESTMENT_PAGE);
                    if (path.startsWith(INVESTMENT_DETAIL_PATH)) {
                        type = uri.getLastPathSegment();
                    } else if (path.startsWith(ACCOUNT_INVEST_PATH)) {
                        type = uri.getQueryParameter("type");
                        if (TextUtils.isEmpty(type)) {
                            type = "cx";
                        }
                    }
                    parse.putExternalInfo("type",type);
                } else if (path.startsWith(SPECIAL_TOPIC_PATH)) {
                    parse.setPageType(PageType.SPECIAL_TOPIC);
                    // The whole route string is passed, not just the path, so the host and the
                    // query carry over into realUrl.
                    String temUrl = buildSpecialTopicUrl(route);
                    parse.putExternalInfo("realUrl",temUrl);
                    AppLog.debug("realUrl", "SPECIAL_TOPIC_PAGE,GarvifenPageRouterParser realUrl: " + temUrl);
                } else if (path.startsWith(SPECIAL_TOPIC_NO_TOKEN_PATH)) {
                    parse.setPageType(PageType.SPECIAL_TOPIC_NO_TOKEN);
                    String temUrl = buildSpecialTopicUrl(route);
                    parse.putExternalInfo("realUrl",temUrl);
                    AppLog.debug("realUrl", "SPECIAL_TOPIC_NO_TOKEN_PAGE,GarvifenPageRouterParser realUrl: " + temUrl);
                } else if (path.startsWith(INVITE_FRIENDS_PATH)) {
                    parse.setPageType(PageType.SPECIAL_INVITE_FRIENDS);
                    // realUrl comes from UrlUtil.getInviteH5Url, not from the route. Only the
                    // requireUpay flag is read from the route.
                    String temUrl = UrlUtil.getInviteH5Url();
                    String requireUpay = uri.getQueryParameter("requireUpay");
                    if (TRUE_FLAG.equals(requireUpay) || FALSE_FLAG.equals(requireUpay)) {
                        parse.putExternalInfo("requireUpay", requireUpay);
                    }
                    parse.putExternalInfo("realUrl",temUrl);
                } else if (path.startsWith(MY_ZC_DETAIL_PATH) || path.startsWith(MY_ZC_PATH) || path.startsWith(ACCOUNT_ZC_PATH)) {
                    parse.setPageType(PageType.MY_ZC_PAGE);
                    parse.putExternalInfo("type",getMyZcType(route));
                } else if (path.startsWith(MY_ACCOUNT_PATH) || path.startsWith(ACCOUNT_PATH)) {
                    if (path.startsWith(RECHARGE_PATH)) {
                        parse.setPageType(PageType.RECHARGE_PAGE);
                    } else {
                        parse.setPageType(PageType.MY_ACCOUNT_TAB_PAGE);
                    }
                } else if (path.startsWith(MAIN_PATH)) {
                    parse.setPageType(PageType.MAIN);
                } else if (path.startsWith(ALL_FUNCTIONS_PATH)) {
                    parse.setPageType(PageType.ALL_FUNCTIONS);
                } else if (path.startsWith(COUPON_PATH)) {
                    parse.setPageType(PageType.USER_COUPON);
                } else if(path.startsWith(MY_MESSAGE_PATH)) {
                    // "/myMessageCenter" also starts with "/myMessage", so this inner test is what
                    // separates the two pages.
                    if(path.startsWith(MY_MESSAGE_CENTER_PATH)) {
                        parse.setPageType(PageType.MY_MESSAGE_CENTER);
                    }else {
                        parse.setPageType(PageType.MY_MESSAGE);
                    }
                } else if (path.startsWith(MY_MESSAGE_CENTER_PATH)) {
                    // already matched by the /myMessage branch above
                } else if (path.startsWith(INVEST_MANAGE_PATH)) {
                    parse.setPageType(PageType.INVEST_MANAGE);
                } else if (path.startsWith(MALL_PATH)) {
                    if (path.startsWith(MALL_GIFT_SHOP_PATH)) {
                        parse.setPageType(PageType.MALL_FENG_GIFT_SHOP);
                        // For "/mall/fengGiftShop/12" the last segment "12" is stored as cid1. The
                        // boon branch below reads its id the same way.
                        parse.putExternalInfo("cid1",uri.getLastPathSegment());
                    } else if (path.startsWith(MALL_BOON_PATH)) {
                        parse.setPageType(PageType.MALL_FENG_BOON);
                        parse.putExternalInfo("cid1",uri.getLastPathSegment());
                    } else if (path.startsWith(MALL_PERSONAL_PATH)) {
                        parse.setPageType(PageType.MALL_PERSONAL);
                    } else {
                        // "/mall" has one segment and opens the mall home. A path such as
                        // "/mall/other" has two segments and matches no inner case, so its type
                        // stays UNKNOWN.
                        if (uri != null && uri.getPathSegments().size() < 2) {
                            parse.setPageType(PageType.MALL_HOME);
                        }
                    }
                } else if (path.startsWith(MALL_PERSONAL_PATH)) {
                    if (uri != null && uri.getPathSegments().size() <= 2) {
                        parse.setPageType(PageType.MALL_PERSONAL);
                    }
                } else if (path.startsWith(BACK_APP_HOME_PATH)) {
                    parse.setPageType(PageType.BACK_APP_HOME);
                } else if (path.startsWith(GUEST_SERVICE_PATH)) {
                    parse.setPageType(PageType.GUEST_SERVICE);
                } else if (path.startsWith(FHY_DETAIL_PATH)) {
                    parse.setPageType(PageType.FHY_DETAIL);
                } else if(path.startsWith(MY_INVESTMENT_DETAIL_PATH)){
                    parse.setPageType(PageType.MY_INVESTMENT_DETAIL);
                    // For "/myInvestDetail/55" the stored investid is "55". The insurance detail
                    // branch below takes its id from the last segment in the same way.
                    parse.putExternalInfo("investid",uri.getLastPathSegment());
                } else if(path.startsWith(FUND_CALENDAR_PATH)){
                    parse.setPageType(PageType.FUND_CALENDAR);
                } else if(path.startsWith(INSURANCE_DETAIL_PATH)){
                    parse.setPageType(PageType.INSURANCE_DETAIL);
                    parse.putExternalInfo("key_insurance_id",uri.getLastPathSegment());
                } else if(path.startsWith(INSURANCE_LIST_PATH)){
                    parse.setPageType(PageType.INSURANCE_LIST);
                } else if(path.startsWith(APP_FUND_CHANNEL_PATH)){
                    parse.setPageType(PageType.FUND_FRAG);
                } else if(path.startsWith(MY_CURRENT_PATH)){
                    parse.setPageType(PageType.MY_INS_CURRENT);
                } else if(path.startsWith(APP_FUND_LIST_PATH)){
                    // A missing categoryCode parameter is stored as null. The fund special and
                    // fund detail branches below do the same with their own parameters.
                    parse.putExternalInfo("categoryCode",uri.getQueryParameter("categoryCode"));
                    parse.setPageType(PageType.FUND_LIST);
                } else if(path.startsWith(APP_FUND_SPECIAL_PATH)){
                    parse.putExternalInfo("type",uri.getQueryParameter("type"));
                    parse.setPageType(PageType.FUND_SPECIAL);
                } else if(path.startsWith(APP_FUND_DETAIL_PATH)){
                    parse.putExternalInfo("detailId",uri.getQueryParameter("detailId"));
                    parse.setPageType(PageType.FUND_DETAIL);
                } else if(path.startsWith(APP_FUND_PERSONAL_PATH)){
                    parse.setPageType(PageType.FUND_CENTER);
                } else if(path.startsWith(APP_FUND_NEWS_LIST_PATH)){
                    parse.setPageType(PageType.FUND_NEWS_LIST);
                } else if(path.startsWith(APP_FUND_SEARCH_PATH)){
                    parse.setPageType(PageType.FUND_SEARCH);
                } else if(path.startsWith(APP_REGISTER_PATH)){
                    parse.setPageType(PageType.APP_REGISTER);
                } else if(path.startsWith(APP_AUTHENTICATION_PATH)){
                    parse.setPageType(PageType.APP_AUTHENTICATION);
                } else if(path.startsWith(APP_ACCOUNT_ASSET_OVER_PATH)){
                    parse.setPageType(PageType.APP_ACCOUNT);
                    type = uri.getQueryParameter("type");
                    // When the type parameter is missing or empty, the default "FJR_AssetOver" is
                    // stored instead.
                    parse.putExternalInfo("type",
                            TextUtils.isEmpty(type) ? "FJR_AssetOver" : type);
                } else if(path.startsWith(APP_FUND_MY_PLAN_LIST_PATH)){
                    parse.setPageType(PageType.APP_FUND_MY_PLAN_LIST);
                    // categoryID is passed through under the same key and may be null.
                    parse.putExternalInfo("categoryID",uri.getQueryParameter("categoryID"));
                } else if(path.startsWith(APP_BZX_ADVICE_LIST_PATH)){
                    parse.setPageType(PageType.APP_BZX_ADVICE_LIST);
                } else if(path.startsWith(APP_BZX_ANSWER_LIST_PATH)){
                    parse.setPageType(PageType.APP_BZX_ANSWER_LIST);
                } else if(path.startsWith(APP_CURRENT_DETAIL_PATH)){
                    parse.setPageType(PageType.APP_CURRENT_DETAIL);
                    // The last path segment is stored under the key PRODUCT_DATA_KEY.
                    parse.putExternalInfo("PRODUCT_DATA_KEY",uri.getLastPathSegment());
                } else if(path.startsWith(APP_BZX_HOME_PATH)){
                    parse.putExternalInfo("productID",uri.getQueryParameter("productID"));
                    parse.setPageType(PageType.APP_BZX_HOME);
                } else if(path.startsWith(APP_DRAWER_LIST_PATH)){
                    parse.setPageType(PageType.APP_DRAWER_LIST);
                }  else if(path.startsWith(APP_CONVEY_DETAIL_PATH)){
                    parse.setPageType(PageType.APP_CONVEY_DETIAL);
                    // The last path segment is stored as transferId, so "/AppConveyDetail/9" gives
                    // "9".
                    parse.putExternalInfo("transferId",uri.getLastPathSegment());
                } else if(path.startsWith(APP_INSURANCE_BUY_PATH)){
                    parse.setPageType(PageType.APP_INSURANCE_BUY);
                    parse.putExternalInfo("INSURANCE_PRODUCT_ID",uri.getLastPathSegment());
                } else if(path.startsWith(APP_STOCK_HOME_PATH)){
                    parse.setPageType(PageType.APP_STOCK_HOME);
                    // The query parameter named type is stored under the key stock_home_tab.
                    parse.putExternalInfo("stock_home_tab",uri.getQueryParameter("type"));
                } else if (path.startsWith(APP_STOCK_OPTIONAL_PATH)) {
                    parse.setPageType(PageType.APP_STOCK_OPTIONAL);
                } else if (path.startsWith(APP_STOCK_SIM_TRADING_PATH)) {
                    // "/appfsk/stocksimulatetrading" and "/appfsk/stocktrading" differ right after
                    // "/appfsk/stock", so neither prefix matches the other and the order of these
                    // two branches does not matter.
                    parse.setPageType(PageType.APP_STOCK_SIM_TRADE);
                } else if (path.startsWith(APP_STOCK_TRADING_PATH)) {
                    parse.setPageType(PageType.APP_STOCK_TRADE);
                } else if (path.startsWith(APP_STOCK_MARKET_MORE_PATH)) {
                    parse.setPageType(PageType.APP_STOCK_MARKET_MORE);
                    // The query parameters are renamed on the way in: mtc is stored as label, and
                    // title as name.
                    parse.putExternalInfo("label", uri.getQueryParameter("mtc"));
                    parse.putExternalInfo("name", uri.getQueryParameter("title"));
                } else if (path.startsWith(APP_STOCK_ETF_TOPIC_PATH)) {
                    parse.setPageType(PageType.APP_STOCK_ETF_TOPIC);
                    parse.putExternalInfo("title", uri.getQueryParameter("title"));
                } else if (path.startsWith(APP_STOCK_MARKET_DETAIL_PATH)) {
                    parse.setPageType(PageType.APP_STOCK_MARKET_DETAIL);
                    // The code parameter is stored as symbol, while name and type keep their
                    // names.
                    id = uri.getQueryParameter("code");
                    String name = uri.getQueryParameter("name");
                    String mtc = uri.getQueryParameter("type");
                    parse.putExternalInfo("symbol", id);
                    parse.putExternalInfo("name", name);
                    parse.putExternalInfo("type", mtc);
                } else if (path.startsWith(APP_STOCK_SEARCH_PATH)) {
                    parse.setPageType(PageType.APP_STOCK_SEARCH);
                    // The lower-case searchtext parameter is read and stored under searchText.
                    parse.putExternalInfo("searchText",uri.getQueryParameter("searchtext"));
                } else if (path.startsWith(APP_STOCK_CENTER_DETAIL_PATH)) {
                    parse.setPageType(PageType.APP_STOCK_CENTER_DETAIL);
                } else if (path.startsWith(REPAYMENT_DETAIL_PATH)) {
                    parse.setPageType(PageType.REPAYMENT_DETAIL);
                    parse.putExternalInfo("transferId",uri.getLastPathSegment());
                } else if (path.startsWith(INVESTMENT_PAGE_PATH)) {
                    parse.setPageType(PageType.STATIC_INVETST);
                    // The last path segment becomes the loan id under LoanConstants.LOAN_ID_KEY,
                    // just as in the convey-invest branch below.
                    id = uri.getLastPathSegment();
                    parse.putExternalInfo(LoanConstants.LOAN_ID_KEY,id);
                } else if (path.startsWith(TRANSFER_PAGE_PATH)) {
                    parse.setPageType(PageType.STATIC_CONVEYINVEST);
                    id = uri.getLastPathSegment();
                    parse.putExternalInfo(LoanConstants.LOAN_ID_KEY,id);
                }else if(path.startsWith(APP_FUND_PLAN_AVA_LIST_PATH)){
                    parse.setPageType(PageType.APP_FUND_PLAN_AVA_LIST);
                } else if(path.startsWith(APP_FUND_RANKING_PATH)) {
                    // categoryID is stored under FundIntelligentActivity.CATEGORY rather than
                    // under a literal key.
                    type = uri.getQueryParameter("categoryID");
                    parse.setPageType(PageType.APP_ADD_FUND_RANKING);
                    parse.putExternalInfo(FundIntelligentActivity.CATEGORY,type);
                } else if(path.startsWith(APP_COUPON_CENTER_PATH)) {
                    // The categoryID parameter is stored under the key webview_inofo_url, spelled
                    // as it stands.
                    type = uri.getQueryParameter("categoryID");
                    parse.setPageType(PageType.APP_COUPON_CENTER);
                    parse.putExternalInfo("webview_inofo_url",type);
                } else if(path.startsWith(APP_FUND_TRANSACTION_DETAIL_PATH)) {
                    type = uri.getQueryParameter("type");
                    id = uri.getQueryParameter("applyID");
                    parse.setPageType(PageType.APP_FUND_TRANSACTION);
                    parse.putExternalInfo("trading_detail_type",type);
                    parse.putExternalInfo("trade_id",id);
                }else if (path.startsWith(FIXED_INCOME_DETAIL_PATH)) {
                    // The detailId parameter is stored under sid. The trade branch below reads a
                    // parameter named sid directly.
                    type = uri.getQueryParameter("detailId");
                    parse.setPageType(PageType.FBLFICC_FIXED_INCOME_DETAIL);
                    parse.putExternalInfo("sid",type);
                }else if (path.startsWith(FIXED_INCOME_LIST_PATH)) {
                    parse.setPageType(PageType.FBLFICC_FIXED_INCOME_LIST);
                }else if (path.startsWith(FIXED_INCOME_PERSONAL_CENTER_PATH)) {
                    parse.setPageType(PageType.FBLFICC_FIXED_INCOME_PERSONAL_CENTER);
                } else if (path.startsWith(PAYMENT_ABROAD_FINANCES_PATH)) {
                    String sid = uri.getQueryParameter("sid");
                    parse.setPageType(PageType.FBLFICC_FIXED_INCOME_TRADE);
                    parse.putExternalInfo("sid",sid);
                } else if (path.startsWith(FIXED_OPEN_ACCOUNT_PATH)) {
                    parse.setPageType(PageType.FBLFICC_FIXED_INCOME_ACCOUNT);
                } else if(path.startsWith(APP_FUND_PRODUCT_DETAIL_PATH)){
                         // The detailId parameter is stored under key_fund_strategy_code.
                         type = uri.getQueryParameter("detailId");
                        parse.setPageType(PageType.APP_FUND_STRATEGY_DETAIL);
                        parse.putExternalInfo("key_fund_strategy_code",type);
                }else if(path.startsWith(APP_DRAWER_HOME_PATH)){
                    parse.setPageType(PageType.APP_DRAWER_HOME);
                }else if(path.startsWith(WD_FINANCING_LIST_PATH)){
                    // The type parameter is stored as key_tab_type and may be null.
                    type = uri.getQueryParameter("type");
                    parse.setPageType(PageType.GARVIFEN_INFINANCE_LIST);
                    parse.putExternalInfo("key_tab_type",type);
                }else if(path.startsWith(WD_FINANCING_LOAN_PATH)){
                    id = uri.getLastPathSegment();
                    parse.setPageType(PageType.GARVIFEN_INCFINANCE_DETAIL);
                    parse.putExternalInfo(LoanConstants.LOAN_ID_KEY,id);
                }else if(path.startsWith(APP_ASSET_DETAILS_PATH)){
                    type = uri.getQueryParameter("type");
                    parse.setPageType(PageType.GARVIFEN_APP_ASSET_DETAIL);
                }else if(path.startsWith(WD_HAS_INVESTED_LIST_PATH)){
                    parse.setPageType(PageType.GARVIFEN_WD_INVEST_LIST);
                }else if(path.startsWith(WD_FINANCING_INVESTORS_PATH)){
                    id = uri.getLastPathSegment();
                    parse.setPageType(PageType.GARVIFEN_INC_FINANCE_INVEST_RECORD);
                    parse.putExternalInfo("loanId",id);
                }else if(path.contains(WD_CONVEY_FINANCING_LOAN_PATH)){
                    parse.setPageType(PageType.GARVIFEN_WD_CONVERY_FINANCE_DETAIL);
                    id = uri.getLastPathSegment();
                    parse.putExternalInfo(LoanConstants.LOAN_ID_KEY,id);
                }else if(path.contains(WD_REPAYMENT_DETAIL_PATH)){
                    id = uri.getLastPathSegment();
                    parse.putExternalInfo("investId",id);
                    // "1" tells this repayment source apart from the REPAYMENT_PAGE branch, which
                    // stores "0" under key_type.
                    parse.putExternalInfo("key_type","1");
                    parse.setPageType(PageType.GARVIFEN_WD_PEPAYMENT_PLAN);
                }else if(path.contains(FD_CASH_DETAIL_PATH)){
                    parse.setPageType(PageType.GARVIFEN_FD_CASH_DETAIL);
                }
            }
        }

        return info;
    }

    // Drops a numeric last segment, prefixes the page name with "mobile" and keeps the query.
    private static String buildSpecialTopicUrl(String url) {
        // An empty input returns "" without any parsing.
        String temUrl = "";
        if (!TextUtils.isEmpty(url)) {
            String lastSegment = Uri.parse(url).getLastPathSegment();
            // For "/specialTopic/summer/42?a=1" the last segment "42" is all digits, so the part
            // before the query is cut at its last slash and the query is put back, giving
            // "/specialTopic/summer?a=1".
            if (!TextUtils.isEmpty(lastSegment) && TextUtils.isDigitsOnly(lastSegment)) {
                int queryStart = url.indexOf('?');
                String head = queryStart >= 0 ? url.substring(0, queryStart) : url;
                String tail = queryStart >= 0 ? url.substring(queryStart) : "";
                url = head.substring(0, head.lastIndexOf("/")) + tail;
            }
            Uri uri = Uri.parse(url);
            // Only a route with no host is handed to StoragePaths.buildAbsoluteUrl. A route that
            // already has a host is kept as it is.
            if (TextUtils.isEmpty(uri.getHost())) {
                url = StoragePaths.buildAbsoluteUrl(url);
            }
            // preUrl and pageName come from different values: preUrl from url after
            // buildAbsoluteUrl may have replaced it, and pageName from the uri parsed before that
            // call.
            String preUrl = url.substring(0, url.lastIndexOf("/") + 1);
            String pageName = uri.getLastPathSegment();
            String mobilePrefix = "";
            // A page name that already starts with "mobile" is left unchanged, so the prefix is
            // never doubled.
            if (!pageName.startsWith("mobile")) {
                mobilePrefix = "mobile";
            }
            // For "/specialTopic/summer?a=1", pageName is "summer", so the result is preUrl ending
            // in "/specialTopic/", then "mobilesummer", then "?a=1".
            temUrl = preUrl + mobilePrefix + pageName;
            // A blank query is not appended, so the result gets no trailing "?".
            if (uri.getQuery() != null && !uri.getQuery().trim().equals("")) {
                String queryStr = uri.getQuery();
                temUrl = temUrl + "?" + queryStr;
            }
            AppLog.debug("move", "GarvifenPageRouterParser,temUrl: " + temUrl);
        }
        return temUrl;
    }

    /**
     * Defaults to "up". "/myZc/follow" returns "follow" from the last segment, whatever that
     * segment is. "/account/zc#initiate" returns "initiate" from the fragment. "/myZc" and a
     * missing or unrecognised fragment keep "up".
     */
    private static String getMyZcType(String url) {
        String type = "up";
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path.startsWith(MY_ZC_DETAIL_PATH)) {
            type = uri.getLastPathSegment();
        } else if (path.startsWith(ACCOUNT_ZC_PATH)) {
            String urlFragment = uri.getFragment();
            if (!TextUtils.isEmpty(urlFragment)) {
                // These are prefix tests, so a fragment such as "follow-tab" still maps to
                // "follow".
                if (urlFragment.startsWith("up")) {
                    type = "up";
                } else if (urlFragment.startsWith("follow")) {
                    type = "follow";
                } else if (urlFragment.startsWith("initiate")) {
                    type = "initiate";
                }
            }
        }
        return type;
    }

    /**
     * Each constant carries a fixed key string returned by getKey. toString is not overridden, so
     * logging shows the constant name, not the key. UNKNOWN is the starting value in RouteInfo.
     */
    public enum PageType implements BaseEnum {
        ABOUT("about"),
        LOAN("loan"),
        LLC("llc"),
        MAIN("main"),
        CHANNEL("channel"),
        CHANNEL_CURRENT("channel_current"),
        ZC_TAB_TAG("zc_tab_tag"),
        ZC_DETAIL("zc_detail"),
        ZC_PROJECT_DETAIL("zc_project_detail"),
        ZC("zc"),
        CMS("cms"),
        CMS_TAB_LIST("cms_tab_list"),
        SPECIAL_RETURN_LLC("special_return_llc"),
        SPECIAL_TOPIC("specialTopic"),
        SPECIAL_TOPIC_NO_TOKEN("specialTopicNoToken"),
        SPECIAL_INVITE_FRIENDS("invite_friends"),
        TIPS_LLC("tips_llc"),
        REMINDER_LLC("reminder_llc"),
        TIPS_ZC("tips_zc"),
        REMINDER_ZC("reminder_zc"),
        FEEDBACK_PAGE("feedback_page"),
        BARCODE_PAGE("barcode_page"),
        MY_BANK_CARD_PAGE("my_bank_card_page"),
        CASH_FLOW_PAGE("cash_flow_page"),
        GUIDE_PAGE("guide_page"),
        SEARCH_PAGE("search_page"),
        TRANSFER_PAGE("transfer_page"),
        SAFEY_PAGE("safey_page"),
        FUND_ACCOUNT_PAGE("fund_account_page"),
        REPAYMENT_PAGE("repayment_page"),
        INVESTMENT_PAGE("investment_page"),
        LLC_DETAIL_PAGE("llc_detail_page"),
        LLC_SUPPOET_PEOPLE_PAGE("llc_support_people_page"),
        MY_ACCOUNT_TAB_PAGE("my_account_tab_page"),
        MY_ZC_PAGE("my_zc_page"),
        ALL_FUNCTIONS("all_functions"),
        USER_COUPON("user_coupon"),
        MY_MESSAGE("my_message"),
        MY_MESSAGE_CENTER("my_message_center"),
        INVEST_MANAGE("invest_manage"),
        MALL_HOME("mall_home"),
        MALL_PERSONAL("mall_personal"),
        BACK_APP_HOME("back_app_home"),
        GUEST_SERVICE("guest_service"),
        MALL_FENG_GIFT_SHOP("mall_feng_gift_shop"),
        MALL_FENG_BOON("mall_feng_boon"),
        RECHARGE_PAGE("recharge_page"),
        FHY_DETAIL("fhy_detail_page"),
        MY_INVESTMENT_DETAIL("my_investment_detail"),
        FUND_CALENDAR("fund_calendar"),
        INSURANCE_DETAIL("insurance_detail"),
        INSURANCE_LIST("insurance_list"),
        /**
         * Keys are not always derived from the constant name. FUND_FRAG's key, for instance, is
         * "appFundChannel", so look a key up by its constant rather than guessing it from the
         * name.
         */
        FUND_FRAG("appFundChannel"),
        MY_INS_CURRENT("my_ins_current"),
        FUND_LIST("appFundList"),
        FUND_SPECIAL("appFundSpecial"),
        FUND_DETAIL("appFundDetail"),
        FUND_CENTER("appFundPersonal"),
        FUND_NEWS_LIST("appFundNewsList"),
        FUND_SEARCH("appFundSearch"),
        APP_REGISTER("app_register"),
        APP_ACCOUNT("app_account"),
        APP_BZX_ADVICE_LIST("app_bzx_advice_list"),
        APP_BZX_ANSWER_LIST("app_bzx_answer_list"),
        APP_AUTHENTICATION("app_authentication"),
        APP_FUND_MY_PLAN_LIST("app_fund_my_plan_list"),
        PROJECT("project"),
        APP_CURRENT_DETAIL("app_cuurent_detail"),
        APP_BZX_HOME("app_bzx_home"),
        APP_DRAWER_LIST("app_drawer_list"),
        APP_CONVEY_DETIAL("app_convey_detail"),
        APP_INSURANCE_BUY("app_insurance_buy"),
        LOAN_RECOMMOND("loan_recommand"),
        APP_STOCK_HOME("app_stock_home"),
        APP_STOCK_MARKET_MORE("app_stock_market_more"),
        APP_STOCK_ETF_TOPIC("app_stock_etf_topic"),
        APP_STOCK_MARKET_DETAIL("app_stock_market_detail"),
        APP_STOCK_SEARCH("app_stock_search"),
        APP_STOCK_OPTIONAL("app_stock_optional"),
        APP_STOCK_SIM_TRADE("app_sim_stock_trade"),
        APP_STOCK_TRADE("app_stock_trade"),
        APP_STOCK_CENTER_DETAIL("app_stock_center_detail"),
        APP_STOCK_PLACE_ORDER("app_stock_place_order"),
        REPAYMENT_DETAIL("repayment_detail"),
        STATIC_INVETST("static_invest"),
        STATIC_CONVEYINVEST("static_conveyinvest"),
        APP_FUND_PLAN_AVA_LIST("app_fund_plan_list"),
        APP_ADD_FUND_RANKING("app_fund_ranking"),
        APP_COUPON_CENTER("app_coupon_center"),
        APP_FUND_TRANSACTION("app_fund_transaction"),
        FBLFICC_FIXED_INCOME_LIST("fblficc_fixed_income_list"),
        FBLFICC_FIXED_INCOME_DETAIL("fblficc_fixed_income_detail"),
        FBLFICC_FIXED_INCOME_PERSONAL_CENTER("fblficc_fixed_income_personal_center"),
        FBLFICC_FIXED_INCOME_TRADE("fblficc_fixed_income_trade"),
        FBLFICC_FIXED_INCOME_ACCOUNT("fblficc_fixed_income_account"),
        APP_FUND_STRATEGY_DETAIL("app_fund_strategy_detail"),
        APP_DRAWER_HOME("AppDrawerHome"),
        GARVIFEN_INFINANCE_LIST("garvifen_infinance_list"),
        GARVIFEN_INCFINANCE_DETAIL("garvifen_incfinance_detail"),
        GARVIFEN_APP_ASSET_DETAIL("garvifen_app_asset_detail"),
        GARVIFEN_WD_INVEST_LIST("garvifen_wd_invest_list"),
        GARVIFEN_INC_FINANCE_INVEST_RECORD("garvifen_inc_finance_invest_record"),

        REACT_CONTAINER("react_container"),
        FINANCES_ABROAD_HOME("finances_abroad_home"),
        CONSUMER_CREDIT_LIST("consumer_credit_list"),
        CONSUMER_CREDIT_DETAIL("consumer_credit_detail"),
        GARVIFEN_WD_CONVERY_FINANCE_DETAIL("garvifen_wd_convery_finance_detail"),
        GARVIFEN_WD_PEPAYMENT_PLAN("garvifen_wd_repayment_plan"),
        GARVIFEN_FD_CASH_DETAIL("FDCashDetail"),

        /**
         * The type parseRoute leaves in place when the route is empty, is an H5 path or matches no
         * branch.
         */
        UNKNOWN("unknown"),;

        PageType(String key) {
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }

        /**
         * Set once in the constructor, and no shown code changes it afterwards.
         */
        private String key;

    }
}
