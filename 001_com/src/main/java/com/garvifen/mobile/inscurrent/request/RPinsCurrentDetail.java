/*
 * Request parameters for a lookup by id. The endpoint path comes from a string resource on the h5
 * host type, and the id is sent as the "id" parameter. The response is typed as
 * DMRinsCurrentDetail, and the request reports API version v2.
 */
package com.garvifen.mobile.inscurrent.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.inscurrent.datamodel.DMRinsCurrentDetail;

public class RPinsCurrentDetail extends VolleyRequestParam<DMRinsCurrentDetail> {

    public RPinsCurrentDetail(Context context, String id) {
        super(context, context.getString(R.string.api_ins_current_detail), ApiRequest.HostType.h5);
        this.add("id", id);
    }

    @Override
    public Class<? extends DMRinsCurrentDetail> getDataModelClass() {
        return DMRinsCurrentDetail.class ;
    }

    @Override
    protected String requestApiVersion() {
        return "v2";
    }
}
