/*
 * Drives a stock buy or sell order form. initialize loads either cash (buy) or holdings (sell),
 * from the real or simulated account according to the view's account type, and also loads the
 * latest price. The price steppers, quick-fill choices and hints then compute from the shared
 * fields mType, mCash, mHoldingNumber, mNewPrice and isMarketPrice, and they reread price and
 * quantity from the view's text on every call. toOrder validates the input and asks the view to
 * confirm, and order then places a real or simulated order. Error code 401015 makes the view ask
 * for a PIN, and enterPin resubmits the order with it.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import android.text.TextUtils;

import javax.inject.Inject;

import com.garvifen.common.util.Logger;
import com.garvifen.common.util.NumberFormatUtil;
import com.garvifen.common.util.NumberUtils2;
import com.garvifen.common.util.ToastUtil;
import com.garvifen.domain.interactor.trade.OrderInteractor;
import com.garvifen.domain.exception.CustomException;
import com.garvifen.domain.model.Order;
import com.garvifen.domain.model.Stock;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.view.trade.OrderView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.IOrderPresenter;
import com.garvifen.phoenix.utils.AccountNumberUtils;
import com.garvifen.phoenix.utils.AnalyticsTracker;

import rx.Observable;

/**
 * Presenter for the stock buy/sell order screen.
 */
public class OrderPresenterImpl extends BasePresenter<OrderView> implements IOrderPresenter {

    @Inject
    OrderInteractor mInteractor;
    //类型
    private int mType;
    //持有数
    private int mHoldingNumber;
    //可用数
    private int mSpaceNumber;
    //是否市价
    private boolean isMarketPrice;
    //最新价格
    private float mNewPrice;

    /**
     * A value of -1 means cash is not loaded yet, and setBuyNumberHint shows no maximum until it
     * is at least 0; the sell path never sets it.
     */
    private float mCash = -1;

    /**
     * PIN sent with the next real order only; it is cleared after each placement request and again
     * on a result.
     */
    private String mPin = "";
    /**
     * Set by a radio quick selection so that the number change it causes does not clear that
     * selection.
     */
    private boolean mNumberFromPosition;

    @Inject
    public OrderPresenterImpl() {
    }

    @Override
    public void initialize(int tradeType, int stockType) {
        // 0 means buy, and any other value takes the sell branches here, but the sell quantity
        // limit in toOrder checks for exactly 1.
        mType = tradeType;
        //获取持仓、持有数
        if (mType == 0) {
            // Account type 0 reads usable cash from the real trade account; any other type uses
            // the simulated cash buying power.
            if (mView.getAccountType() == 0) {
                subscribe(mInteractor.getTradeAccount(AccountNumberUtils.getAccountNumber(mView.context())), account -> {
                    mCash = account.getUsableCash();
                    Logger.debug("现金:" + mCash);
                    setBuyNumberHint();

                });
            } else {
                subscribe(mInteractor.getSimTradeBalance(),
                        simTradeBalance -> {
                            mCash = simTradeBalance.getData().getCash_buying_power();
                            Logger.debug("现金:" + mCash);
                            setBuyNumberHint();
                        });
            }
        } else {
            if (mView.getAccountType() == 0) {
                // The sell hint shows the held share count as the most that can be sold.
                subscribe(mInteractor.getHoldingNumber(AccountNumberUtils
                        .getAccountNumber(mView.context()), mView.getSymbol()), holdingNumber -> {
                    mHoldingNumber = holdingNumber.getShares();
                    mView.setNumberHint(String.format("输入数量(最多可卖%s股)", mHoldingNumber));
                    Logger.debug("持有股数:" + holdingNumber.getShares());
                });
            } else {
                subscribe(mInteractor.getSimHoldingNumber(AccountNumberUtils.getAccountNumber(mView.context()), mView.getSymbol()), holdingNumber -> {
                    mHoldingNumber = holdingNumber.getShares();
                    mView.setNumberHint(String.format("输入数量(最多可卖%s股)", mHoldingNumber));
                    Logger.debug("持有股数:" + holdingNumber.getShares());
                });
            }
        }
        //初始化股票
        if (mView.getSymbol() != null) {
            mView.setStockTitle(String.format("%s(%s)", mView.getStockName() == null ? "" : mView.getStockName(), mView.getSymbol()));
            // The price field starts at the latest price, so a limit order defaults to the current
            // quote.
            subscribe(mInteractor.getStock(mView.getSymbol(), stockType), stock -> {
                mNewPrice = stock.getLatestPrice();
                mView.setLatestPrice("$" + NumberFormatUtil.formatPrice(stock.getLatestPrice()));
                mView.setPriceText(NumberFormatUtil.formatPrice(stock.getLatestPrice()));
                setBuyNumberHint();
            });
            subscribeStock(mView.getSymbol());

        }
        subscribeTrade(AccountNumberUtils.getAccountNumber(mView.context()));
        // Each async result above calls setBuyNumberHint again, so the hint appears once both cash
        // and a nonzero price are known.
        setBuyNumberHint();
    }

