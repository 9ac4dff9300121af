package com.garvifen.mobile.view;

import com.garvifen.model.BaseLoanDetailInfo;

/**
 * Hears a click on an invest box's repayment method (its value or its info mark), with the loan the box shows.
 */
public interface OnRepayStatusViewClickListener {
    void onRepayStatusViewClick(BaseLoanDetailInfo info);
}
