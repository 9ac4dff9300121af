/*
 * Runs a two-step card-change flow. The first launch opens BindCardActivity_ with the caller's
 * bundle as "cardInfo", and the second opens UpayAgreementActivity_ with its bundle as "data". The
 * list holds AUTH_CHANGE rather than AUTH_BIND_CARD, so the authorisation screen opens from the
 * AUTH_CHANGE branch, and a third launch starts nothing. launchAt reopens either screen by
 * position with clear-top and no extras and does not move currentIndex, so after launchAt(0) the
 * next launch still continues from the cursor's old place.
 */
package com.garvifen.mobile.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.BindCardActivity_;
import com.garvifen.mobile.act.impl.UpayAgreementActivity_;

public class FlowChangeCard extends CardFlowBase {

    public FlowChangeCard(Context context) {
        super(context);
        this.steps.add(StepType.FILL_CARD_INFO);
        this.steps.add(StepType.AUTH_CHANGE);
    }

    @Override
    public void launch(Bundle bundle) {
        // With steps [FILL_CARD_INFO, AUTH_CHANGE], calls 1, 2 and 3 put the cursor at 0, 1 and 2,
        // and 2 is past the end.
        super.launch(bundle);
        if (currentIndex < steps.size()) {
            Intent intent = new Intent();
            StepType st = steps.get(currentIndex);
            switch (st) {
                // SELECT_BANK and the grouped kinds below are not in this list, so they start
                // nothing.
                case SELECT_BANK: {
                    break;
                }
                case FILL_CARD_INFO: {
                    intent.putExtra("cardInfo", bundle);
                    intent.setClass(context, BindCardActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case AUTH_CHANGE: {
                    // At this step the bundle goes under "data", not "cardInfo".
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
                case SWITCH_AGREEMENT: {
                    break;
                }
            }
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

    @Override
    public void launchAt(int position) {
        // Valid positions are 0 and 1.
        if (position < steps.size() && position >= 0) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            StepType st = steps.get(position);
            switch (st) {
                case SELECT_BANK: {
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
                case SWITCH_AGREEMENT: {
                    break;
                }
            }
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

}
