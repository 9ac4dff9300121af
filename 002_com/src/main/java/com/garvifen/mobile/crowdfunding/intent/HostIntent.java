/*
 * Builds explicit intents that open activities outside this package, naming each target by a fully
 * qualified class-name string through setClassName instead of a class literal, and starts them
 * from the given Activity. Each method puts the extras its target screen reads, under either the
 * public KEY_ constants or inline literal keys, so the receiving screens must read the same
 * strings. Two paths lead to the login screen. intentLogin always tags the source as 7 and records
 * a statistics event, while toLoginWithNextIntent takes the source code from its caller and
 * records nothing.
 */
package com.garvifen.mobile.crowdfunding.intent;

import android.app.Activity;
import android.content.Intent;

import com.garvifen.mobile.crowdfunding.common.WebViewType;
import com.garvifen.mobile.crowdfunding.manager.GarvifenStatisticsManager;
import com.garvifen.mobile.crowdfunding.model.FundingRecommen;
import com.garvifen.mobile.crowdfunding.model.FundingReward;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.SnsInfo;
import com.google.gson.Gson;

import java.util.ArrayList;

public class HostIntent {

    /**
     * Extra key under which a follow-up Intent is nested inside the login Intent for the login
     * screen to read; Intent is parcelable, so it can travel as an extra.
     */
    public static final String KEY_EXTRA_TARGET_IENTENT = "targetIntent";
    public static final String KEY_FROM = "from";
    public static final String KEY_WEBINFO_TITLE = "webview_inofo_title";
    public static final String KEY_WEBINFO_URL = "webview_inofo_url";
    public static String KEY_WEBINFO_TYPE = "webview_inofo_type";

    /**
     * Attaches targetIntent only when it is non-null, starts the login screen, and only then
     * records the analytics event; the from value 7 is fixed here.
     */
    public static void intentLogin(Activity mActivity, Intent targetIntent) {
        Intent intent = new Intent();
        intent.setClassName(mActivity, "com.garvifen.mobile.act.impl.Login_");
        if (targetIntent != null) {
            intent.putExtra(KEY_EXTRA_TARGET_IENTENT, targetIntent);
        }
        intent.putExtra(KEY_FROM, 7);
        mActivity.startActivity(intent);
        GarvifenStatisticsManager.statisticsEvent(mActivity.getApplicationContext(),
                "page_from_crowdfundingSupport_to_logIn");
    }

    public static void intentProductDetails(Activity mActivity,
            FundingRecommen.RecommendLoanListBean item, boolean autoInvest) {
        // Both branches open the same loan detail screen with the recommendation id under
        // "loanid". The only difference is that autoInvest also puts that same id under
        // "transferId".
        if (autoInvest) {
            Intent intent = new Intent();
            intent.setClassName(mActivity,
                    "com.garvifen.mobile.p2p.view.GarvifenLoanDetailPageActivity");
            intent.putExtra("transferId", item.getId());
            intent.putExtra("loanid", item.getId());
            mActivity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClassName(mActivity,
                    "com.garvifen.mobile.p2p.view.GarvifenLoanDetailPageActivity");
            intent.putExtra("loanid", item.getId());
            mActivity.startActivity(intent);
        }
    }

    public static void intentAddress(Activity mActivity, FundingReward mDetailSupportProjectReward) {
        Intent intent = new Intent();
        // The screen is started for a result with request code 1, so the calling Activity's
        // onActivityResult must check for 1; the reward is read directly, so a null reward throws
        // before anything starts.
        intent.setClassName(mActivity, "com.garvifen.mobile.mall.activity.UserAddressListActivity_");
        intent.putExtra(KEY_FROM, "invest_project");
        intent.putExtra("project_address_id",
                mDetailSupportProjectReward.id);
        mActivity.startActivityForResult(intent, 1);
    }

    public static void intentController(Activity mActivity) {
        Intent intent = new Intent();
        intent.setClassName(mActivity, "com.garvifen.mobile.bank.FlowManageController");
        intent.putExtra("intent_data_key", 103);
        intent.putExtra("intent_data_from_key",
                "invest");
        mActivity.startActivity(intent);
    }

    public static void intentWebInfo(Activity mActivity, String url, String webTitle) {
        Intent intent = new Intent();
        intent.setClassName(mActivity, "com.garvifen.mobile.act.impl.WebInfo_");
        // This literal is the same string that KEY_WEBINFO_TYPE is initialised with.
        // startNormalWebPage opens the same screen without putting any type extra.
        intent.putExtra("webview_inofo_type", WebViewType.TYPE_NORMAL_WEBPAGE.getType());
        intent.putExtra(KEY_WEBINFO_URL, url);
        intent.putExtra(KEY_WEBINFO_TITLE, webTitle);
        mActivity.startActivity(intent);
    }

    public static void intentPhotos(Activity mActivity, ArrayList<String> imageUrls) {
        Intent intent = new Intent();
        intent.setClassName(mActivity, "com.garvifen.mobile.act.impl.PhotosPreview_");
        intent.putStringArrayListExtra("key_iamge_urls", imageUrls);
        // The preview always opens at index 0, the first URL in imageUrls.
        intent.putExtra("key_currrent_position", 0);
        mActivity.startActivity(intent);
    }

    /**
     * A null mActivity makes this a no-op. A from of -1 means no KEY_FROM extra is put at all,
     * rather than putting -1.
     */
    public static void toLoginWithNextIntent(Activity mActivity, Intent nextIntent, int from) {
        if (mActivity != null) {
            String URI = "com.garvifen.mobile.act.impl.Login_";
            Intent intent = new Intent();
            intent.setClassName(mActivity, URI);
            if (nextIntent != null) {
                intent.putExtra(KEY_EXTRA_TARGET_IENTENT, nextIntent);
            }
            if (from != -1) {
                intent.putExtra(KEY_FROM, from);
            }
            mActivity.startActivity(intent);
        }
    }

    /**
     * Uses the same target and the same URL and title keys as intentWebInfo, but sets no page type
     * extra.
     */
    public static void startNormalWebPage(Activity activity, String url, String title) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.garvifen.mobile.act.impl.WebInfo_");
        intent.putExtra(KEY_WEBINFO_URL, url);
        intent.putExtra(KEY_WEBINFO_TITLE, title);
        activity.startActivity(intent);
    }

    public static void toShareActivity(final Activity activity, final SnsInfo snsInfo) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.garvifen.mobile.act.impl.ShareActivity_");
        // snsInfo is turned into a JSON string with Gson under "share", so the share screen must
        // parse it back into a matching model; a null snsInfo becomes the JSON text null.
        Gson gson = new Gson();
        String jsonShare = gson.toJson(snsInfo);
        intent.putExtra("share", jsonShare);
        intent.putExtra("key_sns_from", "crowdfunding");
        activity.startActivity(intent);
    }

}
