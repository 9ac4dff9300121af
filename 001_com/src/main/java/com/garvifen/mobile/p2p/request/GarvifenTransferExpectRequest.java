/*
 * Gets the expected return of buying a transfer at a given price at API version v2 and parses the
 * reply into DMRTransferExpect.
 */
package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.R;
import com.garvifen.mobile.p2p.model.DMRTransferExpect;

/**
 * 预期收益
 * 
 */
public class GarvifenTransferExpectRequest extends VolleyRequestParam<DMRTransferExpect> {

    public GarvifenTransferExpectRequest(Context context, String id, String sPrice) {
        // The id and the price are formatted into the resource in that argument order, so neither
        // is sent as a separate parameter.
        super(context, context.getString(R.string.api_transfer_buy_expect, id, sPrice));
    }

    @Override
    public Class<? extends DMRTransferExpect> getDataModelClass() {
        return DMRTransferExpect.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v2";
    }
}
