/*
 * Order-entry form for one stock. Its logic sits in an IOrderPresenter, which reads the price,
 * quantity and position-radio fields as RxBinding streams and writes back through the
 * TradeActionView setters. OrderFragment_ fills the argument fields (type, tradeType, stockType,
 * symbol, name, price) and the view fields before initViews runs. initViews and onPresenterReady
 * each call composeObservable when the other half, presenter or views, is already present. Trade
 * confirmation goes through TradeDialogFragment, with this fragment as its data provider, and ends
 * in presenter.order. onLayoutChange turns drops and rises in the layout bottom into keyboard
 * shown/hidden reports for a host implementing OrderScrollListener.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvifen.common.util.TextStyler;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.OrderModule;
import com.garvifen.phoenix.mvp.presenter.trade.IOrderPresenter;
import com.garvifen.phoenix.mvp.view.account.TradeActionView;
import com.garvifen.phoenix.prefs.DialogUtils;
import com.garvifen.phoenix.views.dialogs.EnterPinDialogFragment;
import com.garvifen.phoenix.views.dialogs.EnterPinDialogFragment_;
import com.garvifen.phoenix.views.dialogs.TradeDialogFragment;
import com.garvifen.phoenix.views.dialogs.TradeDialogFragment_;
import com.garvifen.phoenix.views.fragments.BaseFragment;

@ModuleName(OrderModule.class)
public class OrderFragment extends BaseFragment<IOrderPresenter> implements TradeActionView, TradeDialogFragment.TradeDataProvider {

    String symbol;

    /**
     * 0 labels the quantity field as buy and any other value as sell; the value is also passed to
     * presenter.initialize and to TradeDialogFragment.
     */
    int type;

    String name;

    /**
     * Returned by getAccountType.
     */
    int tradeType;

    int stockType;

    /**
     * When longer than one character, initViews shows it as the latest price and puts it, minus
     * its first character, into priceEdit; for example "X9.80" gives "9.80".
     */
    String price;

    NestedScrollView scrollView;

    EditText symbolEdit;

    TextView newPriceText;

    TextView typeText;

    ImageView arrowsImage;

    EditText priceEdit;

    View addButton;

    View reduceButton;

    EditText numberEdit;

    TextView numberText;

    RadioGroup spaceGroup;
    /**
     * Null unless the host implements OrderScrollListener; every use checks for null.
     */
    private OrderScrollListener scrollListener;

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public void showOrderConfirm(int index) {
        // The dialog gets type as an argument, index as its mode and this fragment as its
        // TradeDataProvider.
        TradeDialogFragment fragment = TradeDialogFragment_.builder().type(type).build();
        fragment.setMode(index);
        fragment.setDataProvider(this);
        fragment.show(getChildFragmentManager(), fragment.tag);
    }

    @Override
    public void setStockTitle(String code) {
        TextStyler.setText(symbolEdit, code);
    }

    @Override
    public void setLimitPriceMode(boolean enabled) {
        priceEdit.setEnabled(enabled);
    }

    @Override
    public String getStockName() {
        return name;
    }

    @Override
    public void setPrice(String momo) {
        TextStyler.setText(priceEdit, momo);
    }

    @Override
    public String getPriceText() {
        // Raw text of the price field, which can be empty.
        return priceEdit.getText().toString();
    }

    public void goToOrder(int result) {
        presenter.toOrder(result);
    }

    @Override
    public void setLatestPrice(String password) {
        newPriceText.setText(password);
    }

    @Override
    public String getNumberText() {
        return numberEdit.getText().toString();
    }

    @Override
    public void setTradeTypeText(String amount) {
        typeText.setText(amount);
    }

    @Override
    public void hidePriceAdjust() {
        addButton.setVisibility(View.GONE);
    }

    @Override
    public void setNumberText(String account) {
        TextStyler.setText(numberEdit, account);
    }

    @Override
    public void showPriceAdjust() {
        addButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNumberHint(String price) {
        numberEdit.setHint(price);
    }

    @Override
    public void disablePriceInput() {
        reduceButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showErrorDialog(String quantity) {
        DialogUtils.showConfirm(activity, quantity, OrderCancelClickListener.create(this));
    }

    @Override
    public void enablePriceInput() {
        reduceButton.setVisibility(View.VISIBLE);
    }

    public void submitPin(String pin) {
        presenter.enterPin(pin);
    }

    @Override
    public void onOrderError() {
        EnterPinDialogFragment fragment = EnterPinDialogFragment_.builder().build();
        fragment.show(getChildFragmentManager(), fragment.tag);
    }

    @Override
    public void clearPositionSelection() {
        spaceGroup.clearCheck();
    }

    @Override
    public int getAccountType() {
        return tradeType;
    }

    @Override
    public String getAmount() {
        // Delegates to the presenter, so it needs injection to have finished.
        return presenter.getAmount();
    }

    @Override
    public void onTradeConfirmed() {
        // Confirmation from the trade dialog submits with order(false); onOrderConfirmed is the
        // path that passes true.
        submitOrder();
    }

    public void onAddClick() {
        presenter.addPrice();
    }

    public void onReduceClick() {
        presenter.reducePrice();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // scrollListener stays null unless the host implements OrderScrollListener.
        if (context instanceof OrderScrollListener) {
            scrollListener = (OrderScrollListener) context;
        }
    }

    public void showTradeTypeSelector() {
        DialogUtils.showList(activity, getResources().getStringArray(R.array.stock_trade_type),
                OrderConfirmClickListener.create(this));
    }

    public void submitOrder() {
        presenter.order(false);
    }

    final void onOrderConfirmed(DialogInterface d, int which) {
        presenter.order(true);
    }

    final void onPriceTypeSelected(DialogInterface d, int position) {
        // position is the index picked from R.array.stock_trade_type: 0 selects limit price, 1
        // selects market price, and any other index does nothing.
        switch (position) {
            case 0:
                presenter.selectLimitPrice();
                break;
            case 1:
                presenter.selectMarketPrice();
                break;
            default:
                break;
        }
    }

    // A shrinking layout means the soft keyboard was shown, a growing one that it was hidden
    final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Example: bottom 900 against oldBottom 1500 reports onShow(true).
        if (bottom < oldBottom) {
            if (scrollListener != null) {
                scrollListener.onShow(true);
            }
        } else if (bottom > oldBottom && oldBottom != 0) {
            // Reached only when the layout grows from a non-zero oldBottom, so a first layout from
            // zero bounds is not read as the keyboard closing; on closing, both edit fields also
            // lose focus.
            if (scrollListener != null) {
                scrollListener.onShow(false);
            }
            priceEdit.clearFocus();
            numberEdit.clearFocus();
        }
    }

    @Override
    public void onPresenterReady() {
        // initialize runs first so the presenter knows the order type and stock type before any
        // input stream reaches it.
        presenter.initialize(type, stockType);
        // numberEdit is non-null only once OrderFragment_ has bound the views; if it is still
        // null, initViews composes the streams later when it finds presenter set.
        if (numberEdit != null) {
            presenter.composeObservable(
                    com.jakewharton.rxbinding.widget.RxTextView.textChanges(priceEdit),
                    com.jakewharton.rxbinding.widget.RxTextView.textChanges(numberEdit),
                    com.jakewharton.rxbinding.widget.RxRadioGroup.checkedChanges(spaceGroup)
            );
        }
    }

    @Override
    protected void initViews() {
        if (type == 0) {
            numberText.setText(R.string.stock_buy_number);
        } else {
            numberText.setText(R.string.stock_sell_number);
        }
        // presenter is null here when injection has not finished, and onPresenterReady composes
        // the streams instead.
        if (presenter != null) {
            presenter.composeObservable(
                    com.jakewharton.rxbinding.widget.RxTextView.textChanges(priceEdit),
                    com.jakewharton.rxbinding.widget.RxTextView.textChanges(numberEdit),
                    com.jakewharton.rxbinding.widget.RxRadioGroup.checkedChanges(spaceGroup)
            );
        }
        scrollView.addOnLayoutChangeListener(OrderLayoutChangeListener.create(this));
        if (price != null && price.length() > 1) {
            newPriceText.setText(price);
            priceEdit.setText(price.substring(1, price.length()));
        }
        // Every setText below emits a new change event, so the handler runs again on its own
        // corrected text until nothing more changes.
        com.jakewharton.rxbinding.widget.RxTextView
                .textChangeEvents(priceEdit)
                .subscribe(new rx.functions.Action1() {
                    // Keeps at most two decimals and normalises leading zeros in the price
                    public void onPriceTextChange(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent ev) {
                        CharSequence editable = ev.text();
                        if (editable.toString().contains(".")) {
                            // Example: "12.345" has its dot at index 2 and 6 - 1 - 2 = 3 digits
                            // after it, so it is cut to "12.34" and the cursor moves to the end.
                            if (editable.length() - 1 - editable.toString().indexOf(".") > 2) {
                                editable = editable.toString()
                                        .subSequence(0,
                                                editable.toString().indexOf(".") + 3);
                                priceEdit.setText(editable);
                                priceEdit.setSelection(editable.length());
                            }
                        }
                        // A lone "." becomes "0." with the cursor after it.
                        if (editable.toString().trim().equals(".")) {
                            editable = "0" + editable;
                            priceEdit.setText(editable);
                            priceEdit.setSelection(2);
                        }

                        // A leading zero not followed by a dot is collapsed to "0", so "05"
                        // becomes "0", while "0.5" is left alone.
                        if (editable.toString().startsWith("0")
                                && editable.toString().trim().length() > 1) {
                            if (!editable.toString().substring(1, 2).equals(".")) {
                                priceEdit.setText(editable.subSequence(0, 1));
                                priceEdit.setSelection(1);
                            }
                        }
                    }

                    @Override
                    public void call(Object o) {
                        // Action1 is used raw, so the event arrives as Object and must be cast.
                        onPriceTextChange((com.jakewharton.rxbinding.widget.TextViewTextChangeEvent) o);
                    }
                });
    }

    /**
     * Implemented by the hosting context to hear when the soft keyboard appears (true) or goes
     * away (false).
     */
    public interface OrderScrollListener {
        void onShow(boolean show);
    }
}
