/*
 * Stock order entry form with a price field and add/reduce buttons, a quantity field, a space
 * RadioGroup and a limit/market type picker, all driven by an IOrderPresenter. Fragment arguments
 * give the side (type 0 labels the quantity as buy, others as sell), the trade type, symbol, name,
 * stock type and an initial price. The price, quantity and space inputs reach composeObservable
 * from onViewBound or onPresenterAttached, whichever finds both views and presenter ready.
 * Ordering goes through a confirm dialog, the trade dialog and PIN entry, each forwarding to the
 * presenter, and changes in layout height are reported to a host that implements OnShowListener.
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

import com.c.a.c.bu;
import com.c.a.c.cf;
import com.garvifen.common.utils.EditTextUtils;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.OrderModule;
import com.garvifen.phoenix.mvp.view.trade.OrderView;
import com.garvifen.phoenix.mvp.presenter.trade.IOrderPresenter;
import com.garvifen.phoenix.utils.DialogUtils;
import com.garvifen.phoenix.views.dialogs.EnterPinDialogFragment;
import com.garvifen.phoenix.views.dialogs.EnterPinDialogFragment_;
import com.garvifen.phoenix.views.dialogs.TradeDialogFragment;
import com.garvifen.phoenix.views.dialogs.TradeDialogFragment_;
import com.garvifen.phoenix.views.fragments.BaseFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 股票委托
 */
@EFragment(R.layout.stock_fragment_trade)
@ModuleName(OrderModule.class)
public class OrderFragment extends BaseFragment<IOrderPresenter> implements OrderView, TradeDialogFragment.TradeListener {

    /**
     * Implemented by the host context; it receives true when the root's bottom edge moves up and
     * false when it moves back down.
     */
    public interface OnShowListener {
        void onShow(boolean show);
    }

    @FragmentArg
    int type;

    @FragmentArg
    int tradeType;

    @FragmentArg
    String symbol;

    @FragmentArg
    String name;

    @FragmentArg
    int stockType;

    @FragmentArg
    String price;

    @ViewById
    NestedScrollView rootLayout;

    @ViewById
    EditText symbolEdit;

    @ViewById
    TextView newPriceText;

    @ViewById
    TextView typeText;

    @ViewById
    ImageView arrowsImage;

    @ViewById
    EditText priceEdit;

    @ViewById
    View addButton;

    @ViewById
    View reduceButton;

    @ViewById
    EditText numberEdit;

    @ViewById
    TextView numberLabel;

    @ViewById
    RadioGroup spaceGroup;

