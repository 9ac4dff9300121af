/*
 * A dialog for entering a four-character trading verification code. The PinConfirmListener comes
 * from the host activity when that activity implements the interface. On confirm, the listener
 * receives the input's current text before the dialog closes. The dialog uses its own input dialog
 * style instead of the base style.
 */
package com.garvifen.phoenix.views.dialogs;

import android.app.Activity;
import android.widget.EditText;

import com.c.a.c.cf;
import com.garvifen.mobile.R;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 交易验证码
 */
@SuppressWarnings("deprecation")
@EFragment(R.layout.stock_dialog_enterpin)
public class EnterPinDialogFragment extends BaseDialogFragment {

// ------------------------------ FIELDS ------------------------------

    @ViewById
    EditText pinInput;
    private PinConfirmListener listener;

// -------------------------- OTHER METHODS --------------------------

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PinConfirmListener) {
            listener = (PinConfirmListener) activity;
        }
    }

    /**
     * True only for exactly four characters: "123" and "12345" give false, and "1234" gives true.
     */
    static Boolean isValidPin(CharSequence s) {
        return 4 == s.length();
    }

    @Override
    protected void updateViews() {
        // confirm automatically once four characters have been entered
        cf.c(pinInput)
                .l(EnterPinDialogFragment::isValidPin)
                .g(this::onPinChanged);
    }

    @Override
    protected int getDialogStyle() {
        return R.style.stock_dialog_pop_input;
    }

    /**
     * The passed text is ignored; onConfirm reads the input field directly.
     */
    final void onPinChanged(CharSequence s) {
        onConfirm();
    }

    public void onConfirm() {
        // With no listener the code is dropped and the dialog only closes.
        if (null != listener) {
            listener.onConfirmPin(pinInput.getText().toString());
        }
        dismiss();
    }

// -------------------------- INNER CLASSES --------------------------

    public interface PinConfirmListener {

        /**
         * 确认输入的验证码
         *
         * @param pinCode
         *            4位验证码
         */
        void onConfirmPin(String pinCode);
    }
}
