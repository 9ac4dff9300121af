/*
 * Drives the fund purchase screen: it loads a purchase preview and maps it into a view model, runs
 * a purchase as one chained request, and loads bank-account info for the view. Every request goes
 * through the H5 FundApi service built in the constructor and is subscribed through the base
 * presenter's subscribe or subscribeWithOperator. A NetSubscriber delivers each result to
 * getView(). The purchase chain fetches an RSA public key, sends the encrypted order, checks the
 * returned apply id and then asks for the trade detail, so each step runs only after the one
 * before it succeeds. Its failure codes are public so the redemption presenter can reuse them.
 */
package com.garvifen.mobile.fund.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.garvifen.framework.business.ApiResponse;
import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.business.ServerException;
import com.garvifen.framework.lib.network.ServiceFactory;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.fund.FundApi;
import com.garvifen.mobile.fund.contract.FundPreviewContract;
import com.garvifen.mobile.fund.datamodel.DMfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMfundBuyPreview;
import com.garvifen.mobile.fund.datamodel.DMfundBuySubmit;
import com.garvifen.mobile.fund.datamodel.DMtradingDetailData;
import com.garvifen.mobile.fund.navigation.RsaRequestBuilder;
import com.garvifen.mobile.fund.viewmodel.VMfundPreview;
import com.garvifen.mobile.util.ApiDomain;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class FundBuyPresenter extends FundPreviewContract.FundPreviewPresenter {

    /**
     * Created once in the constructor; every request in this presenter goes through it.
     */
    private FundApi fundService;

    /**
     * Codes set on the ServerException raised at each failing step of the submit chain: a missing
     * public key, a missing apply id, a missing or failed trade detail, and a pay failure that
     * comes with a description. FundRedeemPresenter raises the same codes, so changing a value
     * changes both flows.
     */
    public static final int ERROR_PUBLIC_KEY = 1001;
    public static final int ERROR_APPLY_ID = 1002;
    public static final int ERROR_TRADE_DETAIL = 1003;
    public static final int ERROR_PAY_FAILURE = 1004;

    public FundBuyPresenter() {
        fundService = ServiceFactory.createService(ApiDomain.H5, FundApi.class);
    }

    public void loadPreview(final String code) {
        subscribe(fundService.getBuyPreview(code), new NetSubscriber<DMfundBuyPreview>(getView(), true) {
            @Override
            public void onNext(DMfundBuyPreview buyPreview) {
                showPreview(buyPreview);
            }

            public void showPreview(DMfundBuyPreview buyPreview) {
                // Skips the update when no view is attached or the reply body is null, so
                // toPreviewViewModel never receives null.
                if (getView() == null || buyPreview == null) {
                    return;
                }
                getView().showContent(toPreviewViewModel(buyPreview));
            }

            @Override
            protected void onServerError(ServerException e) {
                // Runs the base handling first, then shows the server message in place of the
                // content.
                super.onServerError(e);
                if (getView() == null || e == null) {
                    return;
                }
                getView().showContentError(e.getMessage());
            }

        });
    }

    /**
     * Copies the top-level preview fields unconditionally. Fields read from the nested fund are
     * set only when the fund is present, and cards only when non-null, so missing parts leave the
     * view model's defaults in place.
     */
    private VMfundPreview toPreviewViewModel(DMfundBuyPreview buyPreview) {
        VMfundPreview vmFundPreview = new VMfundPreview();
        vmFundPreview.setTopTips(buyPreview.getTopTips());
        vmFundPreview.setMinFuLiInvestAmount(buyPreview.getMinFuLiInvestAmount());
        vmFundPreview.setSupportFuLi(buyPreview.getSupportFuLi());
        vmFundPreview.setActivityUrl(buyPreview.getActivityUrl());
        vmFundPreview.setFuLiTips(buyPreview.getFuLiTips());
        vmFundPreview.setBuyStrategyFund(buyPreview.getBuyStrategyFund());
        vmFundPreview.setStrategyFund(buyPreview.getStrategyFund());
        vmFundPreview.setUseCashOk(buyPreview.getUseCashOk());
        vmFundPreview.setOpenCashAccount(buyPreview.getOpenCashAccount());
        vmFundPreview.setCash(buyPreview.getCash());
        if (buyPreview.getFund() != null) {
            vmFundPreview.setFundTitle(buyPreview.getFund().getName());
            // The net value is shown with four decimals through the shared formatter, and the date
            // value is passed to Date as milliseconds since the epoch before formatting.
            vmFundPreview.setNetValue(Formatter.getFourDecimalFormat().format(buyPreview.getFund().getNetValue()));
            vmFundPreview.setNetValueDate(Formatter.formatDateMinute(new Date(buyPreview.getFund().getNetValueDate())));
            vmFundPreview.setMinAmount(buyPreview.getFund().getMinAmount());
            vmFundPreview.setMaxAmount(buyPreview.getFund().getMaxAmount());
            vmFundPreview.setStatus(buyPreview.getFund().getStatus());
            vmFundPreview.setDiscount(buyPreview.getFund().getDiscount());
            // A positive rate is rounded half-up and given a percent sign. Zero or a negative rate
            // shows the fixed text "0.00%"; for example, a buy rate of 0.0 takes the else branch.
            if (buyPreview.getFund().getBuyRate() > 0.0) {
                vmFundPreview.setBuyRate(Formatter.formatHalfUp(buyPreview.getFund().getBuyRate()) + "%");
            } else {
                vmFundPreview.setBuyRate("0.00%");
            }
            vmFundPreview.setCode(buyPreview.getFund().getCode());
            vmFundPreview.setConfirmDate(buyPreview.getFund().getConfirmDate());
            // Read from the preview itself, not the fund, yet copied only when a fund is present.
            vmFundPreview.setIsMaxBanksNum(buyPreview.isMaxBanksNum());
        }
        if (buyPreview.getCards() != null) {
            vmFundPreview.setCards(buyPreview.getCards());
        }
        return vmFundPreview;
    }

    // Fetches the public key, submits the encrypted order, then loads the resulting trade detail.
    public void submitBuy(final String code, final String tradePwd, final String amount, final String tradeAccount, final String prizeId,
                          final String way, final String tradeType) {
        // The steps run strictly in order: key, submit, apply id check, trade detail. An exception
        // thrown in any map step ends the chain with that error instead of reaching onNext.
        subscribeWithOperator(
                fundService.getPublicKey()
                        .compose(RxTransformers.<DMRpublicKeyH5>handleErrors())
                        .map(new Func1<DMRpublicKeyH5, JSONObject>() {
                            @Override
                            public JSONObject call(DMRpublicKeyH5 key) {
                                // Without a non-empty key nothing can be encrypted, so the chain
                                // stops here with ERROR_PUBLIC_KEY before any order is sent.
                                if (key == null || TextUtils.isEmpty(key.getOrignalPublicKey())) {
                                    throw new ServerException(ERROR_PUBLIC_KEY, "", "");
                                }
                                // Amount, account, password and prize id go into the encrypted
                                // payload. Code and way are added afterwards as extra parameters,
                                // outside the encrypt call.
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("amount", amount);
                                params.put("tradeAccount", tradeAccount);
                                params.put("tradePwd", tradePwd);
                                params.put("prizeId", prizeId);
                                RsaRequestBuilder rsaBuilder = new RsaRequestBuilder();
                                JSONObject obj = rsaBuilder.encrypt(key.getOrignalPublicKey(), params);
                                return rsaBuilder.putExtraParam("code", code).putExtraParam("way", way).appendExtraParams(obj);
                            }
                        }).flatMap(new Func1<JSONObject, Observable<DMfundBuySubmit>>() {
                    @Override
                    public Observable<DMfundBuySubmit> call(JSONObject jsonObject) {
                        // unwrapResponse turns the submit reply into its DMfundBuySubmit body
                        // before the apply id check.
                        return fundService.buySubmit(jsonObject).compose(RxTransformers.<DMfundBuySubmit>unwrapResponse());
                    }
                }).map(new Func1<DMfundBuySubmit, String[]>() {
                    @Override
                    public String[] call(DMfundBuySubmit dMfundBuySubmit) {
                        // Passes the apply id on with the caller's tradeType as a two-item array.
                        // The next step reads the apply id at index 0 and the type at index 1.
                        if (dMfundBuySubmit == null || TextUtils.isEmpty(dMfundBuySubmit.getApplyId())) {
                            throw new ServerException(ERROR_APPLY_ID, "", "");
                        }
                        return new String[]{dMfundBuySubmit.getApplyId(), tradeType};
                    }
                }).flatMap(new Func1<String[], Observable<ApiResponse<DMtradingDetailData>>>() {
                    @Override
                    public Observable<ApiResponse<DMtradingDetailData>> call(String[] strings) {
                        // The trade-detail response is held for 3 seconds before it moves on. It
                        // is still wrapped in ApiResponse here and is unwrapped by the operator
                        // passed as the last argument to subscribeWithOperator.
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
                // A null detail or a pay failure is turned into a ServerException. A failure with
                // a description carries that text as ERROR_PAY_FAILURE; one without falls back to
                // ERROR_TRADE_DETAIL.
                if (data == null) {
                    throw new ServerException(ERROR_TRADE_DETAIL, "", "");
                }
                if (data.isPayFailure()) {
                    if (!TextUtils.isEmpty(data.getPayFailureDesc())) {
                        throw new ServerException(ERROR_PAY_FAILURE, "", data.getPayFailureDesc());
                    }
                    throw new ServerException(ERROR_TRADE_DETAIL, "", "");
                }
                getView().goToTradingDetail(data);
            }

            @Override
            protected void onServerError(final ServerException e) {
                // Unlike the other handlers here, it does not call super.onServerError, leaving
                // all error display to the view's handleError.
                if (getView() == null) {
                    return;
                }
                getView().handleError(e);
            }

        }, RxTransformers.<DMtradingDetailData>unwrapResponse());
    }

    public void loadAccountInfo() {
        // This request has no error code of its own. On failure the base handling runs and the
        // exception is handed to the view.
        subscribe(fundService.addBankAccount(), new NetSubscriber<DMfundAccountInfo>(getView(), true, false) {
            @Override
            public void onNext(DMfundAccountInfo accountInfo) {
                showAccountInfo(accountInfo);
            }

            public void showAccountInfo(DMfundAccountInfo accountInfo) {
                if (getView() != null) {
                    getView().getAddBankUserInfo(accountInfo);
                }
            }

            @Override
            protected void onServerError(ServerException e) {
                super.onServerError(e);
                if (getView() != null) {
                    getView().getAddBankUserInfoFailed(e);
                }
            }
        });
    }
}
