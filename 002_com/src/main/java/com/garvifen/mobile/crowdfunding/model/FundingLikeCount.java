package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;

/**
 * The reply of a like or favourite count call.
 */
public class FundingLikeCount implements Serializable {
    public boolean success;
    public Integer data;
}
