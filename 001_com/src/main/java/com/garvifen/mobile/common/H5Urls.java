/*
 * Builds the absolute addresses of the app's mobile H5 pages by appending fixed relative paths,
 * and sometimes caller-supplied ids or query values, to one base domain. The base comes from
 * ApiRequest through the application instance. It is fetched again on every call, so the results
 * track whatever domain is current. Callers get the shared instance and then call a getter. The
 * static openWebPage helper takes any of these addresses and shows it in the in-app web activity
 * as an ordinary page.
 */
package com.garvifen.mobile.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;

public class H5Urls {

  /**
   * A whole query string starting with '?', so it can only be appended to an address that has no
   * query part yet.
   */
  public static final String REQUIRE_TOKEN_SUFFIX = "?requireToken=1";

  /**
   * Lazily created singleton. The class has no fields of its own, so the instance carries no state
   * besides its identity.
   */
  private static H5Urls instance;

  /**
   * Creates the instance on first use. There is no locking, so two threads racing here could each
   * build one, which is harmless because the object is stateless.
   */
  public static H5Urls getInstance() {
    if (instance == null) {
      instance = new H5Urls();
    }
    return instance;
  }

  public String getBaseUrl() {
    return ApiRequest.getBaseMobileH5Domain(App.getInstance());
  }

  // about
  public String getAboutUrl() {
    return getBaseUrl() + "about";
  }

  public String getSecurityUrl() {
    return getBaseUrl() + "h5/static/about/security";
  }

  // user center
  public String getInviteFriendsUrl() {
    return getBaseUrl() + "inviteFriends";
  }

  public String getAllFunctionsUrl() {
    return getBaseUrl() + "allFunctions";
  }

  public String getCouponUrl() {
    return getBaseUrl() + "coupon";
  }
  public String getMessageUrl() {
    return getBaseUrl() + "myMessage";
  }

  public String getInvestManageUrl() {
    return getBaseUrl() + "investManage";
  }

  public String getPushSettingUrl() {
    return getBaseUrl() + "pushSetting";
  }

  // guide
  public String getGuideLlcUrl() {
    return getBaseUrl() + "guide/llc";
  }

  // service
  public String getServiceJrUrl() {
    return getBaseUrl() + "service/jr";
  }

  /**
   * The code is appended exactly as given, with no encoding or null check. For example, code "jr"
   * yields the same address as getServiceJrUrl.
   */
  public String getServiceUrl(String code) {
    return getBaseUrl() + "service/" + code;
  }

  // barcode
  public String getBarcodeUrl() {
    return getBaseUrl() + "barcode";
  }

  // help
  public String getFeedbackUrl() {
    return getBaseUrl() + "re/help/feedback";
  }

  // search
  public String getSearchUrl() {
    return getBaseUrl() + "search";
  }

  // account
  public String getAccountUrl() {
    return getBaseUrl() + "account";
  }
  public String getFundAccountUrl() {
    return getBaseUrl() + "account/fundaccount";
  }

  public String getBankCardUrl() {
    return getBaseUrl() + "account/bankcard";
  }

  public String getRechargeUrl() {
    return getBaseUrl() + "account/recharge";
  }

  public String getWithdrawUrl() {
    return getBaseUrl() + "account/withdraw";
  }

  public String getAccountInvestUrl() {
    return getBaseUrl() + "account/invest";
  }

  /**
   * These five investment getters differ only in the type query value. The financing list getters
   * further down use the same values under a different path.
   */
  public String getCxInvestUrl() {
    return getBaseUrl() + "account/invest?type=FENG_CX";
  }

  public String getRtInvestUrl() {
    return getBaseUrl() + "account/invest?type=FENG_RT";
  }

  public String getYyInvestUrl() {
    return getBaseUrl() + "account/invest?type=FENG_YY";
  }

  public String getZqInvestUrl() {
    return getBaseUrl() + "account/invest?type=FENG_ZQ";
  }

  public String getDqInvestUrl() {
    return getBaseUrl() + "account/invest?type=FENG_DQ";
  }

  /**
   * Both ids become consecutive path segments. For example, loanId "L1" and repaymentId "R9" give
   * base + "repayment/L1/R9".
   */
  public String getRepaymentUrl(String loanId, String repaymentId) {
    return getBaseUrl() + "repayment/" + loanId + "/" + repaymentId;
  }

  public String getFundsUrl() {
    return getBaseUrl() + "account/funds";
  }

  public String getCashflowUrl() {
    return getBaseUrl() + "account/cashflow";
  }

  public String getMyZcUrl() {
    return getBaseUrl() + "myZc";
  }