    //加0.01
    @Override
    public void addPrice() {
        // Steps the price field by one cent, then refreshes the hint because the most shares that
        // can be bought depends on the price.
        mView.setPriceText(NumberFormatUtil.formatValue(getPrice() + 0.01f));
        setBuyNumberHint();

    }

    //设置输入数量Hint
    private void setBuyNumberHint() {
        // The hint needs loaded cash, an empty quantity field so that it never covers typed input,
        // and a nonzero price so that the division is defined; for example, cash 1000 at price 30
        // gives (int)33.3 = 33 shares.
        if (mCash >= 0 && TextUtils.isEmpty(mView.getNumberText()) && 0 != getPrice()) {
            mView.setNumberHint(isMarketPrice ? "输入数量" : String.format("输入数量(最多可买%s股)", (int) (mCash / getPrice())));
        }

    }

    //减0.01
    @Override
    public void reducePrice() {
        // Clamped at 0 so that stepping down never makes the price negative; 0.005 becomes 0.
        float reduce = Math.max(0, getPrice() - 0.01f);
        mView.setPriceText(NumberFormatUtil.formatValue(reduce));
        setBuyNumberHint();

    }

    //市价
    @Override
    public void selectMarketPrice() {
        mView.setTradeTypeText(getString(R.string.stock_trade_type_market));
        mView.hidePriceStepButtons();
        mView.onMarketPriceSelected();
        mView.setPriceText("市价");
        mView.setPriceEditable(false);
        // While this is true, getAmount and setNumber use mNewPrice instead of the price field,
        // and orders are sent with type "1".
        isMarketPrice = true;
        // Only the buy side drops the maximum from the hint; the sell hint with the held count is
        // kept.
        if (mType == 0)
            mView.setNumberHint("输入数量");
        if (mType == 0) {
            AnalyticsTracker.trackEventWithLabel(mView.context(), "stock_order_buy_order_type_click", "market order");
        } else {
            AnalyticsTracker.trackEventWithLabel(mView.context(), "stock_order_sell_order_type_click", "market order");
        }
    }

    //限价
    @Override
    public void selectLimitPrice() {
        mView.setTradeTypeText(getString(R.string.stock_trade_type_limit));
        mView.showPriceStepButtons();
        mView.onLimitPriceSelected();
        mView.setPriceEditable(true);
        // Switching back to limit puts the latest quote into the now editable price field.
        mView.setPriceText(NumberFormatUtil.formatPrice(mNewPrice));
        isMarketPrice = false;
        setBuyNumberHint();
        if (mType == 0) {
            AnalyticsTracker.trackEventWithLabel(mView.context(), "stock_order_buy_order_type_click", "limit order");
        } else {
            AnalyticsTracker.trackEventWithLabel(mView.context(), "stock_order_sell_order_type_click", "limit order");
        }
    }


