/*
 * Runs a two-step flow that first opens BindPaymentFromCardActivity_ and then an authorisation
 * screen chosen by the "type" value in the caller's bundle. launch stores that choice in authType
 * and launchAt reuses it, so jumping back to the authorisation step reopens the same kind of
 * screen. Every intent from launch carries "from" = "flow" and FLAG_ACTIVITY_NEW_TASK. Intents
 * from launchAt carry only clear-top and no data.
 */
package com.garvifen.mobile.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.BindPaymentFromCardActivity_;
import com.garvifen.mobile.act.impl.ConfirmAgreement_;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.common.WebPageType;

public class FlowBindUpay extends CardFlowBase {
    /**
     * Null until launch reaches AUTH_BIND_CARD; while it is null, launchAt sends that step to
     * WebInfo_.
     */
    private String authType;

    public FlowBindUpay(Context context) {
        super(context);
        this.steps.add(StepType.BIND_UPAY);
        this.steps.add(StepType.AUTH_BIND_CARD);
    }

    @Override
    public void launch(Bundle bundle) {
        super.launch(bundle);
        if (currentIndex < steps.size()) {
            Intent intent = new Intent();
            // Set before the switch, so the screens of both steps receive it.
            intent.putExtra("from", "flow");
            // NEW_TASK lets startActivity run from a non-Activity context, though the transition
            // cast after the switch still requires an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            StepType st = steps.get(currentIndex);
            switch (st) {
                case BIND_UPAY: {
                    intent.setClass(context, BindPaymentFromCardActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case AUTH_BIND_CARD: {
                    // Read from bundle without a null check, so the second launch needs a non-null
                    // bundle.
                    authType = bundle.getString("type");
                    // Putting the constant first keeps a missing "type" from throwing; any other
                    // value, including null, takes the web branch.
                    if ("agreement".equals(authType)) {
                        intent.putExtra("data", bundle);
                        intent.setClass(context, ConfirmAgreement_.class);
                    } else {
                        intent.putExtra("webview_inofo_url", bundle.getString("url"));
                        // Uses the account-success page type, not the card-success one used by
                        // FlowBindCardOnly's web step.
                        intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_BIND_ACCOUNT_SUCCESS.getCode());
                        intent.setClass(context, WebInfo_.class);
                    }
                    context.startActivity(intent);

                    break;
                }
            }
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

    @Override
    public void launchAt(int position) {
        if (position < steps.size() && position >= 0) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            StepType st = steps.get(position);
            switch (st) {
                // SELECT_BANK is not in this flow's list, so this case never matches.
                case SELECT_BANK: {
                    break;
                }
                case BIND_UPAY: {
                    intent.setClass(context, BindPaymentFromCardActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case AUTH_BIND_CARD: {
                    // Example: if the second launch got type "agreement", launchAt(1) opens
                    // ConfirmAgreement_; if it got another value or none, it opens WebInfo_.
                    if ("agreement".equals(authType))
                        intent.setClass(context, ConfirmAgreement_.class);
                    else
                        intent.setClass(context, WebInfo_.class);
                    context.startActivity(intent);
                    break;
                }
            }
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

}
