/*
 * Describes one crowdfunding-service request whose endpoint path comes from a string resource,
 * whose reply is parsed into DMRXiaohjPublishInfo, and whose API version pair v3 / 1.1 is given to
 * VolleyRequestParam through overrides.
 */
package com.garvifen.mobile.xiaohuajia.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest.ServiceType;
import com.garvifen.mobile.R;
import com.garvifen.mobile.xiaohuajia.datamodel.DMRXiaohjPublishInfo;

public class RPXhjCheckPublicStatus extends VolleyRequestParam<DMRXiaohjPublishInfo> {

    public RPXhjCheckPublicStatus(Context context) {
        // Resolving the path needs a non-null context, and getString throws
        // Resources.NotFoundException if the resource is absent.
        super(context, context.getResources().getString(R.string.api_has_publish_work));
    }

    @Override
    public Class<? extends DMRXiaohjPublishInfo> getDataModelClass() {
        return DMRXiaohjPublishInfo.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        // This is 1.1, unlike the 1.0 used by the two sibling requests.
        return "1.1";
    }

    @Override
    protected ServiceType requestServiceType() {
        return ServiceType.CROWFUNDING;
    }
}
