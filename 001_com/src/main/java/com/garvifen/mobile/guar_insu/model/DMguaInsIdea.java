package com.garvifen.mobile.guar_insu.model;

import com.garvifen.base.model.DataModel;

/**
 * One published idea (suggestion) of a user about protection insurance.
 */
public class DMguaInsIdea extends DataModel {

    private String userID;
    private String publishedAt;
    private String content;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
