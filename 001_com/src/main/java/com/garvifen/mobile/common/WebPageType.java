/*
 * Lists the kinds of web page the app's web screen can show. Each kind pairs a numeric code, which
 * is what travels in intents, with a title string resource and an optional fixed address. fromCode
 * turns a received code back into a constant through a static map that is filled on first lookup.
 * Unmatched codes fall back to TYPE_UNKNOWN. Kinds with an empty address expect the real URL to
 * arrive separately, as openWebPage in H5Urls supplies it.
 */
package com.garvifen.mobile.common;

import com.garvifen.mobile.R;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *   webView的页面类型
 * </pre>
 */
public enum WebPageType {
  /**
   * Constants 1 to 23 carry their page address inside the enum. Most are fixed absolute URLs that
   * do not change with the H5 base domain.
   */
  TYPE_FNEGJR(1, R.string.title_nav_logo, "http://app.platform.example/public/dist/page/indexandsafe/jr.html"),
  TYPE_LLT(2, R.string.title_nav_money, "http://app.platform.example/public/dist/page/indexandsafe/llc.html"),
  TYPE_AZC(3, R.string.title_nav_funding, "http://app.platform.example/public/dist/page/indexandsafe/zc.html"),
  TYPE_AQBZ(4, R.string.title_nav_securty, "https://m.platform.example/h5/static/about/security"),
  TYPE_ZJTGXY(5, R.string.title_nav_logo, "http://app.platform.example/public/dist/page/zjtuoguanxy.html"),
  TYPE_REGISTER_AGGERMENT(6, R.string.title_nav_logo, "http://app.platform.example/register_agreement.html"),
  TYPE_USER_BIND_AGGERMENT(7, R.string.title_nav_logo, "http://app.platform.example/bind_agreement.html"),
  TYPE_OPERATION_LLC(8, R.string.title_nav_operation_llc, "http://app.platform.example/public/dist/page/indexandsafe/llcgl.html"),
  TYPE_OPERATION_ZC(9, R.string.title_nav_operation_zc, "http://app.platform.example/public/dist/page/indexandsafe/zcgl.html"),
  TYPE_OPERATION_TRANS(10, R.string.title_nav_operation_trans, "http://app.platform.example/public/dist/page/indexandsafe/zqgl.html"),
  TYPE_WITHDRAW_DETAIL(11, R.string.title_nav_withdraw_detail, "http://m.platform.example/h5/static/withdraw/withdrawdes"),
  /**
   * Built from the H5 base when the enum class initializes. The address is therefore frozen at
   * that moment and needs the App instance to exist already, because getBaseUrl reads it.
   */
  TYPE_BONUS_DETAIL(12, R.string.title_nav_bonus_detail, H5Urls.getInstance().getBaseUrl() + "h5/static/coupon/rule"),
  TYPE_REGISTER(13, R.string.title_nav_oper_register, "http://app.platform.example/public/dist/apk/res/help/zhuce.html"),
  TYPE_BIND(14, R.string.title_nav_oper_bind, "http://app.platform.example/public/dist/apk/res/help/bangka.html"),
  TYPE_DEPOSITE(15, R.string.title_nav_oper_deposite, "http://app.platform.example/public/dist/apk/res/help/chongzhi.html"),
  TYPE_LLC(16, R.string.title_nav_oper_llc, "http://app.platform.example/public/dist/apk/res/help/gmlc.html"),
  TYPE_FUNDING(17, R.string.title_nav_oper_funding, "http://app.platform.example/public/dist/apk/res/help/gmzc.html"),
  TYPE_TRANSFER(18, R.string.title_nav_oper_transfer, "http://app.platform.example/public/dist/apk/res/help/zqzr.html"),
  TYPE_WITHDRAW(19, R.string.title_nav_oper_withdraw, "http://app.platform.example/public/dist/apk/res/help/tixian.html"),
  TYPE_CHANGE_CARD(20, R.string.title_nav_oper_change_card, "https://m.platform.example/h5/upay/change-card-instruction?status="),
  TYPE_BONUS_INTREST_DETAIL(21, R.string.title_nav_intrest_bonus_detail, "https://testwx.platform.example/h5/static/coupon/interest-rule"),
  TYPE_INVITE_ACTIVITY_RULE(22, R.string.label_invite_activity_rule, H5Urls.getInstance().getBaseUrl() + "h5/static/invite/rule-new"),
  TYPE_CONVERSION_RULE(23, R.string.title_right_conversion_rule, H5Urls.getInstance().getBaseUrl() + "h5/static/coupon/change-card-rule"),
  /**
   * From code 101 on, the address is empty, so the caller has to provide the page URL itself.
   */
  TYPE_SPECIAL_WEBPAGE(101, R.string.title_nav_logo, ""),
  TYPE_NORMAL_WEBPAGE(102, R.string.title_nav_logo, ""),
  TYPE_LAON_DETAIL_CORPERATION(103, R.string.title_nav_loan_detail_corperation, ""),
  TYPE_LAON_DETAIL_INFO(104, R.string.title_nav_loan_detail_info, ""),

