/*
 * Loads the transfer purchase form for a transfer id at API version v2, sub-version 2.0, and
 * parses the reply into DMRTransferBuyResponse.
 */
package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.R;
import com.garvifen.mobile.p2p.model.DMRTransferBuyResponse;

/**
 * 转让表单
 * 
 */
public class GarvifenTransferBuyRequest extends VolleyRequestParam<DMRTransferBuyResponse> {

    public GarvifenTransferBuyRequest(Context context, String id) {
        // The id is formatted into the string resource, so it ends up in the path rather than in a
        // parameter.
        super(context, context.getString(R.string.api_transfer_buy, id));
    }

    @Override
    protected String requestApiVersion() {
        return "v2";
    }
    
    @Override
    protected String requestApiSubVersion() {
    	return "2.0";
    }
    
    @Override
    public Class<? extends DMRTransferBuyResponse> getDataModelClass() {
        return DMRTransferBuyResponse.class;
    }

}
