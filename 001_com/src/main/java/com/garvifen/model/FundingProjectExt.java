package com.garvifen.model;

import java.io.Serializable;

/**
 * A crowdfunding project as listed: the project's id and status (OPENED, SCHEDULED, ...).
 */
public class FundingProjectExt implements Serializable {

    public Project project;

    /** Takes over the newer state of the same project. */
    public void update(FundingProjectExt newer) {
        if (newer != null && newer.project != null) {
            project = newer.project;
        }
    }

    public static class Project implements Serializable {
        public String id;
        public String status;
    }
}
