package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's pledges (results, of totalSize), or the file id of a reward contract to read.
 */
public class FundingInvesetExts implements Serializable {
    public int totalSize;
    public List<FundingInvestExt> results;
    public String fileId;
}
