/*
 * Loads the user's own charity-sale details from the crowdfunding API and pushes the result to the
 * bound view. It also holds a helper that copies an upload record's data fields into a view-model
 * object. The API proxy is created once per presenter, when the presenter is built.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.pressenter;

import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.crowdfunding.api.CdfApi;
import com.garvifen.mobile.crowdfunding.api.CdfHost;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRXiaohjPublishInfo;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRXiaohjUploadInfo;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.VMRXiaohjUploadInfo;
import com.garvifen.mobile.crowdfunding.xiaohuajia.view.IXhjCheckSelfCharityView;

public class XhjCheckSelfCharitySalePressenter extends
		BasePresenter2<IXhjCheckSelfCharityView> {

	/**
	 * Built at field initialisation for the ZC host, so every request from this presenter shares
	 * one proxy.
	 */
	CdfApi mCdfApi = APIServiceFactory.createAPIService(CdfHost.ZC,
			CdfApi.class);
	
	public void requestCharitySaleDetail() {
		// The request goes through subscribeWithOperator together with the handleErrors
		// transformer. The subscriber is given the view that is current when the call is made.
		subscribeWithOperator(mCdfApi.requestCharitySaleDetails(),
				new NetSubscriber<DMRXiaohjPublishInfo>(getView()) {
					@Override
					public void onNext(final DMRXiaohjPublishInfo publishInfos) {
						// view 可能已解绑
						if (getView() != null) {
							// The refreshing indicator is hidden before choosing a branch, so it
							// stops whether data arrived or not.
							getView().hideRefreshingView();
							// A null payload shows the empty state instead of passing null to the
							// detail view.
							if(publishInfos != null){
							    getView().showCharitySaleDetai(publishInfos);
							}else{
								getView().showEmpty();
							}
						
						}

					}
				}, RxTransformers.<DMRXiaohjPublishInfo>handleErrors());

	}

	/**
	 * Returns null when the record has no data, so callers must check the result. Otherwise it
	 * builds a new view model and copies each field one by one; getData() is read again for each
	 * field.
	 */
	private VMRXiaohjUploadInfo getVMRXiaohjUploadInfo(
			DMRXiaohjUploadInfo dmrXiaohjUploadInfo) {
		final VMRXiaohjUploadInfo vmrXiaohjUploadInfo = new VMRXiaohjUploadInfo();
		if (dmrXiaohjUploadInfo.getData() != null
				&& !dmrXiaohjUploadInfo.getData().equals("")) {
			vmrXiaohjUploadInfo.setCategory(dmrXiaohjUploadInfo.getData()
					.getCategory());
			vmrXiaohjUploadInfo.setCommittime(dmrXiaohjUploadInfo.getData()
					.getCommittime());
			vmrXiaohjUploadInfo.setDrawerBrithday(dmrXiaohjUploadInfo.getData()
					.getDrawerBrithday());
			vmrXiaohjUploadInfo.setDrawerGrade(dmrXiaohjUploadInfo.getData()
					.getDrawerGrade());
			vmrXiaohjUploadInfo.setDrawerName(dmrXiaohjUploadInfo.getData()
					.getDrawerName());
			vmrXiaohjUploadInfo.setFavorite(dmrXiaohjUploadInfo.getData()
					.getFavorite());
			vmrXiaohjUploadInfo.setId(dmrXiaohjUploadInfo.getData().getId());
			vmrXiaohjUploadInfo.setListProjectImage(dmrXiaohjUploadInfo
					.getData().getListProjectImage());
			vmrXiaohjUploadInfo.setPaintPrice(dmrXiaohjUploadInfo.getData()
					.getPaintPrice());
			vmrXiaohjUploadInfo.setUserName(dmrXiaohjUploadInfo.getData()
					.getUserName());
			vmrXiaohjUploadInfo.setUserid(dmrXiaohjUploadInfo.getData()
					.getUserid());
			vmrXiaohjUploadInfo.setTitle(dmrXiaohjUploadInfo.getData()
					.getTitle());
			vmrXiaohjUploadInfo.setReviewtime(dmrXiaohjUploadInfo.getData()
					.getReviewtime());
			vmrXiaohjUploadInfo.setPaintStatus(dmrXiaohjUploadInfo.getData()
					.getPaintStatus());
			vmrXiaohjUploadInfo.setPaintReason(dmrXiaohjUploadInfo.getData()
					.getPaintReason());
			vmrXiaohjUploadInfo.setPaintId(dmrXiaohjUploadInfo.getData()
					.getPaintId());
			vmrXiaohjUploadInfo.setPaintDescription(dmrXiaohjUploadInfo
					.getData().getPaintDescription());
			vmrXiaohjUploadInfo.setDrawerSchool(dmrXiaohjUploadInfo.getData()
					.getDrawerSchool());
		} else {
			// Returns early, so no half-filled view model leaves the method.
			return null;
		}
		return vmrXiaohjUploadInfo;
	}
}
