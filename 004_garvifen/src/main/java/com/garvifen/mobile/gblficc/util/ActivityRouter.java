/*
 * Gathers static helpers that start the module's screens. Each one builds an explicit intent,
 * attaches the extras the target screen reads and starts it from the given context. The web info
 * screen is addressed by class name string rather than class literal.
 */
package com.garvifen.mobile.gblficc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garvifen.mobile.gblficc.account.RegisterActivity;
import com.garvifen.mobile.gblficc.content.ManageDetailActivity;
import com.garvifen.mobile.gblficc.content.ManageListActivity;
import com.garvifen.mobile.gblficc.finance.OverseasFinanceActivity;
import com.garvifen.mobile.gblficc.trade.ManageTradeActivity;
import com.garvifen.mobile.gblficc.trade.SignatureActivity;
import com.garvifen.mobile.gblficc.trade.TradeDetailActivity;
import com.garvifen.mobile.gblficc.trade.TradeResultActivity;

public class ActivityRouter {
    /**
     * Webview info
     */
    public static String webviewInfoTypeKey = "webview_inofo_type";
    /**
     * The product id is sent under the "sid" key, the same key that the trade and register screens
     * use.
     */
    public static void openManageDetail(Context context, String productId){
        Intent intent = new Intent(context, ManageDetailActivity.class);
        intent.putExtra("sid", productId);
        context.startActivity(intent);
    }

    public static void openOverseasFinance(Context context, int status){
        Intent intent = new Intent(context, OverseasFinanceActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    public static void openManageTrade(Context context, String sid) {
        Intent intent = new Intent(context, ManageTradeActivity.class);
        intent.putExtra("sid", sid);
        context.startActivity(intent);
    }

    /**
     * Request code 1 comes back to the calling activity's onActivityResult once the signature
     * screen returns.
     */
    public static void openSignature(Activity context) {
        Intent intent = new Intent(context, SignatureActivity.class);
        context.startActivityForResult(intent, 1);
    }

    /**
     * Order id and status travel as separate extras, and status is stored as an int extra.
     */
    public static void openTradeDetail(Context context, String orderId, int status) {
        Intent intent = new Intent(context, TradeDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    /**
     * Sets no data URI, so RegisterActivity falls back to its default bundle name and version; the
     * sid is read back through getSID.
     */
    public static void openRegister(Context context, String sid) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("sid", sid);
        context.startActivity(intent);
    }

    public static void openTradeResult(Context context, String day, String url) {
        Intent intent = new Intent(context, TradeResultActivity.class);
        intent.putExtra("day", day);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    public static void openManageList(Context context){
        Intent intent = new Intent(context, ManageListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The only helper here that checks for a null context; for a null context it starts nothing.
     */
    public static void openWebInfo(Context context, String url, String title){
        if (context != null) {
            Intent intent = new Intent();
            // Targeted by string, so a rename of that class is not caught at compile time and
            // fails only when the activity is started.
            intent.setClassName(context, "com.garvifen.mobile.act.impl.WebInfo_");
            intent.putExtra(webviewInfoTypeKey, 102);
            intent.putExtra("webview_inofo_url", url);
            context.startActivity(intent);
        }
    }
}
