package com.garvifen.phoenix.mvp.view.account;

import com.garvifen.phoenix.mvp.view.BaseView;

/**
 * Mixes display setters with getters the presenter reads back, plus order actions from submitOrder
 * to cancelOrder.
 */
public interface TradeActionView extends BaseView {
    void setCode(String code);

    void setName2(String name);

    void setPrice(String price);

    void setNumber(String number);

    void setAmount(String amount);

    void setAccount(String account);

    void setPin(String pin);

    void setEnabled(boolean enabled);

    void setIndex(int index);

    String getSymbol();

    void refreshQuote();

    String getName2();

    String getPrice();

    /**
     * Returns an int, unlike the string getters around it.
     */
    int getOrderType();

    String getNumber();

    void submitOrder();

    void confirmOrder();

    void cancelOrder();

    void hideKeyboard();

    void clearInput();
}
