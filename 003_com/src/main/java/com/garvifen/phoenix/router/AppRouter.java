/*
 * Navigation helper: each method builds an intent for one screen and starts it, mostly through
 * generated activity intent builders and a few by activity class name. Flows that need login pass
 * the target screen's intent to LoginRouter as an extra on the login intent. Web help pages are
 * opened by appending a path to the stock host from HostPreferences. It also inserts router URLs
 * into a content provider and builds share text for a stock page. The class keeps no state apart
 * from the public static extra key.
 */
package com.garvifen.phoenix.router;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garvifen.common.util.NumberParser;
import com.garvifen.model.client.HostPreferences;
import com.garvifen.model.client.SessionHelper;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.share.ShareHelper;
import com.garvifen.phoenix.prefs.UserInfoPrefs;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.activities.CameraActivity_;
import com.garvifen.phoenix.views.activities.EditOptionalActivity_;
import com.garvifen.phoenix.views.activities.MainActivity_;
import com.garvifen.phoenix.views.activities.SignatureActivity_;
import com.garvifen.phoenix.views.activities.StockMoreActivity_;
import com.garvifen.phoenix.views.activities.account.AccountCompleteActivity_;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity_;
import com.garvifen.phoenix.views.activities.market.CompanyInfoActivity_;
import com.garvifen.phoenix.views.activities.market.EtfTopicActivity_;
import com.garvifen.phoenix.views.activities.market.SearchActivity_;
import com.garvifen.phoenix.views.activities.market.StockMarketActivity_;
import com.garvifen.phoenix.views.activities.trade.LoginActivity_;
import com.garvifen.phoenix.views.activities.trade.OrderActivity_;
import com.garvifen.phoenix.views.activities.trade.SimStockTradeActivity_;
import com.garvifen.phoenix.views.activities.trade.StockTradeActivity_;
import com.garvifen.phoenix.views.activities.trade.TradeSucceedActivity_;

public class AppRouter {

    public AppRouter() {

    }

    public void openLogin(Context context) {
        LoginRouter.openLogin(context);
    }

