/*
 * Holds the analytics event names and a set of static helpers that hand events to UmsAgent. The
 * recordEvent helpers each call an UmsAgent.onEvent overload with the application context taken
 * from App, and differ only in the extra fields they send: category and count, label and message,
 * a float value, a hashed parameter, or a location-and-URL string built from a StatisBean.
 * onEvent, trackEvent and the int-count recordEventWithLabel just forward to them. Network-call
 * timing uses three methods that need to run in order for one page and API path: startApiEvent,
 * endApiEvent and viewRenderEvent. They pass timestamps to one another only through a SecurePrefs
 * entry keyed by the page's PageTrace, and the nested classes hold more name constants.
 */
package com.garvifen.mobile.util;

import android.content.Context;
import android.text.TextUtils;

import com.garvifen.mobile.App;
import com.garvifen.mobile.common.SecurePrefs;
import com.garvifen.mobile.guar_insu.model.StatisBean;
import com.garvifen.tracker.PageTrace;
import com.garvifen.tracker.TraceManager;
import com.wbtech.ums.UmsAgent;

/**
 * Has no instance state and every member is static, so it is used without instantiating it. Event
 * names are compile-time String constants that callers pass as the eventId of the recorders below.
 */
public class StatisticsManager {
    /**
     * Log tag passed to every AppLog call in the three timing methods, so their entry, start, end
     * and render lines can be filtered together.
     */
    public static final String statisticsTag = "DemoStatisticsManager";
    /**
     * Only the string value of an event constant reaches UmsAgent, never the field name. Values
     * keep their own spelling and letter case as part of the id, so a value must be copied exactly
     * when the same event is reported from another place.
     */
    public static final String valueInvest = "value_invest";
    public static final String valueSupport = "value_support";
    public static final String zcDetailTitle = "zc_detail_title";
    public static final String zcDetailDetail = "zc_detail_detail";
    public static final String zcDetailRelated = "zc_detail_related";
    public static final String zcDetailHot = "zc_detail_hot";
    /**
     * Values for one screen share a leading segment followed by the item, as in 'account_settings'
     * then 'change_gesture' or 'about_us'. A new item for that screen follows the same form.
     */
    public static final String accountSettings = "account_settings";
    public static final String accountSettingsChangeGesture = "account_settings_change_gesture";
    public static final String accountSettingsFundAccout = "account_settings_fund_accout";
    public static final String accountSettingsAboutUs = "account_settings_about_us";
    public static final String accountSettingsCheckUpdate = "account_settings_check_update";
    public static final String accountSettingsFeedback = "account_settings_feedback";
    public static final String accountSettingsCustomerService = "account_settings_customer_service";
    public static final String accountSettingsExit = "account_settings_exit";
    public static final String accountRecords = "account_records";
    public static final String accountMyzc = "account_myzc";
    public static final String accountTransfers = "account_transfers";
    public static final String llcSearchTypeBb = "llc_search_type_bb";
    public static final String llcSearchTypeRt = "llc_search_type_rt";
    /**
     * In range variants the field name runs the bounds together while the value separates them
     * with underscores. For example, llcSearchPeriodFengbao13 carries '..._1_3' and
     * llcSearchPeriodFengrt1324 carries '..._13_24'. A single bound such as
     * llcSearchPeriodFengrt25 keeps one number, and '_all' marks the unfiltered choice.
     */
    public static final String llcSearchPeriodFengbaoAll = "llc_search_period_fengbao_all";
    public static final String llcSearchPeriodFengbao13 = "llc_search_period_fengbao_1_3";
    public static final String llcSearchPeriodFengbao46 = "llc_search_period_fengbao_4_6";
    public static final String llcSearchPeriodFengbao712 = "llc_search_period_fengbao_7_12";
    public static final String llcSearchPeriodFengrtAll = "llc_search_period_fengrt_all";
    public static final String llcSearchPeriodFengrt13 = "llc_search_period_fengrt_1_3";
    public static final String llcSearchPeriodFengrt46 = "llc_search_period_fengrt_4_6";
    public static final String llcSearchPeriodFengrt712 = "llc_search_period_fengrt_7_12";
    public static final String llcSearchPeriodFengrt1324 = "llc_search_period_fengrt_13_24";
    public static final String llcSearchPeriodFengrt25 = "llc_search_period_fengrt_25";
    public static final String redPacketList = "red_packet_list";
    public static final String llcDetailBtnInvest = "llc_detail_btn_invest";
    public static final String llcDetailInvestorlist = "llc_detail_investorlist";
    public static final String llcDetailProjectInformation = "llc_detail_project_information";
    public static final String llcDetailGuarantee = "llc_detail_guarantee";
    public static final String dqlcDetailAmountInput = "dqlc_detail_amount_input";
    public static final String dqlcDetailWelfareBtn = "dqlc_detail_welfare_btn";
    public static final String dqlcDetailNoWelfareBtn = "dqlc_detail_no_welfare_btn";
    public static final String dqlcDetailChooseWelfareBtn = "dqlc_detail_choose_welfare_btn";
    public static final String dqlcDetailEnterAmountToast = "dqlc_detail_enter_amount_toast";
    public static final String llcInvestConfirmBtnInvest = "llc_invest_confirm_btn_invest";
    public static final String btnRecharge = "btn_recharge";
    public static final String btnWithdraw = "btn_withdraw";
    public static final String btnChangeCard = "btn_change_card";
    public static final String btnBindCard = "btn_bind_card";
    public static final String eventRechargeSuccess = "event_recharge_success";
    public static final String eventWithdrawSuccess = "event_withdraw_success";
    public static final String eventChangecardSuccess = "event_changecard_success";
    public static final String eventBindcardSuccess = "event_bindcard_success";
    public static final String pwResetPassword = "pw_reset_password";
    public static final String pwChangePassword = "pw_change_password";
    public static final String pwResetUpayPassword = "pw_reset_upay_password";
    public static final String pushMessageRead = "push_message_read";
    public static final String pushMessageArrival = "push_message_arrival";
    public static final String eventNotLogin = "event_not_login";
    public static final String appPageMemberMemberLevelClick = "app_Page_Member_MemberLevel_click";
    /**
     * Follows the same name-to-value pattern as the period constants above.
     * llcSearchInterestFengbao1011 carries '..._10_11', while the one-number forms such as '..._8'
     * and '..._11' sit at either end of the two-number ranges.
     */
    public static final String llcSearchInterestFengbaoAll = "llc_search_interest_fengbao_all";
    public static final String llcSearchInterestFengbao8 = "llc_search_interest_fengbao_8";
    public static final String llcSearchInterestFengbao810 = "llc_search_interest_fengbao_8_10";
    public static final String llcSearchInterestFengbao1011 = "llc_search_interest_fengbao_10_11";
    public static final String llcSearchInterestFengbao11 = "llc_search_interest_fengbao_11";
    public static final String llcSearchInterestFengrtAll = "llc_search_interest_fengrt_all";
    public static final String llcSearchInterestFengrt9 = "llc_search_interest_fengrt_9";
    public static final String llcSearchInterestFengrt911 = "llc_search_interest_fengrt_9_11";
    public static final String llcSearchInterestFengrt1113 = "llc_search_interest_fengrt_11_13";
    public static final String llcSearchInterestFengrt13 = "llc_search_interest_fengrt_13";
    public static final String llcDetailContract = "llc_detail_contract";
    public static final String viewContract = "view_contract";
    public static final String returnMoneyQuery = "return_money_query";
    public static final String zcDetailPlay = "zc_detail_play";
    public static final String buyTransferSuccess = "buy_transfer_success";
    public static final String buyTransferFailed = "buy_transfer_failed";
    public static final String buyTransferConfirmBtnInvest = "buy_transfer_confirm_btn_invest";
    public static final String transferDetailGuarantee = "transfer_detail_guarantee";
    public static final String transferDetailOrignalLoanDetail = "transfer_detail_orignal_loan_detail";
    public static final String transferDetailRepaymentRecord = "transfer_detail_repayment_record";
    public static final String transferDetailAgreement = "transfer_detail_agreement";
    public static final String clickToTransfer = "click_to_transfer";
    public static final String clickTransferAgreement = "click_transfer_agreement";
    public static final String transferSuccess = "transfer_success";
    public static final String transferFailed = "transfer_failed";
    public static final String notifyList = "notify_list";
    /**
     * These int values are not event names. Together with valueZeroTwo and valueOneTwo further
     * down, they are the only int constants in the class; every other field holds a String.
     */
    public static final int valueZero = 0;
    public static final int valueOne = 1;
    public static final String assetOverviewDetails = "asset_overview_details";
    public static final String myinvestmentHoldingViewDetails = "myinvestment_holding_view_details";
    public static final String myinvestmentTransferredViewDetails = "myinvestment_transferred_view_details";
    public static final String repaymentCalendarTips = "repayment_calendar_tips";
    public static final String holdingDetailsViewLoan = "holding_details_view_loan";
    public static final String transferredDetailsViewLoan = "transferred_details_view_loan";
    public static final String holdingDetailsPrincipalTips = "holding_details_principal_tips";
    public static final String holdingDetailsRequestTransfer = "holding_details_request_transfer";
    public static final String repaymentCalendarClickMonth = "repayment_calendar_click_month";
    public static final String repaymentCalendarClickDate = "repayment_calendar_click_date";
    public static final String repaymentCalendarSwitchMonthByClick = "repayment_calendar_switch_month_by_click";
    public static final String accountTransferFilter = "account_transfer_filter";
    /**
     * From here many values use camelCase segments, such as 'homePage_banner'. That id differs
     * from a snake_case spelling like the 'home_page' used in PageIdentifiers, so the two forms
     * must not be mixed when an event is matched or reported again.
     */
    public static final String homePageBanner = "homePage_banner";
    public static final String pageRedPackage = "page_redPackage";
    public static final String homePageAllFunctionsGuide = "homePage_allFunctions_guide";
    public static final String homePageAllFunctionsWeekendWelfare = "homePage_allFunctions_weekendWelfare";
    public static final String homePageFunctions = "homePage_functions";
    public static final String homePageLatestNewsZoneMoreBtn = "homePage_latestNewsZone_moreBtn";
    public static final String homePageLatestNewsZoneList = "homePage_latestNewsZone_list";
    public static final String homePagePropogandaZoneIntroduction = "homePage_propogandaZone_introduction";
    public static final String pageFromSettingsToIntroduction = "page_from_settings_to_introduction";
    public static final String homePageMoreListIntroduction = "homePage_moreList_introduction";
    public static final String homePageAllFunctionsIntroduction = "homePage_allFunctions_Introduction";
    public static final String homePagePropogandaZoneSecurity = "homePage_propogandaZone_security";
    public static final String pageFromSettingsToSecurity = "page_from_settings_to_security";
    public static final String homePageMoreListSecurity = "homePage_moreList_security";
    public static final String mainOpenMask = "main_open_mask";
    public static final String maskClickClose = "mask_click_close";
    public static final String maskClickLandingpage = "mask_click_landingpage";
    public static final String loginClickChangeaccount = "login_click_changeaccount";
    public static final String channelClickFbb = "channel_click_fbb";
    public static final String channelClickFyy = "channel_click_fyy";
    public static final String channelClickFrt = "channel_click_frt";
    public static final String channelClickZr = "channel_click_zr";
    public static final String fbblistClickDetail = "fbblist_click_detail";
    public static final String fyylistClickDetail = "fyylist_click_detail";
    public static final String frtlistClickDetail = "frtlist_click_detail";
    public static final String zrlistClickDetail = "zrlist_click_detail";
    public static final String listClickAddalarm = "list_click_addalarm";
    public static final String listClickAlarm5 = "list_click_alarm5";
    public static final String listClickAlarm15 = "list_click_alarm15";
    public static final String listClickAlarm30 = "list_click_alarm30";
    public static final String myaccountClickInvite = "myaccount_click_invite";
    public static final String inviteClickShare = "invite_click_share";
    public static final String transferClickEvents = "transfer_click_events";
    public static final String accountRepaymentCalendar = "account_repayment_calendar";
    public static final String accountMyBankcard = "account_my_bankcard";
    public static final String userCenterJjClick = "user_center_jj_click";
    public static final String userCenterMyStocksClick = "user_center_my_stocks_click";
    public static final String userCenterCouponsClick = "user_center_coupons_click";
    public static final String accountAssetOverview = "account_asset_overview";
    public static final String accountRedpoint = "account_redpoint";
    public static final String pageFromSettingsToEscrow = "page_from_settings_to_escrow";
    public static final String pageFromRechargeToEscrow = "page_from_recharge_to_escrow";
    public static final String pageFromWithdrawToEscrow = "page_from_withdraw_to_escrow";
    public static final String pageEscrow = "page_escrow";
    public static final String escrowOpenBtn = "escrow_open_btn";
    public static final String eventEscrowIdCardMatchingError = "event_escrow_idCard_matchingError";
    public static final String escrowAgreementBtn = "escrow_agreement_btn";
    public static final String eventEscrowOpenSuccess = "event_escrow_openSuccess";
    /**
     * Transitions between screens use the value form 'page_from_<source>_to_<target>'. Each
     * segment keeps its own case, so pageFromRechargeToBankCard carries
     * 'page_from_recharge_to_bankCard'.
     */
    public static final String pageFromRechargeToBankCard = "page_from_recharge_to_bankCard";
    public static final String pageFromWithdrawToBankCard = "page_from_withdraw_to_bankCard";
    public static final String pageBankCard = "page_bankCard";
    public static final String pageBindCard = "page_bindCard";
    public static final String bindCardNextBtn = "bindCard_next_btn";
    public static final String pageFbbDetai = "page_FBB_detai";
    public static final String pageFromHomePageToFyy = "page_from_homePage_to_FYY";
    public static final String pageFromHomePageToEscrow = "page_from_homePage_to_escrow";
    public static final String pageFromPushToEscrow = "page_from_push_to_escrow";
    public static final String pageLlcChanne = "page_LLC_channe";
    public static final String pageFromHomePageToFbb = "page_from_homePage_to_FBB";
    public static final String pageFyyDetai = "page_FYY_detai";
    public static final String pageFromHomePageToFrt = "page_from_homePage_to_FRT";
    public static final String pageFrtDetai = "page_FRT_detai";
    public static final String pageFromHomePageToNovicer = "page_from_homePage_to_novicer";
    public static final String pageNewUserDetai = "page_newUser_detai";
    /**
     * Some values start with an upper-case segment, such as 'LLCList_back_btn', while nearby ones
     * start in lower case. The case is part of the id that is sent.
     */
    public static final String llcListBackBtn = "LLCList_back_btn";
    public static final String pageLoanDetail = "page_loanDetail";
    public static final String homePageAllFunctionsSecurity = "homePage_allFunctions_security";
    public static final String homePagePropogandaZoneResults = "homePage_propogandaZone_results";
    public static final String pageFromSettingsToResults = "page_from_settings_to_results";
    public static final String homePageMoreListResults = "homePage_moreList_results";
    public static final String pageWithdraw = "page_withdraw";
    public static final String withdrawTipsBtn = "withdraw_tips_btn";
    public static final String withdrawDetailBtn = "withdraw_detail_btn";
    public static final String pageFromInvestDetialToRecharge = "page_from_investDetial_to_recharge";
    public static final String pageRecharge = "page_recharge";
    public static final String pageFromUserCenterToLogIn = "page_from_userCenter_to_logIn";
    public static final String pageFromInvestDetailToLogIn = "page_from_investDetail_to_logIn";
    public static final String pageFromCrowdfundingSupportToLogIn = "page_from_crowdfundingSupport_to_logIn";
    public static final String pageFromHomePageToLogIn = "page_from_homePage_to_logIn";
    public static final String pageLogIn = "page_logIn";
    public static final String pageRegiste = "page_registe";
    public static final String registerVerificationCodeBtn = "register_verificationCode_btn";
    public static final String eventRegisterMobileExist = "event_register_mobile_exist";
    public static final String eventRegisterPwdShort = "event_register_pwd_short";
    public static final String eventRegisterPwdLong = "event_register_pwd_long";
    public static final String eventRegisterPwdNumberError = "event_register_pwd_numberError";
    public static final String eventRegisterPwdCharacterError = "event_register_pwd_characterError";
    public static final String eventRegisterVerificationCodeError = "event_register_verificationCodeError";
    public static final String pageFromRegisterSuccessToEscrow = "page_from_registerSuccess_to_escrow";
    public static final String pageFromBankCardToEscrow = "page_from_bankCard_to_escrow";
    public static final String pageFromInvestDetailToEscrow = "page_from_investDetail_to_escrow";
    public static final String pageFromCrowdfundingSupportToEscrow = "page_from_crowdfundingSupport_to_escrow";
    public static final int valueZeroTwo = 0;
    public static final int valueOneTwo = 1;
    public static final String llcListSwitchMenuBySwipe = "LLCList_switchMenu_by_swipe";
    public static final String pageUnionMobilePayRecharge = "page_unionMobilePay_recharge";
    public static final String pageUnionMobilePayWithdraw = "page_unionMobilePay_withdraw";
    public static final String homePageAllModuleAreaMoreBtn = "homePage_allModuleAreaMoreBtn";
    public static final String homePageScrollAreaItem = "homePage_scrollAreaItem";
    public static final String homePageLLCAreaItem = "homePage_LLCAreaItem";
    public static final String homePageAllFunctionsNovice = "homePage_allFunctions_novice";
    public static final String homePageAllFunctionsTranfer = "homePage_allFunctions_tranfer";
    public static final String homePageCustomerServiceCallTelephone = "homePage_customerService_callTelephone";
    public static final String pageCustomerService = "page_customerService";
    public static final String homePageAllFunctionsUserCenter = "homePage_allFunctions_userCenter";
    public static final String homePageAllFunctionsRollDownBtn = "homePage_allFunctions_rollDownBtn";
    public static final String homePageAllFunctionsHelpCenter = "homePage_allFunctions_helpCenter";
    public static final String homePageAllFunctionsMemberBenifit = "homePage_allFunctions_memberBenifit";
    public static final String homePageAllFunctionsFuwuhao = "homePage_allFunctions_fuwuhao";
    public static final String homePageAllFunctionsIntegralMall = "homePage_allFunctions_integralMall";
    public static final String pageFromHomePageToTransfer = "page_from_homePage_to_transfer";
    public static final String changeBankCardPromptIKnowBtn = "changeBankCard_prompt_iKnowBtn";
    public static final String accountSettingsChangeLoginPWD = "account_settings_change_LoginPWD";
    public static final String accountRedPacketUseRuleBtn = "account_redPacket_useRuleBtn";
    public static final String loginForgetLoginPassword = "login_forgetLogin_password";
    public static final String loginPasswordVisibleBtn = "login_password_visibleBtn";
    public static final String homePageMallBtn = "homePage_mall_btn";
    public static final String homePageAllFunctionsMallBtn = "homePage_allFunctions_mall_btn";
    public static final String pageMall = "page_mall";
    public static final String mallLoginBtn = "mall_login_btn";
    public static final String loanDetailTransferStatusBtn = "loanDetail_transferStatus_btn";
    public static final String loanDetailInstitutionsDetailBtn = "loanDetail_institutionsDetail_btn";
    public static final String llcDetailLackOfbalance = "LLC_detail_LackOfbalance";
    public static final String noviceListClickDetail = "noviceList_click_detail";
    public static final String noviceListClickChange = "noviceList_click_change";
    public static final String homePageMoreBtn = "homePage_moreBtn";
    public static final String homePageMoreListNewInformation = "homePage_moreList_newInformation";
    public static final String homePageMoreListListOfpower = "homePage_moreList_listOfpower";
    public static final String homePageMoreListFeedback = "homePage_moreList_feedback";
    public static final String homePageMoreListCustomerService = "homePage_moreList_customer_service";
    public static final String homePageListPolwerList = "homePage_list_polwerList";
    public static final String homePageListMonthStar = "homePage_list_monthStar";
    public static final String homePageListFriendsPopularList = "homePage_list_friendsPopularList";
    public static final String homePageListTuHaoList = "homePage_list_tuHaoList";
    public static final String homePageAllFunctionsMediaReports = "homePage_allFunctions_mediaReports";
    public static final String homePageAllFunctionsFengYiYing = "homePage_allFunctions_fengYiYing";
    public static final String homePageAllFunctionsFengBaoBao = "homePage_allFunctions_fengBaoBao";
    public static final String homePageAllFunctionsFengRuiTong = "homePage_allFunctions_fengRuiTong";
    public static final String homePageAllFunctionsCrowdfunding = "homePage_allFunctions_crowdfunding";
    public static final String homePageAllFunctionsRedPacket = "homePage_allFunctions_red_packet";
    public static final String homePageAllFunctionsInvite = "homePage_allFunctions_invite";
    public static final String homePageLoginStateZoneBtn = "homePage_loginStateZone_btn";
    public static final String homePageLoginStateZoneIcon = "homePage_loginStateZone_icon";
    public static final String pageUnionMobilePayQuickAgreement = "page_unionMobilePay_quickAgreement";
    public static final String umpQuickAgreementSuccess = "UMP_quickAgreement_success";
    public static final String bindCardSuccess = "bindCard_success";
    public static final String pageGsh = "page_GSH";
    public static final String gshLatestBtn = "GSH_latest_btn";
    public static final String gshSalesBtn = "GSH_sales_btn";
    public static final String gshPopularBtn = "GSH_popular_btn";
    public static final String gshPointsBtn = "GSH_points_btn";
    public static final String gshAllGoods = "GSH_allGoods";
    public static final String pageBuyGoods = "page_buyGoods";
    public static final String buyGoodsAllGoods = "buyGoods_allGoods";
    public static final String pageAddrManage = "page_addrManage";
    public static final String addrManageDefaultBtn = "addrManage_default_btn";
    public static final String addrManageEditBtn = "addrManage_edit_btn";
    public static final String addrManageDeleteBtn = "addrManage_delete_btn";
    public static final String addrManageAddNewAddrBtn = "addrManage_addNewAddr_btn";
    public static final String addrManageAddrLimitError = "addrManage_addrLimit_error";
    public static final String pageAddNewAddr = "page_addNewAddr";
    public static final String addNewAddrMobileNumError = "addNewAddr_mobileNum_error";
    public static final String addNewAddrConfirmBtn = "addNewAddr_confirm_btn";
    public static final String pageEditAddr = "page_editAddr";
    public static final String editAddrMobileNumError = "editAddr_mobileNum_error";
    public static final String editAddrConfirmBtn = "editAddr_confirm_btn";
    public static final String llcListFbbBtn = "LLCList_FBB_btn";
    public static final String llcListFyyBtn = "LLCList_FYY_btn";
    public static final String llcListFrtBtn = "LLCList_FRT_btn";
    public static final String llcListZrBtn = "LLCList_ZR_btn";
    public static final String llcListNoviceBtn = "LLCList_novice_btn";
    public static final String userCenterAddrManageBtn = "userCenter_addrManage_btn";
    public static final String mallMyPointsBtn = "mall_myPoints_btn";
    public static final String mallNavDropDownBtn = "mall_nav_dropDown_btn";
    public static final String mallNavDropDownNoviceHelpBtn = "mall_nav_dropDown_noviceHelp_btn";
    public static final String mallNavDropDownInvestPointsBtn = "mall_nav_dropDown_investPoints_btn";
    public static final String mallNavDropDownBackHomePageBtn = "mall_nav_dropDown_backHomePage_btn";
    public static final String mallFJGiftShopBtn = "mall_FJGiftShop_btn";
    public static final String mallGshBtn = "mall_GSH_btn";
    public static final String mallBuyGoodsBtn = "mall_buyGoods_btn";
    public static final String mallFJGiftShopMoreBtn = "mall_FJGiftShop_more_btn";
    public static final String mallGshMoreBtn = "mall_GSH_more_btn";
    public static final String mallInvitePointsBanner = "mall_invitePoints_banner";
    public static final String mallInvestPointsBanner = "mall_investPoints_banner";
    public static final String mallPromotedGoods = "mall_promotedGoods";
    public static final String mallGshGoods = "mall_GSHGoods";
    public static final String pageMyPoints = "page_myPoints";
    public static final String myPointsPointsDetailsBtn = "myPoints_pointsDetails_btn";
    public static final String myPointsBuyGoodsBtn = "myPoints_buyGoods_btn";
    public static final String myPointsFavoritesBtn = "myPoints_favorites_btn";
    public static final String myPointsPointsRulesBtn = "myPoints_pointsRules_btn";
    public static final String myPointsLookAroundBtn = "myPoints_lookAround_btn";

