/*
 * Requests fund information from the my-fund resource and parses the reply into DMRUserFundInfo.
 * It overrides no version, sub-version or service hook, so it uses the base class values.
 */
package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.R;
import com.garvifen.mobile.p2p.model.DMRUserFundInfo;

/**
 * 用户基金信息
 * 
 */
public class GarvifenUserFundInfoRequest extends VolleyRequestParam<DMRUserFundInfo> {

    public GarvifenUserFundInfoRequest(Context context) {
        super(context, context.getString(R.string.api_my_fund));
    }

    @Override
    public Class<? extends DMRUserFundInfo> getDataModelClass() {
        return DMRUserFundInfo.class;
    }
    
}
