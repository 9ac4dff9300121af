/*
 * Runs a four-step card-change flow that starts and ends on the same WebInfo_ page type, with a
 * status extra telling the two visits apart. The first launch opens WebInfo_ with the change-card
 * type and a status read from the bundle, and the second and third open card entry and
 * authorisation with the caller's bundle. The fourth reopens WebInfo_ with status STATUS_DONE and
 * "canFinish" set. launchAt reaches the same four screens by position with clear-top but passes
 * neither page type nor status, and it leaves the cursor unchanged.
 */
package com.garvifen.mobile.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.BindCardActivity_;
import com.garvifen.mobile.act.impl.UpayAgreementActivity_;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.common.WebPageType;

public class FlowInstantChangeCardWeb extends CardFlowBase {

    /**
     * Values sent under "key_change_card_status": STATUS_PROCESSING is the default for the first
     * web visit, and STATUS_DONE is sent at the last step.
     */
    public static final int STATUS_PROCESSING = 1;
    public static final int STATUS_DONE = 2;

    public FlowInstantChangeCardWeb(Context context) {
        super(context);
        // Launch calls 1 to 4 open indexes 0 to 3, and a fifth call finds index 4 equal to size.
        this.steps.add(StepType.SELECT_BANK);
        this.steps.add(StepType.FILL_CARD_INFO);
        this.steps.add(StepType.AUTH_CHANGE);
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
                    intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_CHANGE_CARD.getCode());
                    // Read without a null check, so the first launch needs a non-null bundle. When
                    // the key is absent the status is 1: an empty bundle sends 1, and a bundle
                    // holding 2 sends 2.
                    intent.putExtra("key_change_card_status", bundle.getInt("key_change_card_status", STATUS_PROCESSING));
                    intent.setClass(context, WebInfo_.class);
                    context.startActivity(intent);
                    break;
                }

                case FILL_CARD_INFO: {
                    intent.putExtra("cardInfo", bundle);
                    intent.setClass(context, BindCardActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case AUTH_CHANGE: {
                    intent.putExtra("data", bundle);
                    intent.setClass(context, UpayAgreementActivity_.class);
                    context.startActivity(intent);
                    break;
                }
                case BIND_SUCCESS: {
                    // The final visit ignores the bundle entirely; all of its extras are fixed
                    // values.
                    intent.putExtra("canFinish", true);
                    intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_CHANGE_CARD.getCode());
                    intent.putExtra("key_change_card_status", STATUS_DONE);
                    intent.setClass(context, WebInfo_.class);
                    context.startActivity(intent);
                    break;
                }
                // Catches every step kind not handled above; none of these are in this flow's
                // list.
                default:
                    break;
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
                case SELECT_BANK: {
                    // No page type or status is attached here, unlike the launch path for this
                    // step.
                    intent.setClass(context, WebInfo_.class);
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
                case BIND_SUCCESS: {
                    // Opens the same screen class with the same bare intent as position 0, since
                    // neither carries extras in launchAt.
                    intent.setClass(context, WebInfo_.class);
                    context.startActivity(intent);
                    break;
                }
                case AUTH_BIND_CARD:
                case APPLY_WITHDRAW:
                case AUTH_INSTANT:
                case AUTH_WITHDRAW:
                case AUTH_DEPOSIT:
                case FILL_MONEY:
                case SWITCH_AGREEMENT:
                    break;
            }
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

}