    public static final String pageFJGiftShop = "page_FJGiftShop";
    public static final String fjGiftShopLatestBtn = "FJGiftShop_latest_btn";
    public static final String fjGiftShopSalesBtn = "FJGiftShop_sales_btn";
    public static final String fjGiftShopPopularBtn = "FJGiftShop_popular_btn";
    public static final String fjGiftShopPointsBtn = "FJGiftShop_points_btn";
    public static final String fjGiftShopAllGoods = "FJGiftShop_allGoods";

    public static final String btnRegister = "btn_register";

    /**
     * Paired constants share their first part and end in '_scroll' here and '_countdown' further
     * down. Each pair therefore produces distinct ids for the same two buttons.
     */
    public static final String homePageFullPacketBtnScroll = "homePage_fullPacket_btn_scroll";
    public static final String homePageSmallPacketBtnScroll = "homePage_smallPacket_btn_scroll";
    public static final String homePageFhyBtn = "home_page_fhy_btn";

    public static final String llcHqlcBtn = "llc_hqlc_btn";

    public static final String llcDqlcBtn = "llc_dqlc_btn";

    public static final String llcSwitchChannelsBySwipe = "llc_switch_channels_by_swipe";

    public static final String pageLlcHqlc = "page_llc_hqlc";

    public static final String pageLlcDqlc = "page_llc_dqlc";

