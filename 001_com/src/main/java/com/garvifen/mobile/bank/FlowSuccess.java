/*
 * A one-step flow whose only step opens the bind-card success screen. launch opens that screen
 * with the caller's data attached, while launchAt reopens it by index with FLAG_ACTIVITY_CLEAR_TOP
 * and no data. Both slide the screen in from the right by casting the Context, so the Context must
 * be an Activity.
 */
package com.garvifen.mobile.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.BindCardSuccessActivity_;

public class FlowSuccess extends CardFlowBase {

    public FlowSuccess(Context context) {
        super(context);
        steps.add(CardFlowBase.StepType.BIND_SUCCESS);
    }

    @Override
    public void launch(Bundle bundle) {
        super.launch(bundle);
        // currentIndex is read after the base launch call returns; an index at or past
        // steps.size() does nothing.
        if (currentIndex < steps.size()) {
            Intent intent = new Intent();
            intent.putExtra("from", "flow");
            CardFlowBase.StepType thisStep = steps.get(currentIndex);
            switch (thisStep) {
                case BIND_SUCCESS:
                    // This writes into the caller's own Bundle, so "from" becomes "change_finish"
                    // there as well, and the bundle must not be null on this path. The Intent's
                    // own "from" extra stays "flow".
                    bundle.putString("from", "change_finish");
                    intent.putExtra("cardInfo", bundle);
                    intent.setClass(context, BindCardSuccessActivity_.class);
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
            // If the target activity is already in the task, CLEAR_TOP closes the activities above
            // it instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            CardFlowBase.StepType thisStep = steps.get(selectedIdx);
            switch (thisStep) {
                case BIND_SUCCESS:
                    intent.setClass(context, BindCardSuccessActivity_.class);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, 0);
        }
    }
}
