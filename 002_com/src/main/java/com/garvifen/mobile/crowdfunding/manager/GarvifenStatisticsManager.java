/*
 * Defines the string keys used to report analytics events and page views, and sends those keys to
 * UmsProviderUtils.onEvent together with the application context taken from AppContext. Besides
 * plain click reporting, it times each API call from start to view render. statisticsApiStartEvent
 * looks up the page's UmsAopParam in UmsParamManager and saves the current millisecond time in
 * AppPreferences under a key derived from the API path. statisticsViewRenderEvent later reads that
 * time back, reports the elapsed milliseconds under the page's view-render event key and resets
 * the stored value to 0. Both calls need the page to be registered in UmsParamManager, and the
 * start call must come before the render call for the same page and API path.
 */
package com.garvifen.mobile.crowdfunding.manager;

import android.content.Context;
import android.text.TextUtils;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.framework.lib.host_interact.UmsProviderUtils;
import com.garvifen.framework.lib.util.AppContext;
import com.garvifen.mobile.crowdfunding.widget.AppPreferences;

/**
 * Every member is static and the class holds no mutable fields, so nothing here keeps state
 * between calls. The timing start value lives in AppPreferences, and the disabled flag and trace
 * id live in the UmsAopParam objects handed out by UmsParamManager. The class can be used without
 * creating an instance, and its only per-call inputs are the method arguments.
 */
public class GarvifenStatisticsManager {

    /**
     * Log tag used by every Logger2 call in this class, so filtering on it shows the whole
     * timing trace from start to view render.
     */
    public static final String TAG = "GarvifenStatisticsManager";

    /**
     * 统计字段Keys ----------------直接展示列表---------------------
     */
    public static final String btn_llc                             = "btn_llc";
    /**
     * The trailing Chinese notes in this table only label the keys. The string value is what
     * reaches UmsProviderUtils.onEvent when a constant is given to statisticsEvent. Renaming a
     * field only affects Java code, but editing a value changes the event id that gets reported.
     */
    public static final String btn_tv_publication                  = "btn_tv_publication";    // 精彩回顾
    public static final String btn_bravo                           = "btn_bravo";
    public static final String btn_zc                              = "btn_zc";
    /**
     * The value of each of these button keys matches its field name exactly. A search for the
     * string in the codebase therefore finds the constant as well as any literal uses of the same
     * text.
     */
    public static final String btn_recharge                        = "btn_recharge";          // 充值
    public static final String btn_withdraw                        = "btn_withdraw";          // 提现
    public static final String btn_register                        = "btn_register";          // 注册
    public static final String btn_login                           = "btn_login";
    public static final String btn_favorite                        = "btn_favorite";
    public static final String btn_account                         = "btn_account";
    public static final String btn_more                            = "btn_more";
    public static final String btn_home                            = "btn_home";
    public static final String btn_invest_ac                       = "btn_invest_ac";
    public static final String btn_bind_card                       = "btn_bind_card";          // 绑卡
    public static final String btn_change_card                     = "btn_change_card";          // 变卡
    /**
     * This value keeps its mixed upper and lower case exactly as written. Java string comparison
     * is case-sensitive, so any code that checks an event id against this key has to use the same
     * spelling and case.
     */
    public static final String UMP_quickAgreement_success          = "UMP_quickAgreement_success";
    //绑卡
    public static final String event_bindcard_success              = "event_bindcard_success";
    //变卡
    public static final String event_changecard_success            = "event_changecard_success";
    //充值
    public static final String event_recharge_success              = "event_recharge_success";
    //提现
    public static final String event_withdraw_success              = "event_withdraw_success";
    //注册密码过短
    public static final String event_register_pwd_short            = "event_register_pwd_short";
    //注册密码过长
    public static final String event_register_pwd_long             = "event_register_pwd_long";
    //注册手机号已存在
    public static final String event_register_mobile_exist         = "event_register_mobile_exist";
    //注册记录密码蛾字母出错
    public static final String event_register_pwd_characterError   = "event_register_pwd_characterError";
    //注册记录密码蛾数字出错
    public static final String event_register_pwd_numberError      = "event_register_pwd_numberError";
    //注册记录验证码错误
    public static final String event_register_verificationCodeError= "event_register_verificationCodeError";
    //没有登录
    public static final String event_not_login                     = "event_not_login";
    //开户成功
    public static final String event_escrow_openSuccess              = "event_escrow_openSuccess";
    //绑卡信息有误， 证件号匹配出错
    public static final String event_escrow_idCard_matchingError              = "event_escrow_idCard_matchingError";
    //注册成功
    public static final String EVENT_REGISTER_SUCCESS                        = "event_register_success";
    //注册失败
    public static final String EVENT_REGISTER_FAILED                        = "event_register_failed";

    //登录失败
    public static final String EVENT_LOGIN_FAILED                        = "event_login_failed";

    //注册绑卡失败
    public static final String EVENT_REGISTERUPAYMENT_FAILED                        = "event_registerupayment_failed";

    //注册绑卡成功
    public static final String EVENT_REGISTERUPAYMENT_SUCCESS                        = "event_registerupayment_success";
    //加密密码失败
    public static final String EVENT_ENCRYPT_PASSWORD_FAILED                        = "event_encrypt_password_failed";



    /**
     * 用户行为逻辑关系
     */
    public static final String account_transfers  = "account_transfers";
    /**
     * The account_* keys share a prefix, so they group together when reported ids are sorted or
     * filtered by prefix. Each value equals its field name.
     */
    public static final String account_records    = "account_records";
    public static final String account_repayment_calendar    = "account_repayment_calendar";
    public static final String account_transfer_filter = "account_transfer_filter";
    /**
     * 我的账户
     */
    public static final String account_myzc = "account_myzc";
    /**
     * These values follow the account_settings_* pattern, where the segment after the prefix names
     * the screen element. They are sent unchanged, so the reported id always carries the full
     * prefix.
     */
    public static final String account_asset_overview = "account_asset_overview";
    public static final String account_my_bankcard = "account_my_bankcard";
    public static final String account_redPacket_useRuleBtn = "account_redPacket_useRuleBtn";
    public static final String account_redpoint = "account_redpoint";
    public static final String account_settings = "account_settings";
    public static final String account_settings_aboutUs_helpCenter = "account_settings_aboutUs_helpCenter";
    public static final String account_settings_about_us = "account_settings_about_us";
    public static final String account_settings_bankCard = "account_settings_bankCard";
    public static final String account_settings_change_LoginPWD = "account_settings_change_LoginPWD";
    public static final String account_settings_change_gesture = "account_settings_change_gesture";
    public static final String account_settings_check_update = "account_settings_check_update";
    public static final String account_settings_customer_service = "account_settings_customer_service";
    public static final String account_settings_exit = "account_settings_exit";
    public static final String account_settings_feedback = "account_settings_feedback";
    public static final String account_settings_fund_accout = "account_settings_fund_accout";
    public static final String account_settings_reset_fundAccountPWD = "account_settings_reset_fundAccountPWD";
    
    /**
     * This private prefix is reachable only through UMSPrefix, and no other method in the class
     * applies it. The keys statisticsEvent sends are therefore passed without the prefix unless
     * the caller wraps them in UMSPrefix first.
     */
    private static final String UMS_TOKEN = "android_";
    /**
     * TYPE_SEND_BOOT and TYPE_SEND_NOW are plain int codes 0 and 1. No method in this class reads
     * them, so their meaning comes only from the code that does.
     */
    public static final int TYPE_SEND_BOOT = 0;
    public static final int TYPE_SEND_NOW = 1;
    /**
     * This pair reuses the values 0 and 1 that TYPE_SEND_BOOT and TYPE_SEND_NOW already hold. An
     * int from one pair compares equal to the matching member of the other pair, so a value should
     * only be checked against the constants of its own pair.
     */
    public static final int TYPE_ENCRYPT_FAILED_BY_LOGIN = 0;
    public static final int TYPE_ENCRYPT_FAILED_BY_REGISTER = 1;

    /**
     * Concatenates the fixed prefix with the key. For example, UMSPrefix("btn_home") returns
     * "android_btn_home". A null argument does not throw, because Java string concatenation turns
     * it into the text "null", so the result is "android_null". An empty key returns the prefix
     * alone.
     */
    public static String UMSPrefix(String k){
        return UMS_TOKEN + k;
    }

    /**
     * 点击上报
     * 
     * @param context
     * @param id
     */
    public static void statisticsEvent(Context context, String id) {
        // The report always uses the application context from AppContext, never the context
        // argument. Calling from a short-lived Activity therefore hands it no reference to that
        // Activity.
        UmsProviderUtils.onEvent(AppContext.getInstance().getContext().getApplicationContext(), id);
    }

    /**
     * 事件统计
     * 
     * @param context Context
     * @param k 字段
     * @param acc 次数
     */
    public static void statisticsEvent(Context context, String k, String label, int acc) {
        // Like the single-key overload, this one ignores its context argument and reports through
        // the application context from AppContext. The label and the count acc are passed on
        // unchanged. Nothing here checks acc, so a zero or negative count reaches onEvent exactly
        // as given.
        UmsProviderUtils.onEvent(AppContext.getInstance().getContext().getApplicationContext(), k, label, acc);
    }

    /**
     * 用户行为逻辑关系
     */
    public static final String value_invest = "value_invest";
    /**
     * The two "value_" keys carry the same text as their field names. They belong to the group
     * with the Javadoc heading above them rather than to the page constants that follow.
     */
    public static final String value_support = "value_support";
    
    /**
     * Static nested holder with no fields beyond constants. It needs no instance of the outer
     * class, and code outside refers to its members as GarvifenStatisticsManager.Page.HOME_PAGE
     * and so on.
     */
    public static class Page{

