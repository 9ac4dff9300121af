/*
 * Loads the home finance data through the FundManager singleton and moves its LiCaiView through
 * loading, then content or empty, depending on the result.
 */
package com.garvifen.mobile.licai.presenter;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.home.model.HomeDataModel;
import com.garvifen.mobile.licai.view.LiCaiView;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class LiCaiPresenter extends Manager {

    private LiCaiView view;

    public LiCaiPresenter(LiCaiView view) {
        this.view = view;
    }

    /**
     * Success hides loading and, if getData() is non-null, shows content and hands over the model;
     * only null data or a failure leads to the empty view.
     */
    public void loadHomeData() {
        view.showLoading();
        FundManager.getInstance().getHomeFinance(new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                // The response model must be a HomeDataModel, or this cast throws
                // ClassCastException.
                handleHomeData((HomeDataModel) model, errorDetected);
            }

            public void handleHomeData(HomeDataModel model, boolean errorDetected) {
                // Base listener handling runs before any view update.
                super.onSuccess(model, errorDetected);
                view.hideLoading();
                if (model.getData() != null) {
                    view.showContent();
                    view.showHomeData(model);
                } else {
                    view.showEmpty();
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                view.hideLoading();
                view.showEmpty();
                return super.onFailure(errorModel);
            }
        });
    }
}
