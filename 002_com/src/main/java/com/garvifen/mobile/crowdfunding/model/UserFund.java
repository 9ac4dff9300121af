package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;

/**
 * The user's balance that a pledge can be paid from.
 */
public class UserFund implements Serializable {
    public double availableAmount;
}
