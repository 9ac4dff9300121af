/*
 * Per-page tracking state: a page id, the current session id and whether the page's API call has
 * returned. The build methods derive keys from the page id and also keep the last keys built in
 * fields.
 */
package com.garvifen.tracker;

public class PageTrace {
    private String pageId;

    private static final String VIEW_LOADED_SUFFIX = "_view_loaded";
    private static final String API_RETURNED_SUFFIX = "_api_returned";

    private String sessionId;

    private String viewKey;
    private String apiKey;

    private boolean apiReturned = false;

    public PageTrace(String pageId) {
        setPageId(pageId);
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    public boolean isApiReturned() {
        return apiReturned;
    }

    public void setApiReturned(boolean apiReturned) {
        this.apiReturned = apiReturned;
    }

    /**
     * Example: page id "home" gives "home_view_loaded".
     */
    public String buildViewKey() {

        viewKey = getPageId() + VIEW_LOADED_SUFFIX;

        return viewKey;

    }

    public String buildApiKey() {

        apiKey = getPageId() + API_RETURNED_SUFFIX;

        return apiKey;

    }

    /**
     * Joins both keys then the suffix: page "home" with suffix "_x" gives
     * "home_view_loadedhome_api_returned_x". Each call also refreshes viewKey and apiKey.
     */
    public String buildKey(String suffix) {


        return buildViewKey() + buildApiKey() + suffix;

    }

}
