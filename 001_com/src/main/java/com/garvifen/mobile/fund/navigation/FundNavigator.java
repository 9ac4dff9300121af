/*
 * Starts the fund module's screens. Each static method either packs its arguments into an Intent
 * under fixed extra keys and starts the target activity, or hands a URL to PageRouter. No state is
 * kept between calls. The receiving screens must read the same key strings used here, so renaming
 * a key on either side breaks the hand-off. Several web pages are reached by appending a fixed
 * path to the base URL from H5Urls, and account opening reuses the entry inherited from
 * AppNavigator.
 */
package com.garvifen.mobile.fund.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garvifen.mobile.act.impl.BindPaymentAccount_;
import com.garvifen.mobile.act.impl.ShareActivity_;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.fund.activity.FundDetailActivity;
import com.garvifen.mobile.fund.activity.FundFixedInvestmentActivity;
import com.garvifen.mobile.fund.activity.FundGradeActivity;
import com.garvifen.mobile.fund.activity.FundHistNetValueActivity;
import com.garvifen.mobile.fund.activity.FundIntelligentActivity;
import com.garvifen.mobile.fund.activity.FundPledgeDetailActivity;
import com.garvifen.mobile.fund.activity.FundPledgeListActivity;
import com.garvifen.mobile.fund.activity.FundPledgeSettingActivity;
import com.garvifen.mobile.fund.activity.FundPreBuyManager;
import com.garvifen.mobile.fund.activity.FundResultActivity;
import com.garvifen.mobile.fund.activity.FundStageAmountActivity;
import com.garvifen.mobile.fund.activity.FundStrategyDetailActivity;
import com.garvifen.mobile.fund.activity.FundStrategyRedeemActivity;
import com.garvifen.mobile.fund.activity.FundStrategyTransRecordsActivtiy;
import com.garvifen.mobile.fund.activity.FundTransformActivity;
import com.garvifen.mobile.fund.activity.FundTransformListActivity;
import com.garvifen.mobile.fund.activity.FundWelfareActivity;
import com.garvifen.mobile.fund.activity.FundWelfareDetailsActivity;
import com.garvifen.mobile.fund.datamodel.DMFundSuccessJump;
import com.garvifen.mobile.sns.model.SnsInfo;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.PageRouter;

public class FundNavigator extends AppNavigator {

    /**
     * Opens pre-buy with loading shown and key_intent_to set to 1, passing from under
     * intent_key_type. key_check_risk_level is not set, so the receiver's default applies, unlike
     * the two other pre-buy entries below.
     */
    public static void openPreBuy(Activity activity, String fundCode, String from) {
        Intent intent = new Intent(activity, FundPreBuyManager.class);
        intent.putExtra("key_show_loading", true);
        intent.putExtra("key_fund_code", fundCode);
        intent.putExtra("key_intent_to", 1);
        intent.putExtra("intent_key_type", from);
        activity.startActivity(intent);
    }

    /**
     * The fund code and protocol JSON string are passed unchanged. The type extra is always the
     * literal CHANGE, so this entry only starts the setting screen in that mode.
     */
    public static void openPledgeSetting(Activity activity, String fundCode, String json) {
        Intent intent = new Intent(activity, FundPledgeSettingActivity.class);
        intent.putExtra("intent_key_code", fundCode);
        intent.putExtra("intent_key_protocol", json);
        intent.putExtra("intent_key_type", "CHANGE");
        activity.startActivity(intent);
    }

    /**
     * The fund code travels under the generic intent_key_data key, which the detail screen must
     * read.
     */
    public static void openPledgeDetail(Activity activity, String fundCode) {
        Intent intent = new Intent(activity, FundPledgeDetailActivity.class);
        intent.putExtra("intent_key_data", fundCode);
        activity.startActivity(intent);
    }

    /**
     * The key here is intent_data_key, a different string from openPledgeDetail's intent_key_data;
     * the two are not interchangeable.
     */
    public static void openTransformList(Activity activity, String fundCode) {
        Intent intent = new Intent(activity, FundTransformListActivity.class);
        intent.putExtra("intent_data_key", fundCode);
        activity.startActivity(intent);
    }

