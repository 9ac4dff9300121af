package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;

/**
 * One little-painter painting by its id; answered with a XiaohuajiaResponse.
 */
public class XiaohuajiaRequest extends ApiRequest {

    public String xiaohuajiaId;

    public XiaohuajiaRequest(Context context, String xiaohuajiaId) {
        super(context, context.getString(R.string.api_xiaohuajia, xiaohuajiaId));
        this.xiaohuajiaId = xiaohuajiaId;
    }
}