        /**
         * Each short code's value is the lower-case form of its field name, with some exceptions.
         * FCA holds "fzq" and FCUSTEM holds "fcustom", so a search for these should use the string
         * value rather than the field name.
         */
        public static final String FBB = "fbb";
        public static final String FRT = "frt";
        public static final String FYY = "fyy";
        public static final String FCA = "fzq";
        public static final String FZQ = "fzq";
        public static final String FNU = "fnu";
        public static final String FEX = "fex";
        public static final String FINS = "fins";
        public static final String FCUSTEM = "fcustom";
        public static final String FXS = "fxs";
        public static final String FHY = "fhy";
        
        /**
         * These page names keep their field name as the value, except MAIN_INVEST, which holds
         * "page_invest". The value, not the field, is what any report carries.
         */
        public static final String HQLC_DETAIL = "hqlc_detail";
        public static final String HOME_PAGE = "home_page";
        public static final String USER_CENTER = "user_center";
        public static final String REGISTER = "register";
        public static final String LOG_IN = "log_in";
        public static final String MAIN_INVEST = "page_invest";
        public static final String FHY_DETAIL_PAGE = "fhy_detail_page";
        public static final String DQ_DETAIL_PAGE = "dq_detail_page";
        public static final String ZC_DETAIL_PAGE = "zc_detail_page";
        public static final String LLC_HQLC = "llc_hqlc";
        public static final String ZC_LIST = "zc_list";
    }

    /**
     * main_open_mask and the two mask_click_* keys form one group of keys for the mask overlay.
     * Their values equal the field names.
     */
    public static final String main_open_mask                               = "main_open_mask";
    public static final String mask_click_landingpage                       = "mask_click_landingpage";
    // 点击关闭
    public static final String mask_click_close                             = "mask_click_close";
    /**
     * Each list and noviceList click key is reported exactly as its value reads. The change and
     * detail variants are two separate ids, not one id with a label.
     */
    public static final String list_click_addalarm                          = "list_click_addalarm";
    public static final String noviceList_click_change                          = "noviceList_click_change";
    public static final String noviceList_click_detail                          = "noviceList_click_detail";
    // 新手引导的TYJ point
    public static final String novice_list_tyj_click                       = "novice_list_tyj_click";
    public static final String my_tyj_total_earning_click                       = "tyj_detail_invest_click";
    /**
     * The my_tyj_* fields below keep their field name as the value. The field just above is the
     * exception: its value starts with "tyj_detail" rather than "my_tyj_total", so searching for
     * it by field text will not find the reported id.
     */
    public static final String my_tyj_detail_invest_click                       = "my_tyj_detail_invest_click";
    public static final String my_tyj_detail_view_transaction_click                       = "my_tyj_detail_view_transaction_click";
    public static final String my_tyj_explanation_click                       = "my_tyj_explanation_click";
    public static final String my_tyj_invest_dqlc_click                       = "my_tyj_invest_dqlc_click";
    public static final String my_tyj_invest_tyj_click                       = "my_tyj_invest_tyj_click";
    public static final String my_tyj_view_details_click                       = "my_tyj_view_details_click";
    // get推送
    public static final String gt_push_service_shell = "gt_push_service_shell";
    // qq推送
    public static final String xg_push_service_shell = "xg_push_service_shell";
    // bd推送
    public static final String baidu_push_service_shell = "baidu_push_service_shell";
    /**
     * Arrival and read are two separate keys. Counting one against the other has to be done
     * wherever the events are collected, because nothing in this class links the two.
     */
    public static final String push_message_arrival = "push_message_arrival";
    public static final String push_message_read = "push_message_read";
    public static final String notify_list = "notify_list";
    /**
     * The key value contains no Chinese text. The trailing note is only a label for whoever reads
     * this table.
     */
    public static final String return_money_query = "return_money_query";// 返现查询
    public static final String page_zcdetail= "page_zcdetail";
    public static final String page_ZC= "page_ZC";
    /**
     * The numbers at the end of these alarm keys belong to the key strings themselves. They are
     * sent as part of the id, not as a separate value or count.
     */
    public static final String list_click_alarm15= "list_click_alarm15";
    public static final String list_click_alarm5= "list_click_alarm5";
    public static final String list_click_alarm30= "list_click_alarm30";
    
    /**
     * The zc_detail_* keys have the same prefix as the zcdetail_* keys two lines down, except for
     * the missing underscore. The two groups are different ids, and reports for one will not
     * include the other.
     */
    public static final String zc_detail_title= "zc_detail_title";
    public static final String zc_detail_detail= "zc_detail_detail";
    public static final String zc_detail_play= "zc_detail_play";
    public static final String zc_detail_hot= "zc_detail_hot";
    public static final String zc_detail_related= "zc_detail_related";
    
    public static final String zcdetail_image_click= "zcdetail_image_click";
    public static final String zcdetail_title_click= "zcdetail_title_click";
    
    /**
     * The values in this block equal their field names. The Chinese trailing notes only label the
     * buttons each key belongs to.
     */
    public static final String myaccount_click_invite = "myaccount_click_invite";          // 邀请好友
    public static final String invite_click_share = "invite_click_share";          // 点击分享
    public static final String myinvestment_holding_view_details = "myinvestment_holding_view_details";          // 查看持有详情
    public static final String holding_details_view_loan = "holding_details_view_loan";          // 查看借款
    public static final String holding_details_principal_tips = "holding_details_principal_tips";          // 回款单位说明
    public static final String holding_details_request_transfer = "holding_details_request_transfer";          // 申请转让


    /**
     * The transfer keys are split into list, detail and result keys. transfer_failed and
     * transfer_success are separate ids, so any failure rate has to be computed wherever the
     * events are collected.
     */
    public static final String myinvestment_transferred_view_details = "myinvestment_transferred_view_details";          // 查看转让详情
    public static final String transfer_click_events = "transfer_click_events";          // 购买转让项目
    public static final String transfer_detail_agreement = "transfer_detail_agreement";
    public static final String transfer_detail_guarantee = "transfer_detail_guarantee";
    public static final String transfer_detail_orignal_loan_detail = "transfer_detail_orignal_loan_detail";
    public static final String transfer_detail_repayment_record = "transfer_detail_repayment_record";
    /**
     * The transfer_* and buy_transfer_* pairs look alike but are different ids. A report of one is
     * never counted as the other.
     */
    public static final String transfer_failed = "transfer_failed";
    public static final String transfer_success = "transfer_success";
    public static final String buy_transfer_confirm_btn_invest = "buy_transfer_confirm_btn_invest";
    public static final String buy_transfer_failed = "buy_transfer_failed";
    public static final String buy_transfer_success = "buy_transfer_success";
    
    public static final String transferred_details_view_loan = "transferred_details_view_loan";          // 查看借款
    public static final String view_contract = "view_contract";          // 查看合约
    public static final String click_transfer_agreement = "click_transfer_agreement";          // 转让协议
    public static final String click_to_transfer = "click_to_transfer";          // 我要转让
    public static final String red_packet_list = "red_packet_list";
    
    /**
     * The channel_click_*, *list_click_detail and page_*_detai keys follow one naming pattern per
     * product code. The page values end in "detai" exactly as written, so searches must use that
     * spelling.
     */
    public static final String channel_click_fbb = "channel_click_fbb";          // 封宝宝点击
    public static final String fbblist_click_detail = "fbblist_click_detail";          // 封宝宝项目列表
    public static final String page_FBB_detai = "page_FBB_detai";          // 封宝宝详情页
    public static final String page_FRT_detai = "page_FRT_detai";          // 封如桐详情页
    public static final String channel_click_frt = "channel_click_frt";
    public static final String frtlist_click_detail = "frtlist_click_detail";          // 封如桐项目列表
    public static final String page_newUser_detai = "page_newUser_detai";          // 新手项目详情页
    public static final String channel_click_fyy = "channel_click_fyy";
    public static final String fyylist_click_detail = "fyylist_click_detail";
    public static final String page_FYY_detai = "page_FYY_detai";          // 封盈盈详情页
    public static final String channel_click_zr = "channel_click_zr";
    public static final String zrlist_click_detail = "zrlist_click_detail";          // 转让项目列表
    public static final String page_ZR_detai = "page_ZR_detai";          // 转让详情页
    // key事件
    public static final String USER_CENTER_COUPONS_CLICK= "user_center_coupons_click";
    /**
     * From here the fields use upper-case names, while the values stay lower-case. For example,
     * USER_CENTER_JJ_CLICK sends "user_center_jj_click".
     */
    public static final String USER_CENTER_JJ_CLICK= "user_center_jj_click";  //我的小金库
    public static final String HOMEPAGE_GUARANTEE_CLICK= "homepage_guarantee_click";
    public static final String HOMEPAGE_BANNER_CLICK= "homepage_banner_click";
    /**
     * The field names HOMEPAGE_LC_MROE_CLICK and HOMEPAGE_BX_MROE_CLICK differ from their values,
     * which read "more". Searching the collected data by the field name text will therefore miss
     * these events.
     */
    public static final String HOMEPAGE_LC_MROE_CLICK= "homepage_lc_more_click";
    public static final String HOMEPAGE_BX_SPECIAL_CLICK= "homepage_bx_special_click";
    public static final String HOMEPAGE_BX_MROE_CLICK= "homepage_bx_more_click";
    public static final String HOMEPAGE_TOTAL_ASSET_ONOFF_CLICK= "homepage_total_asset_onoff_click";
    public static final String HOMEPAGE_TOTAL_ASSET_CLICK= "homepage_total_asset_click";
    public static final String HOMEPAGE_MY_COUPONS_CLICK= "homepage_my_coupons_click";
    public static final String HOMEPAGE_MY_INVITATION_CLICK= "homepage_my_invitation_click";
    public static final String HOMEPAGE_MY_MESSAGE_CLICK= "homepage_my_message_click";	
    /**
     * The field name reads RIST and CLIKE, but the reported value is
     * "homepage_risk_control_click". Search for the value when looking up this event.
     */
    public static final String HOMEPAGE_RIST_CONTROL_CLIKE= "homepage_risk_control_click";	
    public static final String HOMEPAGE_FIXED_AD_CLICK= "homepage_fixed_ad_click";	
    public static final String HOMEPAGE_ALL_SERVICE_CLICK= "homepage_all_service_click";	
    public static final String HOMEPAGE_PROMOTION_ENTRY_CLICK= "homepage_promotion_entry_click";	
    public static final String HOMEPAGE_STRENGTH_CLICK= "homepage_strength_click";	
    public static final String HOMEPAGE_GARVIFEN_LOGO_CLICK= "homepage_garvifen_logo_click";	
    //股票专区
    public static final String HOMEPAGE_STOCKS_MORE_CLICK= "homepage_stocks_more_click";	
    /**
     * The stocks keys mix case inside their values, for example "China" and "ETF". These letters
     * are reported exactly as written.
     */
    public static final String HOMEPAGE_STOCKS_FEATURED_STOCKS_CLICK= "homepage_stocks_featured_stocks_click";	//精品个股
    public static final String HOMEPAGE_STOCKS_TOP_DIVIDEND_STOCKS_CLICK= "homepage_stocks_top_dividend_stocks_click";	//高分红个股
    public static final String HOMEPAGE_STOCKS_CHINA_CONCEPTS_STOCKS_CLICK= "homepage_stocks_China_concepts_stocks_click";	//中国概念股
    public static final String HOMEPAGE_STOCKS_ETF_CLICK= "homepage_stocks_ETF_click";	//ETF指数基金
    
    
    