    //金额
    @Override
    public String getAmount() {
        // The amount is the price times the quantity; for example, a market price of 10.5 and 100
        // shares gives 1050.
        return NumberFormatUtil.formatValue((isMarketPrice ? mNewPrice : getPrice()) * getNumber());
    }


    /**
     * 三分之一.
     */
    @Override
    public void selectOneThird() {
        // A divisor of 3 gives a third of the buyable shares or of the holdings; selectHalf uses 2
        // and selectFull uses 1.
        setNumber(3);
        if (mType == 0) {
            AnalyticsTracker.trackEvent(mView.context(), "stock_order_buy_one_third_click");
        } else {
            AnalyticsTracker.trackEvent(mView.context(), "stock_order_sell_one_third_click");
        }
    }

    /**
     * 半仓.
     */
    @Override
    public void selectHalf() {
        setNumber(2);
        if (mType == 0) {
            AnalyticsTracker.trackEvent(mView.context(), "stock_order_buy_half_click");
        } else {
            AnalyticsTracker.trackEvent(mView.context(), "stock_order_sell_half_click");
        }
    }

    /**
     * 全仓.
     */
    @Override
    public void selectFull() {
        setNumber(1);
        if (mType == 0) {
            AnalyticsTracker.trackEvent(mView.context(), "stock_order_buy_all_click");
        } else {
            AnalyticsTracker.trackEvent(mView.context(), "stock_order_sell_all_click");

        }
    }

    /**
     * share is a divisor. Buying with cash 1000 at price 30 and share 2 gives (int)(33.3 / 2) =
     * 16, and selling 100 held shares with share 3 gives 33. A buy at price 0 changes nothing. The
     * stored mSpaceNumber is read later by the input combiner in composeObservable.
     */
    private void setNumber(int share) {
        float price;
        if (isMarketPrice) {
            price = mNewPrice;
        } else {
            price = getPrice();
        }
        if (mType == 0) {
            if (0 != price) {
                mSpaceNumber = (int) ((mCash / price) / share);
                mView.setNumberText(String.valueOf(mSpaceNumber));
            }
        } else {
            mSpaceNumber = mHoldingNumber / share;
            mView.setNumberText(String.valueOf(mSpaceNumber));
        }
    }

    protected int getNumber() {
        return NumberUtils2.parseInt(mView.getNumberText());
    }

    protected float getPrice() {
        return NumberUtils2.parseFloat(mView.getPriceText());
    }

    @Override
    public void toOrder(int orderType) {
        if (mType == 0) {
            AnalyticsTracker.trackEvent(mView.context(), "stock_order_buy_confirm_click");
        } else {
            AnalyticsTracker.trackEvent(mView.context(), "stock_order_sell_confirm_click");
        }
        // Only limit orders need a nonzero entered price; market orders skip both checks.
        if (!isMarketPrice) {
            if (NumberFormatUtil.isEmpty(mView.getPriceText())) {
                ToastUtil.show("请输入价格");
                return;
            }
            if (0 == NumberUtils2.parseDouble(mView.getPriceText())) {
                ToastUtil.show("委托价格不能为0");
                return;
            }
        }
        // The quantity must be nonzero, and a sell must not exceed the held shares; a buy quantity
        // is not checked against cash here.
        int number = NumberUtils2.parseInt(mView.getNumberText());
        if (number == 0) {
            ToastUtil.show(String.format("请输入%s数量", mType == 0 ? "买入" : "卖出"));
        } else if (1 == mType && number > mHoldingNumber) {
            ToastUtil.show("卖出数量不足");

        } else {
            mView.showOrderConfirm(orderType);
        }
    }

    @Override
    public void order(boolean noPin) {
        if (mView.getAccountType() == 0) {
            actualOrder(noPin);
        } else {
            simOrder(noPin);
        }
    }

