package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;
import java.util.List;

/**
 * The detail reply of a project: the project with its images, and its rewards.
 */
public class FundingProjectDetail implements Serializable {
    public FundingProjectExt ext;
    public List<FundingReward> rewards;
}
