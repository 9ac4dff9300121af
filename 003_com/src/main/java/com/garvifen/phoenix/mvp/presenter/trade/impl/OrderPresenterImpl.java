/*
 * Drives a stock order screen: initialize loads cash or sellable shares and the latest quote into
 * fields, and each later action reads the price and number back from the view's text. toOrder
 * validates that input and asks the view to confirm, after which order routes to actualOrder or
 * simOrder by account type. mType is set only in initialize (0 buys, any other value sells) and
 * nearly every method branches on it, so initialize must run first. composeObservable links the
 * text fields with the position buttons so that typing clears the position choice but a button
 * fill does not. mPin lives only from enterPin until the next submit.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import android.text.TextUtils;

import com.garvifen.common.util.Logger2;
import com.garvifen.common.util.NumberFormatUtils;
import com.garvifen.common.util.NumberParser;
import com.garvifen.common.util.ToastUtils;
import com.garvifen.domain.error.ServerException2;
import com.garvifen.domain.model.Order;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.trade.api.TradeService;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.IOrderPresenter;
import com.garvifen.phoenix.mvp.view.account.TradeActionView;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.prefs.UserInfoPrefs;

import javax.inject.Inject;

import rx.Observable;

public class OrderPresenterImpl extends BasePresenter<TradeActionView> implements IOrderPresenter {
    @Inject
    TradeService mInteractor;
    /**
     * Pin sent by placeOrderWithPin; set by enterPin and cleared after each submit and on success,
     * so it is not reused on a later order.
     */
    private String mPin = "";
    /**
     * 0 means buy and any other value means sell; assigned only in initialize.
     */
    private int mType;
    //账户可用现金
    private float mCash = -1;
    //选择仓位后的购买股数
    private int mSpaceNumber;
    /**
     * Shares that may be sold, loaded in initialize for sell orders; toOrder rejects a larger
     * sell, and setNumber divides it for the position buttons.
     */
    private int mHoldingNumber;
    /**
     * True after selectMarketPrice and false after selectLimitPrice; market mode skips price
     * validation, and setNumber then uses mNewPrice because the price field holds the non-numeric
     * label set by selectMarketPrice.
     */
    private boolean isMarketPrice;
    /**
     * Latest quote for the view's symbol, seeded by getStock in initialize and refreshed by
     * onReceiveStockMarket.
     */
    private float mNewPrice;
    /**
     * Set when a position button fills the number field, so the text change this causes keeps the
     * position selection; it is reset after that one change.
     */
    private boolean mNumberFromPosition;

    /**
     * Success handler for both submit paths: clears the pin, opens the success screen with the
     * order id and state, then finishes the current screen.
     */
    void onOrderResult(Order order) {
        mPin = "";
        mNavigator.openTradeSucceed(
            mView.context(), mView.getAccountType(), order.getId(), order.getState()
        );
        mView.context().finish();
    }

    /**
     * Checks run in order and stop at the first failure with a toast: in limit mode the price must
     * be non-empty and not zero, the number must not parse to zero, and a sell may not exceed
     * mHoldingNumber, e.g. holding 100 and entering 150 fails.
     */
    @Override
    public void toOrder(int currentPositionIndex) {
        if (mType == 0) {
            Analytics.trackEvent(mView.context(), "stock_order_buy_confirm_click");
        } else {
            Analytics.trackEvent(mView.context(), "stock_order_sell_confirm_click");
        }
        if (!isMarketPrice && NumberFormatUtils.isEmpty(mView.getPriceText())) {
            ToastUtils.show("请输入价格");
            return;
        }
        if (!isMarketPrice && (0.0 == NumberParser.parseDouble(mView.getPriceText()))) {
            ToastUtils.show("委托价格不能为0");
            return;
        }
        int num = NumberParser.parseInt(mView.getNumberText());

        if (num == 0) {
            ToastUtils.show(String.format("请输入%s数量", mType == 0 ? "买入" : "卖出"));
        } else if (1 == mType && num > mHoldingNumber) {
            ToastUtils.show("卖出数量不足");
        } else {
            mView.showOrderConfirm(currentPositionIndex);
        }
    }

    /**
     * Shows the maximum buyable shares only when cash has loaded (mCash stays -1 until then), the
     * number field is empty and the price is non-zero, e.g. cash 1000 at price 30 gives (int) 33.3
     * = 33; for sells mCash is never loaded, so this does nothing.
     */
    private void setBuyNumberHint() {
        if (mCash >= 0 && TextUtils.isEmpty(mView.getNumberText()) && 0.0f != getPrice()) {
            mView.setNumberHint(isMarketPrice ? "输入数量" : String.format("输入数量(最多可买%s股)", (int) (mCash / getPrice())));
        }
    }

    /**
     * Account type 0 uses actualOrder with the bond number and pin; every other type uses
     * simOrder.
     */
    @Override
    public void order(boolean second) {
        if (0 == mView.getAccountType()) {
            actualOrder(second);
        } else {
            simOrder(second);
        }
    }

    /**
     * Sends an empty first argument and no pin; the side, second flag and price mode map to the
     * same codes as in actualOrder.
     */
    public void simOrder(boolean second) {
        mView.showProgress();
        // Parsing and then printing turns the typed text into a plain numeric string; this also
        // runs in market mode, when the field holds a label.
        String price = String.valueOf(NumberParser.parseDouble(mView.getPriceText()));
        subscribe(
            mInteractor.submitOrder("", mView.getSymbol(), mType == 0 ? "B"
                    : "S", mView.getNumberText(), second ? "P" : "N",
                isMarketPrice ? "1" : "2", price), this::onOrderResult
        );
        mPin = "";
    }

    /**
     * Account type 0 path: sends the stored bond number and mPin, so it needs enterPin to have set
     * the pin first.
     */
    public void actualOrder(boolean second) {
        mView.showProgress();
        String price = String.valueOf(NumberParser.parseDouble(mView.getPriceText()));
        subscribe(
            mInteractor.placeOrderWithPin(UserInfoPrefs.getBondNo(mView.context()), mView.getSymbol(), mType == 0 ? "B"
                    : "S", mView.getNumberText(), second ? "P" : "N",
                isMarketPrice ? "1" : "2", price, mPin), this::onOrderResult
        );
        // The pin is dropped once the request is subscribed, not when it finishes, so a retry
        // through order() alone sends an empty pin.
        mPin = "";
    }

    /**
     * Raises the price by 0.01 and formats it to two decimals, e.g. 12.34 becomes 12.35, then
     * refreshes the buy hint for the new price.
     */
    @Override
    public void addPrice() {
        mView.setPrice(
            NumberFormatUtils.formatTwoDecimals(getPrice() + 0.01f)
        );
        setBuyNumberHint();
    }

    @Override
    public void reducePrice() {
        // Floored at zero so repeated presses never give a negative price, e.g. 0.005 minus 0.01
        // becomes 0.
        float price = getPrice() - 0.01f;
        price = Math.max(0, price);
        mView.setPrice(
            NumberFormatUtils.formatTwoDecimals(price)
        );
        setBuyNumberHint();
    }

    /**
     * Fills one third of the buyable or held amount through setNumber(3), then logs the event for
     * the current side.
     */
    @Override
    public void selectOneThird() {
        setNumber(3);
        if (mType == 0) {
            Analytics.trackEvent(mView.context(), "stock_order_buy_one_third_click");
        } else {
            Analytics.trackEvent(mView.context(), "stock_order_sell_one_third_click");
        }
    }

    @Override
    public void selectHalf() {
        setNumber(2);
        if (mType == 0) {
            Analytics.trackEvent(mView.context(), "stock_order_buy_half_click");
        } else {
            Analytics.trackEvent(mView.context(), "stock_order_sell_half_click");
        }
    }

    @Override
    public void selectFull() {
        setNumber(1);

        if (mType == 0) {
            Analytics.trackEvent(mView.context(), "stock_order_buy_all_click");
        } else {
            Analytics.trackEvent(mView.context(), "stock_order_sell_all_click");
        }
    }

    /**
     * Divides the available amount by n and truncates: buying uses cash / price / n, e.g. cash
     * 1000 at price 30 with n 2 gives 16, and selling uses mHoldingNumber / n, e.g. 100 / 3 = 33.
     * A zero price leaves the field unchanged rather than dividing by zero.
     */
    private void setNumber(int n) {
        float price = isMarketPrice ? mNewPrice : getPrice();
        if (mType == 0) {//买
            if (0.0f != price) {
                // A non-zero mSpaceNumber here tells composeObservable that the next text change
                // came from this fill.
                mSpaceNumber = (int) (mCash / price / n);
                mView.setNumberText(String.valueOf(mSpaceNumber));
            }
        } else {
            mSpaceNumber = mHoldingNumber / n;
            mView.setNumberText(String.valueOf(mSpaceNumber));
        }
    }

    /**
     * Ignores quotes for other symbols; for this one it updates mNewPrice and the latest-price
     * label but not the editable price field.
     */
    @Override
    public void onReceiveStockMarket(Stock stock) {
        if (mView.getSymbol().equals(stock.getSymbol())) {
            mNewPrice = stock.getLatestPrice();
            mView.setLatestPrice("$" + NumberFormatUtils.formatDefault(mNewPrice));
        }
    }

    /**
     * Stores the pin and places an order with second set to false through the account-type
     * routing.
     */
    @Override
    public void enterPin(String pin) {
        mPin = pin;
        order(false);
    }

    /**
     * Types 401006 and 401008 show a toast and call onOrderError, 401015 shows a dialog, and all
     * other types go to the base handler.
     */
    @Override
    protected void processError(ServerException2 exception) {
        switch (exception.type) {
        case 401006:
        case 401008:
            ToastUtils.show(exception.getMessage());
            mView.onOrderError();
            break;
        case 401015:
            mView.showErrorDialog(exception.getMessage());
            break;
        default:
            super.processError(exception);
            break;
        }
    }

    /**
     * Buys load usable cash (account type 0) or buying power (other types) into mCash; sells load
     * the held or sellable share count into mHoldingNumber and show it as the hint. With a symbol
     * it also sets the title, fetches the quote and subscribes to live quotes; trade updates are
     * subscribed by bond number in all cases.
     */
    @Override
    public void initialize(int type, int stockType) {
        mType = type;
        if (mType == 0) {//买
            if ( mView.getAccountType() == 0) {
                subscribe(
                    mInteractor.getAccount(UserInfoPrefs.getBondNo(mView.context())),
                    account -> {
                        mCash = account.getUsableCash();
                        Logger2.debug("现金:" + mCash);
                        setBuyNumberHint();
                    }
                );
            } else {
                subscribe(
                    mInteractor.getBalance(),
                    balance -> {
                        mCash = balance.getData().getCash_buying_power();
                        Logger2.debug("现金:" + mCash);
                        setBuyNumberHint();
                    }
                );
            }
        } else {//卖
            if ( mView.getAccountType() == 0) {
                subscribe(
                    mInteractor.getHoldingNumber(UserInfoPrefs.getBondNo(mView.context()), mView.getSymbol()),
                    holdingNumber -> {
                        mHoldingNumber = holdingNumber.getShares();
                        mView.setNumberHint(String.format("输入数量(最多可卖%s股)", mHoldingNumber));
                        Logger2.debug("持有股数:" + holdingNumber.getShares());
                    }
                );
            } else {
                subscribe(
                    mInteractor.getSellableNumber(UserInfoPrefs.getBondNo(mView.context()), mView.getSymbol()),
                    holdingNumber -> {
                        mHoldingNumber = holdingNumber.getShares();
                        mView.setNumberHint(String.format("输入数量(最多可卖%s股)", mHoldingNumber));
                        Logger2.debug("持有股数:" + holdingNumber.getShares());
                    }
                );
            }
        }

        if (mView.getSymbol() != null) {
            // A null stock name shows as an empty string before the symbol in parentheses.
            mView.setStockTitle(String.format("%s(%s)", mView.getStockName() == null ? "" : mView.getStockName(), mView.getSymbol()));
            subscribe(
                mInteractor.getStock(mView.getSymbol(), stockType),
                stock -> {
                    mNewPrice = stock.getLatestPrice();
                    mView.setLatestPrice("$" + NumberFormatUtils.formatDefault(stock.getLatestPrice()));
                    // Cash and quote arrive in separate requests that may finish in either order,
                    // so each callback calls setBuyNumberHint and the maximum appears once both
                    // are known.
                    mView.setPrice(NumberFormatUtils.formatDefault(stock.getLatestPrice()));
                    setBuyNumberHint();
                }
            );
            subscribeStock(mView.getSymbol());
        }

        subscribeTrade(UserInfoPrefs.getBondNo(mView.context()));
        setBuyNumberHint();
    }

    /**
     * Each text stream skips its first emission, so its starting value is not treated as an edit;
     * after that, any price or number change triggers the check below.
     */
    @Override
    public void composeObservable(Observable<CharSequence> onPriceChanged, Observable<CharSequence>
        onNumberChanged, Observable<Integer> onPositionChanged) {
        Observable.combineLatest(
            onPriceChanged.skip(1),
            onNumberChanged.skip(1),
            (price, number) -> {
                // Reads and resets mSpaceNumber: a non-zero value means setNumber just filled the
                // field, so that change is filtered out, and the reset makes the next change count
                // as typing.
                boolean flag = this.mSpaceNumber == 0;
                this.mSpaceNumber = 0;
                return flag;
            }
        ).filter(
            spaceNumber -> spaceNumber
        ).subscribe(
            empty -> {
                // clear the position choice only when the number was not set by a position button
                if (!this.mNumberFromPosition) {
                    this.mView.clearPositionSelection();
                }
                // The flag covers only one change.
                this.mNumberFromPosition = false;
                this.setBuyNumberHint();
            }
        );

        onPositionChanged.subscribe(
            id -> {
                logger.logWithTag(id);
                // Ids of zero or below are ignored; the flag is set before the select call so the
                // text change it causes keeps the selection.
                if (id > 0) {
                    this.mNumberFromPosition = true;
                    switch (id) {
                    case R.id.rb_third:
                        this.selectOneThird();
                        break;
                    case R.id.rb_half:
                        this.selectHalf();
                        break;
                    case R.id.rb_full:
                        this.selectFull();
                        break;
                    }
                }
            }
        );
    }

    /**
     * Price times the parsed number, formatted to two decimals, e.g. 12.5 and 10 give 125.
     */
    @Override
    public String getAmount() {
        return NumberFormatUtils.formatTwoDecimals(getPrice() * getNumber());
    }

    protected int getNumber() {
        return NumberParser.parseInt(mView.getNumberText());
    }

    /**
     * Locks the price input and puts a label in it; buys get a hint with no maximum because no
     * limit price is set.
     */
    @Override
    public void selectMarketPrice() {
        mView.setTradeTypeText(getString(R.string.stock_trade_type_market));
        mView.hidePriceAdjust();
        mView.disablePriceInput();
        mView.setPrice("市价");
        mView.setLimitPriceMode(false);
        isMarketPrice = true;
        if (mType == 0) mView.setNumberHint("输入数量");

        if (mType == 0) {
            Analytics.trackEvent(mView.context(), "stock_order_buy_order_type_click", "market order");
        } else {
            Analytics.trackEvent(mView.context(), "stock_order_sell_order_type_click", "market order");
        }
    }

    /**
     * Unlocks the price input, seeds it with the latest quote and recomputes the buy hint from
     * that price.
     */
    @Override
    public void selectLimitPrice() {
        mView.setTradeTypeText(getString(R.string.stock_trade_type_limit));
        mView.showPriceAdjust();
        mView.enablePriceInput();
        mView.setLimitPriceMode(true);
        mView.setPrice(NumberFormatUtils.formatDefault(mNewPrice));
        isMarketPrice = false;
        setBuyNumberHint();

        if (mType == 0) {
            Analytics.trackEvent(mView.context(), "stock_order_buy_order_type_click", "limit order");
        } else {
            Analytics.trackEvent(mView.context(), "stock_order_sell_order_type_click", "limit order");
        }
    }

    /**
     * Parses whatever the price field holds, so in market mode it reads the label; only setNumber
     * switches to mNewPrice in that mode.
     */
    protected float getPrice() {
        return NumberParser.parseFloat(mView.getPriceText());
    }
}
