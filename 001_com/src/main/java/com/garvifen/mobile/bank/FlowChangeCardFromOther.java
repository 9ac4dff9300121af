/*
 * Runs a three-step card-change flow: ChangeCardActivity_ for choosing the bank, BindCardActivity_
 * for card details, then UpayAgreementActivity_ for authorisation. Each launch advances the shared
 * cursor and hands its bundle to the screen it opens, and the card-entry step first writes "from"
 * = "change" into that bundle. launchAt opens the same three screens by position with clear-top
 * but without any bundle, and it leaves the cursor where it was.
 */
package com.garvifen.mobile.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.BindCardActivity_;
import com.garvifen.mobile.act.impl.ChangeCardActivity_;
import com.garvifen.mobile.act.impl.UpayAgreementActivity_;

public class FlowChangeCardFromOther extends CardFlowBase {

    public FlowChangeCardFromOther(Context context) {
        super(context);
        this.steps.add(StepType.SELECT_BANK);
        this.steps.add(StepType.FILL_CARD_INFO);
        this.steps.add(StepType.AUTH_CHANGE);
    }

    @Override
    public void launch(Bundle bundle) {
        super.launch(bundle);
        if (currentIndex < steps.size()) {
            Intent intent = new Intent();
            StepType st = steps.get(currentIndex);
            switch (st) {
                case SELECT_BANK: {
                    // Unlike FlowBindCardFromOther, the first step here forwards the caller's
                    // bundle.
                    intent.putExtra("cardInfo", bundle);
                    intent.setClass(context, ChangeCardActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case FILL_CARD_INFO: {
                    // Writes into the caller's own Bundle object, so the caller sees the added key
                    // afterwards; a null bundle throws NullPointerException here.
                    bundle.putString("from", "change");
                    intent.putExtra("cardInfo", bundle);
                    intent.setClass(context, BindCardActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case AUTH_CHANGE: {
                    // The authorisation screen gets its bundle under "data", while the two earlier
                    // screens get theirs under "cardInfo".
                    intent.putExtra("data", bundle);
                    intent.setClass(context, UpayAgreementActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case AUTH_BIND_CARD:
                case APPLY_WITHDRAW:
                case AUTH_INSTANT:
                case AUTH_WITHDRAW:
                case AUTH_DEPOSIT:
                case BIND_SUCCESS:
                case FILL_MONEY:
                case SWITCH_AGREEMENT:
                    break;

            }
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

    @Override
    public void launchAt(int position) {
        // Valid positions are 0 to 2; launchAt(1) reopens card entry without the "from" marker,
        // since no bundle is attached.
        if (position < steps.size() && position >= 0) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            StepType st = steps.get(position);
            switch (st) {
                case SELECT_BANK: {
                    intent.setClass(context, ChangeCardActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case FILL_CARD_INFO: {
                    intent.setClass(context, BindCardActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case AUTH_CHANGE: {
                    intent.setClass(context, UpayAgreementActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case AUTH_BIND_CARD:
                case APPLY_WITHDRAW:
                case AUTH_INSTANT:
                case AUTH_WITHDRAW:
                case AUTH_DEPOSIT:
                case BIND_SUCCESS:
                case FILL_MONEY:
                case SWITCH_AGREEMENT:
                    break;
            }
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

}
