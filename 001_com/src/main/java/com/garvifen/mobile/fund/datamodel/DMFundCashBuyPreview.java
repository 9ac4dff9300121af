/*
 * Holds the data needed before buying into the cash fund: a tip text, the card limit flag, the
 * purchase protocol link, the minimum purchase amount, a first-use flag and the selectable bank
 * cards. Every accessor reads or writes its field directly, with no defaults.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMFundCashBuyPreview extends DataModel {

    private String topTips;// "更换卡需先撤销目前绑定的银行卡，撤销成功后，您可以绑定其他银行卡。"
    /**
     * Kept as a String here, while DMBankCardInfos keeps the same-named flag as a Boolean, so the
     * two cannot be compared without converting one of them.
     */
    private String isMaxBanksNum;// 是否已达到可绑定银行卡数量上限
    private String protocolUrl;// "购买协议",======>>>>>>协议
    private Double minDepositAmount;// "起购点",======>>>最小金额
    private List<DMfundBuyCardInfo> cards;// "cards": [ 银行卡片信息]
    private boolean isFirstUseCash;

    public boolean isFirstUseCash() {
        return isFirstUseCash;
    }

    public void setFirstUseCash(boolean isFirstUseCash) {
        this.isFirstUseCash = isFirstUseCash;
    }

    public String getTopTips() {
        return topTips;
    }

    public void setTopTips(String topTips) {
        this.topTips = topTips;
    }


    public String getIsMaxBanksNum() {
        return isMaxBanksNum;
    }

    public void setIsMaxBanksNum(String isMaxBanksNum) {
        this.isMaxBanksNum = isMaxBanksNum;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public Double getMinDepositAmount() {
        return minDepositAmount;
    }

    public void setMinDepositAmount(Double minDepositAmount) {
        this.minDepositAmount = minDepositAmount;
    }

    public List<DMfundBuyCardInfo> getCards() {
        return cards;
    }

    public void setCards(List<DMfundBuyCardInfo> cards) {
        this.cards = cards;
    }


}
