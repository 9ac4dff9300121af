/*
 * Saves one payload as a hand-built string under the key apiRequest through StorageUtils.
 */
package com.garvifen.mobile.ums.payload;

import com.garvifen.mobile.App;
import com.garvifen.mobile.util.StorageUtils;

public class PayloadLogger implements PayloadHandler {

    @Override
    public void handle(UmsPayload payload) {
        // Keys match UmsPayload's SerializedName names and every quote is written as backslash
        // plus quote; statusCode and sessionId are unquoted, values go in as they are, and a null
        // field becomes the text null.
        String content = "{\\\"U\\\":\\\"" + payload.userId + "\\\"" +
                ",\\\"T\\\":\\\"" + payload.targetType + "\\\"" +
                ",\\\"SC\\\":" + payload.statusCode +
                ",\\\"DT\\\":\\\"" + payload.dataType + "\\\"" +
                ",\\\"SI\\\":" + payload.sessionId +
                ",\\\"EM\\\":\\\"" + payload.errorMessage + "\\\"" +
                ",\\\"ED\\\":\\\"" + payload.errorDetail + "\\\"}";
        StorageUtils.save(App.getInstance().getBaseContext(), "apiRequest", content, 0);
    }
}
