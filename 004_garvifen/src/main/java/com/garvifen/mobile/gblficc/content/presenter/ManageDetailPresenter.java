/*
 * Fetches a product's detail and the user's account status from the GBL trade API and pushes the
 * results to the attached view. Each load passes an API observable and a NetSubscriber to the
 * inherited subscribe. The subscriber's onNext checks getView() before calling the view, so
 * nothing is shown once the view is gone. The detail load first derives the buy button's label and
 * flag through onBuyStatusChanged, then shows the subject, mortgage, security, problem and
 * agreement sections.
 */
package com.garvifen.mobile.gblficc.content.presenter;

import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.network.ServiceFactory;
import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.api.GblTradeApi;
import com.garvifen.mobile.gblficc.api.HostType;
import com.garvifen.mobile.gblficc.bean.AccountBean;
import com.garvifen.mobile.gblficc.bean.ManageDetailBean;
import com.garvifen.mobile.gblficc.content.ManageContract;

import java.util.List;

public class ManageDetailPresenter extends ManageContract.ManageDetailPresenter {

    private GblTradeApi api;

    public ManageDetailPresenter() {
        // The API client is built once per presenter, for the GBL host.
        api = ServiceFactory.createService(HostType.GBL, GblTradeApi.class);
    }

    public void loadManageDetail(String sid, final boolean cancelable) {
        subscribe(api.getProductDetail(sid), new NetSubscriber<List<ManageDetailBean>>(getView(), cancelable) {
            @Override
            public void onNext(List<ManageDetailBean> manageDetailBeen) {
                // Only the first element of the response list is used; an empty list leaves the
                // view unchanged.
                if ((getView() != null) && (manageDetailBeen.size() > 0)) {
                    ManageDetailPresenter.this.onBuyStatusChanged(manageDetailBeen.get(0).subject.status);
                    getView().showManageDetailSubject(manageDetailBeen.get(0).subject);
                    getView().showManageDetailMortgage(manageDetailBeen.get(0).mortgage);
                    getView().showManageDetailEnsure(manageDetailBeen.get(0).security);
                    getView().showProblem(manageDetailBeen.get(0).problems.openurl);
                    getView().showAgreementInfo(manageDetailBeen.get(0).agreements.openurl);
                }
            }
        });
    }

    public void loadAccount(final boolean cancelable) {
        subscribe(api.getAccountStatus(), new NetSubscriber<AccountBean>(getView(), cancelable) {
            @Override
            public void onNext(AccountBean bean) {
                if (getView() != null) {
                    // The cancelable flag given to this load is handed back to the view along with
                    // the account's completeness flag.
                    getView().setAccountStatus(bean.complete, cancelable);
                }
            }
        });
    }

    /**
     * Maps status codes 0 to 6 to seven status strings, and only status 1 passes true. Any other
     * code leaves the view untouched. For example, status 3 shows text_tax_status4 with false.
     */
    public void onBuyStatusChanged(int status) {
        if (getView() != null) {
            switch (status) {
                case 0:
                    getView().showBuyStatus(R.string.text_tax_status1, false);
                    break;
                case 1:
                    getView().showBuyStatus(R.string.text_tax_status2, true);
                    break;
                case 2:
                    getView().showBuyStatus(R.string.text_tax_status3, false);
                    break;
                case 3:
                    getView().showBuyStatus(R.string.text_tax_status4, false);
                    break;
                case 4:
                    getView().showBuyStatus(R.string.text_tax_status5, false);
                    break;
                case 5:
                    getView().showBuyStatus(R.string.text_tax_status6, false);
                    break;
                case 6:
                    getView().showBuyStatus(R.string.text_tax_status7, false);
                    break;
            }
        }
    }
}
