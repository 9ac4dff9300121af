/*
 * A confirmation dialog for a buy or sell order. Its fragment argument type picks buy (0) or sell
 * (any other value), tradeMode picks a live (0) or simulated account for the title, and every
 * other shown value is read from a TradeListener. The listener comes from the host activity on
 * attach or from setListener, and on confirm it is told through onConfirmed. Both buttons close
 * the dialog and send an analytics event named after the order side.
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
 * 交易确认对话框
 */
@SuppressWarnings("deprecation")
@EFragment(R.layout.stock_dialog_trade)
public class TradeDialogFragment extends BaseDialogFragment {

// ------------------------------ FIELDS ------------------------------

    @ViewById
    TextView titleView;
    @ViewById
    TextView nameView;
    @ViewById
    TextView priceView;
    @ViewById
    TextView numberView;
    @ViewById
    TextView amountView;
    @FragmentArg
    int type;
    private TradeListener listener;
    /**
     * This is not part of the fragment arguments, so it holds only what setTradeMode set on this
     * instance, and 0 otherwise.
     */
    private int tradeMode;

// -------------------------- OTHER METHODS --------------------------

    public void setTradeMode(int mode) {
        this.tradeMode = mode;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof TradeListener) {
            listener = (TradeListener) activity;
        }
    }

    public void setListener(TradeListener tradeListener) {
        this.listener = tradeListener;
    }

    @Override
    protected void updateViews() {
        // Without a listener nothing is filled in; since every value comes from the listener,
        // setListener must run before the view is bound for the values to show.
        if (listener != null) {
            if (tradeMode == 0) {
                // For example, tradeMode 1 with type 1 gives "模拟卖出", and tradeMode 0 with type 0
                // gives "实盘买入".
                titleView.setText(String.format("实盘%s", type == 0 ? "买入" : "卖出"));
            } else {
                titleView.setText(String.format("模拟%s", type == 0 ? "买入" : "卖出"));
            }
            nameView.setText(String.format("股票：%s %s", listener.getName2(), listener.getSymbol()));
            priceView.setText(String.format("价格：%s", listener.getPrice()));
            numberView.setText(String.format("数量：%s股", listener.getNumber()));
            // A market-price order has no fixed amount, so a fixed note replaces the listener's
            // amount; otherwise an amount of "1250" shows as "金额：1250美金".
            if ("市价".equals(listener.getPrice())) {
                amountView.setText("金额：以市价成交金额为准");
            } else {
                amountView.setText(String.format("金额：%s美金", listener.getAmount()));
            }
        }
    }

    @Click(R.id.bt_cancel)
    public void onCancel() {
        dismiss();
        if (type == 0) {
            AnalyticsTracker.trackEvent(getActivity(), "stock_order_buy_popup_cancel_click");
        } else {
            AnalyticsTracker.trackEvent(getActivity(), "stock_order_sell_popup_cancel_click");
        }
    }

    @Click(R.id.bt_confirm)
    public void onConfirm() {
        if (listener != null) {
            if (type == 0) {
                AnalyticsTracker.trackEvent(getActivity(), "stock_order_buy_popup_confirm_click", listener.getSymbol());
            } else {
                AnalyticsTracker.trackEvent(getActivity(), "stock_order_sell_popup_confirm_click", listener.getSymbol());
            }
            listener.onConfirmed();
        }
        dismiss();
    }

// -------------------------- INNER CLASSES --------------------------

    public interface TradeListener {

        String getSymbol();

        String getName2();

        String getPrice();

        String getNumber();

        String getAmount();

        /**
         * 交易确认
         */
        void onConfirmed();
    }
}
