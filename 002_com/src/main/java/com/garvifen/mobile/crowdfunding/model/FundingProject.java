package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;

/**
 * A crowdfunding project: its title and texts, its status (ProjectStatus), category (ProjectCategory), goal and raised
 * amounts, backer count, and its times (openTime and finishTime in ms, timeOut in hours).
 */
public class FundingProject implements Serializable {
    public String id;
    public String title;
    public String introduction;
    public String status;
    public String category;
    public String videoUrl;
    public double goalAmount;
    public double raiseAmount;
    public int raiseNumber;
    public long openTime;
    public long finishTime;
    public int timeOut;
    /** The project's own site, and its detail page (HTML) with its description, as the older detail screen shows them. */
    public String website;
    public String detail;
    public String detailDescription;
    /** How many users like it and have it among their favourites. */
    public int likes;
    public int favorite;
}
