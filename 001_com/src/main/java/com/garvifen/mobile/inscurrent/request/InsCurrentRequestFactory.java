/*
 * Builds the parameter object for one request: a GET against the BXHQ service type at API version
 * v3, sub-version 1.6, with the response mapped onto DMRinsCurrentDetail. createParam gets its
 * base object from VolleyRequestParam.newInstance, using the application instance as the context.
 */
package com.garvifen.mobile.inscurrent.request;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.inscurrent.datamodel.DMRinsCurrentDetail;

public class InsCurrentRequestFactory {

    private static final String TAG = "InsCurrentRequestFactory";

    public static VolleyRequestParam createParam() {
        VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), "xxxxxx", false);
        // 0 is a GET request
        volleyRequestParam.setMethod(0);
        volleyRequestParam.setResourceType(ApiRequest.ServiceType.BXHQ);
        volleyRequestParam.setApiVersion("v3");
        volleyRequestParam.setApiSubVersion("1.6");
        volleyRequestParam.setDataModelClass(DMRinsCurrentDetail.class);
        return volleyRequestParam;
    }
}
