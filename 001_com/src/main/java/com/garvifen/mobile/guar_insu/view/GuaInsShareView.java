/*
 * Declares the share screen's view contract: showing rows, empty and error states, loading
 * toggles, and a share dialog for a RecInfo.
 */
package com.garvifen.mobile.guar_insu.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.guar_insu.model.GuaInsRowDataModel;
import com.garvifen.mobile.guar_insu.model.RecInfo;

import java.util.List;

public interface GuaInsShareView extends AppView {

    void showContent(List<GuaInsRowDataModel> rowDataModels);

    void showNoData();

    void showError();

    void hideNoData();

    void showLoadingView();

    @Override
    void hideLoadingView();

    void showShareDialog(RecInfo recInfo);

}
