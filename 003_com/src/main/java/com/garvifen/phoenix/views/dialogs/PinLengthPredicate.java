/*
 * Adapts EnterPinDialogFragment.isPinLengthValid to the RxJava Func1 type used by the filter. The
 * predicate holds no state, so one shared instance serves every caller.
 */
package com.garvifen.phoenix.views.dialogs;

import rx.functions.Func1;

final class PinLengthPredicate implements Func1 {

    private static final PinLengthPredicate INSTANCE = new PinLengthPredicate();

    private PinLengthPredicate() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Returns the Boolean from isPinLengthValid, so filter passes only four-character values.
        return EnterPinDialogFragment.isPinLengthValid((CharSequence) o);
    }
}
