/*
 * Loading-indicator pair shared by the loan list, fragment and detail-page views.
 */
package com.garvifen.mobile.p2p.view;

public interface  IGarvifenView {

    void showLoadingView();

    void hideLoadingView();
}