    /**
     * The INVEST_TAB_* fields do not contain their values' words. The values are
     * "invest_fixed_ad_click", "invest_channel_click" and "invest_special_click", so a search has
     * to use those strings.
     */
    public static final String INVEST_TAB_AD_CLICK= "invest_fixed_ad_click";	
    public static final String INVEST_TAB_PRODUCT_CLICK= "invest_channel_click";	//TAB上方的产品模块
    public static final String INVEST_TAB_BANNER_CLICK= "invest_special_click";	//Banner
    
    
    
    /**
     * The lc_list_* and lc_product_* keys are flat ids. A tab switch and the tab it switched to
     * are not told apart by the key alone, so any such detail has to travel as a label through the
     * label overload.
     */
    public static final String lc_list_tab_click = "lc_list_tab_click";  //list活期，定期，转让切换
	public static final String lc_list_top_img_click = "lc_list_top_img_click";  //活期list顶部六索图
	public static final String lc_list_product_click = "lc_list_product_click";  //从活期list点击详情
    public static final String lc_product_buy_click = "lc_product_buy_click";  //从活期list页进入立即购买
    public static final String lc_product_share_click = "lc_product_share_click";
    public static final String lc_product_buy_detail_more_click = "lc_product_buy_detail_more_click";
    public static final String lc_product_buy_popup_cancel_click = "lc_product_buy_popup_cancel_click";
    public static final String lc_product_buy_popup_recharge_click = "lc_product_buy_popup_recharge_click";
    public static final String lc_product_buy_confirm_click = "lc_product_buy_confirm_click";
    public static final String lc_product_buy_error = "lc_product_buy_error";
    public static final String lc_product_buy_amount_input = "lc_product_buy_amount_input";
    public static final String lc_product_more_click = "lc_product_more_click";  //跳转更多产品
    public static final String lc_product_list_click = "lc_product_list_click";
    /**
     * The foreign asset keys use "asset" in the first id and "assets" in the rest. Each is
     * reported exactly as written.
     */
    public static final String user_center_foreign_asset_click = "user_center_foreign_asset_click";
    public static final String user_center_foreign_assets_detail_deposit_click = "user_center_foreign_assets_detail_deposit_click";
    public static final String user_center_foreign_assets_detail_withdraw_click = "user_center_foreign_assets_detail_withdraw_click";
    public static final String user_center_foreign_assets_detail_openaccount_click = "user_center_foreign_assets_detail_openaccount_click";
    public static final String user_center_asset_overview_btn= "user_center_asset_overview_btn";
    public static final String user_center_hqlc_click= "user_center_hqlc_click";
    /**
     * The page_asset_overview* keys are page ids, and the asset_overview_* keys below are button
     * ids. Both are plain strings with no prefix added by this class.
     */
    public static final String page_asset_overview= "page_asset_overview";
    public static final String page_asset_overview_total_asset= "page_asset_overview_total_asset";
    public static final String page_asset_overview_total_earning= "page_asset_overview_total_earning";
    public static final String page_asset_overview_yesterday_earning= "page_asset_overview_yesterday_earning";
    public static final String asset_overview_details= "asset_overview_details";
    public static final String asset_overview_total_asset_btn= "asset_overview_total_asset_btn";
    public static final String asset_overview_total_earning_btn= "asset_overview_total_earning_btn";
    public static final String asset_overview_total_earning_tip_btn= "asset_overview_total_earning_tip_btn";
    public static final String asset_overview_yesterday_earning_btn= "asset_overview_yesterday_earning_btn";
    public static final String asset_detail_help_btn= "asset_detail_help_btn";
    public static final String asset_overview_yesterday_earning_tip_btn= "asset_overview_yesterday_earning_tip_btn";
    public static final String asset_overview_help_btn= "asset_overview_help_btn";
    public static final String asset_overview_total_asset_bxzc_btn= "asset_overview_total_asset_bxzc_btn";
    public static final String asset_overview_total_asset_hqzc_click= "asset_overview_total_asset_hqzc_click";
    public static final String page_from_asset_overview_dqzc_to_fbb= "page_from_asset_overview_dqzc_to_fbb";
    public static final String page_from_asset_overview_hqzc_to_fhy_detail= "page_from_asset_overview_hqzc_to_fhy_detail";
    public static final String asset_detail_bxzc_tip_btn= "asset_detail_bxzc_tip_btn";               // 价值/当前总价值
    public static final String asset_detail_dqzc_tip_btn= "asset_detail_dqzc_tip_btn";               // 回款/本金/账户余额
    public static final String asset_detail_bxzc_btn= "asset_detail_bxzc_btn";
    public static final String asset_detail_dqzc_btn= "asset_detail_dqzc_btn";
    public static final String asset_detail_hqzc_btn= "asset_detail_hqzc_btn";
    public static final String asset_detail_hqzc_tab_click= "asset_detail_hqzc_tab_click";
    public static final String asset_detail_hqzc_trending_tip_click = "asset_detail_hqzc_trending_tip_click";
    public static final String asset_detail_hqzc_boost_earning_click = "asset_detail_hqzc_boost_earning_click";
    public static final String page_asset_detail_bxzc = "page_asset_detail_bxzc";
    public static final String page_asset_detail_hqzc = "page_asset_detail_hqzc";
    /**
     * The my_bx_* keys cover three tabs with a button, view-details and buy key for each. Every
     * value equals its field name.
     */
    public static final String my_bx_sold_btn= "my_bx_sold_btn";
    public static final String my_bx_processing_btn= "my_bx_processing_btn";
    public static final String my_bx_holding_btn= "my_bx_holding_btn";
    public static final String my_bx_sold_view_details_btn = "my_bx_sold_view_details_btn";
    public static final String my_bx_sold_detail_buy_btn = "my_bx_sold_detail_buy_btn";
    public static final String my_bx_processing_view_details_btn = "my_bx_processing_view_details_btn";
    public static final String my_bx_processing_detail_buy_btn = "my_bx_processing_detail_buy_btn";
    public static final String my_bx_holding_view_details_btn = "my_bx_holding_view_details_btn";
    /**
     * transaction_hqlc_tab_click sits among the my_bx keys but is a separate id. Where a constant
     * appears in this table has no effect on what is reported.
     */
    public static final String transaction_hqlc_tab_click= "transaction_hqlc_tab_click";
    public static final String my_bx_bxzc_btn= "my_bx_bxzc_btn";
    public static final String page_transaction_bxlc_purchases = "page_transaction_bxlc_purchases";

    public static final String transaction_hqlc_earnings_tab_click = "transaction_hqlc_earnings_tab_click";
    public static final String transaction_hqlc_purchases_tab_click = "transaction_hqlc_purchases_tab_click";
    public static final String transaction_hqlc_sold_tab_click = "transaction_hqlc_sold_tab_click";
    public static final String page_transaction_hqlc = "page_transaction_hqlc";
    /**
     * The repayment calendar keys include both click and tips ids. The month switch by click and
     * the month click are two separate keys.
     */
    public static final String repayment_calendar_click_date= "repayment_calendar_click_date";
    public static final String repayment_calendar_tips= "repayment_calendar_tips";
    public static final String repayment_calendar_switch_month_by_click= "repayment_calendar_switch_month_by_click";
    public static final String repayment_calendar_click_month= "repayment_calendar_click_month";
    public static final String repayment_calendar_monthly_view_btn = "repayment_calendar_monthly_view_btn";
    public static final String detail_repaymentMethod_tooltip = "detail_repaymentMethod_tooltip";
    //债权信息
    public static final String my_dq_dqzc_btn = "my_dq_dqzc_btn";
    public static final String my_dq_holding_btn = "my_dq_holding_btn";
    public static final String my_dq_transferred_btn = "my_dq_transferred_btn";
    public static final String my_dq_holding_info_btn = "my_dq_holding_info_btn";
    public static final String page_asset_detail_dqzc = "page_asset_detail_dqzc";

    public static final String page_my_dq = "page_my_dq";

    /**
     * The dqlc_detail_* keys separate choosing a welfare option from choosing none. That makes two
     * distinct ids rather than one id with a label.
     */
    public static final String dqlc_detail_amount_input = "dqlc_detail_amount_input";
    public static final String dqlc_detail_choose_welfare_btn = "dqlc_detail_choose_welfare_btn";
    public static final String dqlc_detail_enter_amount_toast = "dqlc_detail_enter_amount_toast";
    public static final String dqlc_detail_no_welfare_btn = "dqlc_detail_no_welfare_btn";
    public static final String dqlc_detail_welfare_btn = "dqlc_detail_welfare_btn";
    
