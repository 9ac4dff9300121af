/*
 * Adapts a FundRedeemActivity to AdapterView.OnItemClickListener. lambdaFactory$ stores the
 * activity, and each item click passes all four arguments (parent, view, position, id) unchanged
 * to its _lambda$initBankList$19.
 */
package com.garvifen.mobile.fund.activity;

import android.view.View;
import android.widget.AdapterView;

final /* synthetic */ class FundRedeemActivity$$Lambda$2 implements AdapterView.OnItemClickListener {
   private final FundRedeemActivity arg$1;

   private FundRedeemActivity$$Lambda$2(FundRedeemActivity activity) {
      this.arg$1 = activity;
   }

   private static AdapterView.OnItemClickListener get$Lambda(FundRedeemActivity activity) {
      return new FundRedeemActivity$$Lambda$2(activity);
   }

   public static AdapterView.OnItemClickListener lambdaFactory$(FundRedeemActivity activity) {
      return new FundRedeemActivity$$Lambda$2(activity);
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      // The arguments are forwarded unchanged, so any position or id checks belong in the
      // activity's method.
      this.arg$1._lambda$initBankList$19(parent, view, position, id);
   }
}
