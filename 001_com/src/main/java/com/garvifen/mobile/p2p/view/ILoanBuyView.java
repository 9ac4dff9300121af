/*
 * Callbacks for a buy screen. They cover two checkbox toggles, text updates for balance, hints,
 * tips and expected interest, the loan term list, coupon availability, error messages and the end
 * of a refresh. It does not extend IGarvifenView, so loading display is not part of it.
 */
package com.garvifen.mobile.p2p.view;

import com.garvifen.mobile.p2p.model.DMLoanBuyInfo;

import java.util.List;

public interface ILoanBuyView {
    void toggleDingqiCheckbox(boolean checked);
    void toggleHuoqiCheckbox(boolean checked);

    void updataHuoQiValue(String text);

    void updateHuoQiTip(String text);

    void setHuoQiContentEnabled(boolean enabled);

    void updateQitouHint(String text);

    void updateBonusTip(String text,boolean show);

    void showDingQiLeftNotEnough(boolean show);

    void updateUserBalance(String text);

    void showErrorMsg(String msg);

    void onRefreshComplete();

    void isCouponsAvailable(boolean avaliable);

    void updateLoanTerm(List<DMLoanBuyInfo.LoanTerm> loanTermList);

    void updateExpectInterest(String value);

    void setCurrentId(String id);

    void updateKeTou(String text);


}
