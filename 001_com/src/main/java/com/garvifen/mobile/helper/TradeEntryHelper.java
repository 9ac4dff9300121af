/*
 * Sends the user to trading by a single sid through one of three paths. Without a stored access
 * token it wraps the trade screen intent in a login intent. With a token and a cached
 * authenticated status it opens the trade screen directly. Otherwise it shows a loading dialog,
 * fetches the account status, caches it, and opens either the trade screen or the container
 * screen. The one loading dialog is held in a field, so each new show first dismisses the previous
 * one.
 */
package com.garvifen.mobile.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.account.datamodel.DMGblAccountModel;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.DiskCacheManager;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.BondStatusUtil;

public class TradeEntryHelper {

    public static final int LOGIN_REQUEST_CODE = 0x7D;
    
    public void openTrade(final Context context, final String sid) {
        // Requires getUser2 to return a user; the empty-token case counts as not logged in.
        if (TextUtils.isEmpty(DiskCacheManager.getInstance(context).getUser2().access_token)) {
            // 未登录
            Intent modelIntent = new Intent();
            modelIntent.putExtra("sid", sid);
            modelIntent.setClassName(context,
                    "com.garvifen.mobile.gblficc.trade.ManageTradeActivity");
            // The trade intent and its sid travel as the "targetIntent" extra, so the login screen
            // can go on to it afterwards.
            startLogin(context, modelIntent);
        } else {
            // 已经登录
            if (BondStatusUtil.isGblAccountStatus(context)) {
                // 已认证
                openTradeOrContainer(context, true, sid);
            } else {
                // 未认证
                loadAccountThenOpen(context, sid);
            }
        }
    }

    public void startLogin(Context context, Intent intent) {
        // A null context starts nothing.
        if (context != null) {
            Intent loginIntent = new Intent();
            loginIntent.putExtra("targetIntent", intent);
            loginIntent.putExtra("from", 1024);
            loginIntent.setClassName(context, "com.garvifen.mobile.act.impl.Login_");
            context.startActivity(loginIntent);
        }
    }
    
    private void loadAccountThenOpen(final Context context, final String sid) {
        showLoadingDialog(context, 0);
        FundManager.getInstance().getGblAccountStatus(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
            onAccountSuccess((DMGblAccountModel) model,errorDetected);
            }

            public void onAccountSuccess(DMGblAccountModel model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                // The fetched status is cached before navigation, so the next openTrade takes the
                // direct path when the account is complete.
                boolean isAuthen = model.getAccountBean().complete;
                BondStatusUtil.setGblAccountStatus(context, isAuthen);
                openTradeOrContainer(context, isAuthen, sid);
                dismissLoadingDialog();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                // Only closes the dialog on failure, with no navigation; the base listener then
                // handles the failed model.
                dismissLoadingDialog();
                return super.onFailure(model);
            }
        });
    }

    private void openTradeOrContainer(Context context, boolean isAuthen, String sid) {
        // An authenticated account opens the trade screen with the sid. Any other account opens
        // the container screen with module and route set to "overseas".
        if (isAuthen) {
            Intent intent = new Intent();
            intent.putExtra("sid", sid);
            intent.setClassName(context,
                    "com.garvifen.mobile.gblficc.trade.ManageTradeActivity");
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClassName(context, "com.garvifen.mobile.container.ReactContainerActivity");
            intent.putExtra("sid", sid);
            intent.putExtra("module", "overseas");
            intent.putExtra("route", "overseas");
            context.startActivity(intent);
        }
    }

    /**
     * Holds at most one dialog; it is null whenever no dialog is being shown.
     */
    public Dialog loadingDialog;

    /**
     * Always uses the loading_prompt text. The loadingDialog field was just assigned, so the check
     * passes and the dialog is shown.
     */
    private void showLoadingDialog(Context context, int message) {
        dismissLoadingDialog();
        loadingDialog = createLoadingDialog(context, R.string.loading_prompt);
        loadingDialog.setCancelable(true);
        if (isDialogShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The field is cleared even when no dialog existed, leaving the helper ready for the next
     * show.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && hasLoadingDialog()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    private boolean isDialogShowing() {
        return loadingDialog != null;
    }

    private boolean hasLoadingDialog() {
        return loadingDialog != null;
    }

    /**
     * A non-zero tip shows white text; a tip of 0 hides the text view.
     */
    private Dialog createLoadingDialog(Context context, int tip) {
        LayoutInflater loadingInflater = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View dialogView = loadingInflater.inflate(R.layout.new_dlg_loading_view, null, false);
        TextView tip_view = (TextView) dialogView.findViewById(R.id.tip);
        if (tip != 0) {
            tip_view.setVisibility(View.VISIBLE);
            tip_view.setText(tip);
            tip_view.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            tip_view.setVisibility(View.GONE);
        }
        Dialog dialog = new Dialog(context, R.style.Dialog_Transparent);
        dialog.setCancelable(true);
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }

}
