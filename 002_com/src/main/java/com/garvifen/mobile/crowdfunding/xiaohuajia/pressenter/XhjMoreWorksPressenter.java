/*
 * Fetches a school ranking page and the zone's school data from the crowdfunding API. Each result
 * is passed unchanged to the view if it is still attached. Both requests build their subscriber
 * with true as the second argument, and both are routed through the handleErrors transformer.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.pressenter;

import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.crowdfunding.api.CdfApi;
import com.garvifen.mobile.crowdfunding.api.CdfHost;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRSchool;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRXhjSchoolRankList;
import com.garvifen.mobile.crowdfunding.xiaohuajia.view.IXhjMoreWorkView;

public class XhjMoreWorksPressenter extends BasePresenter2<IXhjMoreWorkView> {
	CdfApi mCdfApi = APIServiceFactory.createAPIService(CdfHost.ZC, CdfApi.class);

	/**
	 * @param partner 可选参数，可传空值
	 */
	public void requestSchoolRankList(String partner, int page, int pageSize) {

		// partner is forwarded unchanged and may be empty. page and pageSize go straight to the
		// API, so this class does no paging arithmetic.
		subscribeWithOperator(mCdfApi.requestSchoolRankList(partner,page,pageSize),
				new NetSubscriber<DMRXhjSchoolRankList>(getView(),true) {

					@Override
					public void onNext(DMRXhjSchoolRankList rankLists) {
						if (getView() != null) {
							getView().showSpecialSchoolRankList(rankLists);
						}
					}

				}, RxTransformers.<DMRXhjSchoolRankList>handleErrors());

	}

	public void requestForZoneSchool() {
		// Takes no arguments. The returned school data is shown as received.
		subscribeWithOperator(mCdfApi.requestForZoneSchool(),
				new NetSubscriber<DMRSchool>(getView(),true) {

					@Override
					public void onNext(DMRSchool dmrSchool) {
						if (getView() != null) {
							getView().showForZoneSchool(dmrSchool);
						}

					}

				}, RxTransformers.<DMRSchool>handleErrors());
	}

}
