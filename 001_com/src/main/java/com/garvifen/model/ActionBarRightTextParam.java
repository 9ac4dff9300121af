package com.garvifen.model;

/**
 * A page's request for a text button at the right of the action bar: shown or not, its text
 * and the address it opens.
 */
public class ActionBarRightTextParam {

    private boolean show;

    private String text;

    private String url;

    public boolean isShow() {
        return show;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
