package com.garvifen.mobile.crowdfunding.event;

/**
 * A favourite product of the points mall was cancelled (the mall's favourites screen reloads its list).
 */
public class FavoriteCancelEvent {

    public final String productId;

    public FavoriteCancelEvent(String productId) {
        this.productId = productId;
    }
}
