/*
 * Collects fixed keys, status and type codes, tab indexes and display labels for the loan code as
 * static fields, with no methods.
 */
package com.garvifen.mobile.p2p.constant;

public class LoanConstants {
    /**
     * VIP level codes; the none level is a code string of its own rather than null or empty.
     */
    public static final String VIP_LEVEL_NONE = "NOT_VIP";
    public static final String VIP_LEVEL_DIAMOND = "VIP_DIAMOND";
    public static final String VIP_LEVEL_PLATINUM = "VIP_PLATINUM";
    /**
     * Status codes for a missing payment account and for a missing agreement.
     */
    public static final String NO_PAYMENT_ACCOUNT_STATUS = "NOT_PAYMENT_ACCOUNT";
    public static final String NO_AGREEMENT_STATUS = "NOT_AGREEMENT";
    public final static String VIP_H5_URL_KEY = "VIP_H5_URL";
    /**
     * Key whose value is expected to be one of the two tab indexes below: 0 for recharge or 1 for
     * withdraw.
     */
    public static final String RECHARGE_WITHDRAW_INDEX_KEY = "key_recharge_widthdraw_index";
    public static final int TAB_RECHARGE_INDEX = 0;
    public static final int TAB_WITHDRAW_INDEX = 1;
    public static final String NEED_RECHARGE_AMOUNT_KEY = "key_intent_need_recharge_amount";
    public static final String ACCOUNT_BALANCE_KEY = "accountBalance";
    public static final String CURRENT_BALANCE_KEY = "currentBalance";
    public static final String RECHARGE_AMOUNT_KEY = "key_recharge_with_amount";
    public static final String MAIN_TAB_MARK_KEY = "key_main_tab_mark";
    /**
     * Negative, so it can never equal a real tab index such as 0 or 1.
     */
    public static final int INVALID_INDEX = -1;
    /**
     * Plain numeric codes 0 to 3, with no meaning attached to them here.
     */
    public static final int STATE_CODE_0 = 0;
    public static final int STATE_CODE_1 = 1;
    public static final int STATE_CODE_2 = 2;
    public static final int STATE_CODE_3 = 3;
    public static final String PACKAGE_TYPE_OPTIONAL = "OPTIONAL_PACKAGE";
    public final static String GESTURE_OK_KEY = "gesture_ok";
    public static final String INVEST_TYPE = "invest";
    public static final String COUPON_TICKET_KEY = "coupon_ticket_object";
    public final static String TRANSFER_ID_KEY = "transferId";
    public final static String OPENED_STATUS = "OPENED";

    // Display labels
    public static final String LABEL_INCOME_METHOD = "收益方式";
    public static final String LABEL_GUARANTEE_INSTITUTION = "保障机构";
    public static final String LABEL_OR = "或";
    public static final String LABEL_ORIGINAL_PRODUCT_DETAIL = "原产品详情";
    /**
     * Unlike its neighbours, this is a key and not display text.
     */
    public static final String CREDIT_TITLE_KEY = "credit_title";
    public static final String LABEL_PURCHASE_RECORD = "购买记录";
    public static final String LABEL_CONTRACT = "合同";
    public static final String LABEL_PRODUCT_CONTRACT = "产品合同";
    public static final String LABEL_REPAYMENT_PLAN = "还款计划";
    public static final String POSITION_KEY = "position";
    public static final String LABEL_PRODUCT_TERM = "产品期限";
    public static final String LABEL_REMAINING_TERM = "剩余期限";
    /**
     * Exact code strings, so their spelling and case matter.
     */
    public static final String RETURN_RATE_TYPE = "RETURNRATE";
    public static final String ADJUST_INTEREST_TYPE = "ADJUSTINTEREST";
    public static final String FLOAT_RATE_TYPE = "FLOAT_RATE";
    public static final String NEW_USER_LOAN_TYPE = "LOAN_FOR_NEW_USER";

    public static final String APP_SOURCE = "APP";

    /**
     * These four fields are not final, so any code can reassign them at run time; the two type
     * values are the strings "1" and "2", not numbers.
     */
    public static String LOAN_ID_KEY = "loanid";
    public static String LOAN_TYPE_KEY = "loan_type";
    public static String TYPE_ONE = "1";
    public static String TYPE_TWO = "2";

    public static String WD_CREDIT_KEY = "wdCredit";
}
