package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;

/**
 * The reply of a like or favourite call: whether the project is now liked (or favoured).
 */
public class FundingLike implements Serializable {
    public boolean success;
    public boolean data;
}
