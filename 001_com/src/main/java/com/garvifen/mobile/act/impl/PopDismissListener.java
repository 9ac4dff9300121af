/*
 * Hides CalendarFlow's mengban overlay and cancels pending message 0, so a stale timer cannot
 * close a later popup.
 */
package com.garvifen.mobile.act.impl;

import android.view.View;
import android.widget.PopupWindow;

class PopDismissListener implements PopupWindow.OnDismissListener {
    final CalendarFlow flow;

    PopDismissListener(CalendarFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onDismiss() {
        flow.mengban.setVisibility(View.GONE);
        flow.handler.removeMessages(0);
    }
}
