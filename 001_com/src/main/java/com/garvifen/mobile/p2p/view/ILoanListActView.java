/*
 * Activity side of the loan CMS load: one callback on success with the data, one on failure.
 */
package com.garvifen.mobile.p2p.view;

import com.garvifen.mobile.p2p.model.DMRLoanCms;

public interface ILoanListActView extends IGarvifenView {

    void onCmsDataReceived(DMRLoanCms cmsData);
    void loadCmsError();
}