    /**
     * Set in onAttach only when the context implements OnShowListener; otherwise it stays null and
     * onLayoutChanged skips the callbacks.
     */
    private OnShowListener listener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnShowListener) {
            listener = (OnShowListener) context;
        }
    }


    @Override
    protected void onViewBound() {
        // type 0 shows the buy-quantity label, and any other value, such as 1, shows the sell
        // label.
        if (type == 0) {
            numberLabel.setText(R.string.stock_buy_number);
        } else {
            numberLabel.setText(R.string.stock_sell_number);
        }
        // composeObservable needs both the views and the presenter. If the presenter is not there
        // yet, onPresenterAttached makes the same call later, and if both are ready at both points
        // the call is made twice.
        if (presenter != null) {
            presenter.composeObservable(cf.c(priceEdit), cf.c(numberEdit), bu.a(spaceGroup));
        }
        rootLayout.addOnLayoutChangeListener(this::onLayoutChanged);
        // A price of one character or less is ignored. For "X9.80" the full text goes to
        // newPriceText and "9.80" to priceEdit.
        if (price != null && price.length() > 1) {
            newPriceText.setText(price);
            // drop the leading character before putting the price into the edit field
            priceEdit.setText(price.substring(1, price.length()));
        }
        // The PriceWatcher is attached only after the initial price has been written into
        // priceEdit.
        cf.d(priceEdit).g(new PriceWatcher(this));
    }

    /**
     * Compares the new bottom with the old one. A change from 1200 to 700 reports onShow(true),
     * and 700 to 1200 reports onShow(false) and clears focus from both edits. Equal values do
     * nothing. An oldBottom of 0 marks the first layout, which is not treated as a move back down.
     */
    final void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        if (bottom < oldBottom) {
            if (listener != null) {
                listener.onShow(true);
            }
        } else if (bottom > oldBottom && oldBottom != 0) {
            if (listener != null) {
                listener.onShow(false);
            }
            priceEdit.clearFocus();
            numberEdit.clearFocus();
        }
    }

    @Override
    public void onPresenterAttached() {
        // initialize runs before composeObservable. A non-null numberEdit means the views are
        // bound; otherwise onViewBound wires the inputs later.
        presenter.initialize(type, stockType);
        if (numberEdit != null) {
            presenter.composeObservable(cf.c(priceEdit), cf.c(numberEdit), bu.a(spaceGroup));
        }
    }

    @Click(R.id.bt_add)
    public void onAddClick() {
        presenter.addPrice();
    }

    @Click(R.id.bt_reduce)
    public void onReduceClick() {
        presenter.reducePrice();
    }

    @Click({R.id.tv_type, R.id.iv_arrows})
    public void onTypeClick() {
        // Items come from R.array.stock_trade_type, whose order must match the indexes handled in
        // onTradeTypeSelected.
        DialogUtils.showListDialog(activity,
                      getResources().getStringArray(R.array.stock_trade_type), this::onTradeTypeSelected);
    }

    /**
     * Index 0 selects the limit price and 1 the market price; any other index is ignored.
     */
    final void onTradeTypeSelected(DialogInterface dialog, int which) {
        switch (which) {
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

    @Override
    public void showConfirmDialog(String message) {
        // The dialog's callback calls order(true), whereas submitOrder, reached from the trade
        // dialog's onConfirmed, calls order(false).
        DialogUtils.showConfirmDialog(activity, message, this::onConfirmOrder);
    }

    final void onConfirmOrder(DialogInterface dialog, int which) {
        presenter.order(true);
    }

    /**
     * Forwards an error code from the caller unchanged to toOrder.
     */
    public void placeOrder(int errCode) {
        presenter.toOrder(errCode);
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setSymbolText(String text) {
        EditTextUtils.setText(symbolEdit, text);
    }

    @Override
    public String getPrice() {
        // Returns the raw field text, which may be empty; nothing is parsed or trimmed here, and
        // getNumber behaves the same.
        return priceEdit.getText().toString();
    }

    @Override
    public String getNumber() {
        return numberEdit.getText().toString();
    }

    @Override
    public String getAmount() {
        // The amount comes from the presenter, not from the views.
        return presenter.getAmount();
    }

    @Override
    public void setPriceText(String text) {
        EditTextUtils.setText(priceEdit, text);
    }

    @Override
    public void setNewPrice(String text) {
        newPriceText.setText(text);
    }

    @Override
    public void setTypeText(String text) {
        typeText.setText(text);
    }

    @Override
    public void hideAddButton() {
        // GONE removes the add button from the layout, whereas hideReduceButton uses INVISIBLE and
        // keeps the reduce button's space.
        addButton.setVisibility(View.GONE);
    }

    @Override
    public void showAddButton() {
        addButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideReduceButton() {
        reduceButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showReduceButton() {
        reduceButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPriceEnabled(boolean enabled) {
        priceEdit.setEnabled(enabled);
    }

    @Override
    public void setNumberText(String text) {
        EditTextUtils.setText(numberEdit, text);
    }

    @Override
    public void setNumberHint(String hint) {
        numberEdit.setHint(hint);
    }

    @Override
    public void showTradeDialog(int resultCode) {
        // type sets the dialog's side and resultCode its trade mode; this fragment is the
        // listener, so its onConfirmed leads to order(false).
        TradeDialogFragment dialogFragment = TradeDialogFragment_.builder().setType(type).build();
        dialogFragment.setTradeMode(resultCode);
        dialogFragment.setListener(this);
        dialogFragment.show(getChildFragmentManager(), dialogFragment.tag);
    }

    @Override
    public void showPinDialog() {
        // No listener is set on this dialog, unlike the trade dialog; submitPin is the method here
        // that forwards a PIN to enterPin.
        EnterPinDialogFragment dialogFragment = EnterPinDialogFragment_.builder().build();
        dialogFragment.show(getChildFragmentManager(), dialogFragment.tag);
    }

    @Override
    public void clearTypeSelection() {
        // Leaves no space option checked.
        spaceGroup.clearCheck();
    }

    public void submitOrder() {
        presenter.order(false);
    }

    public void submitPin(String pinNumber) {
        presenter.enterPin(pinNumber);
    }

    @Override
    public void onConfirmed() {
        submitOrder();
    }

    @Override
    public int getTradeType() {
        // Returns the tradeType argument, or 0 if it was not supplied.
        return tradeType;
    }
}
