/*
 * Fetches the user's yesterday earnings through FundManager and hands the caller a view model
 * built from the response. The success callback unwraps the response and passes on a converted
 * view model only when both the response and its data are non-null. The failure callback forwards
 * the processed failure. toViewModel copies each earnings category, mostly both as given and into
 * a Double field, and for several categories also passes the category and the total to
 * convertPercent for its share.
 */
package com.garvifen.mobile.center.request2;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMRYesterdayIntrest;
import com.garvifen.mobile.center.datamodel.DMYesterdayIntrest;
import com.garvifen.mobile.center.viewmodel.VMRYesterdayIntrest;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class YesterdayInterestManager extends Manager {

	/**
	 * 加载用户昨日收益
	 */
	public void loadYesterdayInterest(final ViewModelResponseListener<VMRYesterdayIntrest> viewModelResponseListener){
		// FundManager's shared instance makes the request; this class only translates the result
		// for the caller.
		FundManager.getInstance().getYesterdayInterest(new AopResponseListener(){
			@Override
			public void onSuccess(IDataModel responseDataModel, boolean errorDetected) {
				// The cast assumes the response is a DMRYesterdayIntrest. super.onSuccess runs
				// before the caller is told.
				DMRYesterdayIntrest drYesterdayIntrest = (DMRYesterdayIntrest) responseDataModel;
				super.onSuccess(drYesterdayIntrest, errorDetected);
				// If the response or its data is null, the caller's listener gets neither
				// onSuccess nor onFailure.
				if(drYesterdayIntrest != null) {
					DMYesterdayIntrest dmYesterdayIntrest = drYesterdayIntrest.getData();
					if(dmYesterdayIntrest != null) {
						viewModelResponseListener.onSuccess(toViewModel(dmYesterdayIntrest), errorDetected);
					}
				}
			}

			@Override
			public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel response) {
				// super.onFailure is called twice: its result is passed to the caller, then it is
				// called again for the value returned here.
				viewModelResponseListener.onFailure(super.onFailure(response));
				return super.onFailure(response);
			}
		});
	}

	/**
	 * The parameter is the inner data object, not the response wrapper. Each category's fields
	 * come from one getter: the value as given, its Double form, and for some categories a share
	 * computed by convertPercent against getYesterdayInterest, the total.
	 */
	private VMRYesterdayIntrest toViewModel(DMYesterdayIntrest drYesterdayIntrest) {

		VMRYesterdayIntrest vmrYesterdayIntrest = new VMRYesterdayIntrest();
		vmrYesterdayIntrest.setYesterdayInterest(drYesterdayIntrest.getYesterdayInterest());
		vmrYesterdayIntrest.setProfitList(drYesterdayIntrest.getProfitList());
		vmrYesterdayIntrest.setInsYesterdayInterest(drYesterdayIntrest.getInsYesterdayInterest());
		vmrYesterdayIntrest.setRegularYesterdayInterest(drYesterdayIntrest.getRegularYesterdayInterest());
		vmrYesterdayIntrest.setPhCurrentYesterdayInterest(drYesterdayIntrest.getPhCurrentYesterdayInterest());

		// The Double setters receive the same getter values as the setters above.
		vmrYesterdayIntrest.setYesterdayInterestDouble(drYesterdayIntrest.getYesterdayInterest());
		vmrYesterdayIntrest.setInsYesterdayInterestDouble(drYesterdayIntrest.getInsYesterdayInterest());
		vmrYesterdayIntrest.setRegularYesterdayInterestDouble(drYesterdayIntrest.getRegularYesterdayInterest());
		// Shares of the total are computed for insurance, regular, insurance current, fund and
		// experience gold. Fixed current, net loan and ph current get no share.
		vmrYesterdayIntrest.setInsYesterdayInterestPercentPercent(
				convertPercent(drYesterdayIntrest.getInsYesterdayInterest(), drYesterdayIntrest.getYesterdayInterest()));
		vmrYesterdayIntrest.setRegularYesterdayInterestPercent(
				convertPercent(drYesterdayIntrest.getRegularYesterdayInterest(), drYesterdayIntrest.getYesterdayInterest()));

		vmrYesterdayIntrest.setInsCurrentYesterdayInterest(drYesterdayIntrest.getInsCurrentYesterdayInterest());
		vmrYesterdayIntrest.setInsCurrentYesterdayInterestDouble(drYesterdayIntrest.getInsCurrentYesterdayInterest());
		vmrYesterdayIntrest.setInsCurrentYesterdayInterestPercent(convertPercent(
				drYesterdayIntrest.getInsCurrentYesterdayInterest(), drYesterdayIntrest.getYesterdayInterest()));

		vmrYesterdayIntrest.setFundYesterdayInterest(drYesterdayIntrest.getFundYesterdayInterest());
		vmrYesterdayIntrest.setFundYesterdayInterestDouble(drYesterdayIntrest.getFundYesterdayInterest());
		vmrYesterdayIntrest.setFundYesterdayInterestPercent(convertPercent(
				drYesterdayIntrest.getFundYesterdayInterest(), drYesterdayIntrest.getYesterdayInterest()));
		// 体验金
		vmrYesterdayIntrest.setExpInterest(drYesterdayIntrest.getExperienceGoldInterest());
		vmrYesterdayIntrest.setExpInterestDouble(drYesterdayIntrest.getExperienceGoldInterest());
		vmrYesterdayIntrest.setExpInterestPercent(convertPercent(drYesterdayIntrest.getExperienceGoldInterest(),
				drYesterdayIntrest.getYesterdayInterest()));

		// The regular income fields are filled from getFixedCurrentYesterdayInterest.
		vmrYesterdayIntrest.setRegularIncomeInterest(drYesterdayIntrest.getFixedCurrentYesterdayInterest());
		vmrYesterdayIntrest.setRegularIncomeInterestDouble(drYesterdayIntrest.getFixedCurrentYesterdayInterest());

		vmrYesterdayIntrest.setNetLoanYesterdayInterest(drYesterdayIntrest.getNetLoanYesterdayInterest());
		vmrYesterdayIntrest.setNetLoanYesterdayInterestDouble(drYesterdayIntrest.getNetLoanYesterdayInterest());

		// The plain phCurrent value was already set near the top; only its Double form is set
		// here.
		vmrYesterdayIntrest.setPhCurrentYesterdayInterestDouble(drYesterdayIntrest.getPhCurrentYesterdayInterest());
		return vmrYesterdayIntrest;
	}

}
