/*
 * Presenter for the user's funding records. It pages through investments in the statuses listed in
 * status, fetches the file id used to read a reward, and fetches a reward's confirmation status,
 * pushing each result to the view. All three calls share one CdfApi instance built for the ZC
 * host. Only the record list goes through RxTransformers.handleErrors.
 */
package com.garvifen.mobile.crowdfunding.presenter;

import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.crowdfunding.api.CdfApi;
import com.garvifen.mobile.crowdfunding.api.CdfHost;
import com.garvifen.mobile.crowdfunding.model.FundingInvesetExts;
import com.garvifen.mobile.crowdfunding.model.FundingReward;
import com.garvifen.mobile.crowdfunding.view.IFundingRecordView;

public class FundingRecordPresenter extends BasePresenter2<IFundingRecordView> {

    /**
     * Sent with every getFundingRecord request, so changing this array changes which record
     * statuses are listed.
     */
    public String[] status = {"FROZEN", "FINISHED", "SETTLED", "CLEARED"};

    public CdfApi mCdfApi;

    public FundingRecordPresenter() {
        this.mCdfApi = APIServiceFactory.createAPIService(CdfHost.ZC, CdfApi.class);
    }

    public void getFundingRecord(int page, int size, final boolean isLoadMore) {
        // Load-more appends data.results and a fresh load replaces the list. In both cases the
        // refreshing view is hidden afterwards, and only when a view is attached.
        subscribeWithOperator(mCdfApi.getFundingRecord(status, page, size), new NetSubscriber<FundingInvesetExts>(getView(), true) {

            @Override
            public void onNext(FundingInvesetExts data) {
                if (getView() != null) {
                    if (isLoadMore) {
                        ((IFundingRecordView) getView()).appendRecordList(data.results);
                    } else {
                        ((IFundingRecordView) getView()).showRecordList(data.results);
                    }
                    getView().hideRefreshingView();
                }

            }

        }, RxTransformers.<FundingInvesetExts>handleErrors());

    }

    //获取回报的读取id
    public void getReadRewardRequest(String investId, String zoneId) {


        // Only fileId from the response is used; it is passed to the view's setReadID.
        subscribe(mCdfApi.getReadReward("", investId, zoneId), new NetSubscriber<FundingInvesetExts>(getView()) {

            @Override
            public void onNext(FundingInvesetExts readReward) {
                if (getView() != null) {
                    getView().setReadID(readReward.fileId);
                }
            }
        });
    }


    //请求获取回报
    public void getRewardRequesst(String investId) {
        subscribe(mCdfApi.getReward(investId), new NetSubscriber<FundingReward>(getView()) {

            @Override
            public void onNext(FundingReward reward) {
                if (getView() != null) {
                    // Only the reward's RewardConfirmStatus reaches the view.
                    getView().setRewardStatus(reward.RewardConfirmStatus);
                }
            }
        });

    }

}