  /**
   * The tab is chosen by the fragment after '#', so all three tab addresses share the path
   * account/zc.
   */
  public String getZcUpTabUrl() {
    return getBaseUrl() + "account/zc#tab-up";
  }

  public String getZcFollowTabUrl() {
    return getBaseUrl() + "account/zc#tab-follow";
  }

  public String getZcInitiateTabUrl() {
    return getBaseUrl() + "account/zc#tab-initiate";
  }

  // financing
  public String getFinancingUrl() {
    return getBaseUrl() + "financing";
  }

  public String getFinancingCxListUrl() {
    return getBaseUrl() + "financing/list?type=FENG_CX";
  }

  public String getFinancingRtListUrl() {
    return getBaseUrl() + "financing/list?type=FENG_RT";
  }

  public String getFinancingYyListUrl() {
    return getBaseUrl() + "financing/list?type=FENG_YY";
  }

  public String getFinancingZqListUrl() {
    return getBaseUrl() + "financing/list?type=FENG_ZQ";
  }
  public String getNewUserFinancingListUrl() {
    return getBaseUrl() + "financing/list?type=FOR_NEW_USER";
  }

  public String getFinancingDqListUrl() {
    return getBaseUrl() + "financing/list?type=FENG_DQ";
  }

  public String getLoanUrl(String loanId) {
    return getBaseUrl() + "financing/loan/" + loanId;
  }

  public String getLoanInvestsUrl(String loanId) {
    // The address ends in an empty fragment, a bare '#', after "/invests".
    return getBaseUrl() + "financing/loan/" + loanId + "/invests#";
  }

  // zc
  public String getZcListUrl() {
    return getBaseUrl() + "zc";
  }

  public String getZcTagUrl(String tag) {
    return getBaseUrl() + "zc/tag/" + tag;
  }

  public String getZcItemUrl(String id) {
    return getBaseUrl() + "zc/" + id;
  }

  public String getZcDetailsUrl(String id) {
    return getBaseUrl() + "zc/details/" + id;
  }

  // cms
  public String getCmsUrl() {
    return getBaseUrl() + "cms";
  }

  public String getCmsNewUrl() {
    return getBaseUrl() + "cms/new";
  }

  public String getCmsMediaUrl() {
    return getBaseUrl() + "cms/media";
  }

  /**
   * The argument is treated as a path below cms/p/ and appended unencoded, so any slashes in it
   * add more segments.
   */
  public String getCmsPageUrl(String url) {
    return getBaseUrl() + "cms/p/" + url;
  }


  //专题路径
  public String getSpecialTopicUrl(String topicName) {
    return getBaseUrl() + "specialTopic/" + topicName;
  }

  //专题路径-无token
  public String getSpecialTopicNoTokenUrl(String topicName) {
    // Unlike getSpecialTopicUrl, this returns only a relative path with no base domain in front.
    return "SpecialTopicNoToken/" + topicName;
  }

  //新人封装相关路径
  public String getNewUserFinancingPath() {
    // Relative path only. It matches the suffix that getNewUserFinancingListUrl appends to the
    // base.
    return "financing/list?type=FOR_NEW_USER";
  }

  //土豪榜
  public String getTuhaoRankUrl() {
    return getBaseUrl() + "h5/specialTopic/rank/tuhao";
  }

  //注册榜
  public String getRegisterRankUrl() {
    return getBaseUrl() + "h5/specialTopic/rank/register";
  }

  //投标月榜
  public String getMonthRankUrl() {
    return getBaseUrl() + "h5/specialTopic/rank/month";
  }

  //超级赢家
  public String getSuperRankUrl() {
    return getBaseUrl() + "h5/specialTopic/rank/super";
  }

  //新手直投专区介绍
  public String getNewDirectIntroUrl() {
    return getBaseUrl() + "h5/static/intro/new-direct";
  }

  public String getFengNewIntroUrl() {
    return getBaseUrl() + "h5/static/intro/fengnew";
  }

  public String getZhaizhuanSpecialUrl() {
    return getBaseUrl() + "re/special/cms/201703-h5-zhaizhuan";
  }

  public String getFengbbIntroUrl() {
    return getBaseUrl() + "h5/static/intro/fengbb";
  }
  public String getFengyyIntroUrl() {
    return getBaseUrl() + "h5/static/intro/fengyy";
  }
  public String getFengrtIntroUrl() {
    return getBaseUrl() + "h5/static/intro/fengrt";
  }

 public String getTransferIntroUrl() {
    return getBaseUrl() + "h5/static/intro/transfer";
  }

  /**
   * Returns exactly the same address as getFengNewIntroUrl.
   */
  public String getFengNewIntroAltUrl() {
    return getBaseUrl() + "h5/static/intro/fengnew";
  }

