/*
 * Shows a trade confirmation dialog. The title depends on mode and tradeType, and the stock,
 * price, quantity and amount lines are filled from a TradeDataProvider. Confirm logs a buy or sell
 * event with the symbol, calls onTradeConfirmed and dismisses. Cancel dismisses and logs the
 * matching cancel event. The provider comes from setDataProvider or from a host activity that
 * implements it.
 */
package com.garvifen.phoenix.views.dialogs;

import android.app.Activity;
import android.widget.TextView;

import com.garvifen.phoenix.prefs.Analytics;

public class TradeDialogFragment extends BaseDialogFragment {

    // Views and the "type" argument are filled in by TradeDialogFragment_
    TextView titleView;
    TextView nameView;
    TextView priceView;
    TextView numberView;
    TextView amountView;

    /**
     * Set from the "type" argument. 0 selects the buy wording and event names, and any other value
     * selects the sell ones.
     */
    int tradeType;

    private TradeDataProvider dataProvider;

    /**
     * Defaults to 0, which picks the first title prefix. Any other value picks the second. It must
     * be set before the views bind, because initViews reads it only once.
     */
    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDataProvider(TradeDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    protected void initViews() {
        // With no provider, the text views keep whatever the layout defines.
        if (dataProvider != null) {
            if (mode == 0) {
                titleView.setText(String.format("实盘%s", tradeType == 0 ? "买入" : "卖出"));
            } else {
                titleView.setText(String.format("模拟%s", tradeType == 0 ? "买入" : "卖出"));
            }
            nameView.setText(String.format("股票：%s %s", dataProvider.getStockName(), dataProvider.getSymbol()));
            priceView.setText(String.format("价格：%s", dataProvider.getPriceText()));
            numberView.setText(String.format("数量：%s股", dataProvider.getNumberText()));
            // When getPriceText() equals exactly this literal, the amount line shows fixed text
            // instead of getAmount().
            if ("市价".equals(dataProvider.getPriceText())) {
                amountView.setText("金额：以市价成交金额为准");
            } else {
                amountView.setText(String.format("金额：%s美金", dataProvider.getAmount()));
            }
        }
    }

    public void onCancelClicked() {
        dismiss();
        if (tradeType == 0) {
            Analytics.onEvent(getActivity(), "stock_order_buy_popup_cancel_click");
        } else {
            Analytics.onEvent(getActivity(), "stock_order_sell_popup_cancel_click");
        }
    }

    /**
     * Without a provider, confirming just dismisses, with no analytics event and no
     * onTradeConfirmed call.
     */
    public void onConfirmClicked() {
        if (dataProvider != null) {
            if (tradeType == 0) {
                Analytics.onEventWithLabel(getActivity(), "stock_order_buy_popup_confirm_click", dataProvider.getSymbol());
            } else {
                Analytics.onEventWithLabel(getActivity(), "stock_order_sell_popup_confirm_click", dataProvider.getSymbol());
            }
            dataProvider.onTradeConfirmed();
        }
        dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs when the fragment attaches, so an implementing host activity replaces a
        // provider set earlier through setDataProvider.
        if (activity instanceof TradeDataProvider) {
            dataProvider = (TradeDataProvider) activity;
        }
    }

    public interface TradeDataProvider {
        String getSymbol();

        String getStockName();

        String getPriceText();

        String getNumberText();

        String getAmount();

        void onTradeConfirmed();
    }

}
