/*
 * Loads a fund's detail and trading detail through FundManager and hands the results to
 * ViewModelResponseListener callbacks, and guards a button behind login. Fund detail is converted
 * into a VMfundDetail before delivery, while trading detail is passed on as the raw data model.
 * guardLogin checks ClientInfo for a token and opens the Login_ screen when there is none.
 */
package com.garvifen.mobile.fund.manager;

import android.content.Intent;
import android.view.View;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRfundDetail;
import com.garvifen.mobile.fund.datamodel.DMRtradingDetail;
import com.garvifen.mobile.fund.viewmodel.VMfundDetail;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.util.ClientInfo;

/**
 * 基金详情
 */
public class FundDetailManager extends Manager {

	private static final String TAG = "FundDetailManager";

	/**
	 * 获取基金详情
	 * @param code 基金代码
	 * @param listener 回调
	 */
	public void loadFundDetail(String code, final ViewModelResponseListener<VMfundDetail> listener) {
		// The listener is passed first and the fund code after it; the anonymous listener casts
		// whatever model arrives to DMRfundDetail.
		FundManager.getInstance().getFundDetail(new AopResponseListener() {
			public void onSuccess(IDataModel dataModel, boolean errorDetected) {
				handleSuccess((DMRfundDetail) dataModel, errorDetected);
			}

			public void handleSuccess(final DMRfundDetail dataModel, boolean errorDetected){
				// The base handler runs before the caller's listener here, which is the reverse of
				// the order in loadTradingDetail.
				super.onSuccess(dataModel, errorDetected);
				// The caller always receives true as the change flag, whatever errorDetected was.
				listener.onSuccess(toViewModel(dataModel),true);
			}

			@Override
			public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
				// The caller receives the value returned by the base failure handler rather than
				// the original error object.
				listener.onFailure(super.onFailure(error));
				return super.onFailure(error);
			}
		}, code);
	}

	/**
	 * 获取基金交易详情
	 * @param code 基金code
	 * @param status 基金状态
	 * @param listener 回调
     */
	public static void loadTradingDetail(String code, String status, final ViewModelResponseListener<DMRtradingDetail> listener) {
		// Static, so it reads no instance state; code and status are passed after the listener.
		FundManager.getInstance().getFundTradingDetail(new AopResponseListener() {
			public void onSuccess(IDataModel dataModel, boolean errorDetected) {
				handleSuccess((DMRtradingDetail) dataModel, errorDetected);
			}

			public void handleSuccess(final DMRtradingDetail dataModel, boolean errorDetected){
				// The caller gets the DMRtradingDetail unchanged and is notified before the base
				// success handler runs.
				listener.onSuccess(dataModel,true);
				super.onSuccess(dataModel, errorDetected);
			}

			@Override
			public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
				// Unlike loadFundDetail, this forwards the original error object and not the base
				// handler's return value.
				listener.onFailure(error);
				return super.onFailure(error);
			}
		},code,status);
	}

	/**
	 * 将DMRfundDetail 转化为 VMfundDetail
	 * @param dmRfundDetail 基金详情数据
	 * @return VMfundDetail
	 */
	private VMfundDetail toViewModel(DMRfundDetail dmRfundDetail){
		// Always returns a non-null view model; when the response or its data is null, every field
		// keeps the VMfundDetail defaults.
		VMfundDetail vmFundDetail = new VMfundDetail();
		if(null!= dmRfundDetail && null!= dmRfundDetail.getData()){
			vmFundDetail.setName(dmRfundDetail.getData().getName());
			vmFundDetail.setCode(dmRfundDetail.getData().getCode());
			vmFundDetail.setIsMoney(dmRfundDetail.getData().getIsMoney());
			vmFundDetail.setNetValue(dmRfundDetail.getData().getNetValue());
			vmFundDetail.setDailyIncrease(dmRfundDetail.getData().getDailyIncrease());
			vmFundDetail.setEarningPer10000(dmRfundDetail.getData().getEarningPer10000());
			vmFundDetail.setRateOf7days(dmRfundDetail.getData().getRateOf7days());
			vmFundDetail.setStatus(dmRfundDetail.getData().getStatus());
            vmFundDetail.setCategory(dmRfundDetail.getData().getCategory());
            vmFundDetail.setRiskLevel(dmRfundDetail.getData().getRiskLevel());
            vmFundDetail.setChargeMethod(dmRfundDetail.getData().getChargeMethod());
            vmFundDetail.setMinAmount(dmRfundDetail.getData().getMinAmount());
            vmFundDetail.setRedemptionDays(dmRfundDetail.getData().getRedemptionDays());
            vmFundDetail.setMinRedemptionAmount(dmRfundDetail.getData().getMinRedemptionAmount());
            vmFundDetail.setBuyRate(dmRfundDetail.getData().getBuyRate());
            vmFundDetail.setManager(dmRfundDetail.getData().getManager());
            vmFundDetail.setCompany(dmRfundDetail.getData().getCompany());
			vmFundDetail.setNetValue(dmRfundDetail.getData().getNetValue());
			vmFundDetail.setNetValueDate(dmRfundDetail.getData().getNetValueDate());
			vmFundDetail.setListBuyRate(dmRfundDetail.getData().getListBuyRate());
			vmFundDetail.setMonthIncrease(dmRfundDetail.getData().getMonthIncrease());
			vmFundDetail.setTradeStatus(dmRfundDetail.getData().getTradeStatus());
			// A missing planOk flag is turned into false, so the view model never receives null
			// for it.
			if (null != dmRfundDetail.getData().getPlanOk()) {
				vmFundDetail.setPlanOk(dmRfundDetail.getData().getPlanOk());
			} else {
				vmFundDetail.setPlanOk(false);
			}
			vmFundDetail.setActivityType(dmRfundDetail.getData().getActivityType());
			vmFundDetail.setTotalPoint(dmRfundDetail.getData().getTotalPoint());
			vmFundDetail.setRanking(dmRfundDetail.getData().getRanking());
		}
		return vmFundDetail;
	}

	public void guardLogin(final Base base, View btn, String target) {
		// The button is disabled first and is re-enabled only in the no-token branch after the
		// login screen starts, so with a token present it stays disabled when the method returns.
		btn.setEnabled(false);
		if (!ClientInfo.getInstance().hasToken()) {
			Intent intent = new Intent(base, Login_.class);
			intent.putExtra("from",19);
			base.startActivity(intent);
			btn.setEnabled(true);
		}
	}

}
