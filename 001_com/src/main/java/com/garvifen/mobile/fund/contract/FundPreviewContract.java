/*
 * Defines the view side of the fund preview. It receives the preview view model, the account info
 * from adding a bank card, the trading detail to open, and server failures as either a message or
 * a ServerException. The presenter type only binds to this view and declares no abstract methods
 * of its own.
 */
package com.garvifen.mobile.fund.contract;

import com.garvifen.framework.business.ServerException;
import com.garvifen.framework.mvp.AppView;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.fund.datamodel.DMfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMtradingDetailData;
import com.garvifen.mobile.fund.viewmodel.VMfundPreview;

public interface FundPreviewContract {

    interface FundPreviewView extends AppView {

        void getAddBankUserInfo(DMfundAccountInfo data);

        void showContent(VMfundPreview vmFundPreview);

        void showContentError(String errorMsg);

        void getAddBankUserInfoFailed(ServerException exception);

        void goToTradingDetail(DMtradingDetailData dmTradingDetailData);

        void handleError(ServerException exception);
    }

    abstract class FundPreviewPresenter extends BasePresenter2<FundPreviewView> {
    }


}
