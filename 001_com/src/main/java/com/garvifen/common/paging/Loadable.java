package com.garvifen.common.paging;

/**
 * show loading view/Progress dialog
 *
 **/
public interface Loadable {

    /**
     * show loading view
     */
    void show();

    /**
     * hide loading view
     */
    void hide();


    /**
     * True while shown; LoadingView ties this to show and hide.
     */
    boolean isShowing();


}
