/*
 * Describes the user statistics request. The endpoint comes from the api_user_statistics_v3_common
 * string resource, and the version hooks return "v3" and "1.2". getDataModelClass names
 * UserStatisticsResultDataModel as the result model, matching the type argument.
 */
package com.garvifen.mobile.manager.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.R;
import com.garvifen.mobile.manager.model.UserStatisticsResultDataModel;

/**
 * 统计信息api
 *
 */
public class UserStatisticRequestParam extends VolleyRequestParam<UserStatisticsResultDataModel> {
    /**
     * 构造函数
     */
    public UserStatisticRequestParam(Context context) {
        // The resource string is read once, when the object is built, so context must be non-null
        // here.
        super(context, context.getString(R.string.api_user_statistics_v3_common));
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "1.2";
    }

    @Override
    public Class<? extends UserStatisticsResultDataModel> getDataModelClass() {
        return UserStatisticsResultDataModel.class;
    }
}
