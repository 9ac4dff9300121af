package com.garvifen.model;

import com.garvifen.mobile.crowdfunding.model.FundingProject;

import java.io.Serializable;

/**
 * One painting of the little-painter (xiaohuajia) programme: the painting, its young author and
 * the crowdfunding project that sells it.
 */
public class Xiaohuajia implements Serializable {

    private String id;
    private String paintName;
    private String paintPicture;
    private String paintIntroduction;
    private String authorName;
    private String authorPhoto;
    /** Null when the author's gender is not given. */
    private Boolean authorMale;
    /** The author's birthday as the server writes it, the year first (e.g. 2008-05-01). */
    private String authorBirthday;
    private String school;
    private FundingProject project;

    public String getId() {
        return id;
    }

    public String getPaintName() {
        return paintName;
    }

    public String getPaintPicture() {
        return paintPicture;
    }

    public String getPaintIntroduction() {
        return paintIntroduction;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorPhoto() {
        return authorPhoto;
    }

    public Boolean getAuthorMale() {
        return authorMale;
    }

    public String getAuthorBirthday() {
        return authorBirthday;
    }

    public String getSchool() {
        return school;
    }

    public FundingProject getProject() {
        return project;
    }
}
