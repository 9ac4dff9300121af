package com.garvifen.model;

import java.io.Serializable;

/**
 * The invest record of a crowdfunding order (Order.order).
 */
public class FundingInvestInfo implements Serializable {
}
