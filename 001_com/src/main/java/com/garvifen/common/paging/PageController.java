package com.garvifen.common.paging;

/**
 * a controller interface to load pages.
 *
 **/
public interface PageController {

    /**
     * TraditionalPageRequest starts numbering at page 1 when given no params.
     */
    public void loadPage(int page);

    public void refresh();

}