    /**
     * The first code goes under the out-code key and seatType under the in-code key, so argument
     * order decides which side of the transform each value fills.
     */
    public static void openTransform(Activity context, String fundCode, String seatType) {
        Intent intent = new Intent(context, FundTransformActivity.class);
        intent.putExtra("intent_key_out_code", fundCode);
        intent.putExtra("intent_key_in_code", seatType);
        context.startActivity(intent);
    }

    /**
     * Passes the id and type with no back flag, so the result screen falls back to its own default
     * for that extra.
     */
    public static void openResult(Activity activity, String resultId, String resultType) {
        Intent intent = new Intent(activity, FundResultActivity.class);
        intent.putExtra("intent_key_id", resultId);
        intent.putExtra("intent_key_type", resultType);
        activity.startActivity(intent);
    }

    public static void openPledgeList(Activity activity) {
        activity.startActivity(new Intent(activity, FundPledgeListActivity.class));
    }

    public static void openFixedInvestment(Activity activity) {
        activity.startActivity(new Intent(activity, FundFixedInvestmentActivity.class));
    }

    /**
     * Sets the same two keys as openResult plus intent_key_back false. The value passed in as
     * fundCode lands in intent_key_type, the slot openResult uses for the result type.
     */
    public static void openResultNoBack(Activity context, String resultId, String fundCode) {
        Intent intent = new Intent(context, FundResultActivity.class);
        intent.putExtra("intent_key_id", resultId);
        intent.putExtra("intent_key_type", fundCode);
        intent.putExtra("intent_key_back", false);
        context.startActivity(intent);
    }

