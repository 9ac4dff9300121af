package com.garvifen.model;

import java.io.Serializable;

/**
 * A banner of the crowdfunding list (the little painter's campaign): its image, the time it runs and its status
 * ("OPEN" while it is shown).
 */
public class CrowdfundingBanner implements Serializable {
    public String banner;
    public long starttime;
    public long endtime;
    public String status;

    public String getBanner() {
        return banner;
    }
}
