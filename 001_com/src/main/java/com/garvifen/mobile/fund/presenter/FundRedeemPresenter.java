/*
 * Drives the fund redemption screen: it loads the sell preview and passes it to the view
 * unchanged, and runs a redemption as one chained request. The chain mirrors FundBuyPresenter's
 * purchase flow. It gets an RSA public key, sends the encrypted redemption through sellSubmit,
 * checks the returned apply id and then fetches the trade detail after a 3 second delay. It reuses
 * FundBuyPresenter's public error codes, so both flows report failures the same way.
 */
package com.garvifen.mobile.fund.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.garvifen.framework.business.ApiResponse;
import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.business.ServerException;
import com.garvifen.framework.lib.network.ServiceFactory;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.fund.FundApi;
import com.garvifen.mobile.fund.contract.RedeemPreviewContract;
import com.garvifen.mobile.fund.datamodel.DMfundBuySubmit;
import com.garvifen.mobile.fund.datamodel.DMfundRedeemPreview;
import com.garvifen.mobile.fund.datamodel.DMtradingDetailData;
import com.garvifen.mobile.fund.navigation.RsaRequestBuilder;
import com.garvifen.mobile.fund.order.FundTransactionType;
import com.garvifen.mobile.util.ApiDomain;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class FundRedeemPresenter extends RedeemPreviewContract.RedeemPreviewPresenter {

    private FundApi fundService;

    public FundRedeemPresenter() {
        fundService = ServiceFactory.createService(ApiDomain.H5, FundApi.class);
    }

    @Override
    public void loadRedeemPreview(String code) {
        // The preview reply goes to showContent with no view-model mapping. A null reply is passed
        // through too, as long as a view is attached.
        subscribe(fundService.getSellPreview(code), new NetSubscriber<DMfundRedeemPreview>(getView(), true) {
            @Override
            public void onNext(DMfundRedeemPreview redeemPreview) {
                showPreview(redeemPreview);
            }

            public void showPreview(DMfundRedeemPreview redeemPreview) {
                if (getView() != null) {
                    getView().showContent(redeemPreview);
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

    // Fetches the public key, submits the encrypted redemption, then loads the resulting trade detail.
    @Override
    public void submitRedeem(final String tradePwd, final String code, final String redeemShare, final String tradeAccount, final String mintRedeem, final String way) {
        // An exception thrown in any map step ends the chain with that error, so each later
        // request, such as the submit, runs only after the step before it succeeded.
        subscribeWithOperator(
                fundService.getPublicKey()
                        .compose(RxTransformers.<DMRpublicKeyH5>handleErrors())
                        .map(new Func1<DMRpublicKeyH5, JSONObject>() {
                            @Override
                            public JSONObject call(DMRpublicKeyH5 key) {
                                // Without a non-empty key the redemption is never sent, and the
                                // chain stops with ERROR_PUBLIC_KEY.
                                if (key == null || TextUtils.isEmpty(key.getOrignalPublicKey())) {
                                    throw new ServerException(FundBuyPresenter.ERROR_PUBLIC_KEY, "", "");
                                }

                                // Share count, account, password and mintRedeem are encrypted
                                // together with the key. Code and way are added afterwards as
                                // extra parameters.
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("redeemShare", redeemShare);
                                params.put("tradeAccount", tradeAccount);
                                params.put("tradePwd", tradePwd);
                                params.put("mintRedeem", mintRedeem);

                                RsaRequestBuilder rsaBuilder = new RsaRequestBuilder();
                                JSONObject obj = rsaBuilder.encrypt(key.getOrignalPublicKey(), params);
                                return rsaBuilder.putExtraParam("code", code).putExtraParam("way", way).appendExtraParams(obj);
                            }
                        }).flatMap(new Func1<JSONObject, Observable<DMfundBuySubmit>>() {
                    @Override
                    public Observable<DMfundBuySubmit> call(JSONObject jsonObject) {
                        // The redemption reply has the same DMfundBuySubmit shape as a purchase
                        // reply, so the apply id check below matches the buy flow.
                        return fundService.sellSubmit(jsonObject).compose(RxTransformers.<DMfundBuySubmit>unwrapResponse());
                    }
                }).map(new Func1<DMfundBuySubmit, String[]>() {
                    @Override
                    public String[] call(DMfundBuySubmit dMfundBuySubmit) {
                        if (dMfundBuySubmit == null || TextUtils.isEmpty(dMfundBuySubmit.getApplyId())) {
                            throw new ServerException(FundBuyPresenter.ERROR_APPLY_ID, "", "");
                        }
                        // The transaction type is fixed to the redeem key instead of coming from
                        // the caller, so the trade-detail lookup always asks for a redemption.
                        // Index 0 holds the apply id and index 1 the type.
                        return new String[]{dMfundBuySubmit.getApplyId(), FundTransactionType.TYPE_REDEEM.getKey()};
                    }
                }).flatMap(new Func1<String[], Observable<ApiResponse<DMtradingDetailData>>>() {
                    @Override
                    public Observable<ApiResponse<DMtradingDetailData>> call(String[] strings) {
                        // The detail is held 3 seconds before moving on. It stays wrapped in
                        // ApiResponse until the unwrapResponse operator given to
                        // subscribeWithOperator strips it.
                        return fundService.getTradingDetail(strings[0], strings[1]).delay(3, TimeUnit.SECONDS);
                    }
                }), new NetSubscriber<DMtradingDetailData>(getView(), true, false) {
            @Override
            public void onNext(DMtradingDetailData data) {
                handleTradingDetail(data);
            }

            public void handleTradingDetail(DMtradingDetailData data) {
                if (getView() == null) {
                    return;
                }
                // A null detail or a pay failure becomes a ServerException. A failure with a
                // description uses ERROR_PAY_FAILURE and carries that text; otherwise the code is
                // ERROR_TRADE_DETAIL.
                if (data == null) {
                    throw new ServerException(FundBuyPresenter.ERROR_TRADE_DETAIL, "", "");
                }
                if (data.isPayFailure()) {
                    if (!TextUtils.isEmpty(data.getPayFailureDesc())) {
                        throw new ServerException(FundBuyPresenter.ERROR_PAY_FAILURE, "", data.getPayFailureDesc());
                    }
                    throw new ServerException(FundBuyPresenter.ERROR_TRADE_DETAIL, "", "");
                }
                // Only a detail that passed both checks reaches the view.
                getView().getTradingDetailSuccess(data);
            }

            @Override
            protected void onServerError(final ServerException e) {
                // There is no super.onServerError call here, so error display is left entirely to
                // the view's handleError.
                if (getView() != null) {
                    getView().handleError(e);
                }
            }

        }, RxTransformers.<DMtradingDetailData>unwrapResponse());
    }

}
