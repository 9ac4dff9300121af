/*
 * Adapts a FundRedeemActivity to CompoundButton.OnCheckedChangeListener. lambdaFactory$ stores the
 * activity, and each check change is forwarded with the button and its new state to
 * _lambda$bindViewEvent$21.
 */
package com.garvifen.mobile.fund.activity;

import android.widget.CompoundButton;

final /* synthetic */ class FundRedeemActivity$$Lambda$3 implements CompoundButton.OnCheckedChangeListener {
   private final FundRedeemActivity arg$1;

   private FundRedeemActivity$$Lambda$3(FundRedeemActivity activity) {
      this.arg$1 = activity;
   }

   private static CompoundButton.OnCheckedChangeListener get$Lambda(FundRedeemActivity activity) {
      return new FundRedeemActivity$$Lambda$3(activity);
   }

   public static CompoundButton.OnCheckedChangeListener lambdaFactory$(FundRedeemActivity activity) {
      return new FundRedeemActivity$$Lambda$3(activity);
   }

   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // isChecked is the state after the change, passed through as received.
      this.arg$1._lambda$bindViewEvent$21(buttonView, isChecked);
   }
}
