package com.garvifen.model;

import java.io.Serializable;

/**
 * One news or publication entry: title, summary, publishing date and address.
 */
public class NewsData implements Serializable {

    private String title;

    private String summary;

    private String pubDate;

    private String url;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getUrl() {
        return url;
    }
}
