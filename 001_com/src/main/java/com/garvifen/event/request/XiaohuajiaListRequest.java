package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.mobile.R;
import com.garvifen.model.PageInfo;

/**
 * A page of little-painter paintings; the page info's query is the search text. Answered with a
 * XiaohuajiaListResponse.
 */
public class XiaohuajiaListRequest extends EventBusPageRequest {

    public PageInfo pageInfo;

    public XiaohuajiaListRequest(Context context, PageInfo pageInfo) {
        super(context, context.getString(R.string.api_xiaohuajia_list));
        this.pageInfo = pageInfo;
        applyPageInfo(pageInfo);
    }
}
