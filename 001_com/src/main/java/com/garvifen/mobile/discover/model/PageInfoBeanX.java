/*
 * Holds page-level settings: share data, a finished marker, a title, a head title style and a
 * background color. All are plain mutable fields with no defaults or checks.
 */
package com.garvifen.mobile.discover.model;

import com.garvifen.base.model.DataModel;

public class PageInfoBeanX extends DataModel {

    private ShareBeanX share;
    /**
     * A string, not a boolean, so callers compare its text; it is null until set.
     */
    private String finished;
    private String title;
    private String headTitleStyle;
    /**
     * Kept as raw text; nothing here parses or validates it.
     */
    private String backgroundColor;

    public ShareBeanX getShare() {
        return share;
    }

    public void setShare(ShareBeanX share) {
        this.share = share;
    }

    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadTitleStyle() {
        return headTitleStyle;
    }

    public void setHeadTitleStyle(String headTitleStyle) {
        this.headTitleStyle = headTitleStyle;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
