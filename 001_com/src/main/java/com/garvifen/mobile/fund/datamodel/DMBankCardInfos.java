/*
 * Holds the bank cards bound to the account and a flag for whether the card limit is reached. Both
 * are stored and returned as is.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMBankCardInfos extends DataModel {
    private List<DMfundBuyCardInfo> myBankCards;
    private Boolean isMaxBanksNum;

    public List<DMfundBuyCardInfo> getMyBankCards() {
        return myBankCards;
    }

    public void setMyBankCards(List<DMfundBuyCardInfo> myBankCards) {
        this.myBankCards = myBankCards;
    }

    /**
     * Returns the boxed value as stored, so it is null when never set and must be checked before
     * unboxing.
     */
    public Boolean getIsMaxBanksNum() {
        return isMaxBanksNum;
    }

    public void setIsMaxBanksNum(Boolean isMaxBanksNum) {
        this.isMaxBanksNum = isMaxBanksNum;
    }
}
