/*
 * Base for paged requests: it exposes the three parent constructors and two helpers that
 * subclasses call from their own constructors, after super has run, to fill in paging parameters.
 * Both helpers fall back to type ALL, pageSize 20 and page 1 when given null.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.common.paging.PagingParams;
import com.garvifen.baselayer.log.Logger2;
import com.garvifen.event.ApiRequest;
import com.garvifen.model.PageInfo;

import java.util.Map;

/**
 * 功能描述: 分页请求基类
 */
public class EventBusPageRequest extends ApiRequest {
    public EventBusPageRequest(String url) {
        super(url);
    }

    public EventBusPageRequest(Context context, String url) {
        super(context, url);
    }

    public EventBusPageRequest(Context context, String url, HostType hostType) {
        super(context, url, hostType);
    }

    /**
     * Adds type from getQuery, then pageSize and page, then each extra entry of the params map via
     * add; a null pageInfo instead adds type=ALL, pageSize=20, page=1.
     */
    protected void applyPageInfo(PageInfo pageInfo) {
        if (pageInfo != null){
            add("type", pageInfo.getQuery());
            add("pageSize", pageInfo.getPageSize());
            add("page", pageInfo.getPage());
            Map<String, String> params = pageInfo.getParams();
            if (params != null && !params.isEmpty()) {
                for (String key : params.keySet()) {
                    add(key, params.get(key));
                }
            }
        }else{
            add("type", "ALL");
            add("pageSize", 20);
            add("page", 1);
        }
    }

    /**
     * Unlike applyPageInfo, this uses replace for every key so values already on the request are
     * overwritten, and it logs each pair; a non-null params whose map is null or empty adds
     * nothing, not even the defaults.
     */
    protected void applyPagingParams(PagingParams params){
        if (params != null) {
            Map<String, String> pparams = params.getParams();
            if (pparams != null && !pparams.isEmpty()) {
                for (String key : pparams.keySet()) {
                    Logger2.log("RequestEvent", "key = " + key + " value = " + pparams.get(key));
                    replace(key, pparams.get(key));
                }
            }
        }else{
            add("type", "ALL");
            add("pageSize", 20);
            add("page", 1);
        }
    }
}
