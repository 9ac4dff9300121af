/*
 * Builds a typed request for either the news list or the media-report list. The endpoint is the
 * api_news_list resource with the type argument appended, and it is sent to the appi host.
 * Responses map to NewsListDataModel, and the hooks report version v1 and service type APP.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.model.NewsListDataModel;

/**
 * 描述：获取新闻列表和媒体报道列表接口
 */
public class NewsListStatisticRequestParam extends VolleyRequestParam<NewsListDataModel> {
    /**
     * Values callers pass as the constructor's type argument; the choice between them selects
     * which list the appended path suffix asks for.
     */
    public static String newType = "new";       //新闻的
    public static String mediaType = "media";   //媒体报道的

    public NewsListStatisticRequestParam(Context context,String type) {
        // The type string is concatenated with no separator, so passing newType appends "new"
        // directly to the resolved resource text.
        super(context,context.getString(ApiResources.apiStringKeys.api_news_list)+type,ApiRequest.HostType.appi);
    }

    @Override
    public Class<? extends NewsListDataModel> getDataModelClass() {
        return NewsListDataModel.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v1";
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.APP;
    }
}