    public static final String hqlcFhyClickDetailBtn = "hqlc_fhy_click_detail_btn";

    public static final String hqlcFhyInvestorsListBtn = "hqlc_fhy_investors_list_btn";

    public static final String hqlcFhyBuyBtn = "hqlc_fhy_buy_btn";

    public static final String pageFhyDetail = "page_fhy_detail";

    public static final String fhyDetailQABtn = "fhy_detail_QA_btn";

    public static final String fhyDetailInvestorsListBtn = "fhy_detail_investors_list_btn";

    public static final String fhyDetailBuyBtn = "fhy_detail_buy_btn";

    public static final String fhyDetailDisclaimerBtn = "fhy_detail_disclaimer_btn";

    public static final String pageBuyFhy = "page_buy_fhy";

    public static final String buyFhyLimitTooltip = "buy_fhy_limit_tooltip";

    public static final String buyFhySubmitBtn = "buy_fhy_submit_btn";

    public static final String pageSuccessBuyFhy = "page_success_buy_fhy";

    public static final String buyFhyIntegerError = "buy_fhy_integer_error";

    public static final String buyFhyOverLimitError = "buy_fhy_over_limit_error";

    public static final String buyFhyOverBalanceError = "buy_fhy_over_balance_error";

    public static final String successBuyFhyGoToMyHqBtn = "success_buy_fhy_go_to_my_hq_btn";

    public static final String successBuyFhyGoToLlcBtn = "success_buy_fhy_go_to_llc_btn";

    public static final String pageRedeemFhy = "page_redeem_fhy";

    public static final String userCenterMyPointsBtn = "userCenter_myPoints_btn";

    public static final String xshlistClickDetail = "xshlist_click_detail";

    public static final String pageZrDetai = "page_ZR_detai";

    public static final String rechargeConfirmBtn = "recharge_confirm_btn";

    public static final String withdrawConfirmBtn = "withdraw_confirm_btn";

    public static final String accountSettingsResetFundAccountPWD = "account_settings_reset_fundAccountPWD";

    public static final String accountSettingsAboutUsHelpCenter = "account_settings_aboutUs_helpCenter";

    public static final String gestureChangeAccount = "gesture_changeAccount";

    public static final String accountSettingsBankCard = "account_settings_bankCard";

    public static final String mallExchangerecordBtn = "mall_exchangerecord_btn";

    public static final String detailRepaymentMethodTooltip = "detail_repaymentMethod_tooltip";

    public static final String pageHomePage = "page_homePage";

    public static final String pageZc = "page_ZC";

    public static final String pageUserCenter = "page_userCenter";

    public static final String pageGesture = "page_gesture";

    public static final String gestureSuccess = "gesture_success";

    public static final String gestureFailure = "gesture_failure";

    public static final String appLoginColdStart = "app_login_coldStart";

    public static final String loginWelcomePageSkipBtn = "login_welcomePage_skip_btn";

    public static final String unsecureNetworkConfirmBtn = "unsecureNetwork_confirm_btn";

    public static final String unsecureNetworkExitBtn = "unsecureNetwork_exit_btn";

    public static final String unsecureNetworkChangeBtn = "unsecureNetwork_change_btn";

