/*
 * Fetches paged account history (fund trades, fund cash records, asset flow, insurance trades,
 * policies, annuities, current-product earnings and transfers, current income and purchases) and
 * delivers it to UI listeners. Each public loader wraps the caller's listener in an anonymous
 * AopResponseListener and sends its request through the FundManager singleton, either with a
 * request param built here or through a FundManager helper. On success the wrapper casts the
 * generic model to its data-model type and lets the base listener's onSuccess run. It then either
 * converts the model into a view model with one of the private convert methods or passes the model
 * through unchanged. Failures go through the base onFailure, and its result is what the caller's
 * listener receives. The public static strings hold trade and record type codes, some single and
 * some joined with '.' into one group string.
 */
package com.garvifen.mobile.center.request2;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest.HostType;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMAssetFlowItem;
import com.garvifen.mobile.center.datamodel.DMFundFlowItem;
import com.garvifen.mobile.center.datamodel.DMInsuranceTradeItem;
import com.garvifen.mobile.center.datamodel.DMPolicy;
import com.garvifen.mobile.center.datamodel.DMRAnnuity;
import com.garvifen.mobile.center.datamodel.DMRAssetCurrentBuy;
import com.garvifen.mobile.center.datamodel.DMRAssetCurrentIncome;
import com.garvifen.mobile.center.datamodel.DMRAssetFlow;
import com.garvifen.mobile.center.datamodel.DMRFundFlow;
import com.garvifen.mobile.center.datamodel.DMRInsuranceTrade;
import com.garvifen.mobile.center.datamodel.DMRfundCashFlow;
import com.garvifen.mobile.center.datamodel.DMfundCashFlow;
import com.garvifen.mobile.center.request.RPAssetAnnuity;
import com.garvifen.mobile.center.request.RPAssetFlow;
import com.garvifen.mobile.center.request.RPAssetInsuTradeEarning;
import com.garvifen.mobile.center.request.RPAssetInsuTradeInvest;
import com.garvifen.mobile.center.request.RPAssetInsuTradeRedeem;
import com.garvifen.mobile.center.request.RPAssetPolicy;
import com.garvifen.mobile.center.viewmodel.VMAssetFlowItem;
import com.garvifen.mobile.center.viewmodel.VMFundItem;
import com.garvifen.mobile.center.viewmodel.VMInsuranceTradeItem;
import com.garvifen.mobile.center.viewmodel.VMRAssetFlow;
import com.garvifen.mobile.center.viewmodel.VMRFundFlow;
import com.garvifen.mobile.center.viewmodel.VMRInsuranceTrade;
import com.garvifen.mobile.center.viewmodel.VMRfundCashFlow;
import com.garvifen.mobile.center.viewmodel.VMfundCashItem;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.inscurrent.datamodel.DMInscurrentEarningItem;
import com.garvifen.mobile.inscurrent.datamodel.DMInscurrentTrasferItem;
import com.garvifen.mobile.inscurrent.datamodel.DMRInscurrentEarning;
import com.garvifen.mobile.inscurrent.datamodel.DMRInscurrentTransfer;
import com.garvifen.mobile.inscurrent.viewmodel.VMInscurrentEarningItem;
import com.garvifen.mobile.inscurrent.viewmodel.VMInscurrentTrasferItem;
import com.garvifen.mobile.inscurrent.viewmodel.VMRInscurrentEarning;
import com.garvifen.mobile.inscurrent.viewmodel.VMRInscurrentTransfer;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AssetFlowManager extends Manager {

    public static final String INVEST_TYPE = "INVEST";

    /**
     * Related type codes are joined with a '.' separator into one string; this one evaluates to
     * INVEST_REPAY.INVEST_PRE_REPAY.DISBURSE.FEE_LOAN_PENALTY_INVEST.
     */
    public static final String INVEST_REPAY_TYPES = "INVEST_REPAY" + "." + "INVEST_PRE_REPAY" + "." + "DISBURSE" + "." + "FEE_LOAN_PENALTY_INVEST";

    public static final String CREDIT_ASSIGN_TYPES = "CREDIT_ASSIGN" + "." + "FEE_CREDIT_ASSIGN";

    /**
     * Numeric transfer statuses, 1 and 2, kept beside the string type codes.
     */
    public static final int STATUS_APPLIED = 1;

    public static final int STATUS_TRANSFERRED = 2;

    public static final String FUND_CANCEL_TYPE = "TYPE_FUND_CANCEL";

    public static String DEPOSIT_TYPES = "DEPOSIT" + "." + "FEE_DEPOSIT";

    public static String WITHDRAW_TYPES = "WITHDRAW" + "." + "FEE_WITHDRAW";

    /**
     * The reward group joins thirteen codes with '.', mixing coupon, invite and return codes with
     * TRANSFER and WITHDRAW_REFUND.
     */
    public static String REWARD_TYPES = "REWARD_COUPON_NEW_REGISTER" + "." +
            "COUPON_REBATE" + "." +
            "REWARD_INVITE" + "." +
            "REWARD_INVEST" + "." +
            "TRANSFER" + "." +
            "INVEST_RETURN" + "." +
            "FLOAT_RATE_RETURN" + "." +
            "COUPON_INTEREST" + "." +
            "NEWUSER_INVEST_RETURN" + "." +
            "WITHDRAW_REFUND" + "." +
            "COUPON_CASH" + "." +
            "EXPERIENCE_INTEREST_RETURN" + "." +
            "OTHER_COUPON_RETURN";

    /**
     * This field and the next two hold the same strings as INVEST_TYPE, INVEST_REPAY_TYPES and
     * CREDIT_ASSIGN_TYPES, but they are not final.
     */
    public static String INVEST_FLOW_TYPE = "INVEST";

    public static String INVEST_REPAY_FLOW_TYPES = "INVEST_REPAY" + "." + "INVEST_PRE_REPAY" + "." + "DISBURSE" + "." + "FEE_LOAN_PENALTY_INVEST";

    public static String CREDIT_ASSIGN_FLOW_TYPES = "CREDIT_ASSIGN" + "." + "FEE_CREDIT_ASSIGN";

    /**
     * From here the constants are single fund trading type codes, one value each rather than a
     * dot-joined group.
     */
    public static String BUYIN_TYPE = "BUYIN";

    public static String REDEEM_TYPE = "REDEEM";

    public static String DIVIDEND_TYPE = "DIVIDEND";

    public static String CASH_BONUS_TYPE = "CASH_BONUS";

    public static String BONUS_REINVEST_TYPE = "BONUS_REINVEST";

    public static String CONVERT_TYPE = "CONVERT";

    public static String BUY_PLAN_TYPE = "BUY_PLAN";

    public static String CASH_BUY_TYPE = "CASH_BUY";

    public static String CASH_REDEEM_TYPE = "CASH_REDEEM";

    public static String CONVERT_IN_TYPE = "CONVERT_IN";

    public static String CONVERT_OUT_TYPE = "CONVERT_OUT";


    public static String PURCHASE_TYPE = "PURCHASE";

    public static String SUBSCRIBE_TYPE = "SUBSCRIBE";

    public static String FORCE_REDEEM_TYPE = "FORCE_REDEEM";

    public static String LIQUIDATION_REDEEM_TYPE = "LIQUIDATION_REDEEM";

    public static String TERMINATE_REDEEM_TYPE = "TERMINATE_REDEEM";

    public static String MODIFY_DIVIDEND_TYPE = "MODIFY_DIVIDEND";

    /**
     * Fund flow goes through FundManager.getFundFlow with the given type and paging, and
     * errorDetected is forwarded as received.
     */
    public void loadFundFlow(final ViewModelResponseListener<VMRFundFlow> listener, final String type, PagingParams paging) {
        // The wrapper adapts the request layer's untyped callback; onSuccess casts to DMRFundFlow,
        // so a response of any other model type would throw ClassCastException at that cast.
        AopResponseListener listener2 = new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel response, boolean errorDetected) {
                handleSuccess((DMRFundFlow) response, errorDetected);
            }

            public void handleSuccess(DMRFundFlow response, boolean errorDetected) {
                // The base listener's onSuccess runs first, before conversion, so its handling is
                // done even if convertFundFlow throws.
                super.onSuccess(response, errorDetected);
                VMRFundFlow vm = convertFundFlow(response);
                listener.onSuccess(vm, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel object) {
                // The caller's onFailure receives the object returned by the base onFailure, and a
                // base onFailure result is also returned to the request layer.
                super.onFailure(super.onFailure(object));
                listener.onFailure(super.onFailure(object));
                return super.onFailure(object);
            }
        };

        // No request param is built here; FundManager.loadFundFlowRecords receives the wrapper,
        // the type and the paging directly.
        FundManager.getInstance().loadFundFlowRecords(listener2, type, paging);
    }


    public void loadFundCashFlow(final ViewModelResponseListener<VMRfundCashFlow> listener, PagingParams paging) {
        // The request is assembled from an API string resource here instead of a dedicated
        // request-param class, and it is the only loader in this class that sets an API version
        // and host type explicitly.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_fund_cash_record);
        param.setApiVersion("v2");
        // The DMRfundCashFlow cast in onSuccess below matches the data-model class registered
        // here.
        param.setDataModelClass(DMRfundCashFlow.class);
        param.ext(user());
        param.setHostType(HostType.h5);
        // The size key is set on the caller's own PagingParams object, so that object keeps the
        // "size" key after the call; it is set before the paging is attached and the param is
        // built.
        paging.setSizeKey("size");
        param.setPageLoadParam(paging);
        // build() comes after every setting above and before the param is handed to sendRequest.
        param.build();
        AopResponseListener listener2 = new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel response, boolean errorDetected) {
                handleSuccess((DMRfundCashFlow) response, errorDetected);
            }

            public void handleSuccess(DMRfundCashFlow response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                VMRfundCashFlow vm = convertFundCashFlow(response);
                listener.onSuccess(vm, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel object) {
                listener.onFailure(super.onFailure(object));
                return super.onFailure(object);
            }
        };
        FundManager.getInstance().sendRequest(param, listener2);
    }

    public void loadAssetFlow(final ViewModelResponseListener<VMRAssetFlow> listener, String type, PagingParams paging) {
        // The asset-flow request takes the context and paging; the user data from user() and the
        // caller's type are then attached before sending.
        RPAssetFlow param = new RPAssetFlow(mContext, paging);
        param.ext(user());
        param.add("type", type);
        AopResponseListener listener2 = new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel response, boolean errorDetected) {
                handleSuccess((DMRAssetFlow) response, errorDetected);
            }

            public void handleSuccess(DMRAssetFlow response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                VMRAssetFlow vm = convertAssetFlow(response);
                // The caller always gets true, whatever errorDetected the request layer reported.
                // loadFundFlow and loadFundCashFlow are the only loaders here that pass the real
                // flag through.
                listener.onSuccess(vm, true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel object) {
                super.onFailure(super.onFailure(object));
                listener.onFailure(super.onFailure(object));
                return super.onFailure(object);
            }
        };

        // The wrapper, not the caller's listener, is registered with the request, so the cast and
        // conversion always run before the caller is notified.
        FundManager.getInstance().sendRequest(param, listener2);
    }

    /**
     * Invest, earning and redeem trades share the same wrapper shape and convertInsuranceTrade;
     * only the request-param class differs between them.
     */
    public void loadInsuranceInvestTrades(final ViewModelResponseListener<VMRInsuranceTrade> listener, final PagingParams paging) {
        RPAssetInsuTradeInvest param = new RPAssetInsuTradeInvest(mContext, paging);
        param.ext(user());
        AopResponseListener listener2 = new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel response, boolean errorDetected) {
                handleSuccess((DMRInsuranceTrade) response, errorDetected);
            }

            public void handleSuccess(DMRInsuranceTrade response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                VMRInsuranceTrade vm = convertInsuranceTrade(response);
                // errorDetected is replaced with true, as in every insurance-trade loader.
                listener.onSuccess(vm, true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel object) {
                super.onFailure(super.onFailure(object));
                listener.onFailure(super.onFailure(object));
                return super.onFailure(object);
            }
        };
        FundManager.getInstance().sendRequest(param, listener2);
    }

    public void loadInsuranceEarningTrades(final ViewModelResponseListener<VMRInsuranceTrade> listener, final PagingParams paging) {
        // Same flow as loadInsuranceInvestTrades, with RPAssetInsuTradeEarning selecting the
        // earning records.
        RPAssetInsuTradeEarning param = new RPAssetInsuTradeEarning(mContext, paging);
        param.ext(user());
        AopResponseListener listener2 = new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel response, boolean errorDetected) {
                handleSuccess((DMRInsuranceTrade) response, errorDetected);
            }

            public void handleSuccess(DMRInsuranceTrade response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                VMRInsuranceTrade vm = convertInsuranceTrade(response);
                listener.onSuccess(vm, true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel object) {
                super.onFailure(super.onFailure(object));
                listener.onFailure(super.onFailure(object));
                return super.onFailure(object);
            }
        };
        FundManager.getInstance().sendRequest(param, listener2);
    }


    /**
     * The DMPolicy response reaches the caller unconverted, with errorDetected forced to true.
     */
    public void loadPolicies(final AopResponseListener<DMPolicy> listener, final PagingParams paging) {
        RPAssetPolicy param = new RPAssetPolicy(mContext, paging);
        param.ext(user());
        AopResponseListener listener2 = new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel response, boolean errorDetected) {
                handleSuccess((DMPolicy) response, errorDetected);
            }

            public void handleSuccess(DMPolicy response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                listener.onSuccess(response, true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel object) {
                super.onFailure(super.onFailure(object));
                listener.onFailure(super.onFailure(object));
                return super.onFailure(object);
            }

        };
        FundManager.getInstance().sendRequest(param, listener2);
    }

    /**
     * Annuities are passed to the caller as the raw data model, with no conversion, and always
     * with errorDetected true.
     */
    public void loadAnnuities(final AopResponseListener<DMRAnnuity> listener, PagingParams paging) {
        RPAssetAnnuity param = new RPAssetAnnuity(mContext, paging);
        param.ext(user());
        AopResponseListener listener2 = new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel response, boolean errorDetected) {
                handleSuccess((DMRAnnuity) response, errorDetected);
            }

            public void handleSuccess(DMRAnnuity response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                listener.onSuccess(response, true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel object) {
                super.onFailure(super.onFailure(object));
                listener.onFailure(super.onFailure(object));
                return super.onFailure(object);
            }
        };
        FundManager.getInstance().sendRequest(param, listener2);
    }


    public void loadInsuranceRedeemTrades(final ViewModelResponseListener<VMRInsuranceTrade> listener, final PagingParams paging) {
        // Same flow as loadInsuranceInvestTrades, with RPAssetInsuTradeRedeem selecting the redeem
        // records.
        RPAssetInsuTradeRedeem param = new RPAssetInsuTradeRedeem(mContext, paging);
        param.ext(user());
        AopResponseListener listener2 = new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel response, boolean errorDetected) {
                handleSuccess((DMRInsuranceTrade) response, errorDetected);
            }

            public void handleSuccess(DMRInsuranceTrade response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                VMRInsuranceTrade vm = convertInsuranceTrade(response);
                listener.onSuccess(vm, true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel object) {
                super.onFailure(super.onFailure(object));
                listener.onFailure(super.onFailure(object));
                return super.onFailure(object);
            }
        };
        FundManager.getInstance().sendRequest(param, listener2);
    }

    /**
     * No request param is built; FundManager.getCurrentEarningsPage receives the wrapper and the
     * paging.
     */
    public void loadInscurrentEarnings(final ViewModelResponseListener<VMRInscurrentEarning> listener, PagingParams paging) {
        AopResponseListener listener2 = new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel response, boolean errorDetected) {
                handleSuccess((DMRInscurrentEarning) response, errorDetected);
            }

            public void handleSuccess(DMRInscurrentEarning response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                VMRInscurrentEarning vm = convertInscurrentEarning(response);
                listener.onSuccess(vm, true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel object) {
                listener.onFailure(super.onFailure(object));
                return super.onFailure(object);
            }
        };
        FundManager.getInstance().getCurrentEarningsPage(listener2,paging);
    }

    /**
     * A null response or null data yields an empty view model with no total size set; otherwise
     * each result item is copied field by field without formatting, in result order, and the total
     * comes from the data's totalSize.
     */
    private VMRInscurrentEarning convertInscurrentEarning(DMRInscurrentEarning response) {
        VMRInscurrentEarning result = new VMRInscurrentEarning();
        if (response != null && response.getData() != null) {
            for (DMInscurrentEarningItem item : response.getData().getResults()) {
                VMInscurrentEarningItem vitem = new VMInscurrentEarningItem();
                vitem.setDealTime(item.getDealTime());
                vitem.setHoldAmount(item.getHoldAmount());
                vitem.setName(item.getName());
                vitem.setInterest(item.getInterest());
                result.getItems().add(vitem);
            }
            result.setTotalSize(response.getData().getTotalSize());
        }
        return result;
    }

    /**
     * The type string is forwarded with the paging to FundManager.loadCurrentDetails; nothing here
     * checks or changes it.
     */
    public void loadInscurrentTransfers(final ViewModelResponseListener<VMRInscurrentTransfer> listener, String type, PagingParams paging) {
        AopResponseListener listener2 = new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel response, boolean errorDetected) {
                handleSuccess((DMRInscurrentTransfer) response, errorDetected);
            }

            public void handleSuccess(DMRInscurrentTransfer response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                VMRInscurrentTransfer vm = convertInscurrentTransfer(response);
                listener.onSuccess(vm, true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel object) {
                listener.onFailure(super.onFailure(object));
                return super.onFailure(object);
            }
        };
        FundManager.getInstance().loadCurrentDetails(listener2,type,paging);
    }

    /**
     * Builds one view item per transfer in result order and sets the total only when data is
     * present; a null response or data gives an empty result.
     */
    private VMRInscurrentTransfer convertInscurrentTransfer(DMRInscurrentTransfer response) {
        VMRInscurrentTransfer result = new VMRInscurrentTransfer();
        if (response != null && response.getData() != null) {
            for (DMInscurrentTrasferItem item : response.getData().getResults()) {
                VMInscurrentTrasferItem vitem = new VMInscurrentTrasferItem();
                vitem.setName(item.getName());
                // dealTime is a nullable value read as milliseconds since the epoch; null becomes
                // an empty string instead of a GMT+8 date-time string.
                if (item.getDealTime() != null) {
                    vitem.setDealTime(Formatter.formatDateTimeGmt8(new Date(item.getDealTime())));
                } else {
                    vitem.setDealTime("");
                }
                vitem.setDealAmount(item.getDealAmount());
                vitem.setCardNoAbbr(item.getCardNoAbbr());
                vitem.setStatus(convertStatus(item.getStatus()));
                vitem.setStatusLabel(item.getStatusLabel());
                result.getItems().add(vitem);
            }
            result.setTotalSize(response.getData().getTotalSize());
        }
        return result;
    }

    // The status is passed through unchanged.
    private String convertStatus(String status) {
        return status;
    }

    /**
     * Converts every insurance trade item into display strings; invest, earning and redeem loaders
     * all share this conversion.
     */
    private VMRInsuranceTrade convertInsuranceTrade(DMRInsuranceTrade response) {
        VMRInsuranceTrade result = new VMRInsuranceTrade();
        // The list is attached after the loop, so a null response or null data still yields an
        // empty, non-null results list, with no total size set.
        List<VMInsuranceTradeItem> vList = new ArrayList<VMInsuranceTradeItem>();
        if (response != null && response.getData() != null) {
            for (DMInsuranceTradeItem item : response.getData().getResults()) {
                VMInsuranceTradeItem vitem = new VMInsuranceTradeItem();
                vitem.setFengInsName(item.getFengInsName());
                // Each numeric amount (interest, redeem amount, counter fee, principal) is turned
                // into a string by appending an empty string and then passed to
                // Formatter.formatTwoDecimalsString.
                vitem.setInterest(Formatter.formatTwoDecimalsString(item.getInterest() + ""));
                // createDate is read as epoch milliseconds and formatted as a GMT+8 date-time
                // string.
                vitem.setCreateDate(Formatter.formatDateTimeGmt8(new Date(item.getCreateDate())));
                vitem.setInsType(item.getInsType());
                // The numeric status becomes its decimal string before going through
                // convertStatus.
                vitem.setStatus(convertStatus(String.valueOf(item.getStatus())));
                vitem.setAmountRedeem(Formatter.formatTwoDecimalsString(item.getAmountRedeem() + ""));
                vitem.setFeeCounter(Formatter.formatTwoDecimalsString(item.getFeeCounter() + ""));
                vitem.setPrincipal(Formatter.formatTwoDecimalsString(item.getPrincipal() + ""));
                vList.add(vitem);
            }
            result.setTotalSize(response.getData().getTotalSize());
        }
        result.setResults(vList);
        return result;
    }

    private String getTransferStatusLabel(int status) {
        String result = "";
        if (1 == status) {
            result = mContext.getString(R.string.asset_tranfer_yishenqing);
        } else if (2 == status) {
            result = mContext.getString(R.string.asset_transfer_yizhuanchu);
        } else {
            result = mContext.getString(R.string.asset_tranfer_yishenqing);
        }
        return result;
    }

    /**
     * Each row's name comes from its nested record type, and the total is read from the data's
     * getTotal(), whereas the other converters read a totalSize field.
     */
    private VMRAssetFlow convertAssetFlow(DMRAssetFlow response) {
        VMRAssetFlow result = new VMRAssetFlow();
        List<VMAssetFlowItem> vList = new ArrayList<VMAssetFlowItem>();
        result.setResults(vList);
        if (response != null && response.getData() != null) {
            for (DMAssetFlowItem item : response.getData().getResults()) {
                VMAssetFlowItem vitem = new VMAssetFlowItem();

                vitem.setRecordName(item.getRecordType().getName());
                // The amount's string form is passed to Formatter.formatTwoDecimalsString, and
                // timeRecorded below is read as epoch milliseconds and formatted for GMT+8.
                vitem.setAmount(Formatter.formatTwoDecimalsString(item.getAmount() + ""));
                vitem.setTimeRecorded(Formatter.formatDateTimeGmt8(new Date(item.getTimeRecorded())));
                vitem.setHint(item.getHint());
                vitem.setOperation(item.getOperation());
                vList.add(vitem);
            }
            result.setTotalSize(response.getData().getTotal());
        }
        return result;
    }

    /**
     * Here the data is the item list itself and the total size is read from the response, not from
     * a nested data object as in the other converters.
     */
    private VMRFundFlow convertFundFlow(DMRFundFlow response) {
        VMRFundFlow result = new VMRFundFlow();
        List<VMFundItem> vList = new ArrayList<VMFundItem>();
        result.setFunds(vList);
        if (response.getData() != null) {
            for (DMFundFlowItem item : response.getData()) {
                VMFundItem vitem = new VMFundItem();
                vitem.setName(item.getName());
                // A null amount or share shows as --; otherwise the value's string form goes
                // through Formatter.formatTwoDecimalsString and gets the suffix 元 for the amount
                // or 份 for the share.
                if (item.getAmount() == null) {
                    vitem.setAmount("--");
                } else {
                    vitem.setAmount(Formatter.formatTwoDecimalsString(item.getAmount() + "") + "元");
                }
                if (item.getShare() == null) {
                    vitem.setShare("--");
                } else {
                    vitem.setShare(Formatter.formatTwoDecimalsString(item.getShare() + "") + "份");
                }
                vitem.setDate(item.getDate());
                vitem.setStatusDecs(item.getTradingTypeDecs());
                vitem.setStatus(item.getStatusDecs());
                vitem.setApplyId(item.getApplyId());
                vitem.setTradingDetailType(item.getTradingDetailType());
                vitem.setTradingType(item.getTradingType());
                vitem.setDividendTypeDecs(item.getDividendTypeDecs());
                vitem.setDividendType(item.getDividendType());
                vList.add(vitem);
            }
            // The total size is set only when the data list is non-null; otherwise the result
            // keeps an empty funds list.
            result.setTotalSize(response.getTotalSize());
        }
        result.setFunds(vList);
        return result;
    }

    /**
     * Copies each cash-flow item unformatted, amount included, unlike convertFundFlow, which
     * formats amounts and shares.
     */
    private VMRfundCashFlow convertFundCashFlow(DMRfundCashFlow response) {
        VMRfundCashFlow result = new VMRfundCashFlow();
        List<VMfundCashItem> vList = new ArrayList<VMfundCashItem>();
        // An empty result keeps an empty list and no total size when the data is null.
        if (response.getData() != null) {
            for (DMfundCashFlow item : response.getData()) {
                VMfundCashItem vitem = new VMfundCashItem();
                vitem.setCashTradeType(item.getCashTradeType());
                vitem.setCashTradingTypeDecs(item.getCashTradingTypeDecs());
                vitem.setStatusDecs(item.getStatusDecs());
                vitem.setRemarks(item.getRemarks());
                vitem.setApplyId(item.getApplyId());
                vitem.setDate(item.getDate());
                vitem.setAmount(item.getAmount());
                vList.add(vitem);
            }
            result.setTotalSize(response.getTotalSize());
        }
        result.setFunds(vList);
        return result;
    }

    /**
     * Income is passed through as the raw data model, always with errorDetected true.
     */
    public void loadCurrentIncome(final AopResponseListener<DMRAssetCurrentIncome> listener, final PagingParams page) {
        AopResponseListener listener2 = new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel response, boolean errorDetected) {
                handleSuccess((DMRAssetCurrentIncome) response, errorDetected);
            }

            public void handleSuccess(DMRAssetCurrentIncome response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                listener.onSuccess(response, true);

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel object) {
                listener.onFailure(super.onFailure(object));
                return super.onFailure(object);
            }
        };
        // The wrapper and the paging go to FundManager.getCurrentIncome, which issues the request
        // for this loader.
        FundManager.getInstance().getCurrentIncome(listener2,page);
    }

    /**
     * Purchases are passed through as the raw data model, always with errorDetected true.
     */
    public void loadCurrentBuys(final AopResponseListener<DMRAssetCurrentBuy> listener, PagingParams page) {
        AopResponseListener listener2 = new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                handleSuccess((DMRAssetCurrentBuy) dataModel, errorDetected);
            }

            public void handleSuccess(DMRAssetCurrentBuy response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                listener.onSuccess(response, true);

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel object) {
                listener.onFailure(super.onFailure(object));
                return super.onFailure(object);
            }
        };
        // The wrapper and the paging go to FundManager.getCurrentBuy, which issues the request for
        // this loader.
        FundManager.getInstance().getCurrentBuy(listener2,page);
    }
}