  //力量板块
  public String getStrengthAboutUrl() {
    return getBaseUrl() + "h5/static/about/strength";
  }
  //邀请
  public String getInviteUrl() {
    return getBaseUrl() + "h5/invite";
  }

  /**
   * Returns exactly the same address as getNewDirectIntroUrl.
   */
  public String getNewDirectIntroAltUrl() {
    return getBaseUrl() + "h5/static/intro/new-direct";
  }

  //周末赚
  public String getWeekendEarnUrl() {
    return getBaseUrl() + "h5/weekend/channel/earn";
  }

  public String getZzsmySpecialUrl() {
    return getBaseUrl() + "re/special/cms/201703-h5-20170321zzsmy";
  }

  public String getNewHelpUrl() {
    // The page title is read from the app's string resources at call time, so it follows the
    // current locale. It is appended as-is, with no URL encoding.
    return getBaseUrl() + "mall/new-help?pagetitle=" + App.getInstance().getString(R.string.mall_menu_newer_help);
  }

  public String getEarnPointUrl() {
    return getBaseUrl() + "mall/earn-point";
  }

  public String getHelpQuestionListUrl() {
    return getBaseUrl() + "re/help/questionList/b7764a5e-e8db-4bff-a611-948d3c028120";
  }

  public String getMemberBenefitsUrl() {
    return getBaseUrl() + "re/special/2016/11/memberBenefits";
  }

  public String getLaxinSpecialUrl() {
    return getBaseUrl() + "re/special/cms/201611-h5-fuwuhaolaxin";
  }

  public String getHelpCenterUrl() {
    // Same pattern as getNewHelpUrl: the localized title resource becomes the unencoded pagetitle
    // query value.
    return getBaseUrl() + "re/help/home?pagetitle=" + App.getInstance().getString(R.string.func_help_center);
  }

  public String getCurrentFaqUrl() {
    return getBaseUrl() + "h5/loan/current-faq";
  }

  public String getDisclaimerUrl() {
    return getBaseUrl() + "h5/risk-agreement/disclaimer";
  }

  public String getInsuranceFaqUrl() {
    return getBaseUrl() + "h5/static/insurance/faq";
  }

  public String getInsuranceProductDescUrl(String cardType) {
    return getBaseUrl() + "h5/insurance/productDesc/" + cardType;
  }

  public String getMallProductUrl(String productId) {
    return getBaseUrl() + "mall/product/detail/" + productId;
  }

  public String getMallOrderUrl(String orderId) {
    return getBaseUrl() + "mall/order/detail/" + orderId;
  }
  public String getMallOrderConfirmUrl(String orderId) {
    return getBaseUrl() + "mall/orderConfirm/" + orderId;
  }

  public String getInsuranceTipsUrl() {
    return getBaseUrl() + "re/special/2016/07/insuranceTips/home";
  }

  public String getRebateCouponsUrl() {
    return getBaseUrl() + "h5/user/coupons/REBATE";
  }

  public String getInterestCouponsUrl() {
    return getBaseUrl() + "h5/user/coupons/INTEREST";
  }

  public String getCurrentCouponsUrl() {
    return getBaseUrl() + "h5/user/current-coupons";
  }

  public String getAmuletCouponsUrl() {
    return getBaseUrl() + "h5/user/coupons/AMULET";
  }

  public String getChangeCouponCardUrl() {
    return getBaseUrl() + "h5/user/changeCouponCard";
  }

  public String getLittlePainterActivityDescUrl() {
    return getBaseUrl() + "special/little-painter/activity-desc";
  }

  public String getLittlePainterRuleUrl() {
    return getBaseUrl() + "special/little-painter/activity-rule";
  }

  public String getLittlePainterAwardsUrl() {
    return getBaseUrl() + "special/little-painter/awards";
  }

  public String getLittlePainterAgreementUrl() {
    return getBaseUrl() + "special/little-painter/agreement";
  }

  public String getXiaohuajiaAwardsUrl() {
    return getBaseUrl() + "re/special/2016/06/xiaohuajia/awards";
  }

  public String getXiaohuajiaCms1Url() {
    return getBaseUrl() + "re/special/cms/201608-h5-zwxhj1";
  }

  public String getXiaohuajiaCms2Url() {
    return getBaseUrl() + "re/special/cms/201608-h5-zwxhj2";
  }

  public String getXiaohuajiaCms3Url() {
    return getBaseUrl() + "re/special/cms/201608-h5-zwxhj3";
  }

  public String getXiaohuajiaRuleUrl() {
    return getBaseUrl() + "re/special/2016/06/xiaohuajia/rule";
  }

  public String getXiaohuajiaIntroduceUrl() {
    return getBaseUrl() + "re/special/2016/06/xiaohuajia/introduce";
  }