    public static final String llcDetailOtherInformation = "llc_detail_other_information";

    public static final String homePageTodaysBtn = "homePage_todays_btn";

    public static final String homePageFullPacketBtnCountdown = "homePage_fullPacket_btn_countdown";
    public static final String homePageSmallPacketBtnCountdown = "homePage_smallPacket_btn_countdown";


    public static final String btnLogin = "btn_login";

    public static final String userCenterMyCouponsBtn = "user_center_my_coupons_btn";

    public static final String userCenterSettingsBtn = "user_center_settings_btn";

    public static final String pageAssetOverview = "page_asset_overview";

    public static final String assetOverviewHelpBtn = "asset_overview_help_btn";

    public static final String assetDetailDqzcBtn = "asset_detail_dqzc_btn";

    public static final String assetDetailHqzcBtn = "asset_detail_hqzc_btn";

    public static final String assetDetailHelpBtn = "asset_detail_help_btn";

    public static final String pageAssetDetailDqzc = "page_asset_detail_dqzc";

    public static final String userCenterMyStocksTransactionClick = "user_center_my_stocks_transaction_click";

    public static final String userCenterMyStocksDepositClick = "user_center_my_stocks_deposit_click";

    public static final String userCenterMyStocksWithdrawClick = "user_center_my_stocks_withdraw_click";

    public static final String userCenterForeignAssetsDetailDepositClick = "user_center_foreign_assets_detail_deposit_click";

    public static final String userCenterForeignAssetsDetailOpenaccountClick = "user_center_foreign_assets_detail_openaccount_click";

    public static final String userCenterForeignAssetsDetailWithdrawClick = "user_center_foreign_assets_detail_withdraw_click";

    public static final String assetDetailDqzcTipBtn = "asset_detail_dqzc_tip_btn";

    public static final String pageMyDq = "page_my_dq";

    public static final String myDqDqzcBtn = "my_dq_dqzc_btn";

    public static final String myDqHoldingBtn = "my_dq_holding_btn";

    public static final String myDqTransferredBtn = "my_dq_transferred_btn";

    public static final String myDqHoldingInfoBtn = "my_dq_holding_info_btn";

    public static final String myHqHqzcBtn = "my_hq_hqzc_btn";

    public static final String myHqEarningsTrendTipBtn = "my_hq_earnings_trend_tip_btn";

    public static final String pageUserCenterForeignAssetsDetail = "page_user_center_foreign_assets_detail";

    public static final String pageUserCenterMyStocks = "page_user_center_my_stocks";

    public static final String homepageAllFunctionsDqlcBtn = "homepage_all_functions_dqlc_btn";

    public static final String homepageAllFunctionsHqlcBtn = "homepage_all_functions_hqlc_btn";

    public static final String redeemFhyIntegerError = "redeem_fhy_integer_error";

    public static final String redeemFhyOverLimitError = "redeem_fhy_over_limit_error";

    public static final String redeemFhyVerificationCodeError = "redeem_fhy_verification_code_error";

    public static final String redeemFhySubmitBtn = "redeem_fhy_submit_btn";

    public static final String pageSuccessRedeemFhy = "page_success_redeem_fhy";

    public static final String successRedeemFhyGoToUserCenterBtn = "success_redeem_fhy_go_to_user_center_btn";

    public static final String successRedeemFhyGoToLlcBtn = "success_redeem_fhy_go_to_llc_btn";

    public static final String myHqSwitchReturnsBySwipe = "my_hq_switch_returns_by_swipe";

    public static final String myHqViewRecordsBtn = "my_hq_view_records_btn";

    public static final String myHqHelpBtn = "my_hq_help_btn";

    public static final String myHqMyPrincipalTooltip = "my_hq_my_principal_tooltip";

    public static final String myHqDueReturnsTooltip = "my_hq_due_returns_tooltip";

    public static final String myHqRedeemablePricipalTooltip = "my_hq_redeemable_pricipal_tooltip";

    public static final String myHqFrozenPrincipalTooltip = "my_hq_frozen_principal_tooltip";

    public static final String myHqBuyBtn = "my_hq_buy_btn";

    public static final String myHqRedeemBtn = "my_hq_redeem_btn";

    public static final String pageMyHqRecords = "page_my_hq_records";

    public static final String myHqRecordsReturnsBtn = "my_hq_records_returns_btn";

    public static final String myHqRecordsBuyBtn = "my_hq_records_buy_btn";

    public static final String myHqRecordsRedeemBtn = "my_hq_records_redeem_btn";

    public static final String pageFhyDetailQA = "page_fhy_detail_QA";

    public static final String userCenterMyHqBtn = "user_center_my_hq_btn";

    public static final String userCenterTransactionBtn = "user_center_transaction_btn";

    public static final String userCenterAssetOverviewBtn = "user_center_asset_overview_btn";

    public static final String userCenterForeignAssetClick = "user_center_foreign_asset_click";

    public static final String userCenterMyDqBtn = "user_center_my_dq_btn";

    public static final String btnHome = "btn_home";

    public static final String pageBxlcBuy = "page_bxlc_buy";

    public static final String bxlcBuyMinusOneBtn = "bxlc_buy_minus_one_btn";

    public static final String bxlcBuyAmountInput = "bxlc_buy_amount_input";

    public static final String bxlcBuyAddOneBtn = "bxlc_buy_add_one_btn";

    public static final String bxlcBuyNameInput = "bxlc_buy_name_input";

    public static final String bxlcBuyIdInput = "bxlc_buy_id_input";

    public static final String bxlcBuyEmailInput = "bxlc_buy_email_input";

    public static final String bxlcBuyDistrictBtn = "bxlc_buy_district_btn";

    public static final String bxlcBuyAddressInput = "bxlc_buy_address_input";

    public static final String bxlcBuyBanksListBtn = "bxlc_buy_banks_list_btn";

    public static final String bxlcBuyBankaccNumberInput = "bxlc_buy_bankacc_number_input";

    public static final String bxlcBuyMobileNumberInput = "bxlc_buy_mobile_number_input";

    public static final String bxlcBuyContractBtn = "bxlc_buy_contract_btn";

    public static final String bxlcBuyTypeBtn = "bxlc_buy_type_btn";

    public static final String bxlcBuyAgencyDistrictBtn = "bxlc_buy_agency_district_btn";

    public static final String bxlcBuyConfirmBtn = "bxlc_buy_confirm_btn";

    public static final String bxlcBuySmscodeInput = "bxlc_buy_smscode_input";

    public static final String bxlcBuySmscodeResendBtn = "bxlc_buy_smscode_resend_btn";

    public static final String bxlcBuySmscodeCancelBtn = "bxlc_buy_smscode_cancel_btn";

    public static final String bxlcBuySmscodeConfirmBtn = "bxlc_buy_smscode_confirm_btn";

    public static final String pageBxlcBuyResult = "page_bxlc_buy_result";

    public static final String bxlcBuySuccessConfirmBtn = "bxlc_buy_success_confirm_btn";

    public static final String bxlcBuyProcessingConfirmBtn = "bxlc_buy_processing_confirm_btn";

    public static final String bxlcBuyFailureConfirmBtn = "bxlc_buy_failure_confirm_btn";

    public static final String userCenterMyBxBtn = "user_center_my_bx_btn";

    public static final String pageAssetOverviewYesterdayEarning = "page_asset_overview_yesterday_earning";

    public static final String pageFromAssetOverviewDqzcToFbb = "page_from_asset_overview_dqzc_to_fbb";

    public static final String pageFromAssetOverviewHqzcToFhyDetail = "page_from_asset_overview_hqzc_to_fhy_detail";

    public static final String pageBxlcDetail = "page_bxlc_detail";

    public static final String bxlcDetailShareBtn = "bxlc_detail_share_btn";

    public static final String bxlcDetailIntroBtn = "bxlc_detail_intro_btn";

    public static final String bxlcDetailQABtn = "bxlc_detail_QA_btn";

    public static final String bxlcDetailContractBtn = "bxlc_detail_contract_btn";

    public static final String bxlcDetailBuyBtn = "bxlc_detail_buy_btn";

    public static final String pageMyBxHoldingDetail = "page_my_bx_holding_detail";

    public static final String pageFromMyBxHoldingDetailToBxlcDetail = "page_from_my_bx_holding_detail_to_bxlc_detail";

    public static final String pageMyBxProcessingDetail = "page_my_bx_processing_detail";

    public static final String pageFromMyBxProcessingDetailToBxlcDetail = "page_from_my_bx_processing_detail_to_bxlc_detail";

    public static final String pageMyBxSoldDetail = "page_my_bx_sold_detail";

    public static final String pageFromMyBxSoldDetailToBxlcDetail = "page_from_my_bx_sold_detail_to_bxlc_detail";

    public static final String myBxHoldingDetailViewContractBtn = "my_bx_holding_detail_view_contract_btn";

    public static final String myBxHoldingDetailSellBtn = "my_bx_holding_detail_sell_btn";

    public static final String myBxHoldingDetailBuyBtn = "my_bx_holding_detail_buy_btn";

    public static final String myBxSoldDetailBuyBtn = "my_bx_sold_detail_buy_btn";

    public static final String myBxProcessingDetailBuyBtn = "my_bx_processing_detail_buy_btn";

    public static final String homepageBxlcMoreBtn = "homepage_bxlc_more_btn";

    public static final String homepageBxlcProductsBtn = "homepage_bxlc_products_btn";

    public static final String llcBxlcBtn = "llc_bxlc_btn";

    public static final String pageLlcBxlc = "page_llc_bxlc";

    public static final String llcBxlcTitleBtn = "llc_bxlc_title_btn";

    public static final String llcBxlcBuyBtn = "llc_bxlc_buy_btn";

    public static final String bxlcDetailAdsSwipe = "bxlc_detail_ads_swipe";

