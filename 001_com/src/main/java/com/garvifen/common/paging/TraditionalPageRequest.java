/*
 * Base for paged API requests that fills request parameters from PagingParams at construction,
 * through either constructor.
 */
package com.garvifen.common.paging;

import android.content.Context;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.event.ApiRequest;

import java.util.Map;

/**
 * baseRequest for traditional request by page.
 * .
 * <p/>
 * package: com.garvifen.common.paging
 *
 **/
public abstract class TraditionalPageRequest extends ApiRequest {
    public static final String TYPE_KEY = "type";
    public static final String TYPE_ALL = "ALL";

    public TraditionalPageRequest(Context context, String path, PagingParams params) {
        super(context, path);
        applyParams(params);
    }

    public TraditionalPageRequest(Context context, String path, HostType hostType, PagingParams params) {
        super(context, path, hostType);
        applyParams(params);
    }

    /**
     * With non-null params, each map entry is passed to replace with a debug log line, and a null
     * or empty map adds nothing. With null params, type=ALL, pageSize=20 and page=1 are added
     * instead. So a non-null PagingParams with an empty map gets none of these defaults.
     */
    private void applyParams(PagingParams params) {
        if (params != null) {
            Map<String, String> pramsMap = params.getParams();
            if (pramsMap != null && !pramsMap.isEmpty()) {
                for (String key : pramsMap.keySet()) {
                    Logger2.debug("RequestEvent", "key = " + key + " value = " + pramsMap.get(key));
                    replace(key, pramsMap.get(key));
                }
            }
        } else {
            // 是否需要这样写需要讨论
            add(TYPE_KEY, TYPE_ALL);
            add("pageSize", 20);
            add("page", 1);
        }
    }

}
