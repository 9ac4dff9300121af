/*
 * Detail-page view that receives a whole page-data object, a refresh-done signal and the loading
 * display.
 */
package com.garvifen.mobile.p2p.view;

import com.garvifen.mobile.p2p.model.DMGarvifenLoanDetailPageData;

public interface ILoanDetailPageView extends IGarvifenView {
    void onSetData(DMGarvifenLoanDetailPageData data);
    void onRefresDataComplete();

}
