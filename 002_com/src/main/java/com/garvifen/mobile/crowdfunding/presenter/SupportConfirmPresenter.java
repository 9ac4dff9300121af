/*
 * Backs a support confirmation screen: each public method fires one request on the ZC host and
 * passes the typed result to a matching setter on ISupportConfirmView. Unlike subscribers that
 * cache the view, every onNext here reads getView() again when the result arrives and drops the
 * result if that returns null. None of the subscribers overrides onError, so failures get only the
 * NetSubscriber default handling. Order placement differs from the rest in its response
 * transformer.
 */
package com.garvifen.mobile.crowdfunding.presenter;

import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.crowdfunding.api.CdfApi;
import com.garvifen.mobile.crowdfunding.api.CdfHost;
import com.garvifen.mobile.crowdfunding.api.CrowdModel;
import com.garvifen.mobile.crowdfunding.model.Agreement;
import com.garvifen.mobile.crowdfunding.model.Order;
import com.garvifen.mobile.crowdfunding.model.TenderPrepare;
import com.garvifen.mobile.crowdfunding.model.UserFund;
import com.garvifen.mobile.crowdfunding.view.ISupportConfirmView;

public class SupportConfirmPresenter extends BasePresenter2<ISupportConfirmView> {

    /**
     * Public, so callers outside the presenter can reach the same ZC service instance.
     */
    public CdfApi mCdfApi = APIServiceFactory.createAPIService(CdfHost.ZC, CdfApi.class);

    /**
     * Fetches a TenderPrepare for the given id and hands it to setRewardRelateResponse.
     */
    public void getRewardRelateRequest(String id){
        subscribeWithOperator(
                mCdfApi.getRewardRelateRequest(id),
                new NetSubscriber<TenderPrepare>(getView()) {
                    @Override
                    public void onNext(TenderPrepare tenderPrepare) {
                        // The view is read again here rather than captured, so if getView()
                        // returns null by the time the response arrives, the response is ignored.
                        if(SupportConfirmPresenter.this.getView() != null ){
                            SupportConfirmPresenter.this.getView().setRewardRelateResponse(tenderPrepare);
                        }
                    }
                },
                RxTransformers.<TenderPrepare>handleErrors());
    }

    /**
     * Parameterless query whose UserFund result goes to setUserFund.
     */
    public void getFundRequest(){
        subscribeWithOperator(
                mCdfApi.getFundRequest(),
                new NetSubscriber<UserFund>(getView()) {
                    @Override
                    public void onNext(UserFund userFund) {
                        if(SupportConfirmPresenter.this.getView() != null ){
                            SupportConfirmPresenter.this.getView().setUserFund(userFund);
                        }
                    }
                },
                RxTransformers.<UserFund>handleErrors());
    }

    /**
     * Fetches the Agreement for setUpaymentAgreement; like the other requests, it needs no earlier
     * call first.
     */
    public void getUpaymentAgreementRequest(){
        subscribeWithOperator(
                mCdfApi.getUpaymentAgreementRequest(),
                new NetSubscriber<Agreement>(getView()) {
                    @Override
                    public void onNext(Agreement agreement) {
                        if(SupportConfirmPresenter.this.getView() != null ){
                            SupportConfirmPresenter.this.getView().setUpaymentAgreement(agreement);
                        }
                    }
                },
                RxTransformers.<Agreement>handleErrors());
    }

    /**
     * Forwards all ten arguments to getOrderDetailRequest in the same order, so callers must keep
     * that order. The Order result passes through CrowdModel's own transformer instead of
     * RxTransformers.handleErrors before reaching setOrderDetail.
     */
    public void getOrderDetailRequest(String projectId,String realName ,String contact,String email,String id,String detail,String mark_,boolean needInvoice,String shippingAddressId,double fee){
        subscribeWithOperator(
                mCdfApi.getOrderDetailRequest(projectId,realName,contact,email,id,detail,mark_,needInvoice,shippingAddressId,fee),
                new NetSubscriber<Order>(getView()) {
                    @Override
                    public void onNext(Order order) {
                        if(SupportConfirmPresenter.this.getView() != null ){
                            SupportConfirmPresenter.this.getView().setOrderDetail(order);
                        }
                    }
                },
                CrowdModel.<Order>getCrowdModelTransformer());
    }

    /**
     * Sends the project and the id to the no-password crowdfunding call and passes the CrowdModel
     * as received to responseNoPwdCrowdfundingApi.
     */
    public void requestNoPwdCrowdfundingApi(String projectId, String id){
        subscribeWithOperator(
                mCdfApi.getNoPwdCrowdfunding(projectId, id),
                new NetSubscriber<CrowdModel>(getView()) {
                    @Override
                    public void onNext(CrowdModel crowdModel) {
                        if(SupportConfirmPresenter.this.getView() != null ){
                            SupportConfirmPresenter.this.getView().responseNoPwdCrowdfundingApi(crowdModel);
                        }
                    }
                },
                RxTransformers.<CrowdModel>handleErrors());
    }
}