    public static final String xshlist_click_detail = "xshlist_click_detail";
    /**
     * The mall and FJGiftShop keys use mixed case in their values. mall_exchangeRecord_btn is sent
     * as "mall_exchangerecord_btn", in all lower case.
     */
    public static final String page_mall = "page_mall";
    public static final String mall_myPoints_btn = "mall_myPoints_btn";
    public static final String mall_exchangeRecord_btn = "mall_exchangerecord_btn";
    public static final String mall_FJGiftShop_btn = "mall_FJGiftShop_btn";
    public static final String mall_FJGiftShop_more_btn = "mall_FJGiftShop_more_btn";
    public static final String mall_GSH_btn = "mall_GSH_btn";
    public static final String mall_GSH_more_btn = "mall_GSH_more_btn";
    public static final String mall_buyGoods_btn = "mall_buyGoods_btn";
    public static final String mall_promotedGoods = "mall_promotedGoods";
    public static final String FJGiftShop_popular_btn = "FJGiftShop_popular_btn";
    public static final String FJGiftShop_sales_btn = "FJGiftShop_sales_btn";
    public static final String FJGiftShop_points_btn = "FJGiftShop_points_btn";
    public static final String FJGiftShop_latest_btn = "FJGiftShop_latest_btn";
    public static final String FJGiftShop_allGoods = "FJGiftShop_allGoods";
   
    /**
     * The GSH_* sort keys mirror the FJGiftShop_* ones above, with popular, sales, points, latest
     * and all. Each shop has its own ids, so the counts stay apart per shop.
     */
    public static final String GSH_popular_btn = "GSH_popular_btn";
    public static final String GSH_sales_btn = "GSH_sales_btn";
    public static final String GSH_points_btn = "GSH_points_btn";
    public static final String GSH_latest_btn = "GSH_latest_btn";
    public static final String GSH_allGoods = "GSH_allGoods";
   
    
    public static final String buyGoods_allGoods = "buyGoods_allGoods";
    public static final String page_myPoints = "page_myPoints";
    public static final String page_FJGiftShop = "page_FJGiftShop";
    public static final String page_GSH = "page_GSH";
    public static final String myPoints_favorites_btn = "myPoints_favorites_btn";

    
    
    public static final String mall_GSHGoods = "mall_GSHGoods";
    public static final String myPoints_lookAround_btn = "myPoints_lookAround_btn";
    public static final String myPoints_buyGoods_btn = "myPoints_buyGoods_btn";
    public static final String myPoints_pointsDetails_btn = "myPoints_pointsDetails_btn";
    public static final String myPoints_pointsRules_btn = "myPoints_pointsRules_btn";
    public static final String page_buyGoods = "page_buyGoods";

    
    /**
     * The address management keys pair page ids with their button and error ids. The values equal
     * their field names.
     */
    public static final String addrManage_addrLimit_error= "addrManage_addrLimit_error";
    public static final String page_addrManage = "page_addrManage";
    public static final String addrManage_addNewAddr_btn = "addrManage_addNewAddr_btn";
    public static final String addrManage_edit_btn = "addrManage_edit_btn";
    public static final String addrManage_delete_btn = "addrManage_delete_btn";
    public static final String addrManage_default_btn = "addrManage_default_btn";
    public static final String page_addNewAddr = "page_addNewAddr";
    public static final String addNewAddr_confirm_btn = "addNewAddr_confirm_btn";

    public static final String addNewAddr_mobileNum_error= "addNewAddr_mobileNum_error";
    public static final String page_editAddr = "page_editAddr";
    public static final String editAddr_confirm_btn = "editAddr_confirm_btn";
    public static final String editAddr_mobileNum_error= "editAddr_mobileNum_error";

    /**
     * JJ_CHANNEL_TOP_FOUNDS_CLICK and JJ_CHANNEL_TOP_FOUNDS_MORE_CLICK send values spelled
     * "funds". The field name spelling does not appear in the reported id.
     */
    public static final String JJ_CHANNEL_AD_CLICK = "jj_channel_ad_click";
    public static final String JJ_CHANNEL_TOP_BANNER_CLICK= "jj_channel_top_banner_click";
    public static final String JJ_CHANNEL_TOP_FOUNDS_CLICK = "jj_channel_top_funds_click";
    public static final String JJ_CHANNEL_FJ_FEATURED_CLICK = "jj_channel_fj_featured_click";
    public static final String JJ_CHANNEL_INVESTMENT_TOPICS_CLICK = "jj_channel_investment_topics_click";
    public static final String JJ_CHANNEL_NEWS_CLICK= "jj_channel_news_click";
    public static final String JJ_CHANNEL_SEARCH_CLICK = "jj_channel_search_click";
    public static final String JJ_CHANNEL_TOP_FOUNDS_MORE_CLICK= "jj_channel_top_funds_more_click";
    public static final String JJ_CHANNEL_FEATURED_CATEGORIES_CLICK = "jj_channel_featured_categories_click";
    public static final String mall_investPoints_banner = "mall_investPoints_banner";
    public static final String mall_invitePoints_banner = "mall_invitePoints_banner";
    
    /**
     * The userCenter_* and mall_nav_dropDown_* keys use camel case inside their values, which are
     * reported exactly as written.
     */
    public static final String userCenter_myPoints_btn = "userCenter_myPoints_btn";
    public static final String userCenter_addrManage_btn = "userCenter_addrManage_btn";
    public static final String page_customerService = "page_customerService";
    public static final String mall_nav_dropDown_btn = "mall_nav_dropDown_btn";
    public static final String mall_nav_dropDown_backHomePage_btn = "mall_nav_dropDown_backHomePage_btn";
    public static final String mall_nav_dropDown_noviceHelp_btn = "mall_nav_dropDown_noviceHelp_btn";
    public static final String mall_nav_dropDown_investPoints_btn = "mall_nav_dropDown_investPoints_btn";
    
    //登录注册
    public static final String page_registe = "page_registe";
    /**
     * The registration keys cover page, input, error and confirm steps, each as its own id. An
     * error key records only that the error was shown and carries no detail of the input.
     */
    public static final String page_bindCard = "page_bindCard";
    public static final String bindCard_next_btn = "bindCard_next_btn";
    public static final String bindCard_success = "bindCard_success";
    public static final String register_back_click = "register_back_click";
    public static final String register_ad_click = "register_ad_click";
    public static final String register_tel_click = "register_tel_click";
    public static final String register_sns_number_input = "register_sns_number_input";
    public static final String register_sns_number_existed_error = "register_sns_number_existed_error";
    public static final String register_sns_number_format_error = "register_sns_number_format_error";
    public static final String register_send_code_click = "register_send_code_click";
    public static final String register_resend_code_click = "register_resend_code_click";
    public static final String register_code_input = "register_code_input";
    public static final String register_code_format_error = "register_code_format_error";
    public static final String register_pwd_input = "register_pwd_input";
    public static final String register_pwd_format_error = "register_pwd_format_error";
    public static final String register_pwd_length_error = "register_pwd_length_error";
    public static final String register_pwd_only_letter_error = "register_pwd_only_letter_error";
    public static final String register_pwd_only_number_error = "register_pwd_only_number_error";
    public static final String register_show_pwd_click = "register_show_pwd_click";
    public static final String register_hide_pwd_click = "register_hide_pwd_click";
    public static final String register_contract_click = "register_contract_click";
    public static final String register_confirm_click = "register_confirm_click";
    public static final String register_system_error = "register_system_error";
    public static final String register_login_click = "register_login_click";
    public static final String register_confirm_activate = "register_confirm_activate";
    /**
     * The authenticate_* keys follow the same step pattern as the register_* keys: input, format
     * errors, server errors and confirm. A separate key is used for each contract link.
     */
    public static final String authenticate_confirm_click = "authenticate_confirm_click";
    public static final String authenticate_contract_1_click = "authenticate_contract_1_click";
    public static final String authenticate_contract_2_click = "authenticate_contract_2_click";
    public static final String authenticate_ad_click = "authenticate_ad_click";
    public static final String authenticate_name_input = "authenticate_name_input";
    public static final String authenticate_id_input = "authenticate_id_input";
    public static final String authenticate_name_format_error = "authenticate_name_format_error";
    public static final String authenticate_id_format_error = "authenticate_id_format_error";
    public static final String authenticate_under_18_error = "authenticate_under_18_error";
    public static final String authenticate_id_existed_error = "authenticate_id_existed_error";
    public static final String authenticate_id_name_error = "authenticate_id_name_error";
    public static final String authenticate_umpay_error = "authenticate_umpay_error";
    public static final String authenticate_system_error = "authenticate_system_error";
    public static final String authenticate_confirm_activate = "authenticate_confirm_activate";
    
    /**
     * The add_bankcard_* keys follow the same step pattern. add_bankcard_sns_numer_invalid_error
     * is spelled "numer" in its value as well.
     */
    public static final String add_bankcard_ad_click = "add_bankcard_ad_click";
    public static final String add_bankcard_back_click = "add_bankcard_back_click";
    public static final String add_bankcard_tel_click = "add_bankcard_tel_click";
    public static final String add_bankcard_card_number_input = "add_bankcard_card_number_input";
    public static final String add_bankcard_card_added_error = "add_bankcard_card_added_error";
    public static final String add_bankcard_card_existed_error = "add_bankcard_card_existed_error";
    public static final String add_bankcard_sns_numer_invalid_error = "add_bankcard_sns_numer_invalid_error";
    public static final String add_bankcard_card_number_format_error = "add_bankcard_card_number_format_error";
    public static final String add_bankcard_sns_number_input = "add_bankcard_sns_number_input";
    public static final String add_bankcard_no_authentication_error = "add_bankcard_no_authentication_error";
    public static final String add_bankcard_sns_number_delete_click = "add_bankcard_sns_number_delete_click";
    public static final String add_bankcard_send_code_click = "add_bankcard_send_code_click";
    public static final String add_bankcard_resend_code_click = "add_bankcard_resend_code_click";
    public static final String add_bankcard_code_input = "add_bankcard_code_input";
    public static final String add_bankcard_bank_list_click = "add_bankcard_bank_list_click";
    public static final String add_bankcard_confirm_click = "add_bankcard_confirm_click";
    public static final String add_bankcard_umpay_error = "add_bankcard_umpay_error";
    public static final String add_bankcard_system_error = "add_bankcard_system_error";
    public static final String add_bankcard_confirm_activate = "add_bankcard_confirm_activate";
    
