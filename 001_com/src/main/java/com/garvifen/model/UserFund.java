package com.garvifen.model;

import java.io.Serializable;

/**
 * The user's fund account: the balance the invest screens check an amount against.
 */
public class UserFund implements Serializable {

    public double availableAmount;

    public double frozenAmount;

    public double outstandingPrincipal;

    public double outstandingInterest;
}
