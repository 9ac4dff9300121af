package com.garvifen.common.paging;

/**
 * base page request.
 * to handle paging request.
 * <p/>
 * package: com.garvifen.common.paging
 *
 **/
public abstract class BasePageRequest {

    /**
     * Each subclass defines the sending; SimplePageRequest sends nothing.
     */
    public abstract void sendRequest();

}
