/*
 * Serializable project list item that pairs a project carrying an ordinal with its images, owner
 * name, tags and project type. Items sort by the project's openTime.
 */
package com.garvifen.mobile.crowdfunding.model.enums;

import com.garvifen.mobile.crowdfunding.model.FundingProject;
import com.garvifen.mobile.crowdfunding.model.FundingProjectImages;
import com.garvifen.mobile.crowdfunding.model.ProjectTag;

import java.io.Serializable;
import java.util.List;

public class AllProjectsItemWithOrdinal implements Serializable, Comparable<AllProjectsItemWithOrdinal> {
    private static final long serialVersionUID = -3363269645380522870L;
    public ProjectItemWithOrdinal project;

    public FundingProjectImages images;

    public String userName;  //所有者
    public List<ProjectTag> tags; //标签
    public ProjectType projectType;

    {
        // The instance initializer makes every newly constructed item start as NORMAL until
        // projectType is assigned.
        projectType = ProjectType.NORMAL;
    }

    @Override
    public int compareTo(AllProjectsItemWithOrdinal another) {
        // Sorts ascending by openTime, and project must be non-null on both items. Long.compare
        // avoids the overflow that subtracting two long values could cause.
        return  Long.compare(project.openTime, another.project.openTime);
    }

    public static class ProjectItemWithOrdinal extends FundingProject {
        private static final long serialVersionUID = -2300680864033462053L;
        /**
         * Position value added to the FundingProject fields; compareTo does not look at it.
         */
        public int ordinal;
    }
}
