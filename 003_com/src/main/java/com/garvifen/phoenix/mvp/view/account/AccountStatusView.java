/*
 * Declares what an account-status screen must show: banners, a guide, rejection reasons, one
 * method per account stage, and trading figures. Figures are passed in as ready-made strings, and
 * colors are set through separate int setters. It extends BaseView, so callers also get the host
 * activity and progress controls. isLoadTradeList is the only method that reads state back from
 * the screen.
 */
package com.garvifen.phoenix.mvp.view.account;

import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.domain.model.BannerBean;
import com.garvifen.phoenix.mvp.view.BaseView;

import java.util.List;

public interface AccountStatusView extends BaseView {
    void showBanner(List<BannerBean> bannerList);

    void showGuide();

    void showFreeTradeCount(int freeTradeCount, String link);

    void showMoneyPrompt(boolean show, String link);

    /**
     * isUseful is passed with the reason list, and the implementer decides what it changes.
     */
    void showRejectedReasons(List<AccountStepBean.DataBean.ReasonsBean> reasonsBeanList, boolean isUseful);

    void clearRejectReasons();

    void showFtRejectedReasons(List<AccountStepBean.DataBean.FtReason> reasonsBeanList);

    void showAccountSuccess(AccountStepBean.DataBean data);

    void showAccountComplete(AccountStepBean.DataBean data);

    void showAccountSeftRejected(AccountStepBean.DataBean data);

    void showAccountInComplete(AccountStepBean.DataBean data);

    void afterCheckDepositStatus();

    void afterCheckStatus();

    void showTradeHeader();

    void setAccount(String account);

    void setMarketValue(String marketValue);

    void setMarginBalance(String marginBalance);

    void setCashBalance(String cashBalance);

    void setUsableMargin(String usableMargin);

    void setUsableCash(String usableCash);

    void setHoldChange(String holdChange);

    /**
     * Colors are plain ints set apart from the text, so each change value needs two calls: one for
     * the text and one for the color.
     */
    void setHoldChangeTextColor(int color);

    void setHoldChangeRate(String holdChangeRate);

    void setHoldChangeRateTextColor(int color);

    void setTotalChange(String totalChange);

    void setTotalChangeTextColor(int color);

    void setAmount(String amount);

    void showTradeList();

    void showAccountStaus();

    boolean isLoadTradeList();
}