    /**
     * Joins the H5 base URL and a fixed CMS path with no separator added, so the base must end in
     * a slash. It also passes the transform-rule page type code under WebInfo's type key.
     */
    public static void openTransformRule(Activity activity) {
        Intent intent = new Intent(activity, WebInfo_.class);
        intent.putExtra("webview_inofo_url", H5Urls.getInstance().getBaseUrl() + "re/special/cms/201608-h5-zhuanhuanguize");
        intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_FUND_TRANSFORM_RULE.getCode());
        activity.startActivity(intent);
    }

    /**
     * Uses the target activity's own key constant, so the key stays in step with what the receiver
     * reads.
     */
    public static void openGrade(Activity activity, String fundCode) {
        Intent intent = new Intent(activity, FundGradeActivity.class);
        intent.putExtra(FundGradeActivity.FUND_CODE, fundCode);
        activity.startActivity(intent);
    }

    /**
     * Goes through PageRouter instead of an explicit Intent, with the same false flag as every
     * other routed page in this class.
     */
    public static void openFundCardWeb(Activity activity) {
        PageRouter.routePage(activity, H5Urls.getInstance().getBaseUrl() + "re/special/2016/10/fundCard", false);
    }

    /**
     * The caller's URL is routed as given; no base URL is prepended, unlike the fixed pages here.
     */
    public static void openWebUrl(Activity activity, String webUrl) {
        PageRouter.routePage(activity, webUrl, false);
    }

    /**
     * The category is stored under the target's CATEGORY constant.
     */
    public static void openIntelligent(Activity activity, String productCategory) {
        Intent intent = new Intent(activity, FundIntelligentActivity.class);
        intent.putExtra(FundIntelligentActivity.CATEGORY, productCategory);
        activity.startActivity(intent);
    }

    public static void openWelfare(Activity activity, String category) {
        Intent intent = new Intent(activity, FundWelfareActivity.class);
        intent.putExtra(FundWelfareActivity.CATEGORY, category);
        activity.startActivity(intent);
    }

    /**
     * Code and name are stored separately under the detail activity's CODE and NAME constants.
     */
    public static void openWelfareDetail(Activity activity, String productCode, String productName) {
        Intent intent = new Intent(activity, FundWelfareDetailsActivity.class);
        intent.putExtra(FundWelfareDetailsActivity.CODE, productCode);
        intent.putExtra(FundWelfareDetailsActivity.NAME, productName);
        activity.startActivity(intent);
    }

    /**
     * Builds base + h5/user/couponDetail/AMULET/ + id. For example, id 42 gives base +
     * h5/user/couponDetail/AMULET/42, and a null id is concatenated as the text null.
     */
    public static void openCouponDetail(Activity activity, String id) {
        PageRouter.routePage(activity, H5Urls.getInstance().getBaseUrl() + "h5/user/couponDetail/" + "AMULET" + "/" + id, false);
    }

    /**
     * The from extra is always FUND, marking this entry for the bind-payment screen.
     */
    public static void openBindPayment(Activity activity) {
        Intent intent = new Intent(activity, BindPaymentAccount_.class);
        intent.putExtra("from", "FUND");
        activity.startActivity(intent);
    }

    /**
     * Opens account opening from a page that is about no single fund; when the account is open
     * the flow finishes and that page shows again.
     */
    public static void toOpenAccount(Activity activity) {
        DMFundSuccessJump jump = new DMFundSuccessJump();
        // The origin value travels with the jump object into openFundOpenAccount, inherited from
        // AppNavigator. No fund code is passed.
        jump.setFrom(257);
        openFundOpenAccount(activity, null, jump);
    }

    /**
     * The code is put under the plain key_code key.
     */
    public static void openStageAmount(Activity activity, String fundCode) {
        Intent intent = new Intent(activity, FundStageAmountActivity.class);
        intent.putExtra("key_code", fundCode);
        activity.startActivity(intent);
    }

    /**
     * Sets key_intent_to to 3 and key_check_risk_level to false, and also passes the caller tag
     * under intent_key_type.
     */
    public static void openPreBuyNoRiskCheck(Activity activity, String fundCode, String fund_call_from) {
        Intent intent = new Intent(activity, FundPreBuyManager.class);
        intent.putExtra("key_show_loading", true);
        intent.putExtra("key_fund_code", fundCode);
        intent.putExtra("key_intent_to", 3);
        intent.putExtra("intent_key_type", fund_call_from);
        intent.putExtra("key_check_risk_level", false);
        activity.startActivity(intent);
    }

    /**
     * Like openPreBuyNoRiskCheck, but key_intent_to is 2 and no intent_key_type extra is added.
     */
    public static void openPreBuySkipRisk(Activity activity, String fundCode) {
        Intent intent = new Intent(activity, FundPreBuyManager.class);
        intent.putExtra("key_show_loading", true);
        intent.putExtra("key_fund_code", fundCode);
        intent.putExtra("key_check_risk_level", false);
        intent.putExtra("key_intent_to", 2);
        activity.startActivity(intent);
    }

    /**
     * Both redeem and records use their target activity's KEY_INTENT_CODE constant for the code.
     */
    public static void openStrategyRedeem(Activity activity, String code) {
        Intent intent = new Intent(activity, FundStrategyRedeemActivity.class);
        intent.putExtra(FundStrategyRedeemActivity.KEY_INTENT_CODE, code);
        activity.startActivity(intent);
    }

    /**
     * The strategy code goes under the literal key_fund_strategy_code, which
     * openStrategyDetailFrom also uses.
     */
    public static void openStrategyDetail(Activity activity, String code) {
        Intent intent = new Intent(activity, FundStrategyDetailActivity.class);
        intent.putExtra("key_fund_strategy_code", code);
        activity.startActivity(intent);
    }

    public static void openStrategyRecords(Activity activity, String code) {
        Intent intent = new Intent(activity, FundStrategyTransRecordsActivtiy.class);
        intent.putExtra(FundStrategyTransRecordsActivtiy.KEY_INTENT_CODE, code);
        activity.startActivity(intent);
    }

    /**
     * Same as openStrategyDetail, plus the origin under the key constant borrowed from
     * FundDetailActivity.
     */
    public static void openStrategyDetailFrom(Activity activity, String code, String from) {
        Intent intent = new Intent(activity, FundStrategyDetailActivity.class);
        intent.putExtra("key_fund_strategy_code", code);
        intent.putExtra(FundDetailActivity.KEY_INTENT_FROM, from);
        activity.startActivity(intent);
    }

    /**
     * The fund code goes under the literal key fundCode.
     */
    public static void openHistNetValue(Activity activity, String fundCode) {
        Intent intent = new Intent(activity, FundHistNetValueActivity.class);
        intent.putExtra("fundCode", fundCode);
        activity.startActivity(intent);
    }

    /**
     * Takes any Context and ignores a null one. Every other method calls startActivity on its
     * argument directly, which throws on null.
     */
    public static void shareSnsInfo(Context context, SnsInfo info) {
        if (context != null) {
            Intent intent = new Intent(context, ShareActivity_.class);
            intent.putExtra("key_sns_info", info);
            context.startActivity(intent);
        }
    }
}