    /**
     * The login_* keys here and the later login_back_click and login_system_error keys form one
     * set. The string values do not overlap, so they are counted separately.
     */
    public static final String login_pwd_input = "login_pwd_input";
    public static final String login_pwd_check_error = "login_pwd_check_error";
    public static final String login_sns_number_input = "login_sns_number_input";
    public static final String login_sns_number_check_error = "login_sns_number_check_error";
    public static final String login_forgetLogin_password = "login_forgetLogin_password";
    public static final String login_password_visibleBtn = "login_password_visibleBtn";
    public static final String login_register_click = "login_register_click";
    public static final String login_confirm_click = "login_confirm_click";
    public static final String login_confirm_activate = "login_confirm_activate";
    public static final String login_welcomePage_skip_btn = "login_welcomePage_skip_btn";
    /**
     * The three unsecureNetwork_* keys stand for the buttons on one prompt. Each equals its field
     * name.
     */
    public static final String unsecureNetwork_change_btn = "unsecureNetwork_change_btn";
    public static final String unsecureNetwork_exit_btn = "unsecureNetwork_exit_btn";
    public static final String unsecureNetwork_confirm_btn = "unsecureNetwork_confirm_btn";
    
    public static final String register_verificationCode_btn = "register_verificationCode_btn";
    public static final String changeBankCard_prompt_iKnowBtn = "changeBankCard_prompt_iKnowBtn";

