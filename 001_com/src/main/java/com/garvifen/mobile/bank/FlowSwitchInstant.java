/*
 * A two-step flow: an agreement screen, then an authorisation screen. launch picks the step at the
 * current index and forwards the caller's Bundle. launchAt jumps to a step by index with
 * FLAG_ACTIVITY_CLEAR_TOP and passes no data. The Context must be an Activity, because both
 * methods cast it to apply the slide-in transition.
 */
package com.garvifen.mobile.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.InstantAgreementActivity_;
import com.garvifen.mobile.act.impl.UpayAgreementActivity_;

public class FlowSwitchInstant extends CardFlowBase {

    /**
     * 开启即时取现
     */
    public FlowSwitchInstant(Context context) {
        super(context);
        // The order matters: index 0 is the agreement step and index 1 is the authorisation step.
        steps.add(CardFlowBase.StepType.SWITCH_AGREEMENT);
        steps.add(CardFlowBase.StepType.AUTH_INSTANT);
    }

    @Override
    public void launch(Bundle bundle) {
        super.launch(bundle);
        if (currentIndex < steps.size()) {
            Intent intent = new Intent();
            // Both steps receive the Bundle under "cardInfo"; the authorisation step also gets it
            // under "data".
            intent.putExtra("cardInfo", bundle);
            CardFlowBase.StepType thisStep = steps.get(currentIndex);
            switch (thisStep) {
                case SWITCH_AGREEMENT:
                    intent.setClass(context, InstantAgreementActivity_.class);
                    context.startActivity(intent);
                    break;
                case AUTH_INSTANT:
                    intent.putExtra("data", bundle);
                    intent.setClass(context, UpayAgreementActivity_.class);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

    @Override
    public void launchAt(int selectedIdx) {
        if (selectedIdx < steps.size() && selectedIdx >= 0) {
            Intent intent = new Intent();
            // An index outside the steps list is ignored by the range check above.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            CardFlowBase.StepType thisStep = steps.get(selectedIdx);
            switch (thisStep) {
                case SWITCH_AGREEMENT:
                    intent.setClass(context, InstantAgreementActivity_.class);
                    context.startActivity(intent);
                    break;
                case AUTH_INSTANT:
                    // Unlike launch, this attaches neither "cardInfo" nor "data".
                    intent.setClass(context, UpayAgreementActivity_.class);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, 0);
        }

    }
}
