/*
 * Gates a buy attempt on the server's can-buy info: null or buyable info returns true, and a
 * refusal returns false, first showing what the user can do for three known tags. A NOT_VIP
 * refusal shows a one-button notice, or a two-button notice whose OK opens the member page through
 * openVipH5 when a URL is given. Agreement or payment-account refusals open payment binding. The
 * detail presenters extend this class and call checkCanBuy before their risk check.
 */
package com.garvifen.mobile.p2p.presenter;

import android.text.TextUtils;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.model.IsCanBuyInfo;

public class BuyEligibilityChecker extends Manager{
    public boolean checkCanBuy(IsCanBuyInfo isCanBuyInfo,Base activity){

        // A missing activity refuses the buy before the info is read, so even a null info returns
        // false here.
        if(activity==null)
            return false;


        if (isCanBuyInfo != null) {
            if(isCanBuyInfo.isCanBuy()){
                return true;
            }else{
                if("NOT_VIP".equals(isCanBuyInfo.getCannotBuyTag())){
                    // TextUtils.isEmpty is also true for null, so a missing or empty member URL
                    // falls back to the one-button notice, which only closes itself.
                    if(TextUtils.isEmpty(isCanBuyInfo.getMemberSysH5Url())){
                        activity.showNormalSingleKnowBtnDlg(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.ok:
                                        activity.hideNormalDialog();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }, isCanBuyInfo.getCannotBuyInfo());
                    }else{
                        activity.showNormalMutilBtnDlg(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.ok:
                                        openVipH5(isCanBuyInfo, activity);
                                        break;
                                    default:
                                        break;
                                }
                                // Runs for every click on this dialog, after OK has opened the
                                // member page, so the dialog closes whichever button was pressed.
                                activity.hideNormalDialog();
                            }
                        }, isCanBuyInfo.getCannotBuyInfo(), activity.getString(R.string.regualar_vip_know_more));
                    }
                }else if("NOT_AGREEMENT".equals(isCanBuyInfo.getCannotBuyTag())||"NOT_PAYMENT_ACCOUNT".equals(isCanBuyInfo.getCannotBuyTag())){
                    // Only navigates. The method still returns false, so the caller stops its buy
                    // flow. Any other refusal tag returns false with no message at all.
                    AppNavigator.openBindPaymentFrom(activity, "invest");
                }
            }
        }else{
            // No eligibility info counts as no restriction.
            return true;
        }
        return false;
    }

    /**
     * 打开VIP H5页面
     *
     */
    public void openVipH5(IsCanBuyInfo isCanBuyInfo,Base activity){
        AppNavigator.openWebPage(activity, isCanBuyInfo.getMemberSysH5Url(), activity.getString(R.string.garvifen_app_name));
    }
}
