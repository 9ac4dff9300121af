/*
 * Tracks progress through an ordered list of card-flow steps using one shared cursor. Subclasses
 * fill the list in their constructors and open the screen for the current step in their launch
 * overrides, after calling super.launch first. launch and release move the cursor forward, goBack
 * moves it back but not below 0, and cancel rewinds it to -1 so the next launch starts again at
 * the first step.
 */
package com.garvifen.mobile.bank;

import android.content.Context;
import android.os.Bundle;

import com.garvifen.mobile.util.AppLog;

import java.util.ArrayList;

public abstract class CardFlowBase implements CardFlowStep {

    public static final String TAG = "CardFlowBase";

    /**
     * Step kinds; each code equals the constant's declaration position, 0 through 11, and each
     * label equals its name.
     */
    enum StepType {

        AUTH_BIND_CARD("AUTH_BIND_CARD", 0), AUTH_DEPOSIT("AUTH_DEPOSIT", 1), AUTH_INSTANT("AUTH_INSTANT", 2), AUTH_CHANGE(
                "AUTH_CHANGE", 3), AUTH_WITHDRAW("AUTH_WITHDRAW", 4), SELECT_BANK("SELECT_BANK", 5), FILL_CARD_INFO(
                "FILL_CARD_INFO", 6), APPLY_WITHDRAW("APPLY_WITHDRAW", 7), FILL_MONEY("FILL_MONEY", 8), SWITCH_AGREEMENT(
                "SWITCH_AGREEMENT", 9), BIND_SUCCESS("BIND_SUCCESS", 10), BIND_UPAY("BIND_UPAY", 11);

        private String label;
        private int code;

        StepType(String label, int code) {
            this.label = label;
            this.code = code;
        }

        public String getLabel() {
            return this.label;
        }

        public int getCode() {
            return this.code;
        }

    }

    /**
     * Filled by subclass constructors after super returns; the order of adding is the order launch
     * visits.
     */
    protected ArrayList<StepType> steps = null;
    /**
     * -1 means not started; once launch passes the last step it equals steps.size(), which
     * subclasses treat as finished.
     */
    protected int currentIndex = -1;
    protected Context context;

    public CardFlowBase(Context context) {
        // The field initializer has already set steps to null, so this branch runs on every
        // construction.
        if (steps == null) {
            steps = new ArrayList<StepType>();
        }
        this.context = context;
    }

    @Override
    public void launch(Bundle bundle) {
        // With two steps, successive calls move the cursor -1, 0, 1, 2, and later calls leave it
        // at 2.
        if (currentIndex < steps.size()) {
            currentIndex++;
        }
        if (currentIndex < steps.size()) {
            AppLog.debug(TAG, steps.get(currentIndex).label);
        }
    }

    @Override
    public void release() {
        // Unlike launch this logs nothing and never leaves the cursor past the last index; with an
        // empty list the clamp gives -1.
        currentIndex++;
        if (currentIndex >= steps.size()) {
            currentIndex = steps.size() - 1;
        }
    }

    @Override
    public void cancel() {
        currentIndex = -1;
    }

    public void clearSteps() {
        // Afterwards launch only moves the cursor to 0 and opens nothing, because 0 is not below
        // size 0.
        cancel();
        steps.clear();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getStepCount() {
        return steps == null ? 0 : steps.size();
    }

    @Override
    public void goBack() {
        // Stops at 0, so going back from the first step never returns to the not-started -1 that
        // cancel sets.
        if (currentIndex > 0) {
            currentIndex--;
        }
    }

}
