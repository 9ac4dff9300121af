package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;

/**
 * A banner of the little painter channel.
 */
public class FundingXHJ implements Serializable {
    public String id;
    public String image;
    public String url;
}
