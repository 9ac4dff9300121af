/*
 * Adapts a FundRedeemActivity to View.OnClickListener. lambdaFactory$ wraps the given activity,
 * and each click hands its View to that activity's _lambda$new$20, so the listener holds the
 * activity for as long as it is attached.
 */
package com.garvifen.mobile.fund.activity;

import android.view.View;

final /* synthetic */ class FundRedeemActivity$$Lambda$1 implements View.OnClickListener {
   private final FundRedeemActivity arg$1;

   private FundRedeemActivity$$Lambda$1(FundRedeemActivity activity) {
      this.arg$1 = activity;
   }

   private static View.OnClickListener get$Lambda(FundRedeemActivity activity) {
      return new FundRedeemActivity$$Lambda$1(activity);
   }

   public static View.OnClickListener lambdaFactory$(FundRedeemActivity activity) {
      return new FundRedeemActivity$$Lambda$1(activity);
   }

   @Override
   public void onClick(View view) {
      this.arg$1._lambda$new$20(view);
   }
}
