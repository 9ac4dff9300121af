package com.garvifen.mobile.view;

import android.view.View;

/**
 * Hears a click on an invest box's repayment method (its value or its info mark).
 */
public interface OnRepayStatusViewClickListener {
    void onOnRepayStatusViewClick(View v);
}