    /**
     * The fhy keys cover detail, buy, redeem and success pages. The page_* values are page ids,
     * and the others are button or error ids.
     */
    public static final String fhy_detail_buy_btn = "fhy_detail_buy_btn";
    public static final String fhy_detail_QA_btn = "fhy_detail_QA_btn";
    public static final String fhy_detail_disclaimer_btn = "fhy_detail_disclaimer_btn";
    public static final String fhy_detail_investors_list_btn = "fhy_detail_investors_list_btn";
    public static final String page_fhy_detail = "page_fhy_detail";
    public static final String page_fhy_detail_QA = "page_fhy_detail_QA";
    public static final String home_page_fhy_btn = "home_page_fhy_btn";
    public static final String hqlc_fhy_buy_btn = "hqlc_fhy_buy_btn";
    public static final String hqlc_fhy_click_detail_btn = "hqlc_fhy_click_detail_btn";
    public static final String hqlc_fhy_investors_list_btn = "hqlc_fhy_investors_list_btn";
    public static final String page_buy_fhy = "page_buy_fhy";
    public static final String buy_fhy_integer_error = "buy_fhy_integer_error";
    public static final String buy_fhy_limit_tooltip = "buy_fhy_limit_tooltip";
    public static final String buy_fhy_over_balance_error = "buy_fhy_over_balance_error";
    public static final String buy_fhy_over_limit_error = "buy_fhy_over_limit_error";
    public static final String buy_fhy_submit_btn = "buy_fhy_submit_btn";
    public static final String page_success_buy_fhy = "page_success_buy_fhy";
    public static final String success_buy_fhy_go_to_llc_btn = "success_buy_fhy_go_to_llc_btn";
    public static final String success_buy_fhy_go_to_my_hq_btn = "success_buy_fhy_go_to_my_hq_btn";
    public static final String page_redeem_fhy = "page_redeem_fhy";
    public static final String redeem_fhy_integer_error = "redeem_fhy_integer_error";
    public static final String redeem_fhy_over_limit_error = "redeem_fhy_over_limit_error";
    public static final String redeem_fhy_submit_btn = "redeem_fhy_submit_btn";
    public static final String redeem_fhy_verification_code_error = "redeem_fhy_verification_code_error";
    public static final String page_success_redeem_fhy = "page_success_redeem_fhy";
    public static final String success_redeem_fhy_go_to_llc_btn = "success_redeem_fhy_go_to_llc_btn";
    public static final String success_redeem_fhy_go_to_user_center_btn = "success_redeem_fhy_go_to_user_center_btn";
    /**
     * hqlc_detail uses *_click suffixes, while the bxlc_detail block below uses *_btn. Both are
     * reported exactly as written.
     */
    public static final String page_hqlc_detail = "page_hqlc_detail";
    public static final String hqlc_detail_QA_click = "hqlc_detail_QA_click";
    public static final String hqlc_detail_buy_click = "hqlc_detail_buy_click";
    public static final String hqlc_detail_contract_click = "hqlc_detail_contract_click";
    public static final String hqlc_detail_intro_click = "hqlc_detail_intro_click";
    public static final String hqlc_detail_share_click = "hqlc_detail_share_click";
    public static final String page_bxlc_detail = "page_bxlc_detail";
    public static final String bxlc_detail_QA_btn = "bxlc_detail_QA_btn";
    public static final String bxlc_detail_ads_swipe = "bxlc_detail_ads_swipe";
    public static final String bxlc_detail_buy_btn = "bxlc_detail_buy_btn";
    public static final String bxlc_detail_contract_btn = "bxlc_detail_contract_btn";
    public static final String bxlc_detail_intro_btn = "bxlc_detail_intro_btn";
    public static final String bxlc_detail_share_btn = "bxlc_detail_share_btn";
    /**
     * The bxlc buy keys include one id per form field input. These record that a field was used,
     * not what was typed in it.
     */
    public static final String page_bxlc_buy = "page_bxlc_buy";
    public static final String page_bxlc_buy_result = "page_bxlc_buy_result";
    public static final String bxlc_buy_add_one_btn = "bxlc_buy_add_one_btn";
    public static final String bxlc_buy_address_input = "bxlc_buy_address_input";
    public static final String bxlc_buy_agency_district_btn = "bxlc_buy_agency_district_btn";
    public static final String bxlc_buy_amount_input = "bxlc_buy_amount_input";
    public static final String bxlc_buy_bankacc_number_input = "bxlc_buy_bankacc_number_input";
    public static final String bxlc_buy_banks_list_btn = "bxlc_buy_banks_list_btn";
    public static final String bxlc_buy_confirm_btn = "bxlc_buy_confirm_btn";
    public static final String bxlc_buy_contract_btn = "bxlc_buy_contract_btn";
    public static final String bxlc_buy_district_btn = "bxlc_buy_district_btn";
    public static final String bxlc_buy_email_input = "bxlc_buy_email_input";
    public static final String bxlc_buy_failure_confirm_btn = "bxlc_buy_failure_confirm_btn";
    public static final String bxlc_buy_id_input = "bxlc_buy_id_input";
    public static final String bxlc_buy_minus_one_btn = "bxlc_buy_minus_one_btn";
    public static final String bxlc_buy_mobile_number_input = "bxlc_buy_mobile_number_input";
    public static final String bxlc_buy_name_input = "bxlc_buy_name_input";
    public static final String bxlc_buy_processing_confirm_btn = "bxlc_buy_processing_confirm_btn";
    public static final String bxlc_buy_smscode_cancel_btn = "bxlc_buy_smscode_cancel_btn";
    public static final String bxlc_buy_smscode_confirm_btn = "bxlc_buy_smscode_confirm_btn";
    public static final String bxlc_buy_smscode_input = "bxlc_buy_smscode_input";
    public static final String bxlc_buy_smscode_resend_btn = "bxlc_buy_smscode_resend_btn";
    public static final String bxlc_buy_success_confirm_btn = "bxlc_buy_success_confirm_btn";
    public static final String bxlc_buy_type_btn = "bxlc_buy_type_btn";
    /**
     * Each page_from_*_to_* value names a source page and a target page inside the key itself. The
     * route is therefore carried by the key, not by a label.
     */
    public static final String page_from_crowdfundingSupport_to_escrow = "page_from_crowdfundingSupport_to_escrow";
    public static final String page_from_crowdfundingSupport_to_logIn = "page_from_crowdfundingSupport_to_logIn";
    public static final String page_escrow = "page_escrow";
    public static final String escrow_open_btn = "escrow_open_btn";
    public static final String escrow_agreement_btn = "escrow_agreement_btn";
    public static final String page_unionMobilePay_quickAgreement = "page_unionMobilePay_quickAgreement";
    public static final String page_unionMobilePay_recharge = "page_unionMobilePay_recharge";
    public static final String page_unionMobilePay_withdraw = "page_unionMobilePay_withdraw";
    public static final String page_from_settings_to_escrow = "page_from_settings_to_escrow";
    public static final String page_from_settings_to_introduction = "page_from_settings_to_introduction";
    public static final String page_from_settings_to_results = "page_from_settings_to_results";
    public static final String page_from_settings_to_security = "page_from_settings_to_security";
    public static final String page_from_registerSuccess_to_escrow = "page_from_registerSuccess_to_escrow";
    public static final String page_from_homePage_to_escrow = "page_from_homePage_to_escrow";
    public static final String page_from_investDetail_to_escrow = "page_from_investDetail_to_escrow";
    public static final String page_from_investDetail_to_logIn = "page_from_investDetail_to_logIn";
    public static final String page_from_investDetial_to_recharge = "page_from_investDetial_to_recharge";
    public static final String page_from_push_to_escrow = "page_from_push_to_escrow";
    /**
     * These are plain page ids with no source segment, unlike the page_from_* keys around them.
     */
    public static final String page_bankCard = "page_bankCard";
    public static final String page_recharge = "page_recharge";
    public static final String page_withdraw = "page_withdraw";
    public static final String page_redPackage = "page_redPackage";
    public static final String page_from_recharge_to_escrow = "page_from_recharge_to_escrow";
    public static final String page_from_recharge_to_bankCard = "page_from_recharge_to_bankCard";
    public static final String page_from_withdraw_to_escrow = "page_from_withdraw_to_escrow";
    public static final String page_from_withdraw_to_bankCard = "page_from_withdraw_to_bankCard";
    public static final String page_from_bankCard_to_escrow = "page_from_bankCard_to_escrow";
    public static final String page_user_center_foreign_assets_detail = "page_user_center_foreign_assets_detail";
    public static final String page_user_center_my_stocks = "page_user_center_my_stocks";
    public static final String user_center_my_stocks_click = "user_center_my_stocks_click";
    public static final String user_center_my_stocks_deposit_click = "user_center_my_stocks_deposit_click";
    public static final String user_center_my_stocks_withdraw_click = "user_center_my_stocks_withdraw_click";
    public static final String user_center_my_stocks_transaction_click = "user_center_my_stocks_transaction_click";
    /**
     * The homePage_* keys use camel case, while the homepage_* keys further down use lower case.
     * They are distinct ids, and Java compares them as different strings.
     */
    public static final String page_homePage = "page_homePage";
    public static final String page_from_homePage_to_logIn = "page_from_homePage_to_logIn";
    public static final String homePage_allFunctions_rollDownBtn = "homePage_allFunctions_rollDownBtn";
    public static final String homePage_allFunctions_weekendWelfare = "homePage_allFunctions_weekendWelfare";
    public static final String homePage_allFunctions_userCenter = "homePage_allFunctions_userCenter";
    public static final String homePage_allFunctions_red_packet = "homePage_allFunctions_red_packet";
    public static final String homePage_allFunctions_mall_btn = "homePage_allFunctions_mall_btn";
    public static final String homePage_allFunctions_crowdfunding = "homePage_allFunctions_crowdfunding";
    public static final String homePage_allFunctions_novice = "homePage_allFunctions_novice";
    public static final String homePage_allFunctions_fengYiYing = "homePage_allFunctions_fengYiYing";
    public static final String homePage_allFunctions_fengRuiTong = "homePage_allFunctions_fengRuiTong";
    public static final String homePage_allFunctions_fengBaoBao = "homePage_allFunctions_fengBaoBao";
    public static final String homePage_allFunctions_guide = "homePage_allFunctions_guide";
    public static final String homePage_allFunctions_integralMall = "homePage_allFunctions_integralMall";
    public static final String homePage_allFunctions_tranfer = "homePage_allFunctions_tranfer";
    public static final String homePage_allFunctions_invite = "homePage_allFunctions_invite";
    public static final String homePage_allFunctions_mediaReports = "homePage_allFunctions_mediaReports";
    public static final String homePage_allFunctions_security = "homePage_allFunctions_security";
    public static final String homePage_allFunctions_Introduction = "homePage_allFunctions_Introduction";
    public static final String homePage_allFunctions_helpCenter = "homePage_allFunctions_helpCenter";
    public static final String homePage_customerService_callTelephone = "homePage_customerService_callTelephone";
    /**
     * The homePage_list_* values keep the spelling of their field names, for example "polwerList".
     * These strings are what get reported.
     */
    public static final String homePage_functions = "homePage_functions";
    public static final String homePage_banner = "homePage_banner";
    public static final String homePage_loginStateZone_icon = "homePage_loginStateZone_icon";
    public static final String homePage_loginStateZone_btn = "homePage_loginStateZone_btn";
    public static final String homePage_allModuleAreaMoreBtn = "homePage_allModuleAreaMoreBtn";
    public static final String homePage_LLCAreaItem = "homePage_LLCAreaItem";
    public static final String homePage_mall_btn = "homePage_mall_btn";
    public static final String homePage_list_monthStar = "homePage_list_monthStar";
    public static final String homePage_list_polwerList = "homePage_list_polwerList";
    public static final String homePage_list_tuHaoList = "homePage_list_tuHaoList";
    public static final String homePage_list_friendsPopularList = "homePage_list_friendsPopularList";
    public static final String homePage_fullPacket_btn_countdown = "homePage_fullPacket_btn_countdown";
    public static final String homePage_fullPacket_btn_scroll = "homePage_fullPacket_btn_scroll";
    public static final String homePage_smallPacket_btn_countdown = "homePage_smallPacket_btn_countdown";
    public static final String homePage_smallPacket_btn_scroll = "homePage_smallPacket_btn_scroll";
    public static final String homePage_moreBtn = "homePage_moreBtn";
    public static final String homePage_scrollAreaItem = "homePage_scrollAreaItem";
    public static final String homePage_todays_btn = "homePage_todays_btn";
    public static final String homePage_latestNewsZone_moreBtn = "homePage_latestNewsZone_moreBtn";
    public static final String homePage_latestNewsZone_list = "homePage_latestNewsZone_list";
    public static final String homePage_moreList_feedback = "homePage_moreList_feedback";
    public static final String homePage_moreList_introduction = "homePage_moreList_introduction";
    public static final String homePage_moreList_security = "homePage_moreList_security";
    public static final String homePage_moreList_results = "homePage_moreList_results";
    public static final String homePage_moreList_customer_service = "homePage_moreList_customer_service";
    public static final String homePage_moreList_newInformation = "homePage_moreList_newInformation";
    public static final String homePage_moreList_listOfpower = "homePage_moreList_listOfpower";
    public static final String homePage_propogandaZone_introduction = "homePage_propogandaZone_introduction";
    public static final String homePage_propogandaZone_security = "homePage_propogandaZone_security";
    public static final String homePage_propogandaZone_results = "homePage_propogandaZone_results";
    /**
     * The lower-case homepage_* keys start here. They never share a value with the camel-case
     * homePage_* keys above.
     */
    public static final String homepage_all_functions_dqlc_btn = "homepage_all_functions_dqlc_btn";
    public static final String homepage_all_functions_hqlc_btn = "homepage_all_functions_hqlc_btn";
    public static final String homepage_bxlc_more_btn = "homepage_bxlc_more_btn";
    public static final String homepage_bxlc_products_btn = "homepage_bxlc_products_btn";
    public static final String homepage_hqlc_go_to_hqlc_detail_bar_click = "homepage_hqlc_go_to_hqlc_detail_bar_click";
    public static final String homepage_hqlc_go_to_hqlc_detail_link_click = "homepage_hqlc_go_to_hqlc_detail_link_click";
    public static final String page_homepage_not_login_toast = "page_homepage_not_login_toast";
    public static final String homepage_not_login_toast_close_click = "homepage_not_login_toast_close_click";
    public static final String homepage_not_login_toast_go_to_dqlc_detail_click = "homepage_not_login_toast_go_to_dqlc_detail_click";
    public static final String homepage_not_login_toast_go_to_hqlc_detail_click = "homepage_not_login_toast_go_to_hqlc_detail_click";
    public static final String homepage_todays_tyj_click = "homepage_todays_tyj_click";
    public static final String homepage_upper_go_add_bankcard_click = "homepage_upper_go_add_bankcard_click";
    public static final String homepage_upper_go_authenticate_click = "homepage_upper_go_authenticate_click";
    public static final String homepage_upper_go_invest_novice_click = "homepage_upper_go_invest_novice_click";
    public static final String homepage_upper_go_invest_tyj_click = "homepage_upper_go_invest_tyj_click";
    public static final String homepage_upper_go_register_click = "homepage_upper_go_register_click";
    public static final String homepage_zc_featured_click = "homepage_zc_featured_click";
    public static final String page_from_homePage_to_FBB = "page_from_homePage_to_FBB";
    public static final String page_from_homePage_to_FRT = "page_from_homePage_to_FRT";
    public static final String page_from_homePage_to_FYY = "page_from_homePage_to_FYY";
    public static final String page_from_homePage_to_transfer = "page_from_homePage_to_transfer";
    public static final String page_from_homePage_to_novicer = "page_from_homePage_to_novicer";
    /**
     * The gesture keys report success and failure as separate ids. splash_forget_gesture uses a
     * different prefix from the rest.
     */
    public static final String page_gesture = "page_gesture";
    public static final String gesture_failure = "gesture_failure";
    public static final String gesture_success = "gesture_success";
    public static final String gesture_changeAccount = "gesture_changeAccount";
    public static final String splash_forget_gesture = "splash_forget_gesture";
    public static final String login_back_click = "login_back_click";
    public static final String login_forget_pwd_click = "login_forget_pwd_click";
    public static final String login_show_pwd_click = "login_show_pwd_click";
    public static final String login_hide_pwd_click = "login_hide_pwd_click";
    public static final String login_system_error = "login_system_error";
    public static final String page_logIn = "page_logIn";
    public static final String page_userCenter = "page_userCenter";
    public static final String page_from_userCenter_to_logIn = "page_from_userCenter_to_logIn";
    public static final String login_click_changeaccount = "login_click_changeaccount";
    /**
     * The pw_* field names end in "passwd", but their values end in "password". Search by the
     * value to find these events.
     */
    public static final String pw_change_passwd = "pw_change_password";
    public static final String pw_reset_passwd = "pw_reset_password";
    public static final String pw_reset_upay_passwd = "pw_reset_upay_password";
    /**
     * The page_transaction_* keys are page ids. The transaction_*_btn keys after them are the
     * matching tab buttons.
     */
    public static final String page_transaction_dqlc_investment = "page_transaction_dqlc_investment";
    public static final String page_transaction_dqlc_transfer = "page_transaction_dqlc_transfer";
    public static final String page_transaction_dqlc_payback= "page_transaction_dqlc_payback";
    public static final String page_transaction_bxlc_earnings= "page_transaction_bxlc_earnings";
    public static final String page_transaction_bxlc_sold= "page_transaction_bxlc_sold";
    public static final String page_transaction_cztx_recharges = "page_transaction_cztx_recharges";
    public static final String page_transaction_cztx_withdrawals = "page_transaction_cztx_withdrawals";
    public static final String page_transaction_cztx_allowance= "page_transaction_cztx_allowance";
    public static final String transaction_dqlc_investment_btn = "transaction_dqlc_investment_btn";
    public static final String transaction_dqlc_transfer_btn = "transaction_dqlc_transfer_btn";
    public static final String transaction_dqlc_payback_btn = "transaction_dqlc_payback_btn";
    public static final String transaction_bxlc_earnings_btn= "transaction_bxlc_earnings_btn";
    public static final String transaction_bxlc_sold_btn= "transaction_bxlc_sold_btn";
    public static final String transaction_bxlc_purchases_btn= "transaction_bxlc_purchases_btn";
    public static final String transaction_cztx_recharges_btn= "transaction_cztx_recharges_btn";
    public static final String transaction_cztx_withdrawals_btn= "transaction_cztx_withdrawals_btn";
    public static final String transaction_cztx_allowance_btn= "transaction_cztx_allowance_btn";
    /**
     * The user_center_* keys are sent with no page prefix. A click is told apart from the page it
     * happened on only by the key text.
     */
    public static final String user_center_transaction_btn= "user_center_transaction_btn";  //交易记录
    public static final String user_center_my_bx_btn= "user_center_my_bx_btn";  //我的保险流程
    public static final String page_my_bx = "page_my_bx";
    public static final String my_bx_holding_detail_view_contract_btn = "my_bx_holding_detail_view_contract_btn";
    public static final String my_bx_holding_detail_buy_btn = "my_bx_holding_detail_buy_btn";
    public static final String my_bx_holding_detail_sell_btn = "my_bx_holding_detail_sell_btn";
    public static final String my_bx_holding_detail_sell_submit_btn = "my_bx_holding_detail_sell_submit_btn";
    public static final String my_bx_holding_detail_sell_success_go_to_llc_bxlc_btn = "my_bx_holding_detail_sell_success_go_to_llc_bxlc_btn";
    public static final String my_bx_holding_detail_sell_success_go_to_my_bx_btn = "my_bx_holding_detail_sell_success_go_to_my_bx_btn";
    public static final String my_bx_holding_detail_sell_period_error_iknow_btn = "my_bx_holding_detail_sell_period_error_iknow_btn";
    public static final String my_bx_holding_detail_sell_smscode_send_btn = "my_bx_holding_detail_sell_smscode_send_btn";
    public static final String my_bx_holding_detail_sell_smscode_input = "my_bx_holding_detail_sell_smscode_input";

