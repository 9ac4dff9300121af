/*
 * Keeps the view models for the points-mall home page and the user's point summary. Both are built
 * empty when the manager is created and later filled in place by converters when a request
 * succeeds. The filled model is then pushed to the activity's listener. Instances come only from
 * newInstance, and each one is tied to a single MallHomeActivity. That activity serves as the
 * Context for MallDataManager and supplies the login state. A failed request goes only to the base
 * listener's onFailure, so the caller's listener is not called in that case.
 */
package com.garvifen.mobile.mall.manager;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.center.datamodel.DMUserLevel;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.mall.activity.MallHomeActivity;
import com.garvifen.mobile.mall.converter.MallHomeModelConverter;
import com.garvifen.mobile.mall.converter.MallPointSimpleConverter;
import com.garvifen.mobile.mall.model.MallHomeDataModel;
import com.garvifen.mobile.mall.viewmodel.MallHomeProductViewModel;
import com.garvifen.mobile.mall.viewmodel.MallHomeRawViewModel;
import com.garvifen.mobile.mall.viewmodel.MallHomeViewModel;
import com.garvifen.mobile.mall.viewmodel.MallHomeWrapViewModel;
import com.garvifen.mobile.mall.viewmodel.MallPointSimpleViewModel;
import com.garvifen.mobile.mall.viewmodel.MallPointSimpleWrapViewModel;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.manager.MallDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城首页的数据管理
 */
public class MallHomeManager extends Manager {

    MallHomeViewModel mallHomeViewModel;
    MallPointSimpleViewModel mallPointViewModel;
    /**
     * Held for the manager's whole lifetime. It serves as the Context for data requests and is
     * asked for isLogin when point data is converted.
     */
    MallHomeActivity ctx;

    /**
     * Private so that newInstance is the only way to create a manager; each call makes a new,
     * independent one.
     */
    private MallHomeManager(MallHomeActivity ctx) {
        this.ctx = ctx;

        initMallHomeViewModel();
        initMallPointViewModel();
    }

    private void initMallPointViewModel() {
        mallPointViewModel = new MallPointSimpleViewModel();
        MallPointSimpleWrapViewModel data = new MallPointSimpleWrapViewModel();
        mallPointViewModel.setData(data);
    }

    private void initMallHomeViewModel() {

        mallHomeViewModel = new MallHomeViewModel();
        MallHomeWrapViewModel data = new MallHomeWrapViewModel();
        // Both lists start empty rather than null. The banner list is stored through setList, the
        // product list through setProducts.
        List<MallHomeRawViewModel> banner = new ArrayList<>();
        List<MallHomeProductViewModel> products = new ArrayList<>();
        data.setList(banner);
        data.setProducts(products);
        mallHomeViewModel.setData(data);
    }

    public static MallHomeManager newInstance(MallHomeActivity ctx) {
        return new MallHomeManager(ctx);
    }

    public void requestMallHomeData(final MallHomeActivity.ViewModelChangedListener listener) {
        MallDataManager.getInstance(ctx).requestMallHome(new AopResponseListener<MallHomeDataModel>() {
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // Only the base handling runs here; the ViewModelChangedListener is not told about
                // failures.
                return super.onFailure(error);
            }

            @Override
            public void onSuccess(MallHomeDataModel mallHomeDataModel, boolean errorDetected) {
                super.onSuccess(mallHomeDataModel, errorDetected);
                // The converter writes into the same view model every time, and this manager never
                // rebuilds it between requests.
                MallHomeModelConverter.convertMallHomeData(mallHomeDataModel, mallHomeViewModel);
                listener.viewModelChanged(mallHomeViewModel);
            }
        });
    }

    /**
     * 获取用户积分数据
     */
    public void requestMyPointData(final MallHomeActivity.GetMallSimplePointListener listener) {
        MallDataManager.getInstance(ctx).requestUserLevel(new AopResponseListener<DMUserLevel>() {
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                return super.onFailure(error);
            }

            @Override
            public void onSuccess(DMUserLevel dmPoint, boolean errorDetected) {
                // isLogin is read when the response arrives, not when the request was made, and
                // the result is converted into the one point view model built at construction.
                MallPointSimpleConverter.convertMallPointData(dmPoint, mallPointViewModel, ctx.isLogin());
                listener.getMallSimplePoint(mallPointViewModel);
            }
        });
    }

    public MallHomeViewModel getMallHomeViewModel() {
        return mallHomeViewModel;
    }

    public MallPointSimpleViewModel getMallPointViewModel() {
        return mallPointViewModel;
    }
}
