/*
 * Builds the four-step account-opening chain of user info, bank, password and success, with every
 * step sharing the given navigator.
 */
package com.garvifen.mobile.fund.openaccount;

public class OpenAccountFlow implements StepFlow {
    OpenAccountNavigator navigator;
    private OpenAccountStep userInfoStep;
    private OpenAccountStep bankStep;
    private OpenAccountStep passwordStep;
    private OpenAccountStep successStep;



    public OpenAccountFlow(OpenAccountNavigator navigator) {
        this.navigator = navigator;
        userInfoStep = new UserInfoStep(this.navigator);
        bankStep = new OpenAccountBankStep(this.navigator);
        passwordStep = new PasswordStep(this.navigator);
        successStep = new SuccessStep(this.navigator);
    }
    @Override
    public OpenAccountStep buildChain() {
        OpenAccountStep first = getFirstStep();

        // Each setNextStep returns its argument, so this one line links userInfo → bank → password
        // → success.
        first.setNextStep(bankStep).setNextStep(passwordStep).setNextStep(successStep);
        // The same chaining runs backwards: success ← password ← bank ← userInfo. This lets
        // returnPrevious walk back step by step to the first screen.
        successStep.setPreviousStep(passwordStep).setPreviousStep(bankStep).setPreviousStep(userInfoStep);
        return first;
    }

    @Override
    public OpenAccountStep getFirstStep() {
        return userInfoStep;
    }
}
