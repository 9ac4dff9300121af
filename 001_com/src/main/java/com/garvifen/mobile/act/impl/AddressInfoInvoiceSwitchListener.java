/*
 * Keeps the invoice text field in step with the invoice switch: checking it enables the field, and
 * unchecking disables and clears it so no stale invoice text is submitted.
 */
package com.garvifen.mobile.act.impl;

import android.widget.CompoundButton;

class AddressInfoInvoiceSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final AddressInfo addressInfo;

    AddressInfoInvoiceSwitchListener(AddressInfo addressinfo) {
        super();
        addressInfo = addressinfo;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            addressInfo.invoce_info.setEnabled(true);
        } else {
            addressInfo.invoce_info.setEnabled(false);
            addressInfo.invoce_info.setText("");
        }
    }
}
