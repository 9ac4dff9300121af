package com.garvifen.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable data for preparing a tender: the project title, the chosen FundingReward and the
 * shipping addresses to pick from.
 */
public class TenderPrepare implements Serializable {
    private static final long serialVersionUID = -8047119459704748759L;

    public String projectTitle;

    public FundingReward reward;

    public List<ShippingAddress> addresses;
}