    public static final String btnLlc = "btn_llc";

    public static final String myBxHoldingDetailSellSuccessGoToMyBxBtn = "my_bx_holding_detail_sell_success_go_to_my_bx_btn";

    public static final String repaymentCalendarMonthlyViewBtn = "repayment_calendar_monthly_view_btn";

    public static final String transactionCztxRechargesBtn = "transaction_cztx_recharges_btn";

    public static final String transactionCztxWithdrawalsBtn = "transaction_cztx_withdrawals_btn";

    public static final String transactionCztxAllowanceBtn = "transaction_cztx_allowance_btn";

    public static final String transactionDqlcInvestmentBtn = "transaction_dqlc_investment_btn";

    public static final String transactionDqlcPaybackBtn = "transaction_dqlc_payback_btn";

    public static final String transactionDqlcTransferBtn = "transaction_dqlc_transfer_btn";

    public static final String transactionBxlcEarningsBtn = "transaction_bxlc_earnings_btn";

    public static final String transactionBxlcPurchasesBtn = "transaction_bxlc_purchases_btn";

    public static final String transactionBxlcSoldBtn = "transaction_bxlc_sold_btn";

    public static final String pageTransactionBxlcEarnings = "page_transaction_bxlc_earnings";

    public static final String pageTransactionBxlcPurchases = "page_transaction_bxlc_purchases";

    public static final String pageTransactionBxlcSold = "page_transaction_bxlc_sold";

    public static final String pageTransactionCztxRecharges = "page_transaction_cztx_recharges";

    public static final String pageTransactionCztxWithdrawals = "page_transaction_cztx_withdrawals";

    public static final String pageTransactionCztxAllowance = "page_transaction_cztx_allowance";

    public static final String pageTransactionDqlcInvestment = "page_transaction_dqlc_investment";

    public static final String pageTransactionDqlcPayback = "page_transaction_dqlc_payback";

    public static final String pageTransactionDqlcTransfer = "page_transaction_dqlc_transfer";

    public static final String llcHqTabClick = "llc_hq_tab_click";

    public static final String llcHqlcDetailClick = "llc_hqlc_detail_click";

    public static final String llcHqlcAmountInput = "llc_hqlc_amount_input";

    public static final String llcHqlcAmountSwipe = "llc_hqlc_amount_swipe";

    public static final String llcHqlcBuyClick = "llc_hqlc_buy_click";

    public static final String hqlcDetailShareClick = "hqlc_detail_share_click";

    public static final String pageAssetOverviewTotalEarning = "page_asset_overview_total_earning";

    public static final String pageAssetOverviewTotalAsset = "page_asset_overview_total_asset";

    public static final String assetOverviewTotalEarningBtn = "asset_overview_total_earning_btn";

    public static final String assetOverviewTotalAssetBtn = "asset_overview_total_asset_btn";

    public static final String assetOverviewYesterdayEarningBtn = "asset_overview_yesterday_earning_btn";

    public static final String assetOverviewTotalEarningTipBtn = "asset_overview_total_earning_tip_btn";

    public static final String assetOverviewYesterdayEarningTipBtn = "asset_overview_yesterday_earning_tip_btn";

    public static final String assetOverviewTotalAssetBxzcBtn = "asset_overview_total_asset_bxzc_btn";

    public static final String pageAssetDetailBxzc = "page_asset_detail_bxzc";

    public static final String assetDetailBxzcBtn = "asset_detail_bxzc_btn";

    public static final String assetDetailBxzcTipBtn = "asset_detail_bxzc_tip_btn";

    public static final String pageMyBx = "page_my_bx";

    public static final String myBxBxzcBtn = "my_bx_bxzc_btn";

    public static final String myBxHoldingBtn = "my_bx_holding_btn";

    public static final String myBxSoldBtn = "my_bx_sold_btn";

    public static final String myBxProcessingBtn = "my_bx_processing_btn";

    public static final String myBxProcessingViewDetailsBtn = "my_bx_processing_view_details_btn";

    public static final String myBxSoldViewDetailsBtn = "my_bx_sold_view_details_btn";

    public static final String myBxHoldingViewDetailsBtn = "my_bx_holding_view_details_btn";

    public static final String myBxHoldingDetailSellPeriodErrorIknowBtn = "my_bx_holding_detail_sell_period_error_iknow_btn";

    public static final String pageMyBxHoldingDetailSell = "page_my_bx_holding_detail_sell";

    public static final String myBxHoldingDetailSellSmscodeInput = "my_bx_holding_detail_sell_smscode_input";

    public static final String myBxHoldingDetailSellSmscodeSendBtn = "my_bx_holding_detail_sell_smscode_send_btn";

    public static final String myBxHoldingDetailSellSubmitBtn = "my_bx_holding_detail_sell_submit_btn";

    public static final String pageMyBxHoldingDetailSellSuccess = "page_my_bx_holding_detail_sell_success";

    public static final String myBxHoldingDetailSellSuccessGoToLlcBxlcBtn = "my_bx_holding_detail_sell_success_go_to_llc_bxlc_btn";

    public static final String btnZc = "btn_zc";

    public static final String pageHomepageNotLoginToast = "page_homepage_not_login_toast";

    public static final String pageHqlcDetail = "page_hqlc_detail";

    public static final String pageMyHq = "page_my_hq";

    public static final String pageAssetDetailHqzc = "page_asset_detail_hqzc";

    public static final String pageTransactionHqlc = "page_transaction_hqlc";

    /**
     * On the login and register screens, values for field entry end in '_input', taps in '_click',
     * a button becoming usable in '_activate' and validation or server outcomes in '_error'. A new
     * event for these screens picks the suffix that matches its kind.
     */
    public static final String loginSnsNumberInput = "login_sns_number_input";

    public static final String loginPwdInput = "login_pwd_input";

    public static final String loginShowPwdClick = "login_show_pwd_click";

    public static final String loginHidePwdClick = "login_hide_pwd_click";

    public static final String loginConfirmActivate = "login_confirm_activate";

    public static final String loginConfirmClick = "login_confirm_click";

    public static final String loginForgetPwdClick = "login_forget_pwd_click";

    public static final String loginRegisterClick = "login_register_click";

    public static final String loginBackClick = "login_back_click";

    public static final String loginSnsNumberCheckError = "login_sns_number_check_error";

    public static final String loginPwdCheckError = "login_pwd_check_error";

    public static final String loginSystemError = "login_system_error";

    public static final String registerAdClick = "register_ad_click";

    public static final String registerSnsNumberInput = "register_sns_number_input";

    public static final String registerSendCodeClick = "register_send_code_click";

    public static final String registerResendCodeClick = "register_resend_code_click";

    public static final String registerCodeInput = "register_code_input";

    public static final String registerPwdInput = "register_pwd_input";

    public static final String registerShowPwdClick = "register_show_pwd_click";

    public static final String registerHidePwdClick = "register_hide_pwd_click";

    public static final String registerConfirmActivate = "register_confirm_activate";

    public static final String hqlcDetailIntroClick = "hqlc_detail_intro_click";

    public static final String hqlcDetailQAClick = "hqlc_detail_QA_click";

    public static final String homepageHqlcGoToHqlcDetailLinkClick = "homepage_hqlc_go_to_hqlc_detail_link_click";

    public static final String homepageHqlcGoToHqlcDetailBarClick = "homepage_hqlc_go_to_hqlc_detail_bar_click";

    public static final String hqlcDetailContractClick = "hqlc_detail_contract_click";

    public static final String hqlcDetailBuyClick = "hqlc_detail_buy_click";

    public static final String homepageNotLoginToastGoToHqlcDetailClick = "homepage_not_login_toast_go_to_hqlc_detail_click";

    public static final String homepageNotLoginToastGoToDqlcDetailClick = "homepage_not_login_toast_go_to_dqlc_detail_click";

    public static final String homepageNotLoginToastCloseClick = "homepage_not_login_toast_close_click";

    public static final String userCenterHqlcClick = "user_center_hqlc_click";

    public static final String assetOverviewTotalAssetHqzcClick = "asset_overview_total_asset_hqzc_click";

    public static final String myHqHqzcClick = "my_hq_hqzc_click";

    public static final String myHqRedPacketReminderClick = "my_hq_red_packet_reminder_click";

    public static final String myHqYesterdayEarningInfoClick = "my_hq_yesterday_earning_info_click";

    public static final String myHqEarningsTabClick = "my_hq_earnings_tab_click";

    public static final String myHqPurchasesTabClick = "my_hq_purchases_tab_click";

    public static final String myHqSoldTabClick = "my_hq_sold_tab_click";

    public static final String myHqBuyClick = "my_hq_buy_click";

    public static final String myHqSellClick = "my_hq_sell_click";

    public static final String assetDetailHqzcTrendingTipClick = "asset_detail_hqzc_trending_tip_click";

    public static final String assetDetailHqzcBoostEarningClick = "asset_detail_hqzc_boost_earning_click";

    public static final String assetDetailHqzcTabClick = "asset_detail_hqzc_tab_click";

    public static final String transactionHqlcTabClick = "transaction_hqlc_tab_click";

    public static final String transactionHqlcEarningsTabClick = "transaction_hqlc_earnings_tab_click";

    public static final String transactionHqlcPurchasesTabClick = "transaction_hqlc_purchases_tab_click";

    public static final String transactionHqlcSoldTabClick = "transaction_hqlc_sold_tab_click";

    public static final String btnAccount = "btn_account";

    /**
     * Authentication and bank-card failures each get their own '_error' value rather than one
     * shared id with a detail field. A new failure case therefore needs a new constant here.
     */
    public static final String authenticateIdFormatError = "authenticate_id_format_error";

    public static final String authenticateUnder18Error = "authenticate_under_18_error";

