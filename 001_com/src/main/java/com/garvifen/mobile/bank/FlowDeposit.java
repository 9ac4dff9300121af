/*
 * Runs a two-step deposit flow: the first launch opens RechargeActivity_ and the second opens
 * UpayAgreementActivity_, each receiving the caller's bundle under "data". Unlike the other flows
 * shown, it does not cast the context to Activity and overrides no transition, so its screens open
 * with the default animation. launchAt reopens either step by position with clear-top and no data,
 * leaving the shared cursor unchanged.
 */
package com.garvifen.mobile.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvifen.mobile.act.impl.RechargeActivity_;
import com.garvifen.mobile.act.impl.UpayAgreementActivity_;

public class FlowDeposit extends CardFlowBase {

    public FlowDeposit(Context context) {
        super(context);
        this.steps.add(StepType.FILL_MONEY);
        this.steps.add(StepType.AUTH_DEPOSIT);
    }

    @Override
    public void launch(Bundle bundle) {
        super.launch(bundle);
        if (currentIndex < steps.size()) {
            Intent intent = new Intent();
            StepType st = steps.get(currentIndex);
            switch (st) {
                // Reached by the first launch after construction or cancel, at index 0.
                case FILL_MONEY: {
                    intent.putExtra("data", bundle);
                    intent.setClass(context, RechargeActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                // Reached by the second launch, at index 1; a third launch reaches index 2, equal
                // to size, and skips the switch.
                case AUTH_DEPOSIT: {
                    intent.putExtra("data", bundle);
                    intent.setClass(context, UpayAgreementActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case AUTH_INSTANT:
                case AUTH_BIND_CARD:
                case AUTH_CHANGE:
                case AUTH_WITHDRAW:
                case SWITCH_AGREEMENT:
                case SELECT_BANK:
                case APPLY_WITHDRAW: {
                    break;
                }
            }
        }
    }

    @Override
    public void launchAt(int position) {
        // Valid positions are 0 and 1; any other value does nothing.
        if (position < steps.size() && position >= 0) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            StepType st = steps.get(position);
            switch (st) {
                case FILL_MONEY: {
                    intent.setClass(context, RechargeActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case AUTH_DEPOSIT: {
                    intent.setClass(context, UpayAgreementActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case AUTH_INSTANT:
                case AUTH_BIND_CARD:
                case AUTH_CHANGE:
                case AUTH_WITHDRAW:
                case SWITCH_AGREEMENT:
                case SELECT_BANK:
                case APPLY_WITHDRAW: {
                    break;
                }
            }
        }
    }

}