    public static final String page_my_bx_holding_detail = "page_my_bx_holding_detail";
    public static final String page_from_my_bx_holding_detail_to_bxlc_detail = "page_from_my_bx_holding_detail_to_bxlc_detail";
    public static final String page_my_bx_holding_detail_sell = "page_my_bx_holding_detail_sell";
    public static final String page_my_bx_holding_detail_sell_success = "page_my_bx_holding_detail_sell_success";
    public static final String page_my_bx_processing_detail = "page_my_bx_processing_detail";
    public static final String page_from_my_bx_processing_detail_to_bxlc_detail = "page_from_my_bx_processing_detail_to_bxlc_detail";
    public static final String page_my_bx_sold_detail = "page_my_bx_sold_detail";
    public static final String page_from_my_bx_sold_detail_to_bxlc_detail = "page_from_my_bx_sold_detail_to_bxlc_detail";
    /**
     * The my_hq_* keys mix *_btn and *_click suffixes for similar actions. For example,
     * my_hq_buy_btn and my_hq_buy_click are two different ids.
     */
    public static final String user_center_my_coupons_btn = "user_center_my_coupons_btn";//我的优惠券
    public static final String user_center_my_hq_btn = "user_center_my_hq_btn";//我的活期
    public static final String page_my_hq = "page_my_hq";
    public static final String my_hq_buy_btn = "my_hq_buy_btn";//我的活期
    public static final String my_hq_hqzc_btn = "my_hq_hqzc_btn";//我的活期 活期资产
    public static final String my_hq_redeem_btn = "my_hq_redeem_btn";
    public static final String my_hq_view_records_btn = "my_hq_view_records_btn";
    public static final String my_hq_help_btn = "my_hq_help_btn";
    public static final String my_hq_earnings_trend_tip_btn = "my_hq_earnings_trend_tip_btn";
    public static final String my_hq_buy_click = "my_hq_buy_click";
    public static final String my_hq_hqzc_click = "my_hq_hqzc_click";
    /**
     * The doubled semicolons on these three lines are legal Java and change nothing about the
     * constants.
     */
    public static final String my_hq_records_returns_btn = "my_hq_records_returns_btn";;
    public static final String my_hq_records_buy_btn = "my_hq_records_buy_btn";;
    public static final String my_hq_records_redeem_btn = "my_hq_records_redeem_btn";;
    public static final String my_hq_earnings_tab_click = "my_hq_earnings_tab_click";
    public static final String my_hq_purchases_tab_click = "my_hq_purchases_tab_click";
    public static final String my_hq_sold_tab_click = "my_hq_sold_tab_click";

    public static final String my_hq_sell_click = "my_hq_sell_click";
    public static final String my_hq_switch_returns_by_swipe = "my_hq_switch_returns_by_swipe";
    public static final String my_hq_due_returns_tooltip = "my_hq_due_returns_tooltip";
    public static final String my_hq_frozen_principal_tooltip = "my_hq_frozen_principal_tooltip";
    public static final String my_hq_redeemable_pricipal_tooltip = "my_hq_redeemable_pricipal_tooltip";
    public static final String my_hq_my_principal_tooltip = "my_hq_my_principal_tooltip";

    public static final String my_hq_yesterday_earning_info_click = "my_hq_yesterday_earning_info_click";
    public static final String my_hq_red_packet_reminder_click = "my_hq_red_packet_reminder_click";

    public static final String user_center_my_dq_btn = "user_center_my_dq_btn";//我的定期
    public static final String user_center_my_tyj_click = "user_center_my_tyj_click";//我的体验金
    public static final String user_center_settings_btn= "user_center_settings_btn";  //设置
    public static final String page_my_hq_records = "page_my_hq_records";
    
    /**
     * The recharge and withdraw button keys sit apart from the page_recharge and page_withdraw
     * page ids defined earlier.
     */
    public static final String recharge_confirm_btn = "recharge_confirm_btn";
    public static final String withdraw_confirm_btn = "withdraw_confirm_btn";
    public static final String withdraw_detail_btn = "withdraw_detail_btn";
    public static final String withdraw_tips_btn = "withdraw_tips_btn";

    public static final String mall_login_btn= "mall_login_btn";
    /**
     * The page_LLC_channe value ends in "channe" exactly as written.
     */
    public static final String page_LLC_channe= "page_LLC_channe";
    public static final String page_llc_bxlc= "page_llc_bxlc";
    public static final String page_llc_dqlc= "page_llc_dqlc";
    public static final String page_llc_hqlc= "page_llc_hqlc";
    public static final String llc_hq_tab_click= "llc_hq_tab_click";
    public static final String llc_bxlc_btn= "llc_bxlc_btn";
    public static final String llc_bxlc_buy_btn= "llc_bxlc_buy_btn";
    public static final String llc_bxlc_title_btn= "llc_bxlc_title_btn";
    public static final String llc_dqlc_btn= "llc_dqlc_btn";
    public static final String llc_hqlc_amount_input= "llc_hqlc_amount_input";
    public static final String llc_hqlc_amount_swipe= "llc_hqlc_amount_swipe";
    public static final String llc_hqlc_btn= "llc_hqlc_btn";
    public static final String llc_hqlc_buy_click= "llc_hqlc_buy_click";
    public static final String llc_hqlc_detail_click= "llc_hqlc_detail_click";
    public static final String llc_detail_btn_invest= "llc_detail_btn_invest";
    public static final String llc_detail_contract= "llc_detail_contract";
    public static final String llc_detail_guarantee= "llc_detail_guarantee";
    public static final String llc_detail_investorlist= "llc_detail_investorlist";
    public static final String llc_detail_other_information= "llc_detail_other_information";
    public static final String llc_detail_project_information= "llc_detail_project_information";
    public static final String llc_invest_confirm_btn_invest= "llc_invest_confirm_btn_invest";
    /**
     * The digits and ranges in the llc_search_* keys are part of each id string. No numeric value
     * is reported with them.
     */
    public static final String llc_search_interest_fengbao_10_11= "llc_search_interest_fengbao_10_11";
    public static final String llc_search_interest_fengbao_11= "llc_search_interest_fengbao_11";
    public static final String llc_search_interest_fengbao_8= "llc_search_interest_fengbao_8";
    public static final String llc_search_interest_fengbao_8_10= "llc_search_interest_fengbao_8_10";
    public static final String llc_search_interest_fengbao_all= "llc_search_interest_fengbao_all";
    public static final String llc_search_interest_fengrt_11_13= "llc_search_interest_fengrt_11_13";
    public static final String llc_search_interest_fengrt_13= "llc_search_interest_fengrt_13";
    public static final String llc_search_interest_fengrt_9= "llc_search_interest_fengrt_9";
    public static final String llc_search_interest_fengrt_9_11= "llc_search_interest_fengrt_9_11";
    public static final String llc_search_interest_fengrt_all= "llc_search_interest_fengrt_all";
    public static final String llc_search_period_fengbao_1_3= "llc_search_period_fengbao_1_3";
    public static final String llc_search_period_fengbao_4_6= "llc_search_period_fengbao_4_6";
    public static final String llc_search_period_fengbao_7_12= "llc_search_period_fengbao_7_12";
    public static final String llc_search_period_fengbao_all= "llc_search_period_fengbao_all";
    public static final String llc_search_period_fengrt_13_24= "llc_search_period_fengrt_13_24";
    public static final String llc_search_period_fengrt_1_3= "llc_search_period_fengrt_1_3";
    public static final String llc_search_period_fengrt_25= "llc_search_period_fengrt_25";
    public static final String llc_search_period_fengrt_4_6= "llc_search_period_fengrt_4_6";
    public static final String llc_search_period_fengrt_7_12= "llc_search_period_fengrt_7_12";
    public static final String llc_search_period_fengrt_all= "llc_search_period_fengrt_all";
    public static final String llc_search_type_bb= "llc_search_type_bb";
    public static final String llc_search_type_rt= "llc_search_type_rt";
    /**
     * The *_by_swipe keys record a swipe gesture as its own id, separate from the click keys of
     * the same screens.
     */
    public static final String llc_switch_channels_by_swipe= "llc_switch_channels_by_swipe";
    public static final String page_loanDetail= "page_loanDetail";
    public static final String loanDetail_institutionsDetail_btn= "loanDetail_institutionsDetail_btn";
    public static final String loanDetail_transferStatus_btn= "loanDetail_transferStatus_btn";
    /**
     * The LLCList_* keys use an upper-case prefix, unlike the llc_* keys above, and Java compares
     * the two as different strings.
     */
    public static final String LLCList_FRT_btn= "LLCList_FRT_btn";
    public static final String LLCList_ZR_btn= "LLCList_ZR_btn";
    public static final String LLCList_FYY_btn= "LLCList_FYY_btn";
    public static final String LLCList_FBB_btn= "LLCList_FBB_btn";
    public static final String LLCList_back_btn= "LLCList_back_btn";
    public static final String LLCList_novice_btn= "LLCList_novice_btn";
    public static final String LLCList_switchMenu_by_swipe= "LLCList_switchMenu_by_swipe";

