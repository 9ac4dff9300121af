package com.garvifen.api;

import com.garvifen.mobile.R;

/**
 * The string resources that name the app's hosts, host setting keys and api_* endpoint paths,
 * read through {@code context.getString(...)} by the requests and HostConfig.
 */
public final class ApiResources {

    public static final ApiStringKeys apiStringKeys = new ApiStringKeys();

    private ApiResources() {
    }

    public static final class ApiStringKeys {

        public static final int algalon_url = R.string.algalon_url;
        public static final int algalon_url_test01 = R.string.algalon_url_test01;
        public static final int api_apply_experience = R.string.api_apply_experience;
        public static final int api_banners = R.string.api_banners;
        public static final int api_bindcard = R.string.api_bindcard;
        public static final int api_channel_list = R.string.api_channel_list;
        public static final int api_corporation = R.string.api_corporation;
        public static final int api_create_credit_assign = R.string.api_create_credit_assign;
        public static final int api_credit_assign_expect = R.string.api_credit_assign_expect;
        public static final int api_credit_assign_send_captcha = R.string.api_credit_assign_send_captcha;
        public static final int api_crowdfunding_banner = R.string.api_crowdfunding_banner;
        public static final int api_favorite_count = R.string.api_favorite_count;
        public static final int api_inc_finance_invest_record_detail = R.string.api_inc_finance_invest_record_detail;
        public static final int api_isfavorite = R.string.api_isfavorite;
        public static final int api_loan = R.string.api_loan;
        public static final int api_loan_detail_new = R.string.api_loan_detail_new;
        public static final int api_loan_invests = R.string.api_loan_invests;
        public static final int api_loans = R.string.api_loans;
        public static final int api_loans_purpose = R.string.api_loans_purpose;
        public static final int api_loans_summary = R.string.api_loans_summary;
        public static final int api_loans_summary_purpose = R.string.api_loans_summary_purpose;
        public static final int api_login_common = R.string.api_login_common;
        public static final int api_mall_attontion_cancel = R.string.api_mall_attontion_cancel;
        public static final int api_mall_create_user_address = R.string.api_mall_create_user_address;
        public static final int api_mall_delete_user_address = R.string.api_mall_delete_user_address;
        public static final int api_mall_update_user_address = R.string.api_mall_update_user_address;
        public static final int api_mark_favorite = R.string.api_mark_favorite;
        public static final int api_mobile_feedback = R.string.api_mobile_feedback;
        public static final int api_my_authenticates = R.string.api_my_authenticates;
        public static final int api_my_fund = R.string.api_my_fund;
        public static final int api_my_fund_account = R.string.api_my_fund_account;
        public static final int api_my_fund_records = R.string.api_my_fund_records;
        public static final int api_my_project_favorites = R.string.api_my_project_favorites;
        public static final int api_my_project_investinfos = R.string.api_my_project_investinfos;
        public static final int api_my_project_invests = R.string.api_my_project_invests;
        public static final int api_my_statistics = R.string.api_my_statistics;
        public static final int api_news_list = R.string.api_news_list;
        public static final int api_payment = R.string.api_payment;
        public static final int api_payment_project = R.string.api_payment_project;
        public static final int api_product_channel_cut = R.string.api_product_channel_cut;
        public static final int api_project = R.string.api_project;
        public static final int api_projects = R.string.api_projects;
        public static final int api_projects_list = R.string.api_projects_list;
        public static final int api_projects_summary = R.string.api_projects_summary;
        public static final int api_public_key = R.string.api_public_key;
        public static final int api_push_bind = R.string.api_push_bind;
        public static final int api_push_type_policy = R.string.api_push_type_policy;
        public static final int api_push_unbind = R.string.api_push_unbind;
        public static final int api_red_package_list = R.string.api_red_package_list;
        public static final int api_red_package_unused_count = R.string.api_red_package_unused_count;
        public static final int api_register = R.string.api_register;
        public static final int api_repayment_plan_creditassign = R.string.api_repayment_plan_creditassign;
        public static final int api_reward_address = R.string.api_reward_address;
        public static final int api_reward_confirm = R.string.api_reward_confirm;
        public static final int api_reward_contract = R.string.api_reward_contract;
        public static final int api_reward_relate = R.string.api_reward_relate;
        public static final int api_rewards = R.string.api_rewards;
        public static final int api_share_setting = R.string.api_share_setting;
        public static final int api_sms_captcha = R.string.api_sms_captcha;
        public static final int api_splash = R.string.api_splash;
        public static final int api_statistics_v2_globle_count = R.string.api_statistics_v2_globle_count;
        public static final int api_test_crowdfunding_banner = R.string.api_test_crowdfunding_banner;
        public static final int api_transfer_buy = R.string.api_transfer_buy;
        public static final int api_transfer_buy_expect = R.string.api_transfer_buy_expect;
        public static final int api_transfer_loan_detail = R.string.api_transfer_loan_detail;
        public static final int api_transfer_repay_list = R.string.api_transfer_repay_list;
        public static final int api_unmark_favorite = R.string.api_unmark_favorite;
        public static final int api_user_account_pandect = R.string.api_user_account_pandect;
        public static final int api_user_bankcard = R.string.api_user_bankcard;
        public static final int api_user_fund_record = R.string.api_user_fund_record;
        public static final int api_user_home = R.string.api_user_home;
        public static final int api_user_invest_summery = R.string.api_user_invest_summery;
        public static final int api_v2_acc_balance = R.string.api_v2_acc_balance;
        public static final int api_v2_agreement = R.string.api_v2_agreement;
        public static final int api_v2_bindAgreement = R.string.api_v2_bindAgreement;
        public static final int api_v2_bindCard = R.string.api_v2_bindCard;
        public static final int api_v2_bind_agreement = R.string.api_v2_bind_agreement;
        public static final int api_v2_check_login_name = R.string.api_v2_check_login_name;
        public static final int api_v2_credit_assign_template = R.string.api_v2_credit_assign_template;
        public static final int api_v2_freewithdraw = R.string.api_v2_freewithdraw;
        public static final int api_v2_getInstantBanks = R.string.api_v2_getInstantBanks;
        public static final int api_v2_inc_finance_invest_contract_credit_assign = R.string.api_v2_inc_finance_invest_contract_credit_assign;
        public static final int api_v2_instantRecharge = R.string.api_v2_instantRecharge;
        public static final int api_v2_invest_contract = R.string.api_v2_invest_contract;
        public static final int api_v2_invest_contract_credit_assign = R.string.api_v2_invest_contract_credit_assign;
        public static final int api_v2_invest_contract_credit_assign_already = R.string.api_v2_invest_contract_credit_assign_already;
        public static final int api_v2_invest_record_assigned_already = R.string.api_v2_invest_record_assigned_already;
        public static final int api_v2_invest_record_hold = R.string.api_v2_invest_record_hold;
        public static final int api_v2_islike = R.string.api_v2_islike;
        public static final int api_v2_likecount = R.string.api_v2_likecount;
        public static final int api_v2_loan_template = R.string.api_v2_loan_template;
        public static final int api_v2_markall = R.string.api_v2_markall;
        public static final int api_v2_marklike = R.string.api_v2_marklike;
        public static final int api_v2_media = R.string.api_v2_media;
        public static final int api_v2_new_webnotification = R.string.api_v2_new_webnotification;
        public static final int api_v2_payment_info = R.string.api_v2_payment_info;
        public static final int api_v2_project_tender_nopwd = R.string.api_v2_project_tender_nopwd;
        public static final int api_v2_publications = R.string.api_v2_publications;
        public static final int api_v2_repayment_plan = R.string.api_v2_repayment_plan;
        public static final int api_v2_replaceCard = R.string.api_v2_replaceCard;
        public static final int api_v2_shipping_address = R.string.api_v2_shipping_address;
        public static final int api_v2_statistics_detail = R.string.api_v2_statistics_detail;
        public static final int api_v2_tender_nopwd = R.string.api_v2_tender_nopwd;
        public static final int api_v2_unbindAgreement = R.string.api_v2_unbindAgreement;
        public static final int api_v2_unmarklike = R.string.api_v2_unmarklike;
        public static final int api_v2_upayment_register = R.string.api_v2_upayment_register;
        public static final int api_v2_webnotification = R.string.api_v2_webnotification;
        public static final int api_v2_withdraw = R.string.api_v2_withdraw;
        public static final int api_v2_withdrawFee = R.string.api_v2_withdrawFee;
        public static final int api_v3_credit_assign = R.string.api_v3_credit_assign;
        public static final int api_v3_feng_change_passwd = R.string.api_v3_feng_change_passwd;
        public static final int api_v3_feng_forgot_passwd = R.string.api_v3_feng_forgot_passwd;
        public static final int api_v3_invest_record_detail = R.string.api_v3_invest_record_detail;
        public static final int api_v3_invest_record_detail_assign = R.string.api_v3_invest_record_detail_assign;
        public static final int api_v3_mobile_captcha = R.string.api_v3_mobile_captcha;
        public static final int api_v3_return_money_query = R.string.api_v3_return_money_query;
        public static final int api_v3_stcard_list = R.string.api_v3_stcard_list;
        public static final int api_v3_upay_forgot_passwd = R.string.api_v3_upay_forgot_passwd;
        public static final int api_v3_user_bankcard = R.string.api_v3_user_bankcard;
        public static final int api_version = R.string.api_version;
        public static final int api_wd_contract_credit_assign = R.string.api_wd_contract_credit_assign;
        public static final int api_wd_contract_credit_assign_already = R.string.api_wd_contract_credit_assign_already;
        public static final int cp_bundle_url = R.string.cp_bundle_url;
        public static final int cp_bundle_url_pre = R.string.cp_bundle_url_pre;
        public static final int cp_bundle_url_test = R.string.cp_bundle_url_test;
        public static final int gblficc_url = R.string.gblficc_url;
        public static final int gblficc_url_test01 = R.string.gblficc_url_test01;
        public static final int gblficc_url_test02 = R.string.gblficc_url_test02;
        public static final int h5_webview_contract = R.string.h5_webview_contract;
        public static final int host_beta_back_end_base = R.string.host_beta_back_end_base;
        public static final int host_beta_back_end_mall = R.string.host_beta_back_end_mall;
        public static final int host_beta_mobile_app = R.string.host_beta_mobile_app;
        public static final int host_beta_mobile_h5 = R.string.host_beta_mobile_h5;
        public static final int host_beta_mobile_push = R.string.host_beta_mobile_push;
        public static final int host_beta_mobile_update = R.string.host_beta_mobile_update;
        public static final int host_release_back_end_base = R.string.host_release_back_end_base;
        public static final int host_release_back_end_mall = R.string.host_release_back_end_mall;
        public static final int host_release_mobile_app = R.string.host_release_mobile_app;
        public static final int host_release_mobile_h5 = R.string.host_release_mobile_h5;
        public static final int host_release_mobile_push = R.string.host_release_mobile_push;
        public static final int host_release_mobile_update = R.string.host_release_mobile_update;
        public static final int host_release_news = R.string.host_release_news;
        public static final int host_test_back_end_base = R.string.host_test_back_end_base;
        public static final int host_test_back_end_mall = R.string.host_test_back_end_mall;
        public static final int host_test_mobile_app = R.string.host_test_mobile_app;
        public static final int host_test_mobile_h5 = R.string.host_test_mobile_h5;
        public static final int host_test_mobile_push = R.string.host_test_mobile_push;
        public static final int host_test_mobile_update = R.string.host_test_mobile_update;
        public static final int host_test_news = R.string.host_test_news;
        public static final int key_host_back_end_base = R.string.key_host_back_end_base;
        public static final int key_host_back_end_mall = R.string.key_host_back_end_mall;
        public static final int key_host_mobile_app = R.string.key_host_mobile_app;
        public static final int key_host_mobile_h5 = R.string.key_host_mobile_h5;
        public static final int key_host_mobile_push = R.string.key_host_mobile_push;
        public static final int key_host_mobile_rn_update = R.string.key_host_mobile_rn_update;
        public static final int key_host_mobile_ums = R.string.key_host_mobile_ums;
        public static final int key_host_mobile_update = R.string.key_host_mobile_update;
        public static final int key_host_mobile_user_algalon = R.string.key_host_mobile_user_algalon;
        public static final int key_host_mobile_user_gblficc = R.string.key_host_mobile_user_gblficc;
        public static final int key_host_mobile_user_stock = R.string.key_host_mobile_user_stock;
        public static final int key_host_news = R.string.key_host_news;
        public static final int key_host_release_test_beta = R.string.key_host_release_test_beta;
        public static final int loan_list_for_new_user = R.string.loan_list_for_new_user;
        public static final int promotion = R.string.promotion;
        public static final int ums_url = R.string.ums_url;
        public static final int ums_url_test = R.string.ums_url_test;
        public static final int user_stock_url = R.string.user_stock_url;
        public static final int user_stock_url_test01 = R.string.user_stock_url_test01;

        private ApiStringKeys() {
        }
    }
}
