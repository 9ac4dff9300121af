/*
 * Order-entry screen contract: the caller pushes stock title, prices, number hint and trade-type
 * text in. It reads symbol, stock name, price text, number text and account type back out.
 */
package com.garvifen.phoenix.mvp.view.account;

import com.garvifen.phoenix.mvp.view.BaseView;

/**
 * Mixes display setters with getters the presenter reads back, plus the price-adjust and price-input switches.
 */
public interface TradeActionView extends BaseView {
    void setStockTitle(String title);

    void setLatestPrice(String price);

    void setPrice(String price);

    void setNumberHint(String hint);

    void setTradeTypeText(String text);

    void setNumberText(String number);

    void showErrorDialog(String message);

    void setLimitPriceMode(boolean limit);

    /**
     * Takes an int index rather than an object, so caller and implementer must agree on what the
     * index refers to.
     */
    void showOrderConfirm(int positionIndex);

    String getSymbol();

    /**
     * Unlike showErrorDialog, this takes no message.
     */
    void onOrderError();

    String getStockName();

    String getPriceText();

    int getAccountType();

    String getNumberText();

    void showPriceAdjust();

    void enablePriceInput();

    void disablePriceInput();

    void clearPositionSelection();

    void hidePriceAdjust();
}
