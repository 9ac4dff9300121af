/*
 * Couples the fund detail view with its presenter. The presenter loads the detail by fund code and
 * loads trends by code, dateType and trend type. The view receives each result or error
 * separately, and trend results and trend errors are both tagged with their trend type.
 */
package com.garvifen.mobile.fund.contract;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.fund.datamodel.DMfundTrend;
import com.garvifen.mobile.fund.viewmodel.VMfundDetail;

public interface FundDetailContract {
    interface FundDetailView extends AppView {
        void showContent(VMfundDetail vm);

        void showContentError(String errorMsg);

        void showFundTrend(DMfundTrend fundTrend, String trendType);

        void showFundTrendError(String trendType, String errorMsg);
    }

    abstract class FundDetailPresenter extends BasePresenter2<FundDetailView> {
        public abstract void loadDetail(String code);

        public abstract void loadTrend(String code, String dateType, String trendType);
    }
}
