/*
 * Runs a one-step card-binding flow. The first launch after construction or cancel opens
 * BindCardNewActivity with the caller's bundle under "cardInfo", and any later launch finds the
 * cursor past the end and does nothing. launchAt reopens that screen by position with no bundle
 * and leaves currentIndex unchanged. Both methods cast the context to Activity to apply the
 * slide-in transition, so the context must be an Activity.
 */
package com.garvifen.mobile.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvifen.mobile.R;
import com.garvifen.mobile.bankcard.activity.BindCardNewActivity;

public class FlowBindCard extends CardFlowBase {

    public FlowBindCard(Context context) {
        super(context);
        this.steps.add(StepType.FILL_CARD_INFO);
    }

    @Override
    public void launch(Bundle bundle) {
        // Advances the cursor first; the check below then skips everything once the single step is
        // passed, because index 1 equals size 1.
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
                // These step kinds are never added to this flow's list, so these empty branches
                // start nothing.
                case SELECT_BANK:
                case AUTH_BIND_CARD:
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
        // Positions outside 0 to size-1 are ignored, so for this flow only 0 opens a screen.
        if (position < steps.size() && position >= 0) {
            Intent intent = new Intent();
            // If the target activity is already in the task, the screens above it are closed
            // instead of a new copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            StepType st = steps.get(position);
            switch (st) {
                case SELECT_BANK: {
                    break;
                }
                case FILL_CARD_INFO: {
                    intent.setClass(context, BindCardNewActivity.class);
                    context.startActivity(intent);
                    break;
                }
                case AUTH_BIND_CARD:
                case APPLY_WITHDRAW:
                case AUTH_CHANGE:
                case AUTH_WITHDRAW:
                case AUTH_INSTANT: {
                    break;
                }
                case BIND_SUCCESS: {
                    break;
                }
            }
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

}
