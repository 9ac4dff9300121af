/*
 * Click listener that forwards a tap on the commit view to AddressInfo_.commit(), which validates
 * and submits the form.
 */
package com.garvifen.mobile.act.impl;

import android.view.View;

class AddressInfoCommitClickListener implements View.OnClickListener {

    final AddressInfo_ addressInfo;

    AddressInfoCommitClickListener(AddressInfo_ addressinfo_) {
        super();
        addressInfo = addressinfo_;
    }

    @Override
    public void onClick(View view) {
        addressInfo.commit();
    }
}
