/*
 * Forwards each API record to the UmsAgent analytics SDK as an "apiRequest" event, flattened into
 * a hand-built string.
 */
package com.garvifen.api;

import android.content.Context;

import com.wbtech.ums.UmsAgent;

public class OnApiInvokedListenerImpl implements ApiInvokedListener {

    private Context context;

    public OnApiInvokedListenerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onApiInvoked(ApiRecord api) {

        // Each quote is written as backslash plus quote, giving escaped JSON with ApiRecord's
        // short keys; null fields appear as the text null.
        String str = "{\\\"U\\\":\\\"" + api.apiName + "\\\",\\\"T\\\":\\\"" + api.apiType + "\\\",\\\"SC\\\":" + api.statusCode + ",\\\"DT\\\":\\\"" + api.dateTime + "\\\",\\\"SI\\\":"
                + api.sessionId + ",\\\"EM\\\":\\\"" + api.errorMessage + "\\\",\\\"ED\\\":\\\"" + api.errorDetail + "\\\"}";

        UmsAgent.onEvent(context, "apiRequest", str, 0);
    }
}
