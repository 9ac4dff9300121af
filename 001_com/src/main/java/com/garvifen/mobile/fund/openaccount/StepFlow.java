package com.garvifen.mobile.fund.openaccount;

/**
 * buildChain links the steps and returns the same head as getFirstStep.
 */
public interface StepFlow {
    OpenAccountStep buildChain();
    OpenAccountStep getFirstStep();
}
