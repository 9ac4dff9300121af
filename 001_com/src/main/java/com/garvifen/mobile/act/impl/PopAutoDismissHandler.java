/*
 * Dismisses CalendarFlow's popup if it is still showing; every message does this regardless of its
 * what, including the delayed message 0.
 */
package com.garvifen.mobile.act.impl;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class PopAutoDismissHandler extends Handler {
    final CalendarFlow flow;

    PopAutoDismissHandler(CalendarFlow flow) {
        this.flow = flow;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (flow.pop != null && flow.pop.isShowing()) {
            Log.d("pop", "handleMessage(),pop.dismiss()");
            flow.pop.dismiss();
        }
    }
}
