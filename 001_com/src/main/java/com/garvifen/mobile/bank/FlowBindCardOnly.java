/*
 * Runs a two-step flow: card details in BindCardNewActivity, then a WebInfo_ page loaded from a
 * URL supplied by the caller and tagged with the bind-card-success page type. The second launch
 * call must pass a non-null bundle holding "url", because the value is read from it directly.
 * launchAt reopens a step by position with clear-top, but gives the web step neither the URL nor
 * the page type, and it leaves the cursor unchanged.
 */
package com.garvifen.mobile.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.bankcard.activity.BindCardNewActivity;
import com.garvifen.mobile.common.WebPageType;

public class FlowBindCardOnly extends CardFlowBase {

    public FlowBindCardOnly(Context context) {
        super(context);
        this.steps.add(StepType.FILL_CARD_INFO);
        this.steps.add(StepType.AUTH_BIND_CARD);
    }

    @Override
    public void launch(Bundle bundle) {
        super.launch(bundle);
        if (currentIndex < steps.size()) {
            Intent intent = new Intent();
            StepType st = steps.get(currentIndex);
            switch (st) {
                case FILL_CARD_INFO: {
                    // The whole caller bundle goes in as one nested extra rather than being copied
                    // key by key.
                    intent.putExtra("cardInfo", bundle);
                    intent.setClass(context, BindCardNewActivity.class);
                    context.startActivity(intent);
                    break;
                }

                case AUTH_BIND_CARD: {
                    // bundle is dereferenced here, so a null bundle throws NullPointerException; a
                    // missing "url" key only puts a null string.
                    intent.putExtra("webview_inofo_url", bundle.getString("url"));
                    // The page type travels as the value of getCode(), not as the enum itself.
                    intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_BIND_CARD_SUCCESS.getCode());
                    intent.setClass(context, WebInfo_.class);
                    context.startActivity(intent);
                    break;
                }
                case SELECT_BANK:
                case APPLY_WITHDRAW:
                case AUTH_CHANGE:
                case AUTH_WITHDRAW:
                case AUTH_INSTANT:
                case AUTH_DEPOSIT:
                case FILL_MONEY:
                case SWITCH_AGREEMENT: {
                    break;
                }
            }
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

    @Override
    public void launchAt(int position) {
        // Accepts 0 or 1 for this two-step list; any other position does nothing.
        if (position < steps.size() && position >= 0) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            StepType st = steps.get(position);
            switch (st) {
                case FILL_CARD_INFO: {
                    intent.setClass(context, BindCardNewActivity.class);
                    context.startActivity(intent);
                    break;
                }
                case AUTH_BIND_CARD: {
                    // Unlike launch, no URL or page type is attached, so the web screen gets only
                    // the clear-top flag.
                    intent.setClass(context, WebInfo_.class);
                    context.startActivity(intent);
                    break;
                }
                case SELECT_BANK:
                case APPLY_WITHDRAW:
                case AUTH_CHANGE:
                case AUTH_WITHDRAW:
                case AUTH_INSTANT:
                case AUTH_DEPOSIT:
                case FILL_MONEY:
                case SWITCH_AGREEMENT: {
                    break;
                }
            }
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

}
