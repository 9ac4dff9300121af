package com.garvifen.mobile.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * InvestBuyView's main-thread handler: a message asks the screen that holds the box to reload the loan.
 */
class UiMessageHandler extends Handler {
    static final int MSG_REFRESH = 1;
    private final InvestBuyView view;

    UiMessageHandler(InvestBuyView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        Context context = view.getContext();
        if (msg.what == MSG_REFRESH && context instanceof LoanDetailHost) {
            ((LoanDetailHost) context).doRefresh();
        }
    }
}