    public static final String authenticateSystemError = "authenticate_system_error";

    public static final String authenticateUmpayError = "authenticate_umpay_error";

    public static final String addBankcardAdClick = "add_bankcard_ad_click";

    public static final String addBankcardBankListClick = "add_bankcard_bank_list_click";

    public static final String addBankcardCardNumberInput = "add_bankcard_card_number_input";

    public static final String addBankcardSnsNumberDeleteClick = "add_bankcard_sns_number_delete_click";

    public static final String addBankcardSnsNumberInput = "add_bankcard_sns_number_input";

    public static final String addBankcardSendCodeClick = "add_bankcard_send_code_click";

    public static final String addBankcardResendCodeClick = "add_bankcard_resend_code_click";

    public static final String addBankcardCodeInput = "add_bankcard_code_input";

    public static final String addBankcardConfirmActivate = "add_bankcard_confirm_activate";

    public static final String addBankcardConfirmClick = "add_bankcard_confirm_click";

    public static final String addBankcardTelClick = "add_bankcard_tel_click";

    public static final String addBankcardBackClick = "add_bankcard_back_click";

    public static final String addBankcardNoAuthenticationError = "add_bankcard_no_authentication_error";

    public static final String addBankcardSnsNumerInvalidError = "add_bankcard_sns_numer_invalid_error";

    public static final String addBankcardCardNumberFormatError = "add_bankcard_card_number_format_error";

    public static final String addBankcardCardAddedError = "add_bankcard_card_added_error";

    public static final String addBankcardCardExistedError = "add_bankcard_card_existed_error";

    public static final String addBankcardSystemError = "add_bankcard_system_error";

    public static final String addBankcardUmpayError = "add_bankcard_umpay_error";

    public static final String homepageUpperGoRegisterClick = "homepage_upper_go_register_click";

    public static final String homepageUpperGoAuthenticateClick = "homepage_upper_go_authenticate_click";

    public static final String homepageUpperGoInvestTyjClick = "homepage_upper_go_invest_tyj_click";

    public static final String registerConfirmClick = "register_confirm_click";

    public static final String registerTelClick = "register_tel_click";

    public static final String registerBackClick = "register_back_click";

    public static final String registerLoginClick = "register_login_click";

    public static final String registerContractClick = "register_contract_click";

    public static final String registerSnsNumberFormatError = "register_sns_number_format_error";

    public static final String registerCodeFormatError = "register_code_format_error";

    public static final String registerPwdFormatError = "register_pwd_format_error";

    public static final String registerPwdOnlyNumberError = "register_pwd_only_number_error";

    public static final String registerPwdOnlyLetterError = "register_pwd_only_letter_error";

    public static final String registerPwdLengthError = "register_pwd_length_error";

    public static final String registerSnsNumberExistedError = "register_sns_number_existed_error";

    public static final String registerSystemError = "register_system_error";

    public static final String lcListTabClick = "lc_list_tab_click";

    public static final String lcListProductClick = "lc_list_product_click";

    public static final String lcListTopImgClick = "lc_list_top_img_click";

    public static final String authenticateAdClick = "authenticate_ad_click";

    public static final String authenticateNameInput = "authenticate_name_input";

    public static final String authenticateIdInput = "authenticate_id_input";

    public static final String authenticateConfirmActivate = "authenticate_confirm_activate";

    public static final String authenticateConfirmClick = "authenticate_confirm_click";

    public static final String authenticateContract1Click = "authenticate_contract_1_click";

    public static final String authenticateContract2Click = "authenticate_contract_2_click";

    public static final String authenticateIdExistedError = "authenticate_id_existed_error";

    public static final String authenticateIdNameError = "authenticate_id_name_error";

    public static final String authenticateNameFormatError = "authenticate_name_format_error";

    public static final String btnInvestAc = "btn_invest_ac";

    public static final String homepageStocksChinaConceptsStocksClick = "homepage_stocks_China_concepts_stocks_click";

    public static final String homepageStocksFeaturedStocksClick = "homepage_stocks_featured_stocks_click";

    public static final String homepageStocksTopDividendStocksClick = "homepage_stocks_top_dividend_stocks_click";

    public static final String jjChannelTopBannerClick = "jj_channel_top_banner_click";

    public static final String jjChannelAdClick = "jj_channel_ad_click";

    public static final String jjChannelFeaturedCategoriesClick = "jj_channel_featured_categories_click";

    public static final String jjChannelSearchClick = "jj_channel_search_click";

    public static final String jjChannelInvestmentTopicsClick = "jj_channel_investment_topics_click";

    public static final String jjChannelFjFeaturedClick = "jj_channel_fj_featured_click";

    public static final String jjChannelTopFundsClick = "jj_channel_top_funds_click";

    public static final String jjChannelTopFundsMoreClick = "jj_channel_top_funds_more_click";

    public static final String jjChannelNewsClick = "jj_channel_news_click";

    public static final String investFixedAdClick = "invest_fixed_ad_click";

    public static final String investSpecialClick = "invest_special_click";

    public static final String investChannelClick = "invest_channel_click";

    public static final String lcProductShareClick = "lc_product_share_click";

    public static final String lcProductMoreClick = "lc_product_more_click";

    public static final String lcProductListClick = "lc_product_list_click";

    public static final String lcProductBuyClick = "lc_product_buy_click";

    public static final String lcProductBuyAmountInput = "lc_product_buy_amount_input";

    public static final String lcProductBuyDetailMoreClick = "lc_product_buy_detail_more_click";

    public static final String lcProductBuyConfirmClick = "lc_product_buy_confirm_click";

    public static final String lcProductBuyPopupRechargeClick = "lc_product_buy_popup_recharge_click";

    public static final String lcProductBuyPopupCancelClick = "lc_product_buy_popup_cancel_click";

    public static final String lcProductBuyError = "lc_product_buy_error";

    public static final String noviceListTyjClick = "novice_list_tyj_click";

    public static final String homepageUpperGoAddBankcardClick = "homepage_upper_go_add_bankcard_click";

    public static final String homepageUpperGoInvestNoviceClick = "homepage_upper_go_invest_novice_click";

    public static final String homepageTodaysTyjClick = "homepage_todays_tyj_click";

    public static final String homepageGarvifenLogoClick = "homepage_garvifen_logo_click";

    public static final String homepagePromotionEntryClick = "homepage_promotion_entry_click";

    public static final String homepageStrengthClick = "homepage_strength_click";

    public static final String homepageGuaranteeClick = "homepage_guarantee_click";

    public static final String homepageRiskControlClick = "homepage_risk_control_click";

    public static final String homepageTotalAssetClick = "homepage_total_asset_click";

    public static final String homepageTotalAssetOnoffClick = "homepage_total_asset_onoff_click";

    public static final String homepageMyMessageClick = "homepage_my_message_click";

    public static final String homepageMyCouponsClick = "homepage_my_coupons_click";

    public static final String homepageMyInvitationClick = "homepage_my_invitation_click";

    public static final String homepageAllServiceClick = "homepage_all_service_click";

    public static final String homepageBannerClick = "homepage_banner_click";

    public static final String homepageLcMoreClick = "homepage_lc_more_click";

    public static final String homepageLcProductClick = "homepage_lc_product_click";

    public static final String homepageFixedAdClick = "homepage_fixed_ad_click";

    public static final String homepageJjMoreClick = "homepage_jj_more_click";

    /**
     * Unlike its neighbours, this value is entirely upper case, and the field name marks that with
     * its Upper suffix. The string is sent exactly as written.
     */
    public static final String homepageJjSpecialClickUpper = "HOMEPAGE_JJ_SPECIAL_CLICK";

    public static final String homepageBxMoreClick = "homepage_bx_more_click";

    public static final String homepageBxSpecialClick = "homepage_bx_special_click";

    public static final String homepageBxProductListlClick = "homepage_bx_productListl_click";

    public static final String huizhuanEventClick = "huizhuan_event_click";

    public static final String homepageStocksMoreClick = "homepage_stocks_more_click";

    public static final String homepageStocksEtfClick = "homepage_stocks_ETF_click";

    public static final String btnFavorite = "btn_favorite";

    public static final String myCurrentSaleoutBtn = "my_current_saleout_btn";

    public static final String myCurrentBuyinBtn = "my_current_buyin_btn";

    public static final String myCurrentBuyinWinsGoBtn = "my_current_buyin_wins_go_btn";

    public static final String myCurrentBuyinWinsCancelBtn = "my_current_buyin_wins_cancel_btn";

    public static final String myCurrentSaleoutWinsGoBtn = "my_current_saleout_wins_go_btn";

    public static final String myCurrentSaleoutWinsCancelBtn = "my_current_saleout_wins_cancel_btn";

    public static final String baiduPushServiceShell = "baidu_push_service_shell";

    public static final String gtPushServiceShell = "gt_push_service_shell";

    public static final String xgPushServiceShell = "xg_push_service_shell";

    public static final String keepliveServiceStartException = "keeplive_service_start_exception";

    /**
     * Values in this group start with 'app_Page_' followed by a screen and an action segment in
     * camelCase, the same form the MineNavigationEvents values use with 'app_NavigationBar_'.
     */
    public static final String appPageTopUpTopUpClick = "app_Page_TopUp_TopUp_click";

    public static final String appPageWithdrawWithdrawClick = "app_Page_Withdraw_Withdraw_click";

    public static final String appPageTopUpWithdrawRecordsTopUpClick = "app_Page_TopUpWithdrawRecords_TopUp_click";

    public static final String appPageTopUpWithdrawRecordsWithdrawClick = "app_Page_TopUpWithdrawRecords_Withdraw_click";

    public static final String xjbProductDetails = "xjb_product_details";

    public static final String xjbProductAsset = "xjb_product_asset";

    public static final String xjbProductExplainMark = "xjb_product_explain_mark";

