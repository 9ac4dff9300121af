package com.garvifen.mobile.act.impl;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Returning true consumes the action and skips the field's default handling. This happens only for
 * the key event matched below.
 */
class AddressInfoEnterKeyBlocker implements android.widget.TextView.OnEditorActionListener {

    final AddressInfo addressInfo;

    AddressInfoEnterKeyBlocker(AddressInfo addressinfo) {
        super();
        addressInfo = addressinfo;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null when the action comes from the soft keyboard's action button
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
