/*
 * Loads a fund's detail and its trend chart data for the detail view. Both requests go through the
 * H5 FundApi service created in the constructor. The detail reply is copied into a VMfundDetail by
 * toDetailViewModel before display, while the trend reply is passed to the view as is. Each
 * request reports server errors to the view through its own method, and the trend callbacks tag
 * both results and errors with the requested trend type.
 */
package com.garvifen.mobile.fund.presenter;

import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.business.ServerException;
import com.garvifen.framework.lib.network.ServiceFactory;
import com.garvifen.mobile.fund.FundApi;
import com.garvifen.mobile.fund.contract.FundDetailContract;
import com.garvifen.mobile.fund.datamodel.DMfundDetailData;
import com.garvifen.mobile.fund.datamodel.DMfundTrend;
import com.garvifen.mobile.fund.viewmodel.VMfundDetail;
import com.garvifen.mobile.util.ApiDomain;

public class FundDetailPresenter extends FundDetailContract.FundDetailPresenter {

    private FundApi fundService;

    public FundDetailPresenter() {
        fundService = ServiceFactory.createService(ApiDomain.H5, FundApi.class);
    }

    @Override
    public void loadDetail(String code) {
        subscribe(fundService.getFundDetail(code), new NetSubscriber<DMfundDetailData>(getView(), true) {
            @Override
            public void onNext(DMfundDetailData dMfundDetailData) {
                showDetail(dMfundDetailData);
            }

            // A null reply still reaches showContent, as an empty view model, because
            // toDetailViewModel handles null itself.
            public void showDetail(DMfundDetailData detailData) {
                if (getView() != null) {
                    getView().showContent(toDetailViewModel(detailData));
                }
            }

            @Override
            protected void onServerError(ServerException e) {
                super.onServerError(e);
                if (getView() != null) {
                    getView().showContentError(e.getMessage());
                }
            }
        });
    }

    @Override
    public void loadTrend(String code, String dateType, final String trendType) {
        // trendType is final so both callbacks can pass it back. The view can then tell which
        // requested trend a result or error belongs to when several are loading at once.
        subscribe(fundService.getFundTrend(code, dateType, trendType), new NetSubscriber<DMfundTrend>(getView(), false) {
            @Override
            public void onNext(DMfundTrend trend) {
                showTrend(trend);
            }

            public void showTrend(DMfundTrend trend) {
                if (getView() != null) {
                    getView().showFundTrend(trend, trendType);
                }
            }

            @Override
            protected void onServerError(ServerException e) {
                super.onServerError(e);
                if (getView() != null) {
                    getView().showFundTrendError(e.getMessage(), trendType);
                }
            }

        });
    }

    /**
     * Returns a fresh view model in every case; for null data all fields keep their defaults.
     */
    private VMfundDetail toDetailViewModel(DMfundDetailData detailData) {
        VMfundDetail vmFundDetail = new VMfundDetail();
        if (detailData != null) {
            vmFundDetail.setName(detailData.getName());
            vmFundDetail.setCode(detailData.getCode());
            vmFundDetail.setIsMoney(detailData.getIsMoney());
            vmFundDetail.setNetValue(detailData.getNetValue());
            vmFundDetail.setDailyIncrease(detailData.getDailyIncrease());
            vmFundDetail.setEarningPer10000(detailData.getEarningPer10000());
            vmFundDetail.setRateOf7days(detailData.getRateOf7days());
            vmFundDetail.setStatus(detailData.getStatus());
            vmFundDetail.setCategory(detailData.getCategory());
            vmFundDetail.setRiskLevel(detailData.getRiskLevel());
            vmFundDetail.setChargeMethod(detailData.getChargeMethod());
            vmFundDetail.setMinAmount(detailData.getMinAmount());
            vmFundDetail.setRedemptionDays(detailData.getRedemptionDays());
            vmFundDetail.setMinRedemptionAmount(detailData.getMinRedemptionAmount());
            vmFundDetail.setBuyRate(detailData.getBuyRate());
            vmFundDetail.setManager(detailData.getManager());
            vmFundDetail.setCompany(detailData.getCompany());
            vmFundDetail.setNetValue(detailData.getNetValue());
            vmFundDetail.setNetValueDate(detailData.getNetValueDate());
            vmFundDetail.setListBuyRate(detailData.getListBuyRate());
            vmFundDetail.setMonthIncrease(detailData.getMonthIncrease());
            vmFundDetail.setTradeStatus(detailData.getTradeStatus());
            // A missing plan flag becomes false, so the view model never receives null for it.
            if (detailData.getPlanOk() != null) {
                vmFundDetail.setPlanOk(detailData.getPlanOk());
            } else {
                vmFundDetail.setPlanOk(false);
            }
            vmFundDetail.setActivityType(detailData.getActivityType());
            vmFundDetail.setTotalPoint(detailData.getTotalPoint());
            vmFundDetail.setRanking(detailData.getRanking());
        }
        return vmFundDetail;
    }

}
