/*
 * Holds what the redeem screen needs before a cash fund withdrawal. This covers the redeemable
 * amount and its lower bound, card binding, the two redeem modes, protocol link and texts, quick
 * redeem limits in a nested model, and the bank cards. Accessors copy fields in and out without
 * defaults or checks.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMFundCashRedeemPreview extends DataModel {

    /**
     * Both amounts are boxed Double and may be null, so any comparison of a requested amount
     * against them must handle null first.
     */
    private Double availableAmount;// 可赎回金额
    private Double minAmount; // 赎回下限
    /**
     * The four flags are primitive, so an unset flag reads false. That reports the card as unbound
     * and both redeem modes as unavailable.
     */
    private boolean isBindCard;// 是否绑定
    private boolean isNormalWithdrawOk;// 是否可以普通赎回
    private boolean isQuickWithdrawOk;// 是否可以快速赎回
    private String withdrawUrl; // 赎回协议H5地址
    private String normalWithdrawDesc; // 普通赎回文案
    /**
     * The day and per-deal limits live in this nested model. It is null unless set, so check it
     * before reading the limits.
     */
    private DMFundCashRedeemPreviewQuick quickWithdrawDetail;
    private String topTips;// 顶部提示
    private List<DMfundBuyCardInfo> cards;// "cards": [ 银行卡片信息]
    /**
     * Tip text about the frozen amount, passed through unchanged.
     */
    private String frozenAmountTip;

    public String getFrozenAmountTip() {
        return frozenAmountTip;
    }

    public void setFrozenAmountTip(String frozenAmountTip) {
        this.frozenAmountTip = frozenAmountTip;
    }

    public String getTopTips() {
        return topTips;
    }

    public void setTopTips(String topTips) {
        this.topTips = topTips;
    }

    public DMFundCashRedeemPreviewQuick getQuickWithdrawDetail() {
        return quickWithdrawDetail;
    }
    public void setQuickWithdrawDetail(DMFundCashRedeemPreviewQuick quickWithdrawDetail) {
        this.quickWithdrawDetail = quickWithdrawDetail;
    }
    public Double getAvailableAmount() {
        return availableAmount;
    }
    public void setAvailableAmount(Double availableAmount) {
        this.availableAmount = availableAmount;
    }
    public String getNormalWithdrawDesc() {
        return normalWithdrawDesc;
    }
    public void setNormalWithdrawDesc(String normalWithdrawDesc) {
        this.normalWithdrawDesc = normalWithdrawDesc;
    }
    public String getWithdrawUrl() {
        return withdrawUrl;
    }
    public void setWithdrawUrl(String withdrawUrl) {
        this.withdrawUrl = withdrawUrl;
    }
    public boolean isQuickWithdrawOk() {
        return isQuickWithdrawOk;
    }
    public void setQuickWithdrawOk(boolean isQuickWithdrawOk) {
        this.isQuickWithdrawOk = isQuickWithdrawOk;
    }
    public boolean isNormalWithdrawOk() {
        return isNormalWithdrawOk;
    }
    public void setNormalWithdrawOk(boolean isNormalWithdrawOk) {
        this.isNormalWithdrawOk = isNormalWithdrawOk;
    }
    public boolean isBindCard() {
        return isBindCard;
    }
    public void setBindCard(boolean isBindCard) {
        this.isBindCard = isBindCard;
    }
    public Double getMinAmount() {
        return minAmount;
    }
    public void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }
    public List<DMfundBuyCardInfo> getCards() {
        return cards;
    }
    public void setCards(List<DMfundBuyCardInfo> cards) {
        this.cards = cards;
    }


}
