/*
 * A confirmation dialog for cancelling an order: it shows the stock name, symbol, price and
 * quantity passed in as fragment arguments. On confirm it tells a CancelClickListener, which is
 * taken from the host activity on attach or set through setListener. Both buttons close the dialog
 * and record an analytics event.
 */
package com.garvifen.phoenix.views.dialogs;

import android.app.Activity;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.utils.AnalyticsTracker;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 撤单确认
 */
@SuppressWarnings("deprecation")
@EFragment(R.layout.stock_dialog_cancelentrust)
public class CancelEntrustDialogFragment extends BaseDialogFragment {

// ------------------------------ FIELDS ------------------------------

    @ViewById
    TextView nameView;
    @ViewById
    TextView priceView;
    @ViewById
    TextView numberView;
    @FragmentArg
    String symbol;
    @FragmentArg
    String name;
    @FragmentArg
    String price;
    @FragmentArg
    String number;
    private CancelClickListener listener;

// -------------------------- OTHER METHODS --------------------------

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that implements CancelClickListener replaces any listener set earlier
        // through setListener; otherwise the earlier one is kept.
        if (activity instanceof CancelClickListener) {
            listener = (CancelClickListener) activity;
        }
    }

    public void setListener(CancelClickListener cancelListener) {
        listener = cancelListener;
    }

    @Override
    protected void updateViews() {
        // With name "Foo", symbol "FOO", price "12.5" and number "100", this shows "股票 ：Foo FOO",
        // "价格 ：12.5" and "数量 ：100股"; a missing argument prints as "null".
        nameView.setText(String.format("股票 ：%s %s", name, symbol));
        priceView.setText(String.format("价格 ：%s", price));
        numberView.setText(String.format("数量 ：%s股", number));
    }

    @Click(R.id.bt_cancel)
    public void onCancel() {
        dismiss();
        AnalyticsTracker.trackEvent(getContext(), "trades_orders_cancel_popup_cancel_click");
    }

    @Click(R.id.bt_confirm)
    public void onConfirm() {
        // Without a listener nothing is tracked or reported, but the dialog still closes.
        if (listener != null) {
            AnalyticsTracker.trackEvent(getContext(), "trades_orders_cancel_popup_confirm_click");
            listener.onCancelClick();
        }
        dismiss();
    }

// -------------------------- INNER CLASSES --------------------------

    public interface CancelClickListener {

        /**
         * 确认撤单
         */
        void onCancelClick();
    }

}
