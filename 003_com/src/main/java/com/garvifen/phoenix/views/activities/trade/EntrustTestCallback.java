/*
 * A single shared RxJava action that casts each emitted value to TradeTest and passes it to
 * EntrustActivity's static logTest; getInstance always returns this one instance.
 */
package com.garvifen.phoenix.views.activities.trade;

import com.garvifen.model.entities.TradeTest;

final class EntrustTestCallback
    implements rx.functions.Action1
{

    private static final EntrustTestCallback INSTANCE = new EntrustTestCallback();

    private EntrustTestCallback() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object arg) {
        EntrustActivity.logTest(((TradeTest) arg));
    }

}
