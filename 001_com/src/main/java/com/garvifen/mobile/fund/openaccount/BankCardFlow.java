/*
 * Builds a two-step chain in which the bank-card step is followed by the success step, with both
 * steps sharing the given navigator. The navigator then walks the chain.
 */
package com.garvifen.mobile.fund.openaccount;

public class BankCardFlow implements StepFlow {
    OpenAccountNavigator navigator;
    private OpenAccountStep bankCardStep;
    private OpenAccountStep successStep;


    public BankCardFlow(OpenAccountNavigator navigator) {
        this.navigator = navigator;
        bankCardStep = new AddBankCardStep(this.navigator);
        successStep = new SuccessStep(this.navigator);
    }
    @Override
    public OpenAccountStep buildChain() {
        OpenAccountStep first = getFirstStep();
        // The first call makes the bank-card step point to itself, and the second call overwrites
        // that link, which leaves bankCard → success.
        first.setNextStep(bankCardStep).setNextStep(successStep);
        successStep.setPreviousStep(bankCardStep);
        return first;
    }

    @Override
    public OpenAccountStep getFirstStep() {
        return bankCardStep;
    }
}
