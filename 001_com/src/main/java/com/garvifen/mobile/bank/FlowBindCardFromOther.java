/*
 * Drives a four-step binding flow in which each launch call opens the next screen: bank selection
 * in BindCardNewActivity, card entry in BindCardActivity_, authorisation in
 * UpayAgreementActivity_, and the result in BindCardSuccessActivity_. The bundle passed to a
 * launch call travels only to the screen that call opens, so each screen receives the data of its
 * own call, not of earlier ones. launchAt jumps to a step by position with clear-top and no extras
 * and does not move the shared cursor, so a following launch continues from where the cursor was.
 */
package com.garvifen.mobile.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvifen.mobile.R;
import com.garvifen.mobile.bankcard.activity.BindCardNewActivity;
import com.garvifen.mobile.act.impl.BindCardActivity_;
import com.garvifen.mobile.act.impl.BindCardSuccessActivity_;
import com.garvifen.mobile.act.impl.UpayAgreementActivity_;

public class FlowBindCardFromOther extends CardFlowBase {

    public FlowBindCardFromOther(Context context) {
        super(context);
        // The order of insertion fixes the sequence: launch call 1 opens index 0, call 4 opens
        // index 3, and a fifth call finds index 4 equal to size and opens nothing.
        this.steps.add(StepType.SELECT_BANK);
        this.steps.add(StepType.FILL_CARD_INFO);
        this.steps.add(StepType.AUTH_BIND_CARD);
        this.steps.add(StepType.BIND_SUCCESS);
    }

    @Override
    public void launch(Bundle bundle) {
        super.launch(bundle);
        if (currentIndex < steps.size()) {
            Intent intent = new Intent();
            StepType st = steps.get(currentIndex);
            switch (st) {
                case SELECT_BANK: {
                    // The bundle is not attached at this first step, so data passed to the first
                    // launch is dropped.
                    intent.setClass(context, BindCardNewActivity.class);
                    context.startActivity(intent);
                    break;
                }
                case FILL_CARD_INFO: {
                    // Each step uses its own extra key: "cardInfo" here and at the result step,
                    // "data" at the authorisation step.
                    intent.putExtra("cardInfo", bundle);
                    intent.setClass(context, BindCardActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case AUTH_BIND_CARD: {
                    intent.putExtra("data", bundle);
                    intent.setClass(context, UpayAgreementActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case BIND_SUCCESS: {
                    intent.putExtra("cardInfo", bundle);
                    intent.setClass(context, BindCardSuccessActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                // None of these kinds are in this flow's list, so they start nothing.
                case AUTH_INSTANT:
                case AUTH_DEPOSIT:
                case FILL_MONEY:
                case SWITCH_AGREEMENT:
                case AUTH_CHANGE:
                case AUTH_WITHDRAW:
                case APPLY_WITHDRAW: {
                    break;
                }
            }
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

    @Override
    public void launchAt(int position) {
        // Valid positions here are 0 to 3, matching the four steps added in the constructor.
        if (position < steps.size() && position >= 0) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            StepType st = steps.get(position);
            switch (st) {
                case SELECT_BANK: {
                    intent.setClass(context, BindCardNewActivity.class);
                    context.startActivity(intent);
                    break;
                }
                case FILL_CARD_INFO: {
                    intent.setClass(context, BindCardActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case AUTH_BIND_CARD: {
                    intent.setClass(context, UpayAgreementActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case BIND_SUCCESS: {
                    intent.setClass(context, BindCardSuccessActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case AUTH_WITHDRAW:
                case APPLY_WITHDRAW:
                case AUTH_CHANGE:
                case AUTH_INSTANT: {
                    break;
                }
            }
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

}