  public String getXiaohuajiaHomeUrl() {
    // The "{projectId}" text is returned literally, and nothing in this method fills it in.
    return getBaseUrl() + "re/special/2016/06/xiaohuajia/home/{projectId}";
  }

  public String getLittlePainterOrderUrl(String orderId) {
    // The order id is handed to Formatter.formatLocale as the sole argument for the %1$s slot in
    // the path pattern.
    return getBaseUrl() + Formatter.formatLocale("re/special/2016/08/littlePainterOrder/%1$s", new Object[]{orderId});
  }

  public String getInviteLinkUrl() {
    return getBaseUrl() + "h5/invite-link";
  }

  public String getCurrentBuyUrl(String productId) {
    return getBaseUrl() + Formatter.formatLocale("h5/current/buyBridge/%1$s?buyAmount", new Object[]{productId});
  }

  public String getCurrentBuyAmountUrl(String productId, String buyAmount) {
    // The buy amount is concatenated into the pattern before formatting, while productId goes
    // through the %1$s slot. For example, productId "P1" and amount "100" give base +
    // "h5/current/buyBridge/P1?buyAmount=100".
    return getBaseUrl() + Formatter.formatLocale("h5/current/buyBridge/%1$s?buyAmount="+buyAmount, new Object[]{productId});
  }

  public String getExperienceMoneyDetailUrl(String loanId) {
    return getBaseUrl() + "re/experienceMoney/detail?loanid=" + loanId;
  }

  public String getExperienceMoneyDescUrl() {
    return getBaseUrl() + "re/experienceMoney/desc";
  }

  public String getCurrentTurnUrl(String productId) {
    // productId is passed as a query value rather than as a path segment, and it is not encoded.
    return getBaseUrl() + "h5/current/current-turn?productId=" + productId;
  }

  public String getCurrentProductDescUrl(String productId) {
    return getBaseUrl() + "h5/current/productDesc/" + productId;
  }

  public String getCurrentFaqStaticUrl() {
    return getBaseUrl() + "h5/static/current/faq";
  }

  public String getReBaseUrl() {
    return getBaseUrl() + "re/";
  }

  public String getContractTemplateUrl() {
    return getBaseUrl() + "api/v2/contract/template/88888888/";
  }

  public String getRiskAssessUrl(String from) {
    return getBaseUrl() + "cn/re/riskAssess/home?from=" + from;
  }

  /**
   * Opens the generated activity class WebInfo_ with type code 102 (TYPE_NORMAL_WEBPAGE). That
   * type has no fixed URL of its own, so the page to show travels in the url extra and its heading
   * in the title extra. The extra keys are spelled "inofo" and must match exactly what the
   * activity reads.
   */
  public static void openWebPage( Context context, String url, String title) {
    Intent intent = new Intent(context, WebInfo_.class );
    intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
    intent.putExtra("webview_inofo_url", url);
    intent.putExtra("webview_inofo_title", title);
    context.startActivity(intent);
  }

  public String getRegisterSuccessTaskUrl() {
    return getBaseUrl() + "re/account/new-user-task/success/register";
  }

  public String getPptPageUrl(){
    return getBaseUrl() + "re/special/2016/06/pppage/PTSL";
  }

  public String getInvestSuccessUrl(String investId, String prizeType, String couponId) {
    // The query is attached to the id only when couponId is non-empty. For example, investId "42",
    // prizeType "A" and couponId "7" give base +
    // "re/loan/investSuccess/42?prizeType=A&couponId=7". A null or empty couponId gives just base
    // + "re/loan/investSuccess/42", and prizeType is then ignored.
    if (!TextUtils.isEmpty(couponId)) {
      investId += "?prizeType=" + prizeType + "&couponId=" + couponId;
    }
    return getBaseUrl() + "re/loan/investSuccess/" + investId;
  }

  public String getWdInvestSuccessUrl(String investId, String prizeType, String couponId) {
    // Same rule as getInvestSuccessUrl, but under the re/wd/ path.
    if (!TextUtils.isEmpty(couponId)) {
      investId += "?prizeType=" + prizeType + "&couponId=" + couponId;
    }
    return getBaseUrl() + "re/wd/investSuccess/" + investId;
  }

  public String getFundUrl(){
    return getBaseUrl() + "re/fund/";
  }

  /** The introduction of an insurance current product: its product description page. */
  public String getInsuranceCurrentIntroUrl(String productId) {
    return getCurrentProductDescUrl(productId);
  }

  /** The success page of an investment in a transferred (WD) loan. */
  public String buildInvestSuccessUrl(String investId, String prizeType, String couponId) {
    return getWdInvestSuccessUrl(investId, prizeType, couponId);
  }
}