  TYPE_SPECIAL_TOPIC_NO_TOKEN_WEBPAGE(105, R.string.title_nav_logo, ""),
  TYPE_INVITE_FRIENDS(106, R.string.label_invite_friends, ""),
  TYPE_CHANNEL_ITEM_DESCRIPTION(107, R.string.label_channel_item_desc_title, ""),
  TYPE_LOAN_AGREEMENT(108, R.string.title_nav_laon_agreement, ""),
  TYPE_LOAN_OTHER_INFO(109, R.string.title_loan_other_info, ""),
  TYPE_LOAN_TRANSFER_AGREEMENT(110, R.string.title_nav_laon_transfer_agreement, ""),
  TYPE_CURRENT_EXPLAIN(111, R.string.title_nav_current_explain, ""),
  TYPE_CURRENT_AGREEMENT(112, R.string.title_nav_current_agreement,""),
  TYPE_INSURANCE_RISK_ASSESSMENT(113,R.string.title_nav_insurance_risk_assessment,""),
  TYPE_FUND_BUY_FEE_DES(114,R.string.title_nav_fund_buy_fee,""),
  TYPE_FUND_DETAIL_MANAGER(115,R.string.title_nav_fund_manager,""),
  TYPE_FUND_DETAIL_COMPANY(116,R.string.title_nav_fund_detail_company,""),
  TYPE_FUND_DETAIL_NEWS(117,R.string.title_nav_fund_detail_news,""),
  TYPE_INS_CURRENT_PRODUCT_DES(118,R.string.title_nav_ins_current_pro_des,""),
  TYPE_INS_CURRENT_PRODUCT_QUESTION(119,R.string.title_nav_ins_current_pro_qustion,""),
  TYPE_INS_CURRENT_PRODUCT_CONTRACT(120,R.string.title_nav_ins_current_pro_contract,""),
  TYPE_FUND_BUY_RIGHT(121,R.string.fund_buy_right_title,""),
  TYPE_FUND_DETAIL_QUASTIONS(122,R.string.title_nav_ins_current_pro_qustion,""),
  TYPE_BIND_CARD_SUCCESS(123,R.string.title_nav_bind_card_success,""),
  TYPE_REGISTER_SUCCESS(124,R.string.title_register_success,""),
  TYPE_BIND_ACCOUNT_SUCCESS(125, R.string.title_nav_bind_upayment, ""),
  TYPE_FUND_BUY_PLAN_CONTRACT(126,R.string.fund_buy_plan_contract_title,""),
  TYPE_FUND_SELL_DES(127,R.string.fund_sell_des_title,""),
  TYPE_FUND_CHANGE_CARD(128,R.string.fund_change_card_alert_title,""),
  TYPE_FUND_TRANSFORM_RULE(129, R.string.title_nav_fund_transform_rule, ""),


  /**
   * Returned by fromCode for any code that no other constant has. Its own code, 404, maps back to
   * it as well.
   */
  TYPE_UNKNOWN(404, R.string.title_nav_logo, "");

  private int code;
  private int titleResId;
  private String url;
  /**
   * Lookup cache from code to constant, filled by fromCode rather than at class load. It is
   * package-visible and has no synchronization.
   */
  static Map<Integer, WebPageType> codeMap = new HashMap<Integer, WebPageType>();

    WebPageType(int code, int titleResId, String url) {
    this.code = code;
    this.titleResId = titleResId;
    this.url = url;
  }

  public int getCode() {
    return this.code;
  }

  public int getTitleResId() {
    return this.titleResId;
  }

  public String getUrl() {
    return this.url;
  }

  /**
   * Because codes are unique, the map reaches the size of values() after the first fill, and later
   * calls skip the loop. For example, fromCode(102) returns TYPE_NORMAL_WEBPAGE.
   */
  public static WebPageType fromCode(int aCode) {
    WebPageType[] ws = WebPageType.values();

    // Refills when the map is empty or its size differs from the number of constants. If two
    // constants ever shared a code, the later one would overwrite the earlier, the sizes would
    // never match, and the map would be rebuilt on every call.
    if (codeMap.isEmpty() || ws.length != codeMap.size()) {
      for (WebPageType w : ws) {
        codeMap.put(w.getCode(), w);
      }
    }
    WebPageType w = codeMap.get(aCode);
    // An unknown code, such as 0, yields TYPE_UNKNOWN rather than null, so callers never receive
    // null from this method.
    return w == null ? TYPE_UNKNOWN : w;
  }
}
