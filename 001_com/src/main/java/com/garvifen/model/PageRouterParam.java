package com.garvifen.model;

/**
 * A page's request to open a route: the address and whether the page closes itself.
 */
public class PageRouterParam {

    private String url;

    private boolean needFinish;

    public String getUrl() {
        return url;
    }

    public boolean needFinish() {
        return needFinish;
    }
}
