/*
 * Defines a two-step flow whose first step opens BindCardNewActivity with the caller's bundle
 * under "cardInfo". The second step, AUTH_BIND_CARD, opens no screen: a second launch only
 * advances the cursor and applies the slide-in transition, and a third launch finds the cursor at
 * the end and does nothing. launchAt likewise starts an activity only for position 0.
 */
package com.garvifen.mobile.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvifen.mobile.R;
import com.garvifen.mobile.bankcard.activity.BindCardNewActivity;

public class FlowBindCardToWithdraw extends CardFlowBase {

    public FlowBindCardToWithdraw(Context context) {
        super(context);
        this.steps.add(StepType.FILL_CARD_INFO);
        this.steps.add(StepType.AUTH_BIND_CARD);
    }

    @Override
    public void launch(Bundle bundle) {
        // The shared cursor moves before the step is read, so the first call after construction or
        // cancel handles index 0.
        super.launch(bundle);
        if (currentIndex < steps.size()) {
            Intent intent = new Intent();
            StepType st = steps.get(currentIndex);
            switch (st) {
                case FILL_CARD_INFO: {
                    intent.putExtra("cardInfo", bundle);
                    intent.setClass(context, BindCardNewActivity.class);
                    context.startActivity(intent);
                    break;
                }
                // No activity is started for this step, yet the transition override after the
                // switch still runs on the current Activity.
                case AUTH_BIND_CARD: {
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
        // Only positions 0 and 1 pass this check, and 1 leads to the empty authorisation branch.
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
