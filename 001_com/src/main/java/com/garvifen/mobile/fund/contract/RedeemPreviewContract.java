/*
 * Connects the redeem preview screen with its presenter: the presenter loads the preview for a
 * fund code and submits a redemption. The view receives the preview, trading detail, an error
 * message or a ServerException. Every submit value, including the trade password and redeem share,
 * is passed as a string.
 */
package com.garvifen.mobile.fund.contract;

import com.garvifen.framework.business.ServerException;
import com.garvifen.framework.mvp.AppView;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.fund.datamodel.DMfundRedeemPreview;
import com.garvifen.mobile.fund.datamodel.DMtradingDetailData;

public interface RedeemPreviewContract {

    interface RedeemPreviewView extends AppView {

        void showContent(DMfundRedeemPreview dmfundRedeemPreview);

        void getTradingDetailSuccess(DMtradingDetailData dmTradingDetailData);

        void showContentError(String errorMsg);

        void handleError(ServerException exception);
    }

    abstract class RedeemPreviewPresenter extends BasePresenter2<RedeemPreviewView> {
        public abstract void loadRedeemPreview(String code);

        public abstract void submitRedeem(String tradePwd, String code, String redeemShare, String tradeAccount,
                                          String mintRedeem, String way);
    }
}
