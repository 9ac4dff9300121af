package com.garvifen.mobile.util;

import android.content.Context;
import android.content.Intent;

import com.garvifen.mobile.coupon.activity.ChooseCouponListActivity;
import com.garvifen.mobile.coupon.activity.ChooseCouponListActivity_;
import com.garvifen.mobile.view.LoanDetailHost;

/**
 * Screens the older invest boxes open.
 */
public final class GarvifenUtils {

    private GarvifenUtils() {
    }

    /** The coupon list to choose from, for the loan of the screen that asks (when it is a loan detail). */
    public static void openCouponList(Context context) {
        Intent intent = new Intent(context, ChooseCouponListActivity_.class);
        if (context instanceof LoanDetailHost) {
            intent.putExtra(ChooseCouponListActivity.CHOOSE_COUPON_LOANID, ((LoanDetailHost) context).getLoanId());
        }
        context.startActivity(intent);
    }
}