    public static final String xjbProductInstruction = "xjb_product_instruction";

    public static final String xjbProductBuy = "xjb_product_buy";

    public static final String xjbProductOut = "xjb_product_out";

    public static final String xjbProductIn = "xjb_product_in";

    public static final String eventLoginSuccess = "event_login_success";

    public static final String insuranceChannelBannerClick = "insurance_channel_banner_click";

    public static final String insuranceChannelTSpeedButtonClick = "insurance_channel_TSpeedButton_click";

    public static final String insuranceChannelInfoClick = "insurance_channel_info_click";

    public static final String insuranceChannelInfomoreClick = "insurance_channel_infomore_click";

    public static final String userCenterMyTyjClick = "user_center_my_tyj_click";

    public static final String tyjDetailInvestClick = "tyj_detail_invest_click";

    public static final String myTyjExplanationClick = "my_tyj_explanation_click";

    public static final String myTyjInvestTyjClick = "my_tyj_invest_tyj_click";

    public static final String myTyjInvestDqlcClick = "my_tyj_invest_dqlc_click";

    public static final String myTyjViewDetailsClick = "my_tyj_view_details_click";

    public static final String homepageZcFeaturedClick = "homepage_zc_featured_click";

    public static final String pageZcdetail = "page_zcdetail";

    public static final String zcdetailImageClick = "zcdetail_image_click";

    public static final String zcdetailTitleClick = "zcdetail_title_click";

    public static final String myTyjDetailInvestClick = "my_tyj_detail_invest_click";

    public static final String myTyjDetailViewTransactionClick = "my_tyj_detail_view_transaction_click";

    public static final String homepageNewcurrentRecommend = "homepage_newcurrent_recommend";

    public static final String currentdetailpageBackupBtn = "currentdetailpage_backup_btn";

    public static final String currentdetailpageShareBtn = "currentdetailpage_share_btn";

    public static final String currentbuyinpageBackupBtn = "currentbuyinpage_backup_btn";

    public static final String regularbuyinpageMoneyinputBtn = "regularbuyinpage_moneyinput_btn";

    public static final String regularbuyinpageMoneyinputError = "regularbuyinpage_moneyinput_error";

    public static final String regularbuyinpageBalanceBtn = "regularbuyinpage_balance_btn";

    public static final String regularbuyinpageRechargeBtn = "regularbuyinpage_recharge_btn";

    public static final String regularbuyinpageCurrentBtn = "regularbuyinpage_current_btn";

    public static final String regularbuyinpageSureBtn = "regularbuyinpage_sure_btn";

    public static final String myHomepageCurrentBtn = "my_homepage_current_btn";

    public static final String myCurrentYesterdayExplain = "my_current_yesterday_explain";

    public static final String myCurrentBackupBtn = "my_current_backup_btn";

    public static final String myCurrentTradedetailBtn = "my_current_tradedetail_btn";

    public static final String btnBravo = "btn_bravo";

    public static final String insuranceChannelProductListClick = "insurance_channel_productList_click";

    public static final String insuranceChannelServiceClick = "insurance_channel_Service_click";

    /**
     * This value has no underscores. The timing methods do not use it as an event name; they take
     * their names from PageTrace.buildApiKey and buildViewKey instead.
     */
    public static final String apiRequest = "apiRequest";

    /**
     * Only withAndroidPrefix reads this prefix.
     */
    private static final String androidPrefix = "android_";

    /**
     * Puts the prefix directly before event with no separator, so 'btn_login' becomes
     * 'android_btn_login'. An empty event yields just 'android_', and a null event yields
     * 'android_null' because StringBuilder appends null as that text.
     */
    public static String withAndroidPrefix(String event) {
        StringBuilder builder = new StringBuilder();
        builder.append(androidPrefix).append(event);
        return builder.toString();
    }

    public static final String btnMore = "btn_more";

    public static final String btnTvPublication = "btn_tv_publication";

    public static final String eventEncryptPasswordFailed = "event_encrypt_password_failed";

    public static final String eventRegisterSuccess = "event_register_success";

    public static final String eventRegisterupaymentSuccess = "event_registerupayment_success";

    public static final String eventRegisterupaymentFailed = "event_registerupayment_failed";

    public static final String eventLoginFailed = "event_login_failed";

    public static final String eventRegisterFailed = "event_register_failed";

    public static final String splashForgetGesture = "splash_forget_gesture";

    /**
     * Sends only the event id, with no category, count or value, using the application context
     * that App exposes.
     */
    public static void recordEvent(Context context, String eventId) {
        UmsAgent.onEvent(App.getInstance().getApplicationContext(), eventId);
    }

    /**
     * Adds a category string and an int count to the event id. recordStatisBeanEvent, the
     * four-argument onEvent and the int-count recordEventWithLabel all end up here.
     */
    public static void recordEventWithCount(Context context, String eventId, String category, int count) {
        UmsAgent.onEvent(App.getInstance().getApplicationContext(), eventId, category, count);
    }

    /**
     * Sends the label and message to UmsAgent unchanged. Which overload runs depends on the type
     * of the last argument: a String message selects this one, while an int selects the
     * count-based recordEventWithLabel near the end of the class, which sends a category and count
     * instead.
     */
    public static void recordEventWithLabel(Context context, String eventId, String eventLabel, String message) {
        UmsAgent.onEvent(App.getInstance().getApplicationContext(), eventId, eventLabel, message);
    }

    /**
     * Sends a measured value with the count fixed at 1. endApiEvent and viewRenderEvent pass their
     * millisecond durations here, widened from long to float, with the API path as label and the
     * trace's session id as message. There is no Context parameter; the application context from
     * App is used.
     */
    public static void recordEventWithValue(String eventId, String eventLabel, float value, String message) {
        UmsAgent.onEvent(App.getInstance().getApplicationContext(), eventId, eventLabel, 1, value, message);
    }

    /**
     * Screen identifiers kept apart from the event names as short lower-case strings. As static
     * final String constants, they are inlined into calling code as literals.
     */
    public static class PageIdentifiers {
        public static final String homePageId = "home_page";
        public static final String fhyId = "fhy";
        public static final String fbbId = "fbb";
        public static final String fyyId = "fyy";
        public static final String frtId = "frt";
        public static final String fcustomId = "fcustom";
        public static final String fnuId = "fnu";
        public static final String fzqId = "fzq";
        public static final String fexId = "fex";
        public static final String finsId = "fins";
        public static final String fzqAltId = "fzq";
        public static final String fxsId = "fxs";
        public static final String fhyDetailPageId = "fhy_detail_page";
        public static final String dqDetailPageId = "dq_detail_page";
        public static final String zcListId = "zc_list";
        public static final String zcDetailPageId = "zc_detail_page";
        public static final String userCenterId = "user_center";
        public static final String logInId = "log_in";
        public static final String registerId = "register";
        public static final String llcHqlcId = "llc_hqlc";
        public static final String pageInvestId = "page_invest";
        public static final String hqlcDetailId = "hqlc_detail";
    }

    /**
     * Sends the string that CachedMd5.getCachedMd5 returns for param as the final argument,
     * alongside the category and count, instead of param itself. What that helper returns for null
     * or empty input decides what is recorded in those cases.
     */
    public static void recordEventWithParam(Context context, String eventId, String category, int count, String param) {
        String value = CachedMd5.getCachedMd5(param);
        UmsAgent.onEvent(App.getInstance().getApplicationContext(), eventId, category, count, value);
    }

    /**
     * Every timestamp in the three timing methods comes from here. Because this is wall-clock
     * time, a clock change on the device between a start call and an end call shows up in the
     * measured difference.
     */
    private static long nowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * First of the three timing calls for one page and API path. It sends nothing to UmsAgent; it
     * only stores the current time in SecurePrefs, so endApiEvent can read it back. A second start
     * before an end overwrites the earlier time.
     */
    public static void startApiEvent(String page, String apiPath) {
        // A null page is shown as ' null' in this line, and a null apiPath prints as 'null'
        // through string concatenation.
        AppLog.debug(statisticsTag, "statisticsApiStartEvent entrypoint" +
                " page = " + (page == null ? " null" : page) +
                " apiPath = " + apiPath);
        // TextUtils.isEmpty treats null and "" the same, so both stop here with an error log and
        // nothing is stored.
        if (!TextUtils.isEmpty(page)) {
            // The page needs a PageTrace registered in TraceManager before timing starts. If
            // lookupTrace finds none, only an error naming the path is logged.
            PageTrace pageTrace = TraceManager.getInstance().lookupTrace(page);
            if (pageTrace != null) {
                // While the trace reports isApiReturned as true, starts for this page are ignored.
                // viewRenderEvent is where that flag is set.
                if (!pageTrace.isApiReturned()) {
                    // The key comes from this trace and the path. endApiEvent and viewRenderEvent
                    // rebuild it the same way, so all three calls must get the same page and
                    // apiPath to meet at one stored entry.
                    String apiLogKey = pageTrace.buildKey(apiPath);
                    long startTime = nowMillis();
                    AppLog.debug(statisticsTag, "statisticsApiStartEvent, [@API START@] apiLogKey = " + apiLogKey + " startTime = " + startTime + " traceId = " + pageTrace.getSessionId());
                    // The time is stored as text in SecurePrefs, and this entry is the only link
                    // to the matching endApiEvent call.
                    SecurePrefs.getInstance(App.getInstance()).putString(apiLogKey, String.valueOf(startTime));
                } else {
                    AppLog.debug(statisticsTag, "statisticsApiStartEvent, isDisabled = true");
                }
            } else {
                AppLog.error(statisticsTag, "statisticsApiEvent,umsAopParam is null, you may forget to init it , reference to BaseFrag. " + "apiPath=" + apiPath);
            }
        } else {
            AppLog.error(statisticsTag, "statisticsApiEvent, page is null");
        }

    }

