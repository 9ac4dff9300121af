/*
 * Fetches the details of a work by its project id and hands the raw upload record to the view. The
 * result is not mapped into a view model. Delivery is skipped when the view has detached.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.pressenter;

import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.crowdfunding.api.CdfApi;
import com.garvifen.mobile.crowdfunding.api.CdfHost;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRXiaohjUploadInfo;
import com.garvifen.mobile.crowdfunding.xiaohuajia.view.IXhjOtherWorkView;

public class XhjOtherWorkDetailPressenter extends BasePresenter2<IXhjOtherWorkView>{

	CdfApi mCdfApi = APIServiceFactory.createAPIService(CdfHost.ZC,
			CdfApi.class);
	
	/**
	 * projectid is passed unchanged to the API. Repeated calls start separate requests, and each
	 * one delivers on its own.
	 */
	public void requestWorkDetail(final String projectid) {
		
		subscribeWithOperator(mCdfApi.requestWorkDetail(projectid),
				new NetSubscriber<DMRXiaohjUploadInfo>(getView()) {
					
					@Override
					public void onNext(final DMRXiaohjUploadInfo dmrXiaohjUploadInfo) {
						if (getView() != null) {
							getView().showOtherWorkDtail(dmrXiaohjUploadInfo);
						}
					}
				}, RxTransformers.<DMRXiaohjUploadInfo>handleErrors());

	}
}
