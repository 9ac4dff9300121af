package com.garvifen.mobile.bankcard.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * Bank card binding page info: the holder name, the top banner image and the banks that can be bound.
 */
public class DMbankCardInfo extends DataModel {

    private String name;
    private String topBanner;
    private List<DMbankCard> cards;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTopBanner() {
        return topBanner;
    }

    public void setTopBanner(String topBanner) {
        this.topBanner = topBanner;
    }

    public List<DMbankCard> getCards() {
        return cards;
    }

    public void setCards(List<DMbankCard> cards) {
        this.cards = cards;
    }
}