    /**
     * app_login_coldStart and the two keys below are standalone ids outside the page groups.
     */
    public static final String app_login_coldStart= "app_login_coldStart";
    
    public static final String LLC_detail_LackOfbalance= "LLC_detail_LackOfbalance";
    public static final String keeplive_service_start_exception= "keeplive_service_start_exception";
    /**
     * 类型为event事件。
     *
     *  1.禁用AOP,
     *      统计计时时， 提供方法，禁用开始计时，和计算结束时间(因为可以同时开启多个api同时统计，如果某个api被禁用，则其余的并不会被禁用)
     *
     *
     */
    public static void statisticsApiStartEvent(String pageValue, String apiPath){
        // The entry log prints " null" for a null page so the line still shows which call ran.
        // apiPath is concatenated directly, so a null path appears as "null". This line runs
        // before any check, so every call is logged even when nothing is recorded.
        Logger2.debug(TAG, "statisticsApiStartEvent entrypoint " + "page = " + (pageValue == null ? " null" : pageValue) + " apiPath = " + apiPath);
        // TextUtils.isEmpty is true for both null and "", so either one goes to the error branch
        // at the end. In that case no start time is saved, and a later render call for the same
        // API finds no start and reports nothing.
        if(!TextUtils.isEmpty(pageValue)){
            // The UmsAopParam returned for this page is the state shared with
            // statisticsViewRenderEvent. It supplies the disabled flag, the per-API key and the
            // trace id, so both calls must pass the same page string.
            UmsAopParam umsAopParam = UmsParamManager.getInstance().get(pageValue);
            if(umsAopParam != null){
                // The disabled check comes first, so once a render call has set the flag on this
                // page, later start calls save nothing. A following render call then finds no
                // fresh start.
                if(umsAopParam.isDisabled() ){
                    Logger2.debug(TAG, "statisticsApiStartEvent, isDisabled = true");
                }else {
                    // apiLogKey用来区分开始时间是哪个api记录的
                    String apiLogKey = umsAopParam.getApiEventLogKey(apiPath);
                    // The start is the wall-clock millisecond time. The difference computed at
                    // render therefore measures everything that happens between the two calls, not
                    // just the network request. The value is saved below as a decimal string
                    // through String.valueOf, and the render side reads it back with getLong.
                    long startTime = getCurrentTimeStamp();

                    // The trace id in this log line lets a start entry be matched with the render
                    // entry for the same request, since both print umsAopParam.getTraceId().
                    Logger2.debug(TAG, "statisticsApiStartEvent, [@API START@] apiLogKey = " + apiLogKey
                            + " startTime = " + startTime
                            + " traceId = " +umsAopParam.getTraceId());

                    //使用sp保存开始时间。
                    AppPreferences.getInstance(AppContext.getInstance().getContext()).save(apiLogKey, String.valueOf(startTime));

                }
            }else{
                // When the page is not registered, nothing is saved and no exception is thrown.
                // The failure shows only in the error log, and the matching render call will log
                // the same missing param.
                Logger2.error(TAG, "statisticsApiEvent,umsAopParam is null, you may forget to init it , reference to BaseFrag. apiPath=" + apiPath);
            }
        }else{
            Logger2.error(TAG, "statisticsApiEvent, page is null");
        }
    }


    /**
     * 类型为event事件。
     *
     *  1.禁用AOP,
     *      统计计时时， 提供方法，禁用开始计时，和计算结束时间(因为可以同时开启多个api同时统计，如果某个api被禁用，则其余的并不会被禁用)
     *
     *
     */
    public static void statisticsViewRenderEvent(String pageValue, String apiPath, boolean isDisabled){
        // The render entry log includes the isDisabled argument, so the trace shows whether this
        // call was asked to switch timing off, even when the call exits early.
        Logger2.debug(TAG, "statisticsViewRenderEvent entrypoint "
                + "page = " + (pageValue == null ? " null" : pageValue)
                + " apiPath = " + apiPath
                + " disableEvent=" + isDisabled);
        // Same empty-page guard as the start call. An empty page reports nothing and leaves both
        // the stored start time and the disabled flag untouched.
        if(!TextUtils.isEmpty(pageValue)){
            // The page string must be the same one passed to statisticsApiStartEvent. A different
            // page returns a different UmsAopParam, or null, and the start time saved earlier is
            // then not found.
            UmsAopParam umsAopParam = UmsParamManager.getInstance().get(pageValue);
            if(umsAopParam != null){
                // When the page is already disabled, this branch neither reports nor applies the
                // isDisabled argument. Within this class, a page that has been disabled therefore
                // stays disabled.
                if(umsAopParam.isDisabled() ){
                    Logger2.debug(TAG, "statisticsViewRenderEvent, isDisabled = true");
                }else {

                    // Pass the same apiPath as the matching start call, so the key matches the one
                    // the start time was saved under. Several APIs on one page are timed apart
                    // because each path yields its own key.
                    String apiLogKey = umsAopParam.getApiEventLogKey(apiPath);
                    // The start time is read through getLong from the same preference store it was
                    // saved to. Both 0 and -1 are treated below as meaning no start has been
                    // recorded.
                    long startTime = AppPreferences.getInstance(AppContext.getInstance().getContext()).getLong(apiLogKey);
                    // The end time comes from the same getCurrentTimeStamp source as the start, so
                    // the difference is in milliseconds.
                    long endTime = getCurrentTimeStamp();

                    // TotalTime starts at 0 and is only set once a start time has been found.
                    long TotalTime = 0;
                    // Worked case: if the start saved 1000000 and the end is 1000420, then
                    // TotalTime is 420, which is reported as 420.0. A stored 0 or -1 skips the
                    // report. Because the key is reset to 0 below, a second render call without a
                    // new start also skips.
                    if(startTime != 0 && startTime != -1){
                        if(startTime != 0){
                            TotalTime = endTime - startTime;
                        }

                        // 并且重置为0，防止下次计算时使用。
                        AppPreferences.getInstance(AppContext.getInstance().getContext()).save(apiLogKey, 0);


                        // This end log prints both view-render timings, together with
                        // getKeyEventAPIReturned, which is logged here but not used for the
                        // report.
                        Logger2.debug(TAG, "statisticsViewRenderEvent, [@VIEW RENDER END@] apiLogKey = " + apiLogKey
                                + " EventType = " + umsAopParam.getKeyEventAPIReturned()
                                + " ApiPath = " + apiPath
                                + " umsAopParam.getTraceId() = " + umsAopParam.getTraceId()
                                + " startTime =" + startTime
                                + " endTime = " + endTime
                                + " ViewRenderTotalTime = " + TotalTime);

                        // The report uses the page's view-render event key as the event id and
                        // apiPath as the label. The long millisecond total is widened to float,
                        // the count is fixed at 1 in the four-argument statisticsEvent, and the
                        // trace id is passed along.
                        statisticsEvent(umsAopParam.getKeyEventViewRender(), apiPath, TotalTime, umsAopParam.getTraceId());
                    }else{
                        // In this branch nothing is reported and the stored key is left unchanged.
                        // The disabled flag is still updated after the branch.
                        Logger2.debug(TAG,
                                "statisticsViewRenderEvent, apiLogKey=" + apiLogKey
                                        + " startTime == 0 , it usually means that you haven't set [statisticsApiEndEvent] for this api : "
                                        + apiPath);
                    }
                    // The flag is applied after timing in both branches, so the report for this
                    // render still goes out. Passing true stops every later start and render for
                    // this page in this class. Passing false keeps it enabled.
                    umsAopParam.setDisabled(isDisabled);
                }
            }else{
                Logger2.error(TAG, "statisticsViewRenderEvent, umsAopParam is null, you may forget to init it , reference to BaseFrag.");
            }
        }else{
            Logger2.error(TAG, "statisticsViewRenderEvent, page is null");
        }
    }

    /**
     *  statistics event for report value
     *
     * @param k
     * @param valueError
     * @param value  上报值
     */
    public static void statisticsEvent(String k, String valueError, float value , String traceId) {
        // Sends k as the event id, valueError as the label, a fixed count of 1, the float value
        // and the trace id, all through the application context from AppContext. Any context the
        // caller holds is not used here.
        UmsProviderUtils.onEvent(AppContext.getInstance().getContext().getApplicationContext(), k, valueError, 1, value, traceId);
    }

    /**
     * This is the single time source for both the start and end stamps. Changing it on one side
     * alone would make the difference computed in statisticsViewRenderEvent meaningless.
     */
    private static long getCurrentTimeStamp(){
        return System.currentTimeMillis();
    }
}
