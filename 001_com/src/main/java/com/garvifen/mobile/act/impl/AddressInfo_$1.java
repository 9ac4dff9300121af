package com.garvifen.mobile.act.impl;

import android.view.View;

/**
 * Forwards clicks on the commit button to commit().
 */
class AddressInfo_$1 implements View.OnClickListener {

    final AddressInfo_ addressInfo;

    AddressInfo_$1(AddressInfo_ addressinfo_) {
        super();
        addressInfo = addressinfo_;
    }

    @Override
    public void onClick(View view) {
        addressInfo.commit();
    }
}