    public void actualOrder(boolean noPin) {
        mView.showProgress();
        // The price goes through parseDouble and String.valueOf, so a field of "12.30" is sent as
        // "12.3".
        String price = String.valueOf(NumberUtils2.parseDouble(mView.getPriceText()));
        // Codes sent: "B"/"S" for the side, "P"/"N" from noPin, and "1" for market or "2" for
        // limit, followed by the stored PIN.
        subscribe(mInteractor.placeOrder(AccountNumberUtils.getAccountNumber(mView.context()),
                mView.getSymbol(), mType == 0 ? "B" : "S",
                mView.getNumberText(),
                noPin ? "P" : "N",
                isMarketPrice ? "1" : "2",
                price, mPin), this::onOrderResult);
        // Cleared as soon as the request is built, so a PIN is used for one submission only.
        mPin = "";
    }

    public void simOrder(boolean noPin) {
        mView.showProgress();

        String price = String.valueOf(NumberUtils2.parseDouble(mView.getPriceText()));
        // The simulated order is sent with an empty account number and without the PIN.
        subscribe(mInteractor.placeSimOrder("",
                mView.getSymbol(), mType == 0 ? "B" : "S",
                mView.getNumberText(),
                noPin ? "P" : "N",
                isMarketPrice ? "1" : "2",
                price), order -> onOrderResult(order));
        mPin = "";
    }


    /**
     * After an order succeeds, opens the result screen with the order id and state, then closes
     * this screen.
     */
    final void onOrderResult(Order order) {
        mPin = "";
        mNavigator.toOrderResult(mView.context(), mView.getAccountType(), order.getId(), order.getState());
        mView.context().finish();
    }

    @Override
    public void enterPin(String pin) {
        // The PIN is stored first because order(false) dispatches by account type and only
        // actualOrder reads mPin.
        mPin = pin;
        order(false);
    }

    //输入响应
    @Override
    public void composeObservable(Observable<CharSequence> priceObservable,
                                  Observable<CharSequence> numberObservable,
                                  Observable<Integer> radioObservable) {
        // The combiner returns false for the first combined change after setNumber stored a
        // nonzero mSpaceNumber. It resets mSpaceNumber to 0, so later changes return true; a quick
        // fill that computed 0 also returns true.
        Observable.a(
                priceObservable.h(1),
                numberObservable.h(1),
                (price, number) -> {
                    boolean r = mSpaceNumber == 0;
                    mSpaceNumber = 0;
                    return r;
                })
                .l(b -> b)
                .g(empty -> {
                    // mNumberFromPosition is set just before a radio quick selection. While it is set, the
                    // selection is not cleared; it is reset here either way.
                    if (!mNumberFromPosition) {
                        mView.clearQuickSelection();
                    }
                    mNumberFromPosition = false;
                    // Refreshes the maximum hint after input changes; it shows only while the
                    // quantity field is empty.
                    setBuyNumberHint();
                });
        radioObservable.g(id -> {
            logger.info(id);
            // Ids of 0 or below are ignored. The flag is set before the quick fill so that the
            // resulting number change keeps the selection.
            if (id > 0) {
                mNumberFromPosition = true;
                switch (id) {
                    case R.id.rb_third:
                        selectOneThird();
                        break;
                    case R.id.rb_half:
                        selectHalf();
                        break;
                    case R.id.rb_full:
                        selectFull();
                        break;
                }
            }
        });
    }

    @Override
    public void onReceiveStockMarket(Stock data) {
        // Only quotes for this screen's symbol count. mNewPrice and the label are updated, but the
        // price field is not, so an entered limit price is kept.
        if (mView.getSymbol().equals(data.getSymbol())) {
            mNewPrice = data.getLatestPrice();
            mView.setLatestPrice("$" + NumberFormatUtil.formatPrice(mNewPrice));
        }

    }

    @Override
    protected void processError(CustomException error) {
        // 401006 and 401008 show the message and report a trade authorization failure, 401015 asks
        // for a PIN with the server message, and other codes use the base handling.
        switch (error.errorCode) {
            case 401006:
            case 401008:
                ToastUtil.show(error.getMessage());
                mView.onTradeAuthFailed();
                break;
            case 401015:
                mView.showPinInput(error.getMessage());
                break;
            default:
                super.processError(error);
                break;
        }
    }

}
