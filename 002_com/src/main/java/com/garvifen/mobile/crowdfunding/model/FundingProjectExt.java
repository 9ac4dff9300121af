package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;
import java.util.List;

/**
 * A project with its images, as lists and details hand it on.
 */
public class FundingProjectExt implements Serializable {
    public FundingProject project;
    public FundingProjectImages images;
    public List<ProjectTag> tags;
    /** The project's owner. */
    public String userName;

    /** Takes over the newer state of the same project. */
    public void update(FundingProjectExt newer) {
        if (newer != null) {
            project = newer.project;
            images = newer.images;
        }
    }
}
