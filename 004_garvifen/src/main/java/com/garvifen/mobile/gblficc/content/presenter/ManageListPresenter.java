/*
 * Loads the channel listing from the GBL trade API and fills the attached view from the first
 * element of the response. It fills the header, sub-info, project list, bottom section and account
 * status, then signals that the refresh has finished. The showManageSubInfo and showManageList
 * calls cast the view to ManageContract.ManageView, so the attached view must implement that
 * interface.
 */
package com.garvifen.mobile.gblficc.content.presenter;

import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.network.ServiceFactory;
import com.garvifen.mobile.gblficc.api.GblTradeApi;
import com.garvifen.mobile.gblficc.api.HostType;
import com.garvifen.mobile.gblficc.bean.ManageListBean;
import com.garvifen.mobile.gblficc.content.ManageContract;

import java.util.List;

public class ManageListPresenter extends ManageContract.ManagePresenter {

    private GblTradeApi api = ServiceFactory.createService(HostType.GBL, GblTradeApi.class);

    public void loadManageList(final boolean cancelable) {
        subscribe(api.getChannelInfo(), new NetSubscriber<List<ManageListBean>>(getView(), cancelable) {
            @Override
            public void onNext(List<ManageListBean> mListBeen) {
                if (getView() != null) {
                    getView().showManageHeader(mListBeen.get(0).topInfo);
                    ((ManageContract.ManageView) getView()).showManageSubInfo(mListBeen.get(0).subInfo);
                    ((ManageContract.ManageView) getView()).showManageList(mListBeen.get(0).projectInfo);
                    getView().showManageBottom(mListBeen.get(0).bottomInfo);
                    getView().showAccountStatus(mListBeen.get(0).userType, mListBeen.get(0).unPay);
                    // Called last, after every section has been filled.
                    getView().refreshComplete();
                }
            }
        });
    }
}
