/*
 * Carries the same account-figure setters as AccountStatusView's trading header, without the
 * status and list parts, and adds hidePullToRefresh. Figures arrive as strings, so any formatting
 * happens before the call. The change values take their colors through separate int setters.
 */
package com.garvifen.phoenix.mvp.view.account;

import com.garvifen.phoenix.mvp.view.BaseView;

public interface AccountSummaryView extends BaseView {
    void hidePullToRefresh();

    void showMoneyPrompt(boolean show, String link);

    void setAccount(String account);

    void setMarketValue(String marketValue);

    void setMarginBalance(String marginBalance);

    void setCashBalance(String cashBalance);

    void setUsableMargin(String usableMargin);

    void setUsableCash(String usableCash);

    void setHoldChange(String holdChange);

    void setHoldChangeTextColor(int color);

    void setHoldChangeRate(String holdChangeRate);

    void setHoldChangeRateTextColor(int color);

    void setTotalChange(String totalChange);

    void setTotalChangeTextColor(int color);

    void setAmount(String amount);
}