    /**
     * Uses request code 0, and CLEAR_TOP with SINGLE_TOP makes an existing login activity on the
     * stack get reused rather than stacked again.
     */
    public void openLoginScreen(Context context, int loginFrom) {
        LoginActivity_.intent(context).requestType(loginFrom)
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).startForResult(0);
    }

    public void openSearch(Context context) {
        SearchActivity_.intent(context).start();
    }

    public void openCompanyInfo(Context context, String symbol, String name) {
        CompanyInfoActivity_.intent(context).setSymbol(symbol).start();
    }


    /**
     * marketIndex goes in as the symbol and exchange as the name.
     */
    public void openStockMarket(Context context, String marketIndex, String exchange, int type) {
        StockMarketActivity_.intent(context).setSymbol(marketIndex).setName(exchange).setType(type).start();
    }

    public void openMain(Context context) {
        MainActivity_.intent(context).start();
    }

    public void openSignature(Context context) {
        SignatureActivity_.intent(context).start();
    }

    /**
     * There are three outcomes. A logged-out user gets the login screen carrying a prebuilt
     * OrderActivity_ intent. A logged-in user with type 0 and no bond number goes to the stock
     * trade screen on tab 0. Anyone else opens the order screen directly.
     */
    public void openOrder(Context context, int type, String symbol, String name, int entry, String price, int order_direction) {
        if (!SessionHelper.isLoggedIn(context)) {
            Intent intent = new Intent(context, OrderActivity_.class);
            intent.putExtra("symbol", symbol);
            intent.putExtra("name", name);
            // Extra names differ from the parameter names: entry is sent as stockType and
            // order_direction as type.
            intent.putExtra("stockType", entry);
            intent.putExtra("type", order_direction);
            intent.putExtra("tradeType", type);
            // Price is added only when it parses above zero; for example "0" leaves it out and
            // "12.5" includes it.
            if (NumberParser.parseFloat(price) > 0)
                intent.putExtra("price", price);
            // The login source code differs by trade type, and the login screen receives it as its
            // "from" extra.
            if (type == 0)
                openLoginRoutedFrom(context, intent, 123);
            else
                openLoginRoutedFrom(context, intent, 1024);
        } else if (type == 0 && !UserInfoPrefs.hasBondNo(context))
            openStockTrade(context, 0);
        else
            OrderActivity_.intent(context).symbol(symbol).name(name).type(order_direction).price(price)
                    .tradeType(type).stockType(entry).start();
    }

    public void openStockTrade(Context context, int tab) {
        StockTradeActivity_.intent(context).fragmentTab(tab).start();
    }

    public void openSimStockTrade(Context context, int type) {
        SimStockTradeActivity_.intent(context).fragmentTab(type).start();
    }

    public void openStockMore(Context context, String symbol, String name) {
        StockMoreActivity_.intent(context).label(symbol).name(name).start();
    }

    public void openEditOptional(Context context) {
        EditOptionalActivity_.intent(context).start();
    }

    public void openTradeSucceed(Context context, int type, String symbol, String name) {
        TradeSucceedActivity_.intent(context).setOrderId(symbol).setTradeType(type).start();
    }

    public void openAccountContainer(Context context) {
        AccountContainerActivity_.intent(context).start();
    }

    public void openAccountContainer(Context context, int stocktype) {
        AccountContainerActivity_.intent(context).withStep(stocktype).start();
    }

    /**
     * bindMobileInfo goes to the string withSteps, unlike the integer withStep used by the other
     * overloads.
     */
    public void openAccountWithName(Context context, String bindMobileInfo, boolean regFlag) {
        AccountContainerActivity_.intent(context).withSteps(bindMobileInfo).withCanBack(regFlag).start();
    }

    /**
     * Same step setting as openAccountContainer(Context, int), plus the flag that controls whether
     * back is allowed.
     */
    public void openAccountWithFlag(Context context, int accountFlag, boolean regFlag) {
        AccountContainerActivity_.intent(context).withStep(accountFlag).withCanBack(regFlag).start();
    }

    public void openAccountComplete(Context context) {
        AccountCompleteActivity_.intent(context).start();
    }

    public void openEtfTopic(Context context, String entryType) {
        EtfTopicActivity_.intent(context).setTitle(entryType).start();
    }

    /**
     * Extra key for the web info type, written by both openStockHelper and openWebInfo.
     */
    public static String webviewInfoTypeKey = "webview_inofo_type";


    public void openStockHelper(Context context) {
        if (context != null) {
            // The path is appended with no separator, so the stock host is expected to end with
            // "/".
            String stockUrl = HostPreferences.getStockHost(context) + "stockhelp";
            Intent intent = new Intent();
            // The target activity is named by a string, so a missing class only fails when the
            // activity is started.
            intent.setClassName(context, "com.garvifen.mobile.act.impl.StockHelperActivity_");
            intent.putExtra(webviewInfoTypeKey, 102);
            intent.putExtra("webview_inofo_url", stockUrl);
            context.startActivity(intent);
        }
    }

    public void openAgreementHelp(Context context) {
        if (context != null) {
            String helpUrl = HostPreferences.getStockHost(context) + "stockhelp/agreement";
            openWebInfo(context, helpUrl);
        }

    }

    public void openCashInHelp(Context context) {
        if (context != null) {
            String helpUrl = HostPreferences.getStockHost(context) + "stockhelp/cashin";
            openWebInfo(context, helpUrl);
        }
    }

    /**
     * A null context is ignored without any error, as in the other web launchers.
     */
    public static void openWebInfo(Context context, String helpUrl) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.garvifen.mobile.act.impl.WebInfo_");
            intent.putExtra(webviewInfoTypeKey, 102);
            intent.putExtra("webview_inofo_url", helpUrl);
            context.startActivity(intent);
        }
    }

    public void openLoginRouted(Context context, Intent targetIntent) {
        LoginRouter.openLoginWithTarget(context, targetIntent);
    }

    /**
     * Unlike openLoginRouted, which always sends from = 1024, this lets the caller choose the from
     * code.
     */
    public void openLoginRoutedFrom(Context context, Intent targetIntent, int loginFrom) {
        LoginRouter.openLoginWithTargetFrom(context, targetIntent, loginFrom);
    }

    public void insertRouterUrl(Context context, String url) {
        // The provider is addressed by its authority alone, and the single "url" column is
        // inserted through the caller's content resolver.
        Uri CONTENT_URI = Uri.parse("content://com.garvifen.mobile.provider.RouterProvider");
        ContentValues values = new ContentValues();
        values.put("url", url);
        context.getContentResolver().insert(CONTENT_URI, values);
    }

    /**
     * bind is passed on as the camera prompt text.
     */
    public void openCamera(Context context, String bind, int cameraType) {
        CameraActivity_.intent(context).withType(cameraType).withPrompt(bind).start();
    }

    /**
     * Builds the link as web domain + /re/stock/detail/{type}/{id}; for example, type 1 and id
     * 600000 give <domain>/re/stock/detail/1/600000.
     */
    public void shareStockDetail(BaseActivity activity, String stockName, String stockId, int sotckType, String currentPrice, String dayMargeRange) {
        String host = HostPreferences.getWebDomain(activity);
        StringBuffer sb = new StringBuffer(host);
        sb.append("/re/stock/detail/").append(String.valueOf(sotckType)).append("/").append(stockId);
        String content = activity.getResources().getString(R.string.stock_share_content);
        // The format arguments come in the order name, id, price, range, so the resource string
        // must take four placeholders in that order.
        content = String.format(content, stockName, stockId, currentPrice, dayMargeRange);
        ShareHelper.share(activity, activity.getString(R.string.stock_share_title), "", content, sb.toString());
    }

}
