package com.garvifen.model;

import java.io.Serializable;

/**
 * A crowdfunding project's reward (Order.reward, TenderPrepare.reward).
 */
public class FundingReward implements Serializable {
}
