/*
 * Holds a step's previous and next links and its navigator. Subclasses supply the fragment, the
 * tag and the show and leave behaviour that the navigator calls.
 */
package com.garvifen.mobile.fund.openaccount;

import android.support.v4.app.Fragment;

public abstract class OpenAccountStep {

    private static final String TAG = OpenAccountStep.class.getSimpleName();
    protected OpenAccountStep previousStep;
    protected OpenAccountStep nextStep;
    protected OpenAccountNavigator navigator;

   protected abstract Fragment createFragment();
   protected abstract String getTag();
   protected abstract void show();
   protected abstract void leave();

    public OpenAccountStep(OpenAccountNavigator navigator) {
        this.navigator = navigator;
    }

    public OpenAccountStep getPreviousStep() {
        return previousStep;
    }

    /**
     * Returns the argument rather than this, so calls chain along the list:
     * a.setPreviousStep(b).setPreviousStep(c) sets a←b and b←c.
     */
    public OpenAccountStep setPreviousStep(OpenAccountStep previousStep) {
        this.previousStep = previousStep;
        return this.previousStep;
    }

    public OpenAccountStep getNextStep() {
        return nextStep;
    }

    /**
     * Likewise returns the new next step, so a.setNextStep(b).setNextStep(c) links a, b and c in
     * order.
     */
    public OpenAccountStep setNextStep(OpenAccountStep nextStep) {
        this.nextStep = nextStep;
        return this.nextStep;
    }


}
