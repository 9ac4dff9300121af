/*
 * Collects a four-character PIN and confirms it as soon as that length is reached, without a
 * button press. initViews subscribes to text changes of pinInput, filtered by PinLengthPredicate,
 * and PinConfirmAction forwards each passing value to onPinChanged. onPinChanged then calls
 * onConfirmClicked, which passes the text to a PinConfirmListener and dismisses.
 */
package com.garvifen.phoenix.views.dialogs;

import android.app.Activity;
import android.widget.EditText;

import com.garvifen.phoenix.R;
import com.jakewharton.rxbinding.widget.RxTextView;

public class EnterPinDialogFragment extends BaseDialogFragment {

    // Bound by EnterPinDialogFragment_
    EditText pinInput;

    private PinConfirmListener listener;

    @Override
    protected int getStyle() {
        // This replaces the base dialog style with the input style.
        return R.style.stock_dialog_pop_input;
    }

    @Override
    protected void initViews() {
        // Confirms automatically once four characters have been entered
        RxTextView.textChanges(pinInput).filter(PinLengthPredicate.getInstance()).subscribe(PinConfirmAction.of(this));
    }

    /**
     * The emitted value is not used, because onConfirmClicked reads the current text from pinInput
     * itself.
     */
    final void onPinChanged(CharSequence pin) {
        onConfirmClicked();
    }

    /**
     * Returns a boxed Boolean so the value can serve as the Func1 result. Typing 1, 12, 123 and
     * then 1234 passes only 1234, and a five-character text fails.
     */
    static Boolean isPinLengthValid(CharSequence pin) {
        return 4 == pin.length();
    }

    public void onConfirmClicked() {
        if (listener != null) {
            listener.onConfirmPin(pinInput.getText().toString());
        }
        // dismiss runs even with no listener, so the entry is dropped in that case.
        dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PinConfirmListener) {
            // The listener comes only from a host activity that implements PinConfirmListener.
            // This class has no setter for it.
            listener = (PinConfirmListener) activity;
        }
    }

    public interface PinConfirmListener {
        void onConfirmPin(String pin);
    }
}