    /**
     * Second timing call. It reports how long the API took and then passes the same key on to
     * render timing. For example, if a start stored 1000 and now is 1250, it sends 250 ms under
     * the trace's buildApiKey name and writes 1250 over the 1000.
     */
    public static void endApiEvent(String page, String apiPath) {
        // Uses the same null handling in the log as startApiEvent: a null page shows as ' null'.
        AppLog.debug(statisticsTag, "statisticsApiEndEvent entrypoint page = " + (page == null ? " null" : page) + " apiPath = " + apiPath);
        if (!TextUtils.isEmpty(page)) {
            PageTrace pageTrace = TraceManager.getInstance().lookupTrace(page);
            if (pageTrace != null) {
                // Uses the same returned-flag gate as the start call. While isApiReturned is true,
                // end calls only log.
                if (!pageTrace.isApiReturned()) {
                    String apiLogKey = pageTrace.buildKey(apiPath);

                    // Reads back the start time that startApiEvent stored for this page and path.
                    long startTime = SecurePrefs.getInstance(App.getInstance()).getLong(apiLogKey);
                    // Taken once and used both for the duration and for the value written just
                    // below, so the API end and the render start are the same instant.
                    long endTime = nowMillis();
                    // the end time becomes the start point of the view render measurement
                    SecurePrefs.getInstance(App.getInstance()).putString(apiLogKey, String.valueOf(endTime));

                    // A stored value of 0 or -1 counts as no start recorded for this key. The end
                    // time has already been written before this check, so render timing can still
                    // begin from now even when no start existed.
                    if (startTime != 0L && startTime != -1L) {
                        long apiTotalTime = startTime == 0 ? 0 : endTime - startTime;
                        AppLog.debug(statisticsTag, "statisticsApiEndEvent, [@API END@] apiLogKey = " + apiLogKey + " EventType = " + pageTrace.buildApiKey() + " ApiPath = " + apiPath + " umsAopParam.getTraceId() = " + pageTrace.getSessionId() + " startTime = " + startTime + " endTime = " + endTime + " ApiTotalTime = " + apiTotalTime);
                        // The event name comes from the trace, the label is the API path, the
                        // value is the duration and the message is the session id, so reports can
                        // be grouped per trace.
                        recordEventWithValue(pageTrace.buildApiKey(), apiPath, apiTotalTime, pageTrace.getSessionId());
                    } else {
                        // Without a stored start, only a debug line naming the key and path is
                        // written, and no event is sent.
                        StringBuilder builder = new StringBuilder();
                        builder.append("statisticsApiEndEvent, apiLogKey=").append(apiLogKey)
                                .append(" startTime == 0 , it usually means that you haven't set [statisticsApiStartEvent] for this api : ")
                                .append(apiPath);
                        AppLog.debug(statisticsTag, builder.toString());
                    }
                } else {
                    AppLog.debug(statisticsTag, "statisticsApiStartEvent, isDisabled = true");
                }

            } else {
                AppLog.error(statisticsTag, "statisticsApiEndEvent,umsAopParam is null, you may forget to init it , reference to BaseFrag.");
            }
        } else {
            AppLog.error(statisticsTag, "statisticsApiEndEvent,page is null");
        }
    }

    /**
     * Third timing call. It measures from the time endApiEvent stored until now; for example, a
     * stored 1250 with now at 1400 gives 150 ms, sent under buildViewKey. It then writes 0 under
     * the key and sets the trace's returned flag from disableEvent.
     */
    public static void viewRenderEvent(String page, String apiPath, boolean disableEvent) {
        AppLog.debug(statisticsTag, "statisticsViewRenderEvent entrypoint page = " + (page == null ? " null" : page) + " apiPath = " + apiPath + " disableEvent=" + disableEvent);
        if (!TextUtils.isEmpty(page)) {
            PageTrace pageTrace = TraceManager.getInstance().lookupTrace(page);
            if (pageTrace != null) {
                // Shares the returned-flag gate with the other two methods. If an earlier render
                // set the flag, this call only logs.
                if (!pageTrace.isApiReturned()) {
                    String apiLogKey = pageTrace.buildKey(apiPath);
                    // Normally reads the end time left by endApiEvent. If startApiEvent ran but
                    // endApiEvent did not, the key still holds the start time, so the measured
                    // span covers the API call as well.
                    long startTime = SecurePrefs.getInstance(App.getInstance()).getLong(apiLogKey);
                    long endTime = nowMillis();
                    // Uses the same 0 and -1 rule as endApiEvent for no stored time.
                    if (startTime != 0L && startTime != -1L) {
                        long viewRenderTotalTime = startTime == 0 ? 0 : endTime - startTime;
                        // Writes 0 under the key before the event is sent; 0 is a value the check
                        // above treats as no stored time.
                        SecurePrefs.getInstance(App.getInstance()).putInt(apiLogKey, 0);
                        AppLog.debug(statisticsTag, "statisticsViewRenderEvent, [@VIEW RENDER END@] apiLogKey = " + apiLogKey + " EventType = " + pageTrace.buildApiKey() + " ApiPath = " + apiPath + " umsAopParam.getTraceId() = " + pageTrace.getSessionId() + " startTime =" + startTime + " endTime = " + endTime + " ViewRenderTotalTime = " + viewRenderTotalTime);
                        // Uses the same fields as the API event but is named by buildViewKey, so
                        // render time is reported apart from API time.
                        recordEventWithValue(pageTrace.buildViewKey(), apiPath, viewRenderTotalTime, pageTrace.getSessionId());
                    } else {
                        // With no stored time, only a debug line is written, but the flag below is
                        // still updated.
                        StringBuilder builder = new StringBuilder();
                        builder.append("statisticsViewRenderEvent, apiLogKey=").append(apiLogKey)
                        .append(" startTime == 0 , it usually means that you haven't set [statisticsApiEndEvent] for this api : ")
                        .append(apiPath);

                        AppLog.debug(statisticsTag, builder.toString());
                    }
                    // Runs whether or not a duration was sent. The three methods skip their work
                    // while isApiReturned is true, so the disableEvent value decides whether
                    // another start, end and render round can follow for this trace.
                    pageTrace.setApiReturned(disableEvent);
                } else {
                    AppLog.debug(statisticsTag, "statisticsViewRenderEvent, isDisabled = true");
                }

            } else {
                AppLog.error(statisticsTag, "statisticsViewRenderEvent, umsAopParam is null, you may forget to init it , reference to BaseFrag.");
            }
        } else {
            AppLog.error(statisticsTag, "statisticsViewRenderEvent, page is null");
        }
    }

    /**
     * Event names for one navigation area, nested so callers write
     * MineNavigationEvents.mineHeadClick. Most values begin 'app_NavigationBar_mine_', but
     * mineProductClick begins 'app_navigationBar' with a lower-case n, and that case is kept when
     * sent.
     */
    public static class MineNavigationEvents {
        /**
         * 点击头像
         */
        public static final String mineHeadClick = "app_NavigationBar_mine_Head_click";
        /**
         * 点击信封
         */
        public static final String mineEnvelopeClick = "app_NavigationBar_mine_Envelope_click";
        /**
         * 点击总资产
         */
        public static final String mineRmbTotalAssetsClick = "app_NavigationBar_mine_RMBTotalAssets_click";
        /**
         * 点击眼睛
         */
        public static final String mineEyeClick = "app_NavigationBar_mine_Eye_click";
        /**
         * 点击交易明细
         */
        public static final String mineTradeDetailsClick = "app_NavigationBar_mine_TradeDetails_click";
        /**
         * 点击资产日历
         */
        public static final String mineAssetsCalendarClick = "app_NavigationBar_mine_AssetsCalendar_click";
        /**
         * 点击保险
         */
        public static final String mineInsuranceClick = "app_NavigationBar_mine_insurance_click";
        /**
         * 点击积分
         */
        public static final String minePointsClick = "app_NavigationBar_mine_Points_click";
        /**
         * 点击邀请
         */
        public static final String mineInvitationClick = "app_NavigationBar_mine_Invitation_click";
        public static final String mineUePlanClick = "app_NavigationBar_mine_UEPlan_click";
        /**
         * 点击客服
         */
        public static final String mineCustomerServiceClick = "app_NavigationBar_mine_CustomerService_click";
        /**
         * 点击我的产品
         */
        public static final String mineProductClick = "app_navigationBar_mine_product_click";
    }

    /**
     * The event id is the bean's key, and the category is 'loc:' + position + '&open_url:' +
     * jumpUrl, sent with count 0. For example, position 2 gives 'loc:2&open_url:' followed by the
     * URL. A null position or URL appears as the text 'null', and a null bean throws
     * NullPointerException at the first getter.
     */
    public static void recordStatisBeanEvent(StatisBean bean) {
        recordEventWithCount(App.getInstance(), bean.getEventKey(), "loc:" + bean.getPosition() + "&open_url:" + bean.getJumpUrl(), 0);
    }

    /* the recorders above under the names some screens call them by */
    public static void onEvent(Context context, String eventId) {
        recordEvent(context, eventId);
    }

    /**
     * Takes the same arguments in the same order as recordEventWithCount and sends identical data.
     */
    public static void onEvent(Context context, String eventId, String category, int count) {
        recordEventWithCount(context, eventId, category, count);
    }

    /**
     * Another name for recordEvent with identical arguments and result.
     */
    public static void trackEvent(Context context, String eventId) {
        recordEvent(context, eventId);
    }

    /**
     * It shares a name with the String-message recordEventWithLabel, but this int-count overload
     * sends a category and count rather than a label and message. An int literal as the last
     * argument selects it.
     */
    public static void recordEventWithLabel(Context context, String eventId, String category, int count) {
        recordEventWithCount(context, eventId, category, count);
    }
}
