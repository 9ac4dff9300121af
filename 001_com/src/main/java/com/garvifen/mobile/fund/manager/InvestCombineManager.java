/*
 * Loads a fund's investment combination for an IFundInvestCombineView. It builds one GET request
 * keyed by fund code, sends it through FundManager and routes the result straight to the view.
 * Success shows the parsed DMRinvestCombine, and any failure shows the no-data-or-error state.
 */
package com.garvifen.mobile.fund.manager;

import com.android.volley.Request;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.activity.IFundInvestCombineView;
import com.garvifen.mobile.fund.datamodel.DMRinvestCombine;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class InvestCombineManager extends Manager {

    private static final String PARAM_CODE = "code";

    IFundInvestCombineView view;

    public InvestCombineManager(IFundInvestCombineView view) {
        this.view = view;
    }

    private VolleyRequestParam buildRequest(String code) {
        // The endpoint path comes from a string resource rather than a constant, and the request
        // targets the h5 host with API version v2.
        VolleyRequestParam param = VolleyRequestParam.newInstance(mContext, R.string.api_fund_invest_combine);
        param.setHostType(ApiRequest.HostType.h5);
        param.setMethod(Request.Method.GET);
        param.setApiVersion("v2");
        param.add(PARAM_CODE, code);
        param.setDataModelClass(DMRinvestCombine.class);
        param.build();
        return param;
    }

    public void loadInvestCombine(String code) {
        FundManager.getInstance().sendRequest(buildRequest(code), new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                handleSuccess((DMRinvestCombine) dataModel, errorDetected);
            }

            public void handleSuccess(final DMRinvestCombine response, boolean errorDetected){
                // The base success handler runs before the view is updated with the whole response
                // object.
                super.onSuccess(response, errorDetected);
                view.showInvestCombine(response);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // Called for every kind of failure, not only network errors.
                view.showNoDataOrError();
                return super.onFailure(error);
            }
        });
    }
}
