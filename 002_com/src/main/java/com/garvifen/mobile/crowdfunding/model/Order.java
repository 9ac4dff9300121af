package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of placing a pledge's order: the order (its payment id in order.invest.id), or the errors that refused it.
 */
public class Order implements Serializable {
    public FundingInvestExt.InvestInfo order;
    public List<Error> error;

    public static class Error implements Serializable {
        public String message;
    }
}
