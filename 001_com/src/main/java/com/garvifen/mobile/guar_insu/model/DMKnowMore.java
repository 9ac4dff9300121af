package com.garvifen.mobile.guar_insu.model;

import com.garvifen.base.model.DataModel;

/**
 * One "know more" article of the protection insurance: title, summary, publish date (epoch milliseconds as text) and link.
 */
public class DMKnowMore extends DataModel {

    private String title;
    private String summary;
    private String pubDate;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
