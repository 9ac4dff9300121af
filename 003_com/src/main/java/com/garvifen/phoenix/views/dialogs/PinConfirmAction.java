/*
 * Adapts EnterPinDialogFragment.onPinChanged to the RxJava Action1 type, so a subscriber can call
 * it. Each value received is cast to CharSequence and passed to the fragment given to of().
 */
package com.garvifen.phoenix.views.dialogs;

import rx.functions.Action1;

final class PinConfirmAction implements Action1 {

    private final EnterPinDialogFragment fragment;

    private PinConfirmAction(EnterPinDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call creates a new action, and that action keeps a reference to the fragment.
     */
    public static Action1 of(EnterPinDialogFragment fragment) {
        return new PinConfirmAction(fragment);
    }

    @Override
    public void call(Object o) {
        // This cast fails if the stream emits anything other than a CharSequence.
        fragment.onPinChanged((CharSequence) o);
    }
}
