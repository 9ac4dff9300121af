/*
 * Sends a request to the api_red_package_list endpoint, taking paging and a status filter from a
 * FilterParam.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;
import com.garvifen.model.FilterParam;

public class PackageListRequest extends ApiRequest {

    public PackageListRequest(Context context, FilterParam param) {
        super(context, context.getString(ApiResources.apiStringKeys.api_red_package_list));
        // Only pageSize is converted to a String explicitly, while pageNum and status go to add as
        // they are; each add returns an object that accepts the next add, so the calls chain.
        add("pageSize", String.valueOf(param.pageSize))
                .add("page", param.pageNum)
                .add("status", param.status);
    }
}
