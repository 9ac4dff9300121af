/*
 * Asks the user to confirm cancelling an order. initViews fills three text views from the symbol,
 * name, price and number strings. The cancel button only dismisses. The confirm button tells a
 * CancelListener and then dismisses. Each path logs an analytics event, but the confirm event is
 * logged only when a listener is set.
 */
package com.garvifen.phoenix.views.dialogs;

import android.app.Activity;
import android.widget.TextView;

import com.garvifen.phoenix.prefs.Analytics;

public class CancelEntrustDialogFragment extends BaseDialogFragment {

    // Views and arguments are filled in by CancelEntrustDialogFragment_
    TextView nameView;
    TextView priceView;
    TextView numberView;

    String symbol;
    String name;
    String price;
    String number;

    private CancelListener listener;

    public void setCancelListener(CancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        // An argument that was never supplied prints as "null", because String.format renders a
        // null %s that way.
        nameView.setText(String.format("股票 ：%s %s", name, symbol));
        priceView.setText(String.format("价格 ：%s", price));
        numberView.setText(String.format("数量 ：%s股", number));
    }

    public void onCancelClicked() {
        dismiss();
        Analytics.onEvent(getContext(), "trades_orders_cancel_popup_cancel_click");
    }

    public void onConfirmClicked() {
        // Without a listener, confirming just closes the dialog, with no event and no callback.
        if (listener != null) {
            Analytics.onEvent(getContext(), "trades_orders_cancel_popup_confirm_click");
            listener.onCancelClick();
        }
        dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs when the fragment attaches, so a host activity that implements
        // CancelListener replaces a listener passed to setCancelListener before showing.
        if (activity instanceof CancelListener) {
            listener = (CancelListener) activity;
        }
    }

    public interface CancelListener {
        void onCancelClick();
    }
}
