/*
 * A two-step flow: the withdrawal screen, then the same authorisation screen that
 * FlowSwitchInstant uses. launch selects the step at the current index after the base launch runs.
 * launchAt jumps to a step by index with FLAG_ACTIVITY_CLEAR_TOP. Both apply a slide-in transition
 * by casting the Context to Activity.
 */
package com.garvifen.mobile.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.UpayAgreementActivity_;
import com.garvifen.mobile.act.impl.WithDrawActivity_;

public class FlowWithdraw extends CardFlowBase {

    /**
     * 取现流程
     */
    public FlowWithdraw(Context context) {
        super(context);
        steps.add(CardFlowBase.StepType.APPLY_WITHDRAW);
        steps.add(CardFlowBase.StepType.AUTH_WITHDRAW);
    }

    @Override
    public void launch(Bundle bundle) {
        super.launch(bundle);
        if (currentIndex < steps.size()) {
            Intent intent = new Intent();
            CardFlowBase.StepType thisStep = steps.get(currentIndex);
            switch (thisStep) {
                case APPLY_WITHDRAW:
                    // The withdrawal screen gets no extras, so the Bundle passed to launch is not
                    // forwarded at this step.
                    intent.setClass(context, WithDrawActivity_.class);
                    context.startActivity(intent);
                    break;
                case AUTH_WITHDRAW:
                    // Only "data" is set here, whereas FlowSwitchInstant's authorisation step also
                    // sends "cardInfo"; the two authorisation launches differ only in that extra.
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
            // launchAt passes no extras at either step, and an index outside the steps list is
            // ignored.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            CardFlowBase.StepType thisStep = steps.get(selectedIdx);
            switch (thisStep) {
                case APPLY_WITHDRAW:
                    intent.setClass(context, WithDrawActivity_.class);
                    context.startActivity(intent);
                    break;
                case AUTH_WITHDRAW:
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
