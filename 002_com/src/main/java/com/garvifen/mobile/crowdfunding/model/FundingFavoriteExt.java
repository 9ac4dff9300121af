package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;

/**
 * One favoured project of the user.
 */
public class FundingFavoriteExt implements Serializable {
    public FundingProject project;
    public FundingProjectImages images;
}
