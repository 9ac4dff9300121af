/*
 * View contract for a support confirmation screen that receives a payment agreement, the user's
 * funds, the reply to a no-password crowdfunding call, reward-related tender preparation data and
 * order details.
 */
package com.garvifen.mobile.crowdfunding.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.crowdfunding.api.CrowdModel;
import com.garvifen.mobile.crowdfunding.model.Agreement;
import com.garvifen.mobile.crowdfunding.model.Order;
import com.garvifen.mobile.crowdfunding.model.TenderPrepare;
import com.garvifen.mobile.crowdfunding.model.UserFund;

public interface ISupportConfirmView extends AppView {
    void setUpaymentAgreement(Agreement info);

    void setUserFund(UserFund entity);

    void responseNoPwdCrowdfundingApi(CrowdModel model);

    void setRewardRelateResponse(TenderPrepare response);
    void setOrderDetail(Order response);
}
