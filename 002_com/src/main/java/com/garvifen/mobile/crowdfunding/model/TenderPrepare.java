/*
 * Serializable data for preparing a tender: the project title, a reward and the user's list of
 * shipping addresses.
 */
package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;
import java.util.List;

/**
 * 准备投标实体类
 */
public class TenderPrepare implements Serializable {
    private static final long serialVersionUID = -8047119459704748759L;
    public String projectTitle;
    public FundingReward reward;
    public List<ShippingAddress> addresses;

}
